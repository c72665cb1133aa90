/*
 * Opens MoreActivity with a "more" extra that names a category, then checks three things: that
 * every key fills the search_albums grid with the names HomeFragmentTest's albums and artists
 * helpers give, under a non-empty heading; that tapping a tile reaches the player and that the
 * bottom bar names the album once the screen resumes; and that the search field narrows the
 * artists and moods grids, even when text is typed before the first load. setUp resets the static
 * loaded-album list and the festival name before each test.
 */
package com.alvivel.telugufolk.fragment;

import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.createService;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.deliverStartRepeating;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.service;
import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.started;
import static com.alvivel.telugufolk.fragment.HomeFragmentTest.albums;
import static com.alvivel.telugufolk.fragment.HomeFragmentTest.artists;
import static com.alvivel.telugufolk.fragment.HomeFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.activity.PlaylerActivity;
import com.alvivel.telugufolk.stub.BackendStub;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    @Before
    public void setUp() {
        BackendStub.start();
        // A new empty list, so albums loaded by an earlier test in the same JVM do not carry into
        // this one.
        MainActivity.loadedAlbums = new ArrayList<>();
        // The festivals key below expects albums("Holi"), so this static value has to match that
        // argument.
        TeluguFolkHomeActivity.Festivals = "Holi";
    }

    @Test
    public void everyKeyLoadsItsGridUnderItsTitle() {
        // LinkedHashMap keeps insertion order, so the keys are checked in the order listed and the
        // first broken key ends the test.
        Map<String, List<String>> grids = new LinkedHashMap<>();
        grids.put("newrelease", albums("latest"));
        grids.put("moods", albums("moods"));
        grids.put("trending", albums("trending"));
        // Keys and helper arguments differ for some entries: topcharts expects "featured" and oggu
        // expects "oggukatha".
        grids.put("topcharts", albums("featured"));
        grids.put("artists", artists());
        grids.put("allalbums", albums(null));
        grids.put("bhakti", albums("bhakti"));
        grids.put("devotional", albums("devotional"));
        grids.put("folk", albums("folk"));
        grids.put("festivals", albums("Holi"));
        grids.put("oggu", albums("oggukatha"));
        grids.put("comedy", albums("comedy"));
        grids.put("dj", albums("dj"));
        for (Map.Entry<String, List<String>> grid : grids.entrySet()) {
            // Each key gets a fresh activity, and setup() runs it through create, start, resume
            // and visible before the wait.
            MoreActivity activity = Robolectric.buildActivity(MoreActivity.class,
                    new Intent().putExtra("more", grid.getKey())).setup().get();
            RecyclerView view = activity.findViewById(R.id.search_albums);
            // The grid is not yet filled when setup() returns, so this polls until shows() holds
            // and names the key if it times out.
            Waits.until(grid.getKey() + " grid", () -> shows(view, grid.getValue()));
            // Only a non-empty heading is required, not a particular title.
            assertFalse(grid.getKey(), ((TextView) activity.findViewById(R.id.head_text)).getText().toString().isEmpty());
        }
    }

    @Test
    public void aGridTapPlaysTheAlbumAndOnReturnTheBarNamesIt() {
        createService();
        // The launcher is built first, as in a running app; the test keeps no reference to it.
        Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class,
                new Intent().putExtra("more", "trending")).setup();
        RecyclerView view = controller.get().findViewById(R.id.search_albums);
        Waits.until("trending grid", () -> shows(view, albums("trending")));
        // Taps the first tile, which is the first trending album.
        view.getChildAt(0).performClick();
        Waits.until("the player screen", () -> started(PlaylerActivity.class) != null);
        // Songs repeat, so the playing album stays current while the bar is checked.
        deliverStartRepeating();

        // Pausing and resuming MoreActivity is the return to this screen, after which the bar
        // shows the playing album and singer.
        controller.pause().resume();
        assertEquals("Bonalu Jatara", ((TextView) controller.get().findViewById(R.id.bottomPlayerAlbumName)).getText().toString());
        assertEquals("Kanakavva", ((TextView) controller.get().findViewById(R.id.bottomPlayerSingerName)).getText().toString());
        // Releases the player service, so its player does not outlive this test.
        service.destroy();
    }

    @Test
    public void searchFiltersTheArtistsAndMoodsGridsAndIsSafeBeforeTheFirstLoad() {
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class,
                new Intent().putExtra("more", "artists")).create();
        EditText search = controller.get().findViewById(R.id.search);
        search.setText("Nayak");
        MoreActivity activity = controller.start().resume().visible().get();
        RecyclerView view = activity.findViewById(R.id.search_albums);
        Waits.until("artists grid", () -> shows(view, artists()));

        // After the load, the button and a second setText of the same text must narrow the grid to
        // the one matching artist.
        activity.findViewById(R.id.search_btn).performClick();
        search.setText("Nayak");
        Waits.until("filtered grid", () -> shows(view, List.of("Ramu Nayak")));

        MoreActivity moods = Robolectric.buildActivity(MoreActivity.class, new Intent().putExtra("more", "moods")).setup().get();
        RecyclerView moodsView = moods.findViewById(R.id.search_albums);
        Waits.until("moods grid", () -> shows(moodsView, albums("moods")));
        EditText moodsSearch = moods.findViewById(R.id.search);
        // Matching ignores case: lower-case "jatara" finds "Navvula Jatara".
        moodsSearch.setText("jatara");
        Waits.until("filtered moods grid", () -> shows(moodsView, List.of("Navvula Jatara")));
        // An empty field brings back the whole moods list.
        moodsSearch.setText("");
        Waits.until("whole moods grid again", () -> shows(moodsView, albums("moods")));
    }
}
