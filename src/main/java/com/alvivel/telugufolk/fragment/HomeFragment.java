/*
 * Builds the home screen of a music app: nine horizontal album rows, a self-advancing banner
 * slider, three fixed banner images, five banner ads and one interstitial ad. onCreateView wires
 * the views, then starts eleven asynchronous Retrofit requests. Each callback copies the returned
 * albums into new MusicDao objects, appends them to the shared MainActivity.loadedAlbums list and
 * hands them to that row's adapter. Tapping an album stores "albumid" and "type" in shared
 * preferences and calls one of four song loaders. The loaders refill
 * AudioPlayerService.reqAlbumSongs3, update the static player fields in MainActivity and the
 * bottom player, and bind and start AudioPlayerService through SetService.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.alvivel.telugufolk.utility.Util;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The album adapters and the slider adapter are inner classes, not static ones, so their click
 * handlers can call getActivity, getContext and the fragment's song loaders directly. Every row
 * callback builds a fresh adapter instead of updating an existing one.
 */
public class HomeFragment extends Fragment {

    /**
     * Hosts the banner slider. Its height is set to half the screen width in onCreateView, and its
     * current page is advanced by the timer started in setImagesOverViewPager.
     */
    ViewPager viewPager;
    private LinearLayout vllDost;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One RecyclerView per home section. Each gets its own horizontal layout manager and, once
     * that section's request succeeds, its own adapter.
     */
    private RecyclerView newReleaseAlbumsRecyclerview, moodsAlbumsRecyclerview, trendingAlbums, topChartsAlbums, artistsAlbums,
            bhaktiAlbums, djAlbums, comedyAlbums, ogguAlbums;
    /**
     * A separate manager for each list, because a LayoutManager can be attached to only one
     * RecyclerView at a time. Reusing one instance across lists would make setLayoutManager throw.
     */
    private RecyclerView.LayoutManager layoutManager, layoutManager2, layoutManager3, layoutManager4, layoutManager5, layoutManager6,
            layoutManager7, layoutManager8, layoutManager9;
    /**
     * Banner ad views for the current view. Because the instance is retained, they survive into
     * the next onCreateView, which destroys them before looking up the new ones.
     */
    private AdView adView;
    private AdView adView2;
    private AdView adView3;
    private AdView adView4;
    private AdView adView5;
    /**
     * Held as a field so that a later banner response, or onDestroy, can cancel the running timer.
     * A timer left running keeps posting page changes to the pager.
     */
    private Timer swipeTimer;
    SliderAdapter homeViewPagerAdapter;
    /**
     * Written by four row callbacks (oggu, new release, comedy, DJ), so after loading it holds the
     * raw response list of whichever of those four finished last. The other rows declare a local
     * with the same name that shadows this field.
     */
    ArrayList<MusicDao> ReleaseAlbums;
    AlbumsRecyclerAdapter adapter;
    MoodsAlbumsRecyclerAdapter moodsadapter;
    TrendingAlbumsRecyclerAdapter trendingadapter;
    TopAlbumsRecyclerAdapter topadapter;
    BhaktiAlbumsRecyclerAdapter bhaktiadapter;
    DJAlbumsRecyclerAdapter djadapter;
    ComedyAlbumsRecyclerAdapter comedyadapter;
    OgguAlbumsRecyclerAdapter ogguadapter;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    public static boolean serviceBound = false;
    /**
     * Captured in onAttach and never cleared. It is passed to every row adapter and used by the
     * failure toast in AlbumsnWithRetrofit.
     */
    private Context context;

    /**
     * Becomes true only after the moods row has been built from a response. The retained instance
     * keeps it true across recreated views.
     */
    boolean isMoodSelected = false;
    /**
     * Read by the slider's auto-advance runnable at every tick, so replacing this list changes the
     * wrap-around point used by the next tick.
     */
    ArrayList<MusicDao> slideralbums;
    ImageView banner_image_1, banner_image_2, banner_image_3;
    TextView banner_title_1, banner_title_2, banner_title_3;

    /**
     * Screen width in pixels, read in onCreateView. The slider height is derived from it.
     */
    int width;
    /**
     * Kept as a field because the banner callback reads heightPixels and widthPixels later, after
     * onCreateView has returned.
     */
    DisplayMetrics displaymetrics;
    /**
     * Static because the static showInterstitial reads it. Each onCreateView replaces it with a
     * newly created and loading ad.
     */
    private static InterstitialAd mInterstitialAd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes. onCreate runs once per
        // instance, but onCreateView runs again for each new view, which is why fields such as the
        // ad views and swipeTimer can still hold values from an earlier view.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        newReleaseAlbumsRecyclerview = (RecyclerView) view.findViewById(R.id.newReleaseAlbums);
        moodsAlbumsRecyclerview = (RecyclerView) view.findViewById(R.id.moodsAlbums);
        trendingAlbums = (RecyclerView) view.findViewById(R.id.trendingAlbums);
        topChartsAlbums = (RecyclerView) view.findViewById(R.id.topChartsAlbums);
        artistsAlbums = (RecyclerView) view.findViewById(R.id.artistsAlbums);
        bhaktiAlbums = (RecyclerView) view.findViewById(R.id.bhaktiAlbums);
        djAlbums = (RecyclerView) view.findViewById(R.id.djAlbums);
        comedyAlbums = (RecyclerView) view.findViewById(R.id.comedyAlbums);
        ogguAlbums = (RecyclerView) view.findViewById(R.id.ogguAlbums);

        viewPager = view.findViewById(R.id.homeViewPager);
        banner_title_1 = (TextView) view.findViewById(R.id.banner_title_1);
        banner_title_2 = (TextView) view.findViewById(R.id.banner_title_2);
        banner_title_3 = (TextView) view.findViewById(R.id.banner_title_3);
        banner_image_1 = (ImageView) view.findViewById(R.id.banner_image_1);
        banner_image_2 = (ImageView) view.findViewById(R.id.banner_image_2);
        banner_image_3 = (ImageView) view.findViewById(R.id.banner_image_3);

        // Horizontal and not reversed: item 0 sits at the left edge of each row.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager7 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager8 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager9 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        newReleaseAlbumsRecyclerview.setLayoutManager(layoutManager);
        moodsAlbumsRecyclerview.setLayoutManager(layoutManager2);
        trendingAlbums.setLayoutManager(layoutManager3);
        topChartsAlbums.setLayoutManager(layoutManager4);
        artistsAlbums.setLayoutManager(layoutManager5);
        bhaktiAlbums.setLayoutManager(layoutManager6);
        djAlbums.setLayoutManager(layoutManager7);
        comedyAlbums.setLayoutManager(layoutManager8);
        ogguAlbums.setLayoutManager(layoutManager9);


        displaymetrics = new DisplayMetrics();
        // Fills displaymetrics from the activity's default display, so the sizes below are
        // whole-screen pixels, not the size of the fragment's container.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;

        TextView newReleaseMore = (TextView) view.findViewById(R.id.newReleaseMore);
        TextView moodsMore = (TextView) view.findViewById(R.id.moodsMore);
        TextView trendingMore = (TextView) view.findViewById(R.id.trendingMore);
        TextView topChartsMore = (TextView) view.findViewById(R.id.topChartMore);
        TextView artistsMore = (TextView) view.findViewById(R.id.artiststMore);
        TextView bhaktiMore = (TextView) view.findViewById(R.id.bhaktiMore);
        TextView djMore = (TextView) view.findViewById(R.id.djMore);
        TextView comedyMore = (TextView) view.findViewById(R.id.comedyMore);
        TextView ogguMore = (TextView) view.findViewById(R.id.ogguMore);

        // A retained instance still holds the ad views of its last view.
        if (adView != null) {
            adView.destroy();
            adView2.destroy();
            adView3.destroy();
            adView4.destroy();
            adView5.destroy();
        }
        adView = (AdView) view.findViewById(R.id.adView);
        adView2 = (AdView) view.findViewById(R.id.adView2);
        adView3 = (AdView) view.findViewById(R.id.adView3);
        adView4 = (AdView) view.findViewById(R.id.adView4);
        adView5 = (AdView) view.findViewById(R.id.adView5);

        // Reset before any request starts, so every row callback appends to a fresh list instead
        // of one left from the previous view. Entries follow the order in which responses arrive,
        // not the order of the calls below, and a failed section adds nothing.
        MainActivity.loadedAlbums = new ArrayList<>();

        // A separate request is built for each of the five ad views. None carries any targeting
        // options.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdRequest adRequest2 = new AdRequest.Builder().build();

        AdRequest adRequest3 = new AdRequest.Builder().build();

        AdRequest adRequest4 = new AdRequest.Builder().build();

        AdRequest adRequest5 = new AdRequest.Builder().build();

        // Loading starts right away. The ads are paused and resumed with the fragment in onPause
        // and onResume.
        adView.loadAd(adRequest);
        adView2.loadAd(adRequest2);
        adView3.loadAd(adRequest3);
        adView4.loadAd(adRequest4);
        adView5.loadAd(adRequest5);

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(getActivity());

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Load Interstitial ad
        AdRequest adRequest6 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest6);
        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdClosed() {
                showInterstitial();
            }
        });
        // The nine "more" links differ only in the extra they pass to MoreActivity under the key
        // "more": newrelease, moods, trending, topcharts, artists, bhakti, dj, comedy and oggu.
        // The receiving screen tells sections apart by that value.
        newReleaseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "newrelease");
                startActivity(intent);
            }
        });
        moodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "moods");
                startActivity(intent);
            }
        });
        trendingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "trending");
                startActivity(intent);
            }
        });
        topChartsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "topcharts");
                startActivity(intent);
            }
        });
        artistsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "artists");
                startActivity(intent);
            }
        });
        bhaktiMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "bhakti");
                startActivity(intent);
            }
        });
        djMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "dj");
                startActivity(intent);
            }
        });
        comedyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "comedy");
                startActivity(intent);
            }
        });
        ogguMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "oggu");
                startActivity(intent);
            }
        });
        // The requests are only enqueued here and finish independently. No row waits for another,
        // and any of them may complete after the user has left the screen.
        GetNewReleaseAlbums();

        GetTrendingAlbums();

        GetTopAlbums();

        GetBhaktiAlbums();

        GetArtists();

        GetMoodsAlbums();

        // Fills the three fixed banner images and titles, not the slider. The slider comes from
        // the separate home-banners request in setImagesOverViewPager.
        GetBannerAlbums();

        setImagesOverViewPager();

        GetDJAlbums();

        GetComedyAlbums();

        GetOgguAlbums();

        // For example, a 1080 px wide screen gives a 540 px tall slider. The change takes effect
        // at the first layout, because the view has not been attached yet.
        viewPager.getLayoutParams().height = width / 2;

        // Container for the dot indicators that setupDotBar fills, one dot per page.
        vllDost = view.findViewById(R.id.vDots);


        return view;
    }

    /**
     * Requests the home banners, copies them into slideralbums, installs a SliderAdapter and
     * starts a timer that advances one page every six seconds. On a null body or any other
     * exception the slider is left as it was and the error is only printed.
     */
    private void setImagesOverViewPager() {

        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        // Like every request in this class, it passes the same fixed header string as its first
        // argument.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetHomeBanners("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> slideralbumstemp = new ArrayList<>();
                    // The empty list created above is replaced by the response list at once. If
                    // the body is null, this line throws and the catch below ends the callback.
                    slideralbumstemp = response.body().getAlbums();
                    slideralbums = new ArrayList<>();
                    // Each album is copied into a new MusicDao with seven fields: image, album id,
                    // both name fields, cover photo, banner image and the intermediate name.
                    // Fields not listed here are not carried into the slider.
                    for (int i = 0; i < slideralbumstemp.size(); i++) {
                        MusicDao musicDaos = new MusicDao();

                        musicDaos.setImage(slideralbumstemp.get(i).getImage());
                        musicDaos.setAlbumId(slideralbumstemp.get(i).getAlbumId());
                        musicDaos.setAlbum_name(slideralbumstemp.get(i).getAlbum_name());
                        musicDaos.setAlbumname(slideralbumstemp.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(slideralbumstemp.get(i).getAlbum_cover_photo());
                        musicDaos.setBannerImage(slideralbumstemp.get(i).getBannerImage());
                        musicDaos.setAlbumNameIntermediate(slideralbumstemp.get(i).getAlbumNameIntermediate());


                        slideralbums.add(musicDaos);

                    }

                    // The adapter keeps a reference to slideralbums itself, not a copy. Page count
                    // and content follow whatever that list holds.
                    homeViewPagerAdapter = new SliderAdapter(getActivity(), slideralbums);
                    homeViewPagerAdapter.notifyDataSetChanged();
                    viewPager.setAdapter(homeViewPagerAdapter);

                    // A Handler created without a looper binds to the current thread. Retrofit on
                    // Android delivers callbacks on the main thread, so Update runs on the UI
                    // thread.
                    final Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // For example, with four pages: page 2 moves to 3, and page 3 wraps to
                            // 0. With an empty list, size minus one is -1, so every tick calls
                            // setCurrentItem(0).
                            if (viewPager.getCurrentItem() < slideralbums.size() - 1) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            } else {
                                viewPager.setCurrentItem(0);
                            }
                        }

                    };


                    // First tick after 2000 ms, then every 6000 ms. Timer tasks run on the timer's
                    // own thread, so the task only posts to the handler and never touches the
                    // pager directly. Each successful banner response replaces the timer before,
                    // and onDestroy cancels the last.
                    if (swipeTimer != null) swipeTimer.cancel();
                    swipeTimer = new Timer();
                    swipeTimer.schedule(new TimerTask() {
                        public void run() {
                            handler.post(Update);
                        }
                    }, 2000, 6000);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                // The activity is checked because the failure can arrive after the fragment has
                // been detached, when getActivity returns null.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * A timer task that moves the pager forward with the same wrap-around rule as Update in
     * setImagesOverViewPager. It switches to the UI thread with runOnUiThread, reading getActivity
     * at each run.
     */
    private class SliderTimer extends TimerTask {
        @Override

        public void run() {

            getActivity().runOnUiThread(new Runnable() {
                @Override

                public void run() {
                    // Exceptions thrown while changing the page are printed and swallowed, so one
                    // bad tick does not stop later ones.
                    try {
                        if (viewPager.getCurrentItem() < slideralbums.size() - 1) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    /**
     * Pager adapter with one page per album. Each page shows the album cover, and a tap on it
     * loads that album's songs.
     */
    public class SliderAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<MusicDao> images;

        public SliderAdapter(Context context, ArrayList<MusicDao> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            // Reads the list size at each call. The list is shared with the fragment, so a change
            // to it needs notifyDataSetChanged before the pager sees it.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its key
            // only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Uses the context passed to the constructor. Inflating with a null root drops the
            // item root's layout attributes; the container supplies its own params when the page
            // is added.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.home_viewpager_item_layout, null);
            ImageView mImageView = view.findViewById(R.id.movieMannerImageView);

            // The slider shows album_cover_photo, not the bannerImage copied in
            // setImagesOverViewPager.
            Glide.with(getActivity())
                    .load((images.get(position).getAlbum_cover_photo()))
                    .into(mImageView);

            // Inserted at index 0. Child order does not matter, because ViewPager places pages by
            // position, not by child order.
            container.addView(view, 0);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For slider taps the stored album id is set to empty and the type to
                    // "slider". The album id from an earlier tap is therefore not left in
                    // preferences when the songs load.
                    Util.setSharedPrefStringData(getActivity(), "albumid", "");
                    Util.setSharedPrefStringData(getActivity(), "type", "slider");
                    // The position captured here is the one this page was created for, so each
                    // page loads its own album even after the pager has moved on.
                    AlbumsnWithRetrofit(images.get(position).getAlbumname());
                }
            });
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view returned as the key from instantiateItem for this position.
            container.removeView((View) object);
        }

    }

    /**
     * Rebuilds the dot row with one dot per page and starts a five-second timer that advances the
     * pager, wrapping from the last page back to the first.
     */
    private void setupDotBar(final Integer length) {
        // These 15 by 15 params with 2 px side margins are the ones applied, because addView(view,
        // params) replaces the 5 by 5 params set on each image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        params.setMargins(2, 0, 2, 0);

        // Clears dots from any earlier call, so calling this again for a new page count does not
        // stack a second row.
        vllDost.removeAllViews();

        for (int i = 0; i < length; i++) {
            ImageView image = new ImageView(getActivity());
            image.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            // The first dot uses the check_f drawable and the others use check, so the row starts
            // with page 0 marked.
            image.setImageResource(i == 0 ? R.drawable.check_f : R.drawable.check);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllDost.addView(image, params);

            if (i == 0) {
                // The container's tag holds the first dot, the one drawn with check_f.
                vllDost.setTag(image);
            }

        }

        try {
            // The timer runs on its own thread, so each tick creates a main-looper Handler and
            // posts the page change to it with a 1 ms delay. The pager is only touched on the UI
            // thread.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {

                    final Handler handler = new Handler(Looper.getMainLooper());

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Wraps using the length passed in, not the adapter's count. With
                                // length 3, the pages go 0 to 1 to 2 and then back to 0.
                                Integer nextItem = viewPager.getCurrentItem() == (length - 1) ? 0 : viewPager.getCurrentItem() + 1;

                                viewPager.setCurrentItem(nextItem, true);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);

                }
            };

            timer.schedule(task, 5000, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the oggu row. The response albums are copied into new objects, appended to
     * MainActivity.loadedAlbums and shown through an OgguAlbumsRecyclerAdapter. A null body ends
     * in the catch and leaves the row empty.
     */
    private void GetOgguAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetOgguAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    // Overwrites the shared ReleaseAlbums field with this response's list. Three
                    // other row callbacks write the same field, so its final value depends on
                    // which response arrives last.
                    ReleaseAlbums = response.body().getAlbums();
                    final ArrayList<MusicDao> albums = new ArrayList<>();
                    // Only five fields are copied: album id, both name fields, cover photo and
                    // intermediate name. The adapter and the song loaders read nothing else from
                    // these objects.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    // Appended after this section's list is built. See the note where loadedAlbums is
                    // reset.
                    MainActivity.loadedAlbums.addAll(albums);

                    // albums is handed to the adapter and not copied, so later changes to it
                    // show in this row.
                    ogguadapter = new OgguAlbumsRecyclerAdapter(context, albums);

                    // Installing an adapter replaces whatever the row showed before, including an
                    // adapter from an earlier response for this retained instance.
                    ogguAlbums.setAdapter(ogguadapter);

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

    /**
     * Loads the new-release row through the GetAlbums request, with the same copy, append and
     * adapter steps as the other rows. Taps in this row save type "new" before loading songs.
     */
    private void GetNewReleaseAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    // Also writes the shared ReleaseAlbums field. An empty response list gives an
                    // empty row and adds nothing to loadedAlbums.
                    ReleaseAlbums = response.body().getAlbums();
                    final ArrayList<MusicDao> albums = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    // The same MusicDao objects go into both loadedAlbums and this row's adapter,
                    // so a change to one of them shows in both places.
                    MainActivity.loadedAlbums.addAll(albums);

                    adapter = new AlbumsRecyclerAdapter(context, albums);

                    newReleaseAlbumsRecyclerview.setAdapter(adapter);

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

    /**
     * Loads the comedy row through GetComedyAlbums and shows it with ComedyAlbumsRecyclerAdapter.
     * Taps in this row save type "comedy".
     */
    private void GetComedyAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetComedyAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    final ArrayList<MusicDao> albums = new ArrayList<>();
                    // The loop bound is read from the response list, so its size sets the row
                    // length. For example, six albums give six MusicDao copies and six items.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    comedyadapter = new ComedyAlbumsRecyclerAdapter(context, albums);

                    comedyAlbums.setAdapter(comedyadapter);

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

    /**
     * Loads the DJ row through GetDJAlbums and shows it with DJAlbumsRecyclerAdapter. Taps in this
     * row save type "dj".
     */
    private void GetDJAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetDJAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    final ArrayList<MusicDao> albums = new ArrayList<>();
                    // Copies the same five fields as the other rows. Keeping these copies in step
                    // matters, because each row adapter reads the cover, name, album id and
                    // albumname from them.
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    djadapter = new DJAlbumsRecyclerAdapter(context, albums);

                    djAlbums.setAdapter(djadapter);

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

    /**
     * Loads the trending row through GetTrendingAlbums. Unlike the four rows that write the
     * ReleaseAlbums field, it keeps the response in a local of the same name.
     */
    private void GetTrendingAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetTrendingAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    // This local shadows the field, so the trending response never changes the
                    // shared ReleaseAlbums.
                    ArrayList<MusicDao> ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();

                    final ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    trendingadapter = new TrendingAlbumsRecyclerAdapter(context, albums);

                    trendingAlbums.setAdapter(trendingadapter);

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

    /**
     * Loads the devotional row through GetBhaktiAlbums into a local list and shows it with
     * BhaktiAlbumsRecyclerAdapter. Taps in this row save type "bhakti".
     */
    private void GetBhaktiAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetBhaktiAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();

                    final ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    bhaktiadapter = new BhaktiAlbumsRecyclerAdapter(context, albums);

                    bhaktiAlbums.setAdapter(bhaktiadapter);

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

    /**
     * Loads the top-charts row through GetTopAlbums and shows it with TopAlbumsRecyclerAdapter.
     * Taps in this row save type "top".
     */
    private void GetTopAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetTopAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();

                    final ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    topadapter = new TopAlbumsRecyclerAdapter(context, albums);

                    topChartsAlbums.setAdapter(topadapter);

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

    /**
     * Loads the moods row through GetMoodsAlbums. Taps in this row go to MoodsAlbumsnWithRetrofit
     * instead of AlbumsnWithRetrofit.
     */
    private void GetMoodsAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetMoodsAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();

                    final ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    // Set only after the list has been built, so it stays false if the body was
                    // null and the callback threw earlier.
                    isMoodSelected = true;

                    moodsadapter = new MoodsAlbumsRecyclerAdapter(context, albums);

                    moodsAlbumsRecyclerview.setAdapter(moodsadapter);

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

    /**
     * Loads the artists row through GetArtists. Taps in this row go to ArtistsAlbumsnWithRetrofit,
     * which requests songs with GetsingerSongs.
     */
    private void GetArtists() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetArtists("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();

                    final ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDaos.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    // The artists adapter is created inline and not kept in a field, unlike the
                    // other rows.
                    artistsAlbums.setAdapter(new ArtistsRecyclerAdapter(context, albums));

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

    /**
     * Fills the three fixed banners from the first three albums of the GetBannerAlbums response:
     * title, cover image sized to the screen, and a tap handler that loads that banner's songs
     * through BannerAlbumsnWithRetrofit.
     */
    private void GetBannerAlbums() {
        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetBannerAlbums("Bearer ");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {
                    final ArrayList<MusicDao> ReleaseAlbums = new ArrayList<>();
                    // The response list is read directly. The copied list only feeds
                    // MainActivity.loadedAlbums, and that copy carries no album id.
                    ArrayList<MusicDao> ReleaseAlbums1 = response.body().getAlbums();
                    final ArrayList<MusicDao> albums = new ArrayList<>();

                    for (int i = 0; i < ReleaseAlbums1.size(); i++) {
                        MusicDao musicDaos = new MusicDao();
                        musicDaos.setAlbum_name(ReleaseAlbums1.get(i).getAlbum_name());
                        musicDaos.setAlbumname(ReleaseAlbums1.get(i).getAlbumname());
                        musicDaos.setAlbum_cover_photo(ReleaseAlbums1.get(i).getAlbum_cover_photo());
                        musicDaos.setAlbumNameIntermediate(ReleaseAlbums1.get(i).getAlbumNameIntermediate());

                        albums.add(musicDaos);
                    }
                    MainActivity.loadedAlbums.addAll(albums);

                    // Indices 0 to 2 are read directly. With only two albums, titles 1 and 2 are
                    // set, get(2) throws IndexOutOfBoundsException, and the generic catch skips
                    // the images and click handlers.
                    banner_title_1.setText("" + ReleaseAlbums1.get(0).getAlbum_name());
                    banner_title_2.setText("" + ReleaseAlbums1.get(1).getAlbum_name());
                    banner_title_3.setText("" + ReleaseAlbums1.get(2).getAlbum_name());

                    String albumname1 = ReleaseAlbums1.get(0).getAlbumname();
                    String albumname2 = ReleaseAlbums1.get(1).getAlbumname();
                    String albumname3 = ReleaseAlbums1.get(2).getAlbumname();

                    String imgurl1 = ReleaseAlbums1.get(0).getAlbum_cover_photo();
                    String imgurl2 = ReleaseAlbums1.get(1).getAlbum_cover_photo();
                    String imgurl3 = ReleaseAlbums1.get(2).getAlbum_cover_photo();

                    // Each banner is 20 percent of the screen height and the full screen width.
                    // For a 2001 px tall screen, 2001 times 0.20 is 400.2, which intValue
                    // truncates to 400 px.
                    banner_image_1.getLayoutParams().height = Double.valueOf(displaymetrics.heightPixels * 0.20).intValue();
                    banner_image_1.getLayoutParams().width = displaymetrics.widthPixels;
                    banner_image_2.getLayoutParams().height = Double.valueOf(displaymetrics.heightPixels * 0.20).intValue();
                    banner_image_2.getLayoutParams().width = displaymetrics.widthPixels;
                    banner_image_3.getLayoutParams().height = Double.valueOf(displaymetrics.heightPixels * 0.20).intValue();
                    banner_image_3.getLayoutParams().width = displaymetrics.widthPixels;

                    // Loads each cover with no transforms, so the images are not cropped or
                    // rounded like the row items.
                    Glide.with(getContext()).load(imgurl1).into(banner_image_1);
                    Glide.with(getContext()).load(imgurl2).into(banner_image_2);
                    Glide.with(getContext()).load(imgurl3).into(banner_image_3);

                    // The album names are captured from locals assigned once above, so each banner keeps
                    // its own album name even though the listeners run much later.
                    banner_image_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BannerAlbumsnWithRetrofit(albumname1);
                        }
                    });
                    banner_image_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BannerAlbumsnWithRetrofit(albumname2);
                        }
                    });
                    banner_image_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BannerAlbumsnWithRetrofit(albumname3);
                        }
                    });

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

    /**
     * Adapter for the new-release row. Each item shows a rounded cover and the album name, and a
     * tap saves type "new" with the album id, then loads songs through AlbumsnWithRetrofit.
     */
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        /**
         * Shared by every bind in this adapter and overwritten each time, so after binding it
         * holds only the most recent item's cover.
         */
        String imgurl;
        String name;
        String conditions;

        /**
         * Holds the name and image views, so bind does not look them up again each time a view is
         * recycled.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public AlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attach set to false gives the item RecyclerView's
            // layout params, while leaving the actual attaching to RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                imgurl = albums.get(position).getAlbum_cover_photo();

                System.out.println("image urlllllllllll :" + imgurl);

                RequestOptions requestOptions = new RequestOptions();
                // Crops to fill first, then rounds the corners of the cropped bitmap with a 16 px
                // radius. In the reverse order, the rounded corners could be cut away by the crop.
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                // Glide is tied to this fragment's context. Loading into a recycled ImageView
                // replaces the request previously aimed at it, so a reused view does not show an
                // older item's cover.
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    // A new listener is set on every bind, replacing the previous one. The
                    // position it captures is the position at bind time.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Both preference values are written before the song request starts,
                            // so they are already saved when its response arrives.
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());
                            Util.setSharedPrefStringData(getActivity(), "type","new");

                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                            // The id read here is the position stored by setId at the last bind,
                            // so currentPosition receives this item's row index.
                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept outside the try, so the item id is still updated when the binding above throws.
            // It replaces any id the item layout declared.
            holder.itemView.setId(position);

        }

        @Override
        public int getItemCount() {
            // The count follows the list handed in by the row callback. That list is not copied,
            // so changes made to it later show in this row.
            return albums.size();

        }

    }

    /**
     * Adapter for the moods row. A tap saves type "mood" and the album id, then loads songs
     * through MoodsAlbumsnWithRetrofit, which takes the cover shown from the first song.
     */
    class MoodsAlbumsRecyclerAdapter extends RecyclerView.Adapter<MoodsAlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;
        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public MoodsAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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

                // Read before the image load. An item whose cover is null still binds its name and
                // tap handler, because only an exception skips the rest of the try.
                imgurl = albums.get(position).getAlbum_cover_photo();

                System.out.println("image urlllllllllll :" + imgurl);

                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Here the type is written before the album id. Both are saved before
                            // the request starts, so the order of the two writes makes no
                            // difference to the loader.
                            Util.setSharedPrefStringData(getActivity(), "type","mood");
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());
                            MoodsAlbumsnWithRetrofit(albums.get(position).getAlbumname());

                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stores the bind position as the view id, which the tap handler copies into
            // MainActivity.currentPosition.
            holder.itemView.setId(position);

        }

        @Override
        public int getItemCount() {
            return albums.size();

        }

    }

    /**
     * Adapter for the trending row. It binds the same way as the new-release adapter, but a tap
     * saves type "trending".
     */
    class TrendingAlbumsRecyclerAdapter extends RecyclerView.Adapter<TrendingAlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;
        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public TrendingAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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

                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                // Uses the same crop-then-round options as the other rows, so every section's
                // covers look the same.
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Preference writes come before the song request, so the loader's
                            // response always arrives after both are saved.
                            Util.setSharedPrefStringData(getActivity(), "type","trending");
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());

                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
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
     * Adapter for the top-charts row. A tap saves type "top" and then loads songs through
     * AlbumsnWithRetrofit.
     */
    class TopAlbumsRecyclerAdapter extends RecyclerView.Adapter<TopAlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;

        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public TopAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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

                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                // Each bind starts its own Glide request. Scrolling back to an item loads its
                // cover again, from Glide's cache or the network.
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Util.setSharedPrefStringData(getActivity(), "type","top");
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());

                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The id equals the adapter position at bind time. After the list changes, a view
            // keeps its old id until it is bound again.
            holder.itemView.setId(position);

        }

        @Override
        public int getItemCount() {
            return albums.size();

        }

    }

    /**
     * Adapter for the artists row. Names are centered, and a tap saves type "artists" before
     * loading that artist's songs through ArtistsAlbumsnWithRetrofit.
     */
    class ArtistsRecyclerAdapter extends RecyclerView.Adapter<ArtistsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;

        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public ArtistsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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

                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());
                    // Gravity is set on every bind. Because every holder in this adapter is
                    // centered the same way, recycled views never carry a different alignment.
                    holder.albumname.setGravity(Gravity.CENTER);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // In this adapter, currentPosition is recorded before the preference
                            // writes and the request. The other adapters record it after starting
                            // the request.
                            MainActivity.currentPosition = holder.itemView.getId();

                            Util.setSharedPrefStringData(getActivity(), "type","artists");
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());

                            ArtistsAlbumsnWithRetrofit(albums.get(position).getAlbumname());
                        }
                    });
                }
            } catch (Exception e) {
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
     * Adapter for the devotional row. A tap saves type "bhakti" and loads songs through
     * AlbumsnWithRetrofit.
     */
    class BhaktiAlbumsRecyclerAdapter extends RecyclerView.Adapter<BhaktiAlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;

        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public BhaktiAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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

                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    // Name text is set inside the inner block, so an exception thrown while
                    // loading the image skips both the name and the tap handler for this item.
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Util.setSharedPrefStringData(getActivity(), "type","bhakti");
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());

                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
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
     * Adapter for the DJ row. Unlike several other adapters, it does not print the cover URL on
     * bind.
     */
    class DJAlbumsRecyclerAdapter extends RecyclerView.Adapter<DJAlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;

        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public DJAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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


                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The album id is written first and then type "dj", followed by the
                            // shared song loader.
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());
                            Util.setSharedPrefStringData(getActivity(), "type","dj");

                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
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
     * Adapter for the comedy row. A tap saves type "comedy" and loads songs through
     * AlbumsnWithRetrofit.
     */
    class ComedyAlbumsRecyclerAdapter extends RecyclerView.Adapter<ComedyAlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;

        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public ComedyAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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


                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The albumid written here is the value from the row's MusicDao copy,
                            // which the comedy callback filled from the response's album_id.
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());
                            Util.setSharedPrefStringData(getActivity(), "type","comedy");

                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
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
     * Adapter for the oggu row. A tap saves type "oggu" and loads songs through
     * AlbumsnWithRetrofit.
     */
    class OgguAlbumsRecyclerAdapter extends RecyclerView.Adapter<OgguAlbumsRecyclerAdapter.MyViewHolder> {

        private ArrayList<MusicDao> albums;
        private Context context;

        String imgurl;
        String name;

        String conditions;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);


            }
        }

        public OgguAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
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


                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getContext())
                        .load(imgurl)
                        .apply(requestOptions)
                        .into(holder.albumimage);

                {
                    holder.albumname.setText("" + albums.get(position).getAlbum_name());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Both preference values are written, then the request starts, then
                            // currentPosition is set. The response handling runs later, after this
                            // handler has returned.
                            Util.setSharedPrefStringData(getActivity(), "albumid",albums.get(position).getAlbum_id());
                            Util.setSharedPrefStringData(getActivity(), "type","oggu");

                            AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                            MainActivity.currentPosition = holder.itemView.getId();

                        }
                    });
                }
            } catch (Exception e) {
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
     * Loads an artist's songs through GetsingerSongs, replaces the shared song queue, updates the
     * bottom player and MainActivity's static fields, binds and starts the audio service, then
     * opens PlaylerActivity.
     */
    public void ArtistsAlbumsnWithRetrofit(String albumname) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetsingerSongs("Bearer ", albumname);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {

                    String language = response.body().getLanguage();
                    final ArrayList<ReqAlbumSongs> songs = new ArrayList<>();
                    if (songs != null) {
                        songs.clear();
                        // The shared queue in AudioPlayerService is emptied before refilling, so
                        // the new list replaces it rather than appending. songs itself is never
                        // filled or read after this.
                        AudioPlayerService.reqAlbumSongs3.clear();
                    }
                    ArrayList<ReqAlbumSongs> reqAlbumSongsArrayList = response.body().getAlbumSongs();

                    // After each song is added, MainActivity's album name, cover URL and album id
                    // are overwritten from that song. With three songs, all three end up from
                    // index 2, and the bottom player is redrawn three times, the last call setting
                    // its final state.
                    for (int i = 0; i < reqAlbumSongsArrayList.size(); i++) {
                        ReqAlbumSongs tempdata = new ReqAlbumSongs();
                        tempdata.setSong_name(reqAlbumSongsArrayList.get(i).getSong_name());
                        tempdata.setSong_id(reqAlbumSongsArrayList.get(i).getSong_id());
                        tempdata.setAlbum_name(reqAlbumSongsArrayList.get(i).getAlbum_name());
                        tempdata.setSong_url_name(reqAlbumSongsArrayList.get(i).getSong_url_name());
                        tempdata.setAlbum_cover_photo(reqAlbumSongsArrayList.get(i).getAlbum_cover_photo());
                        tempdata.setAlbum_id(reqAlbumSongsArrayList.get(i).getAlbum_id());
                        tempdata.setMusic_director(reqAlbumSongsArrayList.get(i).getMusic_director());
                        tempdata.setAlbum_cover_photo(reqAlbumSongsArrayList.get(i).getAlbum_cover_photo());
                        AudioPlayerService.reqAlbumSongs3.add(tempdata);
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();
                        MainActivity.imageurl = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_cover_photo();

                        MainActivity.albumId = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_id();

                        // The music director passed here is the current song's. The bottom player
                        // is called once per song, so its final text comes from the last song.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);

                    }

                    // SetService only posts the bind and start. They run on the main thread after
                    // this callback finishes, which is after the startActivity call below.
                    SetService();


                    Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);

                    SetService();

                    Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    // The player receives the cover URL under "extra" and the album id under
                    // "albumid". With an empty song list, the loop does not run and these carry
                    // whatever values the static fields held before.
                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);

                    intent.putExtra("extra", MainActivity.imageurl);
                    intent.putExtra("albumid", MainActivity.albumId);

                    startActivity(intent);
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
     * Loads an album's songs through GetSongs for the new-release, trending, top, devotional, DJ,
     * comedy and oggu rows and the slider. It refills the shared queue, updates the bottom player,
     * binds the service and opens PlaylerActivity.
     */
    public void AlbumsnWithRetrofit(String albumname) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer ", albumname);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {
                    // The album-level cover and name come first. If the body is null, this line
                    // throws before the queue is cleared, so the current queue stays as it was.
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    MainActivity.albumname = response.body().getAlbum_name();

                    final ArrayList<ReqAlbumSongs> songs = new ArrayList<>();
                    if (songs != null) {
                        songs.clear();
                        // The queue is emptied before refilling, so the new album's songs replace
                        // the old ones rather than being appended to them.
                        AudioPlayerService.reqAlbumSongs3.clear();
                    }
                    ArrayList<ReqAlbumSongs> reqAlbumSongsArrayList = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSongsArrayList.size(); i++) {
                        ReqAlbumSongs tempdata = new ReqAlbumSongs();
                        tempdata.setSong_name(reqAlbumSongsArrayList.get(i).getSong_name());
                        tempdata.setSong_id(reqAlbumSongsArrayList.get(i).getSong_id());
                        tempdata.setAlbum_name(reqAlbumSongsArrayList.get(i).getAlbum_name());
                        // Only this loader copies the second cover photo into each queued song.
                        // The other three loaders leave that field unset.
                        tempdata.setAlbum_cover_photo_2(reqAlbumSongsArrayList.get(i).getAlbum_cover_photo_2());
                        tempdata.setSong_url_name(reqAlbumSongsArrayList.get(i).getSong_url_name());
                        tempdata.setAlbum_cover_photo(reqAlbumSongsArrayList.get(i).getAlbum_cover_photo());
                        tempdata.setAlbum_id(reqAlbumSongsArrayList.get(i).getAlbum_id());
                        tempdata.setMusic_director(reqAlbumSongsArrayList.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(tempdata);

                        // Falls back to song data only when the album cover is missing. For
                        // example, with an empty album cover and song 0's cover set, song 0
                        // supplies the cover and name; from then on the cover is no longer empty,
                        // so later songs do not replace it.
                        if (Util.isValueNullOrEmpty(MainActivity.imageurl)) {
                            MainActivity.imageurl = reqAlbumSongsArrayList.get(i).getAlbum_cover_photo();
                            MainActivity.albumname = reqAlbumSongsArrayList.get(i).getAlbum_name();
                        }
                        // Called once for each song, with the same cover and album name each time
                        // and that song's music director, so the last song's director is what
                        // remains shown.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);

                    }

                    Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);

                    SetService();
                    Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);

                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);

                    intent.putExtra("extra", MainActivity.imageurl);
                    // MainActivity.albumId is not assigned in this method, so this extra carries
                    // the value left by whatever code set it last.
                    intent.putExtra("albumid", MainActivity.albumId);

                    startActivity(intent);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                // Uses the context field captured in onAttach instead of getActivity, so the toast
                // does not depend on the fragment still being attached.
                Toast.makeText(context, "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Loads songs for a moods tap through the same GetSongs request as AlbumsnWithRetrofit, but
     * takes every static player value from the songs rather than from the album-level response
     * fields.
     */
    public void MoodsAlbumsnWithRetrofit(String albumname) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer ", albumname);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {

                    final ArrayList<ReqAlbumSongs> songs = new ArrayList<>();
                    if (songs != null) {
                        songs.clear();
                        AudioPlayerService.reqAlbumSongs3.clear();
                    }
                    ArrayList<ReqAlbumSongs> reqAlbumSongsArrayList = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSongsArrayList.size(); i++) {
                        ReqAlbumSongs tempdata = new ReqAlbumSongs();
                        tempdata.setSong_name(reqAlbumSongsArrayList.get(i).getSong_name());
                        tempdata.setAlbum_name(reqAlbumSongsArrayList.get(i).getAlbum_name());
                        tempdata.setSong_url_name(reqAlbumSongsArrayList.get(i).getSong_url_name());
                        tempdata.setSong_id(reqAlbumSongsArrayList.get(i).getSong_id());
                        tempdata.setAlbum_cover_photo(reqAlbumSongsArrayList.get(i).getAlbum_cover_photo());
                        tempdata.setAlbum_id(reqAlbumSongsArrayList.get(i).getAlbum_id());
                        tempdata.setMusic_director(reqAlbumSongsArrayList.get(i).getMusic_director());
                        // Always reads song 0's cover. This is safe inside the loop, because the
                        // loop body only runs when the list has at least one song.
                        MainActivity.imageurl = reqAlbumSongsArrayList.get(0).getAlbum_cover_photo();
                        AudioPlayerService.reqAlbumSongs3.add(tempdata);
                        // Album name and id are overwritten on each pass, so after the loop they
                        // come from the last song, while the cover stays from the first.
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();
                        MainActivity.albumId = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_id();
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);


                    }

                    Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // The service bind and start are posted, so they run after startActivity below
                    // has been called.
                    SetService();
                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);
                    intent.putExtra("extra", MainActivity.imageurl);
                    intent.putExtra("albumid", MainActivity.albumId);

                    startActivity(intent);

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
     * Loads songs for a fixed banner tap through GetBannerSongs, passing the section name
     * "banners" together with the album name. Unlike the other loaders, it only updates the queue,
     * the bottom player and the service, and does not open PlaylerActivity.
     */
    public void BannerAlbumsnWithRetrofit(String albumname) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetBannerSongs("Bearer ", "banners", albumname);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {

                    final ArrayList<ReqAlbumSongs> songs = new ArrayList<>();
                    if (songs != null) {
                        songs.clear();
                        // The queue is cleared only after a body has arrived, so a failed request
                        // leaves the current queue intact.
                        AudioPlayerService.reqAlbumSongs3.clear();
                    }
                    ArrayList<ReqAlbumSongs> reqAlbumSongsArrayList = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSongsArrayList.size(); i++) {
                        ReqAlbumSongs tempdata = new ReqAlbumSongs();
                        tempdata.setSong_name(reqAlbumSongsArrayList.get(i).getSong_name());
                        tempdata.setAlbum_name(reqAlbumSongsArrayList.get(i).getAlbum_name());
                        tempdata.setSong_url_name(reqAlbumSongsArrayList.get(i).getSong_url_name());
                        tempdata.setSong_id(reqAlbumSongsArrayList.get(i).getSong_id());
                        tempdata.setAlbum_cover_photo(reqAlbumSongsArrayList.get(i).getAlbum_cover_photo());
                        tempdata.setAlbum_id(reqAlbumSongsArrayList.get(i).getAlbum_id());
                        tempdata.setMusic_director(reqAlbumSongsArrayList.get(i).getMusic_director());
                        tempdata.setAlbum_cover_photo(reqAlbumSongsArrayList.get(i).getAlbum_cover_photo());
                        AudioPlayerService.reqAlbumSongs3.add(tempdata);
                        // The cover comes from the first queued song, while the album name and id
                        // follow the song being added, ending with the last one.
                        MainActivity.imageurl = AudioPlayerService.reqAlbumSongs3.get(0).getAlbum_cover_photo();
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();
                        MainActivity.albumId = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_id();
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);

                    }
                    Util.setSharedPrefStringData(getActivity(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // Playback setup ends here, with the bottom player made visible and the
                    // service bind and start posted.
                    SetService();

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
     * Static so that the ad listener and onResume can both call it. It checks isLoaded when the
     * show is scheduled, not when it runs.
     */
    public static void showInterstitial() {
        // Show Interstitial Ads after a delay
        if (mInterstitialAd.isLoaded()) {

            // The handler uses the main looper explicitly, so the show runs on the UI thread
            // whichever thread calls this method.
            final Handler handler = new Handler(Looper.getMainLooper());

            // Schedules the show 240000 ms later, which is four minutes. Each call that finds the
            // ad loaded posts its own delayed show.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                }
            }, 240000);

        }
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause. Each view is checked separately, because onPause
        // can come before any ad view has been assigned.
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
        if (adView5 != null) {
            adView5.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the fragment
     */
    @Override
    public void onResume() {
        // The ad views resume before super.onResume. onResume always comes after onCreateView has
        // run, so the interstitial field has been assigned by the time showInterstitial runs
        // below.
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
        if (adView5 != null) {
            adView5.resume();
        }
        showInterstitial();
        super.onResume();
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Ad views are destroyed in onDestroy, not onDestroyView. With a retained instance, that
        // happens only when the fragment itself goes away; a recreated view destroys the ones
        // before it.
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
        if (adView5 != null) {
            adView5.destroy();
        }
        // Cancelling stops future ticks of the slider timer. A page change already posted to the
        // handler still runs once.
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Clears the static current-song id in AudioPlayerService, then binds to and starts that
     * service on the next turn of the calling thread's looper. Every caller runs in a Retrofit
     * callback on the main thread.
     */
    private void SetService() {
        AudioPlayerService.Song_id = "";

        // A Handler with no looper argument binds to the current thread's looper. Posting to it
        // defers the bind until the caller's remaining steps, such as startActivity, have run.
        android.os.Handler handler = new android.os.Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent serviceIntent = new Intent(getActivity(), AudioPlayerService.class);
                    // TeluguFolkHomeActivity.connection is a shared static connection. BIND_AUTO_CREATE
                    // creates the service if it is not already running.
                    getActivity().bindService(serviceIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    // This ExoPlayer helper calls startForegroundService on Android 8.0 and later
                    // and startService on earlier versions, so the service keeps running
                    // independently of the bind.
                    com.google.android.exoplayer2.util.Util.startForegroundService(getActivity(), serviceIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
