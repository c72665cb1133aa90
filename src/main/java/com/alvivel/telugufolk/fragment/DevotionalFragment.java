/*
 * Shows devotional albums from the backend in a three-column grid, and turns a tapped album into a
 * playing queue. onCreateView starts the album request, and its callback copies each album into a
 * MusicDao list, appends that list to MainActivity.loadedAlbums and attaches the adapter. A tap
 * saves the type and album id to shared preferences; AlbumsnWithRetrofit then fetches the songs,
 * refills the static AudioPlayerService.reqAlbumSongs3, updates the home activity's bottom player,
 * binds and starts AudioPlayerService through this fragment's own connection, and opens
 * PlaylerActivity. That connection fills the static binder and serviceBound fields, and onDestroy
 * unbinds when serviceBound is set.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.util.Util;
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

public class DevotionalFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView ogguAlbums;
    /**
     * ReleaseAlbums is replaced by the list from each album response.
     */
    ArrayList<MusicDao> ReleaseAlbums, slideralbums;

    boolean isMoodSelected = false;
    DisplayMetrics displaymetrics;
    private Context context;
    AlbumsRecyclerAdapter adapter;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    public static boolean serviceBound = false;
    private RecyclerView.LayoutManager layoutManager;


    public DevotionalFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance survives configuration changes, but its view does not, so onCreateView runs
        // again and repeats the devotional request.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_oggu, container, false);

        ogguAlbums = v.findViewById(R.id.ogguAlbums);
        // Grid of three columns; cell size comes from album_item_layout.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        ogguAlbums.setLayoutManager(layoutManager);

        // Runs asynchronously, so the grid is empty until the callback attaches an adapter on the
        // main thread.
        GetDevotionalAlbums();


        return v;
    }

    /**
     * Loads the devotional album list and builds the grid's adapter from it; only a failed call
     * shows a toast.
     */
    private void GetDevotionalAlbums() {

        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setIndeterminate(true);
        pd.setMessage("Loading...");


        String Auth = "Bearer ";
        ApiUtils.getbookmydriverService().GetDevotional(Auth).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                // A null body or album list ends here with a printed NullPointerException, leaving
                // the grid empty and showing no message.
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();

                    ArrayList<MusicDao> albums = new ArrayList<>();
                    // Copies five fields per album (id, both names, cover, intermediate name) into
                    // new MusicDao objects, keeping response order; 8 albums give 8 cells.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDao = new MusicDao();

                        musicDao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());

                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());

                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDao);

                    }
                    // Added to the shared list rather than replacing it, so every successful load,
                    // including the one after a rebuild, appends its albums again.
                    MainActivity.loadedAlbums.addAll(albums);

                    // A new adapter is created for each load instead of refreshing the old one.
                    adapter = new AlbumsRecyclerAdapter(context, albums);
                    ogguAlbums.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {

                // Guarded because a late callback may arrive after the fragment has left its
                // activity.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Resets Song_id, then posts the bind and start so they run once the song callback has
     * returned, which is after PlaylerActivity has been started. Binding through this fragment's
     * connection later triggers onServiceConnected, which sets binder and serviceBound; a null
     * activity ends in a caught NullPointerException.
     */
    private void SetService() {

        AudioPlayerService.Song_id = "";

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                try {

                    Intent serviceIntent = new Intent(getActivity(), AudioPlayerService.class);
                    // BIND_AUTO_CREATE creates the service if it is not running; ExoPlayer's
                    // Util.startForegroundService then also starts it, using
                    // startForegroundService from API 26 and startService before that.
                    getActivity().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                    Util.startForegroundService(getActivity(), serviceIntent);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Shows each album's cover and name and sends a tapped album's name to AlbumsnWithRetrofit.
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
                // imgurl is one field shared by all binds and holds only the most recent cell's
                // URL.
                imgurl = albums.get(position).getAlbum_cover_photo();

                System.out.println("image urlllllllllll :" + imgurl);
                //load the image into the view using Glide
                RequestOptions requestOptions = new RequestOptions().transforms(new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                // A null name is shown as the text "null", because string concatenation does not
                // throw on null.
                holder.albumname.setText("" + albums.get(position).getAlbum_name());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Written before the song request, so these preferences are set even when
                        // that request fails.
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "type", "devotional");
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "albumid", albums.get(position).getAlbum_id());

                        // Requests songs by getAlbumname, which can differ from the getAlbum_name
                        // label shown in the cell.
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());

                        // Reads the id assigned on bind, which is the adapter position from the
                        // holder's most recent bind.
                        MainActivity.currentPosition = holder.itemView.getId();

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Outside the try, so the position id is stored even when the image or text step
            // throws.
            holder.itemView.setId(position);
        }

        @Override
        public int getItemCount() {

            // Counts the list built by the album callback.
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
     * Loads the named album's songs and makes them the playback queue. The cover and name go into
     * MainActivity statics, the queue is refilled with copies, the artimage preference is saved,
     * the bottom player is shown, the service is bound and started, and the player screen opens. A
     * null body leaves the queue untouched; a null song list leaves it cleared.
     */
    public void AlbumsnWithRetrofit(String playlistname) {

        String Auth = "Bearer ";
        ApiUtils.getbookmydriverService().GetSongs(Auth, playlistname).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    MainActivity.albumname = response.body().getAlbum_name();

                    ArrayList<MusicDao> playlistarray = new ArrayList<>();
                    playlistarray.clear();
                    // Emptied first so only this album's songs remain in the static queue read by
                    // other screens.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> albumSongs = response.body().getAlbumSongs();
                    for (int i = 0; i < albumSongs.size(); i++) {
                        // Seven fields are copied into a fresh ReqAlbumSongs for each song.
                        ReqAlbumSongs reqAlbumSongs = new ReqAlbumSongs();
                        reqAlbumSongs.setSong_name(albumSongs.get(i).getSong_name());
                        reqAlbumSongs.setAlbum_name(albumSongs.get(i).getAlbum_name());
                        reqAlbumSongs.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        reqAlbumSongs.setSong_id(albumSongs.get(i).getSong_id());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setAlbum_id(albumSongs.get(i).getAlbum_id());
                        reqAlbumSongs.setMusic_director(albumSongs.get(i).getMusic_director());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);
                        // Runs once per song with that song's director, so the last song's
                        // director is what the bottom player keeps; four songs mean four calls.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname,
                                AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }

                    // Saved after the loop, so an exception inside it leaves the previous artimage
                    // value in place.
                    com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // Posts the bind and start, so they run after startActivity below has been
                    // called.
                    SetService();


                    // albumId is not set in this method; the extra carries whatever
                    // MainActivity.albumId already holds.
                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);
                    intent.putExtra("extra", MainActivity.imageurl);
                    intent.putExtra("albumid", MainActivity.albumId);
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
    public void onDestroy() {
        // An album tap bound the activity to the service through this connection; it is released
        // here, and serviceBound is cleared by hand.
        if (serviceBound) {
            getActivity().unbindService(connection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * binder and serviceBound are static, so all instances share them. onServiceDisconnected fires
     * only if the service process dies, not on unbind, so onDestroy clears serviceBound.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        // The cast requires AudioPlayerService to return an AudioPlayerServiceBinder from onBind;
        // any other binder type would throw ClassCastException here.
        public void onServiceConnected(ComponentName className, IBinder service) {
            binder = ((AudioPlayerService.AudioPlayerServiceBinder) service);
            serviceBound = true;
        }

        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

}
