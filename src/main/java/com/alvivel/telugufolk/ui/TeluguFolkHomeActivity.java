/*
 * Runs the main screen of a folk-song player: a toolbar with a two-step search, a side drawer, a
 * tab strip of categories fetched from the server, one fragment container and a bottom
 * mini-player. Tabs, some drawer rows, the festival popup, search and back presses swap fragments
 * into frameLauoutContainer through the static fragmentManager, each with a back-stack entry.
 * Playback state arrives as local broadcasts on SongService.SONG_STATUS, which an inner receiver
 * turns into icon, spinner, list and status-bar-notification updates. Views and flags kept in
 * static fields let other classes reach this screen, so they hold whatever the latest initViews
 * assigned. A song id from a push message or a shared link is resolved over Retrofit into
 * AudioPlayerService's queue, which is then started and bound.
 */
package com.alvivel.telugufolk.ui;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.adapter.NavigationDraverAdapter;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.fragment.ComedyFragment;
import com.alvivel.telugufolk.fragment.DJFragment;
import com.alvivel.telugufolk.fragment.FeedbackFragment;
import com.alvivel.telugufolk.fragment.FestivalFragment;
import com.alvivel.telugufolk.fragment.HomeFragment;
import com.alvivel.telugufolk.fragment.LoginActivity;
import com.alvivel.telugufolk.fragment.MoreFragment;
import com.alvivel.telugufolk.fragment.MusiqFragment;
import com.alvivel.telugufolk.fragment.NenuLocalFragment;
import com.alvivel.telugufolk.fragment.NoInternetConnectionFragment;
import com.alvivel.telugufolk.fragment.OgguFragment;
import com.alvivel.telugufolk.fragment.PlayerListFragment;
import com.alvivel.telugufolk.fragment.PlaylistFragment;
import com.alvivel.telugufolk.fragment.PrivacyFragment;
import com.alvivel.telugufolk.model.MenuDao;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.notification.AsyncReuse;
import com.alvivel.telugufolk.notification.GetResponse;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.utility.UserSessionManager;
import com.alvivel.telugufolk.utility.Util;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the screen, the activity is its own listener for drawer events (all no-ops),
 * clicks on four toolbar and player views, the reply of the registration upload (GetResponse), tab
 * selection, and connection failures of the auto-managed GoogleApiClient.
 */
public class TeluguFolkHomeActivity extends AppCompatActivity implements
        DrawerLayout.DrawerListener, View.OnClickListener, GetResponse,
        TabLayout.OnTabSelectedListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Preference key for the stored registration id in the "MyPref" file opened by initViews;
     * getRegistrationId and saveRegisterId use it, while displayFirebaseRegId reads the same key
     * name from a separate "ah_firebase" file.
     */
    public static final String REG_ID = "regId";
    public static String idsignup;
    /**
     * Set by the static connection once AudioPlayerService is bound after a push-message or
     * shared-link lookup; serviceBound turns false when the service disconnects.
     */
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    /**
     * The mini-player views, the buffering spinner and the tab strip are static so the static
     * setBottomPlayerLayout methods and other classes can update them; they are null until
     * initViews runs and then point at the newest instance's views.
     */
    public static ImageView bottomPlayerPlayPause;
    public static boolean serviceBound = false;
    public static RelativeLayout bottomPlayerLayout;
    public static ProgressBar songProgressBarHome;
    /**
     * Assigned to the activity itself in initViews and used as the Context by listeners, static
     * helpers and Volley or Retrofit callbacks; it stays null until initViews runs.
     */
    public static Context context;
    public static String TAG = "Mainactivity";
    public static String loggerText;
    public static String Festivals;
    /**
     * SongStatus becomes true in onPause and is not reset here. IsPlaying and IsPaused are
     * recomputed from SongService.exoPlayer.getPlayWhenReady() when the buffer spinner is hidden
     * on Android O or later, and IsPlaying again in showNotification.
     */
    public static boolean SongStatus = false;
    public static boolean IsPlaying = false;
    public static boolean IsPaused = false;
    public static InterstitialAd mInterstitialAd;
    /**
     * Set to true on each tap of the mini-player play/pause button; nothing in this class clears
     * it.
     */
    public static boolean isTriggerd = false;
    public static TabLayout menuTab;
    public static FragmentManager fragmentManager;
    private static Boolean isBackPressed = false;
    private static Boolean doublePressExit = isBackPressed;
    private static ImageView bottomPlayerAlbumImage;
    private static TextView bottomPlayerAlbumName;
    private static TextView bottomPlayerSingerName;
    /**
     * The private "MyPref" file opened in initViews; uploadToServer and the registration-id
     * helpers read it, so they depend on initViews having run first.
     */
    SharedPreferences prefs;
    String regId;
    GoogleCloudMessaging gcm;
    String msg;
    private Toolbar toolbar;
    private ImageView drawerImagesView, actionBarTitleImageView, actionBarSearchImageView, clearSearchTextImageView, menuListImageView;
    private DrawerLayout drawerLayout;
    private TextView userDrawerMessageTextView;
    private ListView drawerListView;
    private FrameLayout containerFrameLayout;
    private InputMethodManager inputMethodManager;
    private UserSessionManager sessionManager;
    private EditText actionBarSearchEditText;
    private AsyncReuse requestServer;
    private Bundle bundle;
    private RelativeLayout logoTitleLayout, searchEditTextLayout;
    private GoogleSignInOptions gso;
    private GoogleApiClient googleApiClient;
    private boolean isSearchClick;
    /**
     * Extras from the launching or newest intent: "songId" from a push message, "msg" for the
     * update prompt, and "isSharedSongLink" for a shared song URL. onCreate and onNewIntent set
     * them from their own intent; onResume re-reads only songId, from getIntent().
     */
    private String username, mobile, songIdFromNotificationBar, checkUpdateMsg, songDetails;
    private Bitmap imageBitmap;
    private NotificationManagerCompat notificationManager;
    private Notification notification;
    private NotificationManager notificationmanager;
    private Notification statusNotification;
    private SongStatusBroadcastReciever songStatusBroadcastReciever;
    /**
     * Custom layouts for the collapsed and expanded status-bar notification, rebuilt on each
     * showNotification; they stay null until the first "Notification" status, and the exception
     * handler in setSongBufferProgressBarGone absorbs that case.
     */
    private RemoteViews views, bigViews;
    private String imageUrl = "https://folkmusic.example/telugufolk/profileimages/";
    private String[] model = new String[]{"XIOMI", "OPPO", "VIVO"};
    private String status;
    private HorizontalScrollView horizontalScroll;
    private HashMap<String, String> userInfo;
    ImageView notif_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseApp.initializeApp(this);

        // Status broadcasts are routed to this receiver for the life of the activity; onDestroy
        // unregisters the same instance.
        songStatusBroadcastReciever = new TeluguFolkHomeActivity.SongStatusBroadcastReciever();
        LocalBroadcastManager.getInstance(this).registerReceiver(songStatusBroadcastReciever,
                new IntentFilter(SongService.SONG_STATUS));
        // Notification channels exist only from Android O; showNotification posts on CHANNEL_1_ID
        // there, so the channel is created before any status broadcast can ask for a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels();
        }
        Util.configureDefaultImageLoader(getApplicationContext());
        // drawerListView and context are still unset at this point, so the drawer adapter that
        // actually takes effect comes from the repeat call in onResume, which follows initViews.
        setDrawerProfileData();
        // Fetches the FCM token asynchronously; its callback uploads the token together with the
        // device id.
        displayFirebaseRegId();

        // Storage read and write are requested separately with the same request code 1, and this
        // class does not override the permission result callback.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        songIdFromNotificationBar = getIntent().getStringExtra("songId");
        System.out.println("gcm song id:" + songIdFromNotificationBar);
        checkUpdateMsg = getIntent().getStringExtra("msg");

        if (!AppConstant.festivalsList.isEmpty()) {

        }

        System.out.println("userid   :" + Util.userid);

        // The sign-in options ask for the email; enableAutoManage ties the client's connect and
        // disconnect to this activity's lifecycle and routes failures to onConnectionFailed. The
        // silent sign-in in onStart needs this client, so it has to be built here in onCreate.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        // initViews assigns context, menuTab, bundle and fragmentManager, which the steps below
        // use, so it must stay ahead of them.
        initViews();

        if (isBackPressed) {
            System.out.print("song back meni list ");
            if (!AppConstant.menuTabList.isEmpty()) {
                for (int i = 0; i < AppConstant.menuTabList.size(); i++) {
                    menuTab.addTab(menuTab.newTab().setText(AppConstant.menuTabList.get(i).getCategori()));
                }
            }
        }
        // Tabs come from the cached AppConstant.menuTabList when it has entries, else from
        // get_category.php, whose reply adds one tab per category. Because registerEvent attaches
        // the tab listener only at the end of onCreate, tabs added synchronously here raise no
        // onTabSelected, whereas tabs added by a later reply can.
        if (AppConstant.menuTabList.isEmpty()) {
            System.out.println("song menu if");
            getMenuList("https://folkmusic.example/telugufolk/get_category.php");
            menuTab.setVisibility(View.VISIBLE);
        } else if (!AppConstant.menuTabList.isEmpty()) {
            System.out.println("song menu else");
            for (int i = 0; i < AppConstant.menuTabList.size(); i++) {
                menuTab.addTab(menuTab.newTab().setText(AppConstant.menuTabList.get(i).getCategori()));
            }
        }
        // Only the exact text "Update application for more folk Songs" in the "msg" extra opens
        // the store listing; any other message, or none, is ignored.
        if (checkUpdateMsg != null) {
            if (checkUpdateMsg.equals("Update application for more folk Songs")) {
                System.out.println("Update application for more folk Songs on create");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alvivel.telugufolk"));
                startActivity(intent);

            }
        }
        System.out.println("song notification intent value :" + songIdFromNotificationBar);
        songDetails = getIntent().getStringExtra("isSharedSongLink");
        // Offline, the tab strip is hidden and the no-connection page is shown. Online, Home is
        // shown first and a pending song is then resolved; a shared link is checked before a
        // push-message song id, so with both extras present only the link is played.
        if (!Util.isNetworkAvailable(context)) {
            menuTab.setVisibility(View.GONE);
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLauoutContainer, new NoInternetConnectionFragment(),
                            "NoInternetConnectionFragment")
                    .addToBackStack(null).commit();
        } else {
            menuTab.setVisibility(View.VISIBLE);
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLauoutContainer, new HomeFragment(), "Home")
                    .addToBackStack(null).commit();

            if (songDetails != null) {
                Util.isSharedSong = true;
                // The song id is the text after the last "/": a link ending in "/album/45" yields
                // "45". onNewIntent splits on "=" instead.
                int index = songDetails.lastIndexOf("/");
                String sb = songDetails.substring(index + 1, songDetails.length());
                NotificationAlbumWithRetrofit(sb);

                // The rebuilt details URL is only printed.
                sb = "https://folkmusic.example/telugufolk/contentdetails.php?id=" + sb;
                System.out.println("sb String :" + sb);
            } else if (songIdFromNotificationBar != null) {
                //********************* Handling Song Id From Push Notification Bar *************************
                Util.isNotificationSong = true;
                String songIdUrl = "https://folkmusic.example/telugufolk/contentdetails.php?id=" + songIdFromNotificationBar;
                System.out.println("gcm song id url :" + songIdUrl);
                // Util.isNotificationSong was raised just above so that onResume, which runs next,
                // does not request the same id a second time; Util.isSharedSong is raised for this
                // lookup as well.
                NotificationAlbumWithRetrofit(songIdFromNotificationBar);
                Util.isSharedSong = true;
            }
        }
        //******************************************************************************************
        setToolbar();
        // registerEvent attaches listeners to the toolbar views that setToolbar has just looked
        // up, so it must come after setToolbar.
        registerEvent();
    }

     /*  Drawer Screen*/

    public void setDrawerProfileData() {
        // A non-empty "userid" in shared preferences counts as logged in and ends the drawer with
        // "Logout", otherwise with "Login". The labels are matched by their text in the drawer
        // click switch of registerEvent, so renaming one here needs the same change there.
        // onResume calls this again so a login or logout done in another screen shows on return;
        // any exception is only printed.
        try {
            System.out.println("USERNAME :" + Util.name);

            String[] ITEMS;
            if (Util.getSharedPrefStringData(getApplicationContext(), "userid") != null &&
                    !Util.getSharedPrefStringData(getApplicationContext(), "userid").isEmpty()) {
                ITEMS = new String[]{"Playlist", "Share", "Feed Back", "Nenu Local", "Privacy & Policy",
                        "Logout"};
                NavigationDraverAdapter drawerAdapter = new NavigationDraverAdapter(context, ITEMS);
                drawerListView.setAdapter(drawerAdapter);
            } else {
                ITEMS = new String[]{"Playlist", "Share", "Feed Back", "Nenu Local", "Privacy & Policy",
                        "Login"};
                NavigationDraverAdapter adapter = new NavigationDraverAdapter(context, ITEMS);
                drawerListView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click Events
     */
    private void registerEvent() {
        // Runs once from onCreate, after initViews and setToolbar, whose views it wires up.
        bottomPlayerLayout.setOnClickListener(this);
        drawerLayout.setDrawerListener(this);
        actionBarSearchImageView.setOnClickListener(this);
        actionBarTitleImageView.setOnClickListener(this);
        clearSearchTextImageView.setOnClickListener(this);
        drawerImagesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the left drawer. bringToFront and requestLayout raise the drawer layout
                // above its sibling views before it opens.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.bringToFront();
                    drawerLayout.requestLayout();
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });

        bottomPlayerPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only sends "action.play" to SongService; the icon is changed by the Play
                // and Pause status broadcasts, not here.
                isTriggerd = true;
                Intent playintent = new Intent(TeluguFolkHomeActivity.this, SongService.class);
                playintent.setAction("action.play");
                startService(playintent);
            }
        });

        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are dispatched by their displayed text, not by position, so the labels set
                // in setDrawerProfileData decide which case runs; text matching no case does
                // nothing.
                String title = ((TextView) view.findViewById(R.id.navigationListItemTextView)).getText().toString();
                System.out.println("login list item :" + title);
                switch (title) {
                    case "Settings":
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Playlist":
                        // Playlist and Nenu Local open separate activities; the tab indicator gets
                        // zero height and both tab text colours become white, so no tab looks
                        // selected meanwhile.
                        menuTab.setSelectedTabIndicatorHeight(0);
                        menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                        startActivity(new Intent(context, PlaylistFragment.class));
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Login":
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Edit Profile":
                        Util.isEditProfile = true;
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Feed Back":
                        fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new FeedbackFragment(),
                                "FeedbackFragment")
                                .addToBackStack(null).commit();
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Help":
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Nenu Local":
                        menuTab.setSelectedTabIndicatorHeight(0);
                        menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                        startActivity(new Intent(context, NenuLocalFragment.class));
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Privacy & Policy":
                        fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new PrivacyFragment(), "PrivacyFragment")
                                .addToBackStack(null).commit();
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Share":
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Have you checked out the Latest south Indian songs .. Click on the link below and download the https://play.google.com/store/apps/details?id=com.alvivel.telugufolk");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share TeluguFolk");
                                startActivity(Intent.createChooser(shareIntent, "Share"));
                            }
                        };
                        // The chooser starts 250 ms later on the main looper, after the drawer
                        // close below has begun.
                        handler.postDelayed(runnable, 250);
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        break;
                    case "Logout":
                        // An empty "userid" is what setDrawerProfileData reads as logged out; the
                        // drawer is left open while LoginActivity starts.
                        Util.setSharedPrefStringData(getApplicationContext(), "userid", "");
                        Intent intentlog = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intentlog);
                        break;
                }
            }
        });

        /**
         *  Menu Tab
         */

        menuListImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline the tap does nothing. Online the popup lists the entries of
                // AppConstant.festivalsList as they are at tap time, and a chosen entry opens the
                // festival page with the tab strip shown unselected.
                if (Util.isNetworkAvailable(context)) {
                    System.out.println("tab festval list :-" + AppConstant.festivalsList);
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
                    PopupMenu popupMenu = new PopupMenu(wrapper, v);
                    for (int i = 0; i < AppConstant.festivalsList.size(); i++) {
                        popupMenu.getMenu().add(AppConstant.festivalsList.get(i));
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            menuTab.setSelectedTabIndicatorHeight(0);
                            menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                            // If either Util.isAlbumClick or Util.isSingerClick is set, the
                            // mini-player, which opening the player screen hides, is shown again
                            // before the festival page opens.
                            if (Util.isAlbumClick || Util.isSingerClick) {
                                bottomPlayerLayout.setVisibility(View.VISIBLE);
                            }
                            // FestivalFragment reads the chosen festival from Festivals.
                            Festivals = menuItem.getTitle().toString();
                            Fragment moreFragment = new FestivalFragment();
                            // FestivalFragment gets the one shared bundle, so its "More" value is
                            // whatever an Oggukathalu, Comedy, DJ or search step stored last, if
                            // any.
                            moreFragment.setArguments(bundle);
                            fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment,
                                    "MoreFragment")
                                    .addToBackStack(null).commit();
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            }
        });

        menuTab.addOnTabSelectedListener(this);
    }

    /**
     * Offline, the no-connection page replaces the content but the tab strip stays visible, unlike
     * the offline paths in onCreate and onClick. Online, the indicator is drawn 2 px high and the
     * selected tab's text takes a distinct colour while the others stay white.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!Util.isNetworkAvailable(context)) {
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLauoutContainer, new NoInternetConnectionFragment(),
                            "NoInternetConnectionFragment")
                    .addToBackStack(null).commit();
        } else {
            menuTab.setSelectedTabIndicatorHeight(2);
            menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#de380a"));
            // The tab text is matched against fixed names. "Home", "Music", "Oggukathalu", "Comedy"
            // and "DJ" open their own fragments. Any other text, listed here or not, opens
            // FestivalFragment with the tab text in Festivals, so a new server category needs no
            // new branch.
            if (tab.getText().equals("Home")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                try {
                    // Only this commit is guarded: a commit made after the state is saved throws
                    // IllegalStateException, and here it is printed instead of ending the app.
                    fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new HomeFragment(),
                            "Home")
                            .addToBackStack(null).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (tab.getText().equals("Music")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new MusiqFragment(),
                        "MusicFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Oggukathalu")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                // Oggukathalu, Comedy and DJ store their own tab text under "More" in the shared
                // bundle, which their fragments receive as arguments.
                bundle.putString("More", tab.getText().toString());
                Fragment moreFragment = new OgguFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Bathukamma")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                // Bathukamma and Teenmar take the same path as the final else branch.
                Festivals = tab.getText().toString();
                Fragment moreFragment = new FestivalFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Comedy")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                bundle.putString("More", tab.getText().toString());
                Fragment moreFragment = new ComedyFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("DJ")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                bundle.putString("More", tab.getText().toString());
                Fragment moreFragment = new DJFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Teenmar")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                Festivals = tab.getText().toString();
                Fragment moreFragment = new FestivalFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                Festivals = tab.getText().toString();
                Fragment moreFragment = new FestivalFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the tab that is already selected runs the same dispatch as onTabSelected, so the
     * page is rebuilt and another back-stack entry is added; here the Home commit is not wrapped
     * in a try.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (!Util.isNetworkAvailable(context)) {
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLauoutContainer, new NoInternetConnectionFragment(),
                            "NoInternetConnectionFragment")
                    .addToBackStack(null).commit();
        } else {
            menuTab.setSelectedTabIndicatorHeight(2);
            menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#de380a"));
            if (tab.getText().equals("Home")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new HomeFragment(),
                        "Home")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Music")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new MusiqFragment(),
                        "MusicFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Oggukathalu")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                bundle.putString("More", tab.getText().toString());
                Fragment moreFragment = new OgguFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Bathukamma")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                Festivals = tab.getText().toString();
                Fragment moreFragment = new FestivalFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Comedy")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                bundle.putString("More", tab.getText().toString());
                Fragment moreFragment = new ComedyFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("DJ")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                bundle.putString("More", tab.getText().toString());
                Fragment moreFragment = new DJFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else if (tab.getText().equals("Teenmar")) {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                Festivals = tab.getText().toString();
                Fragment moreFragment = new FestivalFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            } else {
                System.out.println("tab value :-" + tab.getText());
                if (Util.isAlbumClick || Util.isSingerClick) {
                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
                Festivals = tab.getText().toString();
                Fragment moreFragment = new FestivalFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment")
                        .addToBackStack(null).commit();
            }
        }
    }

    /**
     * The DrawerListener callbacks do nothing; code that needs the drawer state asks
     * drawerLayout.isDrawerOpen.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Connection failures of the auto-managed sign-in client are ignored here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Looks up the content views, creates the shared bundle, restores the mini-player if a song is
     * playing, sets fragmentManager and starts loading an interstitial ad. onCreate calls it once,
     * and the static fields it sets then refer to this instance.
     */
    private void initViews() {
        notif_img = (ImageView) findViewById(R.id.status_bar_album_art);
        // context is set first so the static helpers and listeners that use it find this instance.
        context = this;
        menuTab = (TabLayout) findViewById(R.id.menuTabs);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        sessionManager = new UserSessionManager(this);
        // One Bundle is reused for the arguments of the category, festival and search fragments;
        // it is replaced only when the activity is recreated.
        bundle = new Bundle();
        bottomPlayerLayout = (RelativeLayout) findViewById(R.id.bottomPlayerLayout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerListView = (ListView) findViewById(R.id.drawerListView);
        userDrawerMessageTextView = (TextView) findViewById(R.id.userDrawerMessageTextView);

        containerFrameLayout = (FrameLayout) findViewById(R.id.frameLauoutContainer);

        songProgressBarHome = (ProgressBar) findViewById(R.id.songProgressBarHome);
        bottomPlayerAlbumName = (TextView) findViewById(R.id.bottomPlayerAlbumName);
        bottomPlayerSingerName = (TextView) findViewById(R.id.bottomPlayerSingerName);
        // A TextView runs a marquee only while selected, so this lets a long singer name scroll
        // when the layout enables marquee ellipsizing.
        bottomPlayerSingerName.setSelected(true);
        bottomPlayerPlayPause = (ImageView) findViewById(R.id.bottomPlayerPlayPause);
        bottomPlayerAlbumImage = (ImageView) findViewById(R.id.bottomPlayerAlbumImage);


        // When SongService's player is set to play, the mini-player is refilled from the current
        // entry AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER). The subtitle is
        // the album's music director, or the singer name when that string is empty.
        if (SongService.exoPlayer != null && SongService.exoPlayer.getPlayWhenReady()) {
            bottomPlayerLayout.setVisibility(View.VISIBLE);
            if (!AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector().isEmpty()) {
                setBottomPlayerLayout(this,
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage(),
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName(),
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector(),
                        false);
            } else {
                setBottomPlayerLayout(this,
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage(),
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName(),
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongSingerName(), false);
            }
        }
        // fragmentManager is static and shared with other classes; the first transaction in
        // onCreate relies on it being set here.
        fragmentManager = getSupportFragmentManager();

        /**
         * Admob integration --[[START]]--
         */
        mInterstitialAd = new InterstitialAd(context);
        // The interstitial is created and loaded once per initViews; showInterstitial later shows
        // it only if loading has finished, and onPause removes the empty listener.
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
     * Shows the ad 3000 ms later on the main looper, but only if it had loaded when this was
     * called. It relies on initViews having created mInterstitialAd; before that the static field
     * is null.
     */
    public static void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    mInterstitialAd.show();
                }
            }, 3000);
        }
    }

    /**
     * Admob integration ---[[END]]---
     */
    private void setToolbar() {
        // Makes the custom toolbar the action bar without an up arrow, looks up its logo, search,
        // menu and title views, and handles Enter in the search field the same way onClick handles
        // the search icon.
        toolbar = (Toolbar) findViewById(R.id.telgugFolkActionBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        drawerImagesView = (ImageView) toolbar.findViewById(R.id.actionBarlogoImageView);
        actionBarSearchImageView = (ImageView) toolbar.findViewById(R.id.actionBarSearchImageView);
        menuListImageView = (ImageView) toolbar.findViewById(R.id.menu_list);
        actionBarTitleImageView = (ImageView) toolbar.findViewById(R.id.actionBarTitleImageView);
        actionBarSearchEditText = (EditText) toolbar.findViewById(R.id.actionBarSearchEditText);
        logoTitleLayout = (RelativeLayout) toolbar.findViewById(R.id.logoTitleLayout);
        searchEditTextLayout = (RelativeLayout) toolbar.findViewById(R.id.searchEditTextLayout);
        clearSearchTextImageView = (ImageView) toolbar.findViewById(R.id.clearSearchTextImageView);
        actionBarSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only a key-down of Enter or D-pad centre is handled and consumed; other keys
                // return false, so typing still reaches the field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    if (!Util.isNetworkAvailable(context)) {
                        fragmentManager.beginTransaction()
                                .replace(R.id.frameLauoutContainer, new NoInternetConnectionFragment(), "NoInternetConnectionFragment")
                                .addToBackStack(null).commit();
                    } else {
                        // Util.isSearchCount drives a two-step search. At 0 the field is hidden,
                        // and the first press reveals it and raises the count to 1. A press at 1
                        // runs the search. onBackPressed and the clear button set the count back
                        // to 0.
                        if (Util.isSearchCount == 1) {
                            String keyword = actionBarSearchEditText.getText().toString().trim();
                            if (keyword != null && keyword.length() > 0) {
                                String searchAPI;
                                // Uri.encode percent-escapes the keyword, so "folk song" is sent
                                // as keyword=folk%20song.
                                searchAPI = "https://folkmusic.example/telugufolk/search.php?keyword=" + Uri.encode(keyword);
                                System.out.println("search Api :-" + searchAPI);
                                getSearchList(searchAPI);
                                final MoreFragment searchFragment = new MoreFragment();
                                bundle.putString("More", "SearchFound");
                                searchFragment.setArguments(bundle);
                                // The delayed swap uses commitAllowingStateLoss, so if the state
                                // is saved during the wait the fragment still changes without an
                                // exception, at the cost of that change not being restored later.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        menuTab.setSelectedTabIndicatorHeight(0);
                                        menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                                        fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, searchFragment, "MoreFragment").addToBackStack(null).commitAllowingStateLoss();
                                        inputMethodManager.hideSoftInputFromWindow(actionBarSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                }, 1000);
                            } else {
                                // A blank or all-space keyword leaves the field open and only
                                // shows a toast.
                                Toast.makeText(getApplicationContext(), "No results found", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // First press: hide the logo and title, reveal the search field, and
                            // mark search as open so onBackPressed closes it first.
                            logoTitleLayout.setVisibility(View.GONE);
                            actionBarTitleImageView.setVisibility(View.GONE);
                            searchEditTextLayout.setVisibility(View.VISIBLE);
                            Util.isSearchCount++;
                            isSearchClick = true;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        // Marks SongStatus and detaches the ad listener; playback, which runs in SongService, is
        // not paused here.
        super.onPause();
        System.out.println("App is in background:  YESSSSS");
        SongStatus = true;

        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * super.onBackPressed is not called, so back never pops fragments or finishes the activity.
     * With search open it closes search and returns to Home. Otherwise it closes the drawer and,
     * when Home or the no-connection page is visible, moves the task to the background so the
     * activity and playback stay alive; from other pages it goes to Home, or to the no-connection
     * page when offline.
     */
    @Override
    public void onBackPressed() {
        if (isSearchClick) {
            logoTitleLayout.setVisibility(View.VISIBLE);
            actionBarTitleImageView.setVisibility(View.VISIBLE);
            searchEditTextLayout.setVisibility(View.GONE);
            Util.isSearchCount = 0;
            isSearchClick = false;
            Handler handler = new Handler();
            // Selecting tab 0 is posted 50 ms later on this thread's looper; with no tabs
            // getTabAt(0) returns null and the NullPointerException is caught.
            handler.postDelayed(() -> {
                try {
                    menuTab.getTabAt(0).select();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 50);
            fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new HomeFragment(), "Home")
                    .addToBackStack(null).commit();
        } else {
            drawerLayout.closeDrawer(Gravity.LEFT);
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // Here the reselect is skipped when no categories are cached.
                if (!AppConstant.menuTabList.isEmpty()) {
                    try {
                        menuTab.getTabAt(0).select();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 50);
            // Fragments are found by the tags given at commit; isVisible is false for a tagged
            // fragment that is no longer shown.
            Fragment fragmentHome = fragmentManager.findFragmentByTag("Home");
            Fragment fragmentNoInternet = fragmentManager.findFragmentByTag("NoInternetConnectionFragment");
            if ((fragmentHome != null && fragmentHome.isVisible()) || (fragmentNoInternet != null && fragmentNoInternet.isVisible())) {
                moveTaskToBack(true);
            } else {
                if (!Util.isNetworkAvailable(context)) {
                    menuTab.setVisibility(View.GONE);
                    fragmentManager.beginTransaction()
                            .replace(R.id.frameLauoutContainer, new NoInternetConnectionFragment(),
                                    "NoInternetConnectionFragment")
                            .addToBackStack(null).commit();
                    // The mini-player reappears whenever a current song list exists, on whichever
                    // page this lands.
                    if (!AppConstant.songInfoContainerList.isEmpty()) {
                        bottomPlayerLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    menuTab.setVisibility(View.VISIBLE);
                    fragmentManager.beginTransaction()
                            .replace(R.id.frameLauoutContainer, new HomeFragment(), "Home")
                            .addToBackStack(null).commit();
                    if (!AppConstant.songInfoContainerList.isEmpty()) {
                        bottomPlayerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title image acts as a Home button: it fetches categories if none are cached,
            // shows Home, and selects tab 0 after 50 ms, which, when tab 0 was not already
            // selected, runs onTabSelected and replaces the page once more.
            case R.id.actionBarTitleImageView:
                if (!Util.isNetworkAvailable(context)) {
                    menuTab.setVisibility(View.GONE);
                    fragmentManager.beginTransaction()
                            .replace(R.id.frameLauoutContainer, new NoInternetConnectionFragment(),
                                    "NoInternetConnectionFragment")
                            .addToBackStack(null).commit();
                } else {
                    if (AppConstant.menuTabList.isEmpty()) {
                        getMenuList("https://folkmusic.example/telugufolk/get_category.php");
                    }
                    menuTab.setVisibility(View.VISIBLE);
                    if (!AppConstant.festivalsList.isEmpty()) {

                    }

                    fragmentManager.beginTransaction()
                            .replace(R.id.frameLauoutContainer, new HomeFragment(), "Home")
                            .addToBackStack(null).commit();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        try {
                            menuTab.getTabAt(0).select();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 50);
                }
                break;
            case R.id.actionBarSearchImageView:
                if (!Util.isNetworkAvailable(context)) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.frameLauoutContainer, new NoInternetConnectionFragment(),
                                    "NoInternetConnectionFragment")
                            .addToBackStack(null).commit();
                } else {
                    // Same two-step search as the Enter key handler in setToolbar.
                    if (Util.isSearchCount == 1) {
                        String keyword = actionBarSearchEditText.getText().toString().trim();
                        if (keyword != null && keyword.length() > 0) {
                            String searchAPI;
                            searchAPI = "https://folkmusic.example/telugufolk/search.php?keyword=" + Uri.encode(keyword);
                            System.out.println("search Api :-" + searchAPI);
                            getSearchList(searchAPI);
                            final MoreFragment searchFragment = new MoreFragment();
                            bundle.putString("More", "SearchFound");
                            searchFragment.setArguments(bundle);
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    menuTab.setSelectedTabIndicatorHeight(0);
                                    menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                                    fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, searchFragment, "MoreFragment").addToBackStack(null).commitAllowingStateLoss();
                                    inputMethodManager.hideSoftInputFromWindow(actionBarSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }, 1000);
                        } else {
                            Toast.makeText(context, "No results found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        logoTitleLayout.setVisibility(View.GONE);
                        actionBarTitleImageView.setVisibility(View.GONE);
                        searchEditTextLayout.setVisibility(View.VISIBLE);
                        Util.isSearchCount++;
                        isSearchClick = true;
                    }
                }
                break;
            case R.id.clearSearchTextImageView:
                // Clearing resets the search count but leaves isSearchClick true, so the next back
                // press still takes the search branch of onBackPressed.
                actionBarSearchEditText.setText("");
                logoTitleLayout.setVisibility(View.VISIBLE);
                actionBarTitleImageView.setVisibility(View.VISIBLE);
                searchEditTextLayout.setVisibility(View.GONE);
                Util.isSearchCount = 0;
                break;
            case R.id.bottomPlayerLayout:
                // Tapping the mini-player hides it, sets Util.isPlayerFragment and opens the full
                // PlayerListFragment.
                bottomPlayerLayout.setVisibility(View.GONE);
                Util.isPlayerFragment = true;
                bottomPlayerLayout.setVisibility(View.GONE);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new PlayerListFragment(),
                        "PlayerListFragment")
                        .addToBackStack(null).commit();
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
        if (AppConstant.musicArtistsList.isEmpty() || AppConstant.musicPlaylistList.isEmpty() || AppConstant.musicAlbumList.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppConstant.musicArtistsList.isEmpty() && AppConstant.musicPlaylistList.isEmpty() && AppConstant.musicAlbumList.isEmpty()) {

                    } else {

                    }
                }
            }, 2000);
        }
    }

    // bottom album layout

    public static void setBottomPlayerLayout(Context context, String albumImageUrl, String albumTitle, String singerName, boolean isLoad) {

        // With isLoad false the mini-player is filled and shown; with isLoad true it is filled but
        // hidden, and only a non-null image is loaded, through Picasso. For Util.isNenuList the
        // image argument is a local file path decoded directly; otherwise it is a URL for Glide,
        // with the default album art as placeholder and error image. A null image shows the
        // default art.
        if (isLoad == false) {

            if (albumImageUrl != null) {
                if (Util.isNenuList) {
                    bottomPlayerAlbumImage.setImageBitmap(BitmapFactory.decodeFile(albumImageUrl));
                } else {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.audio_album);
                    options.error(R.drawable.audio_album);
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    // skipMemoryCache together with DiskCacheStrategy.ALL keeps covers in Glide's
                    // disk cache but not in memory, so each load decodes again from disk or
                    // network.
                    options.skipMemoryCache(true);

                    //Image Load
                    Glide.with(context).applyDefaultRequestOptions(options).load(albumImageUrl).into(bottomPlayerAlbumImage);
                }
            } else {
                bottomPlayerAlbumImage.setImageResource(R.drawable.audio_album);
            }
            bottomPlayerAlbumName.setText(albumTitle);
            bottomPlayerSingerName.setText(singerName);
            bottomPlayerPlayPause.setImageResource(R.drawable.play);
            bottomPlayerLayout.setVisibility(View.VISIBLE);
            // The icon shows the play drawable while the player is set to play and the pause
            // drawable otherwise, the same mapping statusSongPlay and statusSongPause use, so the
            // play drawable assigned just above is overridden here.
            if (SongService.exoPlayer != null && SongService.exoPlayer.getPlayWhenReady()) {
                bottomPlayerPlayPause.setImageResource(R.drawable.play);
            } else {
                bottomPlayerPlayPause.setImageResource(R.drawable.pause);
            }
        } else {
            bottomPlayerLayout.setVisibility(View.GONE);
            if (albumImageUrl != null) {
                Picasso.with(context).load(albumImageUrl).into(bottomPlayerAlbumImage);
            }
            System.out.println("getalbumimage :" + albumImageUrl);
            bottomPlayerAlbumName.setText(albumTitle);
            bottomPlayerSingerName.setText(singerName);
            bottomPlayerPlayPause.setImageResource(R.drawable.play);
        }
    }

    /**
     * Fills the mini-player for the current song without touching its visibility; isLoad is not
     * read. Remote images go through Picasso with the static context, so initViews must have run.
     */
    public static void setBottomPlayerLayoutLocal(String albumImageUrl, String albumTitle, String singerName, boolean isLoad) {
        if (albumImageUrl != null) {
            if (Util.isNenuList) {
                bottomPlayerAlbumImage.setImageBitmap(BitmapFactory.decodeFile(albumImageUrl));
            } else {
                Picasso.with(context).load(albumImageUrl).into(bottomPlayerAlbumImage);
            }
        } else {
            bottomPlayerAlbumImage.setImageResource(R.drawable.audio_album);
        }
        bottomPlayerAlbumName.setText(albumTitle);
        bottomPlayerSingerName.setText(singerName);
        bottomPlayerPlayPause.setImageResource(R.drawable.play);
    }

    /**
     * Handles an intent delivered to the running activity. setIntent is not called, so getIntent()
     * in onResume still returns the original launch intent. Here a push song id wins over a shared
     * link, the reverse of the order in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        songIdFromNotificationBar = intent.getStringExtra("songId");
        System.out.println("gcm new intent song id :" + songIdFromNotificationBar);
        checkUpdateMsg = intent.getStringExtra("msg");
        if (checkUpdateMsg != null) {
            if (checkUpdateMsg.equals("Update application for more folk Songs")) {
                System.out.println("Update application for more folk Songs on create");
                Intent intentAppVersion = new Intent(Intent.ACTION_VIEW);
                intentAppVersion.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alvivel.telugufolk"));
                startActivity(intentAppVersion);
            }
        }
        System.out.println("song notification new intent value :" + songIdFromNotificationBar);
        songDetails = intent.getStringExtra("isSharedSongLink");
        System.out.println("song shared new link value :" + songDetails);
        if (songIdFromNotificationBar != null) {
            Util.isSharedSong = true;
            System.out.println("song notification inside new intent value :" + songIdFromNotificationBar);
            String songIdUrl = "https://folkmusic.example/telugufolk/contentdetails.php?id=" + songIdFromNotificationBar;
            System.out.println("gcm new intent song id url:" + songIdUrl);
            NotificationAlbumWithRetrofit(songIdFromNotificationBar);
        } else {
            if (songDetails != null) {
                Util.isSharedSong = true;
                // Here the id is the text after the last "=": a link ending in
                // "contentdetails.php?id=45" yields "45". A link without "=" is used whole, since
                // lastIndexOf returns -1 and the substring then starts at 0.
                int index = songDetails.lastIndexOf("=");
                String sb = songDetails.substring(index + 1, songDetails.length());
                NotificationAlbumWithRetrofit(sb);
                sb = "https://folkmusic.example/telugufolk/contentdetails.php?id=" + sb;
                System.out.println("sb String :" + sb);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setDrawerProfileData();
        boolean isAudio = getIntent().getBooleanExtra("isAudio", false);
        songIdFromNotificationBar = getIntent().getStringExtra("songId");
        System.out.println("song notification resume intent value :" + songIdFromNotificationBar);
        // Util.isNotificationSong, raised in the push path of onCreate, keeps this from requesting
        // the same id again; it is not cleared here, so later resumes skip this lookup as well.
        if (!Util.isNotificationSong && songIdFromNotificationBar != null) {
            System.out.println("song notification inside resume intent value :" + songIdFromNotificationBar);
            String songIdUrl = "https://folkmusic.example/telugufolk/contentdetails.php?id=" + songIdFromNotificationBar;
            Util.isSharedSong = true;
            NotificationAlbumWithRetrofit(songIdFromNotificationBar);
        }
        if (isAudio) {
            System.out.println("audio home:" + Util.isAudio);
            fragmentManager.beginTransaction()
                    .replace(R.id.frameLauoutContainer, new PlayerListFragment(), "PlayerListFragment").addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            System.out.println("audio home:" + Util.isAudio);
            if (Util.isAlbumClick) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            menuTab.getTabAt(0).select();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 50);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, new HomeFragment(), "Home").addToBackStack(null)
                        .commitAllowingStateLoss();
                bottomPlayerLayout.setVisibility(View.VISIBLE);
                try {
                    // Here the title is the song name, while initViews shows the album name; the
                    // subtitle again falls back to the singer when the music director is empty. A
                    // bad SONG_NUMBER or an empty list is caught and printed.
                    bottomPlayerAlbumName.setText(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName());
                    if (!AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector().isEmpty()) {
                        bottomPlayerSingerName.setText(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector());
                    } else {
                        bottomPlayerSingerName.setText(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongSingerName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.print("error :" + e.getMessage());
                }
                if (SongService.exoPlayer != null && SongService.exoPlayer.getPlayWhenReady()) {
                    bottomPlayerPlayPause.setImageResource(R.drawable.play);
                } else {
                    bottomPlayerPlayPause.setImageResource(R.drawable.pause);
                }

            }
        }
    }

    /**
     * Asks the album service for the album holding the given song id, replaces
     * AudioPlayerService.reqAlbumSongs3 with copies of its songs, stores the cover URL in
     * MainActivity.imageurl and the "artimage" preference, then starts and binds
     * AudioPlayerService. The authorization value is passed as the bare "Bearer " prefix. Called
     * from onCreate, onNewIntent and onResume.
     */
    public void NotificationAlbumWithRetrofit(String songid) {

        Call<AlbumModel> call = ApiUtils.getbookmydriverService().GetNotificationSongs("Bearer ", songid);

        call.enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {

                try {
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();

                    ArrayList<ReqAlbumSongs> listSong3 = new ArrayList<>();
                    listSong3.clear();
                    // The queue is cleared only after the cover URL is read from the body, so a
                    // null body throws before this point; the exception is caught and the existing
                    // queue and service are left as they were.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    listSong3 = response.body().getAlbumSongs();

                    for (int i = 0; i < listSong3.size(); i++) {

                        // Only these five fields of each returned song are carried into the queue.
                        ReqAlbumSongs songs2 = new ReqAlbumSongs();
                        songs2.setSong_name(listSong3.get(i).getSong_name());
                        songs2.setSong_url_name(listSong3.get(i).getSong_url_name());
                        songs2.setAlbum_cover_photo(listSong3.get(i).getAlbum_cover_photo());
                        songs2.setAlbum_id(listSong3.get(i).getAlbum_id());
                        songs2.setMusic_director(listSong3.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(songs2);
                    }

                    Util.setSharedPrefStringData(getApplicationContext(), "artimage", MainActivity.imageurl);

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("Songs list size !!!!:", "" + AudioPlayerService.reqAlbumSongs3.size());
                            Intent i = new Intent(context, AudioPlayerService.class);
                            // ExoPlayer's Util.startForegroundService uses startForegroundService
                            // from Android O and startService before it; binding with the static
                            // connection then publishes binder and serviceBound.
                            com.google.android.exoplayer2.util.Util.startForegroundService(context, i);
                            context.bindService(i, connection, Context.BIND_AUTO_CREATE);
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

                // On a network failure only a toast is shown; the queue is left untouched.
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();


            }
        });

    }

    /**
     * Static so the binding is not tied to one instance and other classes can read binder and
     * serviceBound. onServiceDisconnected is called when the service's process is lost, not on
     * unbind, so serviceBound stays true after an unbind.
     */
    public static ServiceConnection connection = new ServiceConnection() {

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
     * Unregisters the status receiver and sends "action.stopforeground" to SongService; the intent
     * goes through startService, so the service is started if it was not running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(songStatusBroadcastReciever);
        Intent stop = new Intent(this, SongService.class);
        stop.setAction("action.stopforeground");
        startService(stop);
    }

    /**
     * Returns the id stored under REG_ID in "MyPref", or an empty string when none was saved.
     */
    private String getRegistrationId() {
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the id under REG_ID with commit, which writes synchronously on the calling thread.
     */
    private void saveRegisterId(Context context, String regId) {
        String appVersion = "";
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        System.out.println("gcm server id in shared :" + regId);
        editor.commit();
    }

    /**
     * Requests the FCM instance token; the listener is tied to this activity and is dropped if the
     * activity stops first. On success the token goes to Util.fcm_id and is uploaded, while the
     * "regId" read from "ah_firebase" is only logged.
     */
    private void displayFirebaseRegId() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {

                String refreshedToken = instanceIdResult.getToken();
                SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);

                String regId = pref.getString("regId", null);

                Log.e("######", "Firebase reg id: " + refreshedToken);
                Util.fcm_id = refreshedToken;
                uploadToServer();
                if (!TextUtils.isEmpty(regId))
                    System.out.println("Firebase Reg Id: " + regId);
            }

        });

    }

    /**
     * Sends {"reg": FCM token, "imei": ANDROID_ID} to saveid.php. A new AsyncReuse is built first,
     * then given the body, then executed, and its reply arrives in getData.
     */
    public void uploadToServer() {
        JSONObject obj = new JSONObject();
        executeServerReq();
        try {
            String val = prefs.getString(REG_ID, null);
            System.out.println("gcmid in upload server :-" + val);
            obj.put("reg", Util.fcm_id);
            obj.put("imei", getDeviceIMEI());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestServer.getObjectQ(obj);
        System.out.println("GCM DATA:" + obj);
        requestServer.execute();
    }

    private void executeServerReq() {
        requestServer = new AsyncReuse(
                "https://folkmusic.example/telugufolk/saveid.php", true,this);
        // This activity receives the reply through its GetResponse getData method.
        requestServer.getResponse = this;
    }

    /**
     * Reply of the registration upload; it is parsed only so it can be logged, and a reply that is
     * not a JSON object is printed as an exception.
     */
    @Override
    public Void getData(String response) {
        try {
            JSONObject job = new JSONObject(response.toString());

            Log.e("here", "==========" + job.toString());
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return null;
    }

    private static String deviceUniqueIdentifier = null;

    /**
     * Returns Settings.Secure.ANDROID_ID. The cached static is cleared on entry, so the value is
     * read from the system on every call.
     */
    public String getDeviceIMEI() {
        deviceUniqueIdentifier = null;
        if (deviceUniqueIdentifier == null || deviceUniqueIdentifier.length() == 0) {
            deviceUniqueIdentifier = Settings.Secure.getString(
                    getContentResolver(), Settings.Secure.ANDROID_ID);
            System.out.println(" gcm device id :-" + deviceUniqueIdentifier);
        }
        return deviceUniqueIdentifier;
    }

    /**
     * GETs the category list, expecting {"category":[{"categoryname":…,"category_id":…}, …]}. The
     * cache is cleared and refilled and one tab is added per category in reply order, but existing
     * tabs are not removed, so callers fetch only while menuTabList is empty. A parse error
     * part-way keeps the categories and tabs added so far; Volley errors are ignored.
     */
    public void getMenuList(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Log.d("video response :", "" + response);
                            AppConstant.menuTabList.clear();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray featuredJsonArray = jsonObject.getJSONArray("category");
                                for (int i = 0; i < featuredJsonArray.length(); i++) {
                                    MenuDao menuDao = new MenuDao();
                                    JSONObject catObject = featuredJsonArray.getJSONObject(i);
                                    menuDao.setCategori(catObject.getString("categoryname"));
                                    menuDao.setCateId(catObject.getString("category_id"));
                                    AppConstant.menuTabList.add(menuDao);
                                    // Adding the first tab to an empty strip selects it, so once
                                    // registerEvent has run this can open the first category's
                                    // page through onTabSelected.
                                    menuTab.addTab(menuTab.newTab().setText(AppConstant.menuTabList.get(i).getCategori()));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new Volley request queue is created for each call.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * The expected reply is {"albums":[{"album_name":…,"album_cover_photo":…,"albumname":…}, …]}.
     * searchList is refilled from it, and MoreFragment "SearchFound" shows it once the search's
     * 1000 ms delay has passed.
     */
    public void getSearchList(String url) {
        // The old results are cleared before the request is sent, so the list is empty until the
        // reply is parsed.
        AppConstant.searchList.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("albums");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MusicDao musicDao = new MusicDao();
                                JSONObject albumObject = jsonArray.getJSONObject(i);
                                musicDao.setName(albumObject.getString("album_name"));
                                musicDao.setImage(albumObject.getString("album_cover_photo"));
                                musicDao.setAlbumNameIntermediate(albumObject.getString("albumname"));
                                AppConstant.searchList.add(musicDao);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            // As for the tabs, Volley errors are ignored and the results stay empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Shows the play drawable on the mini-player and player_play on PlayerListFragment's button;
     * either view may not exist yet, hence the null checks.
     */
    private void statusSongPlay() {
        if (bottomPlayerPlayPause != null) {
            bottomPlayerPlayPause.setImageResource(R.drawable.play);
        }
        if (PlayerListFragment.playerPlayPauseImageView != null) {
            PlayerListFragment.playerPlayPauseImageView.setImageResource(R.drawable.player_play);
        }
    }

    /**
     * Counterpart of statusSongPlay for the "Pause" status, with the pause drawables.
     */
    private void statusSongPause() {
        if (bottomPlayerPlayPause != null) {
            bottomPlayerPlayPause.setImageResource(R.drawable.pause);
        }
        if (PlayerListFragment.playerPlayPauseImageView != null) {
            PlayerListFragment.playerPlayPauseImageView.setImageResource(R.drawable.player_pause);
        }
    }

    /**
     * Refreshes the player's song list, and for local songs also decodes the current song's album
     * image file into the pager view and refills the mini-player text through
     * setBottomPlayerLayoutLocal. Index or view errors in the local branch are caught and printed.
     */
    private void statusSongAdapterChange() {
        if (PlayerListFragment.playerSongListAdapter != null) {
            PlayerListFragment.playerSongListAdapter.notifyDataSetChanged();
        }
        if (Util.isNenuList) {
            try {
                if (AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage() != null) {
                    PlayerListFragment.playerViewPagerImageView.setImageBitmap(BitmapFactory.decodeFile(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage()));
                }
                setBottomPlayerLayoutLocal(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage(),
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName(),
                        AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the home and player-screen buffering spinners where they exist.
     */
    private void setSongBufferProgressBarVisible() {
        if (songProgressBarHome != null) {
            songProgressBarHome.setVisibility(View.VISIBLE);
        }
        if (PlayerListFragment.progressBar != null) {
            PlayerListFragment.progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides both buffering spinners and, from Android O, recomputes IsPlaying and IsPaused and
     * sets the play icon in the notification layouts: pause unless SongService.isPausePlay is set.
     * views and bigViews are null until showNotification first runs, and the resulting exception
     * is caught.
     */
    private void setSongBufferProgressBarGone() {
        if (songProgressBarHome != null) {
            songProgressBarHome.setVisibility(View.GONE);
        }
        if (PlayerListFragment.progressBar != null) {
            PlayerListFragment.progressBar.setVisibility(View.GONE);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (SongService.exoPlayer != null && SongService.exoPlayer.getPlayWhenReady()) {
                    System.out.println("is playing :yesssssssssss");
                    IsPlaying = true;
                    IsPaused = false;
                } else {
                    IsPlaying = false;
                    IsPaused = true;
                    System.out.println("is playing :nooooooooooo");
                }
                int ImageId = !SongService.isPausePlay ? R.drawable.pause : R.drawable.play;
                if (SongService.isPausePlay) {
                    Log.d("clicked notif", "yes");
                    System.out.println("closed1111111 : sfsdfdfdsfff");
                } else {
                    Log.d("clicked notif", "No");
                    System.out.println("closed22222 : sfsdfdfdsfff");
                }
                views.setImageViewResource(R.id.status_bar_play, ImageId);
                bigViews.setImageViewResource(R.id.status_bar_play, ImageId);


            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds collapsed and expanded custom layouts for the current song, wires their play, next,
     * previous and collapse buttons to SongService actions, and posts them under id 101, on
     * CHANNEL_1_ID from Android O and through the legacy public fields before it. The cover comes
     * from a local file for Util.isNenuList songs and from a MyAsync download otherwise. On
     * Android O the art and button setup run a second time inside the version branch.
     */
    public void showNotification() {
        views = new RemoteViews(getPackageName(), R.layout.status_bar);
        bigViews = new RemoteViews(getPackageName(), R.layout.status_bar_expanded);
        if (Util.isNenuList) {
            // A local song without an image uses the iconalert drawable; the collapsed layout
            // shows the bitmap as its icon and hides its album-art view.
            if (AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage() != null) {
                imageBitmap = BitmapFactory.decodeFile(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage());
                System.out.println("imag file:  " + AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage());
            } else {
                imageBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.iconalert);
                views.setImageViewBitmap(R.id.status_bar_icon, imageBitmap);
            }
            views.setImageViewBitmap(R.id.status_bar_icon, imageBitmap);
            views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
            bigViews.setImageViewBitmap(R.id.status_bar_album_art, imageBitmap);
        } else {
            try {

                // While SongService.isNoticationPlayPause is set the download is skipped and the
                // bitmap from the previous call is reused.
                if (!SongService.isNoticationPlayPause) {
                    // get() makes the calling thread wait until MyAsync finishes; a failed
                    // download yields null, and an exception inside the task surfaces as
                    // ExecutionException.
                    imageBitmap = new MyAsync().execute().get();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

            views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
            System.out.println("img url :" + AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage());
            try {
                String imgurl = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage();
                // new URL throws MalformedURLException for a malformed image string, which skips
                // setting the expanded art.
                URL url = new URL(imgurl);
                System.out.println("image urlsssssssssssssssss:" + url);
                // The cover that MyAsync fetched off the main thread, where no download may run.
                bigViews.setImageViewBitmap(R.id.status_bar_album_art, imageBitmap);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent notificationIntent = new Intent(this, TeluguFolkHomeActivity.class);
        notificationIntent.setAction("action.main");
        // All PendingIntents use request code 0; the service ones stay distinct because their
        // intents differ in action. FLAG_UPDATE_CURRENT keeps a single content intent and replaces
        // its extras on each call.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent previousintent = new Intent(this, SongService.class);
        previousintent.setAction("action.prev");
        PendingIntent prevPendingIntent = PendingIntent.getService(this, 0, previousintent, 0);

        Intent playintent = new Intent(this, SongService.class);
        playintent.setAction("action.play");
        PendingIntent playPendingIntent = PendingIntent.getService(this, 0, playintent, 0);

        Intent nextintent = new Intent(this, SongService.class);
        nextintent.setAction("action.next");
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0, nextintent, 0);

        Intent stop = new Intent(this, SongService.class);
        stop.setAction("action.stopforeground");
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stop, 0);


        views.setOnClickPendingIntent(R.id.status_bar_play, playPendingIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_play, playPendingIntent);
        views.setOnClickPendingIntent(R.id.status_bar_next, nextPendingIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_next, nextPendingIntent);
        views.setOnClickPendingIntent(R.id.status_bar_prev, prevPendingIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_prev, prevPendingIntent);
        views.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent);
        Log.d("clicked notif", "yes");

        bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent);
        // From Android O the art and the button intents are prepared again before the channel
        // builder is used; below O the legacy fields are filled instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Util.isNenuList) {
                if (AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage() != null) {
                    imageBitmap = BitmapFactory.decodeFile(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage());
                    System.out.println("imag file:  " + AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage());
                } else {
                    imageBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_music);
                    views.setImageViewBitmap(R.id.status_bar_icon, imageBitmap);
                }
                views.setImageViewBitmap(R.id.status_bar_icon, imageBitmap);
                views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
                bigViews.setImageViewBitmap(R.id.status_bar_album_art, imageBitmap);
            } else {
                try {

                    if (!SongService.isNoticationPlayPause) {
                        imageBitmap = new MyAsync().execute().get();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
                System.out.println("img url :" + AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage());
            }

            Intent notificationIntent1 = new Intent(this, TeluguFolkHomeActivity.class);
            notificationIntent1.setAction("action.main");
            PendingIntent intent1 = PendingIntent.getActivity(this, 0, notificationIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent previousintent1 = new Intent(this, SongService.class);
            previousintent1.setAction("action.prev");
            PendingIntent prevPendingIntent1 = PendingIntent.getService(this, 0, previousintent1, 0);

            Intent playintent1 = new Intent(this, SongService.class);
            playintent1.setAction("action.play");
            PendingIntent playPendingIntent1 = PendingIntent.getService(this, 0, playintent1, 0);

            Intent nextintent1 = new Intent(this, SongService.class);
            nextintent1.setAction("action.next");
            PendingIntent nextPendingIntent1 = PendingIntent.getService(this, 0, nextintent1, 0);

            Intent stop1 = new Intent(this, SongService.class);
            stop1.setAction("action.stopforeground");
            PendingIntent stopPendingIntent1 = PendingIntent.getService(this, 0, stop1, 0);


            views.setOnClickPendingIntent(R.id.status_bar_play, playPendingIntent1);
            bigViews.setOnClickPendingIntent(R.id.status_bar_play, playPendingIntent1);
            views.setOnClickPendingIntent(R.id.status_bar_next, nextPendingIntent1);
            bigViews.setOnClickPendingIntent(R.id.status_bar_next, nextPendingIntent1);
            views.setOnClickPendingIntent(R.id.status_bar_prev, prevPendingIntent1);
            bigViews.setOnClickPendingIntent(R.id.status_bar_prev, prevPendingIntent1);
            views.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent1);
            Log.d("clicked notif", "yes");

            bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent1);
            if (SongService.exoPlayer != null && SongService.exoPlayer.getPlayWhenReady()) {
                System.out.println("is playing :yesssssssssss");
                IsPlaying = true;
            } else {
                IsPlaying = false;
                System.out.println("is playing :nooooooooooo");
            }
            // Play icon while SongService.isPausePlay is set, pause icon otherwise; in the second
            // case SongService.closed is raised and the collapse button is bound again to the stop
            // intent.
            int ImageId1 = !SongService.isPausePlay ? R.drawable.pause : R.drawable.play;
            if (SongService.isPausePlay) {
                Log.d("clicked notif", "yes");
                System.out.println("closed1111111 : sfsdfdfdsfff");
            } else {
                Log.d("clicked notif", "No");
                System.out.println("closed33333 : sfsdfdfdsfff");
                SongService.closed = true;
                views.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent1);
                bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent1);
            }
            views.setImageViewResource(R.id.status_bar_play, ImageId1);
            bigViews.setImageViewResource(R.id.status_bar_play, ImageId1);
            views.setTextViewText(R.id.status_bar_track_name, SongService.songTitle);
            bigViews.setTextViewText(R.id.status_bar_track_name, SongService.songTitle);
            views.setTextViewText(R.id.status_bar_artist_name, SongService.singerName);
            bigViews.setTextViewText(R.id.status_bar_artist_name, SongService.singerName);
            bigViews.setTextViewText(R.id.status_bar_album_name, SongService.albumName);
            // Posted on CHANNEL_1_ID, which createNotificationChannels made at minimum importance
            // in onCreate.
            Notification notification1 = new Notification.Builder(this, CHANNEL_1_ID)
                    .setCustomBigContentView(bigViews)
                    .setCustomContentView(views)
                    .setSmallIcon(R.drawable.iconalert)
                    .setContentIntent(intent1)
                    .build();

            notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 101 is the one the "ExitNotification" status cancels; posting again under it
            // replaces the earlier notification.
            notificationmanager.notify(101, notification1);
        } else {
            if (SongService.exoPlayer != null && SongService.exoPlayer.getPlayWhenReady()) {
                IsPlaying = true;
                System.out.println("is playing :yesssssssssss");
            } else {
                IsPlaying = false;
                System.out.println("is playing :nooooooooooo");
            }
            int ImageId = !SongService.isPausePlay ? R.drawable.pause : R.drawable.play;
            if (SongService.isPausePlay) {
                Log.d("clicked notif", "yes");
                System.out.println("closed1111111 : sfsdfdfdsfff");
            } else {
                Log.d("clicked notif", "No");
                System.out.println("closed44444 : sfsdfdfdsfff");
                views.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent);
                bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent);
            }
            views.setImageViewResource(R.id.status_bar_play, ImageId);
            bigViews.setImageViewResource(R.id.status_bar_play, ImageId);
            views.setTextViewText(R.id.status_bar_track_name, SongService.songTitle);
            bigViews.setTextViewText(R.id.status_bar_track_name, SongService.songTitle);
            views.setTextViewText(R.id.status_bar_artist_name, SongService.singerName);
            bigViews.setTextViewText(R.id.status_bar_artist_name, SongService.singerName);
            bigViews.setTextViewText(R.id.status_bar_album_name, SongService.albumName);

            // Before Android O the notification is built empty and then given the custom views,
            // icon and content intent through its public fields; FLAG_ONGOING_EVENT keeps the user
            // from swiping it away.
            statusNotification = new Notification.Builder(this).build();
            statusNotification.contentView = views;
            statusNotification.bigContentView = bigViews;
            statusNotification.flags = Notification.FLAG_ONGOING_EVENT;
            statusNotification.icon = R.drawable.iconalert;
            statusNotification.contentIntent = intent;

            notificationmanager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.notify(101, statusNotification);
        }
    }

    /**
     * Creates the single channel at minimum importance; on a later onCreate with the same id
     * Android keeps the existing channel and only updates its name and description.
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel1 = new NotificationChannel(CHANNEL_1_ID, "Channel 1", NotificationManager.IMPORTANCE_MIN);
            channel1.setDescription("This is Channel 1");

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel1);
        }
    }

    /**
     * Channel id shared by createNotificationChannels and the Android O notification builder.
     */
    public static final String CHANNEL_1_ID = "channel1";

    /**
     * On success the account is only read; nothing is stored, and a failed result is ignored.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            result.getSignInAccount();
        }
    }

    /**
     * Inner, not static, so it can call this activity's update methods. The "status" extra picks
     * one action: Adapter, Pause, Play, Visible, Gone, Notification or ExitNotification; a missing
     * bundle, a missing status or other text does nothing. ExitNotification cancels id 101, and
     * the exception thrown when showNotification has not yet set the manager is caught.
     */
    class SongStatusBroadcastReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("song status :-enter into broadcast");
            Bundle data = intent.getExtras();
            if (data != null) {
                String status = data.getString("status");
                if (status != null) {
                    if (status.equals("Adapter")) {
                        statusSongAdapterChange();
                        return;
                    }
                    if (status.equals("Pause")) {
                        statusSongPause();
                        return;
                    }
                    if (status.equals("Play")) {
                        statusSongPlay();
                        return;
                    }
                    if (status.equals("Visible")) {
                        setSongBufferProgressBarVisible();
                        return;
                    }
                    if (status.equals("Gone")) {
                        setSongBufferProgressBarGone();
                        return;
                    }
                    if (status.equals("Notification")) {
                        showNotification();
                        return;
                    }
                    if (status.equals("ExitNotification")) {
                        try {
                            notificationmanager.cancel(101);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads the current song's album image URL on a background thread and decodes it. It
     * returns null on an IOException or when the data is not a decodable image; other exceptions,
     * such as a bad list index, fail the task and reach the get() in showNotification as
     * ExecutionException.
     */
    public class MyAsync extends AsyncTask<Void, Void, Bitmap>{
        URL url;
        @Override
        protected Bitmap doInBackground(Void... voids) {

            try {
                url = new URL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage());

                HttpURLConnection connection= (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                return BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
