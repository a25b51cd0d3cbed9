/*
 * Shows a fixed screen: onLoad inflates the mode layout with no parent view, binds this fragment's
 * annotated views and handlers to it, and returns it as the fragment's content.
 */
package com.ixrotro.smell.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrotro.smell.R;
import com.ixrotro.smell.base.ShowFragment;

public class ModeFragment extends ShowFragment {
    public static ModeFragment newInstance() {
        return new ModeFragment() ;
    }

    @Override
    public View onLoad(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mode, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
