package com.alvivel.telugufolk.Retrofitservices;

import com.alvivel.telugufolk.model.MusicDao;

import java.util.ArrayList;

/**
 * An album list answer; the list comes under the "albums" key.
 */
public class APIResponse {

    private ArrayList<MusicDao> albums;

    public ArrayList<MusicDao> getAlbums() {
        return albums;
    }
}
