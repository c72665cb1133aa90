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

/**
 * Binds the type value of each item, not its name.
 */
public class BannersInVerticalScrollAdapter extends RecyclerView.Adapter<BannersInVerticalScrollAdapter.BannerViewHolder>{

    private Context context;
    private ArrayList<MusicDao> bannerList;
    private BannerListItemClickListener mClickListener;
    private DisplayMetrics displayMetrics;

    /**
     * displayMetrics is read on every bind, so it must not be null.
     */
    public BannersInVerticalScrollAdapter(Context context, ArrayList<MusicDao> bannerList, DisplayMetrics displayMetrics) {
        this.context = context;
        this.bannerList = bannerList;
        this.displayMetrics = displayMetrics;

    }

    public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView bannerListImageView;
        private TextView bannerListTextView;

        public BannerViewHolder(View view) {
            super(view);

            bannerListImageView = view.findViewById(R.id.iv_banner_image);
            bannerListTextView = view.findViewById(R.id.tv_banner_title);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Taps are dropped while no listener is set. position can be RecyclerView.NO_POSITION
            // during item changes.
            if (mClickListener != null)
                mClickListener.onBannerItemClick(v, getAdapterPosition(), bannerList);

        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the sizes from the layout root are not applied by the
        // parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_banner_vertical_scroll, null);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {

        // The banner is recomputed each bind at 20% of the screen height and the full screen
        // width. On a 1080x1920 screen that gives 384 x 1080 pixels.
        double calculatedHeight = displayMetrics.heightPixels;

        holder.bannerListImageView.getLayoutParams().height = Double.valueOf((calculatedHeight * 0.20)).intValue();
        holder.bannerListImageView.getLayoutParams().width = displayMetrics.widthPixels;

        try{
            // Picasso decodes the image at 400x200 before drawing it into the view, whatever size
            // the view is. The placeholder shows until loading ends. Only exceptions thrown while
            // the call is being built reach the catch.
            Picasso.with(context).load(bannerList.get(position).getImage()).resize(400, 200).placeholder(R.drawable.default_banner).into(holder.bannerListImageView);
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context,e.getMessage()+",please clear cache",Toast.LENGTH_LONG).show();
        }


        // Sets the item's type, not its name, as the banner title.
        holder.bannerListTextView.setText(bannerList.get(position).getType());

    }

    @Override
    public int getItemCount() {
        return bannerList.size();
    }

    /**
     * Replacing the listener affects later taps only; passing null turns taps off.
     */
    public void setClickListener(BannerListItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    //Allows click events to be caught
    public interface BannerListItemClickListener {
        void onBannerItemClick(View view, int position, ArrayList<MusicDao> itemModelArrayList);
    }

}
