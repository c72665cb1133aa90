/*
 * Loads a list of comedy albums from the API into a three-column grid, and when a tile is tapped
 * fetches that album's songs and hands them to the audio player. GetComedyAlbums copies each
 * returned album into a new MusicDao, appends the copies to MainActivity.loadedAlbums and binds
 * them to the inner adapter. A tap stores the album id and the type "comedy" in shared preferences
 * and calls AlbumsnWithRetrofit. That method refills AudioPlayerService.reqAlbumSongs3, updates
 * the bottom player bar, binds and starts the player service, and opens PlaylerActivity. Much of
 * this state lives in static fields shared with activities and the service, so the order of writes
 * matters to readers elsewhere.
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

public class ComedyFragment extends Fragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView comedyAlbums;
    private RecyclerView.LayoutManager layoutManager;
    AlbumsRecyclerAdapter adapter;
    ArrayList<MusicDao> ReleaseAlbums;
    ArrayList<MusicDao> slideralbums;
    int width;
    DisplayMetrics displaymetrics;
    private Context context;
    private LinearLayout vllDost;
    boolean isMoodSelected = false;

    public ComedyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes, so fields like the album
        // lists survive a rotation; the flag is set before super.onCreate.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_comedy, container, false);
        comedyAlbums = v.findViewById(R.id.comedyAlbums);
        // Three columns per row; adapter items fill the cells in row order.
        layoutManager = new GridLayoutManager(getActivity(),3);
        comedyAlbums.setLayoutManager(layoutManager);
        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;

        // The request is asynchronous; the adapter is attached only when the reply arrives, so the
        // grid starts empty.
        GetComedyAlbums();

        vllDost=v.findViewById(R.id.vDots);



        return v;
    }

    private void GetComedyAlbums() {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");

        String bearer = "Bearer ";
        ApiUtils.getbookmydriverService().GetComedyAlbums(bearer).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> responses) {
                try {

                    ReleaseAlbums = new ArrayList<>();
                    // If the body is null this throws NullPointerException, which is caught below
                    // and only printed, leaving the grid empty with no message to the user.
                    ReleaseAlbums = responses.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    // Each album is copied field by field into a fresh MusicDao, carrying only id,
                    // both name forms, cover photo and the intermediate name.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao album = new MusicDao();
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    // The albums are appended, not replaced, so each successful load adds them
                    // again to the shared static list.
                    MainActivity.loadedAlbums.addAll(albums);

                    adapter = new AlbumsRecyclerAdapter(context, albums);
                    comedyAlbums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });

    }
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;

        /**
         * These fields are shared by every binding, so imgurl holds only the URL of the row bound
         * most recently.
         */
        String imgurl, name, conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;

            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage=(ImageView)view.findViewById(R.id.albumImage);

            }
        }

        public AlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                imgurl = (albums.get(position).getAlbum_cover_photo());
                System.out.println("image urlllllllllll :"+imgurl);

                // Glide applies the transforms in order: it crops to fill the view, then rounds
                // the corners by 16 pixels, so the rounding is done on the cropped edges.
                RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                // This uses the fragment's getContext(), not the adapter's own context field.
                Glide.with(getContext()).load(imgurl).apply(options).into(holder.albumimage);

                holder.albumname.setText("" +albums.get(position).getAlbum_name()  );


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the final value captured at bind time, so a tap acts on the
                        // album shown when this row was last bound.
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                        // The name is fully qualified because the Util imported in this file is
                        // ExoPlayer's.
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "albumid", albums.get(position).getAlbum_id());
                        com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "type", "comedy");


                        // This reads the id set at the end of onBindViewHolder, which is the bound
                        // position; tapping the third tile stores 2.
                        MainActivity.currentPosition = holder.itemView.getId();

                    }
                });

            } catch (Exception e) {

                e.printStackTrace();
            }

            // Set after the try so the id is recorded even if image loading or text setting
            // throws.
            holder.itemView.setId(position);
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }

    public static boolean serviceBound;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    private void SetService() {
        // The current song id is cleared before the service is bound and started.
        AudioPlayerService.Song_id = "";
        Handler handler = new Handler();
        // Posted to the looper of the calling thread, so the bind runs after the current callback
        // returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    Intent intent = new Intent(getActivity(), AudioPlayerService.class);
                    // BIND_AUTO_CREATE creates the service if it is not running; the shared
                    // connection object in TeluguFolkHomeActivity receives the binder.
                    getActivity().bindService(intent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    // ExoPlayer's helper calls startForegroundService on Android 8.0 and later and
                    // startService below that.
                    Util.startForegroundService(getActivity(), intent);
                } catch (NullPointerException e) {


                    // getActivity() returns null once the fragment is detached; the resulting
                    // exception is caught here and the service is not started.
                    e.printStackTrace();
                }
            }
        });
    }



    public void AlbumsnWithRetrofit(String AlbumName){

        String bearer = "Bearer ";
        ApiUtils.getbookmydriverService().GetSongs(bearer,AlbumName).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {


                    // Album art and name go into MainActivity statics, and the art URL is also
                    // saved under "artimage" for later reads from preferences.
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    com.alvivel.telugufolk.utility.Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    MainActivity.albumname = response.body().getAlbum_name();

                    ArrayList<ReqAlbumSongs> Reqalbumsongs = new ArrayList<>();
                    Reqalbumsongs.clear();
                    // The service's shared song list is emptied first, so the new album's songs
                    // replace the old queue instead of extending it.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    Reqalbumsongs = response.body().getAlbumSongs();
                    for (int i = 0; i < Reqalbumsongs.size(); i++) {
                        ReqAlbumSongs RequestSongs = new ReqAlbumSongs();

                        RequestSongs.setSong_name(Reqalbumsongs.get(i).getSong_name());
                        RequestSongs.setAlbum_name(Reqalbumsongs.get(i).getAlbum_name());
                        RequestSongs.setSong_url_name(Reqalbumsongs.get(i).getSong_url_name());
                        RequestSongs.setAlbum_cover_photo(Reqalbumsongs.get(i).getAlbum_cover_photo());
                        RequestSongs.setAlbum_id(Reqalbumsongs.get(i).getAlbum_id());
                        RequestSongs.setSong_id(Reqalbumsongs.get(i).getSong_id());
                        RequestSongs.setMusic_director(Reqalbumsongs.get(i).getMusic_director());

                        AudioPlayerService.reqAlbumSongs3.add(RequestSongs);

                        // Runs once per song, passing that song's music director, so the bar is
                        // refreshed on every pass of the loop.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }

                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);

                    // The service is bound and started only after the queue is filled, so it sees
                    // the new songs.
                    SetService();

                    Intent i = new Intent(getActivity(), PlaylerActivity.class);

                    i.putExtra("extra", MainActivity.imageurl);
                    // albumId comes from MainActivity's static field, which this method does not
                    // set; the tapped album's id went to preferences under "albumid".
                    i.putExtra("albumid", MainActivity.albumId);
                    startActivity(i);

                } catch (NullPointerException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }



            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                // The null check is needed because the fragment may already be detached when the
                // call fails.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }
}
