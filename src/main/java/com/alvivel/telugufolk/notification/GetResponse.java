package com.alvivel.telugufolk.notification;

/**
 * Receives the server's reply to an AsyncReuse request, on the main thread.
 */
public interface GetResponse {

    Void getData(String response);
}
