/*
 * Checks the email-and-password form or runs Google sign-in, then posts the details with Volley to
 * the matching endpoint; a reply with success 1 stores the user id and name in Util's static
 * fields and in shared preferences. The Google path reaches the same sendDetailsToServer by way of
 * startActivityForResult and onActivityResult. initViews must find the views before registerEvents
 * makes this activity their click listener.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.dialog.ForgetPasswordFragment;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.UserSessionManager;
import com.alvivel.telugufolk.utility.Util;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen: email and password through userlogin.php, or a Google account through login.php.
 * Started with "isAudio" (save to playlist), it shows the player list again after login.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onActivityResult compares against this to recognize the Google sign-in result; any other
     * request code is passed over.
     */
    private static final int RC_SIGN_IN = 1;

    private EditText emailEditText, passwordEditText;
    private Button loginButton;
    private TextView forgotPasswordTextView;
    private SignInButton googleSignInButton;
    private GoogleSignInClient googleSignInClient;
    private UserSessionManager sessionManager;
    /**
     * Read once in onCreate from the launching intent; false when the extra is missing.
     */
    private boolean isAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isAudio = getIntent().getBooleanExtra("isAudio", false);
        initViews();
        registerEvents();
    }

    private void initViews() {
        sessionManager = new UserSessionManager(this);
        emailEditText = findViewById(R.id.loginEmailEditText);
        passwordEditText = findViewById(R.id.loginPasswordEditText);
        loginButton = findViewById(R.id.loginButton);
        forgotPasswordTextView = findViewById(R.id.forgotPasswordTextView);
        googleSignInButton = findViewById(R.id.googleSignInButton);
        // requestEmail is needed because onActivityResult sends account.getEmail() to the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void registerEvents() {
        loginButton.setOnClickListener(this);
        forgotPasswordTextView.setOnClickListener(this);
        googleSignInButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                login();
                break;
            case R.id.forgotPasswordTextView:
                new ForgetPasswordFragment().show(getSupportFragmentManager(), "ForgetPasswordFragment");
                break;
            case R.id.googleSignInButton:
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
                break;

            default:
                break;
        }
    }

    private void login() {
        String email = emailEditText.getText().toString();
        // Checks run in order and the first failure stops the rest: empty email, malformed email,
        // empty password, then no network; only when all pass is anything sent.
        if (email.length() == 0) {
            emailEditText.setError("Please enter email id");
            emailEditText.requestFocus();
        } else if (!Util.isValidEmail(email)) {
            emailEditText.setError("Please enter valid email id");
            // Unlike the empty-email case, the bad address is erased and focus is not requested.
            emailEditText.setText("");
        } else if (passwordEditText.getText().toString().length() == 0) {
            passwordEditText.setError("Please enter password");
            passwordEditText.requestFocus();
        } else if (!Util.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            // getParams hands this map to Volley, which sends email and password as the POST form
            // fields.
            Map<String, String> map = new HashMap<String, String>();
            map.put("email", email);
            map.put("password", passwordEditText.getText().toString());
            sendDetailsToServer("https://folkmusic.example/telugufolk/userlogin.php", map);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and the
                // catch turns that into a toast.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                Map<String, String> map = new HashMap<String, String>();
                // A missing display name is sent as an empty string; the email is put as is.
                map.put("name", account.getDisplayName() == null ? "" : account.getDisplayName());
                map.put("email", account.getEmail());
                sendDetailsToServer("https://folkmusic.example/telugufolk/login.php", map);
            } catch (ApiException e) {
                e.printStackTrace();
                Toast.makeText(this, "Google sign in failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the params. The reply is {"success", "message"} and, on success, "userid" and "name".
     */
    public void sendDetailsToServer(String url, final Map<String, String> params) {
        System.out.println("url :-" + url);
        // The non-cancelable dialog blocks the screen until one of the two listeners dismisses it,
        // so each path has to call dismiss.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Volley delivers both listeners on the main thread, so they can show toasts and start
        // activities directly.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("login Response :-" + response);
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's message is shown whether or not success is 1.
                    Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // only logs it, leaving the user on this screen.
                    if (jsonObject.getInt("success") == 1) {
                        Util.userid = jsonObject.getString("userid");
                        // optString returns an empty string instead of throwing when name is
                        // absent, unlike userid above.
                        Util.name = jsonObject.optString("name");
                        // Storing userid is what makes UserSessionManager.isUserLoggedIn true
                        // afterwards; name and the posted email are saved next.
                        Util.setSharedPrefStringData(getApplicationContext(), "userid", Util.userid);
                        sessionManager.createUserLoginSession(Util.name, params.get("email"));
                        if (isAudio) {
                            Util.isAudio = true;
                            Intent intent = new Intent(LoginActivity.this, TeluguFolkHomeActivity.class);
                            intent.putExtra("isAudio", true);
                            // CLEAR_TOP finishes every activity above an existing home instance in
                            // the task, so no second copy is stacked on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // Finishes on any success, with or without isAudio; on failure the screen
                        // stays open for another try.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                System.out.println("Error :-" + error.getMessage());
                // Network and HTTP errors arrive here, not in onResponse, so the server's message
                // is never shown for them.
                Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this to form-encode the POST body from the map.
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }
}
