/*
 * Shows ReqAlbumSongs items as song name, music director and duration rows in a RecyclerView,
 * using the same row layout and view IDs as NenuSongListAdapter. Each tap goes to a listener, if
 * one is set, together with the adapter position and the full song list.
 */
package com.alvivel.telugufolk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;

import java.util.ArrayList;

public class OfflineMusicList extends RecyclerView.Adapter<OfflineMusicList.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller and not copied. Changes the caller makes show on the next bind only
     * after the adapter is notified.
     */
    private ArrayList<ReqAlbumSongs> nenuList;
    private OfflinItemClickListeners mClickListener;

    public OfflineMusicList(Context context, ArrayList<ReqAlbumSongs> nenuList){
        this.context = context;
        this.nenuList = nenuList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the sizes from the layout root are not applied by the
        // parent here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nenu_local_fragment_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.songNameTextView.setText(nenuList.get(i).getSong_name());
        viewHolder.singerNameTextView.setText(nenuList.get(i).getMusic_director());
        // Shows the song duration text as it comes from the model, with no formatting.
        viewHolder.durationTextView.setText(nenuList.get(i).getSong_duration());
    }

    @Override
    public int getItemCount() {
        return nenuList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView songNameTextView;
        TextView singerNameTextView;
        TextView durationTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            songNameTextView = itemView.findViewById(R.id.nenuSongNameTextView);
            singerNameTextView = itemView.findViewById(R.id.nenuSingerNameTextView);
            durationTextView = itemView.findViewById(R.id.nenuDurationTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setItemClickListeners is called. position can be
            // RecyclerView.NO_POSITION while items are changing.
            if (mClickListener != null)
                mClickListener.onItemClick(v, getAdapterPosition(),nenuList);
        }
    }

    public void setItemClickListeners(OfflinItemClickListeners itemClickListeners) {
        this.mClickListener = itemClickListeners;
    }

    //Allows click events to be caught
    public interface OfflinItemClickListeners {
        /**
         * songList is the adapter's backing list, so the receiver can read any song around the one
         * tapped.
         */
        void onItemClick(View view, int position, ArrayList<ReqAlbumSongs> songList);
    }
}
