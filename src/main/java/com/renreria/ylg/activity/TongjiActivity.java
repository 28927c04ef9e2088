/*
 * Displays the activity_tongji layout in a plain Activity; nothing beyond setContentView runs, so
 * all content comes from that layout.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renreria.ylg.R;

public class TongjiActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);
    }
}
