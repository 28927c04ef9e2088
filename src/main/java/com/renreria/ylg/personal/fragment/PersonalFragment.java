/*
 * Shows the signed-in user's profile page and routes its menu taps to other screens. onResume
 * reads user_id and api_token from shared preferences into userId and token, which getUserInfo and
 * clearJpush send. getUserInfo runs when the fragment is shown again and after an avatar upload;
 * it stores the decrypted profile and fills the header views. An avatar change runs through
 * showIconDialog, a permission check, a camera or album activity, onActivityResult (which rotates
 * and shrinks the picture) and upDateUserIcon (which posts it). The camera photo's file name
 * survives recreation through onSaveInstanceState and onCreateView.
 */
package com.renreria.ylg.personal.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.CompanyStructureActivity;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.personal.activity.CashManageActivity;
import com.renreria.ylg.personal.activity.EditSignatureActivity;
import com.renreria.ylg.personal.activity.LogoutActivity;
import com.renreria.ylg.personal.activity.SystemSetActivity;
import com.renreria.ylg.personal.activity.UpdatePasswordActivity;
import com.renreria.ylg.phonebook.PhoneBookActivity;
import com.renreria.ylg.scan.ScanActivity;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.BitmapUtils;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.webview.Webview2Activity;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every menu row, and onClick tells the rows apart by view id.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {
    /**
     * These fields are filled by PersonalFragment$$ViewInjector when onCreateView injects, and
     * reset to null in onDestroyView, so they are usable only between those two calls.
     */
    @InjectView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @InjectView(R.id.ll_my_basicinfo)
    TextView llMyBasicinfo;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_department)
    TextView tvDepartment;
    @InjectView(R.id.tv_job)
    TextView tvJob;
    @InjectView(R.id.tv_id)
    TextView tvId;
    @InjectView(R.id.ll_my_add_bankcard)
    LinearLayout llMyAddBankcard;
    @InjectView(R.id.ll_my_password)
    LinearLayout llMyPassword;
    @InjectView(R.id.ll_my_help)
    LinearLayout llMyHelp;
    @InjectView(R.id.ll_my_system)
    LinearLayout llMySystem;
    @InjectView(R.id.ll_my_logout)
    LinearLayout llMyLogout;
    @InjectView(R.id.bejing)
    RelativeLayout bejing;
    @InjectView(R.id.ll_my_fankui)
    LinearLayout llMyFankui;
    @InjectView(R.id.help_me)
    View helpMe;
    @InjectView(R.id.cash_line)
    View cashLine;
    @InjectView(R.id.tv_user_head)
    TextView tvUserHead;
    @InjectView(R.id.ll_my_company)
    LinearLayout ll_my_company;
    @InjectView(R.id.ll_logout)
    LinearLayout ll_logout;
    @InjectView(R.id.ll_change_test)
    View ll_change_test;

    /**
     * Resolved when the fragment object is constructed, from the application's external cache
     * directory. Camera photos are written here, and onCreateView rebuilds originPic from this
     * directory.
     */
    private String path = App.app.getExternalCacheDir().getAbsolutePath();

    /**
     * Request code for the album picker. The camera uses 1, and the permission requests use 1001
     * and 1002.
     */
    private static final int PICTURE = 233;
    /**
     * The camera's output file. getImageFromCamera sets it, and onActivityResult reads the photo
     * from it after the camera returns.
     */
    private File originPic;
    /**
     * The profile last parsed by getUserInfo, with null values replaced by empty strings. It stays
     * null until that call succeeds; until then the avatar tap opens the signature screen without
     * a url extra.
     */
    private UserBean userInfos;
    private String fileName;
    private Context mContext;
    View view;
    /**
     * Set on each onResume from stored preferences and sent by getUserInfo and clearJpush. Both
     * stay null until a stored value parses.
     */
    String userId = null;
    String token;
    UserBean userBean;


    /**
     * Restoring fileName and originPic lets onActivityResult find the camera photo when the
     * fragment was recreated while the camera was in front.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personal1, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        setListeners();
        // The saved name is null when no photo was started, and then nothing is restored.
        if (savedInstanceState != null && savedInstanceState.getString("fileName") != null) {
            fileName = savedInstanceState.getString("fileName");
            originPic = new File(path, fileName);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // fileName may still be null here; onCreateView checks for that before using it.
        outState.putString("fileName", fileName);
    }

    /**
     * Views without a listener here, such as tvJob, tvUserName and bejing, do nothing when tapped.
     */
    private void setListeners() {

        llMyBasicinfo.setOnClickListener(this);
        llMyPassword.setOnClickListener(this);
        llMyAddBankcard.setOnClickListener(this);
        llMyLogout.setOnClickListener(this);
        llMySystem.setOnClickListener(this);
        llMyHelp.setOnClickListener(this);
        llMyFankui.setOnClickListener(this);
        ivUserIcon.setOnClickListener(this);
        helpMe.setOnClickListener(this);
        ll_my_company.setOnClickListener(this);
        tvUserHead.setOnClickListener(this);
        ll_logout.setOnClickListener(this);
        ll_change_test.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap is handled only when NoDoubleClickUtils.isDoubleClick() returns true. Any other
        // tap returns here before reaching the switch.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_logout:
                startActivity(new Intent(mContext, LogoutActivity.class));
                break;
            case R.id.scan:
                break;
            case R.id.tv_user_head:
            case R.id.iv_user_icon:
                // tv_user_head and iv_user_icon share this branch. The current avatar url is
                // passed only when a profile has loaded and its head_img is non-empty.
                Intent intent = new Intent(mContext, EditSignatureActivity.class);
                if (userInfos != null && !TextUtils.isEmpty(userInfos.getHead_img())) {
                    intent.putExtra("url", userInfos.getHead_img());
                }
                startActivity(intent);
                break;
            case R.id.ll_my_add_bankcard://提现中心
                startActivity(new Intent(mContext, CashManageActivity.class));
                break;
            case R.id.ll_my_basicinfo://编辑资料
                // This row opens the camera-or-album popup rather than a separate screen.
                showIconDialog();
                break;
            case R.id.ll_my_password://修改密码
                startActivity(new Intent(mContext, UpdatePasswordActivity.class));
                break;
            case R.id.ll_my_help://通讯录
                startActivity(new Intent(mContext, PhoneBookActivity.class));
                break;
            case R.id.help_me://帮助中心
                // Reuses the intent variable declared in the avatar case. The help page url is
                // sent to Webview2Activity together with show_add set to "hide".
                intent = new Intent(mContext, Webview2Activity.class);
                intent.putExtra("show_add", "hide");
                intent.putExtra("url", "https://www.app-service.example/app/dist/helpCenter.html");
                startActivity(intent);


                break;
            case R.id.ll_my_system://系统设置
                startActivity(new Intent(mContext, SystemSetActivity.class));
                break;
            case R.id.ll_my_logout://退出登录
                logOutDialog();
                break;
            case R.id.ll_my_fankui://反馈建议
                intent = new Intent(mContext, MoreWebViewActivity.class);
                // When no base info is stored, the object stays empty and the page receives
                // data={}. Otherwise it receives data={"user_id":"12","api_token":"ab"}, appended
                // to the query string as is.
                JSONObject jsonObject = new JSONObject();
                if (SPUtil.getBase(mContext) != null) {
                    try {
                        jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id());
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("url", "https://www.app-service.example/app/dist/userSuggest.html?data=" + jsonObject.toString());
                startActivity(intent);
                break;
            case R.id.ll_my_company:
                startActivity(new Intent(mContext, CompanyStructureActivity.class));
                break;

        }
    }

    private void showIconDialog() {
        // This local view shadows the field, which is why showAtLocation below anchors on
        // this.view, the fragment's root view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_upload, null);
        // The trailing true makes the popup focusable, so it takes key input while shown.
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        TextView tvChooseFromAlbum = view.findViewById(R.id.tv_choose_from_album);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice starts its permission check and then dismisses the popup. The
                // dismissal fires the listener below, which restores the window alpha.
                checkPermission();
                mPopupWindow.dismiss();
            }
        });
        tvChooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkReadPermission();
                mPopupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // Dims the host window to 40% opacity while the popup is up. Every button dismisses the
        // popup, and the dismiss listener sets alpha back to 1.0.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Above API 23, when read access is missing, both storage permissions are requested under
     * 1002. onRequestPermissionsResult then looks only at grantResults[0], which is the write
     * permission because it is listed first. On API 23 and below, the album opens without asking.
     */
    private void checkReadPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
            } else {
                //我们已经有该权限了
                getImageFromAlbum();
            }

        } else {
            getImageFromAlbum();
        }
    }

    private void checkPermission() {
        // The runtime check runs only on API 23 and up. On lower levels cameraIsCanUse probes the
        // camera instead, and a failed probe shows the camera warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the camera and both storage permissions under 1001. The result handler
                // checks only the camera entry, which is listed first.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            } else {
                //我们已经有该权限了
                getImageFromCamera();
            }

        } else {
            if (!BaseUtil.cameraIsCanUse()) {
                showWarningDialog();
            } else {
                getImageFromCamera();
            }
        }
    }

    private void getImageFromCamera() {
        Intent getImageFormCamera;
        try {
            Log.i("path", path);
            // The name and the File are kept in fields because onActivityResult reads the photo
            // from them after the camera returns. The name is the current millisecond count plus
            // ".jpg".
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";

            getImageFormCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The file is not created here. The camera app writes into it through EXTRA_OUTPUT.
            originPic = new File(path, fileName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                getImageFormCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(originPic));
                //判断SD卡内是否存在路径
                //如果不存在，就创建
                if (!originPic.getAbsoluteFile().exists()) {
                    // Only the directory is created here, and the result of mkdirs is not checked.
                    new File(path).mkdirs();//创建路径及其父目录
                }
                getImageFormCamera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 1 is the code onActivityResult matches for camera photos.
                startActivityForResult(getImageFormCamera, 1);
            } else {
                Uri uri = FileProvider.getUriForFile(mContext, "com.renreria.ylg.fileprovider", originPic);
                getImageFormCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //判断SD卡内是否存在路径
                //如果不存在，就创建
                if (!originPic.getAbsoluteFile().exists()) {
                    new File(path).mkdirs();//创建路径及其父目录
                }
                getImageFormCamera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getImageFormCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(getImageFormCamera, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getImageFromAlbum() {
        Intent getImageFormAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getImageFormAlbum.setType("image/*");
        // The picker returns under PICTURE, with the chosen image's Uri in data.getData().
        startActivityForResult(getImageFormAlbum, PICTURE);
    }

    private void showWarningDialog() {
        // Shown when the camera probe fails or camera permission is refused. The positive button
        // opens the general system settings screen.
        new AlertDialog.Builder(mContext).setTitle("相机授权失败")
                .setMessage("请检查是否打开相机权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is a JSON string. When it is absent or does not parse, the exception is
        // printed and userId and token keep their previous values.
        SharedPreferences preferences = getActivity().getSharedPreferences("UserBaseInfo", Context.MODE_PRIVATE);
        //取出数据
        String useInfo = preferences.getString("toke_id", "");
        try {
            JSONObject jsonObject = new JSONObject(useInfo);
            userId = jsonObject.getString("user_id");
            token = jsonObject.getString("api_token");
            Log.d("devlog", "本地登录" + "userId" + userId);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The result of isLogin is not used here; onHiddenChanged is where it gates a refresh.
        BaseUtil.isLogin(mContext);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the camera branch the photo is read from originPic, not from data, because
        // EXTRA_OUTPUT told the camera where to write it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("照片字节大小", originPic.length() / 1024 + "");
            try {
                // 读取拍照原图的旋转角度，旋转后保存
                Bitmap originBitmap = BitmapFactory.decodeFile(originPic.getAbsolutePath());
                int degree = ImageUtils.readPictureDegree(originPic.getAbsolutePath());
                Log.i("图片角度", degree + "");
                Bitmap finalBitmap = ImageUtils.rotaingImageView(degree, originBitmap);

                // saveBitmapToFile2 receives 300 and 300 as its size arguments, and the file it
                // returns is what upDateUserIcon posts.
                upDateUserIcon(BitmapUtils.saveBitmapToFile2(mContext, finalBitmap, 300, 300));

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // In the album branch the bitmap is read through the content resolver, which accepts any
        // content Uri. Try-with-resources closes the stream on every path.
        if (requestCode == PICTURE && resultCode == Activity.RESULT_OK && null != data) {
            try (InputStream in = mContext.getContentResolver().openInputStream(data.getData())) {
                //图片太大的话可能会发生OutOfMemoryError
                Bitmap originBitmap = BitmapFactory.decodeStream(in);
                // The rotation is read from the picked file itself, found from the Uri; a picker
                // that gives no file path leaves the picture unturned.
                String pickedPath = BitmapUtils.handleImageOnKitKat(data, mContext);

                int degree = pickedPath == null ? 0 : ImageUtils.readPictureDegree(pickedPath);
                Log.i("图片角度", degree + "");
                Bitmap finalBitmap = ImageUtils.rotaingImageView(degree, originBitmap);
                upDateUserIcon(BitmapUtils.saveBitmapToFile2(mContext, finalBitmap, 300, 300));

            } catch (NullPointerException e) {
                e.printStackTrace();
                showWriteReadPermissionDialog();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //上传图像
    private void upDateUserIcon(File file) {
        // Sends the image as a multipart file part. The user_id and api_token come from
        // SPUtil.getBase, not from the userId and token fields.
        Log.d("devlog", "id2:" + SPUtil.getBase(mContext).getUser_id());
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app-service.example/v1/account/updateHeadImg", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id());
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("head_img", new FileBinary(file));
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("上传头像", response.get().toString());
                        JsonBeanSimple imageBean = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);

                        // On code 200 the profile is fetched again so the new avatar shows. On
                        // 1013 the session ends: the login screen starts, local login is cleared,
                        // the app exits, the host activity finishes, and a toast says the account
                        // signed in on another device.
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Log.i("上传头像2", imageBean.toString());

                            getUserInfo();
                            Toast.makeText(mContext, imageBean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                            BaseUtil.LogOut(mContext);
                            App.exitApp();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }

                            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, imageBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Network failures are ignored, and the user sees nothing.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reached only from the NullPointerException handler in the album branch of onActivityResult.
     */
    private void showWriteReadPermissionDialog() {
        new AlertDialog.Builder(mContext).setTitle("没有授权")
                .setMessage("请检查是否打开存储权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected view through the injector's reset.
        ButterKnife.reset(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            boolean result = BaseUtil.isLogin(mContext);
            if (result) {
                getUserInfo();
            }

        }

    }

    private void getUserInfo() {
        try {
            // Sends userId and token from the last onResume as an encrypted POST built by
            // NoHttpUtil.encryptPostRequest2.
            JSONObject json = new JSONObject();
            json.put("user_id", userId);
            json.put("api_token", token);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest2(json, "https://api.app-service.example/v1/account/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    JsonBeanSimple infoBean = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                        //将密文转为明文
                        String userJson = AES256Util.AESDecode(infoBean.getData().toString());
                        Log.i("用户信息", userJson);
                        // This first write is replaced below by the null-cleaned version under the
                        // same key.
                        SPUtil.getSPUSer(mContext).edit().putString("UserData", userJson).commit();
                        // This local userBean hides the field of the same name and is used only
                        // for the visibility switch.
                        UserBean userBean = JSON.parseObject(userJson, UserBean.class);
                        // The views are null once onDestroyView has reset them, and this response
                        // can arrive after that, hence the check.
                        if (llMyAddBankcard != null && tvUserHead != null && cashLine != null) {
                            // A framework_level_type above zero shows the cash centre entry, the
                            // text avatar and the divider; zero or below hides all three. A value
                            // that is not an integer string leaves them as they are.
                            try {
                                if (Integer.parseInt(userBean.isFramework_level_type()) > 0) {
                                    llMyAddBankcard.setVisibility(View.VISIBLE);
                                    tvUserHead.setVisibility(View.VISIBLE);
                                    cashLine.setVisibility(View.VISIBLE);
                                } else {
                                    llMyAddBankcard.setVisibility(View.GONE);
                                    tvUserHead.setVisibility(View.GONE);
                                    cashLine.setVisibility(View.GONE);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }


                        // Replaces each null value with an empty string so later getters return ""
                        // instead of null. For example, {"name":"A","phone":null} becomes
                        // {"name":"A","phone":""}. The log line reports, per key, whether the
                        // value was null.
                        Map<String, Object> map = JSON.parseObject(userJson, new TypeReference<Map<String, Object>>() {
                        });
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            String k = entry.getKey();
                            String v = entry.getValue() == null ? "" : entry.getValue().toString();
                            boolean result = entry.getValue() == null;
                            if (result) {
                                entry.setValue(v);
                            }
                            Log.d("devlog", "希望：" + k + " : " + result);
                        }
                        // The cleaned map is serialised back to JSON, stored as UserData and
                        // parsed into userInfos, which setUserInfo reads.
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(JSON.toJSONString(map));
                        SPUtil.getSPUSer(getActivity()).edit().putString("UserData", object.toString()).commit();
                        userInfos = JSON.parseObject(object.toString(), UserBean.class);
                        Log.d("devlog", "userBean:" + userInfos.toString());


                        if (userInfos != null) {
                            setUserInfo();

                        }


                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }

                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    }
                }

                // Failures are ignored, so the header keeps whatever it showed before.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void setUserInfo() {
        try {

            // With a head_img, Glide loads it with 30-pixel rounded corners and the text avatar is
            // hidden. Without one, the image is hidden and the text avatar shows instead.
            if (!TextUtils.isEmpty(userInfos.getHead_img())) {//用户有没有头像
                RequestOptions placeholder = new RequestOptions()
                        .error(R.mipmap.default_icon);
                RequestOptions optionstransform = RequestOptions.bitmapTransform(new RoundedCorners(30));
                Glide.with(mContext)
                        .load(userInfos.getHead_img())
                        .apply(optionstransform)
                        .into(ivUserIcon);
                tvUserHead.setVisibility(View.GONE);
                ivUserIcon.setVisibility(View.VISIBLE);

            } else {
                ivUserIcon.setVisibility(View.GONE);
                tvUserHead.setVisibility(View.VISIBLE);
            }
            tvUserName.setText(userInfos.getName());
            // The text avatar is the last character of the name, so "Alex" gives "x". An empty or
            // null name throws, the catch below absorbs it, and the id and department lines keep
            // their old text.
            tvUserHead.setText(userInfos.getName().substring(userInfos.getName().length() - 1));
            tvId.setText(userInfos.getPhone() + "");

            // Shows department and framework joined by a hyphen, such as "Sales-East". A null part
            // prints as "null".
            tvDepartment.setText(userInfos.getDepartment() + "-" + userInfos.getFramework() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void logOutDialog() {
        // On confirm, clearJpush only queues its request, so its response is handled after LogOut,
        // the finish and the start of the login screen. The cancel handler is empty because the
        // dialog closes on its own.
        new AlertDialog.Builder(mContext).setTitle("退出登录")
                .setMessage("确定退出登录吗?")
                //设置Positive按钮资料
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearJpush();
                        BaseUtil.LogOut(getActivity());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Builds the same user_id and api_token JSON as the feedback link, except that user_id comes
     * from SPUtil.getUserId. It returns "{}" when no base info is stored.
     */
    public String getWebToken() {
        JSONObject json = new JSONObject();
        if (SPUtil.getBase(mContext) != null) {
            try {
                json.put("user_id", SPUtil.getUserId(mContext));
                json.put("api_token", SPUtil.getBase(mContext).getApi_token());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String params = json.toString();
        return params;
    }

    /**
     * Posts userId and token to the clearJpsh endpoint. Push is stopped locally through
     * JPushInterface.stopPush only on code 200, so a failed call leaves push running.
     */
    public void clearJpush() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app-service.example/v1/account/clearJpsh", RequestMethod.POST);
            request.add("user_id", userId);
            request.add("api_token", token);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("devlog", "responsemai" + response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        JPushInterface.stopPush(mContext);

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
     * Probes the camera and either opens ScanActivity or shows the camera warning.
     */
    private void checkPermissionCamera() {

        if (!BaseUtil.cameraIsCanUse()) {
            showWarningDialog();
        } else {
            startActivity(new Intent(mContext, ScanActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Toast.makeText(mContext, "" + requestCode, Toast.LENGTH_SHORT).show();
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获得权限
                getImageFromCamera();
            } else {
                showWarningDialog();
            }
        } else if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获得权限
                getImageFromAlbum();
            } else {
                showWarningDialogSd();
            }
        }
    }

    private void showWarningDialogSd() {
        // Shown when storage permission for the album is refused. Like the other warnings, it
        // opens the general settings screen.
        new AlertDialog.Builder(mContext).setTitle("打开相册失败")
                .setMessage("请设置允许")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
