/*
 * Holds the media session tag and the playback notification's channel and id; it cannot be
 * instantiated.
 */
package com.alvivel.telugufolk.activity;

public final class Constants {

    private Constants() {
    }

    public static final String MEDIA_SESSION_TAG = "telugufolk";

    public static final String PLAYBACK_CHANNEL_ID = "playback_channel";
    public static final int PLAYBACK_NOTIFICATION_ID = 1;
}
