/*
 * Robolectric test of the home screen's carousel, banners and album rows, checked against the JSON
 * file named by the stub.data system property. The expected counts and titles are computed from
 * that file by albums and artists, not written into the test. setUp starts BackendStub and clears
 * the static AppConstant.menuTabList and MainActivity.loadedAlbums, so state left by an earlier
 * test in the process does not shape this home. count and shows read a RecyclerView's adapter size
 * and first card for these waits.
 */
package com.alvivel.telugufolk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.stub.BackendStub;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void setUp() {
        BackendStub.start();
        AppConstant.menuTabList.clear();
        MainActivity.loadedAlbums = null;
    }

    @Test
    public void homeFillsCarouselBannersAndRowsAndMoreOpensTheGrid() {
        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();

        // Each row's view id maps to the category key its albums carry. Map.of gives no iteration
        // order, but every row is checked on its own, so the order does not matter.
        Map<Integer, String> rows = Map.of(R.id.moodsAlbums, "moods",
                R.id.trendingAlbums, "trending", R.id.topChartsAlbums, "featured", R.id.bhaktiAlbums, "bhakti",
                R.id.djAlbums, "dj", R.id.comedyAlbums, "comedy", R.id.ogguAlbums, "oggukatha");
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            // The expected count is read once, outside the polled lambda, because the lambda needs
            // an effectively final value.
            int count = albums(row.getValue()).size();
            Waits.until(row.getValue() + " row", () -> count(activity.findViewById(row.getKey())) == count);
        }
        // The artists row expects one card for each distinct artist in the file, counting
        // duplicates once.
        Waits.until("artists row", () -> count(activity.findViewById(R.id.artistsAlbums)) == artists().size());
        Waits.until("carousel", () -> ((ViewPager) activity.findViewById(R.id.homeViewPager)).getAdapter() != null
                && ((ViewPager) activity.findViewById(R.id.homeViewPager)).getAdapter().getCount() == albums("album_banner").size());
        // Banner 3 is awaited first. Banner 1 is then expected to already show the first
        // mix_banner album, without a wait of its own.
        Waits.until("banners", () -> title(activity, R.id.banner_title_3).equals(albums("mix_banner").get(2)));
        assertEquals(albums("mix_banner").get(0), title(activity, R.id.banner_title_1));

        activity.findViewById(R.id.trendingMore).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("trending", more.getStringExtra("more"));
    }

    public static int count(RecyclerView row) {
        // -1 for a missing row or adapter never equals a real count, not even 0 for an empty
        // category, so the waits keep polling until the row exists.
        return row == null || row.getAdapter() == null ? -1 : row.getAdapter().getItemCount();
    }

    private static String title(TeluguFolkHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The names of the stand-in's albums whose category or festival list holds key (case ignored); all for null. */
    public static List<String> albums(String key) {
        List<String> names = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            // The category JSON text keeps its quotes and has festival appended, all lowercased.
            // For a category of ["DJ"], key "dj" matches the quoted entry "\"dj\"", while a longer
            // name containing dj does not.
            String lists = (album.get("category").toString() + album.get("festival")).toLowerCase();
            if (key == null || lists.contains("\"" + key.toLowerCase() + "\"")) {
                names.add(album.get("name").getAsString());
            }
        }
        return names;
    }

    public static List<String> artists() {
        // LinkedHashSet drops repeated artists and keeps the order in which each is first met in
        // the file.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (JsonElement album : data().getAsJsonArray("albums")) {
            names.add(album.getAsJsonObject().get("artist").getAsString());
        }
        return new ArrayList<>(names);
    }

    /** The grid holds as many cards as expected, the first one showing the first name. */
    public static boolean shows(RecyclerView grid, List<String> expected) {
        // The name check uses getChildAt(0), which is the first laid-out child; it matches adapter
        // position 0 only while the grid is not scrolled.
        return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == expected.size()
                && grid.getChildCount() > 0
                && ((TextView) grid.getChildAt(0).findViewById(R.id.albumName)).getText().toString().equals(expected.get(0));
    }

    public static JsonObject data() {
        // The file is read again on every call. try-with-resources closes the reader, and an
        // IOException is rethrown unchecked so callers inside lambdas need not declare it.
        try (FileReader reader = new FileReader(System.getProperty("stub.data"))) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
