/*
 * Wraps one HTTP POST in an AsyncTask: an optional progress dialog is shown first, the request
 * runs in the background, then the dialog is closed and the reply passed on. Callers must call
 * getObjectQ and assign getResponse before execute; an unset object is sent as the text null, and
 * an unset listener drops the reply.
 */
package com.alvivel.telugufolk.notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON object to a URL off the main thread and hands the reply to getResponse on the main
 * thread. A failed request hands on an empty reply.
 */
public class AsyncReuse extends AsyncTask<Void, Void, String> {

    public GetResponse getResponse;
    private String url;
    private boolean showProgress;
    private Context context;
    private JSONObject jsonObject;
    /**
     * Created only when showProgress is true, which is why onPostExecute checks it for null.
     */
    private ProgressDialog progressDialog;

    public AsyncReuse(String url, boolean showProgress, Context context) {
        this.url = url;
        this.showProgress = showProgress;
        this.context = context;
    }

    /**
     * Sets the JSON object that execute() sends.
     */
    public void getObjectQ(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 15 seconds, which throws and yields the
            // empty reply.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(String.valueOf(jsonObject).getBytes("UTF-8"));
            outputStream.close();

            // Codes of 400 and above are read from the error stream, so a server's error body
            // comes back like a normal reply rather than as an empty string.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON parsing does not need.
                response.append(line);
            }
            reader.close();
            return response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (getResponse != null) {
            getResponse.getData(response);
        }
    }
}
