package com.renreria.ylg.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renreria.ylg.R;
import com.renreria.ylg.message_list.fragment.MessageFragment;

/**
 * The message centre the older home page opens from its notification bell: the message list on a
 * page of its own.
 */
public class MessageCenterActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_message_center, new MessageFragment())
                    .commit();
        }
    }
}
