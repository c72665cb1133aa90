/*
 * Binds MusicDao items to RecyclerView cells that show an image loaded by Picasso and a name. The
 * three-argument constructor sizes every thumbnail from the screen metrics, while the two-argument
 * one keeps the layout's own size. Taps on a cell go to an optional SingerAlbumClickListener,
 * which receives the adapter position and the whole list.
 */
package com.alvivel.telugufolk.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.model.MusicDao;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SingerRecyclerAdapter extends RecyclerView.Adapter<SingerRecyclerAdapter.ViewHolder> {
    private ArrayList<MusicDao> mostViewDaoArrayList;
    private Context context;
    private SingerAlbumClickListener mClickListener;
    private DisplayMetrics displayMetrics;
    int height,width;

    public SingerRecyclerAdapter(Context context, ArrayList<MusicDao> movieArrayData) {
        this.context = context;
        this.mostViewDaoArrayList = movieArrayData;
    }

    public SingerRecyclerAdapter(Context context, ArrayList<MusicDao> movieArrayData, DisplayMetrics displayMetrics) {
        this.context = context;
        this.mostViewDaoArrayList = movieArrayData;
        this.displayMetrics = displayMetrics;
         // Truncates to int; for example, a 1080x1920 display gives height 1920*0.2 = 384 and
         // width 1080*0.35 = 378.
         height = Double.valueOf(((displayMetrics.heightPixels) * 0.2)).intValue();
         width = Double.valueOf(((displayMetrics.widthPixels) * 0.35)).intValue();
    }

    @Override
    public SingerRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singer_recycler_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SingerRecyclerAdapter.ViewHolder holder, int position) {
        // The height stays 0 when the two-argument constructor is used, so the inflated layout's
        // own size is kept.
        if (height!=0){
            // The existing params object is changed in place, so the new size applies when the
            // cell is next laid out.
            ViewGroup.LayoutParams layoutParams = holder.videoImageViewThumnail.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
        }
        try {
            // A load error is caught and shown as a toast so binding continues; the name below is
            // still set.
            Picasso.with(context).load(mostViewDaoArrayList.get(position).getImage()).resize(250, 250).placeholder(R.drawable.folk_default).into(holder.videoImageViewThumnail);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context,e.getMessage()+",please clear cache",Toast.LENGTH_LONG).show();
        }
        holder.nameTextView.setText(mostViewDaoArrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mostViewDaoArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView videoImageViewThumnail;
        TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            videoImageViewThumnail = (ImageView) itemView.findViewById(R.id.albumImage);
            nameTextView = (TextView) itemView.findViewById(R.id.albumName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // No listener means taps are ignored; getAdapterPosition can be -1 (NO_POSITION) while
            // an item is being removed, and is passed on unchanged.
            if (mClickListener != null) {
                mClickListener.onSingerSongClick(view, getAdapterPosition(), mostViewDaoArrayList);
            }
        }
    }

    /**
     * Can be set or replaced at any time, because each tap reads the field when it happens.
     */
    public void setClickListener(SingerAlbumClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface SingerAlbumClickListener {
        public void onSingerSongClick(View v, int position, ArrayList<MusicDao> result);
    }
}
