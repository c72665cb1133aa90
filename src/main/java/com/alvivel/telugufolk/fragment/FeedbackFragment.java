/*
 * Sends a feedback message and an email address to the server with one asynchronous Retrofit call,
 * then reports the result with toasts. onAttach stores the context before onCreateView builds the
 * views, creates the session manager and wires the send icon. A tap on that icon runs
 * sendFeedbackOnAppId, which checks the message, the network and the login state to decide where
 * the email comes from. It then hands both values to SendFeedbackWithRetrofit, which shows a
 * progress dialog until the callback arrives.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ServerResponse;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.UserSessionManager;
import com.alvivel.telugufolk.utility.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which the Fragment lifecycle runs before onCreateView, so initViews can use
     * it to build the session manager.
     */
    Context context;
    private UserSessionManager sessionManager;
    HashMap<String, String> userInfo;
    private String email, feedbackMessage;
    private String name;

    /*View */
    ImageView sendImageView;
    EditText messageEditText, feedbackEmailIdEditText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from the XML are not resolved against
        // the container.
        View v = inflater.inflate(R.layout.feedback_layout, null);
        initViews(v);
        // Writes a label into a static field of the home activity whenever this view is created.
        TeluguFolkHomeActivity.loggerText="FeedBack";
        registerEvents();
        return v;
    }

    private void registerEvents() {
        sendImageView.setOnClickListener(this);
    }

    private void initViews(View view) {
        sessionManager=new UserSessionManager(context);
        sendImageView = view.findViewById(R.id.sendMailImageView);
        messageEditText = view.findViewById(R.id.messageEditText);
        feedbackEmailIdEditText = view.findViewById(R.id.feedbackEmailIdEditText);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendMailImageView:
                sendFeedbackOnAppId();
                break;

            default:
                break;
        }
    }

    private void sendFeedbackOnAppId() {
        // The checks run in a fixed order: an empty message first, then connectivity, then login
        // state, so only one toast or error shows per tap.
        if (messageEditText.getText().length() == 0) {
            Toast.makeText(context, "Write message to send feedback", Toast.LENGTH_SHORT).show();
        } else if (!Util.isNetworkAvailable(context)) {
            Toast.makeText(context, "Connect internet to send feedback", Toast.LENGTH_SHORT).show();
        } else if (sessionManager.isUserLoggedIn()) {
            // Logged-in users send the email stored in the session, and the email field stays
            // hidden for them.
            userInfo = sessionManager.getUserDetails();
            email = userInfo.get("email");
            name = userInfo.get("name");
            System.out.println("feed email :" + email);
            System.out.println("feed name :" + name);
            feedbackMessage = messageEditText.getText().toString();
            SendFeedbackWithRetrofit(email, feedbackMessage);
        } else {
            // For guests, the first tap with an empty email field only reveals the field and sends
            // nothing; a later tap with a typed address sends.
            feedbackEmailIdEditText.setVisibility(View.VISIBLE);
            if (feedbackEmailIdEditText.getText().toString().length() > 0) {
                if (Util.isValidEmail(feedbackEmailIdEditText.getText().toString())) {
                    feedbackMessage = messageEditText.getText().toString();
                    email = feedbackEmailIdEditText.getText().toString();
                    SendFeedbackWithRetrofit(email, feedbackMessage);
                } else {
                    // An invalid address shows an error and clears the field, so the user must
                    // retype it.
                    feedbackEmailIdEditText.setError("Please enter valid email id");
                    feedbackEmailIdEditText.setText("");
                }
            }
        }
    }

    private void SendFeedbackWithRetrofit(String email, String message) {

        // The request body carries just two keys, "email" and "message".
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("message", message);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Retrofit on Android delivers these callbacks on the main thread, so the toasts and view
        // updates below run there.
        ApiUtils.getbookmydriverService().Feedback("Bearer ", map).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                progressDialog.dismiss();
                try {
                    // A missing body throws NullPointerException, which is caught and told as a
                    // failure.
                    Integer status_code = response.body().getSuccess();
                    System.out.println("feedback response: " + status_code);
                    // If getSuccess returns null, unboxing in this comparison throws
                    // NullPointerException, which is handled like a missing body. A value of 1
                    // shows the server message and clears both fields, 0 shows the message only,
                    // and any other value shows nothing.
                    if (status_code == 1) {
                        String serverMessage = response.body().getMessage();
                        Toast.makeText(getActivity(), "" + serverMessage, Toast.LENGTH_SHORT).show();
                        messageEditText.setText("");
                        feedbackEmailIdEditText.setText("");
                    } else if (status_code == 0) {
                        String serverMessage = response.body().getMessage();
                        Toast.makeText(getActivity(), "" + serverMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    // getActivity is null once the fragment has detached, so the toast is skipped
                    // in that case.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Status failed", Toast.LENGTH_LONG).show();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Network or conversion failures end here with a generic toast.
                if (getActivity() != null) Toast.makeText(getActivity(), "Status failed", Toast.LENGTH_LONG).show();
            }
        });
    }
}
