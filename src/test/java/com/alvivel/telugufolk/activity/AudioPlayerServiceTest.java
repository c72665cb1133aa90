package com.alvivel.telugufolk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.stub.BackendStub;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
    /** The player service as Android runs it for the app's bindService and startForegroundService calls. */
    public static ServiceController<AudioPlayerService> service;

    @Before
    public void setUp() {
        createService();
    }

    /** Creates the service the app's first bind would create, and has every bind hand its binder to the connection. */
    public static void createService() {
        BackendStub.start();
        AudioPlayerService.reqAlbumSongs3.clear();
        // The service's ad MediaPlayer plays raw/test_audio: Robolectric's MediaPlayer must be told a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        service = Robolectric.buildService(AudioPlayerService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * Hands the app's start of the given service to it, as Android would. Robolectric records the app's bindService
     * calls among the started services too, so all pending ones count as one start.
     */
    public static void deliverStart(Class<? extends Service> type, ServiceController<? extends Service> controller) {
        Waits.until("a start of " + type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(intent -> intent.getComponent().getClassName().equals(type.getName())));
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            intent = next.getComponent().getClassName().equals(type.getName()) ? next : intent;
        }
        controller.get().onStartCommand(intent, 0, 1);
    }

    /** Hands the app's start to the player service; the stand-in's songs last a second, so each repeats and the queue stays where it is. */
    public static void deliverStartRepeating() {
        deliverStart(AudioPlayerService.class, service);
        AudioPlayerService.player.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    /** The next activity the app started with this class, skipping others (such as the permission requests). */
    public static Intent started(Class<?> type) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Taps an album of the home screen's new release row; returns the player screen intent it starts. */
    public static Intent tapHomeAlbum(TeluguFolkHomeActivity activity, int position) {
        // Read each time: an album tapped earlier in the process (Util.isAlbumClick) makes the home put up a new HomeFragment.
        Supplier<RecyclerView> row = () -> activity.findViewById(R.id.newReleaseAlbums);
        Waits.until("the new release row", () -> row.get() != null && row.get().findViewHolderForAdapterPosition(position) != null);
        row.get().findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] player = new Intent[1];
        Waits.until("the player screen", () -> (player[0] = started(PlaylerActivity.class)) != null);
        return player[0];
    }

    /** The title of the player's media notification, on the player's own channel. */
    public static String notificationTitle() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(Constants.PLAYBACK_NOTIFICATION_ID);
        if (notification == null || !"Playback".equals(notifications.getNotificationChannel(notification.getChannelId()).getName())) {
            return null;
        }
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void tapOnAnAlbumInTheHomeRowPlaysItWithNotificationPlayerScreenAndBottomBar() {
        TeluguFolkHomeActivity home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        PlaylerActivity player = Robolectric.buildActivity(PlaylerActivity.class, tapHomeAlbum(home, 0)).setup().get();
        deliverStart(AudioPlayerService.class, service);
        assertTrue(AudioPlayerService.player.getPlayWhenReady());
        // The stand-in's songs last a second: pausing on the player screen holds what it shows still.
        player.findViewById(R.id.exo_pause).performClick();

        Waits.until("the media notification of the first song", () -> "Ganapathi Bappa Morya".equals(notificationTitle()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomPlayerLayout).getVisibility());
        assertEquals("Ganapathi DJ Hits", ((TextView) home.findViewById(R.id.bottomPlayerAlbumName)).getText().toString());
    }

    @Test
    public void anAdRequestAndTheAdsEndLeaveTheSongThatPlayed() {
        tapHomeAlbum(Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get(), 0);
        deliverStartRepeating();
        ((AudioPlayerService.AudioPlayerServiceBinder) service.get().onBind(null)).requestAd("https://ads.example/tag");
        AudioPlayerService.player.seekTo(1, 0);
        AudioPlayerService.SharedAudioPlayer ads = service.get().new SharedAudioPlayer();
        ads.claim();
        ads.release();
        assertEquals(1, AudioPlayerService.player.getCurrentWindowIndex());
    }

    @Test
    public void atTheEndOfTheQueueTheNextAlbumOfThePlayerScreensRowPlays() {
        TeluguFolkHomeActivity home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        PlaylerActivity player = Robolectric.buildActivity(PlaylerActivity.class, tapHomeAlbum(home, 0)).setup().get();
        Waits.until("the more albums row", () -> MainActivity.loadedAlbums.size() == 3);
        deliverStart(AudioPlayerService.class, service);

        deliverStart(AudioPlayerService.class, service);
        player.findViewById(R.id.exo_pause).performClick();
        Waits.until("the next album's first song", () -> "Bathukamma Bathukamma Uyyalo".equals(notificationTitle()));
        assertEquals("Bathukamma Patalu", ((TextView) home.findViewById(R.id.bottomPlayerAlbumName)).getText().toString());
    }

    @Test
    public void aHomeBannerPlaysItsBannerSongsWithoutThePlayerScreen() {
        TeluguFolkHomeActivity home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        TextView title = home.findViewById(R.id.banner_title_2);
        Waits.until("the banners", () -> title.getText().length() > 0);
        home.findViewById(R.id.banner_image_2).performClick();
        deliverStart(AudioPlayerService.class, service);
        AudioPlayerService.player.setPlayWhenReady(false); // as the media notification's pause does

        Waits.until("the banner's first song", () -> "Bathukamma Bathukamma Uyyalo".equals(notificationTitle()));
        assertEquals(title.getText().toString(), ((TextView) home.findViewById(R.id.bottomPlayerAlbumName)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomPlayerLayout).getVisibility());
        assertNull(started(PlaylerActivity.class));
    }
}
