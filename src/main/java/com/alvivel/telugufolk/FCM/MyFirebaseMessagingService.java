/*
 * Turns each incoming Firebase push into a notification that opens TeluguFolkHomeActivity.
 * onMessageReceived logs the sender and payloads, reads the message, image, songId and
 * AnotherActivity data keys, and downloads the image synchronously through getBitmapfromUrl. It
 * then hands everything to sendNotification, and on API 26 and later to sendChannelNotification as
 * well. The downloaded bitmap sits in a field shared across calls, and both posting methods use
 * notification ID 0 and request code 0.
 */
package com.alvivel.telugufolk.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Overwritten by each message before use; holds the latest download, or null when it failed.
     */
    Bitmap bitmap;

    private static final String TAG = "FirebaseMessageService";


    @Override

    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());



        // Logging only; the keys below are read even from an empty data map, which gives null
        // values.
        if (remoteMessage.getData().size() > 0) {

            Log.d(TAG, "Message data payload: " + remoteMessage.getData());



        }

        if (remoteMessage.getNotification() != null) {

            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }


       String msg = remoteMessage.getData().get("message");

       String imgUrl = remoteMessage.getData().get("image");

       String songid = remoteMessage.getData().get("songId");
        System.out.println("sdsddsa0:  "+songid);
       String AnotherActivity =(remoteMessage.getData().get("AnotherActivity"));

        // Runs on the thread delivering the message, so posting waits until the download finishes
        // or fails.
        bitmap = getBitmapfromUrl(imgUrl);

        System.out.println("URLLLLLLLLLLLLLLLLLLLLLL :"+  imgUrl);

        System.out.println("URLLLLLLLLLLLLLLLLLLLLLL :"+  msg);

        sendNotification(songid,msg,bitmap,AnotherActivity);
        // On API 26 and later both posts happen under ID 0, so the channel post, made second,
        // replaces whatever the first left under that ID.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


            sendChannelNotification(songid,msg,bitmap,AnotherActivity);
        }
    }

    /**
     * anotherActivity carries the push's AnotherActivity value into the intent.
     */
    private  void sendNotification(String songId, String msg, Bitmap bitmap,String anotherActivity) {
        Intent intent = new Intent(this, TeluguFolkHomeActivity.class);
        intent.putExtra("songId",songId);
        intent.putExtra("msg",msg);
        // If the home activity is already in the task, the activities above it are closed and it
        // is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity",anotherActivity);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; FLAG_UPDATE_CURRENT gives an
        // untapped one from an earlier push this push's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The message text serves as the title and no separate body is set; auto-cancel removes
        // the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)

                .setLargeIcon(bitmap)   /*Notification icon image*/
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(msg)

                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))/*Notification with Image*/

                .setAutoCancel(true)

                .setSound(defaultSoundUri)

                .setContentIntent(pendingIntent);



        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // The fixed ID makes each push replace the previous notification rather than stack.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());



    }

    /**
     * Posts on the channel named by default_notification_channel_id and opens TeluguFolkHomeActivity with
     * only songId.
     */
    private  void sendChannelNotification(String songId,String msg, Bitmap bitmap,String anotherActivity) {
        Intent intent = new Intent(this, TeluguFolkHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("songId",songId);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)

                .setContentTitle(msg)

                .setAutoCancel(true)

                .setLargeIcon(bitmap)   /*Notification icon image*/
                .setSmallIcon(R.drawable.notification_icon)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap)).


                setSound(defaultSoundUri)

                .setContentIntent(pendingIntent);



        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);



        // Always true when called from onMessageReceived; the check keeps NotificationChannel, an
        // API 26 class, behind a version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId,

                    "Channel human readable title",

                    NotificationManager.IMPORTANCE_DEFAULT);

            // Runs on every push; recreating an existing channel id performs no operation.
            notificationManager.createNotificationChannel(channel);

        }



        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());



    }


    /**
     * Opens an HTTP connection to the URL and decodes the body into a Bitmap, closing the stream
     * and disconnecting either way. Any exception, including from a null or malformed URL or a
     * network error, is caught and yields null, and decodeStream also returns null for data it
     * cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
