/*
 * Binds a list of songs to rows that show the name, the music director (or the singer when that is
 * empty) and an equalizer icon on the row matching AppConstant.SONG_NUMBER, and wires each row's
 * share, download and caller-tune icons. A download runs in a fixed order: fileDownload queues the
 * mp3 with DownloadManager and records its base name and local path in fields, then
 * insertDataToSQLiteDB calls makeFile, which uses that base name to create a hidden .jpg and
 * starts DownLoadVideos to copy the album image into it, and finally saves a SongDao that holds
 * both local paths. The caller-tune icon stores its row in positionSongsCodes and opens
 * dialerData, whose network list either opens the dialer or prefills an SMS with that song's code.
 */
package com.alvivel.telugufolk.adapter;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.appdefine.AppConstant;
import com.alvivel.telugufolk.database.SongPlaylistDatabaseHandler;
import com.alvivel.telugufolk.fragment.LoginActivity;
import com.alvivel.telugufolk.model.SongDao;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.UserSessionManager;
import com.alvivel.telugufolk.utility.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the player's song rows; the position of a row is also its item and its id.
 */
public class PlayerSongListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and dialogs, start activities, show toasts and get system services.
     */
    private Context context;
    /**
     * The caller's list itself is kept, not a copy, and getCount reads its size on each call.
     */
    private  ArrayList<SongDao> playerSongList;
    /**
     * Reassigned on each getView call, so it only holds the holder of the row bound last.
     */
    private ViewHolder viewHolder;
    private int mLastPosition;
    private UserSessionManager sessionManager;

    /**
     * The order of these entries sets the row order in the caller-tune dialog, and dialerData
     * matches the chosen name against these same indices, so reordering the array changes which
     * branch runs for a row.
     */
    String[] namesID = {"VODAFONE", "IDEA", "AIRTEL", "RELIANCE", "AIRCELL", "BSNL", "TATADOCOMO", "TELENOR", "INDICOM"};
    /**
     * Set to the row whose caller-tune icon is tapped; dialerData uses it as the index of the song
     * whose codes are sent.
     */
    int positionSongsCodes;
    /**
     * The song picked when a network row is tapped, read from playerSongList at
     * positionSongsCodes.
     */
    SongDao songsShortCode;
    String networkName;

    private SongPlaylistDatabaseHandler songDBHandler;
    /**
     * Set by fileDownload and read by makeFile to name the image file, so fileDownload must run
     * first.
     */
    private String fileNameWithoutExtn;
    /**
     * Absolute path of the hidden mp3 that fileDownload queues; insertDataToSQLiteDB saves it as
     * the song path.
     */
    private String fileext;
    /**
     * Holds a local image file path, not a URL: writeDataFromUrl sets it to the .jpg that makeFile
     * creates.
     */
    private String copyImageFromUrl;
    private ArrayList<SongDao> playerSongList1;
    public PlayerSongListAdapter(Context context, ArrayList<SongDao> playerSongList) {
        this.context = context;
        this.playerSongList = playerSongList;
        sessionManager=new UserSessionManager(context);
        songDBHandler=new SongPlaylistDatabaseHandler(context);
    }

    @Override
    public int getCount() {
        return playerSongList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the SongDao, so callers of getItem get an
        // Integer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A fresh holder is made on each call; for a recycled view it is replaced at once by the
        // holder stored in the view's tag.
        viewHolder = new ViewHolder();

        if (view == null) {
            // Inflated with no parent, so the root layout params of the row layout are not applied
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.player_song_list_layout, null);
            viewHolder.songNameTextview = (TextView) view.findViewById(R.id.playerSongName);
            viewHolder.singerNameTextView = (TextView) view.findViewById(R.id.playerSingerTextView);
            viewHolder.listImageView = (ImageView) view.findViewById(R.id.listImageView);
            viewHolder.downloadImageView = (ImageView) view.findViewById(R.id.downloadImageView);
            viewHolder.mobileImageView = (ImageView) view.findViewById(R.id.mobileImageView);
            viewHolder.shareSongImageView = (ImageView) view.findViewById(R.id.shareSongImageView);
            viewHolder.equilizerImageView = (ImageView) view.findViewById(R.id.equilizerImageView);
            viewHolder.playerView = view.findViewById(R.id.playerView);
            viewHolder.songNameWithImagesLayout = (RelativeLayout) view.findViewById(R.id.songNameWithImages);
            viewHolder.durationLayout = (RelativeLayout) view.findViewById(R.id.durationLayout);
            viewHolder.mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
            viewHolder.durationTextView = (TextView) view.findViewById(R.id.durationTextView);
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
            view.setTag(viewHolder);
        }
        else {
            viewHolder=(ViewHolder) view.getTag();
        }


        viewHolder.songNameTextview.setText(playerSongList.get(position).getSongName());

        // getSongAlbumMusicDirector must not return null, since isEmpty is called on it; an empty
        // string falls back to the singer name.
        if (!playerSongList.get(position).getSongAlbumMusicDirector().isEmpty()) {
            viewHolder.singerNameTextView.setText(playerSongList.get(position).getSongAlbumMusicDirector());
        } else {
            viewHolder.singerNameTextView.setText(playerSongList.get(position).getSongSingerName());
        }

        // When Util.isNenuList is set, the name-with-images block is hidden and the song duration
        // is shown in its place.
        if (Util.isNenuList) {
            viewHolder.songNameWithImagesLayout.setVisibility(View.GONE);
            viewHolder.durationLayout.setVisibility(View.VISIBLE);
            viewHolder.durationTextView.setText(playerSongList.get(position).getSongDuration());
        }

        // Both branches are needed because views are recycled: with SONG_NUMBER 3, row 3 shows the
        // icon and a reused view bound to row 4 must hide it again.
        if (position == AppConstant.SONG_NUMBER) {
            viewHolder.equilizerImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.equilizerImageView.setVisibility(View.GONE);
        }

        // The equalizer drawable is loaded through Glide into the icon on every bind, whether or
        // not the icon is visible.
        Glide
                .with(context)
                .load(R.drawable.equilizer)
                .into(viewHolder.equilizerImageView);


        // Taken at bind time; a tap on a row's caller-tune icon sets it to that row before
        // dialerData runs.
        positionSongsCodes = AppConstant.SONG_NUMBER;
        // Tapping the row image hides the tab indicator, sets both tab text colors to white, and
        // shows the bottom player only when an album or singer view is active.
        viewHolder.listImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeluguFolkHomeActivity.menuTab.setSelectedTabIndicatorHeight(0);
                TeluguFolkHomeActivity.menuTab.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                if (Util.isAlbumClick || Util.isSingerClick) {
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.shareSongImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                List<Intent> targetedShareIntents = new ArrayList<Intent>();

                // One share intent per app, so Facebook only gets the store link
                List<ResolveInfo> resInfo = view.getContext().getPackageManager().queryIntentActivities(share, 0);
                // Each resolved activity gets its own intent pinned to its package with
                // setPackage, so each app receives the text chosen for it.
                for (ResolveInfo info : resInfo) {
                    String pkgName = info.activityInfo.packageName;
                    Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShare.setType("text/plain");
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Telugu Folk");
                    // This one package receives only the store link; every other app gets a line
                    // with the song name and a search link carrying the song id.
                    if (TextUtils.equals(pkgName, "com.facebook.katana")) {
                        targetedShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.alvivel.telugufolk");
                    }
                    else {
                        targetedShare.putExtra(Intent.EXTRA_TEXT, "Hey, listen this " + playerSongList.get(position).getSongName() + " music on Telugu Folk " + "http://www.songsite.example/search.php?id=" + playerSongList.get(position).getSongId());
                    }

                    targetedShare.setPackage(pkgName);
                    targetedShareIntents.add(targetedShare);
                }
                // The first targeted intent becomes the chooser's base and the rest are passed as
                // initial intents; remove(0) needs at least one app that handles text/plain, or it
                // throws IndexOutOfBoundsException.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share video");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {
                }));
                context.startActivity(chooserIntent);
            }
        });

        viewHolder.downloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A stored userid longer than one character counts as signed in; for example "7"
                // has length 1 and leads to the login prompt.
                if(Util.getSharedPrefStringData(context, "userid").length() > 1){
                    // fileDownload must run before insertDataToSQLiteDB because it sets
                    // fileNameWithoutExtn and fileext, which the insert reads.
                    fileDownload(playerSongList.get(position).getSongPath());
                    insertDataToSQLiteDB(position);
                } else {

                    // When not signed in, a non-cancelable dialog offers to open LoginActivity
                    // with isAudio set to true, or just to close.
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
                    final View customView = LayoutInflater.from(context).inflate(R.layout.check_playlist_login_dialog_layout, null);

                    builder.setView(customView);
                    builder.setCancelable(false);
                    Button yesButton=(Button)customView.findViewById(R.id.yesButton);
                    Button noButton=(Button)customView.findViewById(R.id.cancelButton);
                    // The dialog is created before the button listeners are set so that both
                    // listeners can dismiss it.
                    final android.app.AlertDialog loginDialog=builder.create();

                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(context,LoginActivity.class);
                            intent.putExtra("isAudio",true);
                            context.startActivity(intent);
                            loginDialog.dismiss();
                        }
                    });
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loginDialog.dismiss();
                        }
                    });
                    loginDialog.show();
                }
            }
        });

        viewHolder.mobileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row is recorded before dialerData runs, because the item listener in
                // dialerData reads positionSongsCodes to find the song.
                positionSongsCodes = position;
                dialerData();
            }
        });

        return view;
    }

    /**
     * Caches the row's child views; it is stored as the row view's tag in getView.
     */
    public class ViewHolder {
        TextView songNameTextview;
        TextView singerNameTextView;
        ImageView listImageView;
        ImageView downloadImageView;
        ImageView mobileImageView;
        ImageView shareSongImageView;
        ImageView equilizerImageView;
        View playerView;
        RelativeLayout songNameWithImagesLayout;
        RelativeLayout durationLayout;
        RelativeLayout mainLayout;
        TextView durationTextView;
    }

    /**
     * Shows a dialog that lists namesID; tapping a name looks up that network's code on the song
     * at positionSongsCodes and hands it to the dialer or the SMS composer, then closes the
     * dialog.
     */
    public void dialerData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom1));
        View customView = LayoutInflater.from(context).inflate(R.layout.callertune_dialogbox, null);
        builder.setView(customView);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The window is resized after show() to 70% of the screen width and 40% of its height; on
        // a 1080x1920 screen that is 756x768 pixels, with intValue truncating any fraction.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        Double width = metrics.widthPixels * 0.70;
        Double height = metrics.heightPixels * 0.40;
        alertDialog.getWindow().setLayout(width.intValue(), height.intValue());
        ListView lv = (ListView) customView.findViewById(R.id.callertune);
        // The rows appear in namesID order, so the tapped position indexes straight into namesID.
        lv.setAdapter(new ArrayAdapter<>(context, R.layout.textstyle, namesID));

        lv.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // A failure here is only printed; the branches below then use whatever values the
                // two fields already hold.
                try {
                    networkName = namesID[position];
                    songsShortCode = playerSongList.get(positionSongsCodes);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The first three networks use a dial code; the other six use an SMS keyword and
                // code. In every branch a null or empty code shows "Updating soon" instead.
                if (networkName.equals(namesID[0])) {

                    System.out.println("telugu Vodafone click value :-"+songsShortCode.getVodafone());


                    if(songsShortCode.getVodafone()!=null && songsShortCode.getVodafone().length()>0) {
                        try {
                            // ACTION_DIAL opens the dialer with the code filled in as the number;
                            // the user still has to place the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+songsShortCode.getVodafone()));
                            context.startActivity(callIntent);
                        } catch (ActivityNotFoundException activityException) {
                            Log.e("myphone dialer", "Call failed", activityException);
                        }
                    }
                    else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }

                } else if (networkName.equals(namesID[1])) {

                    System.out.println("telugu Idea click value :-"+songsShortCode.getVodafone());

                    if(songsShortCode.getIdea()!=null && songsShortCode.getIdea().length()>0) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+songsShortCode.getIdea()));
                            context.startActivity(callIntent);
                        } catch (ActivityNotFoundException activityException) {
                            Log.e("myphone dialer", "Call failed", activityException);
                        }
                    }else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }

                } else if (networkName.equals(namesID[2])) {

                    System.out.println("telugu Airtel click value :-"+songsShortCode.getVodafone());

                    if(songsShortCode.getAirtel()!=null && songsShortCode.getAirtel().length()>0) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+songsShortCode.getAirtel()));
                            context.startActivity(callIntent);
                        } catch (ActivityNotFoundException activityException) {
                            Log.e("myphone dialer", "Call failed", activityException);
                        }
                    }
                    else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }

                } else if (networkName.equals(namesID[3])) {

                    System.out.println("telugu Reliance click value :-"+songsShortCode.getVodafone());


                    if(songsShortCode.getReliance()!=null && songsShortCode.getReliance().length()>0) {
                        Log.i("Send SMS", "");
                        // The composer opens prefilled with a fixed address and a body of a
                        // keyword, a space and the code, so a code of "123" gives "CT 123"; the
                        // user still has to send it.
                        Intent sendIntentReliance = new Intent(Intent.ACTION_VIEW);
                        try {
                            sendIntentReliance.setData(Uri.parse("smsto:"));
                            sendIntentReliance.setType("vnd.android-dir/mms-sms");
                            sendIntentReliance.putExtra("address", new String("51234"));
                            sendIntentReliance.putExtra("sms_body", "CT" + " " + songsShortCode.getReliance());
                            context.startActivity(sendIntentReliance);
                            Log.i("Finished sending SMS...", "");

                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context,
                                    "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }

                } else if (networkName.equals(namesID[4])) {

                    System.out.println("telugu Aircel click value :-"+songsShortCode.getVodafone());


                    if(songsShortCode.getAircel()!=null && songsShortCode.getAircel().length()>0) {
                        Log.i("Send SMS", "");
                        // Same SMS pattern with its own address and keyword; here only
                        // startActivity sits inside the try.
                        Intent smsIntentAircel = new Intent(Intent.ACTION_VIEW);

                        smsIntentAircel.setData(Uri.parse("smsto:"));
                        smsIntentAircel.setType("vnd.android-dir/mms-sms");
                        smsIntentAircel.putExtra("address", new String("53000"));
                        smsIntentAircel.putExtra("sms_body", "DT ACT" + " " + songsShortCode.getAircel());
                        try {
                            context.startActivity(smsIntentAircel);
                            Log.i("Finished sending SMS...", "");

                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context,
                                    "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }

                } else if (networkName.equals(namesID[5])) {

                    System.out.println("telugu BSNL click value :-"+songsShortCode.getVodafone());


                    if(songsShortCode.getBsnl()!=null && songsShortCode.getBsnl().length()>0) {
                        Log.i("Send SMS", "");
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

                        smsIntent.setData(Uri.parse("smsto:"));
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        smsIntent.putExtra("address", new String("56700"));
                        smsIntent.putExtra("sms_body", "BT" + " " + songsShortCode.getBsnl());
                        try {
                            context.startActivity(smsIntent);
                            Log.i("Finished sending SMS...", "");

                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context,
                                    "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }
                } else if (networkName.equals(namesID[6])) {

                    System.out.println("telugu TataDocomo click value :-"+songsShortCode.getVodafone());

                    if(songsShortCode.getTatadocomo()!=null && songsShortCode.getTatadocomo().length()>0) {
                        Log.i("Send SMS", "");
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

                        smsIntent.setData(Uri.parse("smsto:"));
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        smsIntent.putExtra("address", new String("543211"));
                        smsIntent.putExtra("sms_body", "PT" + " " + songsShortCode.getTatadocomo());
                        try {
                            context.startActivity(smsIntent);
                            Log.i("Finished sending SMS...", "");

                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context,
                                    "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }

                } else if (networkName.equals(namesID[7])) {

                    System.out.println("telugu Telenor click value :-"+songsShortCode.getVodafone());


                    if(songsShortCode.getTelenor()!=null && songsShortCode.getTelenor().length()>0) {
                        Log.i("Send SMS", "");
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

                        smsIntent.setData(Uri.parse("smsto:"));
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        smsIntent.putExtra("address", new String("52211"));
                        smsIntent.putExtra("sms_body", "ACT" + " " + songsShortCode.getTelenor());
                        try {
                            context.startActivity(smsIntent);
                            Log.i("Finished sending SMS...", "");

                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context,
                                    "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }

                } else if (networkName.equals(namesID[8])) {

                    System.out.println("telugu Indicom click value :-"+songsShortCode.getVodafone());


                    if(songsShortCode.getIndicom()!=null && songsShortCode.getIndicom().length()>0) {
                        Log.i("Send SMS", "");
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

                        smsIntent.setData(Uri.parse("smsto:"));
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        smsIntent.putExtra("address", new String("12800"));
                        smsIntent.putExtra("sms_body", "WT" + " " + songsShortCode.getIndicom());
                        try {

                            context.startActivity(smsIntent);
                            Log.i("Finished sending SMS...", "");

                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context,
                                    "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(context, "Updating soon", Toast.LENGTH_LONG).show();
                    }
                }else {
                    // Shown only if the chosen name matches no entry in namesID.
                    Toast.makeText(context, "wrong",Toast.LENGTH_SHORT).show();
                }
                // The dialog is closed after any choice, including the "Updating soon" and error
                // cases.
                alertDialog.dismiss();
            }


        });

    }

    /**
     * Derives the file name from the last '/' and the base name from the last '.' in it:
     * ".../Folk1.mp3" gives "Folk1". A name with no '.' makes lastIndexOf return -1, and substring
     * then throws.
     */
    public void fileDownload(String fileUrl){

        String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());
        fileNameWithoutExtn = fileName.substring(0, fileName.lastIndexOf('.'));

        // The target folder under the public Music directory is created up front if it is missing.
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/TeluguFolk/Data/Music/");

        if (!direct.exists()) {
            direct.mkdirs();

        }

        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(fileUrl);
        // The destination always ends in ".mp3" whatever the source extension, so "Folk1.m4a" is
        // saved as ".Folk1.mp3".
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // Hidden file name (leading dot) so the song doesn't show up in other players
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Download")
                .setDescription(fileNameWithoutExtn)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "/TeluguFolk/Data/Music/" + "." + fileNameWithoutExtn + ".mp3");

        // Rebuilds as an absolute path the same location that the request writes to, for
        // insertDataToSQLiteDB to store.
        fileext=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/TeluguFolk/Data/Music/" + "." + fileNameWithoutExtn + ".mp3";
        // enqueue returns at once and DownloadManager fetches the file in the background, so the
        // playlist row is saved before the mp3 exists.
        mgr.enqueue(request);

    }

    /**
     * Copies only the name, album, duration and music director from the list entry, and takes the
     * image and song paths from the fields that makeFile and fileDownload have set.
     */
    private void insertDataToSQLiteDB(int position) {
        // makeFile must come first because it sets copyImageFromUrl, which is stored as the album
        // image just below.
        makeFile(position);

        SongDao song=new SongDao();

        song.setSongName(playerSongList.get(position).getSongName());
        song.setSongAlbumName(playerSongList.get(position).getSongAlbumName());
        song.setSongDuration(playerSongList.get(position).getSongDuration());
        song.setSongAlbumMusicDirector(playerSongList.get(position).getSongAlbumMusicDirector());
        song.setSongAlbumImage(copyImageFromUrl);
        song.setSongPath(fileext);


        songDBHandler.addSongToPlaylist(song);
        // This toast appears right after the insert, while the mp3 and image copies may still be
        // running.
        Toast.makeText(context, "save successfully",Toast.LENGTH_LONG).show();

    }

    /**
     * Places a hidden .jpg named after the song beside the mp3; an existing file is deleted and
     * recreated, so each branch ends with an empty file that the image copy fills.
     */
    private void makeFile(int position) {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File outputFile = new File(root, "/TeluguFolk/Data/Music/" + "." + fileNameWithoutExtn + ".jpg");
        if (!outputFile.exists()) {

            try {
                outputFile.createNewFile();
                writeDataFromUrl(outputFile,position);
            } catch (IOException e) {
                // If createNewFile throws, the error is only printed and writeDataFromUrl is
                // skipped, which leaves copyImageFromUrl holding its previous value.
                e.printStackTrace();
            }
        } else {
            outputFile.delete();

            try {
                outputFile.createNewFile();
                writeDataFromUrl(outputFile,position);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void writeDataFromUrl(File outputFile, int position) {

        // This field must be set before the task is built, because DownLoadVideos reads it into
        // its own field when it is constructed.
        copyImageFromUrl=outputFile.toString();
        System.out.println("video server url "+copyImageFromUrl);
        new DownLoadVideos().execute(position);
    }

    /**
     * Copies the album image of the song at the given position from its URL into the file at
     * copyImageFromUrl, as that field stood when the task was created.
     */
    class DownLoadVideos extends AsyncTask<Integer,Void,Void>{
        /**
         * Captured when the task is built, so a later download that changes copyImageFromUrl does
         * not redirect this copy.
         */
        private final String imageFile = copyImageFromUrl;

        @Override
        protected Void doInBackground(Integer... args) {

            // The position indexes playerSongList on the background thread, so the list is read
            // again when the task runs.
            int mPosition=args[0];
            // try-with-resources closes both streams; data is copied in 2048-byte chunks until
            // read returns -1, and any error is printed, leaving whatever bytes were already
            // written in the file.
            try (InputStream is = new URL(playerSongList.get(mPosition).getSongAlbumImage()).openStream();
                 OutputStream os = new FileOutputStream(imageFile)) {
                byte[] b = new byte[2048];
                int length;
                while ((length = is.read(b)) != -1) {
                    os.write(b, 0, length);
                }


            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }
}
