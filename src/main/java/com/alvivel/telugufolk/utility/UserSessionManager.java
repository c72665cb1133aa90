package com.alvivel.telugufolk.utility;

import android.content.Context;

import java.util.HashMap;

/**
 * Login session of the user, kept in shared preferences next to the stored "userid". Logout
 * empties "userid", which ends the session.
 */
public class UserSessionManager {

    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";

    private Context context;

    public UserSessionManager(Context context) {
        this.context = context;
    }

    public void createUserLoginSession(String name, String email) {
        Util.setSharedPrefStringData(context, KEY_NAME, name);
        Util.setSharedPrefStringData(context, KEY_EMAIL, email);
    }

    public boolean isUserLoggedIn() {
        return !Util.getSharedPrefStringData(context, "userid").isEmpty();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_NAME, Util.getSharedPrefStringData(context, KEY_NAME));
        user.put(KEY_EMAIL, Util.getSharedPrefStringData(context, KEY_EMAIL));
        return user;
    }
}
