package com.alvivel.telugufolk.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;

/**
 * App-wide static helpers and flags: shared preferences, network and input checks, and the
 * screen flags that tell the player where its songs came from.
 */
public class Util {

    private static final String PREF_NAME = "MyPref";

    /* Logged-in user, set at login. */
    public static String userid;
    public static String name;
    /* Firebase token, sent to the server with the device id. */
    public static String fcm_id;

    /* 0 while the toolbar search field is hidden, 1 once it is shown. */
    public static int isSearchCount = 0;

    public static boolean isNotificationSong = false;
    public static boolean isSharedSong = false;
    public static boolean isAudio = false;
    public static boolean isEditProfile = false;
    public static boolean isPlayerFragment = false;
    public static boolean isAlbumClick = false;
    public static boolean isBannerClick = false;
    public static boolean isSingerClick = false;
    public static boolean isNenuList = false;
    public static boolean isPlaylist = false;

    public static void setSharedPrefStringData(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns "" for a key never stored, so callers can compare the value directly.
     */
    public static String getSharedPrefStringData(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValueNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Fresco must be set up before any SimpleDraweeView is inflated.
     */
    public static void configureDefaultImageLoader(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    /**
     * Sets the adapter on the RecyclerView, wrapped so that its items slide in from the given side
     * ("left", otherwise from the bottom).
     */
    public static void recyclerviewSlidingAnimation(RecyclerView.Adapter adapter, RecyclerView recyclerView, String direction) {
        if (direction.equals("left")) {
            recyclerView.setAdapter(new SlideInLeftAnimationAdapter(adapter));
        } else {
            recyclerView.setAdapter(new SlideInBottomAnimationAdapter(adapter));
        }
    }
}
