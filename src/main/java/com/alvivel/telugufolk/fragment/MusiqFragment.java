/*
 * Builds the music home screen and starts playback from it. onCreateView wires seven horizontal
 * album rows, their "more" links and the banner and interstitial ads, then sends one Retrofit
 * request per category. Each category callback copies the returned albums into new MusicDao
 * objects, appends them to MainActivity.loadedAlbums and installs that row's adapter. Tapping an
 * album stores its details in shared preferences and calls a song fetcher, which refills the
 * static AudioPlayerService.reqAlbumSongs3 queue, updates MainActivity's static image and name and
 * the home activity's bottom player, then binds and starts AudioPlayerService through SetService.
 * The album and singer fetchers also open PlaylerActivity, while the mood and banner fetchers stop
 * once the service is started.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the views, adapters and ad objects that onCreateView and the asynchronous Retrofit
 * callbacks share. Retrofit on Android delivers callbacks on the main thread, so these callbacks
 * never write the fields concurrently with each other. binder and serviceBound are static, so
 * every instance and any other class see the same two values.
 */
public class MusiqFragment extends Fragment {
    boolean isMoodSelected = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setRetainInstance(true) keeps this same object across configuration changes. onCreate
        // and onDestroy are then skipped on rotation, but onCreateView still runs again, which
        // refetches every row and appends every category to MainActivity.loadedAlbums once more.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds one horizontal list per home-screen row. The callbacks set each adapter later, so a
     * row stays empty until its response arrives, and it stays empty if that request fails.
     */
    private RecyclerView AllAlbumsRecyclerview,folkAlbums,artistsAlbums,djAlbums,comedyAlbums,ogguAlbums,playlistsAlbumsRecyclerview;
    /**
     * Each row needs its own manager, because RecyclerView rejects a LayoutManager that is already
     * attached to another RecyclerView.
     */
    private RecyclerView.LayoutManager layoutManager,layoutManager6,layoutManager7,layoutManager8,layoutManager9,layoutManager2,layoutManager3,layoutManager4,layoutManager5;
    /**
     * Shared by the devotional row; the category callbacks replace it with a new instance each
     * time they run.
     */
    AlbumsRecyclerAdapter adapter;
    TopAlbumsRecyclerAdapter Topadapter;
    /**
     * Holds the most recent category response. The oggu, comedy, DJ, devotional and folk callbacks
     * each reassign it in arrival order, so after all of them respond it holds whichever list came
     * last.
     */
    ArrayList<MusicDao> ReleaseAlbums;
    private AdView adView,adView2,adView5,adView3,adView4;
    private Context context;
    FolkAlbumsRecyclerAdapter folkadapter;
    DJAlbumsRecyclerAdapter djadapter;
    ViewPager viewPager;
    SliderAdapter homeViewPagerAdapter;
    ArrayList<MusicDao> slideralbums;
    private LinearLayout vllDost;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    public static boolean serviceBound = false;
    /**
     * Set in onCreateView to the display width in pixels taken from displaymetrics.
     */
    int width;
    DisplayMetrics displaymetrics;
    OgguAlbumsRecyclerAdapter ogguadapter;
    ComedyAlbumsRecyclerAdapter comedyadapter;
    /**
     * Static, so all instances share one interstitial. Each onCreateView replaces it, and the
     * static showInterstitial reads whichever one is current.
     */
    private static InterstitialAd mInterstitialAd;

    //Initialiseing the variables ,views
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_music, container, false);

        //Linking variables to views(IDs)
        AllAlbumsRecyclerview=view.findViewById(R.id.allAlbums);
        folkAlbums=view.findViewById(R.id.folkAlbums);
        playlistsAlbumsRecyclerview=view.findViewById(R.id.playlistsAlbums);
        artistsAlbums=view.findViewById(R.id.artistsAlbums);
        djAlbums=view.findViewById(R.id.djAlbums);
        comedyAlbums=view.findViewById(R.id.comedyAlbums);
        ogguAlbums=view.findViewById(R.id.ogguAlbums);
        // Looked up along with the rows; nothing else in onCreateView touches it.
        viewPager=view.findViewById(R.id.homeViewPager);



        //All albums Horizontal Layout
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        // Every row below takes a distinct manager from this set, and artistsAlbums gets
        // layoutManager5 further down, so no manager is shared between two lists.
        layoutManager2= new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager6 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager5 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager7 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager8 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutManager9 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);


        //Setting Layouts to Recyclerviews
        AllAlbumsRecyclerview.setLayoutManager(layoutManager);
        // The folk row takes layoutManager6 and the top-charts row takes layoutManager2; the
        // numbers do not follow the order of the rows.
        folkAlbums.setLayoutManager(layoutManager6);
        playlistsAlbumsRecyclerview.setLayoutManager(layoutManager2);
        djAlbums.setLayoutManager(layoutManager7);
        comedyAlbums.setLayoutManager(layoutManager8);
        ogguAlbums.setLayoutManager(layoutManager9);



        //Linking ad views
        adView = (AdView)view.findViewById(R.id.adView);
        // These three banners each get their own request below. adView is the one the lifecycle
        // overrides forward pause, resume and destroy to.
        adView3=view.findViewById(R.id.adView3);
        adView4=view.findViewById(R.id.adView4);
        adView5=view.findViewById(R.id.adView5);



        //Ad requests for loading ads in the respective adviews
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest2= new AdRequest.Builder().build();
        AdRequest adRequest3 = new AdRequest.Builder().build();
        AdRequest adRequest4 = new AdRequest.Builder().build();


        //Loading requests to adviews
        adView.loadAd(adRequest);
        adView3.loadAd(adRequest2);
        adView4.loadAd(adRequest3);
        adView5.loadAd(adRequest4);


        //Setup for interstitial ads
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //Loading requests to interstitial ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // onAdLoaded shows the interstitial as soon as it has loaded, so it appears after each
        // onCreateView builds a new one, not in response to a user action.
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded(){
                showInterstitial();

            }
            public void onAdClosed(){
            }
        });

        // Each label opens MoreActivity with a "more" extra naming the category. The values sent
        // are devotional, folk, topcharts, artists, dj, comedy and oggu, one per row.
        TextView devotional = (TextView)view.findViewById(R.id.allAlbumsMore);
        TextView folk=(TextView)view.findViewById(R.id.allFolkMore);
        TextView topCharts=(TextView)view.findViewById(R.id.playlistMore);
        TextView artists=(TextView)view.findViewById(R.id.artiststMore);
        TextView dj=(TextView)view.findViewById(R.id.djMore);
        TextView comedy=(TextView)view.findViewById(R.id.comedyMore);
        TextView oggu=(TextView)view.findViewById(R.id.ogguMore);

        //DJ albums more activity
        dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MoreActivity has no import, so the name resolves to a class in this same
                // package.
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "dj");
                startActivity(intent);
            }
        });

        //Comedy albums more activity
        comedy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "comedy");
                startActivity(intent);
            }
        });


        //Oggu albums more activity
        oggu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "oggu");
                startActivity(intent);
            }
        });


        //Devotional albums more activity
        devotional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "devotional");
                startActivity(intent);
            }
        });


        //Folk albums more activity
        folk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "folk");
                startActivity(intent);
            }
        });


        //Top charts more activity
        topCharts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                // The top-charts label sends topcharts, and its row is
                // playlistsAlbumsRecyclerview, which GetTopAlbums fills.
                intent.putExtra("more", "topcharts");

                startActivity(intent);
            }
        });


        //Artists albums more activity
        artists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("more", "artists");
                startActivity(intent);
            }
        });


        // Set before the fetches are enqueued. Even so, callbacks only run after onCreateView
        // returns, so the manager is always attached before an adapter arrives.
        artistsAlbums.setLayoutManager(layoutManager5);

        //Getting width of the screen
        displaymetrics = new DisplayMetrics();
        // getMetrics fills displaymetrics in place. getActivity() is non-null here because
        // onCreateView runs only while the fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width= displaymetrics.widthPixels;

        //Calling related methods to fetching data
        GetDevotionalAlbums();
        // Each call only enqueues a request, so all seven requests run in parallel. Their
        // callbacks fill the rows in whatever order the responses arrive, and each row's contents
        // depend only on its own response.
        GetTopAlbums();
        GetFolkAlbums();
        GetArtists();
        GetDJAlbums();
        GetComedyAlbums();
        GetOgguAlbums();

        vllDost = (LinearLayout) view.findViewById(R.id.vDots);
        return view;
    }

    //Fetching oggu albums from the server
    private void GetOgguAlbums() {

        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");
        // The call is enqueued, so this method returns at once; onResponse or onFailure runs later
        // on the main thread.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetOgguAlbums("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    // Reassigns the shared ReleaseAlbums field to this response's list, which the
                    // loop below only reads.
                    ReleaseAlbums= new ArrayList<>();
                    // Retrofit gives a null body for a non-2xx status. getAlbums() then throws
                    // NullPointerException, which is caught below, and the oggu row gets no
                    // adapter.
                    ReleaseAlbums=response.body().getAlbums();


                    // Builds new MusicDao objects that carry only album_id, album_name, albumname,
                    // the cover photo and the intermediate name. The adapter and loadedAlbums
                    // receive these copies, not the response objects.
                    ArrayList<MusicDao> albums=new ArrayList<>();

                    // When the response list is empty, the loop is skipped and the row still gets
                    // an adapter, one with zero items.
                    for(int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    // loadedAlbums is only appended to here and is never cleared. Its order follows
                    // response arrival, not call order. Each new onCreateView appends all
                    // categories again.
                    MainActivity.loadedAlbums.addAll(albums);
                    // A new adapter replaces any earlier one, so after a repeated onCreateView the
                    // row shows only the latest response.
                    ogguadapter= new OgguAlbumsRecyclerAdapter(context,albums);
                    ogguAlbums.setAdapter(ogguadapter);

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            // Retrofit calls onFailure for network errors and for responses it cannot convert;
            // HTTP error statuses arrive in onResponse with a null body instead.
            public void onFailure(Call<APIResponse> call, Throwable t) {

                // getActivity() returns null once the fragment is detached, so no toast appears if
                // the user has already left the screen.
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }


    //Fetching comedy albums from the server
    private void GetComedyAlbums() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");
        // Follows the same steps as GetOgguAlbums, but against the comedy endpoint and into the
        // comedyAlbums row.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetComedyAlbums("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    ReleaseAlbums= new ArrayList<>();
                    ReleaseAlbums=response.body().getAlbums();


                    ArrayList<MusicDao> albums=new ArrayList<>();

                    for(int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    // Comedy albums are appended after whichever categories have already
                    // responded, so their place in loadedAlbums varies from run to run.
                    MainActivity.loadedAlbums.addAll(albums);
                    comedyadapter= new ComedyAlbumsRecyclerAdapter(context,albums);
                    comedyAlbums.setAdapter(comedyadapter);

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            public void onFailure(Call<APIResponse> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fetches the DJ category and fills djAlbums, following the same copy, append and adapter
     * steps as GetOgguAlbums.
     */
    private void GetDJAlbums() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");
        // A null body or a failed call leaves djAlbums without an adapter, exactly as in the other
        // category fetches.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetDJAlbums("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    ReleaseAlbums= new ArrayList<>();
                    ReleaseAlbums=response.body().getAlbums();

                    ArrayList<MusicDao> albums=new ArrayList<>();

                    for(int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    djadapter= new DJAlbumsRecyclerAdapter(context,albums);
                    djAlbums.setAdapter(djadapter);

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            public void onFailure(Call<APIResponse> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    //Getting devotioonal albums from the server
    private void GetDevotionalAlbums() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        // Devotional albums fill AllAlbumsRecyclerview, the row whose More link sends devotional.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetDevotional("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    ReleaseAlbums= new ArrayList<>();
                    ReleaseAlbums=response.body().getAlbums();

                    ArrayList<MusicDao> albums=new ArrayList<>();

                    for(int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    // Replaces the adapter field with the devotional row's adapter.
                    adapter= new AlbumsRecyclerAdapter(context,albums);
                    AllAlbumsRecyclerview.setAdapter(adapter);

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            public void onFailure(Call<APIResponse> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    //fetching folk albums from the server
    private void GetFolkAlbums() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");
        // Folk albums fill the folkAlbums row. The copying and error handling match GetOgguAlbums.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetFolk("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    ReleaseAlbums= new ArrayList<>();
                    ReleaseAlbums=response.body().getAlbums();

                    ArrayList<MusicDao> albums=new ArrayList<>();

                    for(int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    // The folk adapter is kept in folkadapter; a later folk response replaces it.
                    folkadapter= new FolkAlbumsRecyclerAdapter(context,albums);
                    folkAlbums.setAdapter(folkadapter);

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            public void onFailure(Call<APIResponse> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void GetPlaylistsAlbums() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetAllAlbums("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    ReleaseAlbums= new ArrayList<>();
                    ReleaseAlbums=response.body().getAlbums();

                    ArrayList<MusicDao> albums=new ArrayList<>();

                    for(int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    adapter= new AlbumsRecyclerAdapter(context,albums);
                    playlistsAlbumsRecyclerview.setAdapter(adapter);

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            public void onFailure(Call<APIResponse> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }
//Getting top charts from the server
    private void GetTopAlbums() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");
        // Top charts use their own endpoint; the result fills playlistsAlbumsRecyclerview.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetTopAlbums("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    // Unlike most category callbacks, this one keeps the response list in a local
                    // variable and leaves the shared ReleaseAlbums field untouched.
                    ArrayList<MusicDao> releaseAlbums= new ArrayList<>();
                    releaseAlbums=response.body().getAlbums();

                    ArrayList<MusicDao> albums=new ArrayList<>();

                    for(int i=0;i<releaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_id(releaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(releaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(releaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(releaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(releaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    Topadapter= new TopAlbumsRecyclerAdapter(context,albums);
                    // Top charts go into playlistsAlbumsRecyclerview, the row whose More link
                    // sends topcharts.
                    playlistsAlbumsRecyclerview.setAdapter(Topadapter);

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            public void onFailure(Call<APIResponse> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }


    //Fetching artists from the server
    private void GetArtists() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");
        // The artists endpoint returns the same album-shaped items, so each one is copied into a
        // MusicDao like an album.
        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetArtists("Bearer "+"" );
        call.enqueue(new Callback<APIResponse>() {
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try{


                    // Kept in a local variable like GetTopAlbums, so ReleaseAlbums is not changed
                    // by this response.
                    ArrayList<MusicDao> releaseAlbums= new ArrayList<>();
                    releaseAlbums=response.body().getAlbums();

                    ArrayList<MusicDao> albums=new ArrayList<>();

                    for(int i=0;i<releaseAlbums.size();i++){
                        MusicDao musicDao=new MusicDao();
                        musicDao.setAlbum_id(releaseAlbums.get(i).getAlbum_id());
                        musicDao.setAlbum_name(releaseAlbums.get(i).getAlbum_name());
                        musicDao.setAlbumname(releaseAlbums.get(i).getAlbumname());
                        musicDao.setAlbum_cover_photo(releaseAlbums.get(i).getAlbum_cover_photo());
                        musicDao.setAlbumNameIntermediate(releaseAlbums.get(i).getAlbumNameIntermediate());
                        albums.add(musicDao);

                    }
                    MainActivity.loadedAlbums.addAll(albums);
                    // The artists adapter is created inline and no field keeps it; the
                    // RecyclerView holds the only reference.
                    artistsAlbums.setAdapter(new ArtistsRecyclerAdapter(context,albums));

                }
                catch (NullPointerException nullex)
                {
                    nullex.printStackTrace();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            public void onFailure(Call<APIResponse> call, Throwable t) {

                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fetches the songs for one singer, keyed by the albumname value of the tapped artist item. It
     * replaces the player queue with those songs, updates the bottom bar, starts the service and
     * opens PlaylerActivity.
     */
    public void ArtistsAlbumsnWithRetrofit(String s) {

        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetsingerSongs("Bearer "+"",s );
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {

                try{
                    // The returned value is discarded. The call still matters: a null body throws
                    // here, before the queue is cleared, so a failed response leaves the previous
                    // queue intact.
                    response.body().getLanguage(); // song language
                    ArrayList<ReqAlbumSongs> albumSongs=new ArrayList<>();
                    albumSongs.clear();
                    // reqAlbumSongs3 is a static list shared with AudioPlayerService. Clearing it
                    // first makes the queue hold only this singer's songs, in response order.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    albumSongs=response.body().getAlbumSongs(); // singers albumSongs
                    // Each song is copied into a new ReqAlbumSongs, so the queue holds objects
                    // distinct from those in the response list.
                    for(int i=0;i<albumSongs.size();i++){
                        ReqAlbumSongs reqAlbumSongs=new ReqAlbumSongs();
                        reqAlbumSongs.setSong_name(albumSongs.get(i).getSong_name());
                        reqAlbumSongs.setAlbum_name(albumSongs.get(i).getAlbum_name());
                        reqAlbumSongs.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setAlbum_id(albumSongs.get(i).getAlbum_id());
                        reqAlbumSongs.setSong_id(albumSongs.get(i).getSong_id());
                        reqAlbumSongs.setMusic_director(albumSongs.get(i).getMusic_director());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);

                        // albumname follows song i, so after the loop it holds the last song's
                        // album name, while imageurl always takes song 0's cover. With songs A in
                        // album X and B in album Y, the bar ends showing A's cover and album Y.
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();

                        MainActivity.imageurl= AudioPlayerService.reqAlbumSongs3.get(0).getAlbum_cover_photo();

                        // The bottom bar is redrawn once per song, and only the final call, with
                        // the last song's music director, stays visible.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(),MainActivity.imageurl,MainActivity.albumname,AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(),true);



                    }
                    // Saved under artimage after the loop. With an empty song list, imageurl is
                    // not assigned here and its previous value is saved.
                    Util.setSharedPrefStringData(getActivity(),
                            "artimage",MainActivity.imageurl);


                    // The bar is shown even when the song list was empty.
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // SetService only posts the bind and start, so they run after this callback
                    // has finished, which is after startActivity below.
                    SetService();

                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);
                    intent.putExtra("extra", MainActivity.imageurl);
                    // MainActivity.albumId is not set by this method, so the player receives
                    // whatever value it held before.
                    intent.putExtra("albumid", MainActivity.albumId);
                    startActivity(intent);




                } catch (NullPointerException nullex) {
                    nullex.printStackTrace();
                }
                catch (Exception e){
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
     * Fetches the songs of one album, keyed by the albumname value of the tapped item, loads them
     * into the shared player queue and opens PlaylerActivity. Every shown row adapter except the
     * artists one calls it.
     */
    public void AlbumsnWithRetrofit(String s) {

        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer "+"",s );
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {

                try{
                    // Cover and name come from album-level fields. A null body throws here, before
                    // the queue is cleared, so a failed response leaves the previous queue in
                    // place.
                    MainActivity.imageurl= response.body().getAlbum_cover_photo();
                    MainActivity.albumname=response.body().getAlbum_name();

                    ArrayList<ReqAlbumSongs> albumSongs=new ArrayList<>();
                    albumSongs.clear();
                    // Cleared only after the body has been read successfully above.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    albumSongs=response.body().getAlbumSongs();

                    for(int i=0;i<albumSongs.size();i++){
                        ReqAlbumSongs reqAlbumSongs=new ReqAlbumSongs();
                        reqAlbumSongs.setSong_name(albumSongs.get(i).getSong_name());
                        reqAlbumSongs.setAlbum_name(albumSongs.get(i).getAlbum_name());
                        reqAlbumSongs.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        reqAlbumSongs.setSong_id(albumSongs.get(i).getSong_id());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setAlbum_id(albumSongs.get(i).getAlbum_id());
                        reqAlbumSongs.setMusic_director(albumSongs.get(i).getMusic_director());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);

                        // Redrawn once per song with the album-level cover and name. Only the
                        // director changes between calls, and the last song's director is what
                        // remains.
                        TeluguFolkHomeActivity. setBottomPlayerLayout(getActivity(),MainActivity.imageurl,MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(),true);


                        // Falls back to song covers when the album has none, and once one song
                        // supplies a value, later songs no longer replace it. The bar call above
                        // runs first, so with songs 0 and 1 the first redraw still lacks a cover
                        // and the second shows song 0's cover.
                        if (Util.isValueNullOrEmpty(MainActivity.imageurl)) {
                            MainActivity.imageurl = albumSongs.get(i).getAlbum_cover_photo();
                        }

                    }
                    // Saved after the fallback, so artimage holds the song cover whenever the
                    // album-level cover was missing.
                    Util.setSharedPrefStringData(getActivity(),
                            "artimage",MainActivity.imageurl);


                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    SetService();

                    // If the fragment was detached before the response arrived, building or
                    // starting this Intent throws, and the catches below only print the trace.
                    Intent intent = new Intent(getActivity(), PlaylerActivity.class);
                    intent.putExtra("extra", MainActivity.imageurl);
                    intent.putExtra("albumid", MainActivity.albumId);
                    startActivity(intent);





                } catch (NullPointerException nullex) {
                    nullex.printStackTrace();
                }
                catch (Exception e){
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
     * Loads a mood's songs into the shared queue and starts the service without opening
     * PlaylerActivity. It uses the same GetSongs endpoint as AlbumsnWithRetrofit.
     */
    public void MoodsAlbumsnWithRetrofit(String s) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer "+"",s );
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {

                try{

                    ArrayList<ReqAlbumSongs> albumSongs=new ArrayList<>();
                    albumSongs.clear();
                    // Here the queue is cleared before response.body() is read, so a null body
                    // leaves the queue empty rather than unchanged.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    albumSongs=response.body().getAlbumSongs();

                    for(int i=0;i<albumSongs.size();i++){
                        ReqAlbumSongs reqAlbumSongs=new ReqAlbumSongs();
                        reqAlbumSongs.setSong_name(albumSongs.get(i).getSong_name());
                        reqAlbumSongs.setAlbum_name(albumSongs.get(i).getAlbum_name());
                        reqAlbumSongs.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        reqAlbumSongs.setSong_id(albumSongs.get(i).getSong_id());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setAlbum_id(albumSongs.get(i).getAlbum_id());
                        reqAlbumSongs.setMusic_director(albumSongs.get(i).getMusic_director());

                        // Reassigned to song 0's cover on every pass. It runs before add, so it
                        // reads the response list, not the queue.
                        MainActivity.imageurl= albumSongs.get(0).getAlbum_cover_photo();
                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);
                        // As in the singer fetch, albumname ends up holding the last song's album
                        // name.
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();
                        TeluguFolkHomeActivity. setBottomPlayerLayout(getActivity(),MainActivity.imageurl,MainActivity.albumname,AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(),true);



                    }
                    // With an empty song list, imageurl keeps its previous value, and that value
                    // is what gets saved.
                    Util.setSharedPrefStringData(getActivity(),
                            "artimage",MainActivity.imageurl);


                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    SetService();

                } catch (NullPointerException nullex) {
                    nullex.printStackTrace();
                }
                catch (Exception e){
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
     * Loads a banner's songs through GetBannerSongs, passing the fixed value banners and the key
     * s. It then starts the service without opening PlaylerActivity.
     */
    public void BannerAlbumsnWithRetrofit(String s) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetBannerSongs("Bearer "+"","banners",s );
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {

                try{
                    ArrayList<ReqAlbumSongs> albumSongs=new ArrayList<>();
                    albumSongs.clear();
                    // Cleared before the body is read, so a null body empties the queue, as in the
                    // mood fetch.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    albumSongs=response.body().getAlbumSongs();
                    for(int i=0;i<albumSongs.size();i++){
                        ReqAlbumSongs reqAlbumSongs=new ReqAlbumSongs();
                        reqAlbumSongs.setSong_name(albumSongs.get(i).getSong_name());
                        reqAlbumSongs.setAlbum_name(albumSongs.get(i).getAlbum_name());
                        reqAlbumSongs.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        reqAlbumSongs.setSong_id(albumSongs.get(i).getSong_id());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                        reqAlbumSongs.setAlbum_id(albumSongs.get(i).getAlbum_id());
                        reqAlbumSongs.setMusic_director(albumSongs.get(i).getMusic_director());
                        reqAlbumSongs.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());

                        AudioPlayerService.reqAlbumSongs3.add(reqAlbumSongs);

                        // Reads index 0 from the queue, which exists because the first add has
                        // already happened on this pass.
                        MainActivity.imageurl= AudioPlayerService.reqAlbumSongs3.get(0).getAlbum_cover_photo();
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();

                        TeluguFolkHomeActivity.setBottomPlayerLayout(getActivity(),MainActivity.imageurl,MainActivity.albumname,AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(),true);



                    }
                    Util.setSharedPrefStringData(getActivity(),
                            "artimage",MainActivity.imageurl);


                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    // The bind and start run after this callback returns, because SetService posts
                    // them to the main thread.
                    SetService();




                } catch (NullPointerException nullex) {
                    nullex.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }



            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });
    }

    //Top charts
    class TopAlbumsRecyclerAdapter extends RecyclerView.Adapter<TopAlbumsRecyclerAdapter.MyViewHolder> {
        /**
         * The list built in GetTopAlbums. The adapter keeps the reference, and positions index
         * into it directly.
         */
        private ArrayList<MusicDao> albums;
        private Context context;
        /**
         * Scratch field that is overwritten on every bind; it carries no state between items.
         */
        String imgurl;
        String name;
        String conditions;

        public TopAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        /**
         * Looks up the two child views once per inflated item, so binding does not search the view
         * tree again.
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

        @Override
        public TopAlbumsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // album_item_layout is used by all seven row adapters. attachToRoot is false because
            // RecyclerView attaches the item itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new TopAlbumsRecyclerAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final TopAlbumsRecyclerAdapter.MyViewHolder holder, final int position) {
            try {

                imgurl=albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :"+imgurl);

                // CenterCrop runs before RoundedCorners, so the corners are rounded on the already
                // cropped image. The radius of 16 is in pixels.
                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(MusiqFragment.this.getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);

                // Concatenating with an empty string turns a null name into the text null instead
                // of throwing.
                holder.albumname.setText(""+(albums.get(position).getAlbum_name()));

                // position is final and captured at bind time. When RecyclerView rebinds a
                // recycled holder, this listener is replaced with one holding the new position.
                holder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // albumid and type are written before the fetch starts, so they describe
                        // the tapped item by the time the player opens.
                        Util.setSharedPrefStringData(getActivity(),
                                "albumid", albums.get(position).getAlbum_id());

                        Util.setSharedPrefStringData(getActivity(),
                                "type", "top");

                        // albumname, not album_name, is the key sent to the songs endpoint.
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());



                        // getId returns the position that setId stored at the end of
                        // onBindViewHolder; tapping the fourth item sets currentPosition to 3.
                        MainActivity.currentPosition = holder.itemView.getId();


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed outside the try, so the id is set even when binding threw. The view id serves
            // here as a position marker.
            holder.itemView.setId(position);
        }

        @Override
        public int getItemCount() {
            // Sized by the list passed in. Callbacks always pass a new list, so an empty response
            // yields zero items.
            return albums.size();
        }
    }

    //Devotional albums
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;
        String imgurl;
        String name;
        String conditions;

        /**
         * Same structure as the top-charts adapter; it differs only in the type it stores and the
         * row it fills.
         */
        public AlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);

            }
        }

        @Override
        public AlbumsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new AlbumsRecyclerAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final AlbumsRecyclerAdapter.MyViewHolder holder, final int position) {
            try {

                imgurl=albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :"+imgurl);

                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(MusiqFragment.this.getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);

                holder.albumname.setText(""+(albums.get(position).getAlbum_name()));

                holder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        Util.setSharedPrefStringData(getActivity(),
                                "albumid", albums.get(position).getAlbum_id());

                        // The type value devotional matches the More key for this row.
                        Util.setSharedPrefStringData(getActivity(),
                                "type", "devotional");

                        // Uses the same album fetch as the other rows; only the stored type
                        // differs.
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());



                        MainActivity.currentPosition = holder.itemView.getId();


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stores the position as the view id for the click handler, as in the other adapters.
            holder.itemView.setId(position);
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }

    //Folk albums
    class FolkAlbumsRecyclerAdapter extends RecyclerView.Adapter<FolkAlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;
        String imgurl;
        String name;
        String conditions;

        public FolkAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);

            }
        }

        @Override
        public FolkAlbumsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new FolkAlbumsRecyclerAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final FolkAlbumsRecyclerAdapter.MyViewHolder holder, final int position) {
            try {

                imgurl=albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :"+imgurl);

                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(MusiqFragment.this.getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);

                holder.albumname.setText(""+(albums.get(position).getAlbum_name()));

                holder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        Util.setSharedPrefStringData(getActivity(),
                                "albumid", albums.get(position).getAlbum_id());

                        // Stores folk as the type, then runs the shared album fetch below.
                        Util.setSharedPrefStringData(getActivity(),
                                "type", "folk");

                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());



                        // currentPosition receives this row's position, so it says nothing about
                        // which row was tapped.
                        MainActivity.currentPosition = holder.itemView.getId();


                    }
                });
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

    //Artists album
    class ArtistsRecyclerAdapter extends RecyclerView.Adapter<ArtistsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;
        String imgurl;
        String name;
        String conditions;

        public ArtistsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;


            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);

            }
        }

        @Override
        public ArtistsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new ArtistsRecyclerAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final ArtistsRecyclerAdapter.MyViewHolder holder, final int position) {
            try {

                imgurl=albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :"+imgurl);

                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(MusiqFragment.this.getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);

                holder.albumname.setText(""+(albums.get(position).getAlbum_name()));

                // Unlike the other rows, no albumid is stored here; only the type artists is
                // written before the fetch.
                holder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        Util.setSharedPrefStringData(getActivity(),
                                "type", "artists");

                        // Routes to ArtistsAlbumsnWithRetrofit, which queries songs by singer
                        // instead of by album.
                        ArtistsAlbumsnWithRetrofit(albums.get(position).getAlbumname());



                        MainActivity.currentPosition = holder.itemView.getId();


                    }
                });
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

    //DJ albums
    class DJAlbumsRecyclerAdapter extends RecyclerView.Adapter<DJAlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;
        String imgurl;
        String name;
        String conditions;

        public DJAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);

            }
        }

        @Override
        public DJAlbumsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new DJAlbumsRecyclerAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final DJAlbumsRecyclerAdapter.MyViewHolder holder, final int position) {
            try {

                // The DJ, comedy and oggu adapters skip the console print that the first four do;
                // otherwise binding is identical.
                imgurl=albums.get(position).getAlbum_cover_photo();

                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(MusiqFragment.this.getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);

                holder.albumname.setText(""+(albums.get(position).getAlbum_name()));

                holder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        Util.setSharedPrefStringData(getActivity(),
                                "albumid", albums.get(position).getAlbum_id());

                        // Stores dj as the type, matching the More key of the DJ row.
                        Util.setSharedPrefStringData(getActivity(),
                                "type", "dj");

                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());



                        MainActivity.currentPosition = holder.itemView.getId();


                    }
                });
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

    //Comedy albums
    class ComedyAlbumsRecyclerAdapter extends RecyclerView.Adapter<ComedyAlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;
        String imgurl;
        String name;
        String conditions;

        public ComedyAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);

            }
        }

        @Override
        public ComedyAlbumsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new ComedyAlbumsRecyclerAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final ComedyAlbumsRecyclerAdapter.MyViewHolder holder, final int position) {
            try {

                imgurl=albums.get(position).getAlbum_cover_photo();

                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(MusiqFragment.this.getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);

                holder.albumname.setText(""+(albums.get(position).getAlbum_name()));

                holder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        Util.setSharedPrefStringData(getActivity(),
                                "albumid", albums.get(position).getAlbum_id());

                        // Stores comedy as the type before the shared album fetch.
                        Util.setSharedPrefStringData(getActivity(),
                                "type", "comedy");

                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());



                        MainActivity.currentPosition = holder.itemView.getId();


                    }
                });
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

    //Oggu albums
    class OgguAlbumsRecyclerAdapter extends RecyclerView.Adapter<OgguAlbumsRecyclerAdapter.MyViewHolder> {
        private ArrayList<MusicDao> albums;
        private Context context;
        String imgurl;
        String name;
        String conditions;

        public OgguAlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);
                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);
            }
        }

        @Override
        public OgguAlbumsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new OgguAlbumsRecyclerAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final OgguAlbumsRecyclerAdapter.MyViewHolder holder, final int position) {
            try {

                imgurl=albums.get(position).getAlbum_cover_photo();

                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(MusiqFragment.this.getContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);

                holder.albumname.setText(""+(albums.get(position).getAlbum_name()));

                holder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {

                        Util.setSharedPrefStringData(getActivity(),
                                "albumid", albums.get(position).getAlbum_id());

                        // Stores oggu as the type before the shared album fetch.
                        Util.setSharedPrefStringData(getActivity(),
                                "type", "oggu");

                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());



                        MainActivity.currentPosition = holder.itemView.getId();


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set after the try, so the click handler always reads the bound position.
            holder.itemView.setId(position);
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }


    /**
     * Static, so it acts on whichever interstitial the latest onCreateView created. If the ad has
     * not loaded yet, isLoaded returns false and nothing is shown.
     */
    public static void showInterstitial(){
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();

        }

    }

    //Slider/banner adapter
    public class SliderAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<MusicDao> images;

        /**
         * Each page is one MusicDao, and its cover photo is the only field the page displays.
         */
        public SliderAdapter(Context context, ArrayList<MusicDao> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // inflating the slider item layout

            View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_viewpager_item_layout, null);

            // referencing the image view from the item layout
            ImageView imageView = (ImageView) itemView.findViewById(R.id.movieMannerImageView);

            // setting the image in the imageView
            Picasso.with(getActivity()).load(images.get(position).getAlbum_cover_photo()).into(imageView);


            // Adding the View
            ((ViewPager) container).addView(itemView, 0);

            // Returning the view makes it the key that ViewPager later passes to isViewFromObject
            // and destroyItem.
            return itemView;
        }

        /**
         * Removes the view that instantiateItem added; ViewPager calls this for pages that leave
         * its offscreen window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    //Advances the slider to the next page, wrapping to the first
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager.getCurrentItem() < slideralbums.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // adView is assigned only in onCreateView, so this check covers lifecycle calls made
        // before any view exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the banner before super, the reverse of onPause, which pauses it before calling
        // super.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Because the instance is retained, this runs when the fragment is finally removed, not on
        // rotation.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Binds to and starts AudioPlayerService through the home activity's shared connection. Every
     * song fetcher calls it last, after the queue has been filled.
     */
    private void SetService() {

        // Reset right away, before the posted bind runs.
        AudioPlayerService.Song_id="";


        // A Handler built with no argument uses the calling thread's looper, which is the main
        // thread in these Retrofit callbacks, so the bind runs after the current callback returns.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    Intent intent = new Intent(getActivity(), AudioPlayerService.class);
                    // BIND_AUTO_CREATE creates the service if it is not already running. The bind
                    // goes through TeluguFolkHomeActivity.connection, so that activity's callbacks
                    // receive the binder.
                    getActivity().bindService(intent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    // Starting the service as well as binding it keeps it alive after unbinding.
                    // ExoPlayer's helper calls startForegroundService on API 26 and later and
                    // startService before that; on the newer levels the service must then call
                    // startForeground shortly after.
                    com.google.android.exoplayer2.util.Util.startForegroundService(getActivity(), intent);
                }catch (NullPointerException nullex){
                    // getActivity() is null if the fragment was detached before the posted
                    // runnable ran, and the resulting NullPointerException is only printed.
                    nullex.printStackTrace();
                }
            }
        });

    }
}
