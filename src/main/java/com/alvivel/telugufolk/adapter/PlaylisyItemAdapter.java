/*
 * Supplies ListView rows for the saved playlist, one per SongDao, showing album art decoded from a
 * file path, the song name and the music director. Each row's remove icon deletes the song from
 * PlaylistFragment.songDBHandler by its path, drops it from the backing list and refreshes
 * PlaylistFragment.songListAdapter. The database and the displayed list therefore change together
 * on each removal.
 */
package com.alvivel.telugufolk.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.fragment.PlaylistFragment;
import com.alvivel.telugufolk.model.SongDao;

import java.util.ArrayList;

public class PlaylisyItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SongDao> playlisyArray;
    private ViewHolder viewHolder;

    public PlaylisyItemAdapter(Context context, ArrayList<SongDao> playlisyArray) {
        this.context = context;
        this.playlisyArray = playlisyArray;
    }

    @Override
    public int getCount() {
        return playlisyArray.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SongDao, so callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is filled only for newly inflated rows; recycled rows get their holder
        // back from the tag below.
        viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.playlist_items_layout, null);
            viewHolder.albumImageView = (ImageView) convertView.findViewById(R.id.playlistAlbumImageView);
            viewHolder.itemRemoveImageView = (ImageView) convertView.findViewById(R.id.playlistRemoveItemImageView);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.playlistSongNameTextView);
            viewHolder.singerTextView = (TextView) convertView.findViewById(R.id.playlistSingerNameTextView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, which leaves the
        // image view empty.
        viewHolder.albumImageView.setImageBitmap(BitmapFactory.decodeFile(playlisyArray.get(position).getSongAlbumImage()));
        viewHolder.itemRemoveImageView.setImageResource(R.drawable.ic_action_remove);
        viewHolder.nameTextView.setText(playlisyArray.get(position).getSongName());
        viewHolder.singerTextView.setText(playlisyArray.get(position).getSongAlbumMusicDirector());
        // The captured position is used for both the database path lookup and the list removal.
        viewHolder.itemRemoveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is deleted before the list removal, because the path is read from the
                // item that is about to be removed.
                PlaylistFragment.songDBHandler.deleteRecord(playlisyArray.get(position).getSongPath());
                playlisyArray.remove(position);
                // Refreshing re-binds the rows, so later rows get listeners with their shifted
                // positions.
                PlaylistFragment.songListAdapter.notifyDataSetChanged();

            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView albumImageView;
        ImageView itemRemoveImageView;
        TextView nameTextView;
        TextView singerTextView;

    }
}
