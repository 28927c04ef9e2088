/*
 * Runs the account-cancellation screen. The back arrow and the cancel button share one click
 * handler, and the cancel button only opens a confirmation dialog. All the sign-out work runs in
 * that dialog's positive callback: stored user data is cleared, then App.exitApp runs, then the
 * login screen starts.
 */
package com.renreria.ylg.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.util.BaseUtil;

/**
 * Account cancellation, opened from the me tab. Once confirmed, the account is signed out on this
 * device: the stored user is cleared, every screen closes and the login screen opens.
 */
public class LogoutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // Both views register this activity as their listener, so onClick tells them apart by view
        // id.
        findViewById(R.id.iv_goback).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_logout:
                // The negative button has a null listener, so it only dismisses the dialog and
                // leaves the user on this screen with nothing changed.
                new AlertDialog.Builder(this).setTitle("注销账号")
                        .setMessage("确定注销账号吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // LogOut clears the "UserBaseInfo" preferences and SPUtil's user
                                // preferences with commit, which writes them synchronously before
                                // exitApp and the new screen run.
                                BaseUtil.LogOut(LogoutActivity.this);
                                App.exitApp();
                                // The login screen is started last, after App.exitApp, with this
                                // activity as the context.
                                startActivity(new Intent(LogoutActivity.this, LoginActivity.class));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }
}
