package com.alvivel.telugufolk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.stub.BackendStub;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeluguFolkHomeActivityTest {
    @Test
    public void onlineStartShowsTheStandInsCategoriesAndHomeRows() throws Exception {
        BackendStub.start();
        AppConstant.menuTabList.clear();
        JsonObject data = new JsonParser().parse(new FileReader(System.getProperty("stub.data"))).getAsJsonObject();
        List<String> categories = new ArrayList<>();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            categories.add(category.getAsJsonObject().get("name").getAsString());
        }
        List<String> latest = new ArrayList<>();
        for (JsonElement album : data.getAsJsonArray("albums")) {
            if (album.getAsJsonObject().getAsJsonArray("category").toString().contains("\"latest\"")) {
                latest.add(album.getAsJsonObject().get("name").getAsString());
            }
        }

        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.menuTabs);
        Waits.until("the category tabs", () -> tabs.getTabCount() == categories.size());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i), tabs.getTabAt(i).getText().toString());
        }
        RecyclerView newRelease = activity.findViewById(R.id.newReleaseAlbums);
        Waits.until("the new release row", () -> newRelease.getAdapter() != null && newRelease.getAdapter().getItemCount() == latest.size());
    }

    @Test
    public void offlineStartShowsNoInternetScreenAndLogin() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        TeluguFolkHomeActivity activity = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("NoInternetConnectionFragment"));
        assertEquals(View.GONE, activity.findViewById(R.id.menuTabs).getVisibility());
        ListView drawer = activity.findViewById(R.id.drawerListView);
        View last = drawer.getAdapter().getView(drawer.getAdapter().getCount() - 1, null, drawer);
        assertEquals("Login", ((TextView) last.findViewById(R.id.navigationListItemTextView)).getText().toString());
    }
}
