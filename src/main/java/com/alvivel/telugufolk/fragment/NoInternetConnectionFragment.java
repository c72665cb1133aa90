/*
 * Shows the no-connection screen: onCreateView inflates its layout, looks up two image views and
 * makes the fragment their click listener. onClick tells the two ids apart, and each branch takes
 * no action.
 */
package com.alvivel.telugufolk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvivel.telugufolk.R;

public class NoInternetConnectionFragment extends Fragment implements View.OnClickListener {


    private FragmentManager fragmentManager;
    private ImageView localTrackImageView, offlineTrackImageView;
    private Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept from onAttach for use while the fragment is attached.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null root leaves the layout's root params unresolved against container; the fragment
        // manager attaches the view.
        View rootView = inflater.inflate(R.layout.no_internet_connection_layout, null);

        intiViews(rootView);

        registerEvents();

        return rootView;
    }

    private void registerEvents() {
        localTrackImageView.setOnClickListener(this);
        offlineTrackImageView.setOnClickListener(this);
    }

    private void intiViews(View rootView) {
        fragmentManager = getFragmentManager();

        localTrackImageView = rootView.findViewById(R.id.localTrackImageView);
        offlineTrackImageView = rootView.findViewById(R.id.offlineTrackImageView);
    }

    @Override
    public void onClick(View v) {

        // Ids other than these two fall through the switch with no effect.
        switch (v.getId()) {

            case R.id.localTrackImageView:
                 break;

            case R.id.offlineTrackImageView:
                break;
        }
    }

}
