/*
 * Carries one song's id, title, audio name, duration and director, plus its album's id, name and
 * two covers, each as a string with a getter and setter. The first three fields are also public,
 * so they can be read or written directly without the accessors.
 */
package com.alvivel.telugufolk.Retrofitservices;

/**
 * One song of an album; also the entry of the player's queue.
 */
public class ReqAlbumSongs {

    public String song_id;
    public String song_name;
    /**
     * Kept exactly as the server sends it; nothing here joins it to a base address.
     */
    public String song_url_name;
    /**
     * Duration is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String song_duration;
    private String music_director;
    private String album_id;
    private String album_name;
    private String album_cover_photo;
    /**
     * A second cover picture; MusicDao reads the same key as its banner image.
     */
    private String album_cover_photo_2;

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getSong_url_name() {
        return song_url_name;
    }

    public void setSong_url_name(String song_url_name) {
        this.song_url_name = song_url_name;
    }

    public String getSong_duration() {
        return song_duration;
    }

    public void setSong_duration(String song_duration) {
        this.song_duration = song_duration;
    }

    public String getMusic_director() {
        return music_director;
    }

    public void setMusic_director(String music_director) {
        this.music_director = music_director;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getAlbum_cover_photo() {
        return album_cover_photo;
    }

    public void setAlbum_cover_photo(String album_cover_photo) {
        this.album_cover_photo = album_cover_photo;
    }

    public String getAlbum_cover_photo_2() {
        return album_cover_photo_2;
    }

    public void setAlbum_cover_photo_2(String album_cover_photo_2) {
        this.album_cover_photo_2 = album_cover_photo_2;
    }
}
