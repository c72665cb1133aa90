/*
 * Shows one album image per pager page from a list of MusicDao items, reading either the banner
 * image or the regular image depending on the shared Util.isBannerClick flag. Tapping a page stops
 * the shared SongService player, records the page in AppConstant.ALBUM_NUMBER, moves
 * PlayerListFragment's pager to it and requests that album's songs through Retrofit. The response
 * refills the shared AudioPlayerService.reqAlbumSongs3 list. Only after that is AudioPlayerService
 * started in the foreground and bound through the static connection. That connection keeps the
 * binder and bound flag for every instance of this adapter.
 */
package com.alvivel.telugufolk.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.fragment.PlayerListFragment;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.utility.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerViewPagerAdapter extends PagerAdapter {
    private ImageView bannerImageView;
    private Context context;
    private DisplayMetrics displayMetrics;
    private ArrayList<MusicDao> bannerJsonArrayData;
    /**
     * Static, so the bound state is shared by every adapter instance rather than tied to one
     * pager.
     */
    private static boolean serviceBound = false;
    private static AudioPlayerService.AudioPlayerServiceBinder binder;
    /**
     * Public and static so the same connection object is passed to bindService on every tap;
     * onServiceDisconnected only clears the flag and leaves the last binder in place.
     */
    public static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (AudioPlayerService.AudioPlayerServiceBinder) service;
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * The list is kept by reference, so getCount reflects later changes made to it by the caller.
     */
    public PlayerViewPagerAdapter(Context context, ArrayList<MusicDao> result, DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
        this.context = context;
        this.bannerJsonArrayData = result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the page view returned by instantiateItem, which is why
        // isViewFromObject can compare the two directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerJsonArrayData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the view is attached to the container at the end of this
        // method.
        View view = LayoutInflater.from(context).inflate(R.layout.home_viewpager_item_layout, null);
        bannerImageView = (ImageView) view.findViewById(R.id.movieMannerImageView);
        // Banner mode loads getBannerImage, otherwise getImage; both paths resize to 250x250 and
        // show folk_default until the download finishes.
        if (Util.isBannerClick==true)
        {
            try {
                Picasso.with(context).load(bannerJsonArrayData.get(position).getBannerImage())
                        .placeholder(R.drawable.folk_default)
                        .resize(250, 250)
                        .into(bannerImageView);
            } catch (Exception e) {
                // A failing load, for example from a bad list index or an invalid path, is
                // reported as a toast instead of stopping page creation.
                e.printStackTrace();
                Toast.makeText(context, e.getMessage() + ",please clear cache", Toast.LENGTH_LONG).show();
            }
        }
        else {
            try {
                // The URI is set directly first, then Picasso's placeholder and the downloaded
                // bitmap replace it in the same view.
                bannerImageView.setImageURI(Uri.parse(bannerJsonArrayData.get(position).getImage()));
                Picasso.with(context).load(bannerJsonArrayData.get(position).getImage())
                        .placeholder(R.drawable.folk_default)
                        .resize(250, 250)
                        .into(bannerImageView);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage() + ",please clear cache", Toast.LENGTH_LONG).show();
            }
        }
        // The listener captures this page's position, so each page requests its own album when
        // tapped.
        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous track is halted and rewound before the new album list is fetched,
                // so nothing keeps playing while it loads.
                if (SongService.exoPlayer !=null){
                    SongService.exoPlayer.setPlayWhenReady(false);
                    SongService.exoPlayer.stop();
                    SongService.exoPlayer.seekTo(0);


                }

                    // The tapped position is stored globally and the pager is moved to it, so the
                    // tapped page becomes the current one.
                    AppConstant.ALBUM_NUMBER = position;
                    PlayerListFragment.playerViewPager.setCurrentItem(position);
                    Util.isAlbumClick = true;


                // Every branch calls AlbumsnWithRetrofit with the item's getAlbumNameIntermediate;
                // the flags only change the logged text, and any exception becomes a "please wait"
                // toast.
                if (Util.isSingerClick){
                    System.out.println("banner isSingerClick");
                    try {

                        if (Util.isBannerClick){
                            System.out.println("banner isSingerClick isBannerClick");
                            AlbumsnWithRetrofit(bannerJsonArrayData.get(position).getAlbumNameIntermediate());
                        }
                        else{
                            AlbumsnWithRetrofit(bannerJsonArrayData.get(position).getAlbumNameIntermediate());
                        }
                    }catch (Exception e)
                    {
                        Toast.makeText(context,"Please wait until songs are loaded",Toast.LENGTH_SHORT).show();
                    }

                    }
                else {
                    try {
                        System.out.println("banner isBannerClick");
                        AlbumsnWithRetrofit(bannerJsonArrayData.get(position).getAlbumNameIntermediate());
                    }catch (Exception e)
                    {
                        Toast.makeText(context,"Please wait until songs are loaded",Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        container.addView(view, 0);
        return view;
    }

    /**
     * Enqueues the request asynchronously; on Android, Retrofit delivers onResponse and onFailure
     * on the main thread, which is why they can show toasts and touch the context directly.
     */
    public void AlbumsnWithRetrofit(String albumname) {
        String auth = "Bearer ";
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs(auth, albumname);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {

                try {
                    // A null response body throws here, and the NullPointerException handler below
                    // swallows it, so nothing is started.
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    ArrayList<ReqAlbumSongs> reqAlbumSongs2 = new ArrayList<>();
                    reqAlbumSongs2.clear();

                    // The shared list is emptied before refilling, so it holds only this album's
                    // songs; each song is copied field by field into a new ReqAlbumSongs.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    ArrayList<ReqAlbumSongs> songs_array = response.body().getAlbumSongs();
                    for (int i = 0; i < songs_array.size(); i++) {
                        ReqAlbumSongs reqAlbumSongs = new ReqAlbumSongs();
                        reqAlbumSongs.setSong_name(songs_array.get(i).getSong_name());
                        reqAlbumSongs.setSong_id(songs_array.get(i).getSong_id());
                        reqAlbumSongs.setSong_url_name(songs_array.get(i).getSong_url_name());
                        reqAlbumSongs.setAlbum_cover_photo(songs_array.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setAlbum_id((songs_array.get(i).getAlbum_id()));
                        reqAlbumSongs.setMusic_director(songs_array.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);
                    }

                    // Posted only after the loop, so the service sees the complete list when it
                    // starts.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {


                            Log.d("Songs list size !!!!:", "" + AudioPlayerService.reqAlbumSongs3.size());
                            Intent intent = new Intent(context, AudioPlayerService.class);
                            // ExoPlayer's helper calls startForegroundService on API 26 and above,
                            // and startService on older versions.
                            com.google.android.exoplayer2.util.Util.startForegroundService(context, intent);
                            // BIND_AUTO_CREATE creates the service if needed, and the shared
                            // connection then records the binder.
                            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);


                        }
                    });


                }catch (NullPointerException e)
                {
                    e.printStackTrace();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                // A network or parsing failure only shows a toast; the shared song list is left as
                // it was.
                Toast.makeText(context, "Oops please try again !", Toast.LENGTH_LONG).show();


            }

        });
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated view itself as the page key.
        return view.equals(object);
    }
}
