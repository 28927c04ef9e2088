/*
 * Runs the launch screen: on first start it shows a consent popup with user-agreement and privacy
 * links, and on later starts it sets up push and opens MainActivity after one second. The stored
 * boolean "is_guide_show" in PrefUtils picks the path; it is read once in onCreate and read again
 * when the popup's enter button is tapped. onCreate must build the popup before initView, because
 * the runnable initView posts shows mpopupWindow. A separate path asks for READ_PHONE_STATE with
 * request code 100 and passes the result to listener. That listener either opens the next screen
 * after a delay or fetches area data, whose save step rebuilds the popup.
 */
package com.renreria.ylg.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.PrefUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.webview.Webview2Activity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    TelephonyManager tm;

    /**
     * Root layout of the splash screen, looked up in initView.
     */
    private LinearLayout activity_splash;

    /**
     * Anchor view for the popup; initView also posts its first-launch check to this view.
     */
    private ImageView bot;
    /**
     * Built in showPopWindow and rebuilt by saveAreaData; initView shows it only on first launch.
     */
    PopupWindow mpopupWindow;

    // 延迟1秒
    private final int SPLASH_DISPLAY_LENGHT = 1000;

    /**
     * Set before showPopWindow runs, because the inflater, the intents and the toasts all use it.
     */
    private Context mContext;
    /**
     * Stays false until something stores "is_guide_show" as true, so a fresh install takes the
     * first-launch path.
     */
    boolean isGuideShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = SplashActivity.this;
        // Must come before initView, or the posted runnable would find mpopupWindow still null.
        showPopWindow();
        initView();

        // This read happens after initView, but the runnable that view.post queues only runs once
        // the view is attached, after onCreate returns, so it sees this value.
        isGuideShow = PrefUtils.getBoolean(getApplicationContext(), "is_guide_show", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * POSTs "getAll"="ALL" through CallServer with what=0. On a status of "200" it hands the raw
     * response text to saveAreaData; otherwise it shows the server message in a toast. Network
     * failures do nothing, and exceptions thrown while building the request are only printed.
     */
    private void getProvinceData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/area/getAll", RequestMethod.POST);
            request.add("getAll", "ALL");

            //发送请求
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    JsonBeanSimple mJsonBeanSimple = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);
                    Log.i("response", response.get().toString());
                    // The constant sits on the left of equals, so a null status goes to the toast
                    // branch instead of throwing.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        saveAreaData(response.get().toString());
                    } else {
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its background step returns null without touching areaString. onPostExecute then reads the
     * guide flag and calls showPopWindow, which builds a new popup into mpopupWindow but does not
     * show it.
     */
    private void saveAreaData(String areaString) {
        new AsyncTask<String, Void, Boolean>() {

            @Override
            protected void onPostExecute(Boolean result) {
                PrefUtils.getBoolean(getApplicationContext(), "is_guide_show", false);
                showPopWindow();
            }

            @Override
            protected Boolean doInBackground(String... params) {
                return null;
            }
        }.execute("");
    }

    /**
     * Inflates pop_first and wires four buttons. The two link texts open Webview2Activity with a
     * page URL and two "hide" extras, exit closes the splash, and enter moves on. The window is
     * only built here; initView decides whether to show it.
     */
    private void showPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_first, null);
        TextView agreement_user = view.findViewById(R.id.agreement_user);
        TextView privacy = view.findViewById(R.id.privacy);
        TextView tv_exit = view.findViewById(R.id.tv_exit);
        TextView tv_enter = view.findViewById(R.id.tv_enter);
        agreement_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, Webview2Activity.class);
                intent.putExtra("url", "https://www.clinic.example/app/dist/userServiceAllChange_s.html");
                intent.putExtra("HIDE", "hide");
                intent.putExtra("show_add", "hide");
                startActivity(intent);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Webview2Activity.class);
                intent.putExtra("url", "https://www.clinic.example/app/dist/powerPolicyAllChange_s.html");
                intent.putExtra("HIDE", "hide");
                intent.putExtra("show_add", "hide");
                startActivity(intent);
            }
        });

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored flag again instead of using the field, so the choice uses the
                // value saved at tap time.
                boolean isGuideShow = PrefUtils.getBoolean(getApplicationContext(), "is_guide_show", false);
                LogUtils.e("isGuideShow   " + isGuideShow);
                // Default false sends the user to GuideActivity, true sends them to MainActivity.
                // Both branches call initJpush, so on first launch push starts only after the user
                // taps enter.
                if (!isGuideShow) {
                    startActivity(new Intent(getApplicationContext(), GuideActivity.class));
                    App.app.initJpush();
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    App.app.initJpush();
                }

                // Closing the splash keeps Back from returning to the consent popup.
                finish();
            }
        });

        // Touchable but not focusable and not closed by outside touches, so it stays up until one
        // of its buttons ends it.
        mpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mpopupWindow.setTouchable(true);

        mpopupWindow.setFocusable(false);
        mpopupWindow.setOutsideTouchable(false);
    }

    /**
     * Request code 100 is the only code the listener acts on.
     */
    public void requestLocationPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission("android.permission.READ_PHONE_STATE")
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission matches the result to the request and calls listener.onSucceed or
        // listener.onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Both callbacks first check SPUtil.hasLocalAreaData. With data present they wait
     * SPLASH_DISPLAY_LENGHT (1000 ms) and then open the next screen; without it they call
     * getProvinceData.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 100) {
                // On success the next screen is always MainActivity, with no login check.
                if (SPUtil.hasLocalAreaData(mContext)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, SPLASH_DISPLAY_LENGHT);
                } else {
                    getProvinceData();
                }

            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 100) {
                if (SPUtil.hasLocalAreaData(mContext)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // On denial the login state picks the target: LoginActivity when not
                            // logged in, otherwise MainActivity.
                            if (!BaseUtil.isLogin(mContext)) {
                                // finish only marks the activity to close, so the startActivity
                                // call after it still runs.
                                finish();
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            } else {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, SPLASH_DISPLAY_LENGHT);
                } else {
                    getProvinceData();
                }
            }
        }
    };

    /**
     * 显示权限被禁止的dialog
     */
    public void showNoPermissionDialog() {
        //未开启相关权限
        new AlertDialog.Builder(mContext)
                .setTitle("权限被禁止")
                .setMessage("   继续进行操作需要读取手机设备号，请在系统应用设置中开启，如果未打开情况下暂不可登录，请谅解")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens the top-level system settings page, not this app's own settings
                        // page.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            // AlertDialog.Builder keeps only the last negative button set, so this handler is the
            // one that runs: cancelling closes the splash. setCancelable(false) blocks Back and
            // outside taps from dismissing the dialog.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }

        }).setCancelable(false).create().show();
    }

    /**
     * Posting to bot delays the check until the view is attached. PopupWindow.showAtLocation needs
     * an attached window to show the popup.
     */
    private void initView() {
        bot = this.findViewById(R.id.bot);
        activity_splash = this.findViewById(R.id.activity_splash);
        findViewById(R.id.bot).post(new Runnable() {
            @Override
            public void run() {

                // First launch centres the consent popup over bot. Later launches start push
                // straight away and open MainActivity after 1000 ms.
                if (!isGuideShow) {
                    //第一次启动
                    mpopupWindow.showAtLocation(bot, Gravity.CENTER, 0, 0);
                } else {
                    App.app.initJpush();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                        }
                    }, 1000);
                }

            }
        });
    }
}
