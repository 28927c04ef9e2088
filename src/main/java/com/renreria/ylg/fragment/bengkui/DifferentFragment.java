/*
 * Displays the static fragment_different layout and holds no state or logic.
 */
package com.renreria.ylg.fragment.bengkui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreria.ylg.R;

public class DifferentFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return  inflater.inflate(R.layout.fragment_different, container, false);
    }
}
