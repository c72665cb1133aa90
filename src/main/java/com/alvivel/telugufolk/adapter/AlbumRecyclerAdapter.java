/*
 * Shows a list of MusicDao items as thumbnail-and-name cells in a RecyclerView and passes taps to
 * a listener. The three-argument constructor works out one thumbnail size from the screen metrics,
 * and every bind applies it. The two-argument constructor leaves that size at 0, so the layout's
 * own size is kept. Glide loads each image with a fixed placeholder and error drawable. A tap
 * gives the listener the adapter position together with the whole backing list.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.InterstitialAd;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.model.MusicDao;

import java.util.ArrayList;

public class AlbumRecyclerAdapter extends RecyclerView.Adapter<AlbumRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MusicDao> mostViewDaoArrayList;
    private ItemClickListener mClickListener;
    private DisplayMetrics displayMetrics;
    /**
     * Thumbnail size in pixels, set only by the three-argument constructor; 0 means
     * onBindViewHolder keeps the layout size.
     */
    int height;
    int width;
    public static InterstitialAd mInterstitialAd;

    /**
     * Leaves height and width at 0 and displayMetrics null, so the size check in onBindViewHolder
     * is skipped.
     */
    public AlbumRecyclerAdapter(Context context, ArrayList<MusicDao> mostViewDaoArrayList) {
        this.context = context;
        this.mostViewDaoArrayList = mostViewDaoArrayList;
    }

    public AlbumRecyclerAdapter(Context context, ArrayList<MusicDao> mostViewDaoArrayList, DisplayMetrics displayMetrics) {
        this.context = context;
        this.mostViewDaoArrayList = mostViewDaoArrayList;
        this.displayMetrics = displayMetrics;

        double calculatedHeight = displayMetrics.heightPixels;
        double calculatedWidth = displayMetrics.widthPixels;

        // intValue truncates the product: on a 1080x1920 screen, height is 1920 * 0.20 = 384 and
        // width is 1080 * 0.35 = 378.
        height = Double.valueOf((calculatedHeight * 0.20)).intValue();
        width = Double.valueOf((calculatedWidth * 0.35)).intValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with a null parent, so attributes that depend on the parent in the item layout
        // are not applied to its root.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_recycler_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // A zero height here means the two-argument constructor was used, and the thumbnail keeps
        // the layout's dimensions.
        if (height != 0 ){
            viewHolder.videoImageViewThumnail.getLayoutParams().height = height;
            viewHolder.videoImageViewThumnail.getLayoutParams().width = width;
        }
        // The image shows the placeholder while loading and the error drawable when loading fails.
        // It is cached on disk but kept out of the memory cache. Only exceptions thrown while the
        // request is being set up reach the catch and the toast.
        try{
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.folk_default);
            requestOptions.error(R.drawable.folk_default);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.skipMemoryCache(true);

            Glide.with(context).applyDefaultRequestOptions(requestOptions)
                    .load(mostViewDaoArrayList.get(i).getImage())
                    .into(viewHolder.videoImageViewThumnail);
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context,e.getMessage()+",please clear cache",Toast.LENGTH_LONG).show();
        }
        // Set outside the try, so the name is filled in even when the image request throws.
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
            // The listener gets the holder's current adapter position. That can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed or rebound, so the
            // receiver should check it before indexing the list.
            if (mClickListener != null)
                mClickListener.onItemClick(v, getAdapterPosition(), mostViewDaoArrayList);

        }
    }

    /**
     * Can be set or replaced at any time, because each tap reads mClickListener when it happens;
     * null turns taps off.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    //Allows click events to be caught
    public interface ItemClickListener {
        /**
         * itemModelArrayList is the adapter's own backing list and is not a copy.
         */
        void onItemClick(View view, int position, ArrayList<MusicDao>itemModelArrayList);
    }



}
