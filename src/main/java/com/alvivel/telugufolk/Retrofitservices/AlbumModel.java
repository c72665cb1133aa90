/*
 * Read-only holder of one album's id, name, cover, language and songs; with no setters or
 * constructor, its fields get values only through field-level parsing such as the Gson converter
 * RetrofitClient installs.
 */
package com.alvivel.telugufolk.Retrofitservices;

import java.util.ArrayList;

/**
 * One album with its songs, as the song endpoints answer.
 */
public class AlbumModel {

    private String album_id;
    private String album_name;
    private String album_cover_photo;
    private String language;
    /**
     * Stays null, not empty, when the reply has no songs under this key.
     */
    private ArrayList<ReqAlbumSongs> albumSongs;

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getAlbum_cover_photo() {
        return album_cover_photo;
    }

    public String getLanguage() {
        return language;
    }

    public ArrayList<ReqAlbumSongs> getAlbumSongs() {
        return albumSongs;
    }
}
