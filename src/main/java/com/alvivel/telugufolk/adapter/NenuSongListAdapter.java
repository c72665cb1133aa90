/*
 * Backs a ListView with SongDao rows that show the song name, the album music director and the
 * duration. It follows the view-holder pattern: a new row stores its looked-up views in its tag,
 * and a recycled row reads them back before the texts are set.
 */
package com.alvivel.telugufolk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.model.SongDao;

import java.util.ArrayList;

public class NenuSongListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced on every getView call and only describes the row being bound right now.
     */
    private NenuViewHolder nenuViewHolder;
    private ArrayList<SongDao> nenuList;

    public NenuSongListAdapter(Context context, ArrayList<SongDao> nenuList){
        this.context = context;
        this.nenuList = nenuList;
    }

    @Override

    public int getCount() {
        return nenuList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position instead of the SongDao, so callers must look the item up in
        // nenuList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a recycled row this instance is dropped in favour of the holder already stored in
        // convertView's tag.
        nenuViewHolder = new NenuViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nenu_local_fragment_item_layout, null);
            nenuViewHolder.songNameTextView = convertView.findViewById(R.id.nenuSongNameTextView);
            nenuViewHolder.singerNameTextView = convertView.findViewById(R.id.nenuSingerNameTextView);
            nenuViewHolder.durationTextView = convertView.findViewById(R.id.nenuDurationTextView);
            convertView.setTag(nenuViewHolder);
        }

        else {
            nenuViewHolder = (NenuViewHolder) convertView.getTag();
        }
        nenuViewHolder.songNameTextView.setText(nenuList.get(position).getSongName());
        // The singer text view shows the album music director of the song.
        nenuViewHolder.singerNameTextView.setText(nenuList.get(position).getSongAlbumMusicDirector());
        nenuViewHolder.durationTextView.setText(nenuList.get(position).getSongDuration());
        return convertView;
    }

    class NenuViewHolder{

        TextView songNameTextView;
        TextView singerNameTextView;
        TextView durationTextView;

    }
}
