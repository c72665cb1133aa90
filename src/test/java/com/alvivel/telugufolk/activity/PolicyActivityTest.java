/*
 * Checks that PolicyActivity, once set up, has loaded the privacy policy page into its WebView,
 * read back through the shadow's record of the last loadUrl call.
 */
package com.alvivel.telugufolk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alvivel.telugufolk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    @Test
    public void opensWithThePrivacyPageInItsWebView() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://www.songs-app.example/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }
}
