/*
 * Shows one image full screen from the "imgUrl" extra and closes when either the delImg button or
 * the image itself is tapped. Glide loads the URL and shows defaultphoto if loading fails; a
 * missing or empty URL skips loading, so the view shows whatever the layout gives it.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;

/**
 * 点击动态图片后显示的大图
 */
public class BigImageActivity extends AppCompatActivity {

    @InjectView(R.id.del_img)
    ImageButton delImg;
    @InjectView(R.id.big_img)
    ImageView bigImg;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        // Must follow setContentView, so that delImg and bigImg exist before the listeners are set
        // on them.
        ButterKnife.inject(this);
        mContext = this;
        String imgurl = getIntent().getStringExtra("imgUrl");
        Log.d("devlog", "imgurl:" + imgurl);
        if (!TextUtils.isEmpty(imgurl)) {
            Glide.with(this).load(imgurl).error(R.drawable.defaultphoto).into(bigImg);
        }
        // Tapping delImg only finishes the activity.
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
