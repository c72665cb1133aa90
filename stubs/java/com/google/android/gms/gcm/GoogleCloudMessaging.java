/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm, served by no
 * registry). The app only declares a field of this type and calls none of its members.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
}
