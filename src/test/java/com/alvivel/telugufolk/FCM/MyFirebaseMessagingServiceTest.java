/*
 * Robolectric tests that feed Firebase pushes into MyFirebaseMessagingService, tap the
 * notification it posts, and follow the home activity that the tap opens through to the player
 * service. The path runs in steps. push builds a RemoteMessage from a bundle. pushAndTap reads the
 * notification at id 0, sends its content intent and builds the recorded activity. plays hands the
 * pending start to AudioPlayerService and polls for the media notification title. setUp builds the
 * shared service through AudioPlayerServiceTest.createService, which also clears
 * AudioPlayerService.reqAlbumSongs3, and tearDown destroys it.
 */
package com.alvivel.telugufolk.FCM;

import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.deliverStartRepeating;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.notificationTitle;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.AudioPlayerServiceTest;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AudioPlayerServiceTest.createService();
        // Util.isNotificationSong is static, so it is set back to false here and each test starts
        // with the flag cleared, whatever ran before.
        Util.isNotificationSong = false;
        // Granting the storage permissions on the shadow application makes the app's permission
        // checks report them as granted without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * The messaging host delivers the push after an earlier one that waits untapped; the user taps the notification,
     * which starts the home activity with the newest push's extras.
     */
    private void pushAndTap(String message, String songId) throws Exception {
        // Two pushes are posted before the tap. The checks below expect the notification at id 0
        // to carry the second message's title, so the tap delivers the newest push's extras and
        // not those of song 102.
        push("An earlier push", "102");
        push(message, songId);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(message, shadowOf(notification).getContentTitle());
        assertEquals("telugufolk_channel", notification.getChannelId());
        // Sending the content intent makes Robolectric record the activity start it holds; the
        // next line builds that recorded intent into a real TeluguFolkHomeActivity and runs it
        // through setup.
        notification.contentIntent.send();
        Robolectric.buildActivity(TeluguFolkHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static void push(String message, String songId) {
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("image", "https://folkmusic.example/telugufolk/covers/ganapathidjhits.png");
        data.putString("songId", songId);
        // A fresh MyFirebaseMessagingService is set up for every push, so no field of one service
        // instance carries over to the next push.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The app's start reaches the player, whose media notification names the song. */
    private static void plays(String song) {
        // deliverStartRepeating hands over the pending start and sets repeat-one, so the polled
        // title is not moved on by the queue advancing.
        deliverStartRepeating();
        Waits.until("the song's media notification", () -> song.equals(notificationTitle()));
    }

    @Test
    public void tappingAPushOnAColdStartPlaysItsSong() throws Exception {
        // Song id 101 in the push leads to "Ganapathi Bappa Morya" in the player's media
        // notification.
        pushAndTap("New folk song", "101");
        plays("Ganapathi Bappa Morya");
    }

    @Test
    public void onlyTheUpdateTextOpensTheStoreAndAPushWithoutSongIdPlaysNothing() throws Exception {
        // This exact update text with no song id makes the home start an ACTION_VIEW intent for
        // the app's store page, which is the next recorded activity after the home itself.
        pushAndTap("Update application for more folk Songs", null);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alvivel.telugufolk", store.getDataString());

        // Any other text with no song id must start nothing. Idling for a second lets delayed work
        // run before checking that no activity or service was started and that the queue stayed
        // empty.
        pushAndTap("New songs this week", null);
        Waits.idle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, AudioPlayerService.reqAlbumSongs3.size());
    }

    @Test
    public void aSharedSongLinkPlaysItsSongAtTheStartAndWhileTheAppRuns() {
        // A shared link in the path form at launch plays song 102. A link in the query form
        // delivered through onNewIntent while the home runs plays song 103.
        Intent shared = new Intent(app, TeluguFolkHomeActivity.class).putExtra("isSharedSongLink", "https://www.songsite.example/song/102");
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class, shared).setup();
        plays("Vinayaka Dj Mix");
        home.newIntent(new Intent(app, TeluguFolkHomeActivity.class).putExtra("isSharedSongLink", "https://www.songsite.example/search.php?id=103"));
        plays("Modaka Priya");
    }
}
