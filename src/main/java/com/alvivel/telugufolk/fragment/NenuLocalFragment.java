/*
 * Lists the device's music files and plays from the one that is tapped. The activity sets up a
 * vertical list and, on API 23 and up, asks for READ_EXTERNAL_STORAGE when it is missing. Once
 * access is granted it queries MediaStore into the static AppConstant.nenuLocalList and shows it
 * through OfflineMusicList wrapped in a slide-in animation adapter. A tap copies the songs from
 * the tapped index to the end into AudioPlayerService's static queue, then binds and starts that
 * service. Permission answers return through onRequestPermissionsResult under a single request
 * code and reload the list on a grant.
 */
package com.alvivel.telugufolk.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.adapter.OfflineMusicList;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;

public class NenuLocalFragment  extends AppCompatActivity implements OfflineMusicList.OfflinItemClickListeners{

    RecyclerView nenuListView;
    /**
     * Every permission request here uses this code, and onRequestPermissionsResult matches on it.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.nenu_local_fragment_layout);

       nenuListView=findViewById(R.id.nenuLocalListView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        nenuListView.setLayoutManager(linearLayoutManager);

        if(checkPermissionREAD_EXTERNAL_STORAGE(this)){
            setNenuLocalListItem();
        }

        setNenuLocalListItem();
        registerEvents();
    }

    /**
     * Can be called with or without access. On API 23+ without the permission it requests it and
     * returns, leaving the list and adapter untouched; with access it rebuilds the shared list
     * from scratch.
     */
    private void setNenuLocalListItem() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return;
            }
        }

        // The device's audio fills the shared list, durations as mm:ss.
        AppConstant.nenuLocalList.clear();
        // A null projection returns every column; the selection keeps only rows flagged as music,
        // sorted by title. A null cursor skips the loop, so the list stays empty and an empty
        // adapter is still set.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        while (cursor != null && cursor.moveToNext()) {
            ReqAlbumSongs song = new ReqAlbumSongs();
            song.setSong_id(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
            song.setSong_name(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
            // The DATA column holds the file path, stored in the song's url field.
            song.setSong_url_name(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
            song.setMusic_director(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
            song.setAlbum_name(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // Minutes are not wrapped at 60: 245000 ms gives 4 minutes and 245 % 60 = 5 seconds,
            // so "04:05", while 3725000 ms gives "62:05".
            song.setSong_duration(String.format("%02d:%02d", duration / 60000, duration / 1000 % 60));
            AppConstant.nenuLocalList.add(song);
        }
        if (cursor != null) {
            cursor.close();
        }
        OfflineMusicList offlineMusicList = new OfflineMusicList(this, AppConstant.nenuLocalList);
        offlineMusicList.notifyDataSetChanged();
        // Each slide takes 300 ms; setFirstOnly(false) replays it whenever a row is bound again
        // while scrolling, not just on its first appearance.
        SlideInLeftAnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(offlineMusicList);
        animationAdapter.setDuration(300);
        animationAdapter.setFirstOnly(false);
        nenuListView.setAdapter(animationAdapter);
        offlineMusicList.setItemClickListeners(this);
    }




    private void registerEvents() {

    }

    /**
     * Returns true when reading is allowed now, which is always the case below API 23 and
     * otherwise only when already granted. When access is missing it shows the rationale dialog if
     * the system asks for one, else requests directly, and returns false; the answer arrives later
     * in onRequestPermissionsResult. context must be an Activity because of the casts.
     */
    public boolean checkPermissionREAD_EXTERNAL_STORAGE(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showDialog("External storage", context,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    ActivityCompat
                            .requestPermissions(
                                    (Activity) context,
                                    new String[]{Manifest.permission
                                            .READ_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }


    /**
     * The dialog can be cancelled, which requests nothing; its positive button requests the given
     * permission under the same code, so the answer reaches onRequestPermissionsResult.
     */
    public void showDialog(final String msg, final Context context,
                           final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{permission},
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                // An interrupted request gives no results; a denial leaves the list empty and asks
                // no more.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setNenuLocalListItem();
                }
                break;
            default:
                // Any other request code goes to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Marks the local list as the source and clears the playlist flag; the other source flags keep
     * their values.
     */
    @Override
    public void onItemClick(View view, int position, ArrayList<ReqAlbumSongs> reqAlbumSongs) {

        Util.isNenuList=true;
        Util.isPlaylist=false;
        // SONG_NUMBER is the tapped index. Both shared containers are emptied before the service
        // is started, which plays its queue from the first song: the queue starts at the tapped one.
        AppConstant.SONG_NUMBER = position;
        AppConstant.songListContainer.clear();
        AppConstant.songInfoContainerList.clear();
        AudioPlayerService.reqAlbumSongs3.clear();
        // Example: with 10 songs and a tap on position 3, the songs at 3 to 9 are queued, seven in
        // all.
        AudioPlayerService.reqAlbumSongs3.addAll(reqAlbumSongs.subList(position, reqAlbumSongs.size()));
        SetService();
    }

    /**
     * The Handler is created on the main thread and the work is posted, so it runs after the tap
     * handling returns. It binds through the home activity's shared connection, creating the
     * service if needed, then starts it in the foreground; any exception is printed and the tap
     * has no further effect.
     */
    private void SetService() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent playerIntent = new Intent(NenuLocalFragment.this,
                            AudioPlayerService.class);
                    bindService(playerIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    com.google.android.exoplayer2.util.Util.startForegroundService(NenuLocalFragment.this,playerIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
