/*
 * Shows a three-column grid of albums fetched from a remote API with Retrofit, and turns a tap on
 * an album into playback. The album request starts each time the view is created, and its response
 * is copied into fresh MusicDao objects for the adapter. A tap saves the selection to shared
 * preferences and requests that album's songs. The songs then fill AudioPlayerService's static
 * queue, the home activity's bottom player is updated, the service is bound and started, and
 * PlaylerActivity is opened. State is shared through static fields on MainActivity,
 * AudioPlayerService and this class.
 */
package com.alvivel.telugufolk.fragment;

import android.annotation.SuppressLint;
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

public class OgguFragment extends Fragment {
   private RecyclerView ogguAlbums;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    boolean isMoodSelected = false;
    AlbumsRecyclerAdapter adapter;
    ArrayList<MusicDao> ReleaseAlbums;
    ArrayList<MusicDao> slideralbums;
    /**
     * Static, so every instance and other classes see the same values; they are written only by
     * the connection callbacks below.
     */
    public static boolean serviceBound;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Screen width in pixels, read from the display metrics when the view is created.
     */
    int width;
    DisplayMetrics displaymetrics;
    private Context context;

    private LinearLayout vllDost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The retained instance keeps its fields across activity recreation, but onCreateView
        // still runs again and builds new views.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oggu, container, false);
        ogguAlbums = (RecyclerView) view.findViewById(R.id.ogguAlbums);

        // The album grid always has three columns, whatever the screen width.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        ogguAlbums.setLayoutManager(layoutManager);
        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        // The request is asynchronous, so the grid stays without an adapter until the response
        // arrives.
        GetOgguAlbums();

        vllDost = view.findViewById(R.id.vDots);
        return view;

    }
    private void GetOgguAlbums() {
        final ProgressDialog progressdialog = new ProgressDialog(getActivity());
        progressdialog.setIndeterminate(true);
        progressdialog.setMessage("Loading...");
        String type = "Bearer ";
        // The first argument is always the fixed string "Bearer " followed by nothing.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetOgguAlbums(type);
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {

                // A response without a body, for example a non-2xx reply, makes body() return
                // null; the NullPointerException is caught and printed, and the grid stays empty.
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();
                    // Only the five fields below are copied, so the adapter works on its own list
                    // rather than the one parsed from the response.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao dao = new MusicDao();
                        dao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        dao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        dao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        dao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        dao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(dao);
                    }
                    // Each successful load appends to the shared MainActivity.loadedAlbums list
                    // without clearing it first.
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter = new AlbumsRecyclerAdapter(context, albums);
                    ogguAlbums.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                // The toast is shown only while the fragment is attached, since getActivity()
                // returns null after it detaches.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Clears the service's static Song_id, then posts the bind and start to a Handler on the
     * calling thread, so they run after the current callback returns. BIND_AUTO_CREATE creates the
     * service if needed. ExoPlayer's Util.startForegroundService uses startForegroundService on
     * API 26 and later, and startService before that. If the fragment has detached by then, the
     * NullPointerException is caught and nothing starts.
     */
    private void SetService() {
        AudioPlayerService.Song_id = "";
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent i = new Intent(getActivity(), AudioPlayerService.class);
                    getActivity().bindService(i, connection, Context.BIND_AUTO_CREATE);
                    Util.startForegroundService(getActivity(), i);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * The binder is kept in static fields so playback code can reach the service without holding
     * this fragment.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only if the service's onBind returns an AudioPlayerServiceBinder.
            binder = (AudioPlayerService.AudioPlayerServiceBinder) service;
            serviceBound = true;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        /**
         * These fields are reused for every row and overwritten on each bind, so they only hold
         * the most recent row's values.
         */
        String imgurl, name, conditions;
        private Context context;

        public AlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                albumname = (TextView) itemView.findViewById(R.id.albumName);
                albumimage = (ImageView) itemView.findViewById(R.id.albumImage);
            }
        }

        @NonNull
        @Override
        public AlbumsRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumsRecyclerAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

            try {

                // The cover URL is passed to Glide as is; a null or bad URL leaves the image to
                // Glide's own failure handling.
                imgurl = albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :" + imgurl);
                // Glide applies the transformations in order, so the image is center-cropped to
                // the view first and then given 16-pixel rounded corners.
                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);
                holder.albumname.setText("" + albums.get(position).getAlbum_name());
                // The listener captures the bind-time position. It saves type "oggu" and the album
                // id, then requests songs by getAlbumname(), not by the displayed getAlbum_name().
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(),"type","oggu");
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(),"albumid",albums.get(position).getAlbum_id());
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                        // This reads the view id set at the end of onBindViewHolder, which by
                        // click time equals the row's position.
                        MainActivity.currentPosition = holder.itemView.getId();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The item's view id carries its adapter position for the click handler
            holder.itemView.setId(position);
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }

    /**
     * Fetches one album's songs by name. On success it publishes the cover and name to
     * MainActivity, rebuilds the service queue, and updates and shows the bottom player. It then
     * binds the service and opens the player screen. If the call fails, only a toast is shown.
     */
    public void AlbumsnWithRetrofit(String albumName) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer ",albumName);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(@NonNull Call<AlbumModel> call, @NonNull Response<AlbumModel> response) {

                try {
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    MainActivity.albumname = response.body().getAlbum_name();
                    ArrayList<ReqAlbumSongs> reqAlbumSongs2 = new ArrayList<>();
                    reqAlbumSongs2.clear();
                    // The service's static queue is emptied first, so afterwards it holds only
                    // this album's songs, in response order.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    ArrayList<ReqAlbumSongs> reqAlbumSongs = response.body().getAlbumSongs();

                    // The bottom player is updated once per song, with the same cover and album
                    // name each time. The last call wins, so with three songs the director of song
                    // index 2 stays shown. With no songs it is never updated, but it is still made
                    // visible below.
                    for (int i = 0; i < reqAlbumSongs.size(); i++) {
                        ReqAlbumSongs dao = new ReqAlbumSongs();
                        dao.setSong_name(reqAlbumSongs.get(i).getSong_name());
                        dao.setAlbum_name(reqAlbumSongs.get(i).getAlbum_name());
                        dao.setSong_url_name(reqAlbumSongs.get(i).getSong_url_name());
                        dao.setSong_id(reqAlbumSongs.get(i).getSong_id());
                        dao.setAlbum_cover_photo(reqAlbumSongs.get(i).getAlbum_cover_photo());
                        dao.setAlbum_id(reqAlbumSongs.get(i).getAlbum_id());
                        dao.setMusic_director(reqAlbumSongs.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(dao);
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }
                    // Saves the cover URL under "artimage" for later reads of shared preferences.
                    com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // SetService only posts the bind, so it runs after startActivity below has
                    // been called.
                    SetService();

                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);
                    intent.putExtra("extra",MainActivity.imageurl );
                    // The "albumid" extra comes from MainActivity.albumId, while the tapped
                    // album's id went to shared preferences when it was clicked.
                    intent.putExtra("albumid",MainActivity.albumId );
                    startActivity(intent);

                } catch (NullPointerException e) {
                    e.printStackTrace();

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                // The same guarded toast as the album-list failure; the queue and bottom player
                // keep their previous contents.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });
    }
}
