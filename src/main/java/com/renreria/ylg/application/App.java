/*
 * Application subclass that sets up shared services once per process and exposes them through
 * static fields. onCreate records the instance and context, creates the location service, installs
 * the crash handler, configures NoHttp, sets up the shared image picker, opens a greenDAO session
 * and registers a RongIM message listener. The static fields app, mContext, daoSession,
 * isTokenlose and the activity list are shared by the whole app. Until onCreate has run, the
 * static getters return null, and addActivity or removeActivity would find no list to use.
 */
package com.renreria.ylg.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.renreria.ylg.greendao.DaoMaster;
import com.renreria.ylg.greendao.DaoSession;
import com.renreria.ylg.receiver.MyRongCloudReceiveMessageListener;
import com.renreria.ylg.service.LocationService;
import com.renreria.ylg.view.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class App extends MultiDexApplication {

    /**
     * Assigned in both the constructor and onCreate, so getApp returns this object as soon as the
     * framework has built it, even before onCreate.
     */
    public static App app;

    public App() {
        app = this;
    }

    //token是否失效
    public static boolean isTokenlose;

    public static void setIsTokenlose(boolean isTokenlose) {
        App.isTokenlose = isTokenlose;
    }

    public static final String DEFAULT_APPKEY = "YOUR_APP_KEY";

    public static final String DEFAULT_APPSECRET = "YOUR_APP_SECRET";

    //定位Service
    private LocationService locationService;
    // 震动
    private Vibrator mVibrator;

    /**
     * Returns the service created in onCreate, or null if called before onCreate.
     */
    public LocationService getLocationService() {
        return locationService;
    }

    /**
     * App全局唯一Context, 生命周期长于所有Activty.
     */
    private static Context mContext;

    /**
     * Holds the application object set in onCreate; getLocalVersion also reassigns it to
     * getApplicationContext().
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Set only by initGreenDao during onCreate; null before that.
     */
    public static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The list must exist before any addActivity or removeActivity call, or those calls fail
        // on a null list.
        listActivity = new ArrayList<>();
        mContext = this;
        locationService = new LocationService();
        CrashHandler.getInstance().init(app);
        initNoHttp();
        setImagePicker();
        initGreenDao();
        RongIMClient.setOnReceiveMessageListener(new MyRongCloudReceiveMessageListener());
    }

    /**
     * 初始化GreenDao
     */
    private void initGreenDao() {
        // Opens or creates the database named "ITEMS_BEAN" synchronously on the calling thread.
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "ITEMS_BEAN");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /**
     * Registry of open activities; addActivity allows duplicates, and removeActivity clears every
     * copy of an activity.
     */
    private static List<Activity> listActivity;

    private void setImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Lets the user pick up to 9 images in one selection.
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    private void initNoHttp() {
        Log.i("NoHttp初始化", "执行初始化");


        // 60 * 1000 = 60000 ms, so both the connect and read timeouts are 60 seconds; requests go
        // through OkHttp.
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                .connectionTimeout(60 * 1000)
                .readTimeout(60 * 1000)
                .networkExecutor(new OkHttpNetworkExecutor())
                .build());
        Logger.setDebug(true);
        Logger.setTag("NoHttpLog");
    }


    public static App getApp() {
        return app;
    }


    public static void addActivity(Activity activity) {
        listActivity.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // removeAll with a singleton removes every occurrence; for example [A, B, A] minus A
        // leaves [B].
        listActivity.removeAll(Collections.singleton(activity));
    }

    //关闭所有Activity
    public static void exitApp() {
        // Calls finish on each non-null entry but does not clear the list; entries leave it only
        // through removeActivity.
        for (Activity activity : listActivity) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 获取当前进程名.
     *
     * @param context
     * @return 当前进程名，找不到时返回null
     */
    public static String getCurProcessName(Context context) {
        // Finds this process's name by matching its own pid against the list of running app
        // processes.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 获取本地版本名，失败时返回默认版本
     */
    public static String getLocalVersion() {
        // If app is null or the lookup fails, the exception is caught and the fixed fallback
        // string is returned instead.
        try {
            mContext = app.getApplicationContext();
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "2.2.0";
        }
    }


    public void initJpush() {
    }

}
