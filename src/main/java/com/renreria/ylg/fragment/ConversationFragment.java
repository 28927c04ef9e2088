/*
 * Shows the fixed fragment_conversation layout with no logic of its own; the view is inflated
 * without being attached, because the fragment manager adds it to the container.
 */
package com.renreria.ylg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreria.ylg.R;

public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        return view;
    }
}
