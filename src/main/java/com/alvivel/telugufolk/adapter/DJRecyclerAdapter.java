/*
 * Shows MusicDao items as image-and-name cells in a RecyclerView, using the same item layout and
 * view IDs as the album list. Picasso loads the images. The three-argument constructor sizes each
 * thumbnail at 30% of the screen height and 50% of its width. The two-argument one keeps the
 * layout's size. Taps go to a listener, if one is set, together with the position and the full
 * backing list.
 */
package com.alvivel.telugufolk.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.model.MusicDao;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DJRecyclerAdapter extends RecyclerView.Adapter<DJRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MusicDao> mostViewDaoArrayList;
    private ItemClickListener mClickListener;
    /**
     * Thumbnail size in pixels; 0 means the layout size is kept.
     */
    int height;
    int width;
    private DisplayMetrics displayMetrics;

    /**
     * This constructor leaves height and width at 0 and displayMetrics null, so binding keeps the
     * thumbnail size from the layout.
     */
    public DJRecyclerAdapter(Context context, ArrayList<MusicDao> mostViewDaoArrayList) {
        this.context = context;
        this.mostViewDaoArrayList = mostViewDaoArrayList;
    }

    public DJRecyclerAdapter(Context context, ArrayList<MusicDao> mostViewDaoArrayList, DisplayMetrics displayMetrics) {
        this.context = context;
        this.mostViewDaoArrayList = mostViewDaoArrayList;
        this.displayMetrics = displayMetrics;

        double calculatedHeight = displayMetrics.heightPixels;
        double calculatedWidth = displayMetrics.widthPixels;

        // The products are truncated to int: on a 1080x1920 screen, height is 1920 * 0.30 = 576
        // and width is 1080 * 0.50 = 540.
        height = Double.valueOf((calculatedHeight * 0.30)).intValue();
        width = Double.valueOf((calculatedWidth * 0.50)).intValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same item layout as AlbumRecyclerAdapter, so the ViewHolder below looks up
        // albumImage and albumName.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_recycler_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // The load is started before the size is applied. The new layout params take effect at the
        // next layout pass for the bound view.
        Picasso.with(context).load(mostViewDaoArrayList.get(i).getImage()).into(viewHolder.videoImageViewThumnail);
        // Skipped for adapters built with the two-argument constructor.
        if (height != 0) {
            viewHolder.videoImageViewThumnail.getLayoutParams().height = height;
            viewHolder.videoImageViewThumnail.getLayoutParams().width = width;
        }

        viewHolder.nameTextView.setText(mostViewDaoArrayList.get(i).getName());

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

            videoImageViewThumnail = itemView.findViewById(R.id.albumImage);
            nameTextView = itemView.findViewById(R.id.albumName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while items are changing, so
            // the receiver should check it before using the list.
            if (mClickListener != null)
                mClickListener.onItemClick(v, getAdapterPosition(),mostViewDaoArrayList);

        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    //Allows click events to be caught
    public interface ItemClickListener {
        void onItemClick(View view, int position, ArrayList<MusicDao> itemModelArrayList);
    }
}
