/*
 * Shows the signed-in user's avatar, name, sex and signature, and lets the user replace the avatar
 * or open screens that edit the other fields. onCreate must call getUSErBase before getUserInfo,
 * because the account request is built from the userId and token that getUSErBase reads from
 * preferences. The reply is decrypted and saved to preferences with nulls turned into empty
 * strings, then drawn by setUserInfo. Choosing camera or album starts another activity;
 * onActivityResult decodes the image, rotates it, saves a resized copy and passes it to
 * upDateUserIcon, whose success calls getUserInfo again to refresh the screen. The camera's
 * fileName, originPic and path fields link the launch of the capture to its result.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.personal.activity.EditSignatureActivity;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.BitmapUtils;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息的activity
 */
public class BasicInfoActivity extends Activity implements View.OnClickListener {

    /**
     * These view fields are filled by BasicInfoActivity$$ViewInjector during ButterKnife.inject in
     * onCreate; they are null before that call.
     */
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.ll_icon)
    LinearLayout llIcon;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.ll_sex)
    LinearLayout llSex;
    @InjectView(R.id.iv_icon)
    CircleImageView ivIcon;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_sex)
    TextView tvUserSex;
    @InjectView(R.id.tv_signature)
    TextView tvSignature;
    @InjectView(R.id.ll_signature)
    LinearLayout llSignature;
    /**
     * Set in onCreate and used as the context for requests, toasts, dialogs and intents.
     */
    private Context mContext;

    /**
     * The file the camera is told to write to; set in getImageFromCamera and decoded in
     * onActivityResult.
     */
    private File originPic;
    /**
     * A millisecond count followed by ".jpg", so each capture gets a new name.
     */
    private String fileName;
    /**
     * Request code for the album picker; the camera request is started with the literal code 1
     * instead.
     */
    private static final int PICTURE = 233;
    private static final int CAMERA = 235;
    /**
     * Computed when the activity object is created. It is joined to fileName by plain
     * concatenation with no separator added, so "/a/cache" plus "123.jpg" gives "/a/cache123.jpg".
     */
    private String path = App.app.getExternalCacheDir().getAbsolutePath();
    /**
     * userId and token are filled by getUSErBase; if parsing fails they keep their earlier values,
     * null on a fresh instance.
     */
    private String userId;
    private String token;
    /**
     * The last user parsed in getUserInfo; setUserInfo reads it.
     */
    private UserBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 清除半透明状态栏
        NoTitleActivityUtil.titleNobackground(getWindow(),this);
        //设置手机竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_basic_info);
        // Must come after setContentView, because the views are looked up in the content view.
        // setListeners uses the injected fields, so it must come after this call.
        ButterKnife.inject(this);
        mContext = this;

        setListeners();
        // Has to run before getUserInfo, which puts userId and token into its request body.
        getUSErBase();
        getUserInfo();
    }
    /**
     * Posts user_id and api_token through NoHttpUtil.encryptPostRequest2 and queues the request on
     * CallServer with what 0. On a "200" status the data field is decrypted, null values are
     * blanked, the result is saved under "UserData", parsed into userInfo and shown. Any other
     * status shows the server's msg as a toast.
     */
    private void getUserInfo() {
        try {
            JSONObject baseRequest = new JSONObject();
            baseRequest.put("user_id",userId);
            baseRequest.put("api_token",token);
            String url = "https://api.app.example/v1/account/info";
            final Request<JSONObject> request = NoHttpUtil.encryptPostRequest2(baseRequest, url);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息",response.get().toString());
                    JsonBeanSimple json = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                    // BaseJsonUtil.getErrorSimple gives the status as a string; only "200" counts
                    // as success.
                    String errorSimple = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(errorSimple)) {
                        // The data field is AES256Util-encrypted JSON text; after decoding, jiemi
                        // holds the user object as JSON.
                        String jiemi = AES256Util.AESDecode(json.getData().toString());
                        Log.i("用户信息",jiemi);
                        // The raw decrypted text is saved first and overwritten by the blanked
                        // version further down.
                        SPUtil.getSPUSer(mContext).edit().putString("UserData",jiemi).commit();
                        UserBean bean = JSON.parseObject(jiemi, UserBean.class);
                        // The JSON is read as a map so that null values can be replaced; for
                        // example {"signature":null} becomes {"signature":""} before it is stored
                        // and parsed.
                        Map<String, Object> maps = JSON.parseObject(jiemi,new TypeReference<Map<String, Object>>(){});
                        // 空值替换为空字符串
                        for (Map.Entry<String, Object>  entry : maps.entrySet()) {
                            String key = entry.getKey();
                            boolean b = entry.getValue() == null ? true : false;
                            if (b) {
                                entry.setValue("");
                            }
                            Log.d("devlog", "希望：" + key + " : " + b);
                        }
                        // The cleaned map is serialized, parsed and serialized again, and that
                        // text is what goes to preferences and into userInfo.
                        jiemi = JSON.toJSONString(maps);
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jiemi);
                        SPUtil.getSPUSer(mContext).edit().putString("UserData",jsonObject.toString()).commit();
                        userInfo = JSON.parseObject(jsonObject.toString(), UserBean.class);
                        Log.d("devlog","userBean:"+userInfo.toString());
                        if (userInfo != null) {
                            setUserInfo();
                        }
                    } else {
                        Toast.makeText(mContext, json.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                // A failed request does nothing, so the screen keeps whatever it showed before.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sex 1 shows 男 and every other value shows 女. A failed head image load shows default_icon.
     */
    private void setUserInfo() {
        Glide.with(mContext).load(userInfo.getHead_img()).error(R.mipmap.default_icon).into(ivIcon);
        tvUserName.setText(userInfo.getName());
        tvUserSex.setText(userInfo.getSex() == 1 ? "男" : "女");
        // A null signature shows as empty text rather than "null".
        tvSignature.setText(userInfo.getSignature() == null ? "" : userInfo.getSignature().toString());
    }

    /**
     * 获取本地SharedPreferences登錄的數據
     */
    public void getUSErBase() {
        // Expects "toke_id" in the UserBaseInfo preferences to hold a JSON object with user_id and
        // api_token. If the value is missing, is not a JSON object or lacks either key, the
        // JSONException is caught and only printed.
        SharedPreferences sp = getSharedPreferences("UserBaseInfo",Context.MODE_PRIVATE);
        String loginResult = sp.getString("toke_id", "");
        try {
            JSONObject jo = new JSONObject(loginResult);

            userId = jo.getString("user_id");
            token = jo.getString("api_token");
            Log.d("devlog","本地登录" + "userId" + userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends clicks on all five views to onClick. The call on llSignature replaces the listener
     * that the injector set, so those clicks go through onClick's ll_signature case.
     */
    private void setListeners() {
        ivGoback.setOnClickListener(this);
        llIcon.setOnClickListener(this);
        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llSignature.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_icon:
                showIconDialog();
                break;
            case R.id.ll_name:
                startActivity(new Intent(mContext, EditNameActivity.class));
                break;
            case R.id.ll_sex:
                startActivity(new Intent(mContext, EditGenderActivity.class));
                break;
            // Passes the signature as shown, trimmed, under the "signature" extra, then finishes
            // this screen; the name and sex cases leave it open.
            case R.id.ll_signature:
                Intent intent = new Intent(mContext, EditSignatureActivity.class);
                intent.putExtra("signature",tvSignature.getText().toString().trim());
                startActivity(intent
                );
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 设置头像
     */
    private void showIconDialog() {
        // Item 0 opens the camera after the permission check and item 1 opens the album picker;
        // both dismiss the dialog after starting their action.
        new MaterialDialog.Builder(this)
                .title("设置头像")
                .items("拍照", "从相册中选择")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        Log.i("设置头像", "点击:" + text + ",位置:" + which);
                        switch (which) {
                            case 0:
                                checkPermission();
                                dialog.dismiss();
                                break;
                            case 1:
                                getImageFromAlbum();
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * BaseUtil.cameraIsCanUse decides; false leads to the warning dialog and true starts the
     * capture.
     */
    private void checkPermission() {
        //检查相机权限是否能使用
        boolean canUse = BaseUtil.cameraIsCanUse();
        if (!canUse) {
            //没授权 弹出授权dialog
            showWarningDialog();
        } else {
            //有权限，打开相机
            getImageFromCamera();
        }
    }

    /**
     * 如果没有授权,弹出警告dialog
     */
    private void showWarningDialog() {
        // "去设置" opens the top-level system settings screen, and "退出" only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("相机授权失败")
                .setMessage("请检查是否打开相机权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    /**
     * Points the capture intent at a new file under path and starts it with request code 1. Any
     * exception is printed and no capture starts.
     */
    private void getImageFromCamera() {
        try {
            Log.i("path",path + "");
            fileName = System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            originPic = new File(path + fileName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(originPic);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The new file does not exist yet, so this normally runs and creates the cache
                // directory if it is missing.
                if (!new File(path + fileName).getAbsoluteFile().exists()) {
                    new File(path).mkdirs();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
            } else {
                Uri uri = FileProvider.getUriForFile(mContext, "com.renreria.ylg.fileprovider", originPic);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                if (!new File(path + fileName).getAbsoluteFile().exists()) {
                    new File(path).mkdirs();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Lets the camera app open the content Uri; without a grant it could not access
                // it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从相册中获取图片
     */
    private void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // f only feeds the size log below; fileName is set only by getImageFromCamera.
        File f = new File(path + fileName);
        File file = null;
        //相机返回的图片
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Size in KB by integer division; for example, 2,500,000 bytes logs 2441.
            long length = f.length() / 1024;
            Log.e("照片字节大小", length + "");
            try {
                // The photo is read back from originPic, rotated by the degree ImageUtils reports,
                // and saved as a resized copy by saveBitmapToFile2 with 300 and 300 before upload.
                // OutOfMemoryError is caught so that a large photo does not end the app.
                Bitmap bitmap = BitmapFactory.decodeFile(originPic.getAbsolutePath());
                int bitmapDegree = ImageUtils.readPictureDegree(originPic.getAbsolutePath());
                Log.i("图片角度", bitmapDegree + "");
                Bitmap rotatedBitmap = ImageUtils.rotaingImageView(bitmapDegree, bitmap);
                file = BitmapUtils.saveBitmapToFile2(mContext, rotatedBitmap, 300, 300);
                upDateUserIcon(file);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //相册返回的图片
        if (requestCode == PICTURE && resultCode == RESULT_OK && data != null) {
            // The stream is opened in try-with-resources, so it is closed when this block ends,
            // including on an exception.
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // The rotation is read from the picked file itself (0 when the picker gives no file
                // path) and applied to the bitmap already decoded from the stream.
                String pickedPath = BitmapUtils.handleImageOnKitKat(data, mContext);
                int degree = pickedPath == null ? 0 : ImageUtils.readPictureDegree(pickedPath);
                Log.i("图片角度", degree + "");
                Bitmap rotatedBitmap = ImageUtils.rotaingImageView(degree, bitmap);
                file = BitmapUtils.saveBitmapToFile2(mContext, rotatedBitmap, 300, 300);
                upDateUserIcon(file);
            } catch (NullPointerException e) {
                e.printStackTrace();
                showWriteReadPermissionDialog();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果没有权限就弹框
     */
    private void showWriteReadPermissionDialog() {
        // Same layout as the camera warning: "去设置" opens system settings and "退出" closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("没有授权")
                .setMessage("请检查是否打开存储权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 上传图片
     */
    private void upDateUserIcon(File file) {
        // Uploads the file as a form POST with user_id and api_token from SPUtil.getBase. On a
        // "200" status getUserInfo runs again so the new avatar appears, and in both outcomes the
        // server's msg is shown as a toast. A failed request does nothing.
        Log.d("devlog","id2:" + SPUtil.getBase(mContext).getUser_id());
        try {
            // Built directly with NoHttp rather than through NoHttpUtil.encryptPostRequest2, so
            // the fields below go out as form parameters with a file part.
            final Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/account/updateHeadImg", RequestMethod.POST);
            // 添加普通参数。
            request.add("user_id", SPUtil.getBase(mContext).getUser_id());
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            // 添加一个文件。
            request.add("head_img", new FileBinary(file));

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("上传头像",response.get().toString());
                        JsonBeanSimple json = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                        String errorSimple = BaseJsonUtil.getErrorSimple(response);
                        if ("200".equals(errorSimple)) {
                            Log.i("上传头像2",json.toString());
                            getUserInfo();
                            Toast.makeText(mContext, json.getMsg(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(mContext, json.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body; clicks on ll_signature are handled in onClick, because setListeners
     * replaces the listener that would call this method.
     */
    @OnClick(R.id.ll_signature)
    public void onViewClicked() {

    }
}
