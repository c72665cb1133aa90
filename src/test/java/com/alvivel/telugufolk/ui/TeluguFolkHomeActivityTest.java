package com.alvivel.telugufolk.ui;

import static com.alvivel.telugufolk.fragment.HomeFragmentTest.albums;
import static com.alvivel.telugufolk.fragment.HomeFragmentTest.artists;
import static com.alvivel.telugufolk.fragment.HomeFragmentTest.count;
import static com.alvivel.telugufolk.fragment.HomeFragmentTest.data;
import static com.alvivel.telugufolk.fragment.HomeFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.fragment.ComedyFragment;
import com.alvivel.telugufolk.fragment.DJFragment;
import com.alvivel.telugufolk.fragment.FestivalFragment;
import com.alvivel.telugufolk.fragment.MoreActivity;
import com.alvivel.telugufolk.fragment.MusiqFragment;
import com.alvivel.telugufolk.fragment.OgguFragment;
import com.alvivel.telugufolk.stub.BackendStub;
import com.alvivel.telugufolk.utility.Util;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeluguFolkHomeActivityTest {
    @Before
    public void setUp() {
        BackendStub.start();
        AppConstant.menuTabList.clear();
        AppConstant.searchList.clear();
        Util.isSearchCount = 0;
        Util.isAlbumClick = false;
        MainActivity.loadedAlbums = null;
    }

    @Test
    public void onlineStartShowsTheStandInsCategoriesAndHomeRows() {
        List<String> categories = new ArrayList<>();
        for (JsonElement category : data().getAsJsonArray("categories")) {
            categories.add(category.getAsJsonObject().get("name").getAsString());
        }
        List<String> latest = albums("latest");

        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.menuTabs);
        // Tabs are added only after the category answer arrives, so the count is awaited before
        // any label is compared.
        Waits.until("the category tabs", () -> tabs.getTabCount() == categories.size());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i), tabs.getTabAt(i).getText().toString());
        }
        RecyclerView newRelease = activity.findViewById(R.id.newReleaseAlbums);
        // The adapter stays null until the row is filled, hence the null check before its count is
        // compared with the "latest" albums.
        Waits.until("the new release row", () -> newRelease.getAdapter() != null && newRelease.getAdapter().getItemCount() == latest.size());
    }

    @Test
    public void offlineStartShowsNoInternetScreenAndLogin() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityManager reports the device as offline from the first
        // check the activity makes.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        // Runs the fragment transactions posted during setup so the tagged fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("NoInternetConnectionFragment"));
        assertEquals(View.GONE, activity.findViewById(R.id.menuTabs).getVisibility());
        ListView drawer = activity.findViewById(R.id.drawerListView);
        // The drawer row is built through the adapter's getView, since the last index is count
        // minus one and the row may not be laid out yet.
        View last = drawer.getAdapter().getView(drawer.getAdapter().getCount() - 1, null, drawer);
        assertEquals("Login", ((TextView) last.findViewById(R.id.navigationListItemTextView)).getText().toString());
    }

    @Test
    public void theFirebaseTokenIsSavedThroughSaveid() {
        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        // The token is set after setup and just before the call, so the value that
        // BackendStub.token later reports can come only from this upload.
        Util.fcm_id = "push-token";
        activity.uploadToServer();
        Waits.until("the saved token", () -> "push-token".equals(BackendStub.token()));
    }

    @Test
    public void categoryTabsAndTheFestivalMenuShowTheirGrids() {
        TeluguFolkHomeActivity activity = withTabs();
        // Three maps keyed by tab label give the screen class, the id of its list and the data key
        // of the albums that list must show. Map.of has no fixed order, so each check must stand
        // on its own.
        Map<String, Class<?>> screens = Map.of("Oggukathalu", OgguFragment.class, "Comedy", ComedyFragment.class,
                "DJ", DJFragment.class, "Bathukamma", FestivalFragment.class);
        Map<String, Integer> grids = Map.of("Oggukathalu", R.id.ogguAlbums, "Comedy", R.id.comedyAlbums,
                "DJ", R.id.djAlbums, "Bathukamma", R.id.festivalAlbums);
        Map<String, String> keys = Map.of("Oggukathalu", "oggukatha", "Comedy", "comedy", "DJ", "dj", "Bathukamma", "Bathukamma");
        for (String category : grids.keySet()) {
            select(activity, category);
            // grid looks the list up again on every check, so the wait also spans the container
            // swapping in the new screen.
            Waits.until(category + " grid", () -> shows(grid(activity, screens.get(category), grids.get(category)), albums(keys.get(category))));
        }
        assertEquals("Bathukamma", TeluguFolkHomeActivity.Festivals);

        // The popup holds one item per festivalsList entry. Holi is found by its index there, and
        // the shadow's listener is called directly to stand for a tap.
        activity.findViewById(R.id.menu_list).performClick();
        PopupMenu festivals = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(AppConstant.festivalsList.size(), festivals.getMenu().size());
        shadowOf(festivals).getOnMenuItemClickListener()
                .onMenuItemClick(festivals.getMenu().getItem(AppConstant.festivalsList.indexOf("Holi")));
        Waits.until("Holi grid", () -> shows(grid(activity, FestivalFragment.class, R.id.festivalAlbums), albums("Holi")));
    }

    @Test
    public void toolbarSearchShowsTheAlbumsFound() throws InterruptedException {
        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        View searchIcon = activity.findViewById(R.id.actionBarSearchImageView);
        // The first tap only opens the search field. The tap after the text is set runs the
        // search.
        searchIcon.performClick();
        ((EditText) activity.findViewById(R.id.actionBarSearchEditText)).setText("Bonalu Jatara");
        searchIcon.performClick();
        // The request takes real time; the code's own delay before the results show runs on the looper's clock.
        for (long end = System.currentTimeMillis() + 20000; AppConstant.searchList.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Waits.until("the results grid", () -> shows(activity.findViewById(R.id.moreFragmentRecyclerView), List.of("Bonalu Jatara")));
        RecyclerView results = activity.findViewById(R.id.moreFragmentRecyclerView);

        // An album the server cannot find asks for a retry, and may be tapped again.
        AppConstant.searchList.get(0).setAlbumNameIntermediate("NoSuchAlbum");
        // The holder exists only once the results grid has laid out row 0, which the wait above
        // ensures.
        View album = results.findViewHolderForAdapterPosition(0).itemView;
        album.performClick();
        Waits.until("the retry message", () -> "Oops please try again !".equals(ShadowToast.getTextOfLatestToast()));
        // Staying clickable after the failed lookup is what allows the album to be tapped again.
        assertTrue(album.isClickable());
    }

    @Test
    public void loadsThatFailAfterTheHomeClosedShowNothing() throws Exception {
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        RecyclerView newRelease = home.get().findViewById(R.id.newReleaseAlbums);
        // Both loads must finish first, so any failure seen later comes from the tab selections
        // below and not from startup.
        Waits.until("the home rows", () -> newRelease.getAdapter() != null && newRelease.getAdapter().getItemCount() > 0);
        Waits.until("the category tabs", () -> ((TabLayout) home.get().findViewById(R.id.menuTabs)).getTabCount() > 0);
        // Synchronized, and copied before running, so that callbacks added from other threads
        // during the run cannot disturb the iteration.
        List<Runnable> failures = Collections.synchronizedList(new ArrayList<>());
        DrawerTest.withUnreachableBackend(failures::add, () -> {
            // Six tabs lead to the wait for at least six failures further down. The 100 ms idle
            // between them lets each selection start its load.
            for (String tab : new String[]{"DJ", "Comedy", "Oggukathalu", "Bonalu", "Music", "Home"}) {
                select(home.get(), tab);
                Waits.idle(100);
            }
            // The activity is taken through pause, stop and destroy in that order, so every
            // failure callback runs against a destroyed screen.
            home.pause().stop().destroy();
            Waits.until("the failed loads", () -> failures.size() >= 6);
            Waits.idle(500);
            new ArrayList<>(failures).forEach(Runnable::run);
        });
        // Once every failure has been delivered, none of them may have raised a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void emptyKeywordFindsNothingAndClearLetsTheSearchReopen() {
        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        View searchIcon = activity.findViewById(R.id.actionBarSearchImageView);
        View searchField = activity.findViewById(R.id.searchEditTextLayout);
        searchIcon.performClick();
        // Two taps with no text run an empty search, which must end in the "No results found"
        // toast.
        searchIcon.performClick();
        assertEquals("No results found", ShadowToast.getTextOfLatestToast());

        // Clearing hides the field, and the next tap on the icon must open it again rather than
        // search.
        activity.findViewById(R.id.clearSearchTextImageView).performClick();
        assertEquals(View.GONE, searchField.getVisibility());
        searchIcon.performClick();
        assertEquals(View.VISIBLE, searchField.getVisibility());
    }

    @Test
    public void musicTabFillsItsRowsAndMoreOpensTheGrid() {
        TeluguFolkHomeActivity activity = withTabs();
        select(activity, "Music");
        // Each entry maps a row's id to the data key whose album count that row must reach. The
        // artists row is checked apart from these against artists().
        Map<Integer, String> rows = Map.of(R.id.allAlbums, "devotional", R.id.folkAlbums, "folk",
                R.id.playlistsAlbums, "featured", R.id.djAlbums, "dj", R.id.comedyAlbums, "comedy", R.id.ogguAlbums, "oggukatha");
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            // Held in a final local so the wait's lambda can capture it.
            int count = albums(row.getValue()).size();
            Waits.until(row.getValue() + " row", () -> count(grid(activity, MusiqFragment.class, row.getKey())) == count);
        }
        Waits.until("artists row", () -> count(grid(activity, MusiqFragment.class, R.id.artistsAlbums)) == artists().size());

        activity.findViewById(R.id.allFolkMore).performClick();
        // Robolectric records the Intent instead of launching the activity, so its target and its
        // "more" extra can be read here.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("folk", more.getStringExtra("more"));
    }

    private static TeluguFolkHomeActivity withTabs() {
        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.menuTabs);
        Waits.until("the category tabs", () -> tabs.getTabCount() > 0);
        return activity;
    }

    /**
     * Labels are compared exactly. An unknown label selects nothing, and with duplicate labels the
     * last match stays selected.
     */
    private static void select(TeluguFolkHomeActivity activity, String category) {
        TabLayout tabs = activity.findViewById(R.id.menuTabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getText().toString().equals(category)) {
                tabs.getTabAt(i).select();
            }
        }
    }

    /** The list with that id on the screen the container shows, if it is that screen. */
    private static RecyclerView grid(TeluguFolkHomeActivity activity, Class<?> screen, int id) {
        // The id is spelled as the layout declares it. Any other screen in the container gives
        // null, so callers keep waiting.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frameLauoutContainer);
        return screen.isInstance(shown) && shown.getView() != null ? shown.getView().findViewById(id) : null;
    }
}
