/*
 * Plays album songs in a foreground service through one ExoPlayer instance that other classes
 * reach through static fields. onCreate builds the player and media session. Each start command
 * turns the static reqAlbumSongs3 list into a concatenated source and copies it into
 * AppConstant.songInfoContainerList. It also attaches a state listener and a notification manager,
 * whose posted notification puts the service in the foreground. When an album ends, playNextalbum
 * fetches the next album over Retrofit and refills reqAlbumSongs3, and SetService starts this
 * service again so the new list gets prepared. SharedAudioPlayer lets an ad pause the content and
 * later resume it at the saved song and position.
 */
package com.alvivel.telugufolk.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.model.SongDao;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.utility.ServiceCallbacks;
import com.alvivel.telugufolk.utility.Utilities;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioPlayerService extends Service implements Player.EventListener, AudioManager.OnAudioFocusChangeListener{


    Context context;
    /**
     * Every song URI is read through this factory; onCreate builds it with a user agent made from
     * the app name.
     */
    DefaultDataSourceFactory dataSourceFactory;
    /**
     * Rebuilt on each start command that has songs; SharedAudioPlayer.release re-prepares this
     * same source after an ad.
     */
    private ConcatenatingMediaSource contentMediaSource;
    /**
     * Set by SharedAudioPlayer.claim and cleared by release; while it is true the notification
     * shows the app name with no art, and updateSong is ignored.
     */
    private boolean isAdPlaying;
    public static final String SONG_STATUS = "com.alvivel.song.service.receiver";
    private ImaService imaService;

    /**
     * Filled by the background download in getCurrentLargeIcon and returned by later calls; null
     * until the first download finishes.
     */
    Bitmap myBitmap=null;
    /**
     * Static so that other classes can reach the player; it is null after onDestroy until the next
     * onCreate.
     */
    public static SimpleExoPlayer player;
    public static PlayerNotificationManager playerNotificationManager;
    /**
     * The current album's songs; window index i of the player is reqAlbumSongs3.get(i) once
     * onStartCommand has prepared the list.
     */
    public static  ArrayList<ReqAlbumSongs> reqAlbumSongs3=new ArrayList<>();
    /**
     * Recreated from the bundled raw clip on every start command; its completion listener resumes
     * the content player.
     */
    public static MediaPlayer AdmediaPlayer;


    private MediaSessionCompat mediaSession;
    private MediaSessionConnector mediaSessionConnector;
    private MediaSessionCompat mMediaSessionCompat;

    AudioAttributes audioAttributes;
    ServiceCallbacks serviceCallbacks;
    PlaylerActivity activity;
    public static String Song_id;

    /**
     * Stops one ended album from loading more than one next album; cleared when playback is next
     * ready with play requested.
     */
    boolean isPlayerEnded=false;
    boolean isZero=false;
    /**
     * Kept so that the next start command can remove this exact listener before adding a new one.
     */
    Player.EventListener playerListener;


    /**
     * Forces the notification to rebuild and query the description adapter again;
     * playerNotificationManager exists only after onStartCommand has run at least once.
     */
    public static void invalidateNotification(){
        playerNotificationManager.invalidate();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
        isAdPlaying=false;
        player = new SimpleExoPlayer.Builder(context).build();
        // SongService and the screens that read SongService.exoPlayer act on this same player.
        SongService.exoPlayer = player;
        // The session token is later passed to the notification manager so that the notification
        // acts as media controls.
        mediaSession = new MediaSessionCompat(context, Constants.MEDIA_SESSION_TAG);
        mediaSession.setActive(true);
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, getString(R.string.app_name)));
        imaService = new ImaService();
    }

    @Override
    public void onDestroy() {
        // Releases the media session and the player, and nulls the static player, so static
        // readers see null until the service is created again.
        mediaSession.release();
        mediaSessionConnector.setPlayer(null);
        player.release();
        player = null;
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder; its methods act on this service's player and fields.
        return new AudioPlayerService.AudioPlayerServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Passes any media-button key event carried by the intent to the session.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        MainActivity.isNextAlbum=true;


        AdmediaPlayer=MediaPlayer.create(getApplicationContext(),R.raw.test_audio);

        Log.e("songid starting:",""+MainActivity.currentPosition);
        activity=PlaylerActivity.instance;


        // The second setContentType call overrides the first, so the content type ends up as
        // MUSIC.
        audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build();

        // Passing true makes ExoPlayer request audio focus itself and react when focus is lost.
        player.setAudioAttributes(audioAttributes,true);

        // The source is not atomic and uses lazy preparation; the shuffle order starts with length
        // 0 and grows as sources are added.
        contentMediaSource = new ConcatenatingMediaSource(false,true, new ShuffleOrder.DefaultShuffleOrder(0));
        // A NullPointerException here, such as from a null static view, is printed and skips the
        // rest of this block. The listener and notification setup below still run.
        try{
            // With an empty list the current source is left playing untouched. With songs, e.g.
            // three of them, the new source has windows 0 to 2 in list order.
            if(reqAlbumSongs3.size()!=0){
                // The player list (AppConstant.songInfoContainerList) shows the same songs, with
                // SONG_NUMBER as the window index.
                AppConstant.songInfoContainerList.clear();
                AppConstant.SONG_NUMBER = 0;

                for (ReqAlbumSongs mediaItem : reqAlbumSongs3) {
                    MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mediaItem.song_url_name));
                    contentMediaSource.addMediaSource(mediaSource);
                    SongDao song = new SongDao();
                    song.setSongId(mediaItem.getSong_id());
                    song.setSongName(mediaItem.getSong_name());
                    song.setSongAlbumName(mediaItem.getAlbum_name());
                    song.setSongAlbumImage(mediaItem.getAlbum_cover_photo());
                    song.setSongAlbumMusicDirector(mediaItem.getMusic_director());
                    song.setSongDuration(mediaItem.getSong_duration());
                    song.setSongPath(mediaItem.song_url_name);
                    AppConstant.songInfoContainerList.add(song);

                }
                // Preparing the new source replaces the old one, so playback restarts at window 0
                // of the new album.
                player.prepare(contentMediaSource);
                player.setPlayWhenReady(true);
                MainActivity.isNextAlbum=true;


            }else{
                if(player.isPlaying()) {
                    MainActivity.isNextAlbum = true;
                }

            }
            TeluguFolkHomeActivity.bottomPlayerPlayPause.setImageResource(R.drawable.play);


        }catch (NullPointerException e){
            e.printStackTrace();
        }



        // Every start command replaces the listener that the previous one added, so each callback
        // runs once.
        player.removeListener(playerListener);
        player.addListener(playerListener = new Player.EventListener() {

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {


            }

            // The branches are checked in order. Playing and ready clears the end guard. Any
            // paused state takes the second branch, so the ENDED branch runs only while
            // playWhenReady is still true.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                MainActivity.isNextAlbum=true;

                if (playWhenReady && playbackState == Player.STATE_READY) {
                    isPlayerEnded=false;
                    TeluguFolkHomeActivity.bottomPlayerPlayPause.setImageResource(R.drawable.play);
                    playerNotificationManager.setUseNavigationActions(true);

                } else if (!player.getPlayWhenReady()) {
                    MainActivity.isNextAlbum=true;
                    playerNotificationManager.setUseNavigationActions(true);
                    try {

                        TeluguFolkHomeActivity.bottomPlayerPlayPause.setImageResource(R.drawable.pause);
                        com.alvivel.telugufolk.utility.Util.getSharedPrefStringData(getApplicationContext(), "type").equalsIgnoreCase("artists");
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                }else if (playbackState == Player.STATE_ENDED) {
                    MainActivity.isNextAlbum=true;
                    // A repeated ENDED report does nothing until a READY state with play requested
                    // clears the flag.
                    if (!isPlayerEnded) {
                            playNextalbum();
                        isPlayerEnded=true;
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Keeps SONG_NUMBER equal to the playing window after an automatic advance, seek
                // or skip; moving from the first song to the second sets it to 1.
                AppConstant.SONG_NUMBER = player.getCurrentWindowIndex();
                if (player.getCurrentWindowIndex() != 0) {
                    Log.e("presentsongplaying", "" + player.getCurrentWindowIndex() + "");

                }
            }


        });

        AdmediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                try {
                    // Here player is the MediaPlayer parameter, which hides the static field, so
                    // the content player has to be named AudioPlayerService.player.
                    player.reset();
                    AudioPlayerService.player.setPlayWhenReady(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Supplies the notification's title, tap target and artwork; while an ad holds the player
        // it shows the app name and no art.
        PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
            @Override
            public String getCurrentContentTitle(Player player) {
                if (isAdPlaying) {
                    return getString(R.string.app_name);
                }else{
                    String songName = "";

                    try {
                        // Both branches index reqAlbumSongs3 by the current window. An index past
                        // the list, for example while it is cleared for the next album, throws;
                        // the exception is printed and the title stays empty.
                        if (player.getCurrentWindowIndex() != 0) {
                            songName = reqAlbumSongs3.get(player.getCurrentWindowIndex()).getSong_name();

                        } else {
                            int position = player.getCurrentWindowIndex();
                            songName = reqAlbumSongs3.get(position).getSong_name();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return songName;
                }
            }

            @Override
            public PendingIntent createCurrentContentIntent(Player player) {

                Intent intent = new Intent(AudioPlayerService.this, TeluguFolkHomeActivity.class);
                // Tapping the notification opens TeluguFolkHomeActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(AudioPlayerService.this, 0, intent, 0);
                try {
                    // Each time the notification builds its tap target, the player screen's
                    // adapter is told to redraw; a missing adapter throws and is only printed.
                    PlaylerActivity.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return pendingIntent;

            }

            @Nullable
            @Override
            public String getCurrentContentText(Player player) {
                if (isAdPlaying) {
                    return null;
                }
                return null;
            }

            @Nullable
            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                if (isAdPlaying) {
                    return null;
                }else{

                    // A new thread downloads the cover on each call and never uses the callback.
                    // The value returned is whatever myBitmap held when this call ran, so the art
                    // can lag one rebuild behind.
                    Thread thread = new Thread() {

                        @Override
                        public void run() {
                            try {

                                // MainActivity.imageurl is set by the album fetch methods below.
                                URL url = new URL(MainActivity.imageurl);
                                try (InputStream in = url.openConnection().getInputStream()) {
                                    myBitmap = BitmapFactory.decodeStream(in);
                                }

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                }
                return  myBitmap;
            }


        };


        // Creates the notification channel as well as the manager, replacing the static manager on
        // every start command; the listener ties the service's foreground state to the
        // notification.
        playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(context, Constants.PLAYBACK_CHANNEL_ID, R.string.playback_channel_name,R.string.playback_channel_description,Constants.PLAYBACK_NOTIFICATION_ID, mediaDescriptionAdapter,

                new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                startForeground(notificationId, notification);
            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                // Dismissing the notification stops the service.
                stopSelf();
            }
        });


        playerNotificationManager.setUseNavigationActions(true);
        playerNotificationManager.setUseNavigationActionsInCompactView(true);

        playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());
        playerNotificationManager.setPriority(NotificationCompat.PRIORITY_HIGH);
        playerNotificationManager.setSmallIcon(R.drawable.logo);
        playerNotificationManager.setUseChronometer(true);
        // Attaching the player lets the manager post the notification, which triggers
        // onNotificationPosted.
        playerNotificationManager.setPlayer(player);

        if(MainActivity.isNextAlbum) {
            playerNotificationManager.setUseNavigationActions(true);
        }

        // START_STICKY asks the system to recreate the service if it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    private void setButtonEnabled(boolean enabled, View view){
        view.setEnabled(true);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Given to bound clients; its methods reach into the enclosing service's player and fields.
     */
    public class AudioPlayerServiceBinder extends Binder {

        AudioPlayerService.AudioPlayerServiceBinder getService() {
            return  AudioPlayerServiceBinder.this;
        }

        public void setCallbacks(ServiceCallbacks callbacks) {
            serviceCallbacks = callbacks;
        }

        /**
         * Jumps to the start of the song at windowIndex in reqAlbumSongs3; updateSong(2) starts
         * the third song. Ignored while an ad holds the player.
         */
        public void updateSong(int windowIndex) {
            if(isAdPlaying){
                return;
            }
            try {
                player.seekTo(windowIndex, C.TIME_UNSET);
                PlaylerActivity.seekbar.setPosition(C.TIME_UNSET);


            } catch (Exception e) {
                e.printStackTrace();
            }}



        /**
         * Passes the ad tag to ImaService, which requests the ad.
         */
        public void requestAd(String tag){
            imaService.requestAds(tag);

        }
    }


    public void onAudioFocusChange(int focusChange) {

    }


    /**
     * Advances MainActivity.currentPosition and fetches that album's songs, using the artist
     * endpoint when the saved "type" preference is "artists". With 3 loaded albums and position 2,
     * the position becomes 3, nothing is fetched, and playback stays ended.
     */
    public void playNextalbum(){
        MainActivity.currentPosition=MainActivity.currentPosition+1;
        PlaylerActivity.istriggered = 1;


        if(MainActivity.currentPosition < MainActivity.loadedAlbums.size()) {
            if(com.alvivel.telugufolk.utility.Util.getSharedPrefStringData(getApplicationContext(),"type").equalsIgnoreCase("artists")){
                ArtistsAlbumsnWithRetrofit(MainActivity.loadedAlbums.get(MainActivity.currentPosition).getAlbumname());

            }else {
                AlbumsnWithRetrofit(MainActivity.loadedAlbums.get(MainActivity.currentPosition).getAlbumname());
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("onTaskRemoved called");
        super.onTaskRemoved(rootIntent);
        //stop service
        this.stopSelf();
    }

    /**
     * Fetches an artist album's songs asynchronously. On success it refills reqAlbumSongs3,
     * rebuilds the player screen's adapter and calls SetService, so that onStartCommand prepares
     * the new list. On failure it only shows a toast.
     */
    public void ArtistsAlbumsnWithRetrofit(String albumName){

        ApiUtils.getbookmydriverService().GetsingerSongs(  "Bearer ",albumName).
                enqueue(new Callback<AlbumModel>() {
                    @Override
                    public void onResponse(Call<AlbumModel> call,
                                           Response<AlbumModel> response) {
                        try {
                            // Reading from the body first means a null body throws here and is
                            // caught below, before reqAlbumSongs3 is cleared.
                            response.body().getLanguage();
                            ArrayList<ReqAlbumSongs> req2 = new ArrayList<ReqAlbumSongs>();
                            req2.clear();
                            // The list is cleared in place rather than replaced, so every holder
                            // of the static list sees the new album.
                            reqAlbumSongs3.clear();

                            ArrayList<ReqAlbumSongs> reqAlbumSongs2 =response.body().getAlbumSongs();

                            for (int j = 0; j <reqAlbumSongs2.size() ; j++) {


                                ReqAlbumSongs req = new ReqAlbumSongs();

                                req.setSong_name(reqAlbumSongs2.get(j).getSong_name());
                                req.setSong_id(reqAlbumSongs2.get(j).getSong_id());
                                req.setAlbum_name(reqAlbumSongs2.get(j).getAlbum_name());
                                req.setSong_url_name(reqAlbumSongs2.get(j).getSong_url_name());
                                req.setAlbum_cover_photo(reqAlbumSongs2.get(j).getAlbum_cover_photo());
                                req.setAlbum_id(reqAlbumSongs2.get(j).getAlbum_id());
                                req.setMusic_director(reqAlbumSongs2.get(j).getMusic_director());

                                req.setAlbum_cover_photo(reqAlbumSongs2.get(j).getAlbum_cover_photo());
                                reqAlbumSongs3.add(req);

                                // After the loop the album name and id come from the last song,
                                // while the image always comes from the first song.
                                MainActivity.albumname = reqAlbumSongs3.get(j).getAlbum_name();
                                MainActivity.imageurl = reqAlbumSongs3.get(0).getAlbum_cover_photo();
                                MainActivity.albumId = reqAlbumSongs3.get(j).getAlbum_id();
                                // The bottom player is updated once per song and ends with the
                                // last song's music director.
                                TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(),MainActivity.imageurl, MainActivity.albumname,reqAlbumSongs3.get(j).getMusic_director(),true);

                            }
                            PlaylerActivity.adapter = new PlaylerActivity.SongsRecyclerAdapter(getApplicationContext(),reqAlbumSongs3);
                            PlaylerActivity.songsList.setAdapter(PlaylerActivity.adapter);
                            PlaylerActivity.adapter.notifyDataSetChanged();
                            TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                            // Starts the service again so that onStartCommand builds a source from
                            // the refilled list.
                            SetService();

                            Glide.with(getApplicationContext()).load(MainActivity.imageurl).into(PlaylerActivity.image_album);

                        }
                        catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(Call<AlbumModel> call, Throwable t) {

                        Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();
                    }
                });


    }

    /**
     * Same flow as the artist fetch, but the album name, id and cover come from the response
     * itself, and the album name is saved under "checkAlbum" first.
     */
    public void AlbumsnWithRetrofit(String albumName){

        Utilities.setSharedPrefStringData(getApplicationContext(),"checkAlbum",albumName);


        ApiUtils.getbookmydriverService().GetSongs(  "Bearer ",albumName).
                enqueue(new Callback<AlbumModel>() {
                    @Override
                    public void onResponse(Call<AlbumModel> call,
                                           Response<AlbumModel> response) {
                        try {
                            // A null body throws on this first read, so the globals and
                            // reqAlbumSongs3 stay unchanged.
                            MainActivity.imageurl = response.body().getAlbum_cover_photo();
                            MainActivity.albumname = response.body().getAlbum_name();
                            MainActivity.albumId = response.body().getAlbum_id();
                            System.out.println("imagessssssssssssssssssss:"+MainActivity.imageurl);


                            ArrayList<ReqAlbumSongs> req2 = new ArrayList<ReqAlbumSongs>();
                            req2.clear();
                            reqAlbumSongs3.clear();
                            ArrayList<ReqAlbumSongs> reqAlbumSongs2 = response.body().getAlbumSongs();
                            for (int j = 0; j < reqAlbumSongs2.size(); j++) {

                                ReqAlbumSongs req = new ReqAlbumSongs();
                                req.setSong_name(reqAlbumSongs2.get(j).getSong_name());
                                req.setSong_id(reqAlbumSongs2.get(j).getSong_id());

                                req.setAlbum_name(reqAlbumSongs2.get(j).getAlbum_name());
                                req.setAlbum_cover_photo_2(reqAlbumSongs2.get(j).getAlbum_cover_photo_2());

                                req.setSong_url_name(reqAlbumSongs2.get(j).getSong_url_name());
                                req.setAlbum_cover_photo(reqAlbumSongs2.get(j).getAlbum_cover_photo());

                                req.setAlbum_id(reqAlbumSongs2.get(j).getAlbum_id());
                                req.setMusic_director(reqAlbumSongs2.get(j).getMusic_director());
                                reqAlbumSongs3.add(req);
                                // When the album-level cover is null or empty, the first song with
                                // a non-empty cover supplies it; later songs no longer match the
                                // check.
                                if(com.alvivel.telugufolk.utility.Util.isValueNullOrEmpty(MainActivity.imageurl)){
                                    MainActivity.imageurl =  reqAlbumSongs2.get(j).getAlbum_cover_photo();

                                }
                                TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(),MainActivity.imageurl, MainActivity.albumname,reqAlbumSongs3.get(j).getMusic_director(),true);

                            }
                            PlaylerActivity.adapter = new PlaylerActivity.SongsRecyclerAdapter(getApplicationContext(),reqAlbumSongs3);
                            PlaylerActivity.songsList.setAdapter(PlaylerActivity.adapter);
                            // Only this regular-album path calls showAds on the player screen.
                            PlaylerActivity.showAds();
                            TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                            SetService();

                            Glide.with(getApplicationContext()).load(MainActivity.imageurl).into(PlaylerActivity.image_album);

                        }
                        catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(Call<AlbumModel> call, Throwable t) {

                        Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();
                    }
                });


    }


    /**
     * Clears Song_id, then on the next turn of the current thread's looper binds with the home
     * screen's connection and starts the service in the foreground. Because the service is already
     * running, this delivers a new onStartCommand instead of creating another instance.
     */
    private void SetService() {


        Song_id = "";

        new Handler().post(new Runnable() {

            @Override
            public void run() {
                try {


                    Intent intent=new Intent(getApplicationContext(),AudioPlayerService.class);

                    getApplicationContext().bindService(intent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);
                    com.google.android.exoplayer2.util.Util.startForegroundService(getApplicationContext(), intent);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }






    /**
     * Lets an ad borrow the shared player. claim saves the current window and position and pauses
     * the content; prepare swaps in the ad source; release restores the content. For example,
     * claiming 30 s into the second song saves window 1 and position 30000 ms.
     */
    class SharedAudioPlayer {
        private int contentWindow;
        private long contentPosition;

        public void claim() {
            isAdPlaying = true;
            contentWindow = player.getCurrentWindowIndex();
            contentPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
            TeluguFolkHomeActivity.bottomPlayerPlayPause.setImageResource(R.drawable.pause);

        }

        public void release() {
            // Only acts after claim(), so a repeated release() does nothing. Content is
            // re-prepared and resumes at the song and position claim() left.
            if(isAdPlaying) {
                isAdPlaying = false;
                player.prepare(contentMediaSource);
                player.seekTo(contentWindow, contentPosition);
                player.setPlayWhenReady(true);
                TeluguFolkHomeActivity.bottomPlayerPlayPause.setImageResource(R.drawable.play);

            }
        }

        /**
         * Replaces the content source with the given one, e.g. an ad; the content comes back only
         * when release() prepares it again.
         */
        public void prepare(MediaSource mediaSource) {
            player.prepare(mediaSource);

        }

        public void addAnalyticsListener(AnalyticsListener analyticsListener) {
            player.addAnalyticsListener(analyticsListener);

        }

        public Player getPlayer() {
            return player;

        }
    }


}
