/*
 * Stores playlist songs in a single SQLite table and turns rows back into SongDao objects. Each
 * public method opens the database, does one insert, query or delete, and closes it again, so no
 * connection is held between calls. Rows are keyed by an autoincrement id that is never returned;
 * deletion matches on the song path instead.
 */
package com.alvivel.telugufolk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvivel.telugufolk.model.SongDao;

import java.util.ArrayList;

/**
 * Songs saved to the playlist. A row holds the local paths of the downloaded song and its cover.
 */
public class SongPlaylistDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run, which drops the table and rebuilds it empty, losing every
     * saved song.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "songPlaylist";
    private static final String TABLE_PLAYLIST = "playlist";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "song_name";
    private static final String KEY_ALBUM_NAME = "album_name";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_MUSIC_DIRECTOR = "music_director";
    private static final String KEY_ALBUM_IMAGE = "album_image";
    private static final String KEY_PATH = "song_path";

    public SongPlaylistDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reused, which is what lets the query sort on
        // the id to get insertion order.
        db.execSQL("CREATE TABLE " + TABLE_PLAYLIST + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_NAME + " TEXT, " + KEY_ALBUM_NAME + " TEXT, " + KEY_DURATION + " TEXT, "
                + KEY_MUSIC_DIRECTOR + " TEXT, " + KEY_ALBUM_IMAGE + " TEXT, " + KEY_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYLIST);
        onCreate(db);
    }

    /**
     * Nothing prevents duplicates: saving the same song twice yields two rows with the same path.
     */
    public void addSongToPlaylist(SongDao song) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, song.getSongName());
        values.put(KEY_ALBUM_NAME, song.getSongAlbumName());
        values.put(KEY_DURATION, song.getSongDuration());
        values.put(KEY_MUSIC_DIRECTOR, song.getSongAlbumMusicDirector());
        values.put(KEY_ALBUM_IMAGE, song.getSongAlbumImage());
        values.put(KEY_PATH, song.getSongPath());
        // insert reports failure by returning -1 rather than throwing, and that value is not
        // checked, so a failed save leaves no trace.
        db.insert(TABLE_PLAYLIST, null, values);
        db.close();
    }

    /**
     * All saved songs, oldest first.
     */
    public ArrayList<SongDao> getAllPlaylistSongs() {
        ArrayList<SongDao> songList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Null columns selects every column; the last argument sorts on the id.
        Cursor cursor = db.query(TABLE_PLAYLIST, null, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            SongDao song = new SongDao();
            // Only six SongDao fields are restored; songId and the others stay null on songs read
            // back.
            song.setSongName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
            song.setSongAlbumName(cursor.getString(cursor.getColumnIndex(KEY_ALBUM_NAME)));
            song.setSongDuration(cursor.getString(cursor.getColumnIndex(KEY_DURATION)));
            song.setSongAlbumMusicDirector(cursor.getString(cursor.getColumnIndex(KEY_MUSIC_DIRECTOR)));
            song.setSongAlbumImage(cursor.getString(cursor.getColumnIndex(KEY_ALBUM_IMAGE)));
            song.setSongPath(cursor.getString(cursor.getColumnIndex(KEY_PATH)));
            songList.add(song);
        }
        cursor.close();
        db.close();
        return songList;
    }

    /**
     * Deletes the saved rows of the song stored at this path.
     */
    public void deleteRecord(String songPath) {
        SQLiteDatabase db = getWritableDatabase();
        // Every row with this exact path is removed, so earlier duplicates go together; a path
        // that matches nothing deletes nothing.
        db.delete(TABLE_PLAYLIST, KEY_PATH + " = ?", new String[]{songPath});
        db.close();
    }
}
