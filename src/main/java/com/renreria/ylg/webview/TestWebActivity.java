package com.renreria.ylg.webview;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.nwbean.LastBean;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.BitmapUtils;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.WebAgreementUtil;
import com.renreria.ylg.working.WorkBean;
import com.renreria.ylg.working.approve.ChooseApproveActivity;
import com.renreria.ylg.working.approve.ChooseBorrowActivity;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks itself for the back arrow, the test image and the dismiss button.
 */
public class TestWebActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TestWebActivity activity;
    private ProgressBar progress_bar;
    private String chooseCount;
    private String work_id;
    /**
     * Read from the "work_type" extra; it decides the chooseCount passed to nested pages opened
     * from openWebPage.
     */
    private String work_type;
    private String link_title;
    private ImageView iv_more;
    /**
     * JavaScript callback name set by the openUserDept and selectPage callbacks. Results for
     * request codes 1000, 1002, 1003 and 1004 are sent to it, so it holds whichever callback name
     * the page sent most recently.
     */
    String functionName;
    /**
     * Set by the toFunctionName callback. When it equals "writeOffMoneyData", both the back arrow
     * and the hardware back key call that page function instead of closing the screen.
     */
    private String toFunctionName;
    private String jsJsonString;
    /**
     * Request code for picking from the album, kept apart from code 1, which the camera uses.
     */
    private static final int PICTURE = 233;
    /**
     * Accepts a bare identifier or a dotted path such as "app.onResult". "foo('x')" or "a;b" fail,
     * so no parentheses, quotes or spaces can reach a javascript: URL through a name.
     */
    private static final Pattern JS_FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");


    /**
     * The injected views below are filled by ButterKnife.inject in onCreate and are null before
     * that call.
     */
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.coin_list)
    ImageView coinList;
    @InjectView(R.id.rl_text)
    RelativeLayout rlText;
    @InjectView(R.id.bt_dismiss)
    Button btDismiss;
    @InjectView(R.id.wv_test)
    WebView webview;
    @InjectView(R.id.iv_test)
    ImageView ivTest;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private File imageFile;
    private LastBean lastBean;
    private ChooseSubmitBean choose_deapartment_bean;
    /**
     * Target file of the latest camera capture. onActivityResult for code 1 reads it only if the
     * file exists.
     */
    private File originPic;
    private String fileName;
    /**
     * External cache folder resolved when the object is built, so App.app must already be set up.
     * Camera file names are appended directly to this string.
     */
    private String path = App.app.getExternalCacheDir().getAbsolutePath();
    /**
     * True when the rotated picture's width and height are swapped compared with the decoded
     * bitmap; it selects the scaling formula.
     */
    private boolean need_turn;
    WorkBean.DataBean.ItemsBean itemsBean;
    /**
     * JavaScript function name from the imgUpload callback; the finished base64 picture is passed
     * to it.
     */
    private String xyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_web);
        // Must run before tvTitle or any other injected view is used, including inside initView.
        ButterKnife.inject(this);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        chooseCount = getIntent().getStringExtra("chooseCount");
        work_id = getIntent().getStringExtra("work_id");
        work_type = getIntent().getStringExtra("work_type");
        // Appending "" turns a missing extra into the text "null" instead of a null reference.
        typeId = getIntent().getStringExtra("typeId") + "";
        if (getIntent().getSerializableExtra("item") != null) {
            itemsBean = (WorkBean.DataBean.ItemsBean) getIntent().getSerializableExtra("item");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("MORE"))) {
            iv_more.setVisibility(View.VISIBLE);
        }
        link_title = getIntent().getStringExtra("link_title");
        // A fixed link_title also stops onReceivedTitle from replacing the header later.
        if (link_title != null) {
            tvTitle.setText(link_title);
        }

        LogUtils.e(typeId + "");
        // mContext and activity must be set before initView, because URL callbacks, dialogs and
        // permission requests use them.
        mContext = this;
        activity = this;
        initView();

    }

    /**
     * Configures the WebView, installs both clients and loads the "url" extra, then wires the
     * remaining click listeners.
     */
    private void initView() {
        btDismiss.setOnClickListener(this);
        WebSettings settings = webview.getSettings();
        // JavaScript must be on, because the page and the app talk through javascript: URLs and
        // custom navigations.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);

        String url = getIntent().getStringExtra("url");
        String string = getIntent().getStringExtra("show_add");
        url = getIntent().getStringExtra("url");
        LogUtils.loge("url", url);

        // The clients are installed before loadUrl so the first navigation and its progress
        // already go through them.
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new myWebViewClient());
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.loadUrl(url);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_bar.setOnClickListener(this);
        ivTest.setOnClickListener(this);
        ivGoback.setOnClickListener(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //老板组织图模拟人员列表
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"type\":\"1\",");
        builder.append("\"data\":");
        builder.append("[");
        builder.append("{");
        builder.append("\"user_id\":\"3\",");
        builder.append("\"name\":\"Tm-%E5%BC%A0%E4%B8%89\",");
        builder.append("\"user_name\":\"Tm-%E5%BC%A0%E4%B8%89\",");
        builder.append("\"framework_name\":\"%E6%8A%80%E6%9C%AF%E9%83%A8%E7%BB%8F%E7%90%86\",");
        builder.append("\"images\":\"http://devapi.clinic-app.example//storage/thumbs/120x120/images/XweOn4kFPwVHbVf5qXSeXGDZAeegjdxXUbM4t5p6.jpeg\",");
        builder.append("\"head_img\":\"http://devapi.clinic-app.example//storage/thumbs/120x120/images/XweOn4kFPwVHbVf5qXSeXGDZAeegjdxXUbM4t5p6.jpeg\",");
        builder.append("\"ascii\":\"T\"");
        builder.append("}");
        builder.append("]");
        builder.append("}");

        jsJsonString = builder.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                // When the page has registered writeOffMoneyData, the arrow hands control to the
                // page with an empty argument instead of finishing.
                if (toFunctionName != null && toFunctionName.equals("writeOffMoneyData")) {
                    webview.loadUrl("javascript:writeOffMoneyData('')");
                } else {

                    finish();
                }
                break;
            case R.id.iv_test:
                // Asks the page to run its alertText() function.
                webview.loadUrl("javascript:alertText()");
                break;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Confirms every alert at once and returns true, so no native dialog appears and the
         * page's alert() returns without waiting.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden and
            // updates its position.
            if (newProgress == 100) {
                if (progress_bar != null)
                    progress_bar.setVisibility(View.GONE);
            } else {
                if (progress_bar != null && progress_bar.getVisibility() == View.GONE)
                    progress_bar.setVisibility(View.VISIBLE);
                progress_bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.loge("title", title);
            // Titles containing "secapp/dist" are ignored, and so is any title when a link_title
            // extra fixed the header.
            if (title.contains("secapp/dist")) {
                return;
            } else if (link_title != null) {
                return;
            } else {
                tvTitle.setText(title);
            }
        }
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                boolean intercepted = interceptUrl(url);
                if (state == 1) {

                }
                if (!intercepted && (url.startsWith("http://") || url.startsWith("https://"))
                        && !url.contains("xycallback://") && !url.contains("view.officeapps")) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the whole WebView after a load error; no code in this class makes it visible
            // again.
            webview.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        /**
         * Defers to the default, which forwards the request's URL to the String overload above, so
         * newer platforms reach interceptUrl as well.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private boolean interceptUrl(String url) {
        LogUtils.loge("url::::", url);
        Intent intent = new Intent();
        // Adds the signed-in user_id and api_token to the parsed map, serializes the whole map
        // with fastjson and opens it as the data query of the page named by the "url" parameter.
        if (url.contains("xycallback://lookDepartBut")) {//查看部门成员
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            String ss = map.get("id");
            String url_s = map.get("url");
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("api_token", SPUtil.getBase(mContext).getApi_token());
            String jsonString = JSON.toJSONString(map);
            Log.d("webdebug", "mapToString:" + jsonString);
            intent.setClass(this, BriefingWebviewActivity.class);
            intent.putExtra("url", "https://www.clinic-app.example/" + url_s+"?data="+jsonString);
            startActivity(intent);
            return true;
        } else if (url.contains("xycallback://openWebPage")) {
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            String ss = map.get("data");
            try {
                JSONObject jsonObject = new JSONObject(ss);

                if (!(jsonObject.optString("link_type").equals(""))) {
                    String sss = jsonObject.getString("url");
                    String link_title = jsonObject.getString("link_title");
                    intent.setClass(this, AnnexWebActivity.class);
                    intent.putExtra("link_title", link_title);
                    intent.putExtra("url", sss);
                    startActivityForResult(intent, 1000);
                } else {
                    String url_data = jsonObject.getString("url_data");
                    String url1 = jsonObject.getString("url");
                    intent.setClass(this, TestWebActivity.class);
                    String s1 = "https://www.clinic-app.example/secapp/dist/" + url1 + "?data=" + Uri.encode(url_data);
                    JSONObject jsonObject1 = new JSONObject(url_data);
                    // page_type values 9, 2 and 1 each choose a fixed title extra; any other value
                    // leaves the title unset. onDestroy of the new instance reads this extra.
                    if (jsonObject1.opt("page_type") != null) {
                        String page = jsonObject1.getString("page_type");
                        if (page.equals("9")) {
                            intent.putExtra("title", "编辑审批人");
                        } else if (page.equals("2")) {
                            intent.putExtra("title", "评论");
                        } else if (page.equals("1")) {
                            intent.putExtra("title", "日志点评");
                        }
                    }
                    intent.putExtra("url", s1);
                    // chooseCount is "1" when work_type is "1" or absent, and "0" for any other
                    // value.
                    if (work_type != null) {
                        if (work_type.equals("1")) {
                            intent.putExtra("chooseCount", "1");
                        } else {
                            intent.putExtra("chooseCount", "0");
                        }
                    } else {
                        intent.putExtra("chooseCount", "1");
                    }
                    startActivityForResult(intent, 1000);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.e(ss);
            // Returns true only when the raw data value is the text "0"; a JSON object never
            // matches, so openWebPage normally returns false. A missing data value falls through
            // to the discovery check.
            state = 1;
            if (ss != null) {
                return ss.equals("0");
            }

        } else if (url.contains("xycallback://selectUserDept")) {
            // nothing to do for this callback
        } else if (url.contains("xycallback://openDetailPage")) {//跳转页面
            // Parses data with fastjson, uses its url_data as the path and sends the whole data
            // string URI-encoded as the query. No result is expected.
            String webData = WebAgreementUtil.getWebData(url).get("data");
            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSONObject.parseObject(webData);
            String url_data = data.getString("url_data");
            intent.setClass(this, TestWebActivity.class);
            intent.putExtra("url", "https://www.clinic-app.example/" + url_data + "?data=" + Uri.encode(webData));
            startActivity(intent);
        } else if (url.contains("xycallback://openUserDept")) {//跳转到选择人页面
            String webData = WebAgreementUtil.getWebData(url).get("data");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(webData);
                functionName = jsonObject.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            intent.setClass(mContext, ChoosePersonActivity.class);
            try {
                if (jsonObject.getString("type").equals("1")) {
                    intent.putExtra("data", jsonObject.toString());
                    intent.putExtra("type", "1");
                    intent.putExtra("title", "选择审批人");
                } else if (jsonObject.getString("type").equals("2")) {
                    intent.putExtra("type", "2");
                    intent.putExtra("data", jsonObject.toString());
                    intent.putExtra("title", "选择抄送范围");
                } else if (jsonObject.getString("type").equals("4")) {
                    intent.putExtra("type", "4");
                    intent.putExtra("data", jsonObject.toString());
                    intent.putExtra("title", "选择点评人");
                } else if (jsonObject.getString("type").equals("3")) {
                    intent.putExtra("type", "3");
                    intent.putExtra("data", jsonObject.toString());
                    intent.putExtra("title", "添加@人");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 1002);
        } else if (url.contains("xycallback://imgUpload")) {//选择图片 并上传
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            xyName = map.get("name");
            showIconDialog();
        } else if (url.contains("xycallback://sendStatus")) {//刷新发现列表
            // Stores type as "refreshType". A status of "200" sets "hasNew" and closes this
            // screen; an empty status makes the page reload through reloadPage(''). In every case
            // "reloadPage" is set to "1", so the TestWebActivity that resumes next calls
            // reloadPage() once and resets the flag to "0".
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            String type = map.get("type");
            SPUtil.putString(mContext, "refreshType", type);
            if (map.get("status").equals("200")) {
                SPUtil.putString(mContext, "hasNew", "true");
                finish();
            } else if (map.get("status").equals("")) {
                String reloadData = "";
                String reloadFunc = "reloadPage";//刷新后回调的js方法名
                webview.loadUrl("javascript:" + reloadFunc + "('" + reloadData + "')");
            }
            SPUtil.putString(mContext, "reloadPage", "1");
        } else if (url.contains("xycallback://backTypePage")) {
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            // Only type "1" closes the screen; other values are ignored.
            if (map.get("type").equals("1")) {
                finish();
            }
        } else if (url.contains("xycallback://selectPage")) {
            // name becomes functionName for the later result. Type 1 opens the approval chooser
            // (code 1003), type 2 opens the borrow chooser (code 1004), and any other type
            // launches nothing. A missing proposer_user_id throws at getString, which skips every
            // launch after functionName is already set.
            String data = WebAgreementUtil.getWebData(url).get("data");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                functionName = jsonObject.getString("name");
                String type = jsonObject.getString("type");
                intent.putExtra("proposer_user_id", jsonObject.getString("proposer_user_id"));
                intent.putExtra("relation_data", jsonObject.toString());
                if (!(jsonObject.optString("work_type").equals(""))) {
                    intent.putExtra("work_type", jsonObject.getString("work_type"));
                }
                if (!(jsonObject.optString("work_id").equals(""))) {
                    intent.putExtra("work_id", jsonObject.getString("work_id"));
                }
                if (type.equals("1")) {
                    intent.setClass(mContext, ChooseApproveActivity.class);
                    startActivityForResult(intent, 1003);
                } else {
                    if (type.equals("2")) {
                        intent.setClass(mContext, ChooseBorrowActivity.class);
                        // opt returns null when the key is absent, in which case the total is sent
                        // as "0".
                        if (jsonObject.opt("check_total_money") != null) {
                            intent.putExtra("total_money", "" + jsonObject.getString("check_total_money"));
                            startActivityForResult(intent, 1004);
                        } else {
                            intent.putExtra("total_money", "0");
                            startActivityForResult(intent, 1004);
                        }

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (url.contains("xycallback://functionName")) {
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            String s = map.get("name");
            // Only the name "reloadPage" triggers a call; the page function receives an empty
            // string.
            if (s.equals("reloadPage")) {
                String reloadData = "";
                String reloadFunc = s;//刷新后回调的js方法名
                webview.loadUrl("javascript:" + reloadFunc + "('" + reloadData + "')");
            }
        } else if (url.contains("xycallback://toFunctionName")) {
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            toFunctionName = map.get("name");
        } else if (url.contains("xycallback://replaceUserId")) {
            Map<String, String> map = WebAgreementUtil.getWebData(url);
            // "true" means the session moved to another device. The app opens login, logs out
            // through BaseUtil, exits all screens and closes this one.
            if (map.get("type").equals("true")) {
                startActivity(new Intent(mContext, LoginActivity.class));
                BaseUtil.LogOut(mContext);
                App.exitApp();
                finish();
                Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
            }
        }

        // 发现页面
        if (url.contains("toDiscoveryModules?url=")) {
            HashMap<String, String> parmas = null;
            parmas = WebAgreementUtil.getWebData(url);
            String id = parmas.get("id");
            String type = parmas.get("type");
            String is_send = parmas.get("is_send");
            String commetId = parmas.get("commetId");
            String parmasUrl = parmas.get("url");


            Log.d("webdebug", commetId + "commetId" + type + "//" + id + "//" + parmasUrl + is_send);
            JSONObject jsonObject=new JSONObject();
            try {
                if (SPUtil.getBase(mContext) != null) {
                    jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id() != null ? SPUtil.getBase(mContext).getUser_id() : "");
                    jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token() != null ? SPUtil.getBase(mContext).getApi_token() : "");
                    jsonObject.put("work_id", id);
                    jsonObject.put("type", type);

                    jsonObject.put("commetId", commetId);
                    jsonObject.put("client", "3");

                }


            } catch (JSONException e) {

                e.printStackTrace();
            }
             parmasUrl = "https://www.clinic-app.example/app/dist/" + parmasUrl + "?data=" + jsonObject.toString();
            Log.e("webdebug",jsonObject.toString()+"getUrl:"+parmasUrl);
            intent = new Intent(mContext, MoreWebViewActivity.class);
            intent.putExtra("url", parmasUrl);
            startActivityForResult(intent, 2018);
            return true;
        }
        // Office viewer URLs are loaded into this WebView directly; shouldOverrideUrlLoading still
        // returns true for them, so they are not loaded twice.
        if (url.contains("view.officeapps")) {
            webview.loadUrl(url);
        }

        return false;
    }

    /**
     * 从相册获得
     */
    private void getImageFromAlbum() {
        // The picked image comes back under PICTURE and is handled only with RESULT_OK and
        // non-null data.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");//相片类型
        startActivityForResult(i, PICTURE);
    }

    private void showIconDialog() {
        new MaterialDialog.Builder(this)
                .title("上传图片")
                .items("拍照", "从相册中选择")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        Log.i("设置头像", "点击:" + text + ",位置:" + which);
                        // Position 0 goes through the permission check to the camera; position 1
                        // opens the album. The dialog is closed in both cases.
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

    private void checkPermission() {
        // The camera starts only when CAMERA and READ_EXTERNAL_STORAGE are both granted and
        // BaseUtil.cameraIsCanUse() agrees; otherwise the explanation dialog is shown.
        if (!AndPermission.hasPermission(mContext, Manifest.permission.CAMERA) || !AndPermission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermission();
        } else {
            if (BaseUtil.cameraIsCanUse()) {
                getImageFromCamera();
            } else {
                requestPermission();
            }
        }
    }

    private void requestPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("需要获取相机存储权限用以上传签到图片");
        // Permissions are requested only if the user confirms; closing the dialog in any other way
        // requests nothing.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AndPermission.with(activity)
                        .requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .send();
            }
        });
        builder.show();
    }

    private void getImageFromCamera() {
        try {
            Log.i("path", path);
            // A name built from the current milliseconds keeps each capture from overwriting an
            // earlier one, so a cancelled capture leaves no file for onActivityResult to find.
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            originPic = new File(path + fileName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(originPic));
                if (!((new File(path + fileName)).getAbsoluteFile().exists())) {
                    new File(path).mkdirs();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.renreria.ylg.fileprovider", originPic));
                if (!((new File(path + fileName)).getAbsoluteFile().exists())) {
                    new File(path).mkdirs();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int state = 0;
    String typeId = "0";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: resultCode is not checked; the existence of originPic decides whether
        // anything is sent.
        if (requestCode == 1) {
            try {
                if (originPic != null) {
                    if (originPic.exists()) {
                        Bitmap sourceBm = BitmapFactory.decodeFile(originPic.getAbsolutePath());
                        String path = originPic.getAbsolutePath();
                        int degree = ImageUtils.readPictureDegree(path);
                        // 90 or 270 degrees swaps the sides. Because width and height below come
                        // from the unrotated bitmap, a 4000x3000 shot at 0 degrees becomes
                        // 1024x768 (3000*1024/4000). The same shot at 90 degrees becomes 768x1024,
                        // matching the rotated target.
                        if (degree % 180 != 0) {
                            need_turn = true;
                        } else {
                            need_turn = false;
                        }
                        Log.i("图片角度", "" + degree);
                        Bitmap target = ImageUtils.rotaingImageView(degree, sourceBm);
                        int width = sourceBm.getWidth();
                        int height = sourceBm.getHeight();
                        if (!need_turn) {
                            int maxEdge = 1024;
                            // Multiplying before dividing keeps integer precision; the result is
                            // saved at quality 60.
                            int newHeight = (height * maxEdge) / width;
                            int newWidth = maxEdge;
                            imageFile = BitmapUtils.compressAndCache(mContext, target, newWidth, newHeight, 60);
                        } else {
                            Log.i("签到详情-图片压缩", "压缩翻转");
                            int maxEdge = 1024;
                            int newHeight = maxEdge;
                            int newWidth = maxEdge * height / width;
                            imageFile = BitmapUtils.compressAndCache(mContext, target, newWidth, newHeight, 60);
                        }
                        LogUtils.e(imageFile.getPath());
                        String base64 = imageToBase64(imageFile.getPath());

                        callJsFunction(xyName, base64);
                        LogUtils.loge("照片","javascript:" + xyName + "('" + base64 + "')");
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == PICTURE && resultCode == RESULT_OK && null != data) {
            // try-with-resources closes the picked image's stream even when decoding or encoding
            // fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap original = BitmapFactory.decodeStream(in);
                // 先缓存一份原图，用于读取旋转角度
                File cachedFile = BitmapUtils.compressAndCache(mContext, original, original.getWidth(), original.getHeight(), 100);
                String path = cachedFile.getAbsolutePath();
                int degree = ImageUtils.readPictureDegree(path);
                // Unlike the camera branch, any non-zero angle, including 180, takes the
                // swapped-size formula.
                if (degree != 0) {
                    need_turn = true;
                } else {
                    need_turn = false;
                }
                Log.i("图片角度", "" + degree);
                Bitmap target = ImageUtils.rotaingImageView(degree, original);
                int width = original.getWidth();
                int height = original.getHeight();
                if (!need_turn) {
                    int maxEdge = 1024;
                    int newHeight = (height * maxEdge) / width;
                    int newWidth = maxEdge;
                    imageFile = BitmapUtils.compressAndCache(mContext, target, newWidth, newHeight, 60);
                } else {
                    Log.i("签到详情-图片压缩", "压缩翻转");
                    int maxEdge = 1024;
                    int newHeight = maxEdge;
                    int newWidth = maxEdge * height / width;
                    imageFile = BitmapUtils.compressAndCache(mContext, target, newWidth, newHeight, 60);
                }
                LogUtils.e(imageFile.getPath());
                String base64 = imageToBase64(imageFile.getPath());

                callJsFunction(xyName, base64);
                LogUtils.loge("照片","javascript:" + xyName + "('" + base64 + "')");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 1000&&resultCode == 1000) {
            if (data != null) {
                callJsFunction(functionName, data.getStringExtra("jsjsonString"));
            }
        } else if (requestCode == 1002) {
            if (data != null) {

                LogUtils.loge("jsjsonString", data.getStringExtra("jsjsonString"));
                LogUtils.loge("javascript", "javascript:" + functionName + "('" + data.getStringExtra("jsjsonString") + "')");
                callJsFunction(functionName, data.getStringExtra("jsjsonString"));
            }
        } else if (requestCode == 1003) {
            if (data != null) {
                callJsFunction(functionName, data.getStringExtra("jsjsonString"));
            }
        } else if (requestCode == 1004) {
            if (data != null) {
                callJsFunction(functionName, data.getStringExtra("jsjsonString"));
            }
        }


    }


    /**
     * The name must pass JS_FUNCTION_NAME, or the call is logged and dropped; null is dropped the
     * same way. The argument is escaped by WebAgreementUtil.escapeJs and placed in single quotes.
     * For example, name "setImg" gives javascript:setImg('<escaped arg>').
     */
    private void callJsFunction(String name, String arg) {
        if (name == null || !JS_FUNCTION_NAME.matcher(name).matches()) {
            LogUtils.e("invalid js function name: " + name);
            return;
        }
        webview.loadUrl("javascript:" + name + "('" + WebAgreementUtil.escapeJs(arg) + "')");
    }

    /**
     * Returns null for an empty path or on an IOException. Base64.DEFAULT wraps lines, and trim
     * removes the trailing line break.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT).trim();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
        // A screen opened with a specific title extra asks the page to save its data with
        // saveLogData('') before the cache is cleared.
        if (getIntent().getStringExtra("title") != null) {
            if (getIntent().getStringExtra("title").equals("日志")) {
                webview.loadUrl("javascript:saveLogData('')");
            }
        }
        // true also deletes the WebView's disk cache, not just the in-memory one.
        webview.clearCache(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With writeOffMoneyData registered, back goes to the page and is consumed. With no
        // toFunctionName, the screen finishes. Any other registered name leaves back to the
        // default handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (toFunctionName != null) {
                if (toFunctionName.equals("writeOffMoneyData")) {
                    webview.loadUrl("javascript:writeOffMoneyData('')");
                    return true;
                }
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }




    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        // Consumes the flag set by the sendStatus callback: it calls reloadPage() once, then
        // writes "0" so later resumes do nothing.
        if (SPUtil.getString(mContext, "reloadPage") != null) {
            if (SPUtil.getString(mContext, "reloadPage").equals("1")) {
                LogUtils.e("onResume+reloadPage");
                webview.loadUrl("javascript:reloadPage()");
                SPUtil.putString(mContext, "reloadPage", "0");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only for configuration changes the manifest declares as handled by the activity;
        // here it just logs.
        super.onConfigurationChanged(newConfig);
        LogUtils.e("onConfigurationChanged");
    }

}
