package com.alvivel.telugufolk.Retrofitservices;

/**
 * The answer of the form posts: success is 1 or 0, message is shown to the user.
 */
public class ServerResponse {

    private int success;
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
