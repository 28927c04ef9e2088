/*
 * Hosts the app's five-tab home screen and its self-update flow. onCreate styles the status bar,
 * inflates the layout and binds the views. It sends users who are not logged in to LoginActivity,
 * collects the five layout fragments and shows the fifth, or the first when the launching intent
 * carries type "message". Tab taps recolor icons and labels and call goFragment, which records
 * each choice on a stack that FragmentGoBack reads. For logged-in users the version check can open
 * an update dialog that leads through the storage permission, DownloadTask's APK download and a
 * signature comparison to the installer.
 */
package com.renreria.ylg.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.NotificationCountBean;
import com.renreria.ylg.bean.UpdataInfoBean;
import com.renreria.ylg.bean.nwbean.HomePageBanner;
import com.renreria.ylg.discovery.DiscoveryFragment;
import com.renreria.ylg.scan.ScanActivity;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.StatusBarUtil;
import com.renreria.ylg.util.UpdateUtil;
import com.renreria.ylg.util.jstojava.BadgeUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 主页主界面
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * These fifteen view fields are filled by the generated injector during ButterKnife.inject in
     * onCreate. They must be non-null before setListeners or any tab recoloring below runs.
     */
    @InjectView(R.id.iv_tabbottom1_icon)
    ImageView ivTabbottom1Icon;
    @InjectView(R.id.tv_tabbottom1_text)
    TextView tvTabbottom1Text;
    @InjectView(R.id.ll_tabbottom1)
    LinearLayout llTabbottom1;
    @InjectView(R.id.iv_tabbottom2_icon)
    ImageView ivTabbottom2Icon;
    @InjectView(R.id.tv_tabbottom2_text)
    TextView tvTabbottom2Text;
    @InjectView(R.id.ll_tabbottom2)
    LinearLayout llTabbottom2;
    @InjectView(R.id.iv_tabbottom3_icon)
    ImageView ivTabbottom3Icon;
    @InjectView(R.id.tv_tabbottom3_text)
    TextView tvTabbottom3Text;
    @InjectView(R.id.ll_tabbottom3)
    LinearLayout llTabbottom3;
    @InjectView(R.id.iv_tabbottom4_icon)
    ImageView ivTabbottom4Icon;
    @InjectView(R.id.tv_tabbottom4_text)
    TextView tvTabbottom4Text;
    @InjectView(R.id.ll_tabbottom4)
    LinearLayout llTabbottom4;
    @InjectView(R.id.iv_tabbottom5_icon)
    ImageView ivTabbottom5Icon;
    @InjectView(R.id.tv_tabbottom5_text)
    TextView tvTabbottom5Text;
    @InjectView(R.id.ll_tabbottom5)
    LinearLayout llTabbottom5;
    /**
     * Assigned to this activity in onCreate before loginCheck reads it. The network callbacks,
     * dialogs and DownloadTask below also use it.
     */
    private Context mContext;
    //界面栈
    private Stack<Integer> stack = new Stack<>();
    //默认初始值
    private int whichIsDefault = 0;
    private int notify_id = 1;
    //顶部fragment
    private Fragment currFragment;
    // applicationId的更新信息
    private UpdataInfoBean updateInfo;
    private final String TAG = this.getClass().getName();
    /* 更新所使用的常量 */
    /* 不需要更新 */
    private final int UPDATA_NONEED = 0;
    /* 需要更新 */
    private final int UPDATA_CLIENT = 1;
    /* 获取更新信息时异常 */
    private final int GET_UNDATAINFO_ERROR = 2;
    /* SD卡不存在 */
    private final int SDCARD_NOMOUNTED = 3;
    /* 下载异常 */
    private final int DOWN_ERROR = 4;
    /**
     * Request code for the unknown-sources settings screen opened in DownloadTask.onPostExecute;
     * onActivityResult matches it to resume installation.
     */
    private int INSTALL_PERMISS_CODE = 2222;
    /**
     * Created in downloadApk and shared with DownloadTask, which shows it, updates its progress
     * and dismisses it. A DownloadTask started any other way would find it null.
     */
    private ProgressDialog pd;
    /**
     * Passed by checkPermission and matched in onRequestPermissionsResult to tell this request
     * apart from others.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    private String record_id ;
    private File file ;
    private int startPosition = 0;

    /**
     * Runs on the main thread's looper because the field is built when the activity is
     * constructed. The what values UPDATA_NONEED and UPDATA_CLIENT both reach showUpdateDialog, so
     * updateInfo and its data must be set before such a message is sent. All other values are
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_NONEED:
                    Toast.makeText(getApplicationContext(), "不需要更新", Toast.LENGTH_SHORT).show();
                    // falls through: the update dialog is shown in both cases
                case UPDATA_CLIENT:
                    showUpdateDialog(updateInfo.getData().getContent());
                    break;
            }
        }
    };


    /**
     * Static, so the double-press window is shared by every MainActivity instance in the process;
     * exit sets it and exit's timer clears it.
     */
    private static boolean isExit = false;
    private static TrustManager trustManagers = new X509TrustManager() {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }
    };


    /**
     * Order matters here. The status bar is styled before the content view exists, views are
     * injected before setListeners uses them, and setFragment fills the fragment array before the
     * first goFragment call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_main);
        LogUtils.e("解密" + AES256Util.AESDecode("eyJpdiI6ImF5VWNjS0h2YW5iSWp2b3cxdGdwUFE9PSIsInZhbHVlIjoiUmREXC9ROTVqeTNxTzZNYXRlXC9oRW43azFKUTc2bE96U0Y1Z2NyMkVva2pLNGlmbUFoYVBWblg4VDAxN1BTM3JlIiwibWFjIjoiNjAxZTY5MjEzMDIwYTI0MzU0NWIwYmQwYTUyMGE4ZGMzNTk1Y2MzOTVjNGQwZDk5YWUxYmZmMTkxNTdhZjBiZiJ9"));
        ButterKnife.inject(this);
        // Notification channels exist only from API 26; on older versions this block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel_7";
            String description = "聊天消息";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            createNotificationChannel(id, description, importance);
        }
        mContext = this;
        boolean isPatient = getIntent().getBooleanExtra("isSaler", false);
        loginCheck();
        setListeners();
        setFragment();
        // Only logged-in users trigger the version check, because its request sends the stored
        // user id and api_token.
        if (BaseUtil.isLogin(mContext)) {
            checkUpdateInfo();
        }
        // After this call the stack holds [0, 4]: setFragment pushed the default 0 and this call
        // pushes 4, so the fifth tab is the one on screen.
        goFragment(4);
        String type = getIntent().getStringExtra("type");
        // A launch with type "message" switches to the first tab and highlights it, and the stack
        // then ends as [0, 4, 0]. The null check comes first, so an intent without this extra
        // keeps the fifth tab.
        if(type!=null&&type.equals("message")){
            ivTabbottom1Icon.setImageResource(R.mipmap.message_select);
            ivTabbottom2Icon.setImageResource(R.mipmap.discover_default);
            ivTabbottom3Icon.setImageResource(R.mipmap.me_default);
            ivTabbottom4Icon.setImageResource(R.mipmap.office_default);
            ivTabbottom5Icon.setImageResource(R.mipmap.work_default);
            tvTabbottom4Text.setTextColor(getResources().getColor(R.color.textMain));   //切换字体颜色
            tvTabbottom1Text.setTextColor(getResources().getColor(R.color.bt_main_bottom));
            tvTabbottom2Text.setTextColor(getResources().getColor(R.color.textMain));
            tvTabbottom3Text.setTextColor(getResources().getColor(R.color.textMain));
            tvTabbottom5Text.setTextColor(getResources().getColor(R.color.textMain));
            goFragment(0);
        }
    }

    /**
     * Posts the user id, the token and port 2 to the version endpoint. On success the parsed body
     * is kept in updateInfo, and the dialog opens only when versionComparison of the server
     * version against the local one returns 1. onFailed is empty and parse exceptions are only
     * printed, so either case ends with no dialog.
     */
    private void checkUpdateInfo() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/version/version", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("port", 2);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response版本号", response.get().toString());
                        // fastjson maps the response text onto UpdataInfoBean. showUpdateDialog,
                        // downloadApk and the handler read this field later.
                        updateInfo = JSON.parseObject(response.get().toString(), UpdataInfoBean.class);
                        String versionName = App.getLocalVersion();
                        // A body without data still replaces updateInfo but skips the comparison.
                        if (updateInfo.getData()!=null){
                            int isUpdate = UpdateUtil.versionComparison(updateInfo.getData().getVersion(), versionName);
                            Log.d("sunyc", "版本号：" + isUpdate);
                            if (isUpdate == 1) {
                                showUpdateDialog(updateInfo.getData().getContent());
                            }}
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Reads updateInfo for the forced-update flag, so it must not run before checkUpdateInfo has
     * parsed a response with data. Confirming calls checkPermission, which leads to downloadApk
     * either at once or after the permission answer.
     */
    protected void showUpdateDialog(String content) {
        AlertDialog.Builder buidler = new AlertDialog.Builder(this);
        buidler.setTitle("版本升级");
        buidler.setMessage(content);
        // 更新比目前版本新
        buidler.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG,"下载apk,更新");
                checkPermission();
            }
        });
        // When Compel_update equals "1", the dialog has no cancel button and back or outside
        // touches cannot dismiss it, so the user can only confirm. Any other value, null included,
        // adds a cancel button.
        if (!"1".equals(updateInfo.getData().getCompel_update())){
            buidler.setNegativeButton("取消",null);
        }else{
            buidler.setCancelable(false);     //强制更新
        }
        AlertDialog alertDialog = buidler.create();
        alertDialog.show();
    }
    /**
     * Builds the progress dialog that DownloadTask later fills and dismisses, tries to create the
     * target folder and then starts the download from the URL in updateInfo.
     */
    protected void downloadApk(){
         pd = new ProgressDialog(MainActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);
        // A forced update also stops the back key from closing the progress dialog; outside
        // touches are already blocked above.
        if ("1".equals(updateInfo.getData().getCompel_update())){
            pd.setCancelable(false);     //强制更新
        }
        pd.show();
        LogUtils.e("url"+updateInfo.getData().getUrl());
        // The result only selects a log line. False covers both an existing folder and a failed
        // mkdir, and the download starts either way.
        if (createDirectory("/sdcard/ylg/")&&true) {
            LogUtils.e("文件夹创建成功");
        }else
            LogUtils.e("文件夹已存在或创建失败");
        getFileFromServer(updateInfo.getData().getUrl());
    }

    /**
     * Returns true only when the path was absent and mkdir created it. mkdir makes only the last
     * path segment, so a missing parent also gives false. For example, on a second update the
     * folder already exists and the result is false.
     */
    public boolean createDirectory(String path){
        File file = new File(path);
        boolean status;
        if (!file.exists()) {
            status = file.mkdir();
        }else
            status = false;
        return status;
    }

    /**
     * A fresh DownloadTask is needed on every call, because an AsyncTask instance can execute only
     * once. execute must be called from the main thread.
     */
    public void getFileFromServer(String path){
        new DownloadTask(MainActivity.this).execute(path);
    }
    /**
     * Request App Permission
     */
    public void checkPermission() {
        // Without WRITE_EXTERNAL_STORAGE, the download waits for the user's answer in
        // onRequestPermissionsResult; with it, the download starts at once.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }else
            downloadApk();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the one for WRITE_EXTERNAL_STORAGE, decides the outcome. An empty
        // result array, as when the request is interrupted, counts as a denial.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 登陆判断
     */
    private void loginCheck() {
        // Not logged in: the activity finishes and LoginActivity starts. Logged in: the stored
        // token is only logged. Any exception is caught and printed, so this method never aborts
        // onCreate with an exception.
        try {
            if (!BaseUtil.isLogin(mContext)) {
                finish();
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (BaseUtil.isLogin(mContext)) {
                    Log.i("asdhfjkah", SPUtil.getAllData(mContext).getRc_token());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息数量
     */
    private void getNotificationCount() {
        // Fetches the unread message total. Response code "200" updates the launcher badge and
        // posts the bean as a sticky EventBus event, so subscribers that register later still
        // receive the latest count. Code "1013" ends the session. Other codes and failed requests
        // change nothing.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/message/getCount", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id());
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        NotificationCountBean notificationCountBean = JSON.parseObject(response.get().toString(), NotificationCountBean.class);
                        if (notificationCountBean != null) {
                            // Integer.parseInt needs total as a decimal integer string; for
                            // example "12" sets a launcher badge of 12.
                            int icon_number = Integer.parseInt(notificationCountBean.getData().getTotal());////未读消息总数
                            //  手机 Launcher 图标角标实现
                            BadgeUtil.applyBadgeCount(mContext, icon_number);
                            EventBus.getDefault().postSticky(notificationCountBean);
                        }
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        App.exitApp();
                        finish();
                        BaseUtil.LogOut(mContext);
                        Toast.makeText(mContext, "账号在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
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
        //fragment数组
        private Fragment[] fragments;

        private void setFragment() {
            fragments = new Fragment[5];
            // The array order fixes the tab indices: 0 through 4 here are the same numbers that
            // onClick, goFragment and the stack use.
            fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_homepage);    //消息开始
            fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_discovery); //发现界面
            fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_personal);      //个人开始
            fragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_work);      //工作界面
            fragments[4] = getSupportFragmentManager().findFragmentById(R.id.fragment_online);     //在线开始
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                ft.hide(fragments[i]);
            }
            // All five fragments are hidden and fragments[whichIsDefault], which is index 0, is
            // shown in one transaction, so no two are ever visible together.
            ft.show(fragments[whichIsDefault]).commit();
            // Seeds the stack so that the default tab is always the bottom entry.
            stack.push(whichIsDefault);
        }

        /* 根据stack来切换fragment,防止fragment重叠 */
        public void goFragment(int to) {
            // The short form always records the tab on the stack.
            goFragment(to, true);
        }

        /**
         * Hides every fragment and shows fragments[to] in one commit. to must be in 0 to 4, and
         * setFragment must have filled the array first. With boo false the tab is shown without a
         * stack entry, which leaves the history unchanged.
         */
        public void goFragment(int to, boolean boo) {
            if (boo) {
                stack.push(to);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                ft.hide(fragment);
            }
            // currFragment keeps the visible fragment for onKeyDown.
            currFragment = fragments[to];
            ft.show(fragments[to]);
            ft.commit();
        }

        /* 退回fragment */
        public void FragmentGoBack() {
            // Pops the current tab, then pops the previous tab and shows it again through
            // goFragment, which pushes it back. Example: [0, 4, 1] becomes [0, 4] with tab 4 on
            // screen. With a single entry the second pop throws EmptyStackException, which is
            // caught and printed; the stack is left empty and the screen unchanged.
            try {
                stack.pop();
                goFragment(stack.pop());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Needs the injected tab containers; every one of them routes taps to onClick below.
         */
        private void setListeners() {
            llTabbottom1.setOnClickListener(this);
            llTabbottom2.setOnClickListener(this);
            llTabbottom3.setOnClickListener(this);
            llTabbottom4.setOnClickListener(this);
            llTabbottom5.setOnClickListener(this);
        }

        /**
         * Each case gives its own tab the selected icon and the bt_main_bottom color and sets
         * every other tab to the default look, then shows its fragment. ll_tabbottom1 to
         * ll_tabbottom5 map to indices 0 to 4. A repeated tap on the current tab still pushes a
         * duplicate stack entry.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_tabbottom1:
                    ivTabbottom1Icon.setImageResource(R.mipmap.message_select);
                    ivTabbottom2Icon.setImageResource(R.mipmap.discover_default);
                    ivTabbottom3Icon.setImageResource(R.mipmap.me_default);
                    ivTabbottom4Icon.setImageResource(R.mipmap.office_default);
                    ivTabbottom5Icon.setImageResource(R.mipmap.work_default);
                    tvTabbottom4Text.setTextColor(getResources().getColor(R.color.textMain));   //切换字体颜色
                    tvTabbottom1Text.setTextColor(getResources().getColor(R.color.bt_main_bottom));
                    tvTabbottom2Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom3Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom5Text.setTextColor(getResources().getColor(R.color.textMain));
                    goFragment(0);
                    break;
                case R.id.ll_tabbottom2:
                    ivTabbottom1Icon.setImageResource(R.mipmap.message_default);
                    ivTabbottom2Icon.setImageResource(R.mipmap.discover_select);
                    ivTabbottom3Icon.setImageResource(R.mipmap.me_default);
                    ivTabbottom4Icon.setImageResource(R.mipmap.office_default);
                    ivTabbottom5Icon.setImageResource(R.mipmap.work_default);
                    tvTabbottom4Text.setTextColor(getResources().getColor(R.color.textMain));   //切换字体颜色
                    tvTabbottom1Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom2Text.setTextColor(getResources().getColor(R.color.bt_main_bottom));
                    tvTabbottom3Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom5Text.setTextColor(getResources().getColor(R.color.textMain));
                    goFragment(1);
                    break;
                case R.id.ll_tabbottom3:
                    ivTabbottom1Icon.setImageResource(R.mipmap.message_default);
                    ivTabbottom2Icon.setImageResource(R.mipmap.discover_default);
                    ivTabbottom3Icon.setImageResource(R.mipmap.me_select);
                    ivTabbottom4Icon.setImageResource(R.mipmap.office_default);
                    ivTabbottom5Icon.setImageResource(R.mipmap.work_default);
                    tvTabbottom4Text.setTextColor(getResources().getColor(R.color.textMain));   //切换字体颜色
                    tvTabbottom1Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom2Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom3Text.setTextColor(getResources().getColor(R.color.bt_main_bottom));
                    tvTabbottom5Text.setTextColor(getResources().getColor(R.color.textMain));
                    goFragment(2);
                    break;
                case R.id.ll_tabbottom4:
                    ivTabbottom1Icon.setImageResource(R.mipmap.message_default);
                    ivTabbottom2Icon.setImageResource(R.mipmap.discover_default);
                    ivTabbottom3Icon.setImageResource(R.mipmap.me_default);
                    ivTabbottom4Icon.setImageResource(R.mipmap.office_select);
                    ivTabbottom5Icon.setImageResource(R.mipmap.work_default);
                    tvTabbottom1Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom2Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom3Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom4Text.setTextColor(getResources().getColor(R.color.bt_main_bottom));
                    tvTabbottom5Text.setTextColor(getResources().getColor(R.color.textMain));
                    goFragment(3);
                    break;
                case R.id.ll_tabbottom5:
                    ivTabbottom1Icon.setImageResource(R.mipmap.message_default);
                    ivTabbottom2Icon.setImageResource(R.mipmap.discover_default);
                    ivTabbottom3Icon.setImageResource(R.mipmap.me_default);
                    ivTabbottom4Icon.setImageResource(R.mipmap.office_default);
                    ivTabbottom5Icon.setImageResource(R.mipmap.work_select);
                    tvTabbottom1Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom2Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom3Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom4Text.setTextColor(getResources().getColor(R.color.textMain));
                    tvTabbottom5Text.setTextColor(getResources().getColor(R.color.bt_main_bottom));
                    goFragment(4);
                    break;
            }
        }

        /**
         * Opens ScanActivity when BaseUtil.cameraIsCanUse reports the camera as usable; otherwise
         * it offers the settings screen.
         */
        private void checkPermissionCamera() {
            //判断是否开启"录像"权限
            if (!BaseUtil.cameraIsCanUse()) {
                showWarningDialog();    //显示前往设置见面
            } else {
                startActivity(new Intent(mContext, ScanActivity.class));
            }
        }

        /**
         * The positive button opens the general settings screen rather than this app's own page.
         * The negative button only closes the dialog.
         */
        private void showWarningDialog() {
            new android.support.v7.app.AlertDialog.Builder(mContext)
                    .setTitle("相机授权失败")
                    .setMessage("请检查是否打开相机权限")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //setting中正确的action
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    })
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }

        /**
         * Every key returns false without calling super.onKeyDown. For the back key the only
         * action is exit(), so back never walks the fragment stack.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean isDiscover = currFragment instanceof DiscoveryFragment;

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exit();
            }
            return false;
        }

        /**
         * The first back press sets isExit and shows a hint; a second press within 1000 ms
         * finishes the activity. Example: presses at 0 ms and 600 ms exit the app, while presses
         * at 0 ms and 1500 ms show the hint twice because the timer has already cleared isExit.
         */
        private void exit() {
            //判断2次点击事件时间
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // The timer runs on its own thread and cancels itself after resetting the flag, so
                // each first press creates one timer and ends it.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                        timer.cancel();
                    }
                }, 1000);
            } else {
                // Only this activity is finished; other activities in the task are left as they
                // are.
                finish();
            }
        }

        //在线--发现--诊所列表
        public void goDescover() { //发现界面
            // Switches to the discovery tab first and recolors afterwards. It uses drawable icons
            // and the textGrey and bt_bg_submit colors instead of onClick's mipmap and textMain
            // styling, and goFragment pushes 1 onto the stack.
            goFragment(1);
            ivTabbottom1Icon.setImageResource(R.drawable.home_tabfiest_unselector);
            ivTabbottom2Icon.setImageResource(R.drawable.home_tabsecondsl);
            ivTabbottom3Icon.setImageResource(R.drawable.d_home_personalun);
            ivTabbottom4Icon.setImageResource(R.drawable.home_workun);
            ivTabbottom5Icon.setImageResource(R.mipmap.work_default);
            tvTabbottom4Text.setTextColor(getResources().getColor(R.color.textGrey));   //切换字体颜色
            tvTabbottom1Text.setTextColor(getResources().getColor(R.color.textGrey));
            tvTabbottom2Text.setTextColor(getResources().getColor(R.color.bt_bg_submit));
            tvTabbottom3Text.setTextColor(getResources().getColor(R.color.textGrey));
            tvTabbottom5Text.setTextColor(getResources().getColor(R.color.textGrey));
        }

        /**
         * Listeners registered by other screens; dispatchTouchEvent hands every touch to each of
         * them in registration order. Duplicates are allowed, and unRegister removes only the
         * first equal entry.
         */
        private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MainActivity.MyTouchListener>();


        /**
         * 提供分发方法，给子类调用。注册Touch事件。
         */
        public void registerMyTouchListener(MyTouchListener listener) {
            myTouchListeners.add(listener);
        }

        /**
         * 取消Touch事件注册
         */
        public void unRegisterMyTouchListener(MyTouchListener listener) {
            myTouchListeners.remove(listener);
        }
        /**
         * 自定义接口
         */
        public interface MyTouchListener {
            /**
             * dispatchTouchEvent ignores the returned boolean, so a listener cannot consume a
             * touch.
             */
            public boolean onTouchEvent(MotionEvent ev);
        }

        /**
         * 分发处理
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Listeners see each event before the normal view dispatch. Registering or
            // unregistering from inside onTouchEvent changes the list during this loop and throws
            // ConcurrentModificationException.
            for (MyTouchListener listener : myTouchListeners) {
                listener.onTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }


        // 调用此方法，会点击发现界面 （给子类调用）
        public void setOnClickFragment() {
            // Same styling as goDescover, except that the fragment switch comes last; in both
            // methods 1 is pushed onto the stack.
            ivTabbottom1Icon.setImageResource(R.drawable.home_tabfiest_unselector);
            ivTabbottom2Icon.setImageResource(R.drawable.home_tabsecondsl);
            ivTabbottom3Icon.setImageResource(R.drawable.d_home_personalun);
            ivTabbottom4Icon.setImageResource(R.drawable.home_workun);
            ivTabbottom5Icon.setImageResource(R.mipmap.work_default);
            tvTabbottom4Text.setTextColor(getResources().getColor(R.color.textGrey));   //切换字体颜色
            tvTabbottom1Text.setTextColor(getResources().getColor(R.color.textGrey));
            tvTabbottom2Text.setTextColor(getResources().getColor(R.color.bt_bg_submit));
            tvTabbottom3Text.setTextColor(getResources().getColor(R.color.textGrey));
            tvTabbottom5Text.setTextColor(getResources().getColor(R.color.textGrey));
            goFragment(1);
        }


        /**
         * 获取首页banner列表信息
         */
        public void getBannerList() {
            // Follows the same request and response-code pattern as getNotificationCount. A "200"
            // body with non-null data is posted as a sticky HomePageBanner event. "1013" clears
            // the login, finishes this activity, exits the app and then opens LoginActivity, in
            // that order.
            try {
                Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v2/banner/banner", RequestMethod.POST);
                request.add("user_id", SPUtil.getUserId(mContext));
                request.add("api_token", SPUtil.getBase(mContext).getApi_token());
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        // The raw response is logged before the code check, so error bodies appear
                        // in the log too.
                        LogUtils.loge("responsebanner", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            HomePageBanner homePageBanner = JSON.parseObject(response.get().toString(), HomePageBanner.class);
                            if (homePageBanner.getData() != null) {
                                //发送粘性事件  并缓存
                                EventBus.getDefault().postSticky(homePageBanner);
                            }
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            BaseUtil.LogOut(mContext);
                            finish();
                            App.exitApp();
                            startActivity(new Intent(mContext, LoginActivity.class));
                            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return carrying INSTALL_PERMISS_CODE continues the install; all other
        // results do nothing here.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == INSTALL_PERMISS_CODE){
                File apk = new File("/sdcard/ylg/cdfs.apk");
                // The downloaded file is checked again before installing, exactly as in
                // onPostExecute, so this path never installs a package whose signatures differ.
                if (hasMatchingSignature(apk)) {
                    Toast.makeText(this,"安装应用",Toast.LENGTH_SHORT).show();
                    UpdateUtil.installApk(apk,this);
                } else {
                    apk.delete();
                    Toast.makeText(this,"Download error: signature mismatch",Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Reads the package name and signatures from both the APK archive and the installed app.
     * Returns true only when the archive parses, names this same package and carries a signature
     * array equal to the installed one element by element, in the same order. Every other case
     * returns false, including a missing installed package.
     */
    private boolean hasMatchingSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads the update APK off the main thread into a fixed file and reports percentage
     * progress to pd. When it finishes, it checks the signature and hands the file either to the
     * installer or to the unknown-sources permission flow. doInBackground returns null on success
     * or cancellation and an error description otherwise.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Acquired without a timeout and released only in onPostExecute, so the CPU keeps
            // running until the task finishes.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url1 = new URL(params[0]);
                Log.d("upgrade", "url1:" + url1 + "////url:" + params);

                // HttpURLConnection follows same-protocol redirects by default, so the status
                // checked next belongs to the final response.
                connection = (HttpURLConnection) url1.openConnection();
                connection.connect();


                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // Overwrites any earlier download at the same path, and the folder must already
                // exist; downloadApk tries to create it.
                output = new FileOutputStream("/sdcard/ylg/cdfs.apk");

                // Uses a 4 KB buffer. total is a long so that total * 100 stays exact beyond about
                // 21 MB, where an int product would overflow.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // A cancelled task stops reading here; the finally block still closes both
                        // streams and the connection.
                        input.close();
                        return null;
                    }
                    // Example: with a fileLength of 8,000,000, progress after 2,000,000 bytes is
                    // 2,000,000 * 100 / 8,000,000 = 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a broken stream, becomes the returned
                // text, which onPostExecute shows in a toast.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // Null tells onPostExecute that the download completed.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the main thread, and only when the server reported a length; the bar then
            // runs from 0 to 100.
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            pd.setIndeterminate(false);
            pd.setMax(100);
            pd.setProgress(progress[0]);

        }

        @Override
        protected void onPostExecute(String result) {
            // The wake lock is released and the dialog closed before the result is handled. Three
            // outcomes follow: an error text is shown, a signature mismatch deletes the file, or a
            // matching file is installed. Installation happens directly below API 26 and, from API
            // 26 on, once the unknown-sources permission is held.
            mWakeLock.release();
            pd.dismiss();
            if (result != null)
                Toast.makeText(context,"Download error: "+result, Toast.LENGTH_LONG).show();
            else if (!hasMatchingSignature(new File("/sdcard/ylg/cdfs.apk"))) {
                new File("/sdcard/ylg/cdfs.apk").delete();
                Toast.makeText(context,"Download error: signature mismatch", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(context,"File downloaded", Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toast.makeText(context,"File downloaded", Toast.LENGTH_SHORT).show();
                    UpdateUtil.installApk(new File("/sdcard/ylg/cdfs.apk"), MainActivity.this);
                }else{
                    // Without that permission, the settings screen for this package opens with
                    // INSTALL_PERMISS_CODE and installation resumes in onActivityResult. Choosing
                    // 取消 ends the flow with the file left in place.
                    boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("提示：")
                                .setMessage("需要打开允许来自此来源，请去设置中开启此权限")
                                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //此方法需要API>=26才能使用
                                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        startActivityForResult(intent,INSTALL_PERMISS_CODE);
                                    }
                                }).setNegativeButton("取消", null).show();
                    }else{
                        Toast.makeText(context,"File downloaded", Toast.LENGTH_SHORT).show();
                        UpdateUtil.installApk(new File("/sdcard/ylg/cdfs.apk"), MainActivity.this);
                    }
                }

            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.canBypassDnd();//可否绕过，免打扰模式
        channel.setBypassDnd(true);//设置可以绕过，免打扰模式
        channel.canShowBadge();//桌面launcher消息角标
        channel.setShowBadge(true);//设置可以桌面launcher消息角标
        channel.setSound(null,null);
        channel.enableLights(true); //是否显示通知指示灯
        channel.setLightColor(Color.RED); //设置指示灯颜色
        channel.enableVibration(true);//是否振动
        // The pattern alternates wait and vibrate durations in milliseconds, starting with a 100
        // ms wait.
        channel.setVibrationPattern(new long[]{100, 200, 300,  400, 500, 400, 300, 200, 400});
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);

    }
    /**
     * Acts only from API 23; below that the system's default status bar stays. With the default
     * hooks the bar is made transparent and given dark icons in full-screen mode. A subclass that
     * returns false from isUseFullScreenMode gets the color from getStatusBarColor instead.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(MainActivity.this);
            } else {
                StatusBarUtil.setStatusBarColor(MainActivity.this, getStatusBarColor());
            }
            // 设置是否使用黑色字体
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(MainActivity.this,
                        true,isUseFullScreenMode());
            }
        }
    }
    /**
     * 默认需要设置状态栏,子类也可以选择重写该方法,防止设置状态栏
     * <br>
     */
    protected int getStatusBarColor() {
        // Returns a color resource id, not a color value; StatusBarUtil.setStatusBarColor receives
        // it unchanged.
        return R.color.white;
    }

    /**
     * 默认状态栏字体颜色为黑色,子类可重写
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 默认是使用全屏模式,子类如果不想使用,可以重写该方法,返回false即可
     */
    protected boolean isUseFullScreenMode() {  return true;  }
}
