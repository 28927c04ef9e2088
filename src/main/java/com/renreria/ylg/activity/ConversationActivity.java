package com.renreria.ylg.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.fragment.ConversationFragment;

/**
 * One chat, opened by the VIEW intent on rong://<package>/myconversation/<type>?targetId=..&title=..
 * (a doctor's "online advisory"): the title from the URI over the conversation page.
 */
public class ConversationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        Uri uri = getIntent().getData();
        ((TextView) findViewById(R.id.tv_title)).setText(uri == null ? null : uri.getQueryParameter("title"));
        findViewById(R.id.iv_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_conversation, new ConversationFragment()).commit();
        }
    }
}
