/*
 * Robolectric tests of PlaylerActivity, the player screen, each reached from a real tap. The home
 * activity is built, tapHomeAlbum records the player intent, that intent is built into
 * PlaylerActivity, and deliverStart hands the start to AudioPlayerService. Pausing right after the
 * start keeps the current window index steady for the checks. View counts are read from
 * BackendStub.views before and after a tap, and each check expects a rise of exactly one.
 * createService in setUp and destroy in tearDown bracket every test.
 */
package com.alvivel.telugufolk.activity;

import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.createService;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.deliverStart;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.notificationTitle;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.service;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.started;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.tapHomeAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.fragment.MoreActivity;
import com.alvivel.telugufolk.stub.BackendStub;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The 1200dp screen height gives the RecyclerViews room to bind more rows, and
 * findViewHolderForAdapterPosition returns only rows that are bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PlaylerActivityTest {
    @Before
    public void setUp() {
        createService();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void playerScreenPlaysNextAndTappedSongsCountsViewsSharesAndOpensViewAll() {
        TeluguFolkHomeActivity home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        PlaylerActivity player = Robolectric.buildActivity(PlaylerActivity.class, tapHomeAlbum(home, 0)).setup().get();
        deliverStart(AudioPlayerService.class, service);
        player.findViewById(R.id.exo_pause).performClick();
        // Confirms the pause button reached the shared ExoPlayer instance held in
        // AudioPlayerService.player.
        assertFalse(AudioPlayerService.player.getPlayWhenReady());
        RecyclerView songs = player.findViewById(R.id.songsList);
        // The song rows exist only after the album's songs arrive and layout runs, so row 2 is
        // polled for before any row is read.
        Waits.until("the song rows", () -> songs.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Vinayaka Dj Mix", ((TextView) songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_songname)).getText().toString());

        // The count is taken before the tap. Next moves the player from window 0 to 1, song 102,
        // and its count must then read exactly one more.
        int views = BackendStub.views("102");
        player.findViewById(R.id.exo_next).performClick();
        Waits.until("the second song", () -> AudioPlayerService.player.getCurrentWindowIndex() == 1);
        Waits.until("its view counted", () -> BackendStub.views("102") == views + 1);

        int views3 = BackendStub.views("103");
        // Tapping row 2 jumps straight to window 2, song 103, and counts one view for that song.
        songs.findViewHolderForAdapterPosition(2).itemView.performClick();
        Waits.until("the tapped song", () -> AudioPlayerService.player.getCurrentWindowIndex() == 2);
        Waits.until("its view counted", () -> BackendStub.views("103") == views3 + 1);

        // Row 2's holder is looked up afresh, since the tap may rebind the list and a row that is
        // not bound returns null.
        Waits.until("the song rows", () -> songs.findViewHolderForAdapterPosition(2) != null);
        songs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.songshare).performClick();
        // The share goes through a chooser. The recorded activity's EXTRA_INTENT holds the send
        // intent, whose text ends with song 103's query-form link.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("search.php?id=103"));

        RecyclerView more = player.findViewById(R.id.MoreAlbums);
        // View all is tapped only once the more albums row holds its three albums. The
        // MoreActivity it opens is told "newrelease" through the "more" extra.
        Waits.until("the more albums row", () -> more.getAdapter() != null && more.getAdapter().getItemCount() == 3);
        player.findViewById(R.id.allAlbums).performClick();
        assertEquals("newrelease", started(MoreActivity.class).getStringExtra("more"));

        Waits.until("the more album rows", () -> more.findViewHolderForAdapterPosition(1) != null);
        more.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] intent = new Intent[1];
        Waits.until("the player screen of that album", () -> (intent[0] = started(PlaylerActivity.class)) != null);
        PlaylerActivity next = Robolectric.buildActivity(PlaylerActivity.class, intent[0]).setup().get();
        // The second player screen sends a new start, which is handed to the same service; the
        // queue then switches to the tapped album, whose first song is checked below.
        deliverStart(AudioPlayerService.class, service);
        next.findViewById(R.id.exo_pause).performClick();
        Waits.until("that album playing", () -> "Bathukamma Bathukamma Uyyalo".equals(notificationTitle()));
    }

    @Test
    public void theServiceCallbackWaitsForTheMoreRowAndLeavingUnbinds() {
        TeluguFolkHomeActivity home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        ActivityController<PlaylerActivity> player = Robolectric.buildActivity(PlaylerActivity.class, tapHomeAlbum(home, 0)).setup();
        MainActivity.loadedAlbums.clear(); // the more albums row not loaded yet, or its request failed
        // playFirstAlbum is called directly while loadedAlbums is empty, so the service callback
        // runs with nothing in the more row.
        player.get().playFirstAlbum();
        // The unbound count is taken before leaving, so the check after pause and stop shows that
        // leaving the screen released exactly one connection.
        int unbound = shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size();
        player.pause().stop();
        assertEquals(unbound + 1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void artistsPlayTheSingersSongsAndTheMoreRowListsArtists() {
        TeluguFolkHomeActivity home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        RecyclerView artists = home.findViewById(R.id.artistsAlbums);
        Waits.until("the artists row", () -> artists.findViewHolderForAdapterPosition(0) != null);
        artists.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] intent = new Intent[1];
        Waits.until("the player screen", () -> (intent[0] = started(PlaylerActivity.class)) != null);
        PlaylerActivity player = Robolectric.buildActivity(PlaylerActivity.class, intent[0]).setup().get();
        deliverStart(AudioPlayerService.class, service);
        player.findViewById(R.id.exo_pause).performClick();
        RecyclerView songs = player.findViewById(R.id.songsList);
        Waits.until("the singer's songs", () -> songs.findViewHolderForAdapterPosition(1) != null);
        // The first artist's player screen lists that singer's eight songs.
        assertEquals(8, songs.getAdapter().getItemCount());

        int views = BackendStub.views("102");
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Waits.until("the tapped song's view counted", () -> BackendStub.views("102") == views + 1);

        RecyclerView more = player.findViewById(R.id.MoreAlbums);
        Waits.until("the artists in the more row", () -> more.findViewHolderForAdapterPosition(2) != null);
        // In the artist flow the more row lists artists: its third card names "Lakshmi Devi", and
        // tapping it opens another player screen whose row 1 is song 107.
        assertEquals("Lakshmi Devi", ((TextView) more.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.albumName)).getText().toString());
        more.findViewHolderForAdapterPosition(2).itemView.performClick();
        Waits.until("the next player screen", () -> (intent[0] = started(PlaylerActivity.class)) != null);
        PlaylerActivity next = Robolectric.buildActivity(PlaylerActivity.class, intent[0]).setup().get();
        RecyclerView nextSongs = next.findViewById(R.id.songsList);
        Waits.until("that singer's songs", () -> nextSongs.findViewHolderForAdapterPosition(1) != null);
        int views2 = BackendStub.views("107");
        nextSongs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Waits.until("the tapped song's view counted", () -> BackendStub.views("107") == views2 + 1);
    }
}
