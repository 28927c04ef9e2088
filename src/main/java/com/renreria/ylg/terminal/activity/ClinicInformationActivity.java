/*
 * Registers a clinic. The screen locates the device with the AMap location client, takes a
 * watermarked camera photo, lets the user pick a clinic category, and posts everything with the
 * photo as a multipart request. onCreate wires the click listeners and either starts location or
 * asks for location permission. The shared PermissionListener then resumes the camera path
 * (request code 100) or the location path (200). The location callback fills address, lat and lng
 * in clinicinfo, and onActivityResult turns the captured file into a compressed, watermarked image
 * whose path goes into clinicinfo.picPath. The submit button copies the text fields in, validates
 * them in order and, after a confirm dialog, calls submit.
 */
package com.renreria.ylg.terminal.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.SimpleBean;
import com.renreria.ylg.service.LocationService;
import com.renreria.ylg.terminal.bean.ClinicInformationBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.BitmapUtils;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.SDCardUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.view.UiUtils;
import com.renreria.ylg.view.WheelPickerViewUtil;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick switch on the view id handles every view
 * registered with this. The geocode listener callbacks are required by the interface but have
 * empty bodies.
 */
public class ClinicInformationActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    private static final String TAG = "ClinicInformationActivity";
    private Context mContext;
    private LocationService locationService;
    /**
     * Form data shared across callbacks. The location listener fills address, lat and lng, photo
     * processing fills picPath, and initData overwrites address, title, mobile and type from the
     * form right before validation.
     */
    private ClinicInformationBean clinicinfo = new ClinicInformationBean();
    private String fileName;
    private File imageFile;
    /**
     * File the camera writes to. It is set before the camera launches so onActivityResult can find
     * it, and the photo tap checks whether it exists to choose between taking a new photo and
     * showing the preview.
     */
    private File originPic;
    /**
     * Index of the chosen category as a string, set by setPicker and sent as "category". It stays
     * null until a category is picked.
     */
    String typeCode;
    private GeocodeSearch geocoderSearch;
    private long length;
    private ExecutorService mExecutorService;//使用线程池
    private String title_pic;
    private boolean location_success;
    /**
     * Address built from the last successful location fix. Submit refuses to continue while it is
     * empty, and it is written into the photo watermark.
     */
    private String address;
    private boolean need_turn;
    private String Location;

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.im_refresh)
    ImageView imRefresh;
    @InjectView(R.id.tv_address1)
    EditText tvAddress1;
    @InjectView(R.id.tv_hospital)
    EditText tvHospital;
    @InjectView(R.id.tv_photo)
    EditText tvPhoto;
    @InjectView(R.id.im_zhaopian)
    ImageView imZhaopian;
    @InjectView(R.id.btn_clinic_submit)
    Button btnClinicSubmit;
    @InjectView(R.id.activity_out_work_sign)
    FrameLayout activityOutWorkSign;
    private String baidu_province;
    private String baidu_city;

    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null; //定位初始化

    @InjectView(R.id.ib_delete)
    ImageButton mIvDelete;
    private PopupWindow mPopupWindow;
    /**
     * Directory the camera photo is saved in. getImageFromCamera creates it if it is missing
     * before launching the camera.
     */
    private String path = SDCardUtil.getInstance().getRootPath();
    /**
     * Time of the last accepted photo tap, read and updated only by isFastDoubleClick.
     */
    private long lastClickTime;
    @InjectView(R.id.pop_window)
    TextView popWindow;
    ArrayList<String> typeLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is locked before injection. setListeners must follow ButterKnife.inject
        // because it dereferences the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_information);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.inject(this);
        mContext = ClinicInformationActivity.this;

        //设置事件监听
        setListeners();
        // On M and above, location starts only if fine or coarse location is already granted.
        // Otherwise request code 200 resumes the flow through listener.onSucceed once the user
        // answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AndPermission.hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //定位服务初始化
                initLocation();
                //开始定位
                startLocation();
            } else {
                requestLocationPermission();
            }
        } else {
            //定位服务初始化
            initLocation();
            startLocation();
        }
    }

    //定位服务初始化
    private void initLocation() {
        // Tears down any previous client first, so that repeated refreshes do not leave an earlier
        // client running.
        destroyLocation();
        try {
            // If construction throws, the client stays null and the next line throws outside this
            // try. The SDK refuses to build a client until the privacy consent is recorded.
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            mlocationClient = new AMapLocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The option is one-shot, high accuracy, latest result. setLocationOption is called again
        // after the mode, interval and flags are set, so the client receives the configured
        // values. The client is started here as well, and the geocoder is created with this
        // activity as its listener.
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(locationListener);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否返回最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    //开始定位
    private void startLocation() {
        //启动定位
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    //停止定位
    private void stopLocation() {
        // 停止定位
        mlocationClient.stopLocation();
    }

    /**
     * Location callback. UI changes in the success and error branches are posted with
     * runOnUiThread. On error code 0 it logs a detailed report, builds address, shows it in
     * tvLocation, stores it with lat and lng in clinicinfo, and sets location_success.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //错误码0表示成功
                if (0 == loc.getErrorCode()) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    //获取当前提供定位服务的卫星个数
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


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "定位成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                    String callbackTime = UiUtils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    sb.append("回调时间: " + callbackTime + "\n");
                    // The parts are joined with no separators. A null part would appear as the
                    // text "null", because that is how Java string concatenation renders null.
                    address = loc.getCountry() + loc.getProvince() + loc.getCity() + loc.getDistrict() + loc.getStreet() + loc.getStreetNum();
                    Log.i("baiduLocation", sb.toString());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLocation.setText("" + address);
                        }
                    });

                    clinicinfo.address = address;
                    //获取纬度信息
                    clinicinfo.lat = loc.getLatitude();
                    //获取经度信息
                    clinicinfo.lng = loc.getLongitude();
                    // A coordinate of exactly 0 counts as missing, so such a fix does not reach
                    // stopLocation here.
                    if (clinicinfo.lat != 0 && clinicinfo.lng != 0 && !TextUtils.isEmpty(address)) {
                        //停止定位
                        stopLocation();
                    }
                    location_success = true;
                } else {
                    // The error report with code, info and detail is shown in tvLocation followed
                    // by the hint to check network and permission, so the user sees why location
                    // failed.
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "定位失败，请检查网络和定位权限是否开启", Toast.LENGTH_LONG).show();
                            tvLocation.setText(sb.toString() + "定位失败，请检查网络和定位权限是否开启");
                        }
                    });
                }
            } else {
                tvLocation.setText("定位失败，loc is null");
                Toast.makeText(mContext, "定位失败，请检查网络和定位权限是否开启", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //销毁定位
    private void destroyLocation() {
        // Guarded on mLocationOption, which initLocation sets together with the client. Afterwards
        // both are null, so startLocation and stopLocation need initLocation to run again first.
        if (null != mLocationOption) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity itself is torn down.
        destroyLocation();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Reads the four form fields, trimmed, into clinicinfo. The typed address replaces the located
     * one in clinicinfo.address. The member field address keeps the located value, which the
     * submit check and the watermark use.
     */
    private void initData() {
        clinicinfo.address = tvAddress1.getText().toString().trim();
        clinicinfo.title = tvHospital.getText().toString().trim();
        clinicinfo.mobile = tvPhoto.getText().toString().trim();
        clinicinfo.type = popWindow.getText().toString().trim();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setBasicInfo(ClinicInformationBean center) {
        // Glide shows the paizhao placeholder resource if loading picPath fails. The text fields
        // are then filled from the bean.
        Glide.with(mContext)
                .load(center.picPath)
                .error(R.mipmap.paizhao)
                .into(imZhaopian);
        tvAddress1.setText(center.address);
        tvPhoto.setText(center.mobile);
        tvHospital.setText(center.title);
    }

    private void checkLocationPermission() {
        //检查定位权限
        if (AndPermission.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i("权限判断", "有权限");
            Log.i("开始百度定位", "定位开始");
            if (isLocServiceEnable(this)) {
                initLocation();
                tvLocation.setHint("定位中...");
            } else {
                showLocationNoPermissionDialog();
                tvLocation.setHint("定位失败，请开启定位权限...");
            }
        } else {
            Log.i("权限判断", "没有权限");
            requestLocationPermission();
        }
    }

    //定位权限的请求
    private void requestLocationPermission() {
        // Code 200 routes the grant or denial to the location branch of listener through
        // onRequestPermissionsResult.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .send();
    }


    private void requestPermission() {
        Log.d("devlog", "读写卡");
        // Code 100 asks for storage and camera together. The result resumes the camera branch of
        // listener.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .send();
    }

    /**
     * On success, code 100 still checks BaseUtil.cameraIsCanUse before opening the camera, and
     * code 200 starts location only if a GPS or network provider is enabled. On failure,
     * permissions denied for good lead to a dialog that points to system settings; otherwise a
     * rationale dialog offers to ask again.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                if (BaseUtil.cameraIsCanUse()) {
                    getImageFromCamera();
                } else {
                    showNoPermissionDialog();
                }
            } else if (requestCode == 200) {
                try {
                    if (isLocServiceEnable(ClinicInformationActivity.this)) {
                        initLocation();
                        startLocation();
                        tvLocation.setHint("定位中...");
                    } else {
                        showLocationNoPermissionDialog();
                        tvLocation.setHint("定位失败，请开启定位权限...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                if (AndPermission.hasAlwaysDeniedPermission(ClinicInformationActivity.this, deniedPermissions)) {
                    showNoPermissionDialog();
                } else {
                    showRationaleForCamera();
                }
            } else if (requestCode == 200) {
                if (AndPermission.hasAlwaysDeniedPermission(ClinicInformationActivity.this, deniedPermissions)) {
                    showLocationNoPermissionDialog();
                } else {
                    showRationaleForLocation();
                }
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to AndPermission, which calls listener with the matching request
        // code. Without this forwarding, neither permission flow would resume.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    //说明需要定位权限，确定后重新申请
    private void showRationaleForLocation() {
        // The positive button asks for location permission again, and the negative button does
        // nothing.
        new AlertDialog.Builder(mContext).setTitle("需要权限")
                .setMessage("继续进行操作需要定位权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLocationPermission();
                    }
                })
                .create().show();
    }


    //如果定位权限彻底禁止了，去打开系统权限
    private void showLocationNoPermissionDialog() {
        // Shown when location permission or location providers are off. The positive button opens
        // the general system settings screen.
        new AlertDialog.Builder(mContext).setTitle("权限被禁止")
                .setMessage("继续进行操作需要定位权限，请在系统应用设置中开启")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent("android.settings.SETTINGS"));
                    }
                })
                .create().show();
    }

    /**
     * Each capture gets a new file named after the current millisecond time, for example 12345
     * gives 12345.jpg. On N and above the output URI comes from FileProvider, with read permission
     * granted to the camera app; below N a plain file URI is used. Request code 1 ties the result
     * to onActivityResult, and any exception, such as a failed launch, is only printed.
     */
    private void getImageFromCamera() {
        try {
            Log.i("pathpath", SDCardUtil.getInstance().getRootPath());
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            originPic = new File(path, fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.renreria.ylg.fileprovider", originPic));
                File file = new File(path).getAbsoluteFile();
                if (!file.exists()) {
                    new File(path).mkdirs();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 1);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(originPic));
                File file = new File(path).getAbsoluteFile();
                if (!file.exists()) {
                    new File(path).mkdirs();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoPermissionDialog() {

        // The positive button opens system settings, because the camera needs both camera and
        // storage permission.
        new AlertDialog.Builder(mContext).setTitle("权限被禁止")
                .setMessage("需要同时开启相机权限和读写sd卡权限，才能使用相机，请在系统应用设置中开启")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent("android.settings.SETTINGS"));
                    }
                })
                .create().show();
    }


    private void checkPermission() {
        // Only camera and read-storage permissions are checked here. If both are held but the
        // camera cannot be opened, it requests again, and the code 100 result repeats the same
        // camera check before opening it.
        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA) && AndPermission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (BaseUtil.cameraIsCanUse()) {
                getImageFromCamera();
            } else {
                requestPermission();
            }
        } else {
            requestPermission();
        }
    }


    /**
     * Below M it returns true at once. For each permission that maps to an app-op, an op mode of
     * MODE_IGNORED fails the check, and so does a permission that checkSelfPermission does not
     * report as granted. Permissions without an op skip both checks, and an empty list returns
     * true.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull List<String> permissions) {
        // Android 6.0以下，不用动态授权。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (TextUtils.isEmpty(op)) {
                continue;
            }

            // 权限被用户禁止了
            if (AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName()) == AppOpsManagerCompat.MODE_IGNORED) {
                return false;
            }

            // 不存在或者没有用户授权，我们请求这个权限。
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with originPic set is handled, and resultCode is not read. After a
        // cancelled capture the file is absent or empty, File.length returns 0, and the length
        // test below skips processing.
        super.onActivityResult(requestCode, resultCode, data);
        File file = originPic;
        if (requestCode == 1 && file != null) {
            Log.e("照片字节大小", "" + file.length() / 1024);
            try {
                length = file.length();
                if (length != 0 && file != null && file.exists()) {
                    Bitmap orbitmap = BitmapFactory.decodeFile(originPic.getAbsolutePath());
                    StringBuffer strbuf2 = new StringBuffer(256);
                    // Watermark text on three lines: the stored user name, the current date, and
                    // the located address.
                    strbuf2.append(SPUtil.getAllData(mContext).getName());
                    strbuf2.append("\n");
                    strbuf2.append(DateUtils.getCurrentDateStr2());
                    strbuf2.append("\n");
                    strbuf2.append(address);
                    //获取图片的角度，防止上传之后图片不是正的
                    int degree = ImageUtils.readPictureDegree(originPic.getAbsolutePath());
                    // A quarter turn (90 or 270) in the EXIF angle means the target width and
                    // height are swapped below.
                    if (degree % 180 != 0) {
                        need_turn = true;
                    } else {
                        need_turn = false;
                    }
                    Log.i("图片角度", degree + "");
                    // The rotation is applied before compressing. The target size, however, is
                    // computed from the unrotated bitmap's width and height.
                    Bitmap rotationImage = ImageUtils.rotaingImageView(degree, orbitmap);
                    int rWidth = orbitmap.getWidth();
                    int rHeight = orbitmap.getHeight();
                    if (!need_turn) {
                        // Width becomes 1024 and height keeps the aspect ratio. A 4000x3000 photo
                        // gives 3000*1024/4000 = 768, so the result is 1024x768.
                        int scaledHeight = (rHeight * 1024) / rWidth;
                        imageFile = BitmapUtils.compressAndCache(mContext, rotationImage, 1024, scaledHeight, 50);
                    } else {
                        Log.i("签到详情-图片压缩", "压缩翻转");
                        // For a quarter turn the sides swap. A raw 4000x3000 photo at 90 degrees
                        // gives a width of 3000*1024/4000 = 768 and a height of 1024, matching the
                        // upright portrait image.
                        int scaledWidth = (rHeight * 1024) / rWidth;
                        imageFile = BitmapUtils.compressAndCache(mContext, rotationImage, scaledWidth, 1024, 50);
                    }
                    // The watermark is drawn on the re-decoded compressed file. The result is
                    // saved with saveBitmapToFile2 and then compressed again at quality 100 to
                    // become the upload file.
                    Bitmap mark = ImageUtils.createWatermark(mContext, BitmapFactory.decodeFile(imageFile.getAbsolutePath()), strbuf2.toString());
                    BitmapUtils.saveBitmapToFile2(mContext, mark, mark.getWidth(), mark.getHeight());
                    imageFile = BitmapUtils.compressAndCache(mContext, mark, mark.getWidth(), mark.getHeight(), 100);
                    // picPath is the file that submit uploads and that the preview shows. The
                    // delete button gets its listener here because setListeners does not register
                    // it.
                    clinicinfo.picPath = imageFile.getAbsolutePath().trim();
                    Glide.with(mContext).load(clinicinfo.picPath).into(imZhaopian);
                    //显示图片删除按钮
                    mIvDelete.setVisibility(View.VISIBLE);
                    mIvDelete.setOnClickListener(this);

                }

            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. On
                // either failure, picPath keeps its earlier value.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //说明需要相机权限，确定后重新申请
    private void showRationaleForCamera() {
        // The positive button asks again for storage and camera permission with code 100.
        new AlertDialog.Builder(mContext).setTitle("需要权限")
                .setMessage("继续进行操作需要申请相机权限和sd卡权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission();
                    }
                })
                .create().show();
    }


    private void setListeners() {
        // Registers this activity for five views. The delete button is added only after a photo
        // has been processed.
        ivGoback.setOnClickListener(this);
        imRefresh.setOnClickListener(this);
        imZhaopian.setOnClickListener(this);
        btnClinicSubmit.setOnClickListener(this);
        popWindow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                // Finishes directly only when clinicinfo.address is empty while title and mobile
                // are both filled. Every other combination asks for confirmation first.
                if (TextUtils.isEmpty(clinicinfo.address) && !TextUtils.isEmpty(clinicinfo.title) && !TextUtils.isEmpty(clinicinfo.mobile)) {
                    this.finish();
                } else {
                    AlertDialogClinicGoback();
                }
                break;
            case R.id.im_refresh:
                // Clears the shown address and spins the icon one full turn over one second, then
                // restarts location. On M and above it restarts only when a provider is enabled;
                // otherwise it requests permission code 200.
                tvLocation.clearComposingText();
                tvLocation.setText("");
                tvLocation.setHint("定位中...");
                imRefresh.startAnimation(getRotateAnimation(0, 360, 1000));


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isLocServiceEnable(mContext)) {
                        initLocation();
                        startLocation();
                    } else {
                        requestLocationPermission();
                    }
                } else {
                    //定位服务初始化
                    initLocation();
                    startLocation();
                }
                Log.i("刷新: ", "重新定位成功");

                break;
            case R.id.im_zhaopian:
                // Taps within 500 ms of the last accepted tap are dropped. With no photo file
                // present, the tap goes through the permission check to the camera; with one, it
                // opens the full-screen preview.
                if (!isFastDoubleClick()) {
                    if (originPic == null || !originPic.exists()) {
                        checkPermission();
                    } else {
                        initpop(originPic.getAbsolutePath());
                    }
                }
                break;
            case R.id.btn_clinic_submit:
                // Checks run in a fixed order and only the first failure is shown: located
                // address, name, typed address, phone, phone format via TextUtil.isMobileNO,
                // category, photo. The confirm dialog, and through it submit, is reached only when
                // all of them pass.
                initData();

                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(mContext, "获取不到定位信息,请查看定位权限", Toast.LENGTH_SHORT).show();
                } else if (clinicinfo.title.isEmpty()) {
                    Toast.makeText(mContext, "医院名称不能为空", Toast.LENGTH_SHORT).show();
                } else if (clinicinfo.address.isEmpty()){
                    Toast.makeText(mContext,"地址不能为空",Toast.LENGTH_SHORT).show();
                }else if (clinicinfo.mobile.isEmpty()){
                    Toast.makeText(mContext,"电话不能为空",Toast.LENGTH_SHORT).show();
                }else if (!TextUtil.isMobileNO(clinicinfo.mobile)) {
                    Toast.makeText(mContext,"请输入正确的电话",Toast.LENGTH_SHORT).show();
                }else if(clinicinfo.type.isEmpty()){
                    Toast.makeText(mContext,"医院类别不能为空",Toast.LENGTH_SHORT).show();
                }else if(clinicinfo.picPath == null){
                    Toast.makeText(mContext,"上传照片不能为空",Toast.LENGTH_SHORT).show();
                }

                else {
                    //上传数据
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("上传诊所")
                            .setMessage("请确认诊所信息无误，然后上传信息")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认上传", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submit();
                                }
                            })
                            .create();
                    builder.show();
                }

                break;
            case R.id.ib_delete:
                deleteDialog();
                break;
            case R.id.pop_window:
                // TYPE_NULL and hiding the keyboard make a tap on the category field open the
                // wheel picker instead of text input.
                popWindow.setInputType(InputType.TYPE_NULL);
                InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (systemService.isActive()) {
                    systemService.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                setPicker();
                break;

        }
    }

    /**
     * True if either the GPS or the network provider is on. This tests the system location
     * setting, not the app's permission.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }

    private void AlertDialogClinicGoback() {
        // "Yes" finishes the activity without submitting, and "No" only closes the dialog.
        new AlertDialog.Builder(mContext).setMessage("没有提交是否要退出？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Only the confirm button changes state. The image file already on disk is not removed.
     */
    private void deleteDialog() {
        new AlertDialog.Builder(mContext).setMessage("删除图片?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        imZhaopian.setImageResource(R.mipmap.paizhao);
                        mIvDelete.setVisibility(View.GONE);
                        // Clearing originPic makes the next photo tap launch the camera again.
                        // clinicinfo.picPath is cleared too.
                        originPic = null;
                        clinicinfo.picPath = null;
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                return;
            }
        }).create().show();
    }

    private void initpop(String filepath) {
        // Full-screen, focusable popup that loads the processed photo from clinicinfo.picPath.
        // Tapping the image dismisses it.
        View ContentView = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        mPopupWindow = new PopupWindow(ContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(ContentView, Gravity.CENTER, 0, 0);
        ImageView mIv = (ImageView) ContentView.findViewById(R.id.iv_image);
        Glide.with(mContext)
                .load(clinicinfo.picPath)
                .into(mIv);
        //点击图片时，关闭展示框
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }


    private void submit() {
        // Needs clinicinfo.picPath to be non-null, which the submit check ensures before calling
        // this.
        File file = new File(clinicinfo.picPath);
        Log.d("devlog", "picPth:" + clinicinfo.picPath);
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.sample-host.example/v1/hospital/add", RequestMethod.POST);
        // The form fields and coordinates are added with the stored user id and token, client 3
        // and the category index typeCode. The photo is then added as "image" through FileBinary.
        jsonObjectRequest.add("user_id", SPUtil.getBase(mContext).getUser_id())
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("address", clinicinfo.address)
                .add("phone", clinicinfo.mobile)
                .add("name", clinicinfo.title)
                .add("lng", clinicinfo.lng)
                .add("lat", clinicinfo.lat)
                .add("client",3)
                .add("category",typeCode);
        FileBinary jhs = new FileBinary(file);
        // Upload callbacks only show toasts on cancel or error. Start, progress and finish do
        // nothing.
        jhs.setUploadListener(0, new OnUploadListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onCancel(int what) {
                Toast.makeText(mContext, "文件的上传被取消时。", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int what, int progress) {
            }

            @Override
            public void onFinish(int what) {


            }

            @Override
            public void onError(int what, Exception exception) {
                Toast.makeText(mContext, "文件上传发生错误。", Toast.LENGTH_SHORT).show();
            }
        });
        jsonObjectRequest.add("image", jhs);
        // Sent through CallServer with what 0. The response handler reads the error code through
        // BaseJsonUtil: "200" shows success and finishes the activity, and any other code shows
        // the server's message.
        CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gs = new Gson();
                // Parsed before the code check, so that simpleBean.getMessage is available to both
                // non-success branches.
                SimpleBean simpleBean = gs.fromJson(response.get().toString(), SimpleBean.class);
                Log.i("诊所信息", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Toast.makeText(mContext, simpleBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, simpleBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);
    }

    //设置选择框
    public void setPicker() {

        // Rebuilt on each call, and the order defines the codes. Picking the second entry sets
        // typeCode to "1", which submit sends as the category.
        typeLists = new ArrayList<>();
        typeLists.add("独立诊所");
        typeLists.add("卫生院");
        typeLists.add("综合型医院");

        WheelPickerViewUtil.alertBottomWheelOption(mContext,
                typeLists, new WheelPickerViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        popWindow.setText(typeLists.get(position));
                        typeCode = position + "";
                    }
                });
    }

    private void initWaitDialog() {
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 根据传进来的值，来选择是顺时针，还是逆时针
     *
     * @param fromDegrees 从 度
     * @param toDegrees   到 度
     * @param durationMillis 动画执行的时间
     * @return 绕自身中心旋转的动画
     */
    public static Animation getRotateAnimation(float fromDegrees, float toDegrees, int durationMillis) {
        // Pivoting at 0.5 of the view's own width and height rotates it about its center, and
        // fillAfter keeps the final angle once the animation ends. Positive degrees turn
        // clockwise, so 0 to 360 is one clockwise turn.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMillis);
        rotate.setFillAfter(true);
        return rotate;
    }

    //防止重复点击
    private boolean isFastDoubleClick() {
        // lastClickTime moves only on accepted taps. After a tap accepted at time 1000, a tap at
        // 1300 returns true and is ignored, while a tap at 1600 is accepted and becomes the new
        // reference. A difference of zero or less is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
