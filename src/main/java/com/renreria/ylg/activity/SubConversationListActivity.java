/*
 * Only sets activity_sub_conversation_list as its content; no fields, listeners or requests are
 * set up here.
 */
package com.renreria.ylg.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renreria.ylg.R;

public class SubConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list);
    }


}
