/*
 * Robolectric tests of MainActivity's fixed album and its early exit, plus TransitionActivity's
 * shared card. Each test builds the player service through AudioPlayerServiceTest.createService,
 * and tearDown destroys it.
 */
package com.alvivel.telugufolk.activity;

import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.deliverStart;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.notificationTitle;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        AudioPlayerServiceTest.createService();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void playsItsFixedAlbum() {
        // The app's process starts with the launcher, whose player bar the service updates.
        Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // deliverStart waits for the app's recorded start of AudioPlayerService and passes it to
        // onStartCommand, as the system would.
        deliverStart(AudioPlayerService.class, service);
        Waits.until("the album's media notification", () -> "Ganapathi Bappa Morya".equals(notificationTitle()));
        // The fixed album fills the static queue with exactly three songs. createService clears
        // that queue first, so the count is this test's alone.
        assertEquals(3, AudioPlayerService.reqAlbumSongs3.size());
        // The home, recreated while the album plays, fills its player bar from the queue.
        Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
    }

    @Test
    public void leavingBeforeTheAlbumLoadsUnbindsNothing() {
        // The activity is created and destroyed at once, before any idling lets the album load.
        // The check that follows shows the destroy releases no service connection.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void transitionCardOpensSecondActivityWithTheSharedCard() {
        TransitionActivity activity = Robolectric.buildActivity(TransitionActivity.class).setup().get();
        View card = activity.findViewById(R.id.card_view);
        card.performClick();

        ShadowActivity.IntentForResult second = shadowOf(activity).getNextStartedActivityForResult();
        // Non-null options mean the card's click started SecondActivity with an ActivityOptions
        // bundle, not a plain start.
        assertNotNull(second.options);
        View secondCard = Robolectric.buildActivity(SecondActivity.class, second.intent).setup().get().findViewById(R.id.card_view);
        // Both cards must carry the same transition name so the shared element can be matched
        // across the two screens.
        assertEquals(card.getTransitionName(), secondCard.getTransitionName());
    }
}
