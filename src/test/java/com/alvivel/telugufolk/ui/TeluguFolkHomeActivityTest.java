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

import com.alvivel.telugufolk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeluguFolkHomeActivityTest {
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
