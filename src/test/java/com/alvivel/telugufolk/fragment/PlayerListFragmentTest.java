/*
 * Checks the home screen's bottom player bar, the PlayerListFragment it opens, and the actions
 * SongService takes from its notification, all on the queue that a tap on the first home album
 * starts. setUp resets LocalBroadcastManager's singleton, starts the audio service with repeating
 * songs, pauses the player and waits for the first song's duration, then creates a SongService.
 * The tests deliver that service's start commands by hand after each click, then idle the main
 * looper so the work it posts runs. Player state is read through the static
 * AudioPlayerService.player, and tearDown destroys the audio service.
 */
package com.alvivel.telugufolk.fragment;

import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.createService;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.deliverStart;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.deliverStartRepeating;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.service;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.tapHomeAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.database.SongPlaylistDatabaseHandler;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PlayerListFragmentTest {
    /**
     * The launcher whose bar, player list and notification the tests inspect.
     */
    private TeluguFolkHomeActivity home;
    /**
     * Created but never started by itself: the start intents that clicks send reach it only
     * through deliverStart or startCommand.
     */
    private ServiceController<SongService> songService;

    /** Plays the first album of the home screen's new release row; SongService then runs as Android runs it. */
    @Before
    public void setUp() throws Exception {
        // The home activities of earlier tests never unregister their status receivers from this singleton.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // mInstance is the static singleton; setting it to null makes the next getInstance build a
        // manager with no old receivers.
        instance.setAccessible(true);
        instance.set(null, null);
        createService();
        home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        // Queues the songs of home album 0 in AudioPlayerService.
        tapHomeAlbum(home, 0);
        // Each song repeats, so that the app's own play, row and previous actions leave the queue where they put it;
        // pausing (as the media notification's pause does) holds it still.
        deliverStartRepeating();
        // Starts every test from the paused state, so the first bar click is a resume.
        AudioPlayerService.player.setPlayWhenReady(false);
        // A positive duration means the first song is prepared, which the total time and seek bar
        // checks rely on.
        Waits.until("the first song loaded", () -> AudioPlayerService.player.getDuration() > 0);
        songService = Robolectric.buildService(SongService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** A text (such as the track name) that the home activity's own notification shows. */
    private String homeNotification(int textId) {
        // Inflates the notification's RemoteViews into a throwaway FrameLayout, so its text views
        // can be read like ordinary views.
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        View views = shadowOf(notifications).getNotification(101).contentView.apply(home.getApplicationContext(), new FrameLayout(home.getApplicationContext()));
        return ((TextView) views.findViewById(textId)).getText().toString();
    }

    @Test
    public void bottomBarPausesResumesAndOpensThePlayerListOfThePlayingQueue() {
        ImageView playPause = home.findViewById(R.id.bottomPlayerPlayPause);
        playPause.performClick();
        // The click only sends an intent; delivering it runs SongService's handling, and the idle
        // runs what that posts to the main looper.
        deliverStart(SongService.class, songService);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayerService.player.getPlayWhenReady());
        // While playing the button shows the play drawable, and while paused it shows the pause
        // drawable, as checked further down.
        assertEquals(R.drawable.play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        // Another app takes the audio for good.
        songService.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A permanent focus loss stops playback, so the next click has to resume it.
        assertFalse(AudioPlayerService.player.getPlayWhenReady());
        playPause.performClick();
        deliverStart(SongService.class, songService);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayerService.player.getPlayWhenReady());
        // A third click pauses again.
        playPause.performClick();
        deliverStart(SongService.class, songService);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AudioPlayerService.player.getPlayWhenReady());
        assertEquals(R.drawable.pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        home.findViewById(R.id.bottomPlayerLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.playerListView);
        // The queue holds the three songs of the first album, with "Modaka Priya" in row 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Modaka Priya", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.playerSongName)).getText().toString());
        // The loaded song's length shown as minutes and seconds.
        assertEquals("00:01", ((TextView) home.findViewById(R.id.totalTimeTextView)).getText().toString());

        // Clicking row 1 moves to the second song; the play/pause click after it pauses, so the
        // index checked below cannot move on.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        deliverStart(SongService.class, songService);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.playerPlayPauseImageView).performClick();
        deliverStart(SongService.class, songService);
        assertFalse(AudioPlayerService.player.getPlayWhenReady());
        assertEquals(1, AudioPlayerService.player.getCurrentWindowIndex());
        // The equaliser icon marks the playing row, and the home notification names the same song.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.equilizerImageView).getVisibility());
        assertEquals("Vinayaka Dj Mix", homeNotification(R.id.status_bar_track_name));

        SeekBar seekBar = home.findViewById(R.id.playerSeekbar);
        // The maximum agrees with the 00:01 total time shown above.
        assertEquals(1, seekBar.getMax());
        // Called as a user drag (fromUser true) to 0, so the player must seek back to position 0.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 0, true);
        assertEquals(0, AudioPlayerService.player.getCurrentPosition());
    }

    @Test
    public void playerListRowsShareSaveToThePlaylistAndOfferCallerTunes() throws Exception {
        home.findViewById(R.id.bottomPlayerLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.playerListView);
        // Row 1 is the second queued song, whose share text and download URL both carry id 102.
        View row = list.getAdapter().getView(1, null, list);

        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.Share");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(messenger);
        // An activity that handles ACTION_SEND text/plain gives the chooser a target; the share
        // intent itself sits in the chooser's EXTRA_INTENT.
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(messenger, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        row.findViewById(R.id.shareSongImageView).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("search.php?id=102"));

        // An empty userid counts as logged out, so the save button shows a login dialog instead of
        // saving.
        Util.setSharedPrefStringData(home, "userid", "");
        row.findViewById(R.id.downloadImageView).performClick();
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // Yes opens login with isAudio true, the flag DrawerTest follows back to the player list.
        login.findViewById(R.id.yesButton).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("isAudio", false));

        // With a userid the same tap saves the song to the playlist table, shows a toast and
        // queues a download of the song's file.
        Util.setSharedPrefStringData(home, "userid", "12");
        row.findViewById(R.id.downloadImageView).performClick();
        assertEquals("save successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Vinayaka Dj Mix", new SongPlaylistDatabaseHandler(home).getAllPlaylistSongs().get(0).getSongName());
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse("https://folkmusic.example/telugufolk/audio/102.wav"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        // The caller tune button lists operators; choosing item 1 only shows a toast.
        row.findViewById(R.id.mobileImageView).performClick();
        ListView operators = ShadowAlertDialog.getLatestDialog().findViewById(R.id.callertune);
        assertEquals("IDEA", operators.getAdapter().getItem(1));
        operators.performItemClick(operators.getAdapter().getView(1, null, operators), 1, 1);
        assertEquals("Updating soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeNotificationsPreviousButtonMovesWithinThePlayingQueue() {
        AudioPlayerService.player.next(); // as the media notification's next button does
        shadowOf(Looper.getMainLooper()).idle();
        // The second argument is the start id; each delivery here uses a new one.
        songService.withIntent(new Intent(home, SongService.class).setAction("action.prev")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Next then previous returns to index 0; the notification names the first song and its
        // artist, and the queue still holds all three items.
        assertEquals("Ganapathi Bappa Morya", homeNotification(R.id.status_bar_track_name));
        assertEquals("Kanakavva", homeNotification(R.id.status_bar_artist_name));
        assertEquals(0, AudioPlayerService.player.getCurrentWindowIndex());
        assertEquals(3, AudioPlayerService.player.getMediaItemCount());

        // The notification itself opens the player list, even once the home has saved its state in the background.
        ActivityController<TeluguFolkHomeActivity> background = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        // A second home is used here, and its fragment manager is the one checked below.
        background.pause().saveInstanceState(new Bundle()).stop();
        // action.main is the action the notification uses to open the app.
        songService.withIntent(new Intent(home, SongService.class).setAction("action.main")).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(background.get().getSupportFragmentManager().findFragmentByTag("PlayerListFragment"));
    }
}
