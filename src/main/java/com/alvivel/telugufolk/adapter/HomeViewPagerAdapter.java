/*
 * Pages album cover images in a ViewPager. A tap on a cover starts playing that album through a
 * bound audio service. The click stops both players and sets the Util flags and AppConstant state.
 * It copies the home banner list into songListContainer and then asks the server for the album's
 * songs. The Retrofit response fills the static AudioPlayerService.reqAlbumSongs3 list and saves
 * the cover URL. Only after that is the service started in the foreground and bound. The binder
 * and bound flag are static, so every instance shares one connection.
 */
package com.alvivel.telugufolk.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.utility.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewPagerAdapter extends PagerAdapter {

    private ArrayList<MusicDao> musicList;
    private Context context;

    /**
     * Written only by the static connection below. They are shared across all instances and hold
     * the state of the last bind.
     */
    private static AudioPlayerService.AudioPlayerServiceBinder binder;
    private static boolean serviceBound;

    /**
     * Passed to bindService after each successful album fetch. onServiceConnected caches the
     * binder and onServiceDisconnected clears only the flag.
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

    public HomeViewPagerAdapter(ArrayList<MusicDao> musicList, Context context) {
        this.musicList = musicList;
        this.context = context;

    }


    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view, which is the same object that instantiateItem returned as its
        // key.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page View itself as its key, so identity here means
        // equality.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with a null parent, and added to the container by hand further down.
        View view = LayoutInflater.from(context).inflate(R.layout.home_viewpager_item_layout, null);
        ImageView movieMannerImageView = view.findViewById(R.id.movieMannerImageView);

       String albumcoverimage = musicList.get(position).getAlbum_cover_photo();
        System.out.println("@@@@@@@@@@@@@@@@@@@@:"+albumcoverimage);

        Glide.with(context)
                .load(albumcoverimage)
                .into(movieMannerImageView);

        movieMannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both players are stopped and rewound to position 0 when they exist, so no
                // earlier track keeps playing while the new album loads.
                if (SongService.exoPlayer != null) {
                    SongService.exoPlayer.setPlayWhenReady(false);
                    SongService.exoPlayer.stop();
                    SongService.exoPlayer.seekTo(0L);
                }

                if (AudioPlayerService.player != null) {
                    AudioPlayerService.player.setPlayWhenReady(false);
                    AudioPlayerService.player.stop();
                    AudioPlayerService.player.seekTo(0L);
                }


                // These static flags are set before the request, so the other screens read them as
                // an album or banner selection, not a singer selection.
                Util.isAlbumClick = true;
                Util.isBannerClick = true;
                Util.isSingerClick = false;

                // Stores the pager position as the current album index.
                AppConstant.ALBUM_NUMBER = position;

                AppConstant.songListContainer.clear();
                // The list is cleared first, so songListContainer afterwards holds exactly the
                // contents of homeBannerList.
                AppConstant.songListContainer.addAll(AppConstant.homeBannerList);

                // Finds the album in AppConstant.homeBannerList at this pager position, not in
                // musicList, so position must be valid for that list too.
                AlbumsnWithRetrofit(AppConstant.homeBannerList.get(position).getAlbumNameIntermediate());

            }
        });

        container.addView(view, 0);
        return view;
    }


    /**
     * Sends a request without blocking. All work happens in the Retrofit callbacks, which Retrofit
     * on Android delivers on the main thread.
     */
    public void AlbumsnWithRetrofit(String albumname) {
        String accessToken = "Bearer ";

        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs(accessToken, albumname);

        call.enqueue(new Callback<AlbumModel>() {
            @Override
            //When we get a response from the server this function is called
            public void onResponse(Call<AlbumModel> call, Response <AlbumModel> response) {

                try {
                    // If the body is null, this throws. The NullPointerException catch swallows it
                    // before anything else changes.
                    MainActivity.imageurl= response.body().getAlbum_cover_photo();
                    Util.setSharedPrefStringData(context, "artimage", MainActivity.imageurl);

                    ArrayList<ReqAlbumSongs> songlist  = new ArrayList<>();
                    songlist.clear();

                    // Cleared before the copy, so the service list holds only this album's songs.
                    // If getAlbumSongs returns null, the size() call throws after this clear. The
                    // list is then left empty and the service is not started.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    songlist = response.body().getAlbumSongs();

                    for(int i=0 ; i < songlist.size() ; i++){

                        // Each song is copied into a new ReqAlbumSongs with five fields: name, URL
                        // name, cover photo, album id and music director. Fields not listed here
                        // are not carried over.
                        ReqAlbumSongs reqAlbumSongs = new ReqAlbumSongs();

                        reqAlbumSongs.setSong_name(songlist.get(i).getSong_name());
                        reqAlbumSongs.setSong_url_name(songlist.get(i).getSong_url_name());
                        reqAlbumSongs.setAlbum_cover_photo(songlist.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setAlbum_id(songlist.get(i).getAlbum_id());
                        reqAlbumSongs.setMusic_director(songlist.get(i).getMusic_director());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);
                    }


                    // Posting to a Handler on the current (main) looper delays starting the
                    // service until this callback has finished. By then reqAlbumSongs3 is fully
                    // filled.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {

                            Log.d("Songs list size !!!!:",AudioPlayerService.reqAlbumSongs3.size()+"");

                            Intent i = new Intent( context,AudioPlayerService.class);
                            // Calls startForegroundService on API 26 and later, and startService
                            // below that. The service then has to go to the foreground on those
                            // versions.
                            com.google.android.exoplayer2.util.Util.startForegroundService( context,i);
                            // BIND_AUTO_CREATE keeps the service alive while it is bound. The
                            // static connection records the binder when the bind completes.
                            context.bindService(i,connection, Context.BIND_AUTO_CREATE);

                        }
                    });


                }

                catch (NullPointerException e1){
                    // Parsing and copy errors are only logged, so the user sees no message on a
                    // bad response.
                    e1.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Called for network failures or request errors. Server error codes arrive in
            // onResponse instead.
            @Override
            //If the webservice call failed entirely this function is called
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                //Show an error toast to the user.
                Toast.makeText(context, "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });

    }

}
