package com.alvivel.telugufolk.utility;

import android.content.Context;

/**
 * Helpers of the player services.
 */
public class Utilities {

    /**
     * Stored with Util's preferences, so Util.getSharedPrefStringData reads the value back.
     */
    public static void setSharedPrefStringData(Context context, String key, String value) {
        Util.setSharedPrefStringData(context, key, value);
    }
}
