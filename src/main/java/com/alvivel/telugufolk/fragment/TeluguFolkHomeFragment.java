/*
 * Builds the home screen of a music app: an auto-advancing banner pager with dot indicators, a
 * vertical banner list, seven horizontal album rows and four banner ads. Album and banner data
 * live in static lists on AppConstant, so a recreated fragment reuses them and calls the network
 * (Volley) only for banner lists that are still empty. Tapping an album, singer or banner stops
 * the shared ExoPlayer, sets the Util mode flags, copies the row into
 * AppConstant.songListContainer, fetches that album's songs with Retrofit into
 * AudioPlayerService.reqAlbumSongs3, then starts and binds AudioPlayerService. The "more" labels
 * swap this fragment for a MoreFragment on the back stack.
 */
package com.alvivel.telugufolk.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.adapter.AlbumRecyclerAdapter;
import com.alvivel.telugufolk.adapter.BannersInVerticalScrollAdapter;
import com.alvivel.telugufolk.adapter.HomeViewPagerAdapter;
import com.alvivel.telugufolk.adapter.SingerRecyclerAdapter;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as the click listener for every album, singer and banner adapter it creates and for the
 * "more" labels, so all taps land in the handler methods below. It also implements
 * ViewPager.OnPageChangeListener, but the pager is given a separate anonymous listener in
 * viewPagerButtons, and the page methods of this class have empty bodies.
 */
public class TeluguFolkHomeFragment extends Fragment implements View.OnClickListener, AlbumRecyclerAdapter.ItemClickListener, SingerRecyclerAdapter.SingerAlbumClickListener, BannersInVerticalScrollAdapter.BannerListItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * The labels that initView finds are wired to onClick by registerEvent; each one opens a
     * MoreFragment for its row.
     */
    private TextView trendingMoreTextView, newReleaseMoreTextView, topChartsMoreTextView, artistsMoreTextView, moodsMoreTextView, bhaktiMoreTextView, ogguMoreTextView, helloTunesMoreTextView;
    /**
     * Horizontal album rows; each gets a layout manager and adapter from one of the set...Album
     * methods once initView has assigned it.
     */
    private RecyclerView trendingAlbumsRecyclerView, newReleaseAlbumsRecyclerView, topChartsAlbumsRecyclerView, artistsAlbumsRecyclerView, moodsAlbumsRecyclerView, bhaktiAlbumsRecyclerView, ogguAlbumsRecyclerView, helloTunesAlbumsRecyclerView;
    /**
     * Set in onAttach and used for adapters, Volley queues, ads and the service start and bind
     * calls; it is null until the fragment is attached.
     */
    private Context context;
    /**
     * The manager this fragment was added with, taken from getFragmentManager in initView; onClick
     * replaces the container through it.
     */
    private FragmentManager fragmentManager;
    /**
     * One Bundle reused for every "more" tap: onClick overwrites its "More" key and passes the
     * same object to each new MoreFragment.
     */
    private Bundle bundle;
    private ViewPager viewPager;
    /**
     * Drives the carousel auto-advance; setupDotBar replaces it on each call and onDestroy cancels
     * it.
     */
    private Timer timer;
    /**
     * Static, so it is shared by every instance of this fragment; each banner setup builds a new
     * one over AppConstant.homeBannerList.
     */
    private static HomeViewPagerAdapter homeViewPagerAdapter;
    /**
     * Holds one dot ImageView per banner page; its tag points at the dot currently drawn as
     * selected.
     */
    private LinearLayout vllDost;
    private RecyclerView bannerAlbumListRecyclerView;

    /**
     * Screen width in pixels, read in initView; the pager height is set to half of it, so a 1080
     * px wide screen gives a 540 px tall pager.
     */
    private int width;
    private NestedScrollView scrollView;
    private DisplayMetrics displaymetrics;
    private AdView adView, adView2, adView3, adView4;
    /**
     * Static so showInterstitial can reach it without an instance; it is null until
     * setTopChartsAlbum first runs, and each run replaces it with a freshly loading ad.
     */
    public static InterstitialAd mInterstitialAd;
    private BannersInVerticalScrollAdapter bannerAdapter;

    /**
     * Filled in by connection once bindService succeeds; serviceBound follows the connect and
     * disconnect callbacks.
     */
    private AudioPlayerService.AudioPlayerServiceBinder binder;
    private boolean serviceBound = false;

    /**
     * The single connection passed to bindService by all three song-fetch callbacks, so each bind
     * reports to the same binder and serviceBound fields.
     */
    private final ServiceConnection connection = new ServiceConnection() {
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
     * Builds the view in a fixed order: initView must run first because it assigns every view
     * field the later steps use; the pager and banner list are then filled from cache or the
     * network, and the rows are built last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, null);
        // When any of these six static lists is empty, getAlbumCategoryFromServer is called before
        // the views are built.
        if (AppConstant.trendingList.isEmpty() || AppConstant.newReleaseList.isEmpty() || AppConstant.topChartsList.isEmpty() || AppConstant.artistsList.isEmpty()
                || AppConstant.moodsList.isEmpty() || AppConstant.bhaktiList.isEmpty()) {
            getAlbumCategoryFromServer();
        }
        initView(view);
        // A cached banner list is shown at once; otherwise setImagesOverViewPager fetches it and
        // builds the adapter and dots when the response arrives.
        if (!AppConstant.homeBannerList.isEmpty()) {
            homeViewPagerAdapter = new HomeViewPagerAdapter(AppConstant.homeBannerList, context);
            homeViewPagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(homeViewPagerAdapter);
            setupDotBar(AppConstant.homeBannerList.size());
        } else {
            setImagesOverViewPager("https://api.example/folk/get_album_banner.php");
        }

        // bannerAdapter was already built over AppConstant.bannerList in initView, so the fetch
        // refills that list and notifies the adapter instead of creating a new one.
        if (AppConstant.bannerList.isEmpty()) {
            setImageOverBanner("https://api.example/folk/get_mix_banners.php");
        }

        // Registers the dot-updating page listener; it has no effect until setupDotBar has set the
        // tag on vllDost.
        viewPagerButtons();

        // Only four lists are checked here; when all hold data every row is built now, including
        // moods, bhakti and oggu, with whatever those lists hold.
        if (!AppConstant.trendingList.isEmpty() && !AppConstant.newReleaseList.isEmpty() && !AppConstant.topChartsList.isEmpty() && !AppConstant.artistsList.isEmpty()) {
            setNewReleaseAlbum();
            setMoodsAlbum();
            setBhaktiAlbum();
            setOgguAlbum();
            setTopChartsAlbum();
            setArtistsAlbum();
            setTrendingAlbums();
        } else {
            // Otherwise the rows are built once, 1000 ms later on the main thread, from whatever
            // the lists hold by then; there is no second check or retry.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNewReleaseAlbum();
                    setMoodsAlbum();
                    setOgguAlbum();
                    setBhaktiAlbum();
                    setTopChartsAlbum();
                    setArtistsAlbum();
                    setTrendingAlbums();
                }
            }, 1000);
        }

        // Must follow initView, which finds the labels this wires up.
        registerEvent();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pauses every banner ad and drops the interstitial's listener while the fragment is not in
     * front; onResume resumes the ads but does not set a listener back.
     */
    @Override
    public void onPause() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
        }
        if (adView != null) {
            adView.pause();
        }
        if (adView2 != null) {
            adView2.pause();
        }
        if (adView3 != null) {
            adView3.pause();
        }
        if (adView4 != null) {
            adView4.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the four banner ads paused in onPause, before the superclass call.
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        if (adView2 != null) {
            adView2.resume();
        }
        if (adView3 != null) {
            adView3.resume();
        }
        if (adView4 != null) {
            adView4.resume();
        }
        super.onResume();
    }

    /**
     * Destroys the banner ads and cancels the carousel Timer, so its background thread stops
     * posting page changes for a pager that is going away.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (adView2 != null) {
            adView2.destroy();
        }
        if (adView3 != null) {
            adView3.destroy();
        }
        if (adView4 != null) {
            adView4.destroy();
        }
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Builds the artists row with SingerRecyclerAdapter, whose taps come back to
     * onSingerSongClick. If building the adapter throws, the error is printed and the row is left
     * without an adapter. The static loggerText on TeluguFolkHomeActivity is overwritten with this
     * row's label.
     */
    private void setArtistsAlbum() {
        System.out.println("home artist album");
        TeluguFolkHomeActivity.loggerText = "Home artist album";
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        artistsAlbumsRecyclerView.setLayoutManager(horizontalLayoutManager);
        SingerRecyclerAdapter singerRecyclerAdapter = null;
        try {
            singerRecyclerAdapter = new SingerRecyclerAdapter(context, AppConstant.artistsList, displaymetrics);
            singerRecyclerAdapter.notifyDataSetChanged();
            artistsAlbumsRecyclerView.setAdapter(singerRecyclerAdapter);
            singerRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the top charts row like the other album rows, then creates and starts loading a new
     * interstitial ad, replacing the static mInterstitialAd. Since onCreateView calls this once
     * per view creation, each new home view loads a fresh interstitial.
     */
    private void setTopChartsAlbum() {
        System.out.println("home top charts");
        TeluguFolkHomeActivity.loggerText = "Home Top Charts";
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topChartsAlbumsRecyclerView.setLayoutManager(horizontalLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.topChartsList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            topChartsAlbumsRecyclerView.setAdapter(albumRecyclerAdapter);
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

    }

    /**
     * Shows the interstitial three minutes (180000 ms) after the call, but only if it was already
     * loaded at call time; the load state is not checked again when the delay ends.
     * mInterstitialAd must be non-null, so setTopChartsAlbum has to have run first.
     */
    public static void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                }
            }, 180000);
        }
    }


    /**
     * Builds the new release row over AppConstant.newReleaseList; its taps go to onItemClick.
     */
    private void setNewReleaseAlbum() {
        System.out.println("home new release");
        TeluguFolkHomeActivity.loggerText = "Home New Release";
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        newReleaseAlbumsRecyclerView.setLayoutManager(horizontalLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.newReleaseList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            newReleaseAlbumsRecyclerView.setAdapter(albumRecyclerAdapter);
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the moods row from AppConstant.moodsList in the same way; its taps go to onItemClick.
     */
    private void setMoodsAlbum() {
        System.out.println("home moods");
        TeluguFolkHomeActivity.loggerText = "Home Moods";
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        moodsAlbumsRecyclerView.setLayoutManager(horizontalLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.moodsList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            moodsAlbumsRecyclerView.setAdapter(albumRecyclerAdapter);
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the bhakti row over AppConstant.bhaktiList.
     */
    private void setBhaktiAlbum() {
        System.out.println("home bhakti");
        TeluguFolkHomeActivity.loggerText = "Home Bhakti";
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        bhaktiAlbumsRecyclerView.setLayoutManager(horizontalLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.bhaktiList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            bhaktiAlbumsRecyclerView.setAdapter(albumRecyclerAdapter);
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the oggu row over AppConstant.ogguList, a list that onCreateView does not
     * check before building.
     */
    private void setOgguAlbum() {
        System.out.println("home oggu");
        TeluguFolkHomeActivity.loggerText = "Home Oggu";
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        ogguAlbumsRecyclerView.setLayoutManager(horizontalLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.ogguList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            ogguAlbumsRecyclerView.setAdapter(albumRecyclerAdapter);
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the trending row; unlike the other rows the adapter is wrapped in
     * ScaleInAnimationAdapter, so items scale in as they are bound. The click listener is still
     * set on the inner AlbumRecyclerAdapter, which is what reports taps to onItemClick.
     */
    private void setTrendingAlbums() {
        System.out.println("home trending album");
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        trendingAlbumsRecyclerView.setLayoutManager(horizontalLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.trendingList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            ScaleInAnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(albumRecyclerAdapter);
            trendingAlbumsRecyclerView.setAdapter(animatedAdapter);
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes taps on the seven "more" labels to onClick.
     */
    private void registerEvent() {
        trendingMoreTextView.setOnClickListener(this);
        newReleaseMoreTextView.setOnClickListener(this);
        topChartsMoreTextView.setOnClickListener(this);
        artistsMoreTextView.setOnClickListener(this);
        moodsMoreTextView.setOnClickListener(this);
        bhaktiMoreTextView.setOnClickListener(this);
        ogguMoreTextView.setOnClickListener(this);
    }

    /**
     * Finds and sizes the views, loads the ads and sets up the vertical banner list. It reads
     * display metrics through getActivity, so the fragment must already be attached to an
     * activity.
     */
    private void initView(View view) {


        scrollView = (NestedScrollView) view.findViewById(R.id.scrolllist);

        scrollView.post(new Runnable() {
            @Override
            public void run() {

            }
        });


        // The same displaymetrics object is handed to every row adapter, which receive the screen
        // size through it.
        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        bundle = new Bundle();
        fragmentManager = getFragmentManager();
        viewPager = view.findViewById(R.id.homeViewPager);
        // Gives a 2:1 banner area: the height is half the screen width.
        viewPager.getLayoutParams().height = width / 2;
        vllDost = view.findViewById(R.id.vDots);
        trendingMoreTextView = view.findViewById(R.id.trendingMore);
        newReleaseMoreTextView = view.findViewById(R.id.newReleaseMore);
        topChartsMoreTextView = view.findViewById(R.id.topChartMore);
        artistsMoreTextView = view.findViewById(R.id.artiststMore);
        moodsMoreTextView = view.findViewById(R.id.moodsMore);
        bhaktiMoreTextView = view.findViewById(R.id.bhaktiMore);
        ogguMoreTextView = view.findViewById(R.id.ogguMore);
        trendingAlbumsRecyclerView = view.findViewById(R.id.trendingAlbums);
        newReleaseAlbumsRecyclerView = view.findViewById(R.id.newReleaseAlbums);
        moodsAlbumsRecyclerView = view.findViewById(R.id.moodsAlbums);
        ogguAlbumsRecyclerView = view.findViewById(R.id.ogguAlbums);
        bhaktiAlbumsRecyclerView = view.findViewById(R.id.bhaktiAlbums);
        topChartsAlbumsRecyclerView = view.findViewById(R.id.topChartsAlbums);
        artistsAlbumsRecyclerView = view.findViewById(R.id.artistsAlbums);

        adView = view.findViewById(R.id.adView);
        adView2 = view.findViewById(R.id.adView2);
        adView3 = view.findViewById(R.id.adView3);
        adView4 = view.findViewById(R.id.adView4);

        // Each banner ad gets its own request, so all four start loading as soon as the view is
        // built.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest2 = new AdRequest.Builder().build();
        AdRequest adRequest3 = new AdRequest.Builder().build();
        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView2.loadAd(adRequest2);
        adView3.loadAd(adRequest3);
        adView4.loadAd(adRequest4);


        bannerAlbumListRecyclerView = view.findViewById(R.id.rv_banner_album_list);
        // A LinearLayoutManager built with only a context lays items out vertically, which gives
        // the vertical banner list.
        bannerAlbumListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Built over AppConstant.bannerList even while that list is still empty;
        // setImageOverBanner later fills it and notifies this adapter. Taps go to
        // onBannerItemClick.
        bannerAdapter = new BannersInVerticalScrollAdapter(context, AppConstant.bannerList, displaymetrics);
        bannerAlbumListRecyclerView.setAdapter(bannerAdapter);
        bannerAdapter.setClickListener(this);
    }

    /**
     * Fetches the carousel banners with a GET on a new Volley queue and, on a response, rebuilds
     * the pager adapter and dots. Volley delivers the response on the main thread, so the views
     * are updated directly in the listener.
     */
    private void setImagesOverViewPager(String url) {
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Log.d("Pager response :", "" + response);
                            // The list is cleared before parsing, so a parse that fails partway
                            // keeps only the entries read so far: five albums with the third
                            // lacking "type" leave two entries and two pages, since getString
                            // throws on a missing key before the third is added.
                            AppConstant.homeBannerList.clear();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Each element of the "albums" array must hold all seven keys read
                                // below as strings; the "albumname" value becomes the intermediate
                                // album name later sent with the song request.
                                JSONArray jsonArray = jsonObject.getJSONArray("albums");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MusicDao musicDao = new MusicDao();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    musicDao.setName(jsonObject1.getString("album_name"));
                                    musicDao.setImage(jsonObject1.getString("album_cover_photo"));
                                    musicDao.setAlbumId(jsonObject1.getString("album_id"));
                                    musicDao.setType(jsonObject1.getString("type"));
                                    musicDao.setBannerImage(jsonObject1.getString("album_cover_photo_2"));
                                    musicDao.setAlbumNameIntermediate(jsonObject1.getString("albumname"));
                                    musicDao.setLanguage(jsonObject1.getString("language"));

                                    AppConstant.homeBannerList.add(musicDao);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Runs after the try even when parsing failed, so the pager and the
                            // dot count always match the list as it now stands.
                            homeViewPagerAdapter = new HomeViewPagerAdapter(AppConstant.homeBannerList, context);
                            homeViewPagerAdapter.notifyDataSetChanged();
                            viewPager.setAdapter(homeViewPagerAdapter);
                            setupDotBar(AppConstant.homeBannerList.size());
                        }
                    }
                }
                , new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }));
    }

    /**
     * Draws one dot per banner page, the first as selected, and restarts the auto-advance timer
     * for that page count. The 15 by 15 px params given to addView replace the 5 by 5 px params
     * set on each dot, so the dots end up 15 px square with 2 px side margins.
     */
    private void setupDotBar(final Integer length) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
        layoutParams.setMargins(2, 0, 2, 0);
        // Clearing first keeps repeated calls, such as a cached list followed by a fetch, from
        // stacking extra dots.
        vllDost.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView ivDot = new ImageView(context);
            ivDot.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            ivDot.setImageResource(i == 0 ? R.drawable.check_f : R.drawable.check);
            ivDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllDost.addView(ivDot, layoutParams);
            if (i == 0) {
                // The first dot is stored as the tag so the page listener in viewPagerButtons
                // knows which dot to clear on the next page change.
                vllDost.setTag(ivDot);
            }
        }
        try {
            // Each call to this method replaces the Timer of the call before, and onDestroy cancels
            // the last. It first fires after 5000 ms and then every 5000 ms, on the Timer's
            // background thread.
            if (timer != null) timer.cancel();
            timer = new Timer();
            // The Timer thread may not touch views, so each tick posts the page change to the main
            // looper.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Advances one page and wraps after the last: with length 4, page
                                // 3 goes to 0 and page 1 goes to 2. length is the page count
                                // captured when this method ran, not the adapter's current count.
                                Integer position = viewPager.getCurrentItem() == length - 1 ? 0 : viewPager.getCurrentItem() + 1;
                                // This change fires onPageSelected, so the selected dot moves
                                // along with the timed scroll.
                                viewPager.setCurrentItem(position, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }

            }, 5000, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener that moves the selected dot as pages change, whether by swipe or by
     * the timer. setOnPageChangeListener holds a single listener, so this replaces any set before
     * it.
     */
    public void viewPagerButtons() {

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The tag is null until setupDotBar has run, so page changes before the dots exist
                // are ignored.
                if (vllDost != null && vllDost.getTag() != null) {
                    ((ImageView) vllDost.getTag()).setImageResource(R.drawable.check);
                    ((ImageView) vllDost.getChildAt(i)).setImageResource(R.drawable.check_f);
                    vllDost.setTag(vllDost.getChildAt(i));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Opens the full list for the tapped row: the label turns white, the row's category is written
     * to the shared bundle under "More", and a new MoreFragment replaces the content of
     * frameLauoutContainer. addToBackStack(null) lets Back return to this home fragment. Ids not
     * listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trendingMore:
                trendingMoreTextView.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Trending more");
                MoreFragment moreFragment = new MoreFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment").addToBackStack(null).commit();
                break;
            case R.id.newReleaseMore:
                newReleaseMoreTextView.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "New Release");
                MoreFragment moreFragment2 = new MoreFragment();
                moreFragment2.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment2, "MoreFragment").addToBackStack(null).commit();
                break;
            case R.id.topChartMore:
                topChartsMoreTextView.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Top Charts");
                MoreFragment moreFragment3 = new MoreFragment();
                moreFragment3.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment3, "MoreFragment").addToBackStack(null).commit();
                break;
            case R.id.artiststMore:
                artistsMoreTextView.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Artists");
                MoreFragment moreFragment4 = new MoreFragment();
                moreFragment4.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment4, "MoreFragment").addToBackStack(null).commit();
                break;
            case R.id.moodsMore:
                moodsMoreTextView.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Moods");
                MoreFragment moreFragment5 = new MoreFragment();
                moreFragment5.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment5, "MoreFragment").addToBackStack(null).commit();
                break;
            case R.id.bhaktiMore:
                bhaktiMoreTextView.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Bhakti");
                MoreFragment moreFragment6 = new MoreFragment();
                moreFragment6.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment6, "MoreFragment").addToBackStack(null).commit();
                break;
            case R.id.ogguMore:
                ogguMoreTextView.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Oggu");
                MoreFragment moreFragment7 = new MoreFragment();
                moreFragment7.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment7, "MoreFragment").addToBackStack(null).commit();
                break;
            default:
                break;
        }
    }

    /**
     * Album tap from any AlbumRecyclerAdapter row. An empty list is ignored; otherwise playback is
     * stopped and rewound, isAlbumClick is the only mode flag left true, the whole row becomes
     * AppConstant.songListContainer with ALBUM_NUMBER at the tapped position, and the tapped
     * album's songs are requested.
     */
    @Override
    public void onItemClick(View view, int position, ArrayList<MusicDao> musicList) {

        if (!musicList.isEmpty()) {

            if (SongService.exoPlayer != null) {
                SongService.exoPlayer.setPlayWhenReady(false);
                SongService.exoPlayer.stop();
                SongService.exoPlayer.seekTo(0L);
            }
            Util.isAlbumClick = true;
            Util.isNenuList = false;
            Util.isPlaylist = false;
            Util.isSingerClick = false;
            Util.isBannerClick = false;

            AppConstant.ALBUM_NUMBER = position;
            AppConstant.songListContainer.clear();
            AppConstant.songListContainer.addAll(musicList);
            // For example, tapping the third card sets ALBUM_NUMBER to 2 and requests songs by the
            // intermediate name of musicList.get(2).
            AlbumsnWithRetrofit( musicList.get(position).getAlbumNameIntermediate());
        }

    }

    /**
     * Fetches one album's songs asynchronously and hands them to AudioPlayerService. The cover
     * image is taken from the album itself, then reqAlbumSongs3 is cleared and refilled with a new
     * object per song carrying its name, url name, cover, album id and director, and only after
     * that is the service started and bound.
     */
    public void AlbumsnWithRetrofit(String albumName) {

        String token = "Bearer ";

        ApiUtils.getbookmydriverService().GetSongs( token,  albumName).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, retrofit2.Response<AlbumModel> response) {


                // A null body or null song list throws a NullPointerException that is printed and
                // swallowed; if the song list is the null part, imageurl has already changed and
                // reqAlbumSongs3 has already been emptied, and the service is not started.
                try {

                    MainActivity.imageurl =(response.body().getAlbum_cover_photo());

                    ArrayList<ReqAlbumSongs> dis3 = new ArrayList<>();
                    dis3.clear();

                    // The shared service list is emptied before refilling, so songs from a
                    // previous album do not mix with the new ones.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> reqAlbumSongs = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSongs.size(); i++) {

                        ReqAlbumSongs reqAlbumSongs1 = new ReqAlbumSongs();
                        reqAlbumSongs1.setSong_name(reqAlbumSongs.get(i).getSong_name());
                        reqAlbumSongs1.setSong_url_name(reqAlbumSongs.get(i).getSong_url_name());
                        reqAlbumSongs1.setAlbum_cover_photo(reqAlbumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs1.setAlbum_id(reqAlbumSongs.get(i).getAlbum_id());
                        reqAlbumSongs1.setMusic_director(reqAlbumSongs.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs1);

                    }

                    // new Handler() binds to the calling thread's looper; Retrofit on Android
                    // delivers callbacks on the main thread, so the service start runs there after
                    // this callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("Songs list size !!!!:", "" + AudioPlayerService.reqAlbumSongs3.size());

                            Intent intent = new Intent(context, AudioPlayerService.class);
                            // ExoPlayer's helper calls startForegroundService on API 26 and above
                            // and startService below it; the bind then creates the service if
                            // needed and reports through connection.
                            com.google.android.exoplayer2.util.Util.startForegroundService(context, intent);
                            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                        }
                    });


                } catch (NullPointerException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                // Failures only show a toast, and only while the fragment is attached to an
                // activity.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Same flow as AlbumsnWithRetrofit but through the banner songs request, which also receives
     * "banners" as an argument. The cover for MainActivity.imageurl is taken from the first
     * returned song rather than from the album.
     */
    public void BannerAlbumsnWithRetrofit(String albumName) {

        String token = "Bearer ";

        ApiUtils.getbookmydriverService().GetBannerSongs( token, "banners",  albumName).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, retrofit2.Response<AlbumModel> response) {


                try {


                    ArrayList<ReqAlbumSongs> dis3 = new ArrayList<>();
                    dis3.clear();

                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> reqAlbumSongs = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSongs.size(); i++) {

                        ReqAlbumSongs reqAlbumSongs1 = new ReqAlbumSongs();
                        reqAlbumSongs1.setSong_name(reqAlbumSongs.get(i).getSong_name());
                        reqAlbumSongs1.setSong_url_name(reqAlbumSongs.get(i).getSong_url_name());
                        reqAlbumSongs1.setAlbum_cover_photo(reqAlbumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs1.setAlbum_id(reqAlbumSongs.get(i).getAlbum_id());
                        reqAlbumSongs1.setMusic_director(reqAlbumSongs.get(i).getMusic_director());
                        reqAlbumSongs1.setAlbum_cover_photo(reqAlbumSongs.get(i).getAlbum_cover_photo());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs1);

                    }

                    // An empty song list makes get(0) throw, which the generic catch prints;
                    // reqAlbumSongs3 is then left empty and the service is not started.
                    MainActivity.imageurl = AudioPlayerService.reqAlbumSongs3.get(0).getAlbum_cover_photo();

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("Songs list size !!!!:", "" + AudioPlayerService.reqAlbumSongs3.size());

                            Intent intent = new Intent(context, AudioPlayerService.class);
                            com.google.android.exoplayer2.util.Util.startForegroundService(context, intent);
                            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                        }
                    });


                } catch (NullPointerException e) {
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

    /**
     * Singer tap from the artists row: the same steps as onItemClick, but isSingerClick is the
     * only mode flag set true and the songs come from the singer request.
     */
    @Override
    public void onSingerSongClick(View view, int position, ArrayList<MusicDao> musicList) {

        if (!musicList.isEmpty()) {

            if (SongService.exoPlayer != null) {
                SongService.exoPlayer.setPlayWhenReady(false);
                SongService.exoPlayer.stop();
                SongService.exoPlayer.seekTo(0L);
            }
            Util.isAlbumClick = false;
            Util.isNenuList = false;
            Util.isPlaylist = false;
            Util.isSingerClick = true;
            Util.isBannerClick = false;

            AppConstant.ALBUM_NUMBER = position;
            AppConstant.songListContainer.clear();
            AppConstant.songListContainer.addAll(musicList);

            ArtistsAlbumsnWithRetrofit(musicList.get(position).getAlbumNameIntermediate());
        }

    }

    /**
     * Same flow as BannerAlbumsnWithRetrofit through the singer songs request; imageurl comes from
     * the first song, so an empty result stops before the service is started.
     */
    public void ArtistsAlbumsnWithRetrofit(String albumName) {

        String token = "Bearer ";

        ApiUtils.getbookmydriverService().GetsingerSongs( token,  albumName).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, retrofit2.Response<AlbumModel> response) {


                try {


                    String albumLanguage = response.body().getLanguage();


                    ArrayList<ReqAlbumSongs> dis3 = new ArrayList<>();
                    dis3.clear();

                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> reqAlbumSongs = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSongs.size(); i++) {

                        ReqAlbumSongs reqAlbumSongs1 = new ReqAlbumSongs();
                        reqAlbumSongs1.setSong_name(reqAlbumSongs.get(i).getSong_name());
                        reqAlbumSongs1.setSong_url_name(reqAlbumSongs.get(i).getSong_url_name());
                        reqAlbumSongs1.setAlbum_cover_photo(reqAlbumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs1.setAlbum_id(reqAlbumSongs.get(i).getAlbum_id());
                        reqAlbumSongs1.setMusic_director(reqAlbumSongs.get(i).getMusic_director());
                        reqAlbumSongs1.setAlbum_cover_photo(reqAlbumSongs.get(i).getAlbum_cover_photo());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs1);

                    }

                    MainActivity.imageurl = AudioPlayerService.reqAlbumSongs3.get(0).getAlbum_cover_photo();

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("Songs list size !!!!:", "" + AudioPlayerService.reqAlbumSongs3.size());

                            Intent intent = new Intent(context, AudioPlayerService.class);
                            com.google.android.exoplayer2.util.Util.startForegroundService(context, intent);
                            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                        }
                    });


                } catch (NullPointerException e) {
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


    /**
     * Banner tap from the vertical banner list: the same steps as onItemClick, with isBannerClick
     * and isSingerClick both set true and the other three flags false, and the songs fetched
     * through BannerAlbumsnWithRetrofit.
     */
    @Override
    public void onBannerItemClick(View view, int position, ArrayList<MusicDao> musicList) {
        if (!musicList.isEmpty()) {

            if (SongService.exoPlayer != null) {
                SongService.exoPlayer.setPlayWhenReady(false);
                SongService.exoPlayer.stop();
                SongService.exoPlayer.seekTo(0L);
            }
            Util.isAlbumClick = false;
            Util.isNenuList = false;
            Util.isPlaylist = false;
            Util.isBannerClick = true;

            Util.isSingerClick = true;

            AppConstant.ALBUM_NUMBER = position;
            AppConstant.songListContainer.clear();
            AppConstant.songListContainer.addAll(musicList);

            BannerAlbumsnWithRetrofit(musicList.get(position).getAlbumNameIntermediate());

        }
    }

    /**
     * Fetches the mixed banner list for the vertical list and refills AppConstant.bannerList in
     * place. The element format matches the carousel response, except that the "title" key, not
     * "type", goes into the MusicDao type.
     */
    private void setImageOverBanner(String url) {
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Log.d("banner response :", "" + response);
                            System.out.println("banner response :" + response);
                            AppConstant.bannerList.clear();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("albums");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MusicDao musicDao = new MusicDao();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    musicDao.setName(jsonObject1.getString("album_name"));
                                    musicDao.setImage(jsonObject1.getString("album_cover_photo"));
                                    musicDao.setBannerImage(jsonObject1.getString("album_cover_photo_2"));
                                    musicDao.setAlbumId(jsonObject1.getString("album_id"));
                                    musicDao.setType(jsonObject1.getString("title"));
                                    musicDao.setAlbumNameIntermediate(jsonObject1.getString("albumname"));
                                    musicDao.setLanguage(jsonObject1.getString("language"));
                                    AppConstant.bannerList.add(musicDao);
                                }
                                System.out.println("banner array response :" + AppConstant.bannerList);
                                // The notification sits inside the try, so when parsing throws,
                                // the adapter is not told that the list was cleared or shortened.
                                bannerAdapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                , new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }));
    }

    /**
     * Bodies required by ViewPager.OnPageChangeListener; paging is handled by the listener set in
     * viewPagerButtons.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void getAlbumCategoryFromServer() {
    }

}
