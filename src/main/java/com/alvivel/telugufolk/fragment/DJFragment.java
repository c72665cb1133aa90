/*
 * Shows DJ albums from the backend in a three-column grid under a banner ad, and turns a tapped
 * album into a playing queue. onCreateView starts the album request, and its callback copies each
 * album into a MusicDao list, appends that list to MainActivity.loadedAlbums and attaches the
 * adapter. A tap saves the type and album id to shared preferences; AlbumsnWithRetrofit then
 * fetches the album's songs, refills the static AudioPlayerService.reqAlbumSongs3, updates the
 * home activity's bottom player, binds and starts AudioPlayerService through
 * TeluguFolkHomeActivity.connection, and opens PlaylerActivity. Most state passes between screens
 * through static fields on those classes rather than through arguments.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class DJFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView djAlbums;
    /**
     * ReleaseAlbums holds the list from the latest album response and is replaced by each one.
     */
    ArrayList<MusicDao> ReleaseAlbums, slideralbums;

    int width;
    boolean isMoodSelected = false;
    DisplayMetrics displaymetrics;
    private LinearLayout vllDost;
    private Context context;
    AlbumsRecyclerAdapter adapter;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    public static boolean serviceBound = false;
    private RecyclerView.LayoutManager layoutManager;
    //Admob banner ad
    AdView adView;


    public DJFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as ReleaseAlbums and adapter across
        // configuration changes, but the view is still rebuilt, so onCreateView runs again and
        // repeats the album request.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dj, container, false);

        djAlbums = v.findViewById(R.id.djAlbums);
        // Three albums per row; the size of each cell comes from album_item_layout.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        djAlbums.setLayoutManager(layoutManager);

        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;


        // The request is asynchronous, so the view is returned with no adapter and the grid stays
        // empty until onResponse attaches one; Retrofit delivers that callback on the main thread.
        GetDJAlbums();

        adView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is loaded on every view creation; onPause, onResume and onDestroy below pass the
        // lifecycle on to this AdView.
        adView.loadAd(adRequest);

        vllDost = v.findViewById(R.id.vDots);


        return v;
    }

    /**
     * Fetches the DJ album list and, on success, builds the grid's adapter from it; nothing is
     * returned, and the user sees a toast only when the call itself fails.
     */
    private void GetDJAlbums() {

        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setIndeterminate(true);
        pd.setMessage("Loading...");


        String Auth = "Bearer ";
        ApiUtils.getbookmydriverService().GetDJAlbums(Auth).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                // A null body or album list throws NullPointerException here, which is only
                // printed, so such a response leaves the grid empty with no toast.
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();

                    ArrayList<MusicDao> albums = new ArrayList<>();
                    // Each album becomes a fresh MusicDao carrying five fields: id, both name
                    // fields, cover photo and intermediate name. A response with 12 albums yields
                    // 12 items in the same order.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDao = new MusicDao();

                        musicDao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());

                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());

                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());


                        albums.add(musicDao);

                    }
                    // Appended, not replaced, so each successful load, including the repeat after
                    // a view rebuild, adds its albums to the shared list again.
                    MainActivity.loadedAlbums.addAll(albums);

                    // The adapter keeps this new list; a later load builds a new adapter rather
                    // than updating this one.
                    adapter = new AlbumsRecyclerAdapter(context, albums);
                    djAlbums.setAdapter(adapter);
                }  catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {

                // The callback can arrive after the fragment is detached, so the toast is shown
                // only while an activity is attached.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Prepares and starts the player service for a newly loaded queue. Song_id is reset first.
     * Binding and starting are then posted to a Handler, so they run after the current callback
     * returns, which is after PlaylerActivity has been started. If the fragment is detached,
     * getActivity() is null and the NullPointerException is caught and printed.
     */
    private void SetService() {

        AudioPlayerService.Song_id = "";

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                try {

                    Intent serviceIntent = new Intent(getActivity(), AudioPlayerService.class);
                    // Uses the home activity's shared connection. BIND_AUTO_CREATE creates the
                    // service if needed, and ExoPlayer's Util.startForegroundService calls
                    // startForegroundService on API 26 and above and startService below, so the
                    // service stays started apart from the binding.
                    getActivity().bindService(serviceIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    Util.startForegroundService(getActivity(), serviceIntent);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Binds each MusicDao to a cell showing its cover and name, and turns a tap into a song
     * request for that album.
     */
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;
        String conditions;
        String imgurl;
        String name;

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
                // imgurl is a field overwritten on every bind, so after binding it holds only the
                // URL of the last cell bound.
                imgurl = albums.get(position).getAlbum_cover_photo();

                System.out.println("image urlllllllllll :" + imgurl);
                //load the image into the view using Glide
                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                // Concatenating with "" turns a null name into the text "null" instead of
                // throwing.
                holder.albumname.setText("" + albums.get(position).getAlbum_name());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both preferences are written before the song request starts, so they
                        // change even if that request fails.
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "type", "dj");
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "albumid", albums.get(position).getAlbum_id());

                        // The song request is keyed by getAlbumname, not by getAlbum_name, which
                        // supplies the visible label.
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());

                        // The item's id is set to its adapter position on bind, so this records
                        // the tapped position; for a recycled view it is the position from the
                        // latest bind.
                        MainActivity.currentPosition = holder.itemView.getId();

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set outside the try, so the id is updated even when binding throws; the click
            // listener above reads it later.
            holder.itemView.setId(position);
        }

        @Override
        public int getItemCount() {

            // Size of the list passed at construction, which the album callback always builds as a
            // new, non-null list.
            return albums.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;


            public MyViewHolder(View view) {
                super(view);
                albumname = view.findViewById(R.id.albumName);
                albumimage = view.findViewById(R.id.albumImage);


            }
        }
    }

    /**
     * Fetches the songs of the named album and makes them the playback queue. On success it stores
     * the cover and album name in MainActivity statics and in the artimage preference, refills
     * AudioPlayerService.reqAlbumSongs3 with copies, shows the bottom player, starts the service
     * and opens PlaylerActivity. A null body leaves the queue unchanged; a null song list leaves
     * it cleared. Both cases are caught and printed.
     */
    public void AlbumsnWithRetrofit(String playlistname) {

        String Auth = "Bearer ";
        ApiUtils.getbookmydriverService().GetSongs(Auth, playlistname).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    MainActivity.albumname = response.body().getAlbum_name();

                    ArrayList<MusicDao> playlistarray = new ArrayList<>();
                    playlistarray.clear();
                    // Cleared before filling so the queue holds only this album's songs; other
                    // screens read the queue through this static list.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> albumSongs = response.body().getAlbumSongs();
                    for (int i = 0; i < albumSongs.size(); i++) {
                        // Each song is copied into a new ReqAlbumSongs, one field at a time, seven
                        // fields in all.
                        ReqAlbumSongs reqAlbumSongs = new ReqAlbumSongs();
                        reqAlbumSongs.setSong_name(albumSongs.get(i).getSong_name());
                        reqAlbumSongs.setAlbum_name(albumSongs.get(i).getAlbum_name());
                        reqAlbumSongs.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setSong_id(albumSongs.get(i).getSong_id());
                        reqAlbumSongs.setAlbum_id(albumSongs.get(i).getAlbum_id());
                        reqAlbumSongs.setMusic_director(albumSongs.get(i).getMusic_director());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);
                        // Called once per song with the same cover and album name but that song's
                        // music director, so the bottom player ends up showing the last song's
                        // director. With three songs it runs three times and song 3's director
                        // remains. An empty list skips it, but the bottom player is still made
                        // visible below.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);

                    }
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    SetService();


                    // Opens the player with the cover URL and MainActivity.albumId as it currently
                    // stands; this method does not set albumId, while the tapped album's id was
                    // saved under the "albumid" preference.
                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);
                    intent.putExtra("extra", MainActivity.imageurl);
                    intent.putExtra("albumid",MainActivity.albumId);
                    startActivity(intent);


                }  catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public void onPause() {
        // Paused before super.onPause so the ad stops its work while the fragment is hidden.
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
        // With a retained instance this runs only when the fragment is really destroyed, not on
        // rotation.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
