/*
 * Tests SearchFragment, built as an activity, whose grid starts with three new releases and
 * reloads as text is typed into its field. setUp grants storage permissions, builds the home
 * activity first and waits for those three items. One test searches, taps the result and checks
 * the player screen, the media notification and the home's bottom bar; the other checks that a
 * two-letter query leaves the grid alone and that clearing the field brings the new releases back.
 * tearDown destroys the audio player service that setUp creates.
 */
package com.alvivel.telugufolk.fragment;

import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.deliverStart;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.notificationTitle;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.service;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.AudioPlayerServiceTest;
import com.alvivel.telugufolk.activity.PlaylerActivity;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private TeluguFolkHomeActivity home;
    private RecyclerView grid;
    private EditText field;

    @Before
    public void setUp() {
        AudioPlayerServiceTest.createService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app's process starts with the launcher, whose player bar a played album fills.
        home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        SearchFragment search = Robolectric.buildActivity(SearchFragment.class).setup().get();
        grid = search.findViewById(R.id.search_albums);
        field = search.findViewById(R.id.search_edittext);
        // Three items mark the first load; both tests count against this starting state.
        Waits.until("the new releases", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void searchesAsTypedAndPlaysTheTappedAlbum() {
        field.setText("sambaralu");
        Waits.until("the search result", () -> grid.getAdapter().getItemCount() == 1);
        // A RecyclerView has no children until it is measured and laid out, so getChildAt(0) needs
        // this pass at a full-screen size.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("Bathukamma Sambaralu", ((TextView) grid.getChildAt(0).findViewById(R.id.albumName)).getText().toString());
        grid.getChildAt(0).performClick();

        Waits.until("the player screen", () -> started(PlaylerActivity.class) != null);
        // Delivering the start to AudioPlayerService is what posts the media notification waited
        // on next.
        deliverStart(AudioPlayerService.class, service);
        // The notification is titled with the song, "Sambaralu Sambaralu", while the bottom bar
        // names the album.
        Waits.until("the album's media notification", () -> "Sambaralu Sambaralu".equals(notificationTitle()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomPlayerLayout).getVisibility());
        assertEquals("Bathukamma Sambaralu", ((TextView) home.findViewById(R.id.bottomPlayerAlbumName)).getText().toString());
    }

    @Test
    public void shortQueriesKeepTheGridAndAnEmptyFieldBringsBackNewReleases() {
        field.setText("ba");
        // A fixed wait rather than a condition, since nothing should change: the count must still
        // be 3 afterwards.
        Waits.idle(1000);
        assertEquals(3, grid.getAdapter().getItemCount());

        field.setText("bathukamma");
        // "bathukamma" matches two albums.
        Waits.until("the search results", () -> grid.getAdapter().getItemCount() == 2);
        field.setText("");
        Waits.until("the new releases again", () -> grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("Ganapathi DJ Hits", ((TextView) grid.getChildAt(0).findViewById(R.id.albumName)).getText().toString());
        grid.getChildAt(0).performClick();
        // The tap stores the tile's album id in shared preferences; the first new release has "1".
        assertEquals("1", Util.getSharedPrefStringData(grid.getContext(), "albumid"));
    }
}
