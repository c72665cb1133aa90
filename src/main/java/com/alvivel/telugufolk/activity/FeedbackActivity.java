/*
 * Collects a feedback message, plus an email address when Util.name is null or empty, and posts
 * both to the server through the Retrofit service from ApiUtils. onCreate wires the back and send
 * buttons. The send handler checks the two fields in order and only then calls
 * SendFeedbackWithRetrofit. That method shows a progress dialog, sends an email/message map and
 * reports the server's message in a toast. The email field's visibility, set once in onCreate,
 * decides whether the send handler does anything.
 */
package com.alvivel.telugufolk.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ServerResponse;
import com.alvivel.telugufolk.utility.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {
    /**
     * Read by the click handler, and cleared by the response callback after a successful send.
     */
    EditText messageEditText,feedbackEmailIdEditText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.feedback_layout);

        messageEditText=findViewById(R.id.messageEditText);
        feedbackEmailIdEditText=findViewById(R.id.feedbackEmailIdEditText);

        ImageView backImageView=findViewById(R.id.back);

        // The email field is shown only when Util.isValueNullOrEmpty reports Util.name as null or
        // empty; otherwise it keeps the visibility given in the layout.
        if(Util.isValueNullOrEmpty(Util.name)){
            feedbackEmailIdEditText.setVisibility(View.VISIBLE);
        }

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView sendMailImageView =findViewById(R.id.sendMailImageView);

        sendMailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The whole check-and-send path runs only while the email field is visible; with
                // it hidden, a tap on the send icon has no effect.
                if(feedbackEmailIdEditText.getVisibility() == View.VISIBLE){
                    // Email is checked before the message, so with both empty only the email toast
                    // appears and nothing is sent.
                    if (Util.isValueNullOrEmpty(feedbackEmailIdEditText.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please enter your email id", Toast.LENGTH_SHORT).show();
                    }
                    else if (Util.isValueNullOrEmpty(messageEditText.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please enter your feedback message.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        SendFeedbackWithRetrofit(feedbackEmailIdEditText.getText().toString(),messageEditText.getText().toString());
                    }
                }
            }
        });

        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a two-key request body ("email", "message"), shows an indeterminate dialog and
     * enqueues the call; Retrofit delivers the callbacks on the main thread, so they touch views
     * and toasts directly.
     */
    private void SendFeedbackWithRetrofit(String emailID,String mesage) {

        HashMap<String, Object> ReqFeedback = new HashMap<String, Object>();
        ReqFeedback.put("email", emailID);
        ReqFeedback.put("message", mesage);


        final ProgressDialog progressDialog = new ProgressDialog(FeedbackActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        ApiUtils.getbookmydriverService().Feedback("Bearer ", ReqFeedback).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                progressDialog.dismiss();
                try {
                    // A missing body makes body() null, so this line throws and lands in the first
                    // catch with the fields left as typed. Success 1 shows the server message and
                    // clears both fields, 0 shows the message and keeps the input, and any other
                    // value shows nothing.
                    int Success = response.body().getSuccess();
                    System.out.println("feedback response: "+Success);
                    if (Success == 1) {

                        String msg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

                        messageEditText.setText("");
                        feedbackEmailIdEditText.setText("");

                    } else if (Success == 0) {

                        String msg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                // Network or conversion failure: the dialog is closed and a retry toast shown,
                // keeping whatever the user typed.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please try again !", Toast.LENGTH_LONG).show();
            }
        });
    }
}
