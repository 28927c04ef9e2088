/*
 * Shows the settings layout; the only behaviour wired here is the back arrow.
 */
package com.renreria.ylg.personal.activity;

import android.os.Bundle;
import android.view.View;

import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;

/**
 * The settings screen opened from the me tab.
 */
public class SystemSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        findViewById(R.id.iv_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen opened this one.
                finish();
            }
        });
    }
}
