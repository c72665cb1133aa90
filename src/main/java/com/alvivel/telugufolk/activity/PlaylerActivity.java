/*
 * Shows the album queued in AudioPlayerService as a track list with player controls, plus a
 * horizontal row of other albums fetched from one of many catalogue endpoints chosen by the "type"
 * shared preference. onCreate reads "artimage", "albumid" and "type" from shared preferences and
 * copies the service's static song list into the track list. It then starts one asynchronous album
 * fetch, whose results are appended to MainActivity.loadedAlbums. Tapping an album fetches its
 * songs, refills AudioPlayerService.reqAlbumSongs3, updates the bottom player, starts the service,
 * saves the new album id and art, and relaunches this activity while finishing the current one.
 * The service is bound in onStart and unbound in onStop, and while bound it may call
 * playFirstAlbum.
 */
package com.alvivel.telugufolk.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.APIResponse;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.database.SongPlaylistDatabaseHandler;
import com.alvivel.telugufolk.fragment.MoreActivity;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.model.SongDao;
import com.alvivel.telugufolk.utility.ServiceCallbacks;
import com.alvivel.telugufolk.utility.Util;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the ServiceCallbacks target that onServiceConnected registers with the bound
 * AudioPlayerService, and the service reaches it through playFirstAlbum.
 */
public class PlaylerActivity extends AppCompatActivity implements TimeBar, View.OnClickListener, ServiceCallbacks {


    /**
     * albumid starts as an empty string and is filled from the "albumid" preference in onCreate.
     * If reading the preference throws, it stays empty.
     */
    String albumid = "",album_id="";
    /**
     * These are static so the static SongsRecyclerAdapter can reach them. Each time a song row is
     * bound, their click listeners are replaced.
     */
    static ImageButton exo_next,exo_prev;
    /**
     * This is true only between onServiceConnected and either onStop or onServiceDisconnected.
     * onStop checks it so that it never unbinds a connection that was not made.
     */
    private boolean bound = false;
    /**
     * The header image, filled in onCreate from the "artimage" preference.
     */
    static ImageView image_album;

    /**
     * fileDownload sets this to the last path segment of the download URL without its extension.
     * makeFile builds its .jpg path from it, so fileDownload must have run first.
     */
    private String fileNameWithoutExtn;
    private SongPlaylistDatabaseHandler songDBHandler;
    private AudioPlayerService myservice;

    private String fileext;
    private String copyImageFromUrl;
    public static final String ALBUM_NAME = "album_name";

    AdView adView;
    /**
     * This is static so the static ad helpers below can use it without an activity reference. It
     * is created and given its unit id in onCreate, so showAds and showInterstitial2 depend on an
     * instance having passed through onCreate.
     */
    public static InterstitialAd mInterstitialAds;
    /**
     * Several album fetchers overwrite this with the raw response list each time a response
     * arrives. GetArtists, GetMoodsAlbums, GetTrendingAlbums and GetTopAlbums use a local list
     * instead.
     */
    ArrayList<MusicDao> ReleaseAlbums;

    public static final String ALBUM_ART = "album_art";
    /**
     * The static field is replaced by each LoadSongs call, so it always refers to the track list
     * adapter of the most recently created instance. Song row clicks call notifyDataSetChanged
     * through it.
     */
    public static SongsRecyclerAdapter adapter;
    /**
     * The adapter for the MoreAlbums row. It is replaced whenever an album fetch succeeds.
     */
    public static AlbumsRecyclerAdapter adapter2;
    static Context mContext;
    public static int istriggered;
    AppBarLayout app_bar_layout;
    /**
     * Points at the latest instance that ran onCreate.
     */
    static PlaylerActivity instance;

    RecyclerView MoreAlbums;
    SongDao songDao;
    String  albumImg;
    /**
     * The DefaultTimeBar from the layout. onCreate sets its position once when it opens.
     */
    public static DefaultTimeBar seekbar;
    static RecyclerView songsList;
    /**
     * Set in onServiceConnected. onStop uses it to clear the callback it registered.
     */
    AudioPlayerService.AudioPlayerServiceBinder myService;
    RecyclerView.LayoutManager layoutManager,layoutManager2;


    /**
     * This connection is used only by onStart and onStop. SetService and SetService2 bind through
     * TeluguFolkHomeActivity.connection instead, so those bindings are not undone here.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service's binder to be an AudioPlayerServiceBinder; any other
            // IBinder type throws ClassCastException.
            AudioPlayerService.AudioPlayerServiceBinder binder =
                    (AudioPlayerService.AudioPlayerServiceBinder) service;
            myService = binder.getService();
            bound = true;
            // Set Service Callback as soon as it is created
            myService.setCallbacks(PlaylerActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The callback registered on the service is left as it is here; it is cleared only in
            // onStop while bound is still true.
            bound = false;
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws when the window
        // content already exists.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_playler);

        // loadedAlbums is reset once per activity instance and each album fetch appends to it.
        // playFirstAlbum depends on index 0 being an album from this screen's row.
        MainActivity.loadedAlbums = new ArrayList<>();
        instance = this;

        MoreAlbums = (RecyclerView) findViewById(R.id.MoreAlbums);
        // A horizontal list so that the other albums appear as a scrolling row beneath the track
        // list.
        layoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        MoreAlbums.setLayoutManager(layoutManager2);
        // Creating the interstitial here only prepares it. It is loaded only when showAds runs,
        // and shown only by showInterstitial2 once it has loaded.
        mInterstitialAds = new InterstitialAd(this);
        mInterstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        TextView allAlbums =findViewById(R.id.allAlbums);
        getIntent();
        try {
            // These two preferences are written by AlbumsnWithRetrofit and
            // ArtistsAlbumsnWithRetrofit just before they relaunch this activity. That is how the
            // new instance learns which album and art to show.
            albumImg = Util.getSharedPrefStringData(getApplicationContext(),"artimage");
            albumid = Util.getSharedPrefStringData(getApplicationContext(),"albumid");

        }catch (Exception e){
            e.printStackTrace();
        }

        image_album = findViewById(R.id.image_album);
        seekbar = findViewById(R.id.exo_progress);
        // The track list uses a vertical LinearLayoutManager and is filled synchronously by
        // LoadSongs at the end of onCreate.
        songsList =findViewById(R.id.songsList);
        layoutManager = new LinearLayoutManager(this);
        songsList.setLayoutManager(layoutManager);
        PlayerControlView playerControlView = findViewById(R.id.controls);
        // The control view drives the player that is shared statically by AudioPlayerService.
        // Play, pause, and seeking act on the service's player directly.
        playerControlView.setPlayer(AudioPlayerService.player);

          // If AudioPlayerService.player is still null when the screen opens, the
          // NullPointerException is caught and onCreate goes on.
          try {
            seekbar.setPosition(AudioPlayerService.player.getDuration());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        adView= findViewById(R.id.adView);
        // The banner is requested once per activity instance. onPause, onResume and onDestroy then
        // pause, resume and destroy it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        exo_next =findViewById(R.id.exo_next);
        exo_prev =findViewById(R.id.exo_prev);

        // Each branch re-reads "type" and compares it without regard to case, so "Trending" and
        // "trending" both reach GetTrendingAlbums. Exactly one fetcher runs per onCreate, so the
        // albums row and MainActivity.loadedAlbums hold one category.
        if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("mood")) {
            GetMoodsAlbums();
        } else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("new")) {
            GetNewReleaseAlbums();
        }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("trending")) {
            GetTrendingAlbums();
        }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("top")) {
            GetTopAlbums();
        }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("all")) {
            GetAllAlbums();
        }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("artists")) {
            GetArtists();
        }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("festivals")) {
            // The festival query is whatever TeluguFolkHomeActivity.Festivals holds when this activity is
            // created.
            GetFestivalAlbums(TeluguFolkHomeActivity.Festivals);
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("dj")) {
            GetDJAlbums();
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("oggu")) {
            GetOgguAlbums();
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("comedy")) {
            GetComedyAlbums();
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("search")) {
            // Search is the only type that sends a second value, the "key" preference, along with
            // the request.
            GetSearchAlbums(Util.getSharedPrefStringData(getApplicationContext(), "key"));
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("bhakti")) {
            GetBhaktiAlbums();
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("devotional")) {
            GetDevotionalAlbums();
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("folk")) {
            GetFolkAlbums();
        }
        else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("slider")) {
            GetSliderAlbums();
        }

        else
            GetNewReleaseAlbums();

        // For the "slider" type, the all-albums link is hidden.
        if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("slider"))
        {
            allAlbums.setVisibility(View.GONE);
        }

        // Maps "type" to the "more" extra for MoreActivity. Some names change: mood becomes moods,
        // new becomes newrelease, top becomes topcharts, and all becomes allalbums; the remaining
        // types pass through unchanged. The "search" type and unknown types match no branch, so a
        // click does nothing for them.
        allAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("mood")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","moods");
                    startActivity(moreIntent);
                    // Finishing here takes this player screen off the back stack, so Back from
                    // MoreActivity does not return to it.
                    finish();
                } else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("new")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","newrelease");
                    startActivity(moreIntent);
                    finish();
                }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("trending")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","trending");
                    startActivity(moreIntent);
                    finish();
                }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("top")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","topcharts");
                    startActivity(moreIntent);
                    finish();
                }else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("all")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","allalbums");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("artists")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","artists");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("festivals")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","festivals");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("dj")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","dj");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("oggu")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","oggu");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("comedy")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","comedy");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("bhakti")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","bhakti");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("devotional")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","devotional");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("folk")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","folk");
                    startActivity(moreIntent);
                    finish();
                }
                else if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("slider")) {
                    Intent moreIntent = new Intent(getApplicationContext(), MoreActivity.class);
                    moreIntent.putExtra("more","slider");
                    startActivity(moreIntent);
                    finish();
                }
            }
        });

        songDBHandler = new SongPlaylistDatabaseHandler(this);
        // The header art comes from the "artimage" preference read above, not from the album row
        // that loads later.
        Glide.with(this).load(albumImg).into(image_album);
        // This runs at once from the service's static list. The albums row fills only later, when
        // its network call returns.
        LoadSongs();
    }

    /**
     * Fetches the folk category and fills the albums row. The call is asynchronous, and Retrofit
     * on Android delivers onResponse on the main thread, so the adapter can be set there directly.
     * The other category fetchers below follow this same flow with a different endpoint.
     */
    private void GetFolkAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetFolk(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    // body() is null when the HTTP status is not successful. The
                    // NullPointerException that follows is caught below, and the row and
                    // loadedAlbums stay unchanged.
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    // Copies five fields of each response album into a new MusicDao, and drops the
                    // rest. For example, a response with 4 albums gives 4 rows and adds 4 entries
                    // to loadedAlbums.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    // The copies are built in a local list first. An exception in the loop
                    // therefore leaves loadedAlbums untouched instead of half-filled.
                    MainActivity.loadedAlbums.addAll(albums);
                    // A new adapter replaces the old one. Whatever context is passed in, rows load
                    // images through the activity's application context.
                    adapter2 = new AlbumsRecyclerAdapter(PlaylerActivity.this, albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                // Retrofit calls onFailure for network or conversion errors, not for HTTP error
                // codes. Those codes reach onResponse with a null body.
                Toast.makeText(PlaylerActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow as GetFolkAlbums, but it uses the devotional endpoint and passes the activity as
     * the adapter's context.
     */
    private void GetDevotionalAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetDevotional(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(PlaylerActivity.this, albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(PlaylerActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow as GetFolkAlbums, but it uses the bhakti endpoint.
     */
    private void GetBhaktiAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetBhaktiAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(PlaylerActivity.this, albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(PlaylerActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it fills the row from the home banner endpoint. For this type, onCreate hides
     * the all-albums link.
     */
    private void GetSliderAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetHomeBanners(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    // From this fetcher on, the application context is passed to the adapter and
                    // the toast instead of the activity.
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but the "key" preference is sent as the search term. The results go to the same
     * albums row and are appended to loadedAlbums.
     */
    private void GetSearchAlbums(String key) {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetSearch(token,key).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it uses the comedy endpoint.
     */
    private void GetComedyAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetComedyAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it uses the oggu endpoint.
     */
    private void GetOgguAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetOgguAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it uses the DJ endpoint.
     */
    private void GetDJAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetDJAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it sends the festival query that onCreate passed in along with the request.
     */
    private void GetFestivalAlbums(String festivals) {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetFestivalAlbums(token,festivals).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it uses the general album endpoint. It is also what onCreate runs for an
     * unknown type.
     */
    private void GetNewReleaseAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Artist entries come back as MusicDao objects and are copied the same way. A tap on one of
     * these rows sends its getAlbumname value to GetsingerSongs rather than GetSongs.
     */
    private void GetArtists() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetArtists(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    // A local list is used here, so the ReleaseAlbums field keeps whatever an
                    // earlier response left in it.
                    ArrayList<MusicDao> responseAlbums = new ArrayList<MusicDao>();
                    responseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < responseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(responseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(responseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(responseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(responseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(responseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it uses the all-albums endpoint. It also prints the running size of
     * loadedAlbums after appending.
     */
    private void GetAllAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetAllAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                    System.out.println("Servicealbumssize" + MainActivity.loadedAlbums.size());
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it uses the moods endpoint and a local response list.
     */
    private void GetMoodsAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetMoodsAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ArrayList<MusicDao> responseAlbums = new ArrayList<MusicDao>();
                    responseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < responseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(responseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(responseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(responseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(responseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(responseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow, but it uses the trending endpoint and a local response list.
     */
    private void GetTrendingAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetTrendingAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ArrayList<MusicDao> responseAlbums = new ArrayList<MusicDao>();
                    responseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < responseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(responseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(responseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(responseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(responseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(responseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds the track list from the service's static queue. Each song is copied into a new
     * ReqAlbumSongs, so later clear() or add() calls on reqAlbumSongs3 do not change the rows this
     * adapter holds. An empty queue gives an empty list.
     */
    public void LoadSongs() {

        ArrayList<ReqAlbumSongs> songs = new ArrayList<>();

            // Eight fields are copied per song; album_cover_photo_2 is not among them.
            for (int i = 0; i < AudioPlayerService.reqAlbumSongs3.size(); i++) {
                final ReqAlbumSongs song = new ReqAlbumSongs();

                song.setSong_name(AudioPlayerService.reqAlbumSongs3.get(i).getSong_name());
                song.setAlbum_name(AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name());
                song.setSong_id(AudioPlayerService.reqAlbumSongs3.get(i).getSong_id());
                song.setSong_url_name(AudioPlayerService.reqAlbumSongs3.get(i).getSong_url_name());
                song.setAlbum_cover_photo(AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_cover_photo());
                song.setAlbum_id(AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_id());
                song.setMusic_director(AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director());
                song.setAlbum_cover_photo(AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_cover_photo());
                songs.add(song);
            }
            // Passing the activity rather than the application context lets the share chooser in a
            // row start without a new-task flag.
            adapter = new SongsRecyclerAdapter(PlaylerActivity.this, songs);
            songsList.setAdapter(adapter);
    }

    /**
     * Same flow as the other fetchers, but it uses the top albums endpoint and a local response
     * list.
     */
    private void GetTopAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetTopAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ArrayList<MusicDao> responseAlbums = new ArrayList<MusicDao>();
                    responseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < responseAlbums.size(); i++) {
                        final MusicDao album = new MusicDao();

                        album.setAlbum_name(responseAlbums.get(i).getAlbum_name());
                        album.setAlbum_id(responseAlbums.get(i).getAlbum_id());
                        album.setAlbumname(responseAlbums.get(i).getAlbumname());
                        album.setAlbum_cover_photo(responseAlbums.get(i).getAlbum_cover_photo());
                        album.setAlbumNameIntermediate(responseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(album);
                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds the row from the general album endpoint, leaving out the current album.
     */
    private void GetRelatedAlbums() {
        final ProgressDialog pd = new ProgressDialog(this);

        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetAlbums(token).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums = new ArrayList<MusicDao>();
                    ReleaseAlbums = response.body().getAlbums();
                    ArrayList<MusicDao> albums = new ArrayList<>();

                    System.out.println("album idddddddddddddddd:" + MainActivity.albumId);
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        // This uses the same endpoint as new releases, but leaves out the album
                        // whose id matches the stored "albumid", compared without regard to case.
                        // An item with a null id throws, and the whole row is then abandoned. The
                        // album id is not copied and loadedAlbums is not updated.
                        if (!ReleaseAlbums.get(i).getAlbum_id().equalsIgnoreCase(Util.getSharedPrefStringData(getApplicationContext(),"albumid"))){
                            final MusicDao album = new MusicDao();

                            album.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                            album.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                            album.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                            album.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                            albums.add(album);
                        }
                    }
                    // Unlike the other fetchers, this one leaves MainActivity.loadedAlbums
                    // unchanged, so playFirstAlbum does not see these albums.
                    adapter2 = new AlbumsRecyclerAdapter(getApplicationContext(), albums);
                    MoreAlbums.setAdapter(adapter2);
                }catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * An inner, non-static class, so its click handler can call the activity's
     * getApplicationContext, ArtistsAlbumsnWithRetrofit and AlbumsnWithRetrofit. The imgurl field
     * is overwritten on every bind and holds nothing between binds.
     */
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;
        String imgurl,name,conditions;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = view.findViewById(R.id.albumName);
                albumimage = view.findViewById(R.id.albumImage);
            }
        }

        public AlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            // The adapter keeps the caller's list itself, so changes to that list show up after
            // notifyDataSetChanged.
            this.albums = albums;
            this.context = context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                imgurl = albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :"+imgurl);

                // The bitmap is cropped to fill the view first, then its corners are rounded with
                // a 16 pixel radius. In this order the rounding falls on the visible edges.
                RequestOptions constraints = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getApplicationContext()).load(imgurl).apply(constraints).into(holder.albumimage);

                // Appending "" gives setText a String even when the name is null, in which case
                // the text reads null.
                holder.albumname.setText(albums.get(position).getAlbum_name() + "");

                // A tap stores the album's id and then fetches its songs. For type "artists", the
                // album's name goes to GetsingerSongs; for any other type, it goes to GetSongs.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item view's id is set to its position at the end of
                        // onBindViewHolder, so this stores the tapped row's position.
                        MainActivity.currentPosition = holder.itemView.getId();
                        // The id is saved before the request. On success, the response's album id
                        // overwrites it just before the relaunch.
                        Util.setSharedPrefStringData(getApplicationContext(),"albumid",albums.get(position).getAlbum_id());
                        if (Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("artists")) {
                            ArtistsAlbumsnWithRetrofit(albums.get(position).getAlbumname());
                        }else {
                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                        }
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
     * Fetches the songs for an artist name and replaces the service's queue with them. It then
     * updates the home screen's bottom player, starts and binds the service, saves the album id
     * and art, and relaunches this activity. Every failure inside the response handler is only
     * logged.
     */
    public void ArtistsAlbumsnWithRetrofit(String name) {
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetsingerSongs(token, name).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {
                    String language = response.body().getLanguage();
                    ArrayList<ReqAlbumSongs> lSongs = new ArrayList<>();
                    lSongs.clear();
                    // The shared queue is cleared before the response list is read. If
                    // getAlbumSongs returns null, the loop throws right after this and the queue
                    // stays empty.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    lSongs = response.body().getAlbumSongs();

                    // MainActivity.albumname and albumId end up with the last song's values, while
                    // imageurl always takes the first song's cover. For example, with three songs
                    // the name comes from song 3 and the image from song 1. The bottom player is
                    // updated once per song, and the last call wins.
                    for (int i = 0; i < lSongs.size(); i++) {
                        ReqAlbumSongs req = new ReqAlbumSongs();
                        req.setSong_name(lSongs.get(i).getSong_name());
                        req.setSong_id(lSongs.get(i).getSong_id());
                        req.setAlbum_name(lSongs.get(i).getAlbum_name());
                        req.setSong_url_name(lSongs.get(i).getSong_url_name());
                        req.setAlbum_cover_photo(lSongs.get(i).getAlbum_cover_photo());
                        req.setAlbum_id(lSongs.get(i).getAlbum_id());
                        req.setMusic_director(lSongs.get(i).getMusic_director());
                        req.setAlbum_cover_photo(lSongs.get(i).getAlbum_cover_photo());
                        AudioPlayerService.reqAlbumSongs3.add(req);
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();
                        MainActivity.imageurl = AudioPlayerService.reqAlbumSongs3.get(0).getAlbum_cover_photo();
                        MainActivity.albumId = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_id();

                        TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }
                    // The bottom player is shown only after the loop. An exception in the loop
                    // skips this and everything after it.
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // SetService only posts its work, so the bind and start happen after this
                    // response handler returns.
                    SetService();

                    adapter.notifyDataSetChanged();
                    // The saved id and art are what the new instance's onCreate reads from
                    // preferences.
                    Util.setSharedPrefStringData(getApplicationContext(),"albumid",response.body().getAlbum_id());
                    Util.setSharedPrefStringData(getApplicationContext(),"artimage",MainActivity.imageurl);
                    // The new instance is started before this one finishes, so the relaunched
                    // screen replaces this one. The extras are not what the new instance reads; it
                    // reads the preferences saved above.
                    Intent i = new Intent(getApplicationContext(), PlaylerActivity.class);
                    i.putExtra("extra", MainActivity.imageurl);
                    i.putExtra("albumid", response.body().getAlbum_id());
                    startActivity(i);
                    finish();
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow as ArtistsAlbumsnWithRetrofit, but it uses the album endpoint. The album-level
     * cover and name come from the response body itself, and album_cover_photo_2 is copied for
     * each song.
     */
    public void AlbumsnWithRetrofit(String albumName) {
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().GetSongs(token, albumName).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {
                    // These may be empty. The loop below then fills the image from the songs.
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    MainActivity.albumname = response.body().getAlbum_name();
                    System.out.println("imagessssssssssssssssssss:" + MainActivity.imageurl);
                    ArrayList<ReqAlbumSongs> lSongs = new ArrayList<>();
                    lSongs.clear();
                    AudioPlayerService.reqAlbumSongs3.clear();
                    lSongs = response.body().getAlbumSongs();


                    for (int i = 0; i < lSongs.size(); i++) {
                        ReqAlbumSongs req = new ReqAlbumSongs();
                        req.setSong_name(lSongs.get(i).getSong_name());
                        req.setSong_id(lSongs.get(i).getSong_id());
                        req.setAlbum_name(lSongs.get(i).getAlbum_name());
                        req.setAlbum_cover_photo_2(lSongs.get(i).getAlbum_cover_photo_2());
                        req.setSong_url_name(lSongs.get(i).getSong_url_name());
                        req.setAlbum_cover_photo(lSongs.get(i).getAlbum_cover_photo());
                        req.setAlbum_id(lSongs.get(i).getAlbum_id());
                        req.setMusic_director(lSongs.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(req);

                        // The image falls back to a song cover only while it is still empty. For
                        // example, with an empty album cover and a first song cover X, imageurl
                        // becomes X at i = 0, and later songs leave it alone.
                        if (Util.isValueNullOrEmpty(MainActivity.imageurl)) {
                            MainActivity.imageurl = lSongs.get(i).getAlbum_cover_photo();
                        }

                        // The bottom player is refreshed once per song with the same image and
                        // name, and the last song's music director wins.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);

                    }

                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    SetService();

                    adapter.notifyDataSetChanged();
                    // Saved for the relaunched instance's onCreate, as in the artist variant.
                    Util.setSharedPrefStringData(getApplicationContext(),"albumid",response.body().getAlbum_id());
                    Util.setSharedPrefStringData(getApplicationContext(),"artimage",MainActivity.imageurl);

                    Intent i = new Intent(getApplicationContext(), PlaylerActivity.class);
                    i.putExtra("extra", MainActivity.imageurl);
                    i.putExtra("albumid", response.body().getAlbum_id());
                    startActivity(i);
                    finish();
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Splits the URL to name the file. For ".../songs/abc.mp3", fileName is "abc.mp3" and
     * fileNameWithoutExtn is "abc". A URL with no '/' keeps the whole string as fileName. A name
     * with no '.' makes substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public void fileDownload(String fileUrl) {

        String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());
        fileNameWithoutExtn = fileName.substring(0, fileName.lastIndexOf('.'));
        // Creates a Telugufolk folder at the root of external storage if none exists.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Telugufolk/");
        if (!dir.exists())
            dir.mkdirs();

        // DownloadManager runs the transfer in a system service, so the download continues after
        // this method returns.
        DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle("Download");
        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription(fileNameWithoutExtn);
        //Set the local destination for the downloaded file to a path within the application's external files directory
        request.setDestinationInExternalFilesDir(getApplicationContext(), "/Telugufolk/", "." + fileNameWithoutExtn + ".mp3");

        //Remember the expected file path and enqueue the download
        fileext = Environment.getExternalStorageDirectory() + "/Telugufolk/." + fileNameWithoutExtn + ".mp3";
        // enqueue returns at once with an id, which is not kept here. Progress and completion are
        // shown only through the system notification.
        downloadManager.enqueue(request);
    }

    /**
     * Calls makeFile for the index, then shows the toast. No database call is made here, and the
     * toast appears even if makeFile caught an IOException.
     */
    private void insertDataToSQLiteDB(int index) {

        makeFile(index);

        Toast.makeText(getApplicationContext(), "save successfully", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a .jpg path from fileNameWithoutExtn. An existing file is deleted first, so both
     * branches end with a newly created empty file passed to writeDataFromUrl. createNewFile
     * throws IOException if the folder is missing, and that exception is only logged.
     */
    private void makeFile(int index) {
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/Telugufolk/" + fileNameWithoutExtn + ".jpg");
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
                writeDataFromUrl(outputFile, index);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            outputFile.delete();
            try {
                outputFile.createNewFile();
                writeDataFromUrl(outputFile, index);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the output path in copyImageFromUrl and prints it. The index is not used.
     */
    private void writeDataFromUrl(File outputFile, int index) {
            copyImageFromUrl = outputFile.toString();
        System.out.println("video server url " + copyImageFromUrl);
    }


    /**
     * A static nested class, so it reaches screen state only through static fields: the next and
     * previous buttons, the adapter, and the player. The context is used for Glide and for
     * starting the share chooser.
     */
    public static class SongsRecyclerAdapter extends RecyclerView.Adapter<SongsRecyclerAdapter.MyViewHolder> {
        /**
         * A final reference to the list passed in. LoadSongs passes its own copy, so it is never
         * the service's queue.
         */
        private final ArrayList<ReqAlbumSongs> songs;
        private Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView playerSongName, playerSingerTextView;
            public ImageView shareSongImageView;
            public ImageView equilizerImageView;

            public MyViewHolder(View view) {
                super(view);
                equilizerImageView = view.findViewById(R.id.img_equilizer);
                playerSongName = view.findViewById(R.id.txt_songname);
                playerSingerTextView = view.findViewById(R.id.txt_singer);
                shareSongImageView = view.findViewById(R.id.songshare);

            }
        }

        public SongsRecyclerAdapter(Context context, ArrayList<ReqAlbumSongs> songs) {
            this.songs = songs;
            this.context = context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates songs_list_item2 without attaching it, since RecyclerView attaches rows
            // itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.songs_list_item2, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


           try {
               // The "" prefix turns a null name or director into the text null instead of passing
               // a null reference.
               holder.playerSongName.setText("" + songs.get(position).getSong_name());
               holder.playerSingerTextView.setText("" + songs.get(position).getMusic_director());

               // The equalizer drawable is loaded into every row, and visibility alone decides
               // which row shows it.
               Glide.with(context).load(R.drawable.equilizer).into(holder.equilizerImageView);
               // Only the row whose position equals the player's current window index shows the
               // equalizer. For example, while track 2 plays, only row 2 does. A null player
               // throws here, the outer catch logs it, and the row's listeners are left unset.
               if (position == AudioPlayerService.player.getCurrentWindowIndex()) {
                   holder.equilizerImageView.setVisibility(View.VISIBLE);
               } else {
                   holder.equilizerImageView.setVisibility(View.GONE);
               }

               // Each bind enables the next button and makes it visible again.
               exo_next.setEnabled(true);
               exo_next.setVisibility(View.VISIBLE);

               // Every bind replaces the next and previous listeners. Each one captures the same
               // songs list, so whichever row was bound last gives the same behaviour.
               exo_next.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // The song at the player's index read right after next() is the one
                       // reported. For example, moving from index 1 reports songs[2]. At the last
                       // track, the index may stay the same and that song is reported again.
                       AudioPlayerService.player.next();

                       UpdateSongCountWithRetrofit(songs.get(AudioPlayerService.player.getCurrentWindowIndex()).song_id, songs.get(AudioPlayerService.player.getCurrentWindowIndex()).song_name);

                   }
               });

               exo_prev.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // Same as next, but in reverse. The song at the index after previous() is
                       // the one reported.
                       AudioPlayerService.player.previous();

                       UpdateSongCountWithRetrofit(songs.get(AudioPlayerService.player.getCurrentWindowIndex()).song_id, songs.get(AudioPlayerService.player.getCurrentWindowIndex()).song_name);

                   }
               });
               // A row tap reports the play, rebinds all rows, asks the home screen's binder to
               // switch to this position, and then restarts the service.
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       System.out.println("Song Iddddddddd:"+position);
                       System.out.println("Song Iddddddddd:"+songs.get(position).song_id);

                       // Song_id holds the tapped position as text only until SetService2 resets
                       // it to an empty string later in this same handler.
                       AudioPlayerService.Song_id = position + "";

                       // This compares against the period index before the track switches.
                       // notifyDataSetChanged below rebinds every row, and the rebind recomputes
                       // visibility from the window index.
                       if (position == AudioPlayerService.player.getCurrentPeriodIndex()) {
                           holder.equilizerImageView.setVisibility(View.VISIBLE);
                       } else {
                           holder.equilizerImageView.setVisibility(View.GONE);
                       }

                       UpdateSongCountWithRetrofit(songs.get(position).song_id, songs.get(position).song_name);

                       // Calls through the static field, which refers to the adapter of the most
                       // recently created screen.
                       adapter.notifyDataSetChanged();
                       try {
                           // TeluguFolkHomeActivity.binder is a static field. If this call throws,
                           // the exception is caught and SetService2 is skipped.
                           TeluguFolkHomeActivity.binder.updateSong(position);

                           SetService2();
                       } catch (Exception e) {
                           e.printStackTrace();
                       }

                   }
               });

               // Shares the song name and a link built from its id as plain text. A chooser is
               // used so that Android always lets the user pick the target app.
               holder.shareSongImageView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Log.d("cliked this", songs.get(position).getSong_id() + "");

                       Intent intent = new Intent();
                       intent.setAction(Intent.ACTION_SEND);
                       intent.putExtra(Intent.EXTRA_TEXT, "Hey, listen this " + songs.get(position).getSong_name() + " music on Telugu Folk http://www.music.example/search.php?id=" + songs.get(position).song_id);
                       intent.setType("text/plain");
                       context.startActivity(Intent.createChooser(intent, "send"));
                   }
               });
           }catch (Exception e){
               e.printStackTrace();
           }
            // Set even if binding failed above, so the row's id always equals its position.
            holder.itemView.setId(position);
        }


        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
    /**
     * Reports a play of one song and ignores both the response and any failure. Note that the
     * parameters arrive as (id, name) but are passed to UpdateSongsCount as (name, id).
     */
    public static void UpdateSongCountWithRetrofit(String id, String name) {
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().UpdateSongsCount(token,name, id).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Same as UpdateSongCountWithRetrofit, but it uses the like endpoint. Its arguments are
     * likewise passed as (name, id), and the result is ignored.
     */
    public static void UpdateSongLikesWithRetrofit(String id,String name) {
        String token = "Bearer ";
        ApiUtils.getbookmydriverService().LikeSongscount(token,name,id).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    public static void showInterstitial() {
        mInterstitialAds.isLoaded();
    }

    /**
     * Shows the interstitial only when it has loaded. Otherwise it does nothing.
     */
    public static void showInterstitial2() {
        if (mInterstitialAds.isLoaded()) {
            Log.e("play ads 2", "yes");
            mInterstitialAds.show();
        }
    }

    /**
     * Requests a fresh interstitial and registers a listener that shows it as soon as it loads.
     * Each call replaces the previous listener.
     */
    public static void showAds() {
        Log.e("play ads", "yes");
        mInterstitialAds.loadAd(new AdRequest.Builder().build());
        mInterstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial2();
            }
            @Override
            public void onAdClosed() {
            }
        });

    }

    /**
     * A static version of SetService for the static song adapter. It resets Song_id at once, then
     * posts the bind and start to the calling thread's handler, so they run after the current
     * click handler returns.
     */
    private static void SetService2() {
        AudioPlayerService.Song_id = "";
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Intent serviceIntent = null;
                try {
                    serviceIntent = new Intent(mContext, AudioPlayerService.class);
                    // Binds with the home screen's connection, so that connection, not this
                    // activity, receives the binder.
                    mContext.bindService(serviceIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);

                    // ExoPlayer's helper uses startForegroundService on Android 8.0 and later, and
                    // plain startService before that.
                    com.google.android.exoplayer2.util.Util.startForegroundService(mContext, serviceIntent);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }
    /**
     * Runs after album fetches, just before this activity finishes. Binding through the
     * application context keeps the binding from being tied to this soon-finished activity.
     */
    private void SetService() {

    AudioPlayerService.Song_id = "";

        // Posting defers the bind and start until the current Retrofit callback has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Intent serviceIntent = null;
                try {
                    serviceIntent = new Intent(getApplicationContext(), AudioPlayerService.class);
                    getApplicationContext().bindService(serviceIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);

                    com.google.android.exoplayer2.util.Util.startForegroundService(getApplicationContext(), serviceIntent);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Pauses the banner while the screen is not in front. The null check covers an onCreate
        // that failed before adView was found.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        if (adView != null) {
            // Resumes the banner that onPause paused.
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources. After this, the AdView must not be used.
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * This is the ServiceCallbacks hook that the bound service calls. It starts the first album of
     * the "more albums" row, and does nothing while loadedAlbums is still empty. For the "artists" type
     * only the preference is updated and no songs are fetched.
     */
    @Override
    public void playFirstAlbum() {
        if (MainActivity.loadedAlbums.isEmpty()) {
            return;
        }
        // The first loaded album becomes the stored album before any fetch, even for the "artists"
        // type.
        Util.setSharedPrefStringData(getApplicationContext(),"albumid",MainActivity.loadedAlbums.get(0).getAlbum_id());
        if (!Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("artists")) {
            // This fetches the album's songs, replaces the queue, and relaunches this screen, as
            // tapping the first row would.
            AlbumsnWithRetrofit(MainActivity.loadedAlbums.get(0).getAlbumname());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if it is not running. onServiceConnected then
        // registers this activity for playFirstAlbum callbacks.
        bindService(new Intent(this, AudioPlayerService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes onStart's binding, so the service no longer holds this activity.
        if (bound) {
            // The callback is cleared before unbinding, so the service no longer calls
            // playFirstAlbum on this stopped activity.
            myService.setCallbacks(null);
            unbindService(serviceConnection);
            bound = false;
        }
    }
    @Override
    public void addListener(OnScrubListener listener) {

    }

    @Override
    public void removeListener(OnScrubListener listener) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setKeyTimeIncrement(long time) {

    }

    @Override
    public void setKeyCountIncrement(int count) {

    }

    @Override
    public void setPosition(long position) {

    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {

    }

    @Override
    public void setDuration(long duration) {

    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {

    }

    @Override
    public long getPreferredUpdateDelay() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
}
