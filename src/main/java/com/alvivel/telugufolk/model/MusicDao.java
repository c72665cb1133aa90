package com.alvivel.telugufolk.model;

/**
 * One album as the album lists give it. Fields are named after the server's JSON keys; the
 * second getter and setter of a pair (getName for album_name, getImage for album_cover_photo,
 * getAlbumId for album_id, getBannerImage for album_cover_photo_2, getAlbumNameIntermediate for
 * albumname) read and write the same field.
 */
public class MusicDao {

    private String album_id;
    private String album_name;
    private String albumname;
    private String album_cover_photo;
    private String album_cover_photo_2;
    private String type;
    private String language;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbumId() {
        return album_id;
    }

    public void setAlbumId(String albumId) {
        this.album_id = albumId;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getName() {
        return album_name;
    }

    public void setName(String name) {
        this.album_name = name;
    }

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getAlbumNameIntermediate() {
        return albumname;
    }

    public void setAlbumNameIntermediate(String albumNameIntermediate) {
        this.albumname = albumNameIntermediate;
    }

    public String getAlbum_cover_photo() {
        return album_cover_photo;
    }

    public void setAlbum_cover_photo(String album_cover_photo) {
        this.album_cover_photo = album_cover_photo;
    }

    public String getImage() {
        return album_cover_photo;
    }

    public void setImage(String image) {
        this.album_cover_photo = image;
    }

    public String getBannerImage() {
        return album_cover_photo_2;
    }

    public void setBannerImage(String bannerImage) {
        this.album_cover_photo_2 = bannerImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
