/*
 * Plain string holder for one song: id, name, album name and image, music director, singer,
 * duration and path, plus nine further string fields. Most have a getter and setter pair;
 * songSingerName and the nine trailing fields have getters only, so nothing in this class assigns
 * them and they stay null unless filled by field-level parsing.
 */
package com.alvivel.telugufolk.model;

/**
 * One song of the player list and of the saved playlist.
 */
public class SongDao {

    private String songId;
    private String songName;
    private String songAlbumName;
    private String songAlbumImage;
    private String songAlbumMusicDirector;
    /**
     * Not among the columns the playlist table saves, so it is lost on a round trip through it.
     */
    private String songSingerName;
    /**
     * Kept as text; the playlist table stores it unchanged in a TEXT column.
     */
    private String songDuration;
    /**
     * Local file path for saved songs; SongPlaylistDatabaseHandler deletes rows by matching this
     * value exactly.
     */
    private String songPath;
    /**
     * Each of these nine fields is returned as stored, null included, so callers must check before
     * use.
     */
    private String vodafone;
    private String idea;
    private String airtel;
    private String reliance;
    private String aircel;
    private String bsnl;
    private String tatadocomo;
    private String telenor;
    private String indicom;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongAlbumName() {
        return songAlbumName;
    }

    public void setSongAlbumName(String songAlbumName) {
        this.songAlbumName = songAlbumName;
    }

    public String getSongAlbumImage() {
        return songAlbumImage;
    }

    public void setSongAlbumImage(String songAlbumImage) {
        this.songAlbumImage = songAlbumImage;
    }

    public String getSongAlbumMusicDirector() {
        return songAlbumMusicDirector;
    }

    public void setSongAlbumMusicDirector(String songAlbumMusicDirector) {
        this.songAlbumMusicDirector = songAlbumMusicDirector;
    }

    public String getSongSingerName() {
        return songSingerName;
    }

    public String getSongDuration() {
        return songDuration;
    }

    public void setSongDuration(String songDuration) {
        this.songDuration = songDuration;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public String getVodafone() {
        return vodafone;
    }

    public String getIdea() {
        return idea;
    }

    public String getAirtel() {
        return airtel;
    }

    public String getReliance() {
        return reliance;
    }

    public String getAircel() {
        return aircel;
    }

    public String getBsnl() {
        return bsnl;
    }

    public String getTatadocomo() {
        return tatadocomo;
    }

    public String getTelenor() {
        return telenor;
    }

    public String getIndicom() {
        return indicom;
    }
}
