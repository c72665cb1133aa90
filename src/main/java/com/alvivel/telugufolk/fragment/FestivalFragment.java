/*
 * Shows a three-column grid of albums for the festival named in TeluguFolkHomeActivity.Festivals,
 * and loads a banner ad and an interstitial ad. GetFestivalAlbums copies the server's albums into
 * MusicDao objects, appends them to MainActivity.loadedAlbums and sets the adapter. Tapping a cell
 * saves the album id and the type in shared preferences and calls AlbumsnWithRetrofit. That method
 * writes the cover and name into MainActivity statics, refills the shared
 * AudioPlayerService.reqAlbumSongs3 queue, updates the bottom player and posts SetService to bind
 * and start the audio service. Finally it opens PlaylerActivity. Much of this state is static and
 * shared with the other activities.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.APIResponse;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.activity.PlaylerActivity;
import com.alvivel.telugufolk.model.MusicDao;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid of albums for the festival held in TeluguFolkHomeActivity.Festivals. Tapping an album loads its
 * songs, starts the audio service and opens the player.
 */
public class FestivalFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AdView adView;
    boolean isMoodSelected = false;
    private Context context;
    /**
     * Static, so every instance shares one interstitial; showInterstitial reads it and so needs
     * onCreateView to have run at least once.
     */
    private static InterstitialAd mInterstitialAd;
    int width;

    DisplayMetrics displaymetrics;
    String Strfestival;
    private RecyclerView festivalAlbums;
    private RecyclerView.LayoutManager layoutManager;
    AlbumsRecyclerAdapter adapter;
    ArrayList<MusicDao> ReleaseAlbums;
    private LinearLayout vllDost;

    ArrayList<MusicDao> slideralbums;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A retained instance survives configuration changes, so fields such as ReleaseAlbums
        // persist while onCreateView runs again on a new view.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView;

        rootView = inflater.inflate(R.layout.fragment_festival, container, false);

        festivalAlbums = (RecyclerView) rootView.findViewById(R.id.festivalAlbums);
        // Three columns, so for example seven albums fill two full rows and one cell of a third.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        festivalAlbums.setLayoutManager(layoutManager);

        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen width in pixels, read from the activity's default display.
        width = displaymetrics.widthPixels;
        adView = (AdView) rootView.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A new interstitial is created and loaded on each view creation, replacing the static
        // one.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest interadRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(interadRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }
        });

        // Reads the festival from a static field on the home activity, which must be set before
        // this fragment is shown.
        GetFestivalAlbums(TeluguFolkHomeActivity.Festivals);
        vllDost = (LinearLayout) rootView.findViewById(R.id.vDots);

        return rootView;
    }

    private void GetFestivalAlbums(String festival) {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setIndeterminate(true);
        progress.setMessage("Loading...");

        // The request is asynchronous; the grid stays empty until onResponse sets an adapter.
        ApiUtils.getbookmydriverService().GetFestivalAlbums("Bearer ", festival).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    // A missing body throws NullPointerException here; it is caught and printed,
                    // and no adapter is set.
                    ReleaseAlbums = response.body().getAlbums();

                    ArrayList<MusicDao> albums = new ArrayList<>();
                    // Copies five fields of each album into a new MusicDao, so four albums from
                    // the server become four grid cells.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao dao = new MusicDao();
                        dao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        dao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        dao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        dao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        dao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(dao);
                    }
                    // The albums are appended, not replaced, so each load adds to
                    // MainActivity.loadedAlbums.
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter = new AlbumsRecyclerAdapter(context, albums);
                    festivalAlbums.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                // Shown only while the fragment is still attached to an activity.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPause() {
        // adView is null until onCreateView has run, so each lifecycle forward checks for null
        // first.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * A non-static inner class, so binding and clicks can call the fragment's getContext,
     * getActivity and AlbumsnWithRetrofit.
     */
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {

        private Context context;
        private ArrayList<MusicDao> albums;
        /**
         * These fields are overwritten on every bind and so hold only the most recently bound row.
         */
        String imgurl, name, conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = itemView.findViewById(R.id.albumName);
                albumimage = itemView.findViewById(R.id.albumImage);
            }
        }

        public AlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                imgurl = albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :" + imgurl);
                // Center-crops each cover, then rounds its corners with a radius of 16 pixels.
                RequestOptions options = new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext()).load(imgurl).apply(options)
                        .into(holder.albumimage);

                holder.albumname.setText("" + albums.get(position).getAlbum_name());
                // The listener captures the position passed to this bind; a recycled holder
                // receives a new listener when it is bound again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The song request uses getAlbumname, while the cell's label shows
                        // getAlbum_name.
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "albumid", albums.get(position).getAlbum_id());
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "type", "festivals");
                        // The item's id is set to its position at the end of onBindViewHolder, so
                        // by the time of a tap this value equals the bound position.
                        MainActivity.currentPosition = holder.itemView.getId();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.itemView.setId(position);
        }


        @Override
        public int getItemCount() {
            return albums.size();
        }


    }

    /**
     * Static fields; nothing in this class assigns them.
     */
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    public static boolean serviceBound;
    private void SetService() {
        // Clears the current song id before the service is bound and started for the new album.
        AudioPlayerService.Song_id = "";
        // A Handler built without a looper uses the current thread's looper. Called from the
        // Retrofit callback on the main thread, the runnable runs after that callback returns, and
        // so after startActivity has already been called.
        new Handler().post(new Runnable() {

            @Override
            public void run() {


                try {
                    Intent i = new Intent(getActivity(), AudioPlayerService.class);
                    // Binding creates the service if it is not running.
                    getActivity().bindService(i, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    // Start the service
                    Util.startForegroundService(getActivity(), i);
                } catch (NullPointerException e) {
                    // getActivity can be null if the fragment detached before the posted runnable
                    // ran.
                    e.printStackTrace();
                }
            }
        });
    }

    public void AlbumsnWithRetrofit(String albumName) {
        // Getting the album songs
        ApiUtils.getbookmydriverService().GetSongs("Bearer ", albumName).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {
                // The cover is kept both in a MainActivity static and in shared preferences under
                // "artimage".
                MainActivity.imageurl = response.body().getAlbum_cover_photo();
                com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                MainActivity.albumname = response.body().getAlbum_name();

                ArrayList<MusicDao> musicDaos = new ArrayList<>();
                musicDaos.clear();
                // The shared queue is cleared first so it holds only this album's songs.
                AudioPlayerService.reqAlbumSongs3.clear();
                ArrayList<ReqAlbumSongs> albumSongs = response.body().getAlbumSongs();
                // Each song is copied field by field into a new ReqAlbumSongs and appended to the
                // service queue.
                for (int i = 0; i < albumSongs.size(); i++) {
                    ReqAlbumSongs song = new ReqAlbumSongs();
                    song.setSong_name(albumSongs.get(i).getSong_name());
                    song.setAlbum_name(albumSongs.get(i).getAlbum_name());
                    song.setSong_url_name(albumSongs.get(i).getSong_url_name());
                    song.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                    song.setAlbum_id(albumSongs.get(i).getAlbum_id());
                    song.setSong_id(albumSongs.get(i).getSong_id());
                    song.setMusic_director(albumSongs.get(i).getMusic_director());


                    AudioPlayerService.reqAlbumSongs3.add(song);
                    // Runs once per song with the same cover and album name, so the final call
                    // shows the last song's music director. For example, three songs make three
                    // calls, and the third song's director remains.
                    TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                }
                // Runs even when the album has no songs and the loop is skipped.
                TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                SetService();
                Intent intent = new Intent(getActivity(), PlaylerActivity.class);
                intent.putExtra("extra", MainActivity.imageurl);
                // MainActivity.albumId is not set in this class, so it carries whatever value it
                // already holds.
                intent.putExtra("albumid", MainActivity.albumId);
                startActivity(intent);
            }catch (NullPointerException e){
                    e.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
        }

            @Override
            public void onFailure (Call < AlbumModel > call, Throwable t) {
                // Only failures reach this toast; a missing body is caught in onResponse and only
                // printed.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

}

/**
 * Static. It acts only when the interstitial has loaded and then posts a runnable with an empty
 * body to the main looper 50000 ms later.
 */
public static void showInterstitial() {
    if (mInterstitialAd.isLoaded()) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 50000);
    }
}
}
