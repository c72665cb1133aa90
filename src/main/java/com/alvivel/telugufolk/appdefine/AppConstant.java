/*
 * Keeps process-wide mutable state in public static fields: the current song and album indexes,
 * the song and album lists each screen fills and reads, a fixed festivals list, and two adapter
 * references. Nothing here synchronizes access or clears the lists, so whichever code writes a
 * list last decides what the next reader sees. Everything returns to these initial values only
 * when the process restarts.
 */
package com.alvivel.telugufolk.appdefine;

import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.adapter.AlbumRecyclerAdapter;
import com.alvivel.telugufolk.adapter.SingerRecyclerAdapter;
import com.alvivel.telugufolk.model.MenuDao;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.model.SongDao;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists and positions shared between the screens and the player.
 */
public class AppConstant {

    /**
     * Index of the playing song in songInfoContainerList.
     */
    public static int SONG_NUMBER = 0;
    /**
     * Index of the tapped album in songListContainer.
     */
    public static int ALBUM_NUMBER = 0;

    /**
     * SONG_NUMBER indexes this list, so it has to be reset whenever the list is replaced; after
     * loading three songs, for example, only 0 to 2 are valid.
     */
    public static ArrayList<SongDao> songInfoContainerList = new ArrayList<>();
    public static ArrayList<MusicDao> songListContainer = new ArrayList<>();

    public static ArrayList<MenuDao> menuTabList = new ArrayList<>();
    /**
     * Built from a fixed array of ten names; copying it into an ArrayList makes it resizable,
     * unlike the fixed-size list that Arrays.asList returns on its own.
     */
    public static ArrayList<String> festivalsList = new ArrayList<>(Arrays.asList(
            "Sankranti", "Ugadi", "Bonalu", "Bathukamma", "Dasara", "Deepavali",
            "Vinayaka Chavithi", "Sri Rama Navami", "Maha Shivaratri", "Holi"));

    public static ArrayList<MusicDao> homeBannerList = new ArrayList<>();
    public static ArrayList<MusicDao> bannerList = new ArrayList<>();
    public static ArrayList<MusicDao> trendingList = new ArrayList<>();
    public static ArrayList<MusicDao> newReleaseList = new ArrayList<>();
    public static ArrayList<MusicDao> topChartsList = new ArrayList<>();
    public static ArrayList<MusicDao> artistsList = new ArrayList<>();
    public static ArrayList<MusicDao> moodsList = new ArrayList<>();
    public static ArrayList<MusicDao> ogguList = new ArrayList<>();
    public static ArrayList<MusicDao> bhaktiList = new ArrayList<>();
    public static ArrayList<MusicDao> helloTunesList = new ArrayList<>();
    public static ArrayList<MusicDao> searchList = new ArrayList<>();

    public static ArrayList<MusicDao> musicAlbumList = new ArrayList<>();
    public static ArrayList<MusicDao> musicPlaylistList = new ArrayList<>();
    public static ArrayList<MusicDao> musicArtistsList = new ArrayList<>();
    public static ArrayList<MusicDao> musicNenuLocalList = new ArrayList<>();
    public static ArrayList<MusicDao> musicHellotunesList = new ArrayList<>();

    /**
     * Unlike its neighbours, holds ReqAlbumSongs, the per-song type, not albums.
     */
    public static ArrayList<ReqAlbumSongs> nenuLocalList = new ArrayList<>();

    /**
     * The list that MoreFragment shows, and its adapters.
     */
    public static ArrayList<MusicDao> festivalAlbumList = new ArrayList<>();
    public static AlbumRecyclerAdapter albumRecyclerAdapter;
    public static SingerRecyclerAdapter singerRecyclerAdapter;
}
