/*
 * Runs the field sign-in screen: permission requests, a continuous AMap location fix, one
 * watermarked photo, a choice of copy-to recipients, then a single multipart request. onCreate
 * starts a one-second clock thread and shows a blocking "locating" dialog. It also fetches the
 * last copy-to choice from the server and asks for permissions. The AMap callback then fills
 * address, lat/lng and clinicinfo and dismisses that dialog. The camera result builds imageFile,
 * and the chooser result rebuilds the chips and workFlowBean. submit reads all of these shared
 * fields, so it only runs after checkInput has confirmed an address, a photo and a successful fix.
 */
package com.renreria.ylg.outworksign;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LocationMapActivity;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.adapter.ImagePickerAdapter1;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseBean;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.WorkFlowBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.LastBean;
import com.renreria.ylg.bean.nwbean.MessageEvent;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.service.LocationService;
import com.renreria.ylg.terminal.bean.ClinicInformationBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.BitmapUtils;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.GlideRoundTransforms;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.StatusBarUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.view.UiUtils;
import com.renreria.ylg.work_online.todoList.OnItemClickListener;
import com.lzy.imagepicker.bean.ImageItem;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 外勤考勤
 **/
public class OutWorkSignActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, View.OnTouchListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.ll_time)
    LinearLayout llTime;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.ll_scope)
    TextView llScope;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.tv_scope)
    TextView tvScope;
    @InjectView(R.id.mBg)
    ImageView mBg;
    @InjectView(R.id.mPhotoView)
    PhotoView mPhotoView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.mParent)
    FrameLayout mParent;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_week)
    TextView tvWeek;
    @InjectView(R.id.tv_hour)
    TextView tvHour;
    @InjectView(R.id.im_zhaopian)
    ImageView imZhaopian;
    @InjectView(R.id.ib_delete)
    ImageButton mIvDelete;
    private GeocodeSearch geocoderSearch;
    @InjectView(R.id.refresh_loaction)
    TextView refreshLoaction;
    @InjectView(R.id.open_view)
    ImageView openView;
    @InjectView(R.id.rv_scope)
    RecyclerView rvScope;

    @InjectView(R.id.ll_submit)
    LinearLayout llSubmit;
    @InjectView(R.id.iv_scope)
    ImageView ivScope;
    @InjectView(R.id.tv_sign)
    TextView tvSign;
    @InjectView(R.id.ll_remind)
    LinearLayout llRemind;
    @InjectView(R.id.ll_local)
    LinearLayout ll_local;
    /**
     * Coordinates of the latest successful AMap result. A 0 in either one is treated as "no usable
     * fix yet" by the stop-location check in the callback.
     */
    private double lat, lng;
    /**
     * Place name the user picked on the map screen (request 1314). It is appended to address for
     * the submitted place and for the photo watermark. It starts as "" and is reset to "" on every
     * location refresh, so the concatenation adds nothing unless a place was picked.
     */
    String title = "";
    private String scope;
    /**
     * Address text built from the AMap result. While it is null or empty, taking a photo and
     * submitting are both refused.
     */
    private String address;
    /**
     * True after the latest AMap result reported error code 0, false after a failed one.
     * checkInput refuses to submit while it is false.
     */
    private boolean location_success;
    private JSONObject scope_array;
    private String remark;
    /**
     * Set in onClick just before submit and cleared by both HTTP callbacks, so a second tap cannot
     * send a duplicate request while one is in flight.
     */
    private boolean isDeal = false;
    private OutWorkSignActivity activity;
    private Context mContext;
    private LocationService locationService;
    /**
     * Copy-to selection returned by the person chooser (request 1003). When non-null, submit takes
     * cope_to from its message.
     */
    private ChooseSubmitBean choose_deapartment_bean;
    private List<ImageItem> dataList = new ArrayList<>();
    private ImagePickerAdapter1 adapter;
    /**
     * The non-cancelable "locating" dialog from initWaitDialog. It is dismissed by every non-null
     * location result, successful or failed, and by the PermissionX refusal branch.
     */
    private AlertDialog dialog;
    // 声明mlocationClient对象
    private AMapLocationClient mlocationClient = null;
    // 声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    private boolean isBigPic;
    private Info mInfo;
    /**
     * Set in onActivityResult when the photo's EXIF rotation is 90 or 270 degrees. In that case
     * the compression width and height are swapped.
     */
    private boolean need_turn;
    private PopupWindow mPopupWindow;
    private WorkFlowBean workFlowBean;
    /**
     * Fade animations for the enlarged-photo background. Their duration is set to the PhotoView's
     * default animation length in initPhotoView.
     */
    AlphaAnimation in = new AlphaAnimation(0.0F, 1.0F);
    AlphaAnimation out = new AlphaAnimation(1.0F, 0.0F);
    /**
     * Holds the values submit sends: address, lat and lng come from the location callback, and
     * picPath is the final compressed photo. A null picPath means there is no photo, which
     * checkInput rejects.
     */
    private ClinicInformationBean clinicinfo = new ClinicInformationBean();
    /**
     * Copy-to chips chosen in this session; type 0 is a department and type 1 a colleague. Once
     * the chooser returns, these are shown instead of lastBeans.
     */
    List<OutSignBean> outSignBeans = new ArrayList<>();
    private OutSignAdapter outSignAdapter;
    //上次选择结果
    private LastBean lastBean;
    private ExecutorService mExecutorService;
    /**
     * Chips built in getLastData from the server's previous copy-to choice. They stay on screen
     * until the user picks a new set in the chooser.
     */
    List<OutSignBean> lastBeans = new ArrayList<>();
    LocationManager locationManager;
    /**
     * Background ticker started in onCreate and interrupted in onDestroy. Through handler it
     * refreshes tvHour once a second.
     */
    private TimeThread timeThread;

    //当Message的what值和消息一致时就更新TextView的数值
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // TimeThread sends what 1 once a second. The Handler was created while the activity
            // was constructed on the main thread, so this runs there and may touch tvHour. The
            // time uses the device's default time zone.
            if (msg.what == 1) {
                tvHour.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())));
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // for a plain Handler.
            return false;
        }


    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling runs before setContentView. With the overrides at the end of this
        // class it makes the bar transparent with dark icons on API 23 and later.
        setStatusBar();
        // Locking to portrait means rotating the device does not recreate the activity and restart
        // the clock thread, dialog and location request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_out_work_sign);
        // Must run before anything below touches a view field, including initWaitDialog's use of
        // mContext with the layout and TimeThread's first tick a second later.
        ButterKnife.inject(this);
        timeThread = new TimeThread();
        timeThread.start();
        // mContext and activity both refer to this activity. They are assigned before
        // initWaitDialog, which inflates its layout with mContext.
        mContext = this;
        activity = this;
        // Shows the locating dialog at once. It cannot be cancelled by the user, so it stays until
        // a location result or a permission refusal dismisses it.
        initWaitDialog();
        tvTime.setText(DateUtils.getCurrentDateStr());
        // tvTime shows the date, tvWeek the weekday computed in GMT+8, and tvHour is filled by the
        // clock thread from the first tick on.
        tvWeek.setText(StringData());
        setListeners();
        initPhotoView();
        // Requests the previous copy-to choice. Its response fills workFlowBean and lastBeans and
        // hands them to outSignAdapter.
        getLastData();
        // Location only starts once the user confirms this dialog and every requested permission
        // is granted.
        getPermissionX();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置横向布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Copy-to chips are laid out in rows of five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        // Lets the remark box scroll its own text while it sits inside a scrolling page; see
        // onTouch.
        etRemark.setOnTouchListener(this);// 设置监听
        rvScope.setHasFixedSize(true);
        rvScope.setNestedScrollingEnabled(false);
        rvScope.setLayoutManager(gridLayoutManager);
        outSignAdapter = new OutSignAdapter(mContext);
        rvScope.setAdapter(outSignAdapter);
        outSignAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView mRecyclerView, View view, int position) {
                // Any chip tap opens the chooser with request code 1003. The chips currently shown
                // are passed as the preselected set, so the chooser starts from the current
                // choice.
                JSONArray department_id_items = new JSONArray();
                JSONArray colleague_id_items = new JSONArray();
                Intent intent4 = new Intent(mContext, ChoosePersonActivity.class);
                Gson gson = new Gson();
                intent4.putExtra("type", "2");
                if (!(outSignAdapter.getDataList() == null)) {
                    try {
                        // Keeps only the saved colleagues whose user_id equals some chip id, and
                        // serialises each one with Gson into the JSON the chooser expects. The
                        // same matching is then done for departments by department_id. Both scans
                        // are nested loops over the saved items and the chips.
                        for (int i = 0; i < workFlowBean.getData().getCope().getColleague_id_items().size(); i++) {
                            for (int j = 0; j < outSignAdapter.getDataList().size(); j++) {
                                if (workFlowBean.getData().getCope().getColleague_id_items().get(i).getUser_id().equals(outSignAdapter.getDataList().get(j).getID())) {
                                    colleague_id_items.put(new JSONObject(gson.toJson(workFlowBean.getData().getCope().getColleague_id_items().get(i))));
                                }
                            }
                        }
                        for (int i = 0; i < workFlowBean.getData().getCope().getDepartment_id_items().size(); i++) {
                            for (int j = 0; j < outSignAdapter.getDataList().size(); j++) {
                                if (workFlowBean.getData().getCope().getDepartment_id_items().get(i).getDepartment_id().equals(outSignAdapter.getDataList().get(j).getID())) {
                                    department_id_items.put(new JSONObject(gson.toJson(workFlowBean.getData().getCope().getDepartment_id_items().get(i))));
                                }
                            }
                        }
                        // Resulting extra:
                        // {"data":{"department_id_items":[...],"colleague_id_items":[...]},"type":"2","name":"selectAppData"},
                        // with the title "选择抄送范围".
                        JSONObject object = new JSONObject();
                        JSONObject data = new JSONObject();
                        object.put("department_id_items", department_id_items);
                        object.put("colleague_id_items", colleague_id_items);
                        data.put("data", object);
                        data.put("type", "2");
                        data.put("name", "selectAppData");
                        intent4.putExtra("data", data.toString());
                        intent4.putExtra("title", "选择抄送范围");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                // The chooser is started even when the chip list is null. In that case only the
                // "type" extra is sent.
                startActivityForResult(intent4, 1003);
            }

            @Override
            public void onDeleteClick(RecyclerView mRecyclerView, View view, int position) {
                // The list is chosen by emptiness. While outSignBeans is empty the chip is removed
                // from lastBeans, otherwise from outSignBeans; then the adapter is redrawn.
                if (outSignBeans.size() == 0) {
                    lastBeans.remove(position);
                } else {
                    outSignBeans.remove(position);
                }
                outSignAdapter.notifyDataSetChanged();
            }

            @Override
            public void onReadClick(RecyclerView mRecyclerView, View view, int position) {

            }
        });
    }

    private void getPermissionX() {
        // The explanation dialog has only a positive button, so the PermissionX request runs only
        // after the user taps it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("需要获取位置信息权限用以定位签到位置，获取相机存储权限用以上传签到图片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Requests both location permissions, storage and camera together. PermissionX
                // shows the reason dialog for denials, and offers a jump to settings for
                // permanently denied ones.
                PermissionX.init(activity)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                                scope.showRequestReasonDialog(deniedList, "获取位置信息权限用以定位签到位置，上传图片获取相机存储权限用以上传签到图片", "好的");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "好的");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                // Location starts only when all five permissions are granted.
                                // Granting location but refusing the camera still lands in the
                                // else branch, and no fix is taken.
                                if (allGranted) {
                                    Toast.makeText(OutWorkSignActivity.this, "所有申请的权限都已通过", Toast.LENGTH_SHORT).show();
                                    initLocation();
                                    startLocation();
                                    tvLocation.setText("定位中...");
                                } else {
                                    Toast.makeText(OutWorkSignActivity.this, "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
                                    // Dismisses the blocking locating dialog so the screen becomes
                                    // usable even though no location will arrive.
                                    OutWorkSignActivity.this.dialog.dismiss();
                                }
                            }
                        });

            }
        });
        builder.show();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the remark box can scroll, the parent is told not to intercept the gesture, so
        // dragging scrolls the text rather than the page. The parent regains interception when the
        // finger lifts. Returning false keeps the EditText's normal touch handling.
        if (v.getId() == R.id.et_remark) {
            if (canVerticalScroll(etRemark)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);

                }
            }
        }
        return false;
    }

    /**
     * maxY is how far the text can scroll: the laid-out content height minus the visible height
     * inside the compound padding. Example: content 300, view 200, paddings 20 and 20 give a
     * visible height of 160 and maxY 140.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int height = editText.getLayout().getHeight();
        //控件实际显示的高度
        int viewHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //算出总高度与实际显示高度的差值
        int maxY = height - viewHeight;
        // A maxY of 0 means the text fits exactly. Text shorter than the box gives a negative
        // maxY, and the test below then also yields false; for example maxY -50 with scrollY 0
        // fails both comparisons.
        if (maxY == 0) return false;
        // With maxY above 1 this is true at every scroll position. For example, with maxY 140,
        // scrollY 0 passes through 0 < 139, and any scrolled position passes through scrollY > 0.
        return scrollY > 0 || scrollY < maxY - 1;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    private void updateView(Location location) {
        String address = "";
        Geocoder geocoder = new Geocoder(this);
        if (location != null) {
            try {
                Log.d("outsign", location.getLatitude() + "//" + location.getLongitude());
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                Log.d("outsign", "updateView.addresses = " + addresses);
                if (addresses.size() > 0) {
                    address += addresses.get(0).getAdminArea().substring(0, 2);
                    address += " " + addresses.get(0).getLocality().substring(0, 2);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("outsign", "MASG" + address);
        } else {
            Log.d("outsign", "MASG");
        }

    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // AMap's privacy-compliance calls come before the client is constructed, as the SDK
        // requires. The constructor can throw, which is why Exception is caught here; if it does,
        // mlocationClient stays null.
        try {
            //初始化client
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            // Each call builds a new client on the application context, so the previous client
            // must be released first. The refresh handler does this by calling destroyLocation
            // before initLocation.
            mlocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = getDefaultOption();
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 设置定位监听
            mlocationClient.setLocationListener(locationListener2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy mode with a 2000 ms interval. The listener keeps firing every
        // two seconds until stopLocation runs after a usable fix.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is a static setting, so it applies to every AMap client in the
        // process, not only to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位


        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        if (mlocationClient != null) {
            // Stops further callbacks but keeps the client, so startLocation could resume it.
            // destroyLocation releases it instead.
            mlocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Tests mLocationOption rather than the client. Both are assigned in initLocation and
        // cleared together here, so a second call does nothing.
        if (mLocationOption != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }


    /**
     * Receives each AMap result, every 2000 ms until stopped. Error code 0 means success and any
     * other code is a failure; a null result gets its own branch.
     */
    AMapLocationListener locationListener2 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                locationMpa = loc;
                // Diagnostic text only; it is written to the log and never shown on screen.
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("街道门牌号信息   :" + loc.getStreetNum() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + UiUtils.formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                    sb.append("回调时间: " + UiUtils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
                    // Plain concatenation of country, province, city, district, street and number
                    // with no separators. If any part is null it is appended as the text "null".
                    address = loc.getCountry() + loc.getProvince() + loc.getCity() + loc.getDistrict() + loc.getStreet() + loc.getStreetNum();
                    Log.i("baiduLocation123", sb.toString());
                    Log.i("baiduLocation1", address);
                    tvLocation.setText(address);
                    tvLocation.setText(address);
                    // Success hides the reminder, shows the location row, switches to the enabled
                    // sign background and sets the label to "签到".
                    llRemind.setVisibility(View.GONE);
                    ll_local.setVisibility(View.VISIBLE);
                    llSubmit.setBackground(getResources().getDrawable(R.mipmap.signin_default));
                    tvSign.setText("签到");

                    // clinicinfo keeps the address and coordinates that submit sends and that the
                    // map button passes on.
                    clinicinfo.address = address;
                    clinicinfo.lat = loc.getLatitude();
                    clinicinfo.lng = loc.getLongitude();
                    // The map button only gets its click listener after a successful fix, so
                    // tapping it earlier does nothing.
                    openView.setOnClickListener(OutWorkSignActivity.this);
                    lat = loc.getLatitude();
                    lng = loc.getLongitude();
                    // Updates stop only when both coordinates are non-zero and an address exists.
                    // Otherwise the client keeps reporting every two seconds, and later results
                    // overwrite these fields.
                    if (!(lat == 0 || lng == 0 || TextUtils.isEmpty(address))) {
                        // 已有坐标和地址时停止定位
                        stopLocation();
                        cancelAnimation();
                    }
                    // Success is recorded even when the stop condition above failed, for example
                    // an address with lat 0.
                    location_success = true;
                    // Dismiss runs on every result; calling it on a dialog that is already
                    // dismissed has no effect.
                    dialog.dismiss();
                } else {
                    //定位失败
                    dialog.dismiss();
                    // A failure switches the screen to the reminder, the disabled sign background
                    // and "无法签到". The client is not stopped, so a later successful result in the
                    // same run restores the enabled state.
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                    tvLocation.setText("定位失败，请检查网络和定位权限是否开启");
                    llRemind.setVisibility(View.VISIBLE);
                    ll_local.setVisibility(View.GONE);
                    llSubmit.setBackground(getResources().getDrawable(R.mipmap.signin_disable));
                    tvSign.setText("无法签到");
                    location_success = false;
                    cancelAnimation();
                }

            } else {
                // A null result changes only the text. location_success and the dialog are left as
                // they were.
                tvLocation.setText("定位失败，loc is null");
                cancelAnimation();
            }
        }
    };

    /**
     * 定位监听
     */
    private LocationListener locationListenerGPS = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            long locationTime = location.getTime();
            String sj = "时间：" + locationTime;
            Toast.makeText(mContext, sj, Toast.LENGTH_SHORT).show();
            double locationLongitude = location.getLongitude();
            String Jd = "经度：" + locationLongitude;
            Toast.makeText(mContext, Jd, Toast.LENGTH_SHORT).show();
            double locationLatitude = location.getLatitude();
            String Wd = "纬度：" + locationLatitude;
            Toast.makeText(mContext, Wd, Toast.LENGTH_SHORT).show();
            double location_haiba = location.getAltitude(); //海拔
            String hb = "海拔：" + location_haiba;
            Toast.makeText(mContext, hb, Toast.LENGTH_SHORT).show();
            updateView(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Toast.makeText(mContext, "当前GPS状态为可见状态", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Toast.makeText(mContext, "当前GPS状态为服务区外状态", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Toast.makeText(mContext, "当前GPS状态为暂停服务状态", Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Toast.makeText(mContext, "GPS被打开", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProviderDisabled(String provider) {
            Toast.makeText(mContext, "GPS被关闭", Toast.LENGTH_SHORT).show();
        }
    };
    private int maxImgCount = 1;

    /**
     * Becomes 1 the first time a refused location request (code 200) is handled. The rationale or
     * settings dialog for location is therefore shown at most once per screen.
     */
    private int isShow = 0;

    /**
     * AndPermission result callback, fed from onRequestPermissionsResult. Request code 100 is the
     * camera and storage request; 200 is the location request.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 100) {
                // Even with the permission granted the camera may be unusable. In that case the
                // settings dialog is shown instead of opening the camera.
                if (BaseUtil.cameraIsCanUse()) {
                    getImageFromCamera();
                } else {
                    showNoPermissionDialog();
                }
            } else if (requestCode == 200) {
                try {
                    // The permission alone is not enough. If neither the GPS nor the network
                    // provider is enabled, the settings dialog and the failed-location state are
                    // shown instead of starting the client.
                    if (isLocServiceEnable(mContext)) {
                        initLocation();
                        startLocation();
                        tvLocation.setText("定位中...");
                    } else {
                        showLocationNoPermissionDialog();
                        cancelAnimation();
                        tvLocation.setText("定位失败，请开启定位权限...");
                        llRemind.setVisibility(View.VISIBLE);
                        ll_local.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            Log.d("outsign", "后" + requestCode);
            if (requestCode == 100) {
                // A permanent denial leads to the settings dialog. An ordinary denial leads to the
                // rationale dialog, whose confirm button asks again.
                if (AndPermission.hasAlwaysDeniedPermission(OutWorkSignActivity.this, deniedPermissions)) {
                    showNoPermissionDialog();
                } else {
                    showRationaleForCamera();
                }
            } else {
                if (requestCode == 200) {
                    // Guarded by isShow, so repeated location refusals produce only one dialog.
                    if (isShow == 0) {
                        isShow = 1;
                        if (AndPermission.hasAlwaysDeniedPermission(OutWorkSignActivity.this, deniedPermissions)) {
                            showLocationNoPermissionDialog();
                            cancelAnimation();
                        } else {
                            showRationaleForLocation();
                            cancelAnimation();
                        }
                    }
                }
            }
        }
    };

    private void initWaitDialog() {
        // Inflates with mContext, so this must run after mContext is assigned in onCreate.
        View localView = LayoutInflater.from(mContext).inflate(R.layout.pop_load_layout, null);
        TextView textView = (TextView) localView.findViewById(R.id.text_type);
        textView.setText("正在定位");
        // show() is called on the builder, so the dialog is already visible when assigned to the
        // field. setCancelable(false) keeps back presses and outside taps from closing it.
        dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).setTitle("").setView(localView).setCancelable(false).show();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog.getWindow().setDimAmount(0);
    }

    private void initPhotoView() {
        mPhotoView.enable();
        // The in and out fades use the PhotoView's default animation length, so the fade matches
        // the zoom animation.
        int during = mPhotoView.getDefaultAnimaDuring();
        in.setDuration(during);
        out.setDuration(during);
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the enlarged view fades the background, animates the photo back to
                // mInfo, and hides mParent only when that animation ends.
                mBg.startAnimation(out);
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the enlarged photo when isBigPic is set. Only otherwise does it leave
        // the screen.
        if (isBigPic) {
            mParent.setVisibility(View.GONE);
            isBigPic = false;
        } else {
            super.onBackPressed();
        }
    }

    private void checkPermission() {
        // Opens the camera directly only when camera and read-storage are granted and the camera
        // is usable. Every other case goes through requestPermission (code 100), whose success
        // callback retries the camera.
        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)
                && AndPermission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
            if (BaseUtil.cameraIsCanUse()) {
                getImageFromCamera();
            } else {
                requestPermission();
            }
        } else {
            requestPermission();
        }
    }

    private void requestLocationPermission() {
        // Request code 200 routes the result to the location branch of listener.
        AndPermission.with(this)
                .requestCode(200)

                .permission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .send();
    }

    private void requestPermission() {
        // Request code 100 routes the result to the camera branch of listener.
        AndPermission.with(this)
                .requestCode(100)
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .send();
    }

    private void showNoPermissionDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setTitle("权限被禁止")
                .setMessage("继续进行操作需要同时开启相机权限和读写sd卡权限，才能使用相机，请在系统应用设置中开启")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SETTINGS opens the general system settings screen, not this app's
                        // own settings page.
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void showRationaleForCamera() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setTitle("需要权限")
                .setMessage("继续进行操作需要申请相机权限和读写sd卡权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm repeats the camera and storage request with code 100; cancel
                        // does nothing.
                        requestPermission();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to AndPermission so that listener receives it with
        // its request code.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private void showRationaleForLocation() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setTitle("需要权限")
                .setMessage("继续进行操作需要定位权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves the screen in the cannot-sign state: reminder shown,
                        // location row hidden, disabled background and "无法签到".
                        llRemind.setVisibility(View.VISIBLE);
                        ll_local.setVisibility(View.GONE);
                        llSubmit.setBackground(getResources().getDrawable(R.mipmap.signin_disable));
                        tvSign.setText("无法签到");

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm asks for location again with code 200.
                        requestLocationPermission();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void showLocationNoPermissionDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setTitle("权限被禁止")
                .setMessage("继续进行操作需要定位权限，请在系统应用设置中开启")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        llRemind.setVisibility(View.VISIBLE);
                        ll_local.setVisibility(View.GONE);
                        btnSubmit.setBackground(getResources().getDrawable(R.mipmap.signin_disable));
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });
        AlertDialog alertDialog = dialog.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Full-size camera output file. When it is non-null and exists, a photo has been taken, and
     * tapping the thumbnail opens the preview instead of the camera.
     */
    private File originPic;
    private String fileName;
    /**
     * Read from App.app when the activity object is constructed, so App.app must already be set by
     * then.
     */
    private String path = App.app.getExternalCacheDir().getAbsolutePath();
    /**
     * The compressed, watermarked photo that submit uploads as the "image" part.
     */
    private File imageFile;

    private void getImageFromCamera() {
        // An address is required first because it is drawn into the watermark after capture.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请先完成定位操作");
        } else {
            try {
                Log.i("path", path);
                // A millisecond timestamp name gives each capture a new file.
                fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                originPic = new File(path + fileName);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(originPic));
                    if (!new File(path + fileName).getAbsoluteFile().exists()) {
                        new File(path).mkdirs();
                    }
                    getImageByCamera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 1 makes onActivityResult process the captured photo.
                    startActivityForResult(getImageByCamera, 1);
                } else {
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(mContext, "com.renreria.ylg.fileprovider", originPic));
                    if (!new File(path + fileName).getAbsoluteFile().exists()) {
                        new File(path).mkdirs();
                    }
                    getImageByCamera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(getImageByCamera, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Checks only whether the GPS or network provider is switched on in device settings, not
        // whether the app holds location permission.
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Latest AMap result, passed to the map screen as the "location" extra.
     */
    AMapLocation locationMpa;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is handled without looking at resultCode. A cancelled capture is recognised only
        // because originPic was never written and does not exist.
        if (requestCode == 1) {
            //拍照
            try {
                if (null != originPic && originPic.exists()) {
                    //显示缩略图
                    Bitmap img = BitmapFactory.decodeFile(originPic.getAbsolutePath());
                    // Watermark text: the user's name, the current date and time, then the address
                    // followed by the picked place title.
                    StringBuffer sb = new StringBuffer(256);
                    sb.append(SPUtil.getAllData(mContext).getName()).append("\n");
                    sb.append(DateUtils.getCurrentDateStr2()).append("\n");
                    sb.append(address + " ").append(title);
                    String watertext = sb.toString();
                    // angle is the photo's EXIF rotation. A value of 90 or 270 means the stored
                    // pixels are sideways, which angle % 180 != 0 detects.
                    int angle = ImageUtils.readPictureDegree(originPic.getAbsolutePath());
                    if (angle % 180 != 0) {
                        need_turn = true;
                    } else {
                        need_turn = false;
                    }
                    Log.i("图片角度", angle + "");
                    Bitmap bitmap = ImageUtils.rotaingImageView(angle, img);
                    // width and height come from the unrotated bitmap. For a sideways photo their
                    // roles are therefore swapped below so the rotated image keeps its aspect
                    // ratio.
                    int width = img.getWidth();
                    int height = img.getHeight();
                    // Upright example: a 3000×4000 photo at angle 0 gives nw 1024 and nh
                    // 1024*4000/3000 = 1365.
                    if (!need_turn) {
                        int nw = 1024;
                        int nh = 1024 * height / width;
                        imageFile = BitmapUtils.compressAndCache(mContext, bitmap, nw, nh, 60);
                    } else {
                        Log.i("签到详情-图片压缩", "压缩翻转");
                        // Sideways example: stored 4000×3000 at angle 90 gives nw 1024*3000/4000 =
                        // 768 and nh 1024, matching the rotated 3000×4000 bitmap.
                        int nw = 1024 * height / width;
                        int nh = 1024;
                        imageFile = BitmapUtils.compressAndCache(mContext, bitmap, nw, nh, 60);
                    }
                    // The compressed file is decoded again so the watermark is drawn at the
                    // reduced size, not on the full camera bitmap.
                    Bitmap map = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    Bitmap watermark = ImageUtils.createWatermark(mContext, map, watertext);
                    addImage(BitmapUtils.saveBitmapToFile2(mContext, watermark, watermark.getWidth(), watermark.getHeight()));
                    // The watermarked bitmap is compressed once more at quality 50 and becomes
                    // imageFile, the file that is uploaded. picPath points at this file.
                    imageFile = BitmapUtils.compressAndCache(mContext, watermark, watermark.getWidth(), watermark.getHeight(), 50);
                    clinicinfo.picPath = imageFile.getAbsolutePath().trim();

                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.placeholder);
                    RequestOptions requestOptions2 = RequestOptions.bitmapTransform(new GlideRoundTransforms(mContext, 4));
                    // The thumbnail shows the uploaded file with corners rounded by
                    // GlideRoundTransforms.
                    Glide.with(mContext).load(clinicinfo.picPath).apply(requestOptions2).into(imZhaopian);
                    mIvDelete.setVisibility(View.VISIBLE);//显示删除
                    // The delete button's clicks go to onClick's ib_delete case.
                    mIvDelete.setOnClickListener(this);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1003 && resultCode == 1000) {

            choose_deapartment_bean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
            //json字符串转java对象
            String jsjsonString = data.getStringExtra("jsjsonString");
            Gson gson = new Gson();
            // Gson returns null for a null or empty string, in which case nothing below changes.
            ChooseBean chooseBean = gson.fromJson(jsjsonString, ChooseBean.class);
            if (chooseBean != null) {
                // Both the chips and workFlowBean's saved items are rebuilt. The next chooser
                // launch therefore preselects exactly this choice. This requires workFlowBean to
                // be set, which only getLastData's success does.
                outSignBeans.clear();//清除之前content
                workFlowBean.getData().getCope().getColleague_id_items().clear();
                workFlowBean.getData().getCope().getDepartment_id_items().clear();
                ChooseBean.DataBean data1 = chooseBean.getData();
                if (!(data1.getDepartment_id_items() == null)) {
                    for (int j = 0; j < data1.getDepartment_id_items().size(); j++) {
                        OutSignBean outSignBean = new OutSignBean();
                        outSignBean.setName(data1.getDepartment_id_items().get(j).getDepartment_name());
                        outSignBean.setID(data1.getDepartment_id_items().get(j).getDepartment_id());
                        // Type 0 marks a department chip; submit sends these under
                        // cope[framework_id].
                        outSignBean.setType(0);
                        outSignBeans.add(outSignBean);
                        WorkFlowBean.DataBean.CopeBean.DepartmentIdItemsBean department_id_items = new WorkFlowBean.DataBean.CopeBean.DepartmentIdItemsBean();
                        department_id_items.setDepartment_id(data1.getDepartment_id_items().get(j).getDepartment_id());
                        department_id_items.setDepartment_name(data1.getDepartment_id_items().get(j).getDepartment_name());
                        department_id_items.setDepartment_count(data1.getDepartment_id_items().get(j).getDepartment_count());
                        workFlowBean.getData().getCope().getDepartment_id_items().add(department_id_items);
                    }
                }


                if (!(data1.getColleague_id_items() == null)) {
                    for (int j = 0; j < data1.getColleague_id_items().size(); j++) {
                        OutSignBean outSignBean = new OutSignBean();
                        outSignBean.setName(data1.getColleague_id_items().get(j).getUser_name());
                        outSignBean.setID(data1.getColleague_id_items().get(j).getUser_id());
                        outSignBean.setUserHead(data1.getColleague_id_items().get(j).getHead_img());
                        // Type 1 marks a colleague chip; submit sends these under cope[colleague].
                        outSignBean.setType(1);
                        outSignBeans.add(outSignBean);
                        WorkFlowBean.DataBean.CopeBean.ColleagueIdItemsBean colleague_id_items = new WorkFlowBean.DataBean.CopeBean.ColleagueIdItemsBean();
                        colleague_id_items.setUser_id(data1.getColleague_id_items().get(j).getUser_id());
                        colleague_id_items.setUser_name(data1.getColleague_id_items().get(j).getUser_name());
                        colleague_id_items.setName(data1.getColleague_id_items().get(j).getName());
                        colleague_id_items.setHead_img(data1.getColleague_id_items().get(j).getHead_img());
                        colleague_id_items.setFramework_name(data1.getColleague_id_items().get(j).getFramework_name());
                        workFlowBean.getData().getCope().getColleague_id_items().add(colleague_id_items);
                    }
                }
                int size = outSignBeans.size();
                // From here on the adapter shows outSignBeans, and onDeleteClick removes from that
                // list.
                outSignAdapter.setDatas(outSignBeans);
            }
        } else if (requestCode == 1314 && resultCode == 1413) {
            if (data != null) {
                title = data.getStringExtra("title");
                tvLocation.setText(title);
            }
        }

    }

    private void addImage(File file) {
        ImageItem imagtItem = new ImageItem();
        imagtItem.path = file.getAbsolutePath();
        // The file is appended only when an image picker adapter has been set; otherwise this call
        // records nothing.
        if (adapter != null) {
            List<ImageItem> list = adapter.getImages();
            list.add(imagtItem);
            adapter.setImages(list);
        }
    }

    private void handleChooseBean(StringBuffer sb, List<String> departmentIdList, ChooseSubmitBean chooseSubmitBean) {
        try {
            if (chooseSubmitBean == null || chooseSubmitBean.getCopy() == null) {

            } else {

                List<ChooseSubmitBean.CopyBean.DepartmentBean> departmentBeanList = chooseSubmitBean.getCopy().getDepartment();
                if (departmentBeanList != null) {
                    for (int i = 0; i < departmentBeanList.size(); i++) {
                        if (departmentBeanList.get(i) != null) {
                            sb.append(departmentBeanList.get(i).getTitle());
                            if (i != departmentBeanList.size() - 1) {
                                sb.append("、");
                            }
                            departmentIdList.add(departmentBeanList.get(i).getDepartment_id());
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setListeners() {
        // Routes these views' clicks to onClick. openView and mIvDelete get their listeners later,
        // after a successful fix and after a photo respectively.
        ivGoback.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llScope.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        imZhaopian.setOnClickListener(this);
        refreshLoaction.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        ivScope.setOnClickListener(this);
        llRemind.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_submit:
            case R.id.ll_submit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // checkInput toasts the first missing item. isDeal then blocks another submit
                // until the request answers.
                if (checkInput()) {
                    if (!isDeal) {
                        isDeal = true;
                        submit();
                    }
                }
                break;
            case R.id.ll_remind:
            case R.id.refresh_loaction:
                // A refresh discards the old client and the picked place title, then starts a new
                // fix. On API 23 and later, if location services are off, it goes back through the
                // permission dialog instead.
                destroyLocation();
                tvLocation.clearComposingText();
                tvLocation.setText("定位中...");
                title = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isLocServiceEnable(mContext)) {
                        try {
                            initLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startLocation();
                    } else {
                        getPermissionX();
                    }
                } else {
                    try {
                        initLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startLocation();
                }
                break;

            case R.id.im_zhaopian:
                // Tapping the thumbnail previews the taken photo. Without one, it starts the
                // permission check that leads to the camera.
                if (originPic != null && originPic.exists()) {
                    //显示图片放大
                    initpop(originPic.getAbsolutePath());
                } else {
                    checkPermission();
                }
                break;
            case R.id.ib_delete:
                // Clearing originPic and picPath makes checkInput reject submission until a new
                // photo is taken.
                imZhaopian.setImageResource(R.mipmap.takepicture);
                mIvDelete.setVisibility(View.GONE);
                originPic = null;
                clinicinfo.picPath = null;
                break;
            case R.id.open_view:
                Intent intent1;
                intent1 = new Intent(mContext, LocationMapActivity.class);
                // Coordinates and the AMap result are passed only when a fix exists (lat
                // non-zero). The map screen replies with code 1413 and a place title.
                if (!(clinicinfo.lat == 0)) {
                    intent1.putExtra("longitude", clinicinfo.lng);
                    intent1.putExtra("latitude", clinicinfo.lat);
                    intent1.putExtra("location", locationMpa);
                }
                startActivityForResult(intent1, 1314);
            default:
                break;
        }
    }


    private void initpop(String originPic) {
        View contentview = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        //创建popupwindow对象，指定宽度和高度
        mPopupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);//可触摸
        mPopupWindow.setOutsideTouchable(true);//设置外部可点击
        // A non-null background drawable is set so outside touches can dismiss the popup on older
        // platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mPopupWindow.showAtLocation(contentview, Gravity.CENTER, 0, 0);

        ImageView imageView = (ImageView) contentview.findViewById(R.id.iv_image);
        Glide.with(mContext).load(clinicinfo.picPath).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

    };

    private void deleteDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage("删除图片?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imZhaopian.setImageResource(R.mipmap.takepicture);
                        mIvDelete.setVisibility(View.GONE);
                        originPic = null;
                        clinicinfo.picPath = null;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }


    private void submit() {
        try {
            String[] department_id = new String[0];
            String[] colleague_id = new String[0];
            String copeTitle = null;
            if (choose_deapartment_bean != null) {
                List<String> userList = new ArrayList<>();
                if (choose_deapartment_bean.getCopy().getColleage() != null) {
                    List<ChooseSubmitBean.CopyBean.ColleageBean> List4 = choose_deapartment_bean.getCopy().getColleage();
                    for (int p = 0; p < List4.size(); p++) {
                        userList.add(List4.get(p).getUser_id());
                        Log.e("outsign", "同事：" + List4.get(p).getUser_id());
                    }
                }

                String colleague = Arrays.toString(userList.toArray(new String[userList.size()]));
                Log.e("outsign", "colleague:" + colleague);

                List<String> IDList = new ArrayList<>();
                if (choose_deapartment_bean.getCopy().getDepartment() != null) {
                    List<ChooseSubmitBean.CopyBean.DepartmentBean> List2 = choose_deapartment_bean.getCopy().getDepartment();
                    Log.d("outsign", "部门ID：" + List2.size());
                    for (int p = 0; p < List2.size(); p++) {
                        IDList.add(List2.get(p).getDepartment_id() + "");
                        Log.e("outsign", "部门：" + List2.get(p).getDepartment_id());
                    }
                }

                if (choose_deapartment_bean.getCopy().getCompany() != null) {
                    IDList.add(choose_deapartment_bean.getCopy().getCompany().getOther_id());
                }
                if (choose_deapartment_bean.getCopy().getMy_department() != null) {
                    IDList.add(choose_deapartment_bean.getCopy().getMy_department().getDepartment_id());
                }
                String[] stringArray = IDList.toArray(new String[IDList.size()]);
                Log.e("outsign", stringArray.length + "//" + Arrays.toString(stringArray));
                String framework = Arrays.toString(stringArray);
                String fra = "";
                for (int i = 0; i < stringArray.length; i++) {
                    fra += "\"" + stringArray[i] + "\",";
                    Log.d("outsign", "framework:" + stringArray[i]);
                }
                String fram = "";
                if (!(fra == null) && !"".equals(fra)) {
                    fram = fra.substring(0, fra.length() - 1);
                }
                Log.d("outsign", colleague + "终于" + fram);
                String copy = "{colleague:" + colleague.toString() + ",framework_id: [" + fram + "]}";
                JSONObject copmys = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONArray jsonArray1 = new JSONArray();
                jsonArray.put(colleague.toString());
                jsonArray1.put(fram);
                copmys.put("colleague", jsonArray);
                copmys.put("framework_id", jsonArray1);
                // cope_to takes the chooser's message when a new selection exists, otherwise the
                // saved title from lastBean. It stays null when neither exists.
                copeTitle = choose_deapartment_bean.getMessage();
            } else if (lastBean != null && lastBean.getData().getCope() != null) {
                if (!(lastBean.getData().getCope().getColleague_id() == null)) {
                    colleague_id = lastBean.getData().getCope().getColleague_id().toArray(new String[lastBean.getData().getCope().getColleague_id().size()]);
                }
                if (!(lastBean.getData().getCope().getDepartment_id() == null)) {
                    department_id = lastBean.getData().getCope().getDepartment_id().toArray(new String[lastBean.getData().getCope().getDepartment_id().size()]);
                }
                copeTitle = lastBean.getData().getCope().getTitle();
                Log.e("outsign结果", colleague_id + " 结果 " + department_id);
            }
            // Sign time is the device clock in its default time zone, formatted yyyy-MM-dd
            // HH:mm:ss.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            String sign_time = df.format(new Date(System.currentTimeMillis()));// 当前系统时间

            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/workRegister/seller/add", RequestMethod.POST);
            // place is the address followed by title, which stays "" unless a place was picked on
            // the map.
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("place", address + title)
                    .add("cope_to", copeTitle)
                    .add("sign_time", sign_time)
                    .add("remarks", remark)
                    .add("lng", clinicinfo.lng)
                    .add("lat", clinicinfo.lat);
            // The index i is the chip's position in the whole list, so colleague and department
            // keys can have gaps. For example, chips [dept, colleague, dept] produce
            // cope[framework_id][0], cope[colleague][1] and cope[framework_id][2].
            for (int i = 0; i < outSignAdapter.getDataList().size(); i++) {
                if (outSignAdapter.getDataList().get(i).getType() == 1) {
                    request.add("cope[colleague][" + i + "]", outSignAdapter.getDataList().get(i).getID());
                }
            }
            for (int i = 0; i < outSignAdapter.getDataList().size(); i++) {
                if (outSignAdapter.getDataList().get(i).getType() == 0) {
                    request.add("cope[framework_id][" + i + "]", outSignAdapter.getDataList().get(i).getID());
                }
            }
            Log.e("outsign结果", request.toString());
            // Attaching a file part makes this a multipart POST. imageFile is set whenever
            // checkInput passes, because picPath is only non-empty after a photo was processed.
            request.add("image", new FileBinary(imageFile));

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("提交外勤签到", response.get().toString());
                    Gson gson = new Gson();
                    CommenJson commenJson = gson.fromJson(response.get().toString(), CommenJson.class);
                    Log.d("outsign", "msg" + commenJson.getMessage());
                    // Status "200" means success. Other screens are told to refresh through
                    // EventBus, result code 14130 and the refreshType/hasNew flags in SPUtil, and
                    // then this screen closes.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.d("outsign", "msg1" + commenJson.getMessage());
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEvent("refresh_work"));
                        Intent intent = new Intent();
                        intent.putExtra("REFRESH", "refreshNow");
                        setResult(14130, intent);
                        //刷新标记
                        SPUtil.putString(mContext, "refreshType", "1");
                        SPUtil.putString(mContext, "hasNew", "true");
                        finish();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.d("outsign", "msg2" + commenJson.getMessage());
                    }
                    // isDeal is cleared after every server answer, so the user can retry after an
                    // error message.
                    isDeal = false;
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A network failure also clears isDeal without any message, so the button
                    // simply works again.
                    isDeal = false;
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int count = 0;

    private void prepareUploadImages(String sign_id, int i) {
        int size = adapter.getImages().size();
        Log.i("准备上传图片数量", size + "");
        if (size > 0) {
            int width = 0, height = 0, nh = 0;
            Bitmap img1 = BitmapFactory.decodeFile((adapter.getImages().get(i)).path);
            width = img1.getWidth();
            height = img1.getHeight();
            nh = 1024 * height / width;
            imageFile = BitmapUtils.compressAndCache(mContext, img1, 1024, nh, 50);
            uploadImages(sign_id, imageFile);
        }
    }

    //上传图片
    private void uploadImages(final String sign_id, File file) {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("sign_id", sign_id);
            Request<JSONObject> request = NoHttpUtil.uploadBitmap(object, "https://testapi.service.example/sales/WorkCheckinLog/Create");
            request.setDefineRequestBody(new FileInputStream(file), "Content-type: application/json");
            request.setConnectTimeout(5000);
            request.setReadTimeout(5000);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("外勤签到上传图片", response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            Log.i("外勤签到上传图片", TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response))));
                            count++;
                            List<ImageItem> list = adapter.getImages();
                            if (count < list.size()) {
                                prepareUploadImages(sign_id, count);
                            } else if (count == list.size()) {
                                finish();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private boolean checkInput() {
        try {
            // remark is read here and sent by submit, so checkInput must run before submit, as
            // onClick does.
            remark = etRemark.getText().toString().trim();

            if (choose_deapartment_bean != null && choose_deapartment_bean.getCopy() != null) {
                ChooseSubmitBean.CopyBean copyBean = choose_deapartment_bean.getCopy();
                if (copyBean != null) {
                    Gson gson = BaseUtil.getGson();
                    scope = gson.toJson(copyBean);
                    try {
                        scope_array = new JSONObject(scope);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("department_json", scope);
            }
            Log.d("outsign", "image：" + clinicinfo.picPath);
            if (lastBean != null && lastBean.getData() != null) {
                if (!(lastBean.getData().getCope().getColleague_id() == null)) {
                    scope = lastBean.getData().getCope().getColleague_id().toString();
                } else if (!(lastBean.getData().getCope().getDepartment_id() == null)) {
                    scope = lastBean.getData().getCope().getDepartment_id().toString();
                }
            }
            // Checks run in the order address, photo, location success. Only the first failing one
            // is reported.
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(mContext, "地址不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(clinicinfo.picPath)) {
                Toast.makeText(mContext, "照片不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!location_success) {
                Toast.makeText(mContext, "请确认定位是否成功", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any exception while checking counts as invalid input, and nothing is submitted.
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
        // Releases the AMap client and interrupts TimeThread. The interrupt wakes its sleep and
        // ends its loop.
        destroyLocation();
        timeThread.interrupt();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    /*
     * 每秒通知更新当前时间
     */
    public class TimeThread extends Thread {
        /**
         * Posts what 1 every 1000 ms for as long as the activity lives. An interrupt during sleep
         * lands in the catch and returns, which is how onDestroy stops it.
         */
        public void run() {
            super.run();
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    /*
     * 获取当前日期是星期几<br>
     * <br>
     * @return 当前日期是星期几<br>
     */
    public static String StringData() {
        Calendar c = Calendar.getInstance();
        // The calendar is switched to GMT+8 before its fields are read, so the weekday is the one
        // in that zone whatever the device's zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is mapped to the Chinese day
        // name. For example, 4 (Wednesday) becomes "三", giving "星期三".
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return "星期" + mWay;
    }

    /*
     * 获取当前时间
     */
    public String getHour() {

        String mHour;
        String mMin;
        String mSecond;
        Calendar c = Calendar.getInstance();
        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        mHour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));//时
        mMin = String.valueOf(c.get(Calendar.MINUTE));//分
        mSecond = String.valueOf(c.get(Calendar.SECOND));//秒
        String now = mHour + ":" + mMin;
        return now;
    }

    RotateAnimation rotate;

    public Animation getRotateAnimation(float fromDegrees, float toDegrees, int duration) {
        rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setFillAfter(true);
        rotate.cancel();
        return rotate;
    }

    public void cancelAnimation() {
        // Does nothing until a rotation animation has been created through getRotateAnimation.
        if (rotate != null) {
            rotate.cancel();
        }
    }

    public void getLastData() {

        try {

            // Asks the server for the copy-to recipients used last time (type "office", val "2").
            // The response sets workFlowBean, which the chooser preselection and the chooser
            // result both depend on.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/personnelRelation/seller/workFlow", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", "office")
                    .add("val", "2");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("记录", response.get().toString());
                    try {
                        // These log lines read data.cope arrays directly. If either array is
                        // missing, getJSONArray throws a JSONException, nothing below runs, and no
                        // chips appear.
                        Log.e("记录", response.get().getJSONObject("data").getJSONObject("cope").getJSONArray("colleague_id_items").length() + "");
                        Log.e("记录", response.get().getJSONObject("data").getJSONObject("cope").getJSONArray("department_id_items").length() + "");
                        workFlowBean = BaseUtil.getGson().fromJson(response.get().toString(), WorkFlowBean.class);
                        List<WorkFlowBean.DataBean.CopeBean.ColleagueIdItemsBean> colleague_id_items = workFlowBean.getData().getCope().getColleague_id_items();
                        if (!(workFlowBean.getData().getCope().getColleague_id_items() == null)) {
                            for (int i = 0; i < colleague_id_items.size(); i++) {
                                OutSignBean outSignBean = new OutSignBean();
                                outSignBean.setName(colleague_id_items.get(i).getUser_name());
                                outSignBean.setID(colleague_id_items.get(i).getUser_id());
                                outSignBean.setUserHead(colleague_id_items.get(i).getHead_img());
                                // Colleagues are added first as type 1 chips, then departments as
                                // type 0, all into lastBeans.
                                outSignBean.setType(1);
                                lastBeans.add(outSignBean);
                            }
                        }
                        List<WorkFlowBean.DataBean.CopeBean.DepartmentIdItemsBean> department_id_items = workFlowBean.getData().getCope().getDepartment_id_items();
                        if (!(workFlowBean.getData().getCope().getColleague_id_items() == null)) {
                            for (int i = 0; i < department_id_items.size(); i++) {
                                OutSignBean outSignBean = new OutSignBean();
                                outSignBean.setName(department_id_items.get(i).getDepartment_name());
                                outSignBean.setID(department_id_items.get(i).getDepartment_id());
                                outSignBean.setType(0);
                                lastBeans.add(outSignBean);
                            }
                        }

                        outSignAdapter.setDatas(lastBeans);
                    } catch (JSONException e) {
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

    private void updateWithNewLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude(); // 纬度
            double longitude = location.getLongitude(); // 经度
            //调用地理位置解析器Geocoder来解析经纬度得到地址信息
            Geocoder geocoder = new Geocoder(this);
            List<Address> addList = null;
            try {
                addList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
                System.out.println("" + addList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (addList != null && addList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(addList.get(0).getAddressLine(0)).append(", ");
                sb.append(System.getProperty("line.separator"));
                sb.append(addList.get(0).getAddressLine(1)).append(", ");
                sb.append(addList.get(0).getAddressLine(2));
            }
            String latLongString = "纬度:" + latitude + "/n经度:" + longitude;
        }

    }


    private void setStatusBar() {
        // Does nothing below API 23. On newer versions it uses the three overrides below to choose
        // transparency and icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Status bar colour used only when full-screen mode is off. With isUseFullScreenMode returning
     * true, the bar is made transparent instead.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * True asks setStatusBar for dark status bar icons so they stay visible on the light
     * background.
     */
    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

}
