/*
 * Although it sits in the fragment package, this is an activity that shows the saved playlist. It
 * asks for external storage read permission if that is not granted, opens the playlist database
 * and fills a list with every song the database returns. The list is built right away, without
 * waiting for the permission result.
 */
package com.alvivel.telugufolk.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.adapter.PlaylisyItemAdapter;
import com.alvivel.telugufolk.database.SongPlaylistDatabaseHandler;

public class PlaylistFragment extends AppCompatActivity {
	//declaring the resources
	private ListView nenuLocalListView;
	/**
	 * Adapter and database handler are static and public, so they are shared by every instance and
	 * reachable from other classes; each onCreate replaces both.
	 */
	public static PlaylisyItemAdapter songListAdapter;
	public static SongPlaylistDatabaseHandler songDBHandler;
	private TextView playlistTextView;
	private TextView noOfflineTextView;
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_layout);
		//check for the read storage permission
		if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			//permission not granted ask user for it
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
		}
		
		songDBHandler = new SongPlaylistDatabaseHandler(this);
		playlistTextView = (TextView) findViewById(R.id.playlistTextView);
		// The heading is made visible whatever the layout's default is.
		playlistTextView.setVisibility(View.VISIBLE);
		
		nenuLocalListView = (ListView) findViewById(R.id.nenuLocalListView);
		noOfflineTextView = (TextView) findViewById(R.id.tv_no_offline);
		// Songs are read once, at creation; later database changes show only if the adapter is
		// refreshed or rebuilt.
		songListAdapter = new PlaylisyItemAdapter(this, songDBHandler.getAllPlaylistSongs());
		nenuLocalListView.setAdapter(songListAdapter);
	}
}
