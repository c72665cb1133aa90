/*
 * Builds the player screen: either an album carousel or a single cover image, the song list, a
 * seek bar with elapsed and total time, a play/pause control, a banner ad and an interstitial ad.
 * The fragment holds no playback state of its own. It reads position, duration and state straight
 * from SongService.exoPlayer, and it sends actions to SongService through startService intents.
 * Views, adapters, ads and the context are kept in static fields, which lets static methods such
 * as setProgress, setPlayerListSongs and showInterstitial reach them. Those methods work only
 * after onAttach has stored the context and onCreateView has run initViews. The chosen song is
 * shared through AppConstant.SONG_NUMBER, ALBUM_NUMBER and the AppConstant song lists.
 */
package com.alvivel.telugufolk.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.adapter.PlayerSongListAdapter;
import com.alvivel.telugufolk.adapter.PlayerViewPagerAdapter;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;
import com.squareup.picasso.Picasso;

import java.util.Formatter;
import java.util.Locale;

/**
 * Registered as the seek bar listener in registerEvents. The bar counts whole seconds, and they
 * are turned into milliseconds only in onProgressChanged.
 */
public class PlayerListFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    //declaring the resources
    public static ViewPager playerViewPager;
    public static ProgressBar progressBar;
    public static ListView playerListView;
    public static SeekBar seekBar;
    public static TextView currentTimeTextView, totalTimeTextView;
    public static ImageView playerPlayPauseImageView;
    public static ImageView playerViewPagerImageView;
    /**
     * Created lazily on the first setProgress call and bound to that thread's Looper. The refresh
     * runnable reposts itself through it.
     */
    private static Handler handler;
    /**
     * Static and set in onAttach, so it holds whichever context attached last. onCreateView and
     * every static method below depend on it.
     */
    private static Context context;
    private PlayerViewPagerAdapter playerViewPagerAdapter;
    public static PlayerSongListAdapter playerSongListAdapter;
    private int width;
    public static AdView adView;
    long bufferPosition = 0L;

    public static InterstitialAd mInterstitialAd;

    /**
     * Filled in initViews from the activity's default display, and also handed to the pager
     * adapter.
     */
    private DisplayMetrics displaymetrics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //setting the view
        View view = inflater.inflate(R.layout.player_list_layout, null);
        // Must run before registerEvents and the album branch below, because they use the views it
        // stores in the static fields.
        initViews(view);

        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //registering events
        registerEvents();

        //checking for the type of album it is
        if (!AppConstant.songListContainer.isEmpty()) {
            // A non-empty album list shows the swipeable pager, opened at ALBUM_NUMBER.
            setplayerViewPager();
        } else if (Util.isSharedSong) {
            // Shared song: the album image value is loaded with Picasso. Both single-image
            // branches index songInfoContainerList with SONG_NUMBER, so it must be a valid index.
            playerViewPager.setVisibility(View.GONE);
            playerViewPagerImageView.setVisibility(View.VISIBLE);
            Picasso.with(context).load(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage()).into(playerViewPagerImageView);
        } else {
            playerViewPager.setVisibility(View.GONE);
            playerViewPagerImageView.setVisibility(View.VISIBLE);
            // Local song: the image value is used as a file path and decoded only when not null;
            // otherwise the view keeps whatever it had.
            if (AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage() != null) {
                playerViewPagerImageView.setImageBitmap(BitmapFactory.decodeFile(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage()));
            }
        }

        //load interstitial ad
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);

        // onAdClosed sends the same "action.play" action that the play/pause button sends.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

                Intent intentAction = new Intent(context, SongService.class);
                intentAction.setAction("action.play");
                context.startService(intentAction);
            }
        });

        // Fills the song list and the time display now that the views exist. setProgress also
        // starts the once-a-second refresh if the player is playing.
        setPlayerListSongs();
        setProgress();
        return view;
    }

    /**
     * Needs onCreateView to have created mInterstitialAd. The ad is queued only if it had already
     * loaded when this is called; it is then shown 300000 ms (five minutes) later on the main
     * looper, and nothing is posted otherwise.
     */
    public static void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                }
            },300000);
        }
    }

    /**
     * Builds a new adapter over the current songInfoContainerList on every call. It needs
     * playerListView and context, so it works only after onCreateView.
     */
    public static void setPlayerListSongs() {
        //setting the player song listview
        playerSongListAdapter = new PlayerSongListAdapter(context, AppConstant.songInfoContainerList);
        playerSongListAdapter.notifyDataSetChanged();
        playerListView.setAdapter(playerSongListAdapter);
    }

    //function to set the view pager
    private void setplayerViewPager() {
        // With clipping off, the side padding set below leaves space in which the neighbouring
        // pages stay visible.
        playerViewPager.setClipToPadding(false);

        // Padding is in raw pixels and grows with the density bucket. Any density not listed gets
        // 250, the same as the two highest buckets.
        int logical_density = context.getResources().getDisplayMetrics().densityDpi;
        switch (logical_density) {
            case DisplayMetrics.DENSITY_LOW:
                playerViewPager.setPadding(100, 0, 100, 0);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                playerViewPager.setPadding(150, 0, 150, 0);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                playerViewPager.setPadding(150, 0, 150, 0);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                playerViewPager.setPadding(200, 0, 200, 0);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                playerViewPager.setPadding(250, 0, 250, 0);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                playerViewPager.setPadding(250, 0, 250, 0);
                break;
            default:
                playerViewPager.setPadding(250, 0, 250, 0);
                break;
        }

        playerViewPager.setPageMargin(20);

        // Pages within one page width of the current one are drawn at full alpha and height; pages
        // farther away are dimmed to 0.3 and squashed to 70% height.
        playerViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                int pageWidth = playerViewPager.getMeasuredWidth() - playerViewPager.getPaddingLeft() - playerViewPager.getPaddingRight();
                int paddingLeft = playerViewPager.getPaddingLeft();

                // Offset from the current page in page widths. Example: measured width 1100 with
                // padding 250 on each side gives a page width of 600; a page at left 1240 with
                // scrollX 0 gives (1240-250)/600 = 1.65, so it is dimmed.
                float transformPos = (float) (view.getLeft() - (playerViewPager.getScrollX() + paddingLeft)) / pageWidth;

                if (transformPos < -1) {
                    view.setAlpha(0.3f);
                    view.setScaleY(0.7f);
                } else if (transformPos <= 1) {
                    view.setAlpha(1f);
                    view.setScaleY(1f);
                } else {
                    view.setAlpha(0.3f);
                    view.setScaleY(0.7f);
                }
            }
        });

        //setting the adapter
        playerViewPagerAdapter = new PlayerViewPagerAdapter(context, AppConstant.songListContainer, displaymetrics);
        playerViewPagerAdapter.notifyDataSetChanged();
        playerViewPager.setAdapter(playerViewPagerAdapter);
        // The adapter has to be set first, or there is no page to move to.
        playerViewPager.setCurrentItem(AppConstant.ALBUM_NUMBER);
    }

    //function to register all the events
    private void registerEvents() {
        //setting the onclick listener on list of songs
        playerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The current song is stopped and rewound before the service is asked to start the
                // newly chosen one.
                if (SongService.exoPlayer != null) {
                    SongService.exoPlayer.setPlayWhenReady(false);
                    SongService.exoPlayer.stop();
                    SongService.exoPlayer.seekTo(0);
                }
                // The tapped row becomes the index used for every songInfoContainerList lookup in
                // this class.
                AppConstant.SONG_NUMBER = position;

                // Local list only: the cover and the home screen's bottom bar are updated.
                // Failures are printed and do not stop the request sent below.
                if (Util.isNenuList) {
                    try {
                        if (AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage() != null) {
                            playerViewPagerImageView.setImageBitmap(BitmapFactory.decodeFile(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage()));
                        }
                        TeluguFolkHomeActivity.setBottomPlayerLayoutLocal(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumImage()
                                , AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName()
                                , AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Redraws the rows after SONG_NUMBER has changed.
                playerSongListAdapter.notifyDataSetChanged();

                // Both spinners are shown. Any exception here is swallowed, so the start request
                // is still sent.
                try {
                    TeluguFolkHomeActivity.songProgressBarHome.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                }

                //sendig the message that song is clicked
                Intent intent = new Intent(context, SongService.class);
                // Sent even when exoPlayer was null above.
                intent.setAction(".action.startforeground");
                context.startService(intent);
            }
        });

        //setting the onclick listener on play/pause button
        playerPlayPauseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeluguFolkHomeActivity.isTriggerd = true;
                //sending the play/pause action to the service
                Intent intent = new Intent(context, SongService.class);
                intent.setAction("action.play");
                context.startService(intent);
            }
        });

        //setting the seekbar change listner
        seekBar.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored in the static field rather than an instance one, because static methods such as
        // setPlayerListSongs read it.
        PlayerListFragment.context = context;
    }

    //initializing all the views on the screen
    private void initViews(View view) {
        //getting the device resolution
        displaymetrics = new DisplayMetrics();
        // Goes through the activity, so initViews needs the fragment to be attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;

        seekBar = (SeekBar) view.findViewById(R.id.playerSeekbar);
        seekBar.setMax(0);
        // Seconds, to match the progress set in setProgress. The cast applies before the division.
        // Example: 215000 ms gives 215. Before the song service made its player the maximum
        // stays 0.
        if (SongService.exoPlayer != null)
            seekBar.setMax((int) SongService.exoPlayer.getDuration() / 1000);

        playerViewPager = (ViewPager) view.findViewById(R.id.playerViewPager);
        // The pager height is half the screen width, e.g. 540 px on a 1080 px wide screen.
        playerViewPager.getLayoutParams().height = width / 2;

        playerPlayPauseImageView = (ImageView) view.findViewById(R.id.playerPlayPauseImageView);

        progressBar = (ProgressBar) view.findViewById(R.id.circleProgressBar);
        // The spinner starts visible only if the player is buffering at this moment; with no
        // player it is hidden.
        if (SongService.exoPlayer != null) {
            if(SongService.exoPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (SongService.exoPlayer != null) {
            // While playWhenReady is true the player_play drawable is shown; otherwise, and when
            // there is no player, player_pause is shown.
            if(SongService.exoPlayer.getPlayWhenReady()) {
                playerPlayPauseImageView.setImageResource(R.drawable.player_play);
            } else {
                playerPlayPauseImageView.setImageResource(R.drawable.player_pause);
            }
        } else {
            playerPlayPauseImageView.setImageResource(R.drawable.player_pause);
        }
        currentTimeTextView = (TextView) view.findViewById(R.id.currentTimeTextView);
        totalTimeTextView = (TextView) view.findViewById(R.id.totalTimeTextView);

        playerListView = (ListView) view.findViewById(R.id.playerListView);

        playerViewPagerImageView = (ImageView) view.findViewById(R.id.playerViewPagerImageView);

        //setting the size according to the resolution
        int actualDeviceHeight = displaymetrics.heightPixels;
        int actualDeviceWidth = displaymetrics.widthPixels;
        // The cover view takes 30% of screen height and 50% of width, truncated. On 1080x1920 that
        // is 540 wide and 576 high.
        actualDeviceHeight = Double.valueOf((actualDeviceHeight * 0.3)).intValue();
        actualDeviceWidth = Double.valueOf((actualDeviceWidth * 0.5)).intValue();
        playerViewPagerImageView.getLayoutParams().height = actualDeviceHeight;
        playerViewPagerImageView.getLayoutParams().width = actualDeviceWidth;

    }

    //updating the seekbar indicator every second while playing
    public static void setProgress() {
        // The first update runs at once. With a null exoPlayer the NullPointerException is only
        // printed, and the refresh below is still posted.
        try {
            if (seekBar != null) {
                currentTimeTextView.setText(stringForTime((int) SongService.exoPlayer.getCurrentPosition()));
                totalTimeTextView.setText(stringForTime((int) SongService.exoPlayer.getDuration()));
                int progress = (int) SongService.exoPlayer.getCurrentPosition() / 1000;
                seekBar.setProgress(progress);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bound to the calling thread's Looper, created once and then reused.
        if (handler == null)
            handler = new Handler();
        // Each call posts a new runnable that reschedules itself.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The loop continues only while playWhenReady is true. Pausing, or a null player,
                // ends it without a repost, so setProgress must be called again to restart it.
                if (SongService.exoPlayer != null && SongService.exoPlayer.getPlayWhenReady()) {
                    try {
                        if (seekBar != null) {

                            // The maximum is reset on every tick from the current duration, in
                            // seconds, to match the progress unit.
                            seekBar.setMax((int) SongService.exoPlayer.getDuration() / 1000);
                            int progress = (int) SongService.exoPlayer.getCurrentPosition() / 1000;
                            seekBar.setProgress(progress);
                            currentTimeTextView.setText(stringForTime((int) SongService.exoPlayer.getCurrentPosition()));
                            totalTimeTextView.setText(stringForTime((int) SongService.exoPlayer.getDuration()));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reposted once per second, and only inside the playing branch.
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }


    //Function to format a time in milliseconds
    private static String stringForTime(int timeMs) {
        StringBuilder formatBuilder;
        Formatter formatter;

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Example: 3725000 ms gives 3725 s, so 5 seconds, 2 minutes and 1 hour, giving "1:02:05";
        // 215000 ms has no hours and gives "03:35".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags cause a seek. Progress set by setProgress arrives with this flag false
        // and is ignored, which keeps the refresh from seeking the player.
        if (!b)
            return;
        // Seconds back to milliseconds: progress 95 seeks to 95000 ms.
        SongService.exoPlayer.seekTo((i * 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The banner ad is paused and resumed along with the fragment and destroyed in onDestroy.
     * adView is static, so it refers to the most recently created view.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
