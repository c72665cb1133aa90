package com.alvivel.telugufolk.utility;

/**
 * Lets AudioPlayerService call back into the activity bound to it.
 */
public interface ServiceCallbacks {

    void playFirstAlbum();
}
