package com.alvivel.telugufolk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.UserSessionManager;

import java.util.HashMap;

/**
 * This fragment shows the privacy policy page
 */

public class PrivacyFragment extends Fragment {

    //declaring variables
    private EditText feedbackEmailIdEditText, messageEditText;
    private ImageView sendImageView;

    private String name, email, feedbackMessage;
    private HashMap<String, String> userInfo;
    private UserSessionManager sessionManager;
    private Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach for use while the fragment is attached.
        this.context = context;
    }

    /**
     * The layout is inflated with a null parent, so layout params on the XML root are not applied;
     * the Fragment attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //setting the layout to this fragment
        View view = inflater.inflate(R.layout.privacy_layout, null);

        //initializing the views
        initViews(view);
        //setting the logger text
        TeluguFolkHomeActivity.loggerText = "FeedBack";

        return view;
    }

    //function to initialize the views on the privacy screen
    private void initViews(View view) {
        String url = "http://app.example/privacy.html";

        WebView mywebview=(WebView)view.findViewById(R.id.webview);
        // The page loads asynchronously, so the view is returned before its content arrives.
        mywebview.loadUrl(url);
    }
}
