/*
 * Shows the app's privacy policy by loading a fixed remote page into the layout's WebView.
 */
package com.alvivel.telugufolk.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.telugufolk.R;

public class PolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_layout);
        WebView webView=findViewById(R.id.webview);
        // No WebViewClient is set, so the WebView's default handling applies.
        webView.loadUrl("https://www.songs-app.example/privacy_policy.html");
    }
}
