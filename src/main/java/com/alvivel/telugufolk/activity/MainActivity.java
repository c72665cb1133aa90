/*
 * Fetches one fixed album from the server at start-up, copies its songs into AudioPlayerService's
 * static song list, then starts that service in the foreground and binds to it. Data moves from
 * the Retrofit response into static fields (imageurl, albumId) and the service's list, so other
 * classes read them without holding this activity. The ServiceConnection records the binder and a
 * bound flag. onDestroy uses that flag to decide whether to unbind.
 */
package com.alvivel.telugufolk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.exoplayer2.util.Util;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.model.MusicDao;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity {
    private static final String AD_TAG_URL = "https://vastsynthesizer.appspot.com/ima-sample-audio";
    /**
     * Static, so values written by the response callback outlive this activity instance and are
     * readable from other classes.
     */
    public static String imageurl, albumname, albumId;

    private AudioPlayerService.AudioPlayerServiceBinder binder;
    /**
     * Written only by connection's callbacks; true between onServiceConnected and
     * onServiceDisconnected.
     */
    private boolean serviceBound = false;
    public static ArrayList<MusicDao> loadedAlbums;


    private Context context;
    private ViewGroup companionView;

    public static boolean isNextAlbum = true;
    public static int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        // Setup companion view.
        context = this;
        companionView = (ViewGroup) findViewById(R.id.companionAdSlotFrame);

        // Starts the album fetch; the service is started and bound only once a usable response
        // arrives.
        AlbumsnWithRetrofit();

        ListView playList = findViewById(R.id.list_view);
        Button button = findViewById(R.id.requestAd);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if onServiceConnected ran, since unbindService on a connection the system
        // never registered throws IllegalArgumentException.
        if (serviceBound) {
            unbindService(connection);
        }
    }


    /**
     * Connected stores the binder and sets the flag; disconnected clears the flag but keeps the
     * last binder reference.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (AudioPlayerService.AudioPlayerServiceBinder) service;
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };


    /**
     * Requests the album named by the fixed string with a bare "Bearer " prefix, fills the
     * service's song list from the reply, then starts and binds AudioPlayerService; the dialog is
     * closed on every outcome.
     */
    private void AlbumsnWithRetrofit() {
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        ApiUtils.getbookmydriverService().GetSongs("Bearer ", "GanapathiDjHits").enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                progressDialog.dismiss();
                try {

                    // A null body throws here, so the service is neither started nor bound, and the
                    // catch below asks the user to try again.
                    String response_message = response.body().getAlbum_name();
                    imageurl = response.body().getAlbum_cover_photo();
                    albumId = response.body().getAlbum_id();

                    ArrayList<ReqAlbumSongs> albumSongs = new ArrayList<>();
                    albumSongs = response.body().getAlbumSongs();

                    // Cleared first so a repeated fetch replaces the songs rather than appending;
                    // each entry is a fresh ReqAlbumSongs carrying only song name, URL name and
                    // music director.
                    AudioPlayerService.reqAlbumSongs3.clear();
                    // A null song list makes size() throw, which is handled the same way as a null
                    // body.
                    for (int i = 0; i < albumSongs.size(); i++) {
                        ReqAlbumSongs obj = new ReqAlbumSongs();
                        obj.setSong_name(albumSongs.get(i).getSong_name());
                        obj.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        obj.setMusic_director(albumSongs.get(i).getMusic_director());
                        AudioPlayerService.reqAlbumSongs3.add(obj);
                    }

                    Intent serviceIntent = new Intent(MainActivity.this, AudioPlayerService.class);

                    // ExoPlayer's Util.startForegroundService calls Context.startForegroundService
                    // on API 26 and later and startService below it, so on newer devices the
                    // service must call startForeground promptly.
                    Util.startForegroundService(MainActivity.this, serviceIntent);


                    // Binding after starting keeps the service running past unbind;
                    // BIND_AUTO_CREATE would create it here even if the start had not.
                    bindService(serviceIntent, connection, BIND_AUTO_CREATE);

                    System.out.println("reeeeeee :" + response_message);

                } catch (NullPointerException e) {

                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    // Any other exception is only logged: no toast and no service start.
                    e.printStackTrace();
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                // Network or parse failure: same retry toast as a null body, and the service is
                // not started.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });


    }


}
