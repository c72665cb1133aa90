/*
 * Runs a started Android service that drives one shared ExoPlayer from intent actions (start,
 * previous, play/pause toggle, next, stop, open player list) and from audio focus and player state
 * callbacks. Song data comes from AppConstant.songInfoContainerList at index
 * AppConstant.SONG_NUMBER. The service moves that index, copies title, singer and album into
 * static fields, and reports each change as a local broadcast on SONG_STATUS whose "status" extra
 * is a word such as "Adapter", "Notification", "Play", "Pause", "Visible", "Gone" or
 * "ExitNotification". Starting a song is deferred: prepareExoPlayerFromURL posts a runnable that
 * attaches this service as listener, prepares, seeks to the index and plays. Much of the state is
 * static and is also read and written by TeluguFolkHomeActivity and PlayerListFragment.
 */
package com.alvivel.telugufolk.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.fragment.PlayerListFragment;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Utilities;

/**
 * Acts as its own focus listener and player listener; the player listener is attached only inside
 * the runnable posted by prepareExoPlayerFromURL and detached in onDestroy.
 */
public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener, Player.EventListener {
    // ExoPlayer Service object to be used to play audio
    public static SimpleExoPlayer exoPlayer;

    // Track of Played or Paused
    public static boolean isPausePlay;
    /**
     * Becomes true only through the play/pause action; every start command and every track end set
     * it back to false.
     */
    public static boolean isNoticationPlayPause = false;

    // Audio System Manager
    private AudioManager mAudioManager;

    // Log tag and current song details
    public static final String TAG = "Music Service";
    public static Utilities utils;
    public static int time;
    /**
     * Holds the album's music director when that is non-empty, otherwise the singer; on automatic
     * track end it always takes the music director.
     */
    public static String singerName;
    public static String albumName;
    public static String songTitle;
    private static SongService songService;

    /**
     * Action string of every local broadcast this service sends; receivers read the "status"
     * extra.
     */
    public static final String SONG_STATUS = "com.alvivel.song.service.receiver";

    /**
     * Shared by every service instance; onDestroy removes the last posted playingRunnable from it
     * so a pending start does not run after the service stops.
     */
    public static final Handler handler = new Handler();
    public Runnable playingRunnable;
    /**
     * Set when a transient focus loss pauses a playing song.
     */
    public static boolean closed = false;
    public Handler playingHandler;

    /**
     * Works in two stages: a volume check that may resume or pause, then a switch on the focus
     * change that can override it. With the default volume of 1.0 and AUDIOFOCUS_LOSS, the first
     * stage resumes if IsPlaying is true, then the LOSS case pauses and clears IsPlaying, so the
     * song ends paused.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        float volume = exoPlayer.getVolume();

        System.out.println("volume :-" + volume + " focus :" + focusChange);

        // Any volume other than exactly 1 pauses on every change except a gain; at volume 1 the
        // first branch runs for all changes and only resumes when the activity reports playing.
        if (volume == 1 || focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (TeluguFolkHomeActivity.IsPlaying) {
                exoPlayer.setPlayWhenReady(true);
            }

        } else
            exoPlayer.setPlayWhenReady(false);

        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
                System.out.println("audio focus : Audio Gain");
                // On gain, a wanted playback resumes; otherwise, if the player is not set to play,
                // the activity flags are cleared so its controls show a stopped song.
                if (isPausePlay) {
                    exoPlayer.setPlayWhenReady(true);
                } else {
                    System.out.println("song triggerd @@@@@@@@@@@@@@@@@@@:yes  0");
                    if (!exoPlayer.getPlayWhenReady()) {
                        System.out.println("song triggerd @@@@@@@@@@@@@@@@@@@:yes  1");
                        TeluguFolkHomeActivity.isTriggerd = false;
                        System.out.println("song triggerd @@@@@@@@@@@@@@@@@@@:yes  3");
                        TeluguFolkHomeActivity.IsPlaying = false;
                        exoPlayer.setPlayWhenReady(false);
                    }
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                System.out.println("audio focus : Audio Loss");
                exoPlayer.setPlayWhenReady(false);
                TeluguFolkHomeActivity.IsPlaying = false;
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                System.out.println("audio focus : Audio Loss Transent");

                // Acts only if the song is currently set to play, so a transient loss while paused
                // leaves the flags as they are.
                if (exoPlayer.getPlayWhenReady()) {
                    closed = true;
                    exoPlayer.setPlayWhenReady(false);
                    TeluguFolkHomeActivity.IsPlaying = false;
                }
                break;

            // Ducking changes nothing beyond what the volume check above already did.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                System.out.println("audio focus : Audio Loss Transent DUCK");
                break;

        }
    }

    /**
     * Requests music-stream focus before the player exists; a focus callback reads exoPlayer,
     * which is non-null from the end of this method on.
     */
    @Override
    public void onCreate() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        utils = new Utilities();
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(SongService.this, new DefaultTrackSelector(), new DefaultLoadControl());
        }
        playingHandler = new Handler();
        super.onCreate();
    }

    /**
     * Releases focus, drops the pending start and detaches the listener; the static player keeps
     * its state for the next onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAudioManager.abandonAudioFocus(this);
        handler.removeCallbacks(playingRunnable);
        exoPlayer.removeListener(this);
    }

    /**
     * Returning null makes this a started-only service that cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Dispatches on the intent action; a null intent, as delivered when a sticky service is
     * recreated, does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        isNoticationPlayPause = false;
        if (intent != null) {
            // Restarts the song at the current index without moving it, then fills the metadata
            // and refreshes the notification.
            if (intent.getAction().equals(".action.startforeground")) {
                System.out.println("service onStartCommand");
                prepareExoPlayerFromURL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongPath());
                try {
                    // An empty music director falls back to the singer name.
                    if (!AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector().isEmpty())
                        singerName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector();
                    else
                        singerName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongSingerName();

                    albumName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName();
                    songTitle = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName();
                    sendBroadcastSongStatus("Notification");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (intent.getAction().equals("action.prev")) {
                // Steps back with wrap-around: with 5 songs, index 3 becomes 2 and index 0 becomes
                // 4. An empty list changes nothing.
                try {
                    if (AppConstant.songInfoContainerList.size() > 0) {
                        if (AppConstant.SONG_NUMBER > 0) {
                            AppConstant.SONG_NUMBER--;
                            // "Adapter" goes out after the index changes, so receivers read the
                            // new SONG_NUMBER. "Notification" goes out only after songTitle,
                            // singerName and albumName describe the new song.
                            sendBroadcastSongStatus("Adapter");
                            prepareExoPlayerFromURL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongPath());
                            songTitle = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName();
                        } else {
                            AppConstant.SONG_NUMBER = AppConstant.songInfoContainerList.size() - 1;
                            sendBroadcastSongStatus("Adapter");
                            prepareExoPlayerFromURL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongPath());
                            songTitle = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName();
                        }
                        if (!AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector().isEmpty())
                            singerName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector();
                        else
                            singerName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongSingerName();

                        albumName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName();
                        sendBroadcastSongStatus("Notification");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (intent.getAction().equals("action.play")) {
                // Toggles on getPlayWhenReady: "Pause" or "Play" goes out before the player
                // changes, and "Notification" after, so the notification sees the new state.
                if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                    sendBroadcastSongStatus("Pause");
                    exoPlayer.setPlayWhenReady(false);
                    isPausePlay = false;
                    isNoticationPlayPause = true;
                    Log.d("is player playing :", "true");
                    sendBroadcastSongStatus("Notification");

                } else {
                    sendBroadcastSongStatus("Play");
                    isPausePlay = true;
                    exoPlayer.setPlayWhenReady(true);
                    isNoticationPlayPause = true;
                    Log.d("is player playing :", "false");
                    sendBroadcastSongStatus("Notification");
                }
            } else if (intent.getAction().equals("action.next")) {

                // Steps forward with wrap-around: with 5 songs, index 4 becomes 0. An empty list
                // changes nothing.
                if (AppConstant.songInfoContainerList.size() > 0) {
                    if (AppConstant.SONG_NUMBER < AppConstant.songInfoContainerList.size() - 1) {
                        AppConstant.SONG_NUMBER++;
                        sendBroadcastSongStatus("Adapter");
                        prepareExoPlayerFromURL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongPath());
                        songTitle = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName();
                    } else {
                        AppConstant.SONG_NUMBER = 0;
                        sendBroadcastSongStatus("Adapter");
                        prepareExoPlayerFromURL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongPath());
                        songTitle = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName();
                    }
                    if (!AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector().isEmpty())
                        singerName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector();
                    else
                        singerName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongSingerName();
                    albumName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName();
                    sendBroadcastSongStatus("Notification");
                }
            } else if (intent.getAction().equals("action.stopforeground")) {
                // Removes the notification, pauses a playing song with a "Pause" broadcast, sends
                // "ExitNotification" when a player exists, then stopSelf leads to onDestroy.
                stopForeground(true);
                if (exoPlayer != null) {
                    if (exoPlayer.getPlayWhenReady()) {
                        exoPlayer.setPlayWhenReady(false);
                        sendBroadcastSongStatus("Pause");
                        sendBroadcastSongStatus("ExitNotification");
                    } else
                        sendBroadcastSongStatus("ExitNotification");
                }


                stopSelf();
            } else if (intent.getAction().equals("action.main")) {
                System.out.println("audio MAIN_ACTION");
                // Shows a new PlayerListFragment in the activity's container through its static
                // fragment manager; commitAllowingStateLoss lets the commit go through even after
                // the activity saved its state.
                TeluguFolkHomeActivity.fragmentManager.beginTransaction()
                        .replace(R.id.frameLauoutContainer, new PlayerListFragment(), "PlayerListFragment").addToBackStack(null).commitAllowingStateLoss();
            }
        }

        // START_STICKY lets the system recreate the service after it is killed, delivering the
        // null intent handled above.
        return START_STICKY;
    }

    /**
     * Marks playback as wanted at once. The player, which plays AudioPlayerService's queue, is
     * prepared and moved to the song at AppConstant.SONG_NUMBER later, when the posted runnable
     * runs on the static handler.
     */
    private void prepareExoPlayerFromURL(String path) {
        isPausePlay = true;
        // Each call replaces playingRunnable, so onDestroy can remove only the most recently
        // posted start.
        playingRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    exoPlayer.addListener(SongService.this);
                    // prepare() is given no media source here, so the player must already hold the
                    // songs; seekTo treats SONG_NUMBER as a window index, which requires windows
                    // to match list positions.
                    exoPlayer.prepare();
                    exoPlayer.seekTo(AppConstant.SONG_NUMBER, 0);
                    exoPlayer.setPlayWhenReady(true);
                    sendBroadcastSongStatus("Play");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Only the player work is deferred: isPausePlay is already true, so a focus gain before
        // the runnable runs counts as wanted playback.
        handler.post(playingRunnable);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Ready hides the loading indicator ("Gone") and asks PlayerListFragment to refresh progress;
     * buffering shows it ("Visible"); idle is only logged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.i(TAG, "onPlayerStateChanged: playWhenReady = " + String.valueOf(playWhenReady)
                + " playbackState = " + playbackState);

        switch (playbackState) {
            case Player.STATE_READY:
                sendBroadcastSongStatus("Gone");
                PlayerListFragment.setProgress();
                break;
            case Player.STATE_BUFFERING:
                Log.i(TAG, "Playback buffering!");
                sendBroadcastSongStatus("Visible");
                break;
            // Advances automatically with the same wrap-around as the next action, so the last
            // song loops to the first.
            case Player.STATE_ENDED:
                Log.i(TAG, "Playback ended!");

                try {
                    if (AppConstant.songInfoContainerList.size() > 0) {
                        if (AppConstant.SONG_NUMBER < AppConstant.songInfoContainerList.size() - 1) {

                            AppConstant.SONG_NUMBER++;
                            sendBroadcastSongStatus("Adapter");
                            prepareExoPlayerFromURL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongPath());
                            songTitle = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName();
                        } else {
                            AppConstant.SONG_NUMBER = 0;
                            sendBroadcastSongStatus("Adapter");
                            prepareExoPlayerFromURL(AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongPath());
                            songTitle = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongName();
                        }
                        singerName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumMusicDirector();
                        albumName = AppConstant.songInfoContainerList.get(AppConstant.SONG_NUMBER).getSongAlbumName();
                        sendBroadcastSongStatus("Notification");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Runs at once, while the new song's prepare and seek are still only posted, so it
                // seeks to the start of the ended window and the posted runnable later moves to
                // the new index. It also runs when the list is empty.
                exoPlayer.seekTo(0);
                isNoticationPlayPause = false;
                break;
            case Player.STATE_IDLE:
                Log.i(TAG, "ExoPlayer idle!");
                break;
        }
    }

    /**
     * Errors are only logged by type; no broadcast goes out and playback is not retried.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                Log.e(TAG, "TYPE_SOURCE: " + error.getSourceException().getMessage());
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                Log.e(TAG, "TYPE_RENDERER: " + error.getRendererException().getMessage());
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                Log.e(TAG, "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                break;
        }
    }

    /**
     * Sends within the app process only, so just receivers registered with LocalBroadcastManager
     * for SONG_STATUS get the status.
     */
    private void sendBroadcastSongStatus(String status) {
        Intent intent = new Intent(SONG_STATUS);
        intent.putExtra("status", status);
        LocalBroadcastManager.getInstance(SongService.this).sendBroadcast(intent);
    }
}
