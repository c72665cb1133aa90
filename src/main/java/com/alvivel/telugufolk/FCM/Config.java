/*
 * Holds process-wide mutable strings in static fields, each starting empty.
 */
package com.alvivel.telugufolk.FCM;

public class Config {
    public static String title ="";
    public static String content ="";
    public static  String imageUrl ="";

    public static String gameUrl ="";
}
