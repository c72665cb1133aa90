/*
 * Builds the service by having RetrofitClient create BookmyDriverService against BASE_URL, so
 * relative paths resolve beneath it.
 */
package com.alvivel.telugufolk.Retrofitservices;

public class ApiUtils {


    public static final String BASE_URL = "https://www.media-backend.example/";





    public static BookmyDriverService getbookmydriverService() {
        return RetrofitClient.getClient(BASE_URL).create(BookmyDriverService.class);
    }



}
