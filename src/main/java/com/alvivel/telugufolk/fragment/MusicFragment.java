/*
 * Shows the music home screen as three horizontal rows of albums, playlists and artists, each
 * drawn from a static list in AppConstant. onCreateView finds the views, fills the rows and wires
 * the three "more" labels, each of which swaps in a MoreFragment labelled with its section title.
 * Tapping an album or playlist item stops the ExoPlayer held by SongService and records the choice
 * in static flags and containers. It then fetches that album's songs over Retrofit into
 * AudioPlayerService's static queue and starts and binds the player service. Tapping an artist
 * only records the choice in the same shared state.
 */
package com.alvivel.telugufolk.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.adapter.AlbumRecyclerAdapter;
import com.alvivel.telugufolk.adapter.SingerRecyclerAdapter;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance listens to its own labels, to both album-style rows and to the artist row, so every
 * tap on this screen is routed through the methods below.
 */
public class MusicFragment extends Fragment implements View.OnClickListener, AlbumRecyclerAdapter.ItemClickListener,
        SingerRecyclerAdapter.SingerAlbumClickListener {

    /**
     * Kept from onAttach; the adapters, the player intent and bindService all use it, so those
     * calls need the fragment to be attached.
     */
    private Context context;
    private TextView musicAlbumsMore, musicPlaylistMore, musicArtistMore;
    private RecyclerView musicAlbumsRcyclerView, musicPlaylistRcyclerView, musicArtistRcyclerView;
    private DisplayMetrics displaymetrics;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    private static AudioPlayerService.AudioPlayerServiceBinder binder;
    private static boolean serviceBound;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root means the layout's own root params are not resolved against container; the
        // fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.music_fragment_layout, null);

        // One empty list is enough to take this branch and the delayed build below, even when the
        // other two lists are already full.
        if (AppConstant.musicAlbumList.isEmpty() || AppConstant.musicPlaylistList.isEmpty() ||AppConstant.musicArtistsList.isEmpty()){
            getMusicCategoryDetails();
        }

        initView(rootView);
        if (AppConstant.musicAlbumList.isEmpty() || AppConstant.musicPlaylistList.isEmpty() ||AppConstant.musicArtistsList.isEmpty()){
                // The Handler is created on the main thread, so the rows are built there one
                // second later; the adapters take the shared list objects at that moment, so
                // anything added to them during the delay is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setMusioAlbums();
                        setMusicPlaylist();
                        setMusicArtists();

                    }
                }, 1000);

        }
         else{

             setMusioAlbums();
             setMusicPlaylist();
             setMusicArtists();

        }

        registerEvents();
        return rootView;
    }

    /**
     * Builds the artist row from a horizontal LinearLayoutManager and a SingerRecyclerAdapter over
     * the shared artists list, which Util.recyclerviewSlidingAnimation receives with the row. Any
     * exception is printed and the screen carries on. Because this setter runs last, loggerText
     * ends as "Music screen artist".
     */
    private void setMusicArtists() {

        System.out.println("music artists");

        TeluguFolkHomeActivity.loggerText = "Music screen artist";
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        musicArtistRcyclerView.setLayoutManager(linearLayoutManager);
        try {
            SingerRecyclerAdapter singerRecyclerAdapter = new SingerRecyclerAdapter(context, AppConstant.musicArtistsList, displaymetrics);
            singerRecyclerAdapter.notifyDataSetChanged();
            Util.recyclerviewSlidingAnimation(singerRecyclerAdapter, musicArtistRcyclerView, "bottom");
            singerRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the artist row but with AlbumRecyclerAdapter, whose item clicks reach
     * onItemClick, so a playlist tap follows the album path.
     */
    private void setMusicPlaylist() {

        System.out.println("music playlist");

        TeluguFolkHomeActivity.loggerText = "Music screen Playlist";
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        musicPlaylistRcyclerView.setLayoutManager(linearLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.musicPlaylistList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            Util.recyclerviewSlidingAnimation(albumRecyclerAdapter, musicPlaylistRcyclerView, "bottom");
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Album row; built first of the three, so its loggerText value is overwritten by the two
     * setters that follow.
     */
    private void setMusioAlbums() {

        System.out.println("music alibum");

        TeluguFolkHomeActivity.loggerText = "Music screen album";
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        musicAlbumsRcyclerView.setLayoutManager(linearLayoutManager);
        try {
            AlbumRecyclerAdapter albumRecyclerAdapter = new AlbumRecyclerAdapter(context, AppConstant.musicAlbumList, displaymetrics);
            albumRecyclerAdapter.notifyDataSetChanged();
            Util.recyclerviewSlidingAnimation(albumRecyclerAdapter, musicAlbumsRcyclerView, "bottom");
            albumRecyclerAdapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerEvents() {

        musicAlbumsMore.setOnClickListener(this);
        musicArtistMore.setOnClickListener(this);
        musicPlaylistMore.setOnClickListener(this);
    }

    /**
     * Must run before the row builders and registerEvents, which dereference these fields. The
     * display metrics come from the host activity's window and are passed to every adapter, so
     * getActivity() must be non-null here, as it is during onCreateView.
     */
    private void initView(View view) {

        displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // One Bundle serves every "more" click; each click overwrites its single "More" key before
        // handing it to a new MoreFragment.
        bundle = new Bundle();
        fragmentManager = getFragmentManager();

        musicAlbumsMore = view.findViewById(R.id.musicAlbumsMore);
        musicPlaylistMore = view.findViewById(R.id.musicPlaylistMore);
        musicArtistMore = view.findViewById(R.id.musicArtistMore);

        musicAlbumsRcyclerView = view.findViewById(R.id.musicAlbumsRcyclerView);
        musicPlaylistRcyclerView = view.findViewById(R.id.musicPlaylistRcyclerView);
        musicArtistRcyclerView = view.findViewById(R.id.musicArtistRcyclerView);

    }

    @Override
    public void onClick(View v) {

        // Each branch turns its label white, then replaces whatever fills frameLauoutContainer
        // with a MoreFragment and adds the transaction to the back stack, so Back returns here.
        // Example: tapping musicPlaylistMore passes "More" = "Music Playlist".
        switch (v.getId()) {

            case R.id.musicAlbumsMore:
                musicAlbumsMore.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Music Albums");
                MoreFragment moreFragment = new MoreFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment").addToBackStack(null).commit();
                break;

            case R.id.musicPlaylistMore:
                musicPlaylistMore.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Music Playlist");
                moreFragment = new MoreFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment").addToBackStack(null).commit();
                break;

            case R.id.musicArtistMore:
                musicArtistMore.setTextColor(Color.parseColor("#ffffff"));
                bundle.putString("More", "Music Artists");
                moreFragment = new MoreFragment();
                moreFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frameLauoutContainer, moreFragment, "MoreFragment").addToBackStack(null).commit();

                break;
        }
    }

    /**
     * Called for taps in both the album and the playlist rows; albumList is that row's whole list
     * and position indexes into it. An empty list returns before any shared state changes.
     */
    @Override
    public void onItemClick(View view, int position, ArrayList<MusicDao> albumList) {

        if (albumList.isEmpty()) {
            return;
        }
        // Any current track is paused, stopped and rewound before the new selection, so it does
        // not keep sounding while the request runs.
        if (SongService.exoPlayer != null) {
            SongService.exoPlayer.setPlayWhenReady(false);
            SongService.exoPlayer.stop();
            SongService.exoPlayer.seekTo(0);
        }

        // Of the five source flags, only isAlbumClick is left true.
        Util.isAlbumClick = true;
        Util.isNenuList = false;
        Util.isPlaylist = false;
        Util.isSingerClick = false;
        Util.isBannerClick = false;
        // ALBUM_NUMBER keeps the tapped index and songListContainer takes the row's items; the
        // request then uses the tapped item's intermediate album name.
        AppConstant.ALBUM_NUMBER = position;
        AppConstant.songListContainer.clear();
        AppConstant.songListContainer.addAll(albumList);
        AlbumsnWithRetrofit(albumList.get(position).getAlbumNameIntermediate());

    }

    /**
     * Sends GetSongs asynchronously; Retrofit on Android delivers both callbacks on the main
     * thread. The callbacks use context, so the fragment must have been attached.
     */
    public void AlbumsnWithRetrofit(String albumname) {
        ApiUtils.getbookmydriverService().GetSongs("Bearer ", albumname)
                .enqueue(new Callback<AlbumModel>() {
                    @Override
                    public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {

                        try {

                            // A null body throws here and is printed by the NullPointerException
                            // branch; no songs are queued and no service starts.
                            MainActivity.imageurl = response.body().getAlbum_cover_photo();

                            ArrayList<ReqAlbumSongs> reqAlbumSongs2 = new ArrayList<>();
                            reqAlbumSongs2.clear();
                            // The queue is cleared before copying, so each response replaces it
                            // rather than extending it. Each song is rebuilt from five fields in
                            // response order; a response with 12 songs leaves 12 entries.
                            AudioPlayerService.reqAlbumSongs3.clear();
                            ArrayList<ReqAlbumSongs> reqAlbumSongs = response.body().getAlbumSongs();
                            for (int i = 0; i < reqAlbumSongs.size(); i++) {
                                ReqAlbumSongs data = new ReqAlbumSongs();
                                data.setSong_name(reqAlbumSongs.get(i).getSong_name());
                                data.setSong_url_name(reqAlbumSongs.get(i).getSong_url_name());
                                data.setAlbum_cover_photo(reqAlbumSongs.get(i).getAlbum_cover_photo());
                                data.setAlbum_id(reqAlbumSongs.get(i).getAlbum_id());
                                data.setMusic_director(reqAlbumSongs.get(i).getMusic_director());
                                AudioPlayerService.reqAlbumSongs3.add(data);
                            }

                            // Posted to run after this callback returns. ExoPlayer's helper calls
                            // startForegroundService on API 26 and up and startService below that;
                            // binding through the home activity's shared connection with
                            // BIND_AUTO_CREATE creates the service if it is not running.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {

                                    Log.d("Songs list size !!!!:", AudioPlayerService.reqAlbumSongs3.size() + "");

                                    Intent playerIntent = new Intent(context,
                                            AudioPlayerService.class);
                                    com.google.android.exoplayer2.util.Util.startForegroundService(context,playerIntent);
                                    context.bindService(playerIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                                }
                            });


                        } catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AlbumModel> call, Throwable t) {
                        // Network or conversion failures only show a toast, and only while the
                        // fragment is attached; the state set in onItemClick stays as it was.
                        if (getActivity() != null) Toast.makeText(getActivity(), "Oops please try again !", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Artist-row tap: it applies the same empty-list guard, player stop and bookkeeping as
     * onItemClick, but sets isSingerClick, and no request or service start follows here.
     */
    @Override
    public void onSingerSongClick(View view, int position, ArrayList<MusicDao> musicDaoArrayList) {

        if (musicDaoArrayList.isEmpty()) {
            return;
        }
        if (SongService.exoPlayer != null) {
            SongService.exoPlayer.setPlayWhenReady(false);
            SongService.exoPlayer.stop();
            SongService.exoPlayer.seekTo(0);
        }
        Util.isAlbumClick = false;
        Util.isNenuList = false;
        Util.isPlaylist = false;
        Util.isSingerClick = true;
        Util.isBannerClick = false;
        AppConstant.ALBUM_NUMBER = position;
        AppConstant.songListContainer.clear();
        AppConstant.songListContainer.addAll(musicDaoArrayList);

    }

    private void getMusicCategoryDetails() {
    }

}
