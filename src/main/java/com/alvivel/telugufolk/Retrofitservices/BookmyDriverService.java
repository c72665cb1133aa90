/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method names a script under
 * telugufolk/022022/, resolved against the client's base URL, and sends the caller's string as the
 * Authorization header. Each returns a Call that does nothing until it is executed or enqueued.
 * Reads are GET requests with optional query parameters, while the two logins and feedback post
 * form-encoded maps. The client's converter parses replies into ServerResponse, APIResponse,
 * AlbumModel or AdResponse.
 */
package com.alvivel.telugufolk.Retrofitservices;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookmyDriverService {
    /**
     * Each map entry becomes one form field, its value turned into a string; Retrofit rejects a
     * null map, key or value with an exception when the call is built.
     */
    @FormUrlEncoded
    @POST("telugufolk/022022/login.php")
    Call<ServerResponse> UserLogin(@Header("Authorization") String authorization,
                                   @FieldMap HashMap<String, Object> params);

    /**
     * Same form shape as UserLogin, posted to a different script.
     */
    @FormUrlEncoded
    @POST("telugufolk/022022/userlogin.php")
    Call<ServerResponse> NormalUserLogin(@Header("Authorization") String authorization,
                                        @FieldMap HashMap<String, Object> params);

    /**
     * Like the other header-only GETs below, this sends no parameters and returns the parsed
     * APIResponse; Retrofit omits the header when the authorization string is null.
     */
    @GET("telugufolk/022022/get_album_banner.php")
    Call<APIResponse> GetHomeBanners(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_folk.php")
    Call<APIResponse> GetFolk(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_devotional.php")
    Call<APIResponse> GetDevotional(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_mix_banners.php")
    Call<APIResponse> GetBannerAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_latest_albums.php")
    Call<APIResponse> GetAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_featured_albums.php")
    Call<APIResponse> GetTopAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_trending_albums.php")
    Call<APIResponse> GetTrendingAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_artists.php")
    Call<APIResponse> GetArtists(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_audio_albums.php")
    Call<APIResponse> GetAllAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_oggukatha_albums.php")
    Call<APIResponse> GetOgguAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_bhakti.php")
    Call<APIResponse> GetBhaktiAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_moods_albums.php")
    Call<APIResponse> GetMoodsAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_dj_albums.php")
    Call<APIResponse> GetDJAlbums(@Header("Authorization") String authorization);

    @GET("telugufolk/022022/get_comedy_albums.php")
    Call<APIResponse> GetComedyAlbums(@Header("Authorization") String authorization);

    /**
     * The festival value is URL-encoded into the query string and left out entirely when null.
     */
    @GET("telugufolk/022022/get_festivals.php")
    Call<APIResponse> GetFestivalAlbums(@Header("Authorization") String authorization, @Query("festival") String festival);

    /**
     * Shares its script with GetBannerSongs and differs only in the query: GetSongs(auth, "X")
     * requests updated_get_audiosongs.php?albumname=X.
     */
    @GET("telugufolk/022022/updated_get_audiosongs.php")
    Call<AlbumModel> GetSongs(@Header("Authorization") String authorization,
                              @Query("albumname") String albumname);

    /**
     * Sends banner and banner_name instead of albumname, so the same script answers for
     * banner-selected lists.
     */
    @GET("telugufolk/022022/updated_get_audiosongs.php")
    Call<AlbumModel> GetBannerSongs(@Header("Authorization") String authorization,
                                    @Query("banner")String banner,
                                    @Query("banner_name")String bannername);

    /**
     * Same query pair as LikeSongscount, songname and id, sent to the views script instead of the
     * like script.
     */
    @GET("telugufolk/022022/views_update.php")
    Call<APIResponse> UpdateSongsCount(@Header("Authorization") String authorization,
                                       @Query("songname") String songname,
                                       @Query("id")String id);

    @GET("telugufolk/022022/song_like.php")
    Call<APIResponse> LikeSongscount(@Header("Authorization") String authorization,
                                       @Query("songname") String songname,
                                       @Query("id")String id);

    /**
     * The keyword is URL-encoded by Retrofit, so spaces and non-Latin text pass through the query
     * unchanged in meaning.
     */
    @GET("telugufolk/022022/search.php")
    Call<APIResponse> GetSearch(@Header("Authorization") String authorization,
                                @Query("keyword") String keyword);

    @GET("telugufolk/022022/get_category.php")
    Call<APIResponse> GetMenus(@Header("Authorization") String authorization);

    /**
     * Form post built the same way as the logins, from a field map.
     */
    @FormUrlEncoded
    @POST("telugufolk/022022/feedback.php")
    Call<ServerResponse> Feedback(@Header("Authorization") String authorization,
                                  @FieldMap HashMap<String, Object> params);


    @GET("telugufolk/022022/related_songs.php")
    Call<APIResponse> GetRelatedAlbums(@Header("Authorization") String authorization);

    /**
     * The only call whose reply is parsed as AdResponse.
     */
    @GET("telugufolk/022022/get_Ads.php")
    Call<AdResponse> GetAds(@Header("Authorization") String authorization);

    /**
     * Sends the caller's version string as the version query and parses the reply as
     * ServerResponse.
     */
    @GET("telugufolk/022022/app-version.php")
    Call<ServerResponse> CheckAppVersion(@Header("Authorization") String authorization,
                                         @Query("version") String version);

    //Get Notification songs list
    @GET("telugufolk/022022/contentdetails.php")
    Call<AlbumModel> GetNotificationSongs(@Header("Authorization") String authorization,
                                          @Query("id") String id);

    //Get Singer songs list
    @GET("telugufolk/022022/singer_specials.php")
    Call<AlbumModel> GetsingerSongs(@Header("Authorization") String authorization,
                                          @Query("singer") String singer);






}
