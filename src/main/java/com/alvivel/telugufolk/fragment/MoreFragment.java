/*
 * Shows a two-column grid of albums or singers for the section named by the "More" argument, and
 * starts playback of an album when one is tapped. onAttach stores the context first. onCreateView
 * then runs initViews, which empties the shared AppConstant.festivalAlbumList and wraps it in a
 * new adapter, before setRecyclerViewAlbumsInfo appends a prebuilt list to it and notifies that
 * adapter. An album tap stops the current ExoPlayer, records the selection in static flags,
 * fetches the album's songs with Retrofit and copies them into AudioPlayerService's static list.
 * It then shows the bottom player and starts and binds the service, whose binder lands in this
 * class's static fields.
 */
package com.alvivel.telugufolk.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.adapter.AlbumRecyclerAdapter;
import com.alvivel.telugufolk.adapter.SingerRecyclerAdapter;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves as the click listener for both adapter types, but initViews registers it
 * with only the adapter it creates, so only one of the two click methods is reached per view.
 */
public class MoreFragment extends Fragment implements AlbumRecyclerAdapter.ItemClickListener, SingerRecyclerAdapter.SingerAlbumClickListener {
    /**
     * Set by the static connection when AudioPlayerService binds, so every MoreFragment and any
     * other reader share the latest binder.
     */
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    /**
     * True from onServiceConnected until onServiceDisconnected, false before any bind.
     */
    public static boolean serviceBound;
    /**
     * moreText holds the "More" argument and picks both the adapter type in initViews and the
     * source list in setRecyclerViewAlbumsInfo.
     */
    private String searchText,moreText;
    private RecyclerView moreAlbumFragmentRecyclerView;
    private DisplayMetrics displaymetrics;
    private Context context;
    /**
     * Static and reassigned on each onCreateView, so it always points at the bar of the most
     * recently created view.
     */
    public static ProgressBar festivalLoadingProgressBar;

    /**
     * Created in initViews; its pause, resume and destroy calls follow the fragment's own
     * lifecycle below.
     */
    private AdView adView4;

    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * onAttach runs before onCreateView, so context is already set when initViews hands it to the
     * adapters and when the player service is later started with it.
     */
    @Override
    public void onAttach(Context context) { //Called when the fragment is first attached to its context.
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getArguments() returns null when no Bundle was set, and a missing "More" key leaves
        // moreText null; either way the equals calls below throw, so callers must always supply
        // this argument.
        moreText = getArguments().getString("More");
        System.out.println("tab more value :-" + moreText);
        View rootView = inflater.inflate(R.layout.more_fragment_layout, null);
        // initViews must run first: it clears the shared list and builds the adapter that
        // setRecyclerViewAlbumsInfo then fills and notifies. Reversed, the new items would be
        // wiped and the wrong adapter notified.
        initViews(rootView);
        setRecyclerViewAlbumsInfo();
        return rootView;
    }

    /**
     * Each known tab name copies its prebuilt AppConstant list onto the end of festivalAlbumList
     * and notifies the adapter viewing it; for example "Top Charts" appends topChartsList and
     * refreshes albumRecyclerAdapter. loggerText records which section is open.
     */
    private void setRecyclerViewAlbumsInfo() {

        if (moreText.equals("SearchFound")) {
            TeluguFolkHomeActivity.loggerText = "search";
            AppConstant.festivalAlbumList.addAll(AppConstant.searchList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Trending more")) {
            TeluguFolkHomeActivity.loggerText = "Home Trending more";
            AppConstant.festivalAlbumList.addAll(AppConstant.trendingList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("New Release")) {
            TeluguFolkHomeActivity.loggerText = "Home New Release";
            AppConstant.festivalAlbumList.addAll(AppConstant.newReleaseList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("New Release")) {
            TeluguFolkHomeActivity.loggerText = "Home New Release";
            AppConstant.festivalAlbumList.addAll(AppConstant.newReleaseList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Top Charts")) {
            TeluguFolkHomeActivity.loggerText = "Home Top Charts";
            AppConstant.festivalAlbumList.addAll(AppConstant.topChartsList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Artists")) {
            TeluguFolkHomeActivity.loggerText = "Home Artists";
            AppConstant.festivalAlbumList.addAll(AppConstant.artistsList);
            AppConstant.singerRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Moods")) {
            TeluguFolkHomeActivity.loggerText = "Home Moods";
            AppConstant.festivalAlbumList.addAll(AppConstant.moodsList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Oggu")) {
            TeluguFolkHomeActivity.loggerText = "Home Oggu";
            AppConstant.festivalAlbumList.addAll(AppConstant.ogguList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Bhakti")) {
            TeluguFolkHomeActivity.loggerText = "Home Bhakti";
            AppConstant.festivalAlbumList.addAll(AppConstant.bhaktiList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Hello Tunes")) {
            TeluguFolkHomeActivity.loggerText = "Home Hello Tunes";
            AppConstant.festivalAlbumList.addAll(AppConstant.helloTunesList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } //festivals
        else if (moreText.equals("Oggukathalu")) {
            TeluguFolkHomeActivity.loggerText = "Oggukathalu";
            final String url = "https://music.example/telugufolk/get_oggukatha_albums.php";
            System.out.println("tab festival :" + url);
        } else if (moreText.equals("Bathukamma")) {
            TeluguFolkHomeActivity.loggerText = "Bathukamma";
            final String url = "https://music.example/telugufolk/get_bathukama_albums.php";
            System.out.println("tab festival :" + url);
        } else if (moreText.equals("Comedy")) {
            TeluguFolkHomeActivity.loggerText = "Comedy";
            final String url = "https://music.example/telugufolk/get_comedy_albums.php";
            System.out.println("tab festival :" + url);
        } else if (moreText.equals("DJ")) {
            TeluguFolkHomeActivity.loggerText = "DJ";
            final String url = "https://music.example/telugufolk/get_dj_albums.php";
            System.out.println("tab festival :" + url);
        } else if (moreText.equals("Teenmar")) {
            TeluguFolkHomeActivity.loggerText = "Teenmar";
            final String url = "https://music.example/telugufolk/get_teenmar_albums.php";
            System.out.println("tab festival :" + url);
        } //musics
        else if (moreText.equals("Music Albums")) {
            TeluguFolkHomeActivity.loggerText = "Music Albums";
            AppConstant.festivalAlbumList.addAll(AppConstant.musicAlbumList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Music Playlist")) {
            TeluguFolkHomeActivity.loggerText = "Music Playlist";
            AppConstant.festivalAlbumList.addAll(AppConstant.musicPlaylistList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Music Artists")) {
            TeluguFolkHomeActivity.loggerText = "Music Artists";
            AppConstant.festivalAlbumList.addAll(AppConstant.musicArtistsList);
            AppConstant.singerRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Music NenuLocal")) {
            TeluguFolkHomeActivity.loggerText = "Music NenuLocal";
            AppConstant.festivalAlbumList.addAll(AppConstant.musicNenuLocalList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else if (moreText.equals("Music HelloTunes")) {
            TeluguFolkHomeActivity.loggerText = "Music HelloTunes";
            AppConstant.festivalAlbumList.addAll(AppConstant.musicHellotunesList);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
        } else {
            //general
            final String url = "https://music.example/telugufolk/get_festivals.php?festival=" + moreText;
            System.out.println("tab festival :" + url);
        }

    }

    /**
     * Reads the screen metrics once for the adapters, sets up the ad and a two-column grid, and
     * creates whichever adapter matches moreText over the shared list.
     */
    private void initViews(View rootView) {
        displaymetrics = new DisplayMetrics();
        // Fills displaymetrics with the current display's size and density; both adapters receive
        // this object.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        festivalLoadingProgressBar = (ProgressBar) rootView.findViewById(R.id.moreLoadingProgress);

        adView4=(AdView)rootView.findViewById(R.id.adView4);
        AdRequest adRequest=new AdRequest.Builder().build();
        // A fresh ad request is sent each time the view is created.
        adView4.loadAd(adRequest);

        moreAlbumFragmentRecyclerView  = (RecyclerView) rootView.findViewById(R.id.moreFragmentRecyclerView);
        moreAlbumFragmentRecyclerView .setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // dpToPx(0) returns 0, so every offset the decoration computes is 0 and the items touch; a
        // larger dp value would spread them evenly.
        moreAlbumFragmentRecyclerView .addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(0), true));
        // The list is static and shared with earlier MoreFragment views, so it is emptied before
        // the new adapter wraps it; otherwise the previous section's items would remain above the
        // new ones.
        AppConstant.festivalAlbumList.clear();

        // Only these two exact strings get the singer layout; any other value, including unknown
        // festival names, gets the album adapter.
        if (moreText.equals("Music Artists") || moreText.equals("Artists")) {
            //musicArtistsList
            AppConstant.singerRecyclerAdapter = new SingerRecyclerAdapter(context, AppConstant.festivalAlbumList, displaymetrics);
            AppConstant.singerRecyclerAdapter.notifyDataSetChanged();
            moreAlbumFragmentRecyclerView.setAdapter(AppConstant.singerRecyclerAdapter);
            Util.recyclerviewSlidingAnimation(AppConstant.singerRecyclerAdapter, moreAlbumFragmentRecyclerView, "left");
            // Routes taps on singer items to onSingerSongClick.
            AppConstant.singerRecyclerAdapter.setClickListener(this);

        } else {
            AppConstant.albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.festivalAlbumList, displaymetrics);
            AppConstant.albumRecyclerAdapter.notifyDataSetChanged();
            moreAlbumFragmentRecyclerView.setAdapter(AppConstant.albumRecyclerAdapter);
            Util.recyclerviewSlidingAnimation(AppConstant.albumRecyclerAdapter, moreAlbumFragmentRecyclerView, "left");
            // Routes taps on album items to onItemClick.
            AppConstant.albumRecyclerAdapter.setClickListener(this);
        }
    }

    //for registered songs on Clickedid position
    // 1)call media player
    // 2)push songinfo
    @Override
    public void onItemClick(View view, int position, ArrayList<MusicDao> songList) {


        // songList is the adapter's list and position indexes into it, so position must lie within
        // songList for the get below.
        if (!songList.isEmpty()) { // to avoid crashes

            // Playback of the previous album is paused, stopped and rewound before the new fetch
            // starts, so old audio does not keep playing while the request is in flight.
            if (SongService.exoPlayer!=null) {
                SongService.exoPlayer.setPlayWhenReady(false);
                SongService.exoPlayer.stop();
                SongService.exoPlayer.seekTo(0);
            }

            // This disables further clicks on the tapped view so repeated taps do not start more
            // fetches. A failed fetch enables it again.
            view.setClickable(false);
            // These flags mark an album selection, as opposed to a personal list, playlist or
            // singer; onSingerSongClick sets the same flags except isSingerClick.
            Util.isAlbumClick = true;
            Util.isNenuList = false;
            Util.isPlaylist = false;
            Util.isSingerClick = false;
            // ALBUM_NUMBER keeps the tapped index within songListContainer.
            AppConstant.ALBUM_NUMBER = position;

            // songListContainer is replaced, not appended to, so it always mirrors the list of the
            // latest tap.
            AppConstant.songListContainer.clear();
            AppConstant.songListContainer.addAll(songList);
            // The tapped item's intermediate album name is the key the server uses to return that
            // album's songs.
            AlbumsnWithRetrofit(songList.get(position).getAlbumNameIntermediate(), view);

        }

    }

    /**
     * Sends the request asynchronously; Retrofit on Android runs these callbacks on the main
     * thread, which is why they can touch views and show toasts directly. view is kept so a
     * failure can make it tappable again.
     */
    public void AlbumsnWithRetrofit(String album_name_intermediate, final View view) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer ", album_name_intermediate);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                // A response without a body makes body() return null. The resulting
                // NullPointerException is caught here and, as in onFailure, the user is asked to
                // try again and the tapped album can be tapped again.
                try {
                    // These static values feed the bottom player and the shared-preferences entry
                    // written after the loop.
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    MainActivity.albumname = response.body().getAlbum_name();
                    ArrayList<ReqAlbumSongs> reqAlbumSongs1 = new ArrayList<>();
                    reqAlbumSongs1.clear();
                    //Passing Collected response to AudioPlayer Service for playback
                    AudioPlayerService.reqAlbumSongs3.clear();
                    ArrayList<ReqAlbumSongs> reqAlbumSongs2 = response.body().getAlbumSongs();
                    // Only six fields are copied into each new ReqAlbumSongs, and any others keep
                    // their defaults. The bottom player is redrawn once per song, so the last
                    // song's music director is the one left showing. An album with no songs skips
                    // this loop, but the service is still started below.
                    for (int i = 0; i < reqAlbumSongs2.size(); i++) {
                        ReqAlbumSongs reqAlbumSongs4 = new ReqAlbumSongs();
                        reqAlbumSongs4.setSong_name(reqAlbumSongs2.get(i).getSong_name());
                        reqAlbumSongs4.setSong_id(reqAlbumSongs2.get(i).getSong_id());
                        reqAlbumSongs4.setSong_url_name(reqAlbumSongs2.get(i).getSong_url_name());
                        reqAlbumSongs4.setAlbum_cover_photo(reqAlbumSongs2.get(i).getAlbum_cover_photo());
                        reqAlbumSongs4.setAlbum_id(reqAlbumSongs2.get(i).getAlbum_id());
                        reqAlbumSongs4.setMusic_director(reqAlbumSongs2.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs4);
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl,
                                MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }
                    // The cover URL is saved under "artimage" so it can be read again after this
                    // callback returns.
                    Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    // The bottom player is shown even when the album had no songs and the loop
                    // drew nothing.
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // call intents
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Songs list size !!!!:", AudioPlayerService.reqAlbumSongs3.size() + "");
                            Intent playerIntent = new Intent(context, AudioPlayerService.class);
                            // ExoPlayer's helper calls startForegroundService on Android 8.0 and
                            // later and startService on older versions.
                            com.google.android.exoplayer2.util.Util.startForegroundService(context, playerIntent);
                            // BIND_AUTO_CREATE keeps the service alive while bound; the static
                            // connection stores the binder once the bind completes.
                            context.bindService(playerIntent, connection, Context.BIND_AUTO_CREATE);
                        }
                    });

                } catch (NullPointerException exc) {
                    exc.printStackTrace();
                    view.setClickable(true);
                    if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                // Re-enables the tapped view and shows the retry message only while the fragment
                // is still attached to an activity.
                view.setClickable(true);
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    //Callbacks
    public static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the service returns its own AudioPlayerServiceBinder from onBind;
            // the connection is static, so the binder is stored in MoreFragment's static field
            // rather than in any one instance.
            MoreFragment.binder = (AudioPlayerService.AudioPlayerServiceBinder) iBinder;
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The system calls this only when the service's connection is lost unexpectedly, so
            // binder keeps its old value and serviceBound is what marks it unusable.
            serviceBound = false;
        }
    };

    //for registered Singer songs on Clickedid position
    // 1)call media player
    // 2)push songinfo
    @Override
    public void onSingerSongClick(View view, int position, ArrayList<MusicDao> songList) {
        // Stops playback and records the selection exactly as onItemClick does, but with
        // isSingerClick set to true.
        if (!songList.isEmpty()) { // to avoid crashes

            if (SongService.exoPlayer!=null) {
                SongService.exoPlayer.setPlayWhenReady(false);
                SongService.exoPlayer.stop();
                SongService.exoPlayer.seekTo(0);
            }

            view.setClickable(false);
            Util.isAlbumClick = true;
            Util.isNenuList = false;
            Util.isPlaylist = false;
            Util.isSingerClick = true;
            AppConstant.ALBUM_NUMBER = position;

            AppConstant.songListContainer.clear();
            AppConstant.songListContainer.addAll(songList);
        }
    }

    /**
     * applyDimension multiplies dp by the screen density; for example 8 dp at density 2.0 gives
     * 16.0, rounded to 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getActivity().getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Divides a fixed spacing between the left and right sides of each cell so that every column
     * loses the same total width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Cells fill rows left to right, so the column is the remainder by spanCount; with 2
            // spans, position 5 lies in column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 10 and 2 spans, column 0 gets left 10 and right 5, and column 1
                // gets left 5 and right 10; integer division is used. Each cell thus loses 15 px,
                // and every gap is 10 px including the outer edges.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; gaps between later rows come from each
                // item's bottom spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 10 and 2 spans give column 0 left 0 and right 5, and
                // column 1 left 5 and right 0, so only the inner gap is 10 px.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row but the first gets top spacing, leaving the grid's top edge flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The null check covers the case where this method is called without initViews ever having
        // created the ad view.
        if (adView4 != null) adView4.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView4 != null) adView4.resume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView4 != null) adView4.destroy();
        super.onDestroy();
    }
}
