/*
 * Shows one category of albums from the music server in a three-column grid, with the category
 * chosen by the "more" extra of the launching Intent, and lets the user narrow the grid with a
 * search field. onCreate picks the category, sets the header title and a "type" preference, and
 * calls one of the Get... loaders. Each loader enqueues a Retrofit request and, on response,
 * copies the albums into albums2 and installs a fresh adapter. Search text longer than two
 * characters filters albums2 locally through filter, while shorter text reloads the category.
 * Tapping a cell calls one of three song loaders, which refill the shared
 * AudioPlayerService.reqAlbumSongs3 queue, update static state in MainActivity and the home
 * screen's bottom bar, start the player service through SetService and open PlaylerActivity.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.APIResponse;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.activity.PlaylerActivity;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.model.SongDao;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The loaders, the search watcher and filter share no arguments and work only through fields:
 * albums2, the three adapter fields and Strintent. A response may arrive at any time after its
 * request, so these fields always reflect whichever response came back last.
 */
public class MoreActivity extends AppCompatActivity {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static boolean serviceBound = false;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    /**
     * albums2 is the list shown in the grid and the only list filter searches. Each loader builds
     * a new albums2 on every response, so any reload discards the filtered view and starts again
     * from the full category.
     */
    ArrayList<MusicDao> slideralbums, albums2;
    private Context context;
    ImageView search_btn,actionBarTitleImageView;
    EditText search;
    AdView adView;
    /**
     * Set to true once the moods list has arrived and its adapter is installed.
     */
    boolean isMoodSelected = false;
    /**
     * These views are static so that the static setBottomPlayerLayout can reach them. onCreate
     * reassigns them, so they refer to the views of the most recently created MoreActivity, and
     * setBottomPlayerLayout needs onCreate to have run before it is called.
     */
    private static ImageView bottomPlayerAlbumImage;
    public static ImageView bottomPlayerPlayPause;
    private static TextView bottomPlayerAlbumName;
    private static TextView bottomPlayerSingerName;
    DisplayMetrics displaymetrics;
    /**
     * There is one adapter per item style: moodsadapter for the moods category, artistadapter for
     * artists and adapter for every other category. filter chooses among them by Strintent, so a
     * category must be loaded into the adapter that filter expects for it.
     */
    MoodsAlbumsRecyclerAdapter moodsadapter;
    AlbumsRecyclerAdapter adapter;
    ArtistsRecyclerAdapter artistadapter;
    /**
     * Holds the raw server list of the last loader that stores into this field. It is read only
     * while copying the albums into albums2.
     */
    ArrayList<MusicDao> ReleaseAlbums;
    private RecyclerView search_albums;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Strintent is the category key from the "more" extra and is compared case-insensitively
     * everywhere. Str_search holds the trimmed search text from the latest edit.
     */
    String Strintent, Str_search;
    private LinearLayout vllDost;


    /**
     * Wires up the layout, the search toggle and its watcher, the banner ad and the back button,
     * then starts the load for the category named by the Intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_more);
        search_albums = (RecyclerView) findViewById(R.id.search_albums);
        // Every adapter in this class inflates the same album_item_layout into these three-column
        // cells.
        layoutManager = new GridLayoutManager(this, 3);
        search_albums.setLayoutManager(layoutManager);
        ImageView back = (ImageView) findViewById(R.id.back);

        bottomPlayerAlbumName = (TextView) findViewById(R.id.bottomPlayerAlbumName);
        bottomPlayerSingerName = (TextView) findViewById(R.id.bottomPlayerSingerName);
        // A selected TextView can run marquee scrolling if the layout asks for ellipsize marquee,
        // so a long singer name can scroll. These same views are later filled by
        // setBottomPlayerLayout.
        bottomPlayerSingerName.setSelected(true);
        bottomPlayerPlayPause = (ImageView) findViewById(R.id.bottomPlayerPlayPause);
        bottomPlayerAlbumImage = (ImageView) findViewById(R.id.bottomPlayerAlbumImage);
        search = (EditText) findViewById(R.id.search);
        search_btn = (ImageView) findViewById(R.id.search_btn);
        actionBarTitleImageView = (ImageView) findViewById(R.id.actionBarTitleImageView);
        // The button toggles between two states, keyed on whether the title image is visible. When
        // the title is visible, the click hides it, shows the search field and switches to the
        // remove icon. Otherwise it restores the title and the search icon and hides the field.
        // The field's text is left as it was, so a hidden field can still hold an active filter.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setVisibility(View.VISIBLE);
                if (actionBarTitleImageView.getVisibility() == View.VISIBLE) {
                    actionBarTitleImageView.setVisibility(View.GONE);
                    search_btn.setImageResource(R.drawable.ic_action_remove);
                    search.setVisibility(View.VISIBLE);
                } else {
                    search_btn.setImageResource(R.drawable.search_f);
                    actionBarTitleImageView.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                }
            }
        });
        // Runs after every edit, including deletions. Example: typing "fol" reloads the category
        // from the server after "f" and after "fo", then filters locally after "fol". Deleting
        // back to "fo" reloads again, which replaces albums2 and the adapter with the full list.
        search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                Str_search = search.getText().toString().trim();
                // The length test uses the trimmed text, so spaces alone never count. The
                // threshold is strictly more than two characters: "ab" reloads and "abc" filters.
                if (Str_search.trim().length() > 2) {
                    Log.d("searching :", "" + search.getText().toString());
                    // Every known category filters the same way. A key outside this chain does
                    // nothing here, and the same holds in the reload chain below.
                    if (Strintent.equalsIgnoreCase("newrelease")) {
                        filter(Str_search);

                    } else if (Strintent.equalsIgnoreCase("moods")) {

                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("trending")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("topcharts")) {
                        filter(Str_search);

                    } else if (Strintent.equalsIgnoreCase("artists")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("allalbums")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("bhakti")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("devotional")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("folk")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("festivals")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("oggu")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("comedy")) {
                        filter(Str_search);
                    } else if (Strintent.equalsIgnoreCase("dj")) {
                        filter(Str_search);
                    }
                } else {

                    // Short or empty text restores the full list by fetching the category again
                    // with the same loader that onCreate used, so each such keystroke costs one
                    // request.
                    if (Strintent.equalsIgnoreCase("newrelease")) {
                        GetNewReleaseAlbums(Str_search);
                    } else if (Strintent.equalsIgnoreCase("moods")) {
                        GetMoodsAlbums();

                    } else if (Strintent.equalsIgnoreCase("trending")) {
                        GetTrendingAlbums();
                    } else if (Strintent.equalsIgnoreCase("topcharts")) {
                        GetTopAlbums();


                    } else if (Strintent.equalsIgnoreCase("artists")) {
                        GetArtists();
                    } else if (Strintent.equalsIgnoreCase("allalbums")) {
                        GetAllAlbums();
                    } else if (Strintent.equalsIgnoreCase("bhakti")) {
                        GetBhaktiAlbums();
                    } else if (Strintent.equalsIgnoreCase("devotional")) {
                        GetDevotionalAlbums();
                    } else if (Strintent.equalsIgnoreCase("folk")) {
                        GetFolkAlbums();
                    } else if (Strintent.equalsIgnoreCase("festivals")) {
                        // Reads TeluguFolkHomeActivity.Festivals at the moment of the edit, not
                        // the value it held when the screen opened.
                        GetFestivalAlbums(TeluguFolkHomeActivity.Festivals);
                    } else if (Strintent.equalsIgnoreCase("oggu")) {
                        GetOgguAlbums();
                    } else if (Strintent.equalsIgnoreCase("comedy")) {
                        GetComedyAlbums();
                    } else if (Strintent.equalsIgnoreCase("dj")) {
                        GetDJAlbums();
                    }

                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

        });

        TextView moreTitle = (TextView) findViewById(R.id.head_text);

        // The banner is requested once here. onPause, onResume and onDestroy pass the activity's
        // lifecycle on to it.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Each branch starts the asynchronous load, sets the header title and stores a short type
        // key under "type" in shared preferences. The title appears at once, while the grid stays
        // empty until the response arrives.
        Intent intent = getIntent();
        Strintent = intent.getStringExtra("more");
        if (Strintent.equalsIgnoreCase("newrelease")) {
            GetNewReleaseAlbums(Str_search);
            moreTitle.setText("New Release");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "new");
        } else if(Strintent.equalsIgnoreCase("moods")){
            GetMoodsAlbums();
            moreTitle.setText("Moods");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "mood");
        }


        else if (Strintent.equalsIgnoreCase("trending")) {
            GetTrendingAlbums();
            moreTitle.setText("Trending");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "trending");

        } else if (Strintent.equalsIgnoreCase("topcharts")) {
            GetTopAlbums();
            moreTitle.setText("Top Charts");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "top");
        } else if (Strintent.equalsIgnoreCase("artists")) {
            GetArtists();
            moreTitle.setText("Artists");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "artists");
        } else if (Strintent.equalsIgnoreCase("allalbums")) {
            GetAllAlbums();
            moreTitle.setText("Music");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "all");
        } else if (Strintent.equalsIgnoreCase("bhakti")) {
            GetBhaktiAlbums();
            moreTitle.setText("Bhakti");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "bhakti");
        } else if (Strintent.equalsIgnoreCase("devotional")) {
            GetDevotionalAlbums();
            moreTitle.setText("Devotional");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "devotional");
        } else if (Strintent.equalsIgnoreCase("folk")) {
            GetFolkAlbums();
            moreTitle.setText("Folk");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "folk");
        } else if (Strintent.equalsIgnoreCase("festivals")) {
            // The festival name from TeluguFolkHomeActivity is both the request parameter and the screen
            // title.
            GetFestivalAlbums(TeluguFolkHomeActivity.Festivals);
            moreTitle.setText(TeluguFolkHomeActivity.Festivals);
            Util.setSharedPrefStringData(getApplicationContext(), "type", "festivals");
        } else if (Strintent.equalsIgnoreCase("oggu")) {
            GetOgguAlbums();
            moreTitle.setText("Oggu Kathalu");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "oggu");
        } else if (Strintent.equalsIgnoreCase("comedy")) {
            GetComedyAlbums();
            moreTitle.setText("Comedy");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "comedy");
        } else if (Strintent.equalsIgnoreCase("dj")) {
            GetDJAlbums();
            moreTitle.setText("DJ");
            Util.setSharedPrefStringData(getApplicationContext(), "type", "dj");
        }


        // Back only finishes this screen. The static player state, the play queue and
        // MainActivity.loadedAlbums keep whatever this screen put in them.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        super.onCreate(savedInstanceState);

    }

    /**
     * Loads the DJ albums. Each album in the response is copied into a new MusicDao carrying its
     * id, both names, its cover and its intermediate name. The copies replace albums2, are
     * appended to MainActivity.loadedAlbums, and back a new AlbumsRecyclerAdapter. A null body
     * raises a NullPointerException inside the try; it is printed and the previous grid stays on
     * screen.
     */
    private void GetDJAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetDJAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    // This appends rather than replaces. Every load of this category, including
                    // the reload after a short query, adds the same albums to
                    // MainActivity.loadedAlbums again.
                    MainActivity.loadedAlbums.addAll(albums2);
                    // A new adapter is built on every response instead of updating the old one, so
                    // filter always reaches the adapter that matches the current albums2.
                    adapter = new AlbumsRecyclerAdapter(MoreActivity.this, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Retrofit calls this only for transport-level failures. An HTTP error status still
            // goes to onResponse with a null body, and ends in the catch there without a toast.
            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(MoreActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same flow as GetDJAlbums against the comedy endpoint. It copies the same five fields and
     * also appends the copies to MainActivity.loadedAlbums.
     */
    private void GetComedyAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetComedyAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    MainActivity.loadedAlbums.addAll(albums2);
                    adapter = new AlbumsRecyclerAdapter(MoreActivity.this, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(MoreActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same flow as GetDJAlbums, with the festival name passed as a request parameter. onCreate and
     * the watcher both supply TeluguFolkHomeActivity.Festivals, which is also the header title.
     */
    private void GetFestivalAlbums(String festival) {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetFestivalAlbums("Bearer " + "", festival);
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }

                    MainActivity.loadedAlbums.addAll(albums2);
                    adapter = new AlbumsRecyclerAdapter(MoreActivity.this, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(MoreActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same flow as GetDJAlbums against the oggu endpoint, including the append to
     * MainActivity.loadedAlbums.
     */
    private void GetOgguAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetOgguAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }

                    MainActivity.loadedAlbums.addAll(albums2);
                    adapter = new AlbumsRecyclerAdapter(MoreActivity.this, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(MoreActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same flow as GetDJAlbums through GetFolk, including the append to MainActivity.loadedAlbums.
     */
    private void GetFolkAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetFolk("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }

                    MainActivity.loadedAlbums.addAll(albums2);
                    adapter = new AlbumsRecyclerAdapter(MoreActivity.this, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(MoreActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same flow as GetDJAlbums through GetDevotional, including the append to
     * MainActivity.loadedAlbums.
     */
    private void GetDevotionalAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetDevotional("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }

                    MainActivity.loadedAlbums.addAll(albums2);
                    adapter = new AlbumsRecyclerAdapter(MoreActivity.this, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(MoreActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Copies the same five fields per album as GetDJAlbums, including the album id that the album
     * adapter stores on a tap.
     */
    private void GetBhaktiAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetBhaktiAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    // This loader reads into a local list and leaves ReleaseAlbums and
                    // MainActivity.loadedAlbums untouched.
                    ArrayList<MusicDao> albums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < albums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_id(albums.get(i).getAlbum_id());
                        slideralbums_data.setAlbum_name(albums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(albums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(albums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(albums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    adapter = new AlbumsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(MoreActivity.this, "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Loads singers for the artists grid. Only the name, the display name, the cover and the
     * intermediate name are copied, with no id. The copies go to an ArtistsRecyclerAdapter, whose
     * taps request a singer's songs rather than an album's.
     */
    private void GetArtists() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetArtists("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> albums = new ArrayList<>();
                    albums = response.body().getAlbums();
                    albums2 = new ArrayList<>();

                    for (int i = 0; i < albums.size(); i++) {

                        final MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_name(albums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(albums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(albums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(albums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    artistadapter = new ArtistsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(artistadapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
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
     * Fills the standard album grid with top-chart albums. No album id is copied into the MusicDao
     * copies, although the adapter's tap handler still reads getAlbum_id for the "albumid"
     * preference.
     */
    private void GetTopAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetTopAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> albums = new ArrayList<>();
                    albums = response.body().getAlbums();
                    albums2 = new ArrayList<>();

                    for (int i = 0; i < albums.size(); i++) {

                        final MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_name(albums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(albums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(albums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(albums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    adapter = new AlbumsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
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
     * Same as GetTopAlbums but against the trending endpoint. The copies carry no album id and
     * back a new AlbumsRecyclerAdapter.
     */
    private void GetTrendingAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetTrendingAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> albums = new ArrayList<>();
                    albums = response.body().getAlbums();
                    albums2 = new ArrayList<>();

                    for (int i = 0; i < albums.size(); i++) {

                        final MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_name(albums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(albums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(albums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(albums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    adapter = new AlbumsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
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
     * Requests the same GetAlbums endpoint as GetNewReleaseAlbums and fills the grid with copies
     * that carry no album id. Its only effects are on ReleaseAlbums, albums2 and adapter.
     */
    private void GetSearchNewReleaseAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    adapter = new AlbumsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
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
     * Loads new releases through GetAlbums. Every album in the response is copied with four fields
     * and no id, in server order, into a new albums2 and a new AlbumsRecyclerAdapter.
     */
    private void GetNewReleaseAlbums(String s) {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        if (ReleaseAlbums.get(i).getAlbum_name().equalsIgnoreCase("Gundello")) {
                            MusicDao slideralbums_data = new MusicDao();
                            slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                            slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                            slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                            slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                            albums2.add(slideralbums_data);

                        } else {

                            MusicDao slideralbums_data = new MusicDao();
                            slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                            slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                            slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                            slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                            albums2.add(slideralbums_data);

                        }

                    }
                    adapter = new AlbumsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                } catch (NullPointerException e) {
                    e.printStackTrace();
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
     * Loads mood albums into a MoodsAlbumsRecyclerAdapter and sets isMoodSelected. filter sends
     * searches to moodsadapter when Strintent is "moods", so this loader and that key have to stay
     * paired.
     */
    private void GetMoodsAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetMoodsAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ArrayList<MusicDao> albums = new ArrayList<>();
                    albums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < albums.size(); i++) {

                        final MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_name(albums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(albums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(albums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(albums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    isMoodSelected = true;
                    moodsadapter = new MoodsAlbumsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(moodsadapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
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
     * Loads every album into the standard grid. It copies four fields and no id, as GetTopAlbums
     * does.
     */
    private void GetAllAlbums() {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setIndeterminate(true);
        progressBar.setMessage("Loading...");

        Call<APIResponse> call = ApiUtils.getbookmydriverService().GetAllAlbums("Bearer " + "");
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, retrofit2.Response<APIResponse> response) {
                try {
                    ReleaseAlbums = new ArrayList<>();
                    ReleaseAlbums = response.body().getAlbums();
                    albums2 = new ArrayList<>();
                    for (int i = 0; i < ReleaseAlbums.size(); i++) {

                        MusicDao slideralbums_data = new MusicDao();
                        slideralbums_data.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        slideralbums_data.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        slideralbums_data.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        slideralbums_data.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());
                        albums2.add(slideralbums_data);

                    }
                    adapter = new AlbumsRecyclerAdapter(context, albums2);
                    search_albums.setAdapter(adapter);


                } catch (NullPointerException e) {
                    e.printStackTrace();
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
    * Fetches the songs of a tapped mood album by its albumname and makes them the play queue.
    * Unlike AlbumsnWithRetrofit, it never reads the response's top-level cover or name.
    * MainActivity.imageurl comes from the first song, and MainActivity.albumname from each song in
    * turn, so the last song's album name remains.
    */
   public void MoodsAlbumsnWithRetrofit(String albumname) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer " + "", albumname);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, retrofit2.Response<AlbumModel> response) {
                try {

                    ArrayList<MusicDao> reqAlbums = new ArrayList<>();
                    reqAlbums.clear();

                    // The shared queue is emptied before it is refilled, so the new album replaces
                    // whatever was queued. Because the body is read only after this clear, a null
                    // body leaves the queue empty when the exception is caught.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> reqAlbumSong = response.body().getAlbumSongs();

                    // Each song is copied into a new ReqAlbumSongs with seven fields. The home
                    // screen's bar is refreshed once per song, so with songs A by X and B by Y it
                    // ends up showing Y. An empty song list skips the loop, and imageurl and
                    // albumname keep their earlier values.
                    for (int i = 0; i < reqAlbumSong.size(); i++) {

                        ReqAlbumSongs req = new ReqAlbumSongs();
                        req.setSong_name(reqAlbumSong.get(i).getSong_name());
                        req.setAlbum_name(reqAlbumSong.get(i).getAlbum_name());
                        req.setSong_url_name(reqAlbumSong.get(i).getSong_url_name());
                        req.setSong_id(reqAlbumSong.get(i).getSong_id());
                        req.setAlbum_cover_photo(reqAlbumSong.get(i).getAlbum_cover_photo());
                        req.setAlbum_id(reqAlbumSong.get(i).getAlbum_id());
                        req.setMusic_director(reqAlbumSong.get(i).getMusic_director());
                        MainActivity.imageurl=reqAlbumSong.get(0).getAlbum_cover_photo();
                        AudioPlayerService.reqAlbumSongs3.add(req);
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }
                    // Stores the cover under "artimage", the same key that loadNext writes before
                    // it opens the player.
                    Util.setSharedPrefStringData(getApplicationContext(), "artimage", MainActivity.imageurl);

                    // After the queue is filled, this shows the home screen's bottom bar, hands
                    // the queue to the service through SetService and opens PlaylerActivity. The
                    // activity gets the cover and MainActivity.albumId as extras; this class never
                    // assigns albumId, so it carries whatever value it already holds.
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);

                    SetService();
                    Intent playintent = new Intent(getApplicationContext(), PlaylerActivity.class);

                    playintent.putExtra("extra", MainActivity.imageurl);
                    playintent.putExtra("albumid", MainActivity.albumId);
                    startActivity(playintent);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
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
     * Grid adapter for every category except artists and moods. It keeps a reference to the list
     * it was given, not a copy, and filterList swaps that reference. It is an inner class, so
     * binding calls the activity's getApplicationContext and AlbumsnWithRetrofit directly.
     */
    class AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {
        /**
         * Shared across binds, so it holds only the cover of the most recently bound cell.
         */
        String imgurl;
        String conditions, name;

        private ArrayList<MusicDao> albums;//data source of the list adapter
        private Context context;
        //public constructor
        public AlbumsRecyclerAdapter(final Context context, final ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds the cover and name of one cell and sets its tap handler. Each bind also writes the
         * cover into MainActivity.imageurl, so that static holds the cover of the cell bound last,
         * not the one tapped. AlbumsnWithRetrofit then overwrites it from the response when a cell
         * is tapped.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                imgurl = albums.get(position).getAlbum_cover_photo();

                System.out.println("image urlllllllllll :" + imgurl);

                // Center-crop runs first and the 16-pixel rounded corners are then cut from the
                // cropped image. The audio_album drawable shows until the image arrives.
                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.audio_album);
                Glide.with(getApplicationContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);
                MainActivity.imageurl = imgurl;
                holder.albumname.setText("" + albums.get(position).getAlbum_name());
                // The handler captures position at bind time. It stores the album id under
                // "albumid" and requests the songs by getAlbumname, while the label shows
                // getAlbum_name, so the two can differ.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.setSharedPrefStringData(getApplicationContext(), "albumid", albums.get(position).getAlbum_id());
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                        // itemView's id is set to the position at the end of each bind, so this
                        // records the tapped cell's position as of its last bind.
                        MainActivity.currentPosition = holder.itemView.getId();
                    }
                });

            } catch (Exception e) {

                e.printStackTrace();

            }
            // This sits outside the try, so the id is set even when binding throws. Example: the
            // third cell gets the id 2.
            holder.itemView.setId(position);

        }

        /**
         * Shows the filtered list and redraws every cell. albums2 is untouched, so each later
         * filter call starts again from the full category list.
         */
        public void filterList(ArrayList<MusicDao> filteredAlbums) {
            this.albums = filteredAlbums;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {

                return albums.size();

        }

        /**
         * Looks up the label and image of album_item_layout once per holder, so binding does not
         * repeat the lookups.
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
    }

    /**
     * Uses the same cell layout as AlbumsRecyclerAdapter, for singers. It has no placeholder image
     * and a centered label. Taps go to ArtistsAlbumsnWithRetrofit without storing an album id or a
     * position.
     */
    class ArtistsRecyclerAdapter extends RecyclerView.Adapter<ArtistsRecyclerAdapter.MyViewHolder> {
        String imgurl;
        String conditions, name;

        private ArrayList<MusicDao> albums;//data source of the list adapter
        private Context context;
        //public constructor
        public ArtistsRecyclerAdapter(final Context context, final ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds the singer's cover and name. As in the album adapter, each bind overwrites
         * MainActivity.imageurl with the cover of that cell.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                imgurl = albums.get(position).getAlbum_cover_photo();

                System.out.println("image urlllllllllll :" + imgurl);
                MainActivity.imageurl = imgurl;
                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(getApplicationContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);
                holder.albumname.setText("" + albums.get(position).getAlbum_name());
                holder.albumname.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cell's getAlbumname value is sent as the singer key for
                        // GetsingerSongs.
                        ArtistsAlbumsnWithRetrofit(albums.get(position).getAlbumname());

                    }
                });

            } catch (Exception e) {

                e.printStackTrace();

            }
            holder.itemView.setId(position);

        }

        /**
         * Swaps in the filtered singer list and redraws every cell, leaving albums2 as it was.
         */
        public void filterList(ArrayList<MusicDao> filteredAlbums) {
            this.albums = filteredAlbums;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return albums.size();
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
    }

    /**
     * Grid adapter for the moods category. A tap loads that album's songs through
     * MoodsAlbumsnWithRetrofit.
     */
    class MoodsAlbumsRecyclerAdapter extends RecyclerView.Adapter<MoreActivity.MoodsAlbumsRecyclerAdapter.MyViewHolder> {
        String imgurl;
        String conditions, name;

        private ArrayList<MusicDao> albums;//data source of the list adapter
        private Context context;
        //public constructor
        public MoodsAlbumsRecyclerAdapter(final Context context, final ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds the cover and name like the album adapter but leaves MainActivity.imageurl alone.
         * A tap only calls MoodsAlbumsnWithRetrofit and stores no album id or position.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                imgurl = albums.get(position).getAlbum_cover_photo();

                System.out.println("image urlllllllllll :" + imgurl);

                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.audio_album);
                Glide.with(getApplicationContext()).load(imgurl).apply(requestOptions).into(holder.albumimage);
                holder.albumname.setText("" + albums.get(position).getAlbum_name());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoodsAlbumsnWithRetrofit(albums.get(position).getAlbumname());

                    }
                });

            } catch (Exception e) {

                e.printStackTrace();

            }
            holder.itemView.setId(position);

        }

        /**
         * Swaps in the filtered mood list and redraws every cell, leaving albums2 as it was.
         */
        public void filterList(ArrayList<MusicDao> filteredAlbums) {
            this.albums = filteredAlbums;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return albums.size();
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
    }

    /**
     * Keeps the albums whose display name contains the text, ignoring case. Example: with
     * "Bathukamma Paatalu" and "Bonalu" loaded, "BAT" is lowercased to "bat" and only the first
     * album is kept. It always reads the latest albums2, never the previously filtered list, so
     * each keystroke filters the full category.
     */
    private void filter(String text) {
        // Before the first load there is nothing to filter, and no adapter to hand it to.
        if (albums2 == null) return;
        ArrayList<MusicDao> filteredList = new ArrayList<>();
        for (MusicDao item : albums2) {
            if (item.getAlbum_name().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // the artists screen and the moods screen do not use the album adapter
        if (Strintent.equalsIgnoreCase("artists")) {
            artistadapter.filterList(filteredList);
        } else if (Strintent.equalsIgnoreCase("moods")) {
            moodsadapter.filterList(filteredList);
        } else if (adapter != null) {
            adapter.filterList(filteredList);
        }
    }

    /**
     * Binds to AudioPlayerService through the home screen's shared connection and also starts it
     * as a foreground service, so the service keeps running after it is unbound. The work is
     * posted to a Handler on the calling thread's looper. Retrofit delivers its Android callbacks
     * on the main thread, so the posted work runs after the current callback, including its
     * startActivity call, has returned.
     */
    private void SetService() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent playerIntent = new Intent(MoreActivity.this, AudioPlayerService.class);
                    MoreActivity.this.bindService(playerIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    // ExoPlayer's helper calls startForegroundService on Android 8.0 and later and
                    // startService on earlier versions.
                    com.google.android.exoplayer2.util.Util.startForegroundService(MoreActivity.this, playerIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Fetches the songs of a tapped album and makes them the play queue. The cover and album name
     * are taken first from the top level of the response. A song replaces both only while the
     * cover is still null or empty according to Util.isValueNullOrEmpty.
     */
    public void AlbumsnWithRetrofit(String albumname) {
        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetSongs("Bearer " + "", albumname);
        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, retrofit2.Response<AlbumModel> response) {
                try {
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();
                    MainActivity.albumname = response.body().getAlbum_name();
                    ArrayList<MusicDao> reqAlbums = new ArrayList<>();
                    reqAlbums.clear();

                    // Clearing happens before the song list is read, so a response without songs
                    // still leaves the queue empty.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> reqAlbumSong = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSong.size(); i++) {

                        ReqAlbumSongs req = new ReqAlbumSongs();
                        req.setSong_name(reqAlbumSong.get(i).getSong_name());
                        req.setAlbum_name(reqAlbumSong.get(i).getAlbum_name());
                        req.setSong_url_name(reqAlbumSong.get(i).getSong_url_name());
                        req.setSong_id(reqAlbumSong.get(i).getSong_id());
                        req.setAlbum_cover_photo(reqAlbumSong.get(i).getAlbum_cover_photo());
                        req.setAlbum_id(reqAlbumSong.get(i).getAlbum_id());
                        req.setMusic_director(reqAlbumSong.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(req);
                       // Fallback for a missing top-level cover. Example: a null top-level cover
                       // with songs covered "a.jpg" and "b.jpg" gives "a.jpg" at i=0, and it stays
                       // because the test fails from then on. A song with an empty cover passes
                       // the choice on to the next song.
                       if (Util.isValueNullOrEmpty(MainActivity.imageurl)){
                           MainActivity.imageurl =reqAlbumSong.get(i).getAlbum_cover_photo();
                           MainActivity.albumname = reqAlbumSong.get(i).getAlbum_name();
                       }

                        // Called once per song, so the last song decides which director the home
                        // screen's bar shows.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }
                    // Same closing order as MoodsAlbumsnWithRetrofit: save the cover under
                    // "artimage", show the home bar, bind and start the service through
                    // SetService, then open PlaylerActivity with the cover and
                    // MainActivity.albumId.
                    Util.setSharedPrefStringData(getApplicationContext(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    SetService();
                    Intent playintent = new Intent(getApplicationContext(), PlaylerActivity.class);

                    playintent.putExtra("extra", MainActivity.imageurl);
                    playintent.putExtra("albumid", MainActivity.albumId);
                    startActivity(playintent);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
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
     * Fills this screen's bottom bar through the static views, so a MoreActivity must have been
     * created first. With isLocal false it loads the cover, writes the album and singer names, and
     * chooses the play or pause drawable from AudioPlayerService.player, which must then be
     * non-null. In this class only onResume calls it, with isLocal false.
     */
    public static void setBottomPlayerLayout(Context context, String getalbumImage, String getalbumName, String getsingerName, boolean isLocal) {

        if (!isLocal) {
            // A null cover shows the default audio_album drawable instead.
            if (getalbumImage != null) {
                if (Util.isNenuList){
                    // When Util.isNenuList is set, the string is treated as a local file path and
                    // decoded directly.
                    bottomPlayerAlbumImage.setImageBitmap(BitmapFactory.decodeFile(getalbumImage));

                }else {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions = requestOptions.placeholder(R.drawable.audio_album);
                    requestOptions = requestOptions.error(R.drawable.audio_album);
                    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Skipping the memory cache means every call goes back to the disk cache or
                    // the network instead of reusing a bitmap held in memory.
                    // DiskCacheStrategy.ALL caches both the source and the transformed image on
                    // disk.
                    requestOptions = requestOptions.skipMemoryCache(true);

                    Glide.with(context).applyDefaultRequestOptions(requestOptions)
                            .load(getalbumImage)
                            .into(bottomPlayerAlbumImage);
                }

            } else {

                bottomPlayerAlbumImage.setImageResource(R.drawable.audio_album);
            }

            bottomPlayerAlbumName.setText(getalbumName);
            bottomPlayerSingerName.setText(getsingerName);

            // This drawable is replaced just below: pause when the player is not set to play when
            // ready, play when it is.
            bottomPlayerPlayPause.setImageResource(R.drawable.play);

            if (!AudioPlayerService.player.getPlayWhenReady()) {

                bottomPlayerPlayPause.setImageResource(R.drawable.pause);
            }else {
                bottomPlayerPlayPause.setImageResource(R.drawable.play);

            }


        } else {
            // The local branch hides TeluguFolkHomeActivity's bottom layout and always shows the play icon,
            // whatever the player state.
            TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.GONE);

            if (getalbumImage != null) {
                // Loads with Picasso instead of Glide. A null cover loads nothing, so the previous
                // image stays in place.
                Picasso.with(context).load(getalbumImage).into(bottomPlayerAlbumImage);
            }
            System.out.println("getalbumimage :" + getalbumImage);

            bottomPlayerAlbumName.setText(getalbumName);
            bottomPlayerSingerName.setText(getsingerName);
            bottomPlayerPlayPause.setImageResource(R.drawable.play);


        }

    }

    /**
     * Fetches a singer's songs through GetsingerSongs and makes them the play queue with the same
     * copy-and-refresh loop as the other two song loaders. After the loop, MainActivity.imageurl
     * holds the first song's cover and MainActivity.albumname the last song's album name.
     */
    public void ArtistsAlbumsnWithRetrofit(String albumname) {

        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetsingerSongs("Bearer " + "", albumname);

        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, retrofit2.Response<AlbumModel> response) {
                try {

                    String language = response.body().getLanguage();
                    ArrayList<MusicDao> reqAlbums = new ArrayList<>();
                    reqAlbums.clear();

                    // The queue is emptied before the body is read, so a null body or an empty
                    // song list leaves it empty.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> reqAlbumSong = response.body().getAlbumSongs();

                    for (int i = 0; i < reqAlbumSong.size(); i++) {

                        ReqAlbumSongs req = new ReqAlbumSongs();
                        req.setSong_name(reqAlbumSong.get(i).getSong_name());
                        req.setAlbum_name(reqAlbumSong.get(i).getAlbum_name());
                        req.setSong_url_name(reqAlbumSong.get(i).getSong_url_name());
                        req.setSong_id(reqAlbumSong.get(i).getSong_id());
                        req.setAlbum_cover_photo(reqAlbumSong.get(i).getAlbum_cover_photo());
                        req.setAlbum_id(reqAlbumSong.get(i).getAlbum_id());
                        req.setMusic_director(reqAlbumSong.get(i).getMusic_director());
                        req.setAlbum_cover_photo(reqAlbumSong.get(i).getAlbum_cover_photo());
                        AudioPlayerService.reqAlbumSongs3.add(req);
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();
                        // Reads index 0 rather than i, so the cover always comes from the first
                        // queued song.
                        MainActivity.imageurl = AudioPlayerService.reqAlbumSongs3.get(0).getAlbum_cover_photo();
                        MainActivity.albumname = AudioPlayerService.reqAlbumSongs3.get(i).getAlbum_name();

                        TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(), MainActivity.imageurl, MainActivity.albumname, AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(), true);
                    }
                    // Same closing order as the other song loaders: save "artimage", show the home
                    // bar, call SetService, then open PlaylerActivity.
                    Util.setSharedPrefStringData(getApplicationContext(), "artimage", MainActivity.imageurl);
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                    SetService();
                    Intent playintent = new Intent(getApplicationContext(), PlaylerActivity.class);

                    playintent.putExtra("extra", MainActivity.imageurl);
                    playintent.putExtra("albumid", MainActivity.albumId);
                    startActivity(playintent);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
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
     * Reopens the player with the current static cover and album id, without touching the queue or
     * the service. The View parameter gives it the signature of a layout onClick handler.
     */
    public void loadNext(View v) {
        Util.setSharedPrefStringData(getApplicationContext(), "artimage", MainActivity.imageurl);

        Intent playintent = new Intent(this, PlaylerActivity.class);
        playintent.putExtra("extra", MainActivity.imageurl);
        playintent.putExtra("albumid", MainActivity.albumId);

        startActivity(playintent);

    }

    /**
     * Pauses the banner before the activity itself pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /**
     * Resumes the banner, then refreshes this screen's bar when a song is set to play.
     * AppConstant.SONG_NUMBER indexes songInfoContainerList, so it must be within the list's range
     * whenever the player is playing.
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        // While something plays, the bar names the playing song's album, as the home's bar does.
        if (AudioPlayerService.player != null && AudioPlayerService.player.getPlayWhenReady()) {
            SongDao song = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER);
            // isLocal false takes the branch that loads the cover through Glide or from a file
            // path, and sets the icon from the player's state.
            setBottomPlayerLayout(this, song.getSongAlbumImage(), song.getSongAlbumName(), song.getSongAlbumMusicDirector(), false);
        }
        super.onResume();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
