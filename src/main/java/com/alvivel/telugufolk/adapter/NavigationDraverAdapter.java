/*
 * Backs a navigation drawer ListView with one text row for each string in the array. Each row
 * reuses a recycled view through a tag holder. The divider view is hidden on the last row only.
 */
package com.alvivel.telugufolk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvivel.telugufolk.R;

public class NavigationDraverAdapter extends BaseAdapter {

    private Context context;
    private String[]item;
    /**
     * Reassigned on every getView call, so it only ever holds the holder for the row being bound.
     */
    private NavigationViewHolder navigationViewHolder;

    public NavigationDraverAdapter(Context context, String[]item){
        this.context = context;
        this.item = item;
    }

    @Override
    public int getCount() {
        return item.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the string, so callers must index the array themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When a recycled view is passed in, this fresh holder is replaced at once by the one
        // stored in its tag.
        navigationViewHolder = new NavigationViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.navigation_draver_layout, null);
            navigationViewHolder.rowNameTextView = convertView.findViewById(R.id.navigationListItemTextView);
            navigationViewHolder.viewDrawer = convertView.findViewById(R.id.viewDrawer);
            convertView.setTag(navigationViewHolder);
        }

        else {
            navigationViewHolder = (NavigationViewHolder) convertView.getTag();
        }
        navigationViewHolder.rowNameTextView.setText(item[position]);
        // With 5 items, position 4 hides the divider. The VISIBLE branch is needed because a
        // recycled view may come from the last row with its divider already hidden.
        if(position == item.length - 1){
            navigationViewHolder.viewDrawer.setVisibility(View.GONE);
        } else {
            navigationViewHolder.viewDrawer.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    class NavigationViewHolder{

        TextView rowNameTextView;
        View viewDrawer;

    }
}
