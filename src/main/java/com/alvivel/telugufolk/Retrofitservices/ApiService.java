/*
 * Retrofit interface whose upload sends one multipart file part to api/profile_picture with the
 * given Authorization header and parses a ServerResponse.
 */
package com.alvivel.telugufolk.Retrofitservices;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    @Multipart
    @POST("api/profile_picture")
    public Call<ServerResponse> upload(
            @Header("Authorization") String accessToken,
            @Part MultipartBody.Part file);

}
