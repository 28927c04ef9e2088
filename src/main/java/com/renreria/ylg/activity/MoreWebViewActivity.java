package com.renreria.ylg.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.DataToJS;
import com.renreria.ylg.bean.nwbean.LastBean;
import com.renreria.ylg.bean.nwbean.MessageEvent;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.service.LocationService;
import com.renreria.ylg.util.AndroidBug54971Workaround;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.BitmapUtils;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.WebAgreementUtil;
import com.renreria.ylg.view.UiUtils;
import com.renreria.ylg.webview.WebViewActivity;
import com.renreria.ylg.webview.WebViewDiscoveryActivity;
import com.renreria.ylg.webview.Webview2Activity;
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
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the geocode callbacks only so it can register with GeocodeSearch in initLocation;
 * both callbacks are empty, so geocoding results are dropped. As the click listener it serves the
 * back arrow, the copy-range button, the reviewer button and the send button wired in
 * setListeners.
 */
public class MoreWebViewActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    /**
     * The views below are bound by ButterKnife.inject in onCreate; any use before that call sees
     * null.
     */
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Copy-range button; its text shows the current scope title, set from lastBean or from the
     * copy-range picker.
     */
    @InjectView(R.id.present_more)
    TextView presentMore;
    /**
     * Reviewer button; its text shows the reviewer from lastBean or the one picked under request
     * 1002.
     */
    @InjectView(R.id.approver)
    TextView approver;
    /**
     * Send button. Its visibility is changed by intent extras, logType, code and several callback
     * URLs, and switchSendButton can enable or disable it.
     */
    @InjectView(R.id.work_send)
    View workSend;
    /**
     * Set to true after every non-null location callback, whether the fix succeeded or failed.
     */
    private boolean location_success;
    /**
     * Country, province, city, district, street and number of the latest fix joined without
     * separators; a null part appears as the text null because of string concatenation.
     * setJSLocationData sends it to the page.
     */
    private String address1;
    /**
     * The last URL passed to interceptUrl, including null. The reviewer result handler checks it
     * for sendLogGlobal to choose between calling the page and only updating the button label.
     */
    private String url2;
    /**
     * work_ofid, replies_id and appType are filled by moreIcon for the approver change and read by
     * changeApprove. A non-empty work_ofid is what makes a reviewer result send that change
     * request.
     */
    String work_ofid;
    String replies_id;
    String appType;

    /**
     * Name of the page function that receives the next native result: location, image, reviewer,
     * office or original approval. It is a single slot, so a later callback URL that carries a
     * name replaces an earlier one whose result has not arrived yet.
     */
    private String ApprovalFunName;
    /**
     * Last used copy scope and reviewer, loaded asynchronously by getLastData. It stays null until
     * that reply arrives; until then the send button and atPerson skip it.
     */
    private LastBean lastBean;
    String commetId;

    /**
     * Current user id, read once in onCreate. showMore compares it with the item's created_by to
     * decide which actions to offer.
     */
    String user_id = "";
    /**
     * Cleared each time an image is delivered to the page.
     */
    String uploadType = "";
    /**
     * Item index from an image callback URL. It is passed as the second argument next to the
     * Base64 image so the page knows which slot to fill.
     */
    String indexForImag = "";

    /**
     * Evaluated when the activity object is constructed, so App.app must already exist. The camera
     * file name is appended to this path directly.
     */
    private String path = App.app.getExternalCacheDir().getAbsolutePath();

    private ExecutorService mExecutorService;
    /**
     * Request codes for the camera and the gallery. onActivityResult recognises them by request
     * code alone and ignores the result code.
     */
    private static final int REQUEST_CAMERA = 10000;
    private static final int REQUEST_CHOOSE_FROM_ALBUM = 10001;
    public static final String NOT_FOUND_PAGE = "file:///android_asset/not_found.html";

    /**
     * File the camera app writes into. setPhoto reads it back and sends nothing if the file was
     * never created.
     */
    private File originPic;

    private String titleHead;
    private File imageFile;
    private String fileName;
    private MoreWebViewActivity activity;
    /**
     * Set by onReceivedError. From then on the back key finishes the screen instead of walking the
     * WebView history.
     */
    boolean isErrorLastTime = false;
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private GeocodeSearch geocoderSearch;
    private LocationService locationService;
    /**
     * Page function registered by the toFunctionName callback; the send button calls it with the
     * scope JSON.
     */
    private String jsFunctionName;
    /**
     * workId and type come from toDiscoveryModules or from moreIcon type 4. atPerson sends them as
     * office_id and type.
     */
    private String workId;
    private String type;
    /**
     * Picker result for the copy range (request_code) or for the @ range (1004). The send button
     * reads its message, colleague list and department lists.
     */
    ChooseSubmitBean chooseSubmitBean;
    /**
     * Reviewer picked under request 1002. It supplies cetName and cet in the send JSON and the
     * reviewer sent to the page.
     */
    private ChooseSubmitSheBean shenpi;
    private String address;
    /**
     * Range picked for the @ action of moreIcon type 4 (request 1007). atPerson prefers it over
     * lastBean.
     */
    private ChooseSubmitBean choose_deapartment_bean;
    private String loadLastData;
    /**
     * URL from the latest onPageStarted. shouldOverrideUrlLoading reloads in place when a
     * navigation targets this same URL.
     */
    private String startUrl;
    private String logType;
    Context mContext;
    /**
     * Request code for the copy-range picker, whose useful result code is 1000.
     */
    public static final int request_code = 1001;
    DataToJS dataToJS=new DataToJS();
    PopupWindow mPopupWindow;
    /**
     * title, userId, scopeName, colleagues and frameworks are the parts of the send JSON. They
     * keep their values between taps of the send button and are cleared only after a sendStatus
     * callback with status 200.
     */
    String title="";
    String userId="";
    String scopeName="";
    String colleagues="";
    String frameworks="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_web_view);
        AndroidBug54971Workaround.assistActivity(findViewById(R.id.parent), this);
        ButterKnife.inject(this);
        presentMore.setVisibility(View.GONE);
        approver.setVisibility(View.GONE);
        // mContext and activity both point to this instance; the dialogs, requests and permission
        // calls use them.
        mContext = this;
        activity = this;
        user_id = SPUtil.getUserId(mContext);
        // Send starts invisible, so it still takes up its layout space. The extras and callback
        // URLs below decide whether it appears.
        workSend.setVisibility(View.INVISIBLE);

        String url = getIntent().getStringExtra("url");
        titleHead = getIntent().getStringExtra("webview_title");
        String present = getIntent().getStringExtra("present");
        String hide = getIntent().getStringExtra("HIDE");
        String share = getIntent().getStringExtra("share");
        // logType and code must be read before interceptUrl runs on the initial URL, because its
        // visibility rules depend on them.
        logType = getIntent().getStringExtra("logType");
        loadLastData = getIntent().getStringExtra("lastData");
        // The default of -1 matches none of the code cases in interceptUrl, so the buttons keep
        // their current state.
        code = getIntent().getIntExtra("code",-1);
        if (!TextUtils.isEmpty(present)){
            presentMore.setVisibility(View.GONE);
            approver.setVisibility(View.GONE);
        }

        // Any non-empty HIDE extra shows the send button.
        if (!TextUtils.isEmpty(hide)){
            workSend.setVisibility(View.VISIBLE);
        }
        // The starting URL goes through the same interception as in-page navigation. If it is a
        // callback URL, the native action runs and nothing is loaded.
        if (!interceptUrl(url)){
            webview.loadUrl(url);
            Log.d("devlog","页面 url:" + url);
        }
        tvWebviewTitle.setText(titleHead);
        // From here on, navigations inside the page reach interceptUrl through myWebViewClient.
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new myWebViewClient());
        setListeners();
        initWebSettings();

        // A lastData extra shows all three buttons and fetches the last used scope and reviewer
        // with type 1, so the send JSON can be prefilled.
        if (loadLastData!=null){
            workSend.setVisibility(View.VISIBLE);
            presentMore.setVisibility(View.VISIBLE);
            approver.setVisibility(View.VISIBLE);
            final int dataType = 1;
            getLastData(dataType);
        }
        // This block runs after the lastData block, so a share extra keeps the reviewer button
        // hidden even when lastData is also present.
        if (share!=null){
            workSend.setVisibility(View.VISIBLE);
            presentMore.setVisibility(View.VISIBLE);
            approver.setVisibility(View.GONE);
        }
    }



    private void setListeners() {
        ivGoback.setOnClickListener(this);
        presentMore.setOnClickListener(this);
        approver.setOnClickListener(this);
        workSend.setOnClickListener(this);
    }

    /**
     * JavaScript must be enabled for every javascript: callback this activity sends. DOM storage
     * lets the H5 pages keep local state.
     */
    private void initWebSettings() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        // 页面自适应大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.present_more://选择抄送范围
                // The picker answers with result code 1000. onActivityResult then stores the bean
                // and shows its message on this button.
                Intent intent1 = new Intent(this, ChooseCCRangeActivity.class);
                startActivityForResult(intent1, request_code);
                break;
            case R.id.approver://选择协同参与人
                // Request 1002 with a choose_count of 10001. A pick comes back as result code 1004
                // and is stored in shenpi.
                Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
                intent2.putExtra("choose_submit_bean", 1002);
                intent2.putExtra("title", getString(R.string.choose_reviewer));
                intent2.putExtra("choose_count", 10001);
                startActivityForResult(intent2, 1002);
                break;
            case R.id.work_send:
                // The JSON is built in three stages: a prefill from lastBean, an override from
                // picker results, and a final rebuild from the shared fields. The final stage
                // always assigns comString, so the strings built in the first two are replaced;
                // what matters is which fields each stage sets.
                hideKeyboard();
                String comString;

                if (lastBean != null) {
                    // Prefill: the last record's scope title and, when present, its reviewer name
                    // and id become scopeName, title and userId.
                    scopeName = lastBean.getData().getCope().getTitle();
                    if (lastBean.getData().getReply() != null) {
                        title = lastBean.getData().getReply().getReply_name();
                        userId = lastBean.getData().getReply().getReply_id() + "";
                    }
                    // A null list means nothing of that kind was used last time, and the matching
                    // field stays empty.
                    boolean colleageCheck = lastBean.getData().getCope().getColleague_id() == null ? true : false;
                    boolean departCheck = lastBean.getData().getCope().getDepartment_id() == null ? true : false;
                    String[] departid = new String[0];
                    colleagues = "";
                    if (colleageCheck) {
                        colleagues = "";
                    } else {
                        // Each id is wrapped in quotes and followed by a comma, then the trailing
                        // comma is cut. For ids 7 and 9 this gives "7","9", which the final stage
                        // wraps in brackets.
                        for (int i = 0; i < lastBean.getData().getCope().getColleague_id().size(); i++) {
                            colleagues += "\"" + lastBean.getData().getCope().getColleague_id().get(i) + "\",";
                        }
                        if (!TextUtils.isEmpty(colleagues)) {
                            colleagues = colleagues.substring(0, colleagues.length() - 1);
                        }
                    }
                    frameworks = "";
                    if (departCheck) {
                        frameworks = "";
                    } else {
                        // When department_id is null, departid stays the empty array and the loop
                        // below adds nothing.
                        departid = lastBean.getData().getCope().getDepartment_id().toArray(new String[lastBean.getData().getCope().getDepartment_id().size()]);
                    }
                    for (int i = 0; i < departid.length; i++) {
                        frameworks += "\"" + departid[i] + "\",";
                        Log.d("devlog", "framework:" + departid[i]);
                    }
                    if (!TextUtils.isEmpty(frameworks)) {
                        frameworks = frameworks.substring(0, frameworks.length() - 1);
                    }
                    comString = TextUtils.isEmpty(title) ? "{" +
                            "\"scopeName\":\"" + scopeName + "\"," +
                            "\"scope\": " + "{" +
                            "\"colleague\": " + colleagues + "," +
                            "\"framework_id\": " + frameworks +
                            "" + "}" +
                            "}" : "{" +
                            "\"scopeName\":\"" + scopeName + "\"," +
                            "\"cetName\": \"" + title + "\"," +
                            "\"cet\": \"" + userId + "\"," +
                            "\"scope\": " + "{" +
                            "\"colleague\": " + colleagues + "," +
                            "\"framework_id\": " + frameworks +
                            "" + "}" +
                            "}";
                    Log.d("devlog", "jsJsonString22222:" + comString);
                }

                // Picker results override the prefill: chooseSubmitBean replaces scopeName,
                // colleagues and frameworks, and shenpi replaces title and userId. Any exception
                // is printed, and the send still goes out with whatever fields were set before it.
                if (chooseSubmitBean != null||shenpi!=null) {
                    try {
                        if (chooseSubmitBean != null) {
                            // The picker's message is the scope title, the same text shown on the
                            // copy-range button.
                            scopeName = chooseSubmitBean.getMessage().toString();
                            List<String> colleges = new ArrayList<>();
                            if (chooseSubmitBean.getCopy().getColleage()!=null){
                                List<ChooseSubmitBean.CopyBean.ColleageBean> colleage3 = chooseSubmitBean.getCopy().getColleage();
                                for (int i = 0; i < colleage3.size(); i++) {
                                    colleges.add(colleage3.get(i).getUser_id());
                                    Log.e("devlog", "同事：" + colleage3.get(i).getUser_id());
                                }
                            }

                            String colleage[] = colleges.toArray(new String[colleges.size()]);
                            colleagues = "";
                            for (int i = 0; i < colleges.size(); i++) {
                                colleagues += "\"" + colleges.get(i) + "\",";

                            }
                            if (!TextUtils.isEmpty(colleagues)) {
                                colleagues = colleagues.substring(0, colleagues.length() - 1);
                            }

                            Log.e("devlog", "colleague:" + colleagues.toString());
                            List<String> ids = new ArrayList<>();
                            if (chooseSubmitBean.getCopy().getDepartment()!=null){
                                List<ChooseSubmitBean.CopyBean.DepartmentBean> department = chooseSubmitBean.getCopy().getDepartment();
                                Log.d("devlog", "部门ID：" + department.size());
                                for (int i = 0; i < department.size(); i++) {
                                    ids.add(department.get(i).getDepartment_id() + "");
                                    Log.e("devlog", "部门：" + department.get(i).getDepartment_id());
                                }
                            }
                            // Company and own-department ids are appended after the picked
                            // departments, and all of them are sent as framework_id.
                            if (chooseSubmitBean.getCopy().getCompany()!=null)
                                ids.add(chooseSubmitBean.getCopy().getCompany().getOther_id());
                            if (chooseSubmitBean.getCopy().getMy_department() != null) {
                                ids.add(chooseSubmitBean.getCopy().getMy_department().getDepartment_id());
                            }

                            String depart[] = ids.toArray(new String[ids.size()]);
                            Log.e("devlog", depart.length + "//" + Arrays.toString(depart));
                            Arrays.toString(depart);
                            String frames = "";
                            for (int i = 0; i < depart.length; i++) {
                                frames += "\"" + depart[i] + "\",";
                                Log.d("devlog", "framework:" + depart[i]);
                            }
                            frameworks = "";
                            // The same trailing-comma cut as for colleagues. With no ids,
                            // frameworks stays empty and the JSON gets an empty array.
                            if (frames != null && !"".equals(frames)) {
                                frameworks = frames.substring(0, frames.length() - 1);
                            }
                            Log.d("devlog", "framework:" + frameworks);
                            chooseSubmitBean.getCopy().getColleage();
                        }

                        if (shenpi!=null){
                            // A picked reviewer overrides the one prefilled from lastBean.
                            title   = shenpi.getTitele();
                            userId = shenpi.getUsr_id();
                            comString = TextUtils.isEmpty(title) ? "{" +
                                    "\"scopeName\":\"" + scopeName + "\"," +
                                    "\"scope\": " + "{" +
                                    "\"colleague\": " + colleagues + "," +
                                    "\"framework_id\": [" + frameworks + "]" +
                                    "" + "}" +
                                    "}" : "{" +
                                    "\"scopeName\":\"" + scopeName + "\"," +
                                    "\"cetName\": \"" + title + "\"," +
                                    "\"cet\": \"" + userId + "\"," +
                                    "\"scope\": " + "{" +
                                    "\"colleague\": " + colleagues + "," +
                                    "\"framework_id\": [" + frameworks + "]" +
                                    "" + "}" +
                                    "}";
                            Log.d("devlog", "jsJsonString1111111:" + comString);
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Without a reviewer only scopeName and scope are sent; with one, cetName and cet
                // are added. For scope title A, colleagues 7 and 9, no departments and no
                // reviewer, the result is {"scopeName":"A","scope": {"colleague":
                // ["7","9"],"framework_id": []}}.
                if (TextUtils.isEmpty(title)){
                    comString = "{" +
                            "\"scopeName\":\"" + scopeName + "\"," +
                            "\"scope\": " + "{" +
                            "\"colleague\": " +"["+ colleagues + "]," +
                            "\"framework_id\": [" + frameworks + "]" +
                            "" + "}" +
                            "}";
                }else {
                    comString = "{" +
                            "\"scopeName\":\"" + scopeName + "\"," +
                            "\"cetName\": \"" + title + "\"," +
                            "\"cet\": \"" + userId + "\"," +
                            "\"scope\": " + "{" +
                            "\"colleague\": " +"["+ colleagues + "]," +
                            "\"framework_id\": [" + frameworks + "]" +
                            "" + "}" +
                            "}";
                }
                // Nothing is sent until the page has registered a function through toFunctionName.
                // The JSON travels as a quoted string literal, so the page receives text to parse,
                // not an object.
                if (isJsFunctionName(jsFunctionName)) {
                    webview.loadUrl("javascript:"+jsFunctionName+"(" + jsString(comString) + ")");
                }
                Log.d("devlog", "jsFunctionName:"+jsFunctionName+"    jsJsonString:" + comString);
                break;
        }
    }



    /**
     * Null or empty input gives an empty array; otherwise each element is put in list order.
     */
    public static JSONArray getJSONArrayByList(List<?> list){
        JSONArray jsonArray = new JSONArray();
        if(list==null||list.size()==0){
            return jsonArray;
        }

        for(Object object:list){
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Returns true when a native action consumed the URL and it must not be loaded; false lets the
     * caller load it. The checks are substring tests run in order, and several of them neither
     * return nor stop, so one URL can trigger more than one effect. Any exception is printed and
     * the method returns false.
     */
    private boolean interceptUrl(String url) {
        // Recorded before the null check, so url2 can become null.
        url2 = url;

        if (url != null) {
            try {
                // logType comes from the launch intent: 1 shows all three buttons, and 2 to 4 hide
                // them. The block runs on every intercepted URL, so these states are reapplied at
                // each navigation.
                if (logType!=null){
                    if ("1".equals(logType)){
                        workSend.setVisibility(View.VISIBLE);
                        presentMore.setVisibility(View.VISIBLE);
                        approver.setVisibility(View.VISIBLE);
                    }
                    else if ("2".equals(logType)){
                        workSend.setVisibility(View.INVISIBLE);
                        presentMore.setVisibility(View.GONE);
                        approver.setVisibility(View.GONE);
                    }
                    else if ("3".equals(logType)){
                        workSend.setVisibility(View.INVISIBLE);
                        presentMore.setVisibility(View.GONE);
                        approver.setVisibility(View.GONE);
                    }
                    else if ("4".equals(logType)){
                        workSend.setVisibility(View.INVISIBLE);
                        presentMore.setVisibility(View.GONE);
                        approver.setVisibility(View.GONE);
                    }
                }
                // Marks the result as OK for the caller without finishing; processing continues.
                if (url.contains("shareDetail")){
                    setResult(RESULT_OK);
                }

                // Status 200 posts a refresh_work event, shows the decoded message, returns result
                // 14130 with REFRESH, clears the send fields and finishes. Any other status only
                // shows the message. A missing message makes the decode throw, and the catch below
                // turns that into a false return.
                if (url.contains("xycallback://sendStatus?")) {
                    HashMap<String, String> stringHashMap = WebAgreementUtil.getWebData(url);
                    String msg = stringHashMap.get("message");
                    String status = stringHashMap.get("status");
                    if ("200".equals(status)){
                        EventBus.getDefault().post(new MessageEvent("refresh_work"));
                        Toast.makeText(this, URLDecoder.decode(msg,"UTF-8"), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("REFRESH","refreshNow");
                        setResult(14130,intent);
                        title = "";
                        userId = "";
                        scopeName = "";
                        colleagues = "";
                        frameworks = "";
                        finish();
                    }

                  else {
                        Toast.makeText(this, URLDecoder.decode(msg,"UTF-8"), Toast.LENGTH_SHORT).show();
                    }


                }

                // Registers the page function used by the send button; the two discovery publish
                // functions also reveal the button. Processing continues with the checks below.
                if (url.contains("xycallback://toFunctionName?name=")) {
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    jsFunctionName = data.get("name");
                    Log.d("devlog","jsFunctionName:"+jsFunctionName);
                    if ("publishDiscoverCommet".equals(jsFunctionName)){
                        workSend.setVisibility(View.VISIBLE);
                    }
                    if ("publishDiscoverArticle".equals(jsFunctionName)){
                        workSend.setVisibility(View.VISIBLE);
                    }
                }

                // 抄送人
                if (url.contains("//toWorkModules?url=addCheckPerson")){
                    // This exact path is tested before the general toWorkModules? branch, so it
                    // opens the copy-range picker instead of a module page.
                    Intent intent4 = new Intent(this, ChooseCCRangeActivity.class);
                    startActivityForResult(intent4, request_code);
                    return true;
                }
                if (url.contains("xycallback://success")){
                    // needRefresh = 1 is stored in preferences before finishing.
                    SPUtil.putString(this,"needRefresh","1");
                    finish();
                    return true;
                }
                // Copy members use request_code, the same as the copy-range button, so both share
                // one result handler.
                if (url.contains("xycallback://members?type=copy")){
                    Intent intent3 = new Intent(this, ChooseCCRangeActivity.class);
                    startActivityForResult(intent3, request_code);
                    return true;
                }
                // 评论人
                if (url.contains("xycallback://members?type=comment")){
                    // The comment reviewer pick is handled together with the other 1002 results.
                    Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
                    intent2.putExtra("choose_submit_bean", 1002);
                    intent2.putExtra("title", getString(R.string.choose_reviewer));
                    intent2.putExtra("choose_count", 10001);
                    startActivityForResult(intent2, 1002);
                    return true;
                }

                //h5的返回按钮
                if (url.contains("xycallback://goback")){
                    // Goes back in the WebView history when possible and finishes only on the
                    // first page.
                    SPUtil.putString(this, "needRefresh","1");
                    if (webview.canGoBack())
                        webview.goBack();//返回webview的上一页面
                    else
                        finish();
                    return true;
                }



                if (url.contains("xycallback://more?")){
                    // showMore reads type, source_id, created_by and status from the query to
                    // choose the popup actions.
                    showMore(url);
                    return true;
                }


                // @范围
                if(url.contains("xycallback://members?type=at")){
                    // The @ picker answers with result code 1000 under request 1004, and setAt
                    // passes the choice to the page.
                    Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
                    intent2.putExtra("title", "@范围");
                    startActivityForResult(intent2, 1004);
                    return true;
                }

                // 查看原图
                if (url.contains("xycallback://showImg?")) {
                    // Parse errors inside showOriginPicture are caught here, and the method then
                    // returns false.
                    showOriginPicture(url);
                    return true;
                }


                //选择城市
                if (url.contains("xycallback://getCity?")) {
                    // Everything after the first ? is forwarded to the city picker unchanged.
                    setLocation(url);
                    return true;
                }

                // Consumed with no action, so the WebView never tries to open this custom scheme.
                if (url != null && url.contains("xycallback://localBaidu")) {
                    return true;
                }

                //发送评论
                if (url != null && url.contains("xycallback://toPublishComment")) {
                    // Builds a JSON with user_id, api_token, work_id, type and client 3, and
                    // appends its text after ?data= on the given page path. The page opens in the
                    // discovery screen under request 1009; a 1009 result reloads this page.
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    String commentWorkId = data.get("work_id");
                    String urlLast = data.get("url");
                    String commentType = data.get("type");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id());
                    jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
                    jsonObject.put("work_id", commentWorkId);
                    jsonObject.put("type", commentType);
                    jsonObject.put("client", "3");
                    String commentUrl = "https://www.app.example/app/dist/" + urlLast+"?data="+jsonObject.toString();
                    Log.d("devlog", url+"URL::" + commentUrl+"//"+commentWorkId);

                    Intent intent3 = new Intent(mContext, WebViewDiscoveryActivity.class);
                    String publishLogUrl = "https://www.app.example/app/dist/publishLog.html?data="+jsonObject.toString();
                    intent3.putExtra("url", commentUrl);
                    Log.d("devlog",commentUrl+"......");
                    startActivityForResult(intent3,1009);
                    return true;
                }

                // 组件
                if (url.contains("xycallback://toWorkModules?")) {
                    // An empty name opens the given page path in Webview2Activity with
                    // show_add=hide. A non-empty name opens the reviewer picker, whose result goes
                    // to that name. If the URL has no name, get returns null, isEmpty throws, and
                    // interceptUrl returns false.
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    ApprovalFunName = data.get("name");

                    if (data.get("name").isEmpty()){
                        String url2Deatial = data.get("url");
                        url2Deatial = "https://www.app.example/app/dist/"+url2Deatial;
                        approver.setVisibility(View.GONE);
                        Intent intent = new Intent(mContext,Webview2Activity.class);
                        intent.putExtra("show_add","hide");
                        intent.putExtra("url",url2Deatial);
                        startActivity(intent);
                    }else {
                        Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
                        intent2.putExtra("choose_submit_bean", 1002);
                        intent2.putExtra("title", getString(R.string.choose_reviewer));
                        intent2.putExtra("choose_count", 10001);
                        startActivityForResult(intent2, 1002);
                    }


                    return true;
                }

                //选择审批人员
               if(url.contains("xycallback://toAt")){
                   HashMap<String, String> dataa = WebAgreementUtil.getWebData(url);
                   ApprovalFunName = dataa.get("name");
                   Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
                   intent2.putExtra("choose_submit_bean", 1002);
                   intent2.putExtra("title", getString(R.string.choose_reviewer));
                   intent2.putExtra("choose_count", 10001);
                   startActivityForResult(intent2, 1002);
                   return true;
               }
                // js定位
                if (url.contains("xycallback://toLocation")) {
                    // On Android 6 and later the device location setting is checked first. If GPS
                    // or network location is on, locating starts; if both are off, runtime
                    // permission is requested with code 200 and the listener checks the setting
                    // again. Older versions start directly. initLocation already starts the
                    // client, and startLocation starts it once more.
                    HashMap<String, String> dataa = WebAgreementUtil.getWebData(url);
                    ApprovalFunName = dataa.get("name");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (isLocServiceEnable(mContext)){
                            initLocation();
                            startLocation();
                        }else {
                            requestLocationPermission();
                        }
                    }else {
                        initLocation();
                        startLocation();
                    }

                    return true;
                }

                // 选择图片并返回base64给h5
                if (url.contains("xycallback://imgUpload?name=setImg")) {
                    // Only the name is stored here, so indexForImag keeps whatever value an
                    // earlier image callback left.
                    HashMap<String, String> dataa = WebAgreementUtil.getWebData(url);
                    ApprovalFunName = dataa.get("name");
                    setInvoicePicture(url);
                    return true;
                }

                // This variant hides the header buttons and records item_index, so the image is
                // returned together with its slot.
                if (url.contains("xycallback://imgUpload?name=setImage")){
                    presentMore.setVisibility(View.GONE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    ApprovalFunName = data.get("name");
                    indexForImag = data.get("item_index");
                    setInvoicePicture(url);
                    Log.d("devlog","indexForImag:"+indexForImag);
                    return true;
                }

                //显示或隐藏发送按钮
                if (url.contains("xycallback://toDisplaySendButton")) {
                    // Type 1 shows send and the copy-range button with its default label; any
                    // other value hides both. The reviewer button is hidden in both cases.
                    HashMap<String, String> dataa = WebAgreementUtil.getWebData(url);
                    String to_display_send_button = dataa.get("type");
                    approver.setVisibility(View.GONE);
                    if ("1".equals(to_display_send_button)) {
                        workSend.setVisibility(View.VISIBLE);
                        presentMore.setVisibility(View.VISIBLE);
                        presentMore.setText("抄送范围");
                    } else {
                        workSend.setVisibility(View.INVISIBLE);
                        presentMore.setVisibility(View.GONE);
                    }
                    return true;
                }


                // workId, type and commetId are kept in fields for a later @ request. The data
                // JSON is filled only when stored login data exists; otherwise an empty object is
                // appended. A 1009 result from the opened screen reloads this page.
                if (url.contains("xycallback://toDiscoveryModules?")){
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    String getUrl = data.get("url");
                    workId = data.get("id");
                    type = data.get("type");
                    String isSend = data.get("is_send");
                    commetId = data.get("commetId");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (SPUtil.getBase(mContext)!=null){
                            jsonObject.put("user_id",SPUtil.getBase(mContext).getUser_id()!=null?SPUtil.getBase(mContext).getUser_id():"");
                            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token()!=null? SPUtil.getBase(mContext).getApi_token():"");
                            jsonObject.put("work_id", workId);
                            jsonObject.put("type", type);
                            jsonObject.put("commetId", commetId);
                            jsonObject.put("client", "3");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getUrl = "https://www.app.example/app/dist/" + getUrl+"?data="+jsonObject.toString();
                    Log.d("devlog","getUrl:"+getUrl);
                    Intent intent3 = new Intent(mContext, WebViewActivity.class);
                    intent3.putExtra("HIDE","hide");
                    intent3.putExtra("share","");
                    intent3.putExtra("url", getUrl);
                    startActivityForResult(intent3,1009);
                    return true;

                }

                //如果有为评论发图片，走这个地方
                if (url.contains("xycallback://imgUpload?")) {
                    // Reached only when neither named image variant above matched. Name and index
                    // are cut by position: in ?name=setPic&item_index=3 the name starts 6
                    // characters after ?name= and ends at &item_index=, and the index starts 12
                    // characters after that marker, giving setPic and 3. Without &item_index= the
                    // cut throws and the catch returns false. This branch does not return, so the
                    // code checks below still run.
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.VISIBLE);
                    presentMore.setVisibility(View.GONE);

                    int i = url.indexOf("?name=");
                    int i1 = url.indexOf("&item_index=");
                    ApprovalFunName = url.substring(i + 6, i1);
                    indexForImag = url.substring(i1 + 12);
                    setInvoicePicture(url);
                    Log.d("devlog", "从发现模块过来了:"+indexForImag);
                } else if (url.contains("xycallback://toWorkDetail")) {
                    //doNothing
                } else if(url.contains("xycallback://toWorkModules?")){
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    String url1 = data.get("url");
                    url1 = "https://www.app.example/app/dist/"+url1;
                    approver.setVisibility(View.GONE);
                    Intent intent = new Intent(mContext,Webview2Activity.class);
                    intent.putExtra("url",url1);
                    startActivity(intent);
                } else if (url.contains("callback://approverRelated?")) {//更换审批人跳转
                    moreIcon(url);
                } else if (url.contains("toWorkPanel")){
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    String userId= data.get("user_id");
                    Intent i = new Intent(mContext, UserCenterActivity.class);
                    i.putExtra("USER_ID",userId);
                    startActivity(i);
                    return true;
                }
                else if ( url.contains("xycallback://officeNameMethod")){
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    ApprovalFunName = data.get("name");
                    Intent intent = new Intent(mContext, Choose_OfficeActivity.class);
                    startActivityForResult(intent,1234);
                    return true;
                }

                //js选择原审批
                else if (url.contains("xycallback://ordApproval")){
                    // Same pattern as the office picker, under request 1235.
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);
                    ApprovalFunName = data.get("name");
                    Intent intent = new Intent(mContext,LinkApprovalActivity.class);
                    startActivityForResult(intent,1235);
                    return true;
                }



                // code comes from the launch intent: 1, 2, 3, 4, 7, 8 and 9 hide all three
                // buttons, 0 shows copy range and send, and other values change nothing. Like the
                // logType block, this reruns for every URL that reaches this point.
                if (code==1){
                    presentMore.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                    approver.setVisibility(View.GONE);
                }
                if (code==2){
                    presentMore.setVisibility(View.GONE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                }
                if (code==3){
                    presentMore.setVisibility(View.GONE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                }

                if (code==7){
                    presentMore.setVisibility(View.GONE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                }
                if (code==4){
                    presentMore.setVisibility(View.GONE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                }
                if (code==8){
                    presentMore.setVisibility(View.GONE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                }
                if (code==9){

                    presentMore.setVisibility(View.GONE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.INVISIBLE);
                }
                if (code==0){
                    presentMore.setVisibility(View.VISIBLE);
                    approver.setVisibility(View.GONE);
                    workSend.setVisibility(View.VISIBLE);
                }


                // Enables the send button for type 1 and disables it for 0; other values leave it
                // as is. The match can be anywhere in the URL, not only in the callback scheme.
                if(url.contains("switchSendButton")){
                    HashMap<String, String> data = WebAgreementUtil.getWebData(url);

                    String type = data.get("type");
                    if ("0".equals(type)) {
                        workSend.setEnabled(false);
                    } else if ("1".equals(type)) {
                        workSend.setEnabled(true);
                    }
                }

                // Links into stored files open in a separate WebView screen, through an online
                // document viewer whose address is put in front of the link.
                if (url.contains("storage/files/")){
                    Intent intent = new Intent(mContext,Webview2Activity.class);
                    url = "https://view.officeapps.live.com/op/view.aspx?src="+url;
                    intent.putExtra("url",url);
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reached for null, for URLs that no branch consumed, and after a caught exception.
        return false;
    }
    /**
     * 初始化定位
     */
    private void initLocation() {
        // Any earlier client is destroyed first, so repeated toLocation callbacks do not leave
        // several clients running.
        destroyLocation();
        try {
            // Privacy consent is declared before the client is built, as the location SDK
            // requires. Construction sits inside the try because it can throw.
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            mlocationClient = new AMapLocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //获取一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

        //地理编码
        geocoderSearch = new GeocodeSearch(this);
        // The geocoder is registered with this activity, whose callbacks are empty, so locating
        // works without it.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Needs initLocation to have created the client and the option. The option is reapplied before
     * each start.
     */
    private void startLocation() {
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        mlocationClient.stopLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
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
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                sb.append("回调时间: " + UiUtils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
                address1 = loc.getCountry() + loc.getProvince() + loc.getCity() + loc.getDistrict() + loc.getStreet() + loc.getStreetNum();
                Log.i("baiduLocation222", sb.toString());
                Log.i("baiduLocation22", sb.toString());
                setJSLocationData();
                double latitude1 = loc.getLatitude();
                double longitude1 = loc.getLongitude();
                // The client is stopped only after a fix with non-zero coordinates and a non-empty
                // address.
                if (latitude1 != 0 && longitude1 != 0) {
                    if (!TextUtils.isEmpty(address1)) {
                        stopLocation();
                    }
                }
                location_success = true;
            }
        }
    };

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The option is tested as the sign that initLocation ran; client and option are cleared
        // together here.
        if (null != mLocationOption) {
			/*
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }
    //保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        // Cache and cookies are wiped each time this screen is destroyed. CookieManager is shared
        // by the app's WebViews, so their cookies go too. Location is released before the WebView
        // is destroyed, and super runs last.
        webview.clearCache(true);
        clerCookie();
        destroyLocation();
        webview.destroy();
        super.onDestroy();
    }

    // 高德地理编码回调接口
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {

    }
    public void clerCookie() {
        // CookieSyncManager.createInstance must run before getInstance is used on the pre-Lollipop
        // path; from Lollipop on, the manager is flushed directly.
        CookieSyncManager.createInstance(mContext.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

    }

    private void setJSLocationData() {
        Log.i("setJSLocation", "do");
        // Skipped while finishing and when no valid function name is stored. The address goes as a
        // quoted string, so a null address1 arrives as the text null.
        if (!isFinishing() && isJsFunctionName(ApprovalFunName))
            webview.loadUrl("javascript:"+ApprovalFunName+"("+jsString(address1)+")");
    }

    private static boolean isJsFunctionName(String name) {
        // Accepts one identifier or a dotted chain of them, each starting with a letter, _ or $.
        // For example app.setAddr passes, while setAddr() or a name with spaces fails, and null
        // returns false. Every javascript: call built from a name supplied by the page goes
        // through this check first.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    private static String jsString(String value) {
        // Wraps the value in double quotes with JSON escaping, so quotes, backslashes and line
        // breaks inside it cannot end the literal; the text a"b becomes "a\"b". String.valueOf
        // turns null into the four letters null.
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 选择图片
     * @param url
     */
    public void setInvoicePicture(String url){
        // Only emptiness is checked here, because the caller has already parsed the URL. The
        // chosen image reaches the page later through onActivityResult.
        if (url == null||url.isEmpty()) {
            return;
        } else {
            setSelectMode();
        }
    }

    /**
     * 关闭键盘
     */
    public void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() == null) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 从相机获取照片
     */
    private void getImageFromCamera() {
        try {
            Log.i("path", path);
            // A timestamp name gives each capture its own file in the cache directory.
            fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            originPic = new File(path + fileName);
            // 适配android7.0后，修改相机打开方式
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(originPic));
                // The directory is created when the target file does not exist yet.
                if (!new File(path + fileName).getAbsoluteFile().exists()) {
                    new File(path).mkdirs();
                }
                cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            } else {
                // The authority must match the app's declared FileProvider. The camera app is
                // granted read access to the content URI.
                Uri photoUri = FileProvider.getUriForFile(mContext, "com.renreria.ylg.fileprovider", originPic);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                if (!new File(path + fileName).getAbsoluteFile().exists()) {
                    new File(path).mkdirs();
                }
                cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置拍摄的图片
     */
    private void setPhoto() {
        try {
            // A cancelled capture usually leaves no file, and then nothing is sent.
            if (originPic != null && originPic.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 2;   //width，hight设为原来的二分一
                // RGB_565 uses two bytes per pixel instead of four.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile(originPic.getAbsolutePath(), options);
                int degree = ImageUtils.readPictureDegree(originPic.getAbsolutePath());
                // A quarter turn (90 or 270) swaps the width and height of the saved picture.
                boolean showImage = false;
                if (degree % 180 != 0) {
                    showImage = true;
                }
                Bitmap newBitmap = ImageUtils.rotaingImageView(degree, bitmap);
                // The sizes passed to compression follow the rotated image. A 4000 x 3000 photo
                // decodes to 2000 x 1500; at 90 degrees the rotated bitmap is 1500 x 2000, and the
                // swapped branch passes 1500 as width and 2000 as height.
                int newHeight = bitmap.getHeight();
                int newWidth = bitmap.getWidth();

                if (!showImage) {
                    imageFile = BitmapUtils.compressAndCacheNoMatrix(mContext,
                            newBitmap, newWidth, newHeight, 20);
                } else {
                    Log.i("签到详情-图片压缩", "压缩翻转");
                    imageFile = BitmapUtils.compressAndCacheNoMatrix(mContext,
                            newBitmap, newHeight, newWidth, 20);
                }
                String path = imageFile.getAbsolutePath();
                Log.d("devlog", "path" + path);
                // The compressed cache file, not the original capture, is encoded and handed to
                // the page.
                String bitmapString = imageToBase64(path);
                setPhotoJS(bitmapString);
                Log.d("devlog", "bitmapString:" + bitmapString);
                bitmap.recycle();
                newBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片转换成Base64编码的字符串
     *
     * @param path
     * @return base64编码的字符串
     */
    public static String imageToBase64(String path) {
        // An empty path, or any read error, gives null, which setPhotoJS ignores.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);  //读取图片字节数组
            // available() is taken as the file size, and one read fills the buffer.
            data = new byte[is.available()];
            is.read(data);
            // DEFAULT breaks lines every 76 characters. trim only removes the newline at the end,
            // so the breaks inside remain.
            result = Base64.encodeToString(data, Base64.DEFAULT);
            result = result.trim();   //截取掉换行符
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
    /**
     * 设置选择图片
     */
    private void setPhotoJS(String desData2) {
        // Null or empty data is dropped. Otherwise the stored function gets the Base64 text and
        // indexForImag as two string arguments; with no index, the second argument is the text
        // null.
        if(desData2==null||desData2.isEmpty()){
            return;
        }else {
            try {
                if (!desData2.isEmpty()){
                    if (!isFinishing() && isJsFunctionName(ApprovalFunName)) {
                        Log.d("devlog","好");
                        webview.loadUrl("javascript:"+ApprovalFunName+"("+jsString(desData2)+","+jsString(indexForImag)+")");
                        Log.e("devlog",indexForImag+"indexForImag");

                        Log.d("devlog",ApprovalFunName+"desData2:"+desData2.trim()+"/type/"+indexForImag);
                        uploadType = "";
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }
    /**
     * 上传照片
     */
    private void uploadPhoto() {
        // Uploads imageFile with user_id through NoHttpUtil.uploadBitmap. A reply with error 0
        // carries iv and xy values that are decrypted and only logged; failures are ignored.
        try {
            JSONObject jsonObject = new JSONObject()   ;
            jsonObject.put("user_id",SPUtil.getUserId(mContext));
            Request<JSONObject> request;
            request = NoHttpUtil.uploadBitmap(jsonObject, "http://testapi.app.example/sales/Work/Upload");
            FileInputStream fis = new FileInputStream(imageFile);
            request.setDefineRequestBody(fis, "Content-type: application/json");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("外勤签到上传图片", response.get().toString());
                        String error = BaseJsonUtil.getError(response);
                        if ("0".equals(error)) {
                            String iv = BaseJsonUtil.getIv(response);
                            String xy = BaseJsonUtil.getXy(response);
                            // 解密
                            String getString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                            Log.e("sdf",getString);
                        }
                    } catch (Exception e) {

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

    //底部弹出popupwindow
    private void setSelectMode() {
        // Three choices: the camera goes through the permission check, the gallery opens directly,
        // and cancel only closes the sheet.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_upload, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView takePhotoTextView = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView chooseFromAlbumTextView = (TextView) view.findViewById(R.id.tv_choose_from_album);
        TextView cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);

        takePhotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
                mPopupWindow.dismiss();
            }
        });

        chooseFromAlbumTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageFromAlbum();
                mPopupWindow.dismiss();
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The window is dimmed to 40% opacity while the sheet is open. The dismiss listener
        // restores full opacity, which covers every way the sheet can close.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
    }

    private void checkPermission() {
        // Capture starts only when the camera permission is held and the camera can actually be
        // opened; otherwise the user is asked through the dialog in requestPermission.
        boolean has = AndPermission.hasPermission(mContext, Manifest.permission.CAMERA);
        if (has) {
            if (BaseUtil.cameraIsCanUse()) {
                getImageFromCamera();
            } else {
                requestPermission();
            }
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("需要获取相机存储权限用以上传签到图片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request code 100 sends the outcome to listener, which then starts the camera or
                // shows a settings or rationale dialog.
                AndPermission.with(activity)
                        .requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .send();
            }
        });
        builder.show();
    }

    /**
     * 从相册中选择
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setChooseFromAlbumData(Intent data) {
        try {
            // On 4.4 and later the image is decoded from the content stream; before that, from the
            // MediaStore DATA column. Unlike setPhoto, the full-size image is decoded without
            // sampling, and the rotated bitmap's own size is passed to compression.
            Log.i("data.getData", data.getData().toString());
            Bitmap bitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上版本使用这个方法处理图片
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else { // 4.4以下版本使用这个方法处理图片
                Uri uri = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String imagePath = c.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
            // The file path is needed only to read the picture's rotation angle.
            String path = BitmapUtils.handleImageOnKitKat(data, mContext);
            Log.i("path", path);
            int degree = ImageUtils.readPictureDegree(new File(path).getPath());
            Log.i("图片角度", "" + degree);
            Bitmap newBitmap = ImageUtils.rotaingImageView(degree, bitmap);
            int newHeight = newBitmap.getHeight();
            int newWidth = newBitmap.getWidth();
            imageFile = BitmapUtils.compressAndCacheNoMatrix(mContext, newBitmap, newWidth, newHeight, 20);
            String bitmapString = imageToBase64(imageFile.getPath());
            setPhotoJS(bitmapString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从相册中获取照片
     */
    private void getImageFromAlbum() {
        // The result is handled under REQUEST_CHOOSE_FROM_ALBUM, and only when data is present.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumIntent, REQUEST_CHOOSE_FROM_ALBUM);
    }

    /**
     * 选择城市
     *
     * @param url
     */
    public void setLocation(String url) {
        String str = null;
        int i = url.indexOf("?");
        if (-1 != i) {
            str = url.substring(i + 1, url.length());
            Intent intent = new Intent(mContext, SelectCityListActivity.class);
            intent.putExtra("request", str);
            startActivityForResult(intent, 1006);
        }
    }

    /**
     * 查看原图
     *
     * @param url
     */
    private void showOriginPicture(String url) {
        // Expects path=p1,p2,...&key=N, where N is the starting index. Comma positions split the
        // list, and the last entry ends at the first &. For path=p1,p2&index=1 the comma gives p1,
        // the tail gives p2, and and+7 skips &index= to read 1.
        int start = url.indexOf("path=") + 5;
        //每个路径的截距点
        String picture = url.substring(start, url.length());
        Log.e("sdf", picture);
        ArrayList<Integer> sizeList = new ArrayList<>();
        for (int i = 0; i < picture.length(); i++) {
            char c = picture.charAt(i);
            if (c == ',') {
                sizeList.add(i);
            }
        }
        // Without any &, and is -1 and the substring below throws; the caller's catch then makes
        // interceptUrl return false.
        int and = picture.indexOf("&");
        ArrayList<String> picturePointList = new ArrayList<>();
        if(and !=1) {
            for (int i = 0; i < sizeList.size(); i++) {
                if (i == 0) {
                    String index1 = picture.substring(0, sizeList.get(i));
                    picturePointList.add(index1);
                } else {
                    String index1 = picture.substring(sizeList.get(i - 1) + 1, sizeList.get(i));
                    picturePointList.add(index1);
                }
            }
        }
        String index1 = null;
        if (sizeList.size() == 0){
            index1 = picture.substring(0, and);
        } else {
            index1 = picture.substring(sizeList.get(sizeList.size() - 1) + 1, and);
        }
        picturePointList.add(index1);
        for (int i = 0; i < picturePointList.size(); i++) {
            Log.e("Sdf", picturePointList.get(i));
        }
        int i = and + 7;
        // parseInt throws when the tail is not a plain number, which again ends in the caller's
        // catch.
        int choose_position = Integer.parseInt(picture.substring(i, picture.length()));
        // The list always holds at least the last entry, so the viewer opens whenever parsing
        // succeeds.
        if (!picturePointList.isEmpty()&&picturePointList.size()>0) {
            Intent intent = new Intent();
            intent.setClass(mContext, ShowOriginPictureActivity.class);
            intent.putStringArrayListExtra("show_origin_picture_list", picturePointList);
            intent.putExtra("choose_position", choose_position);
            startActivity(intent);
        }
    }

    /***
     * 抄送
     */
    private void setCopyJS() {

        // Only the button label changes here; the picked range reaches the page when the send
        // button builds its JSON.
        presentMore.setText(chooseSubmitBean.getMessage());
    }



    /**
     * 审批
     */
    private void setReviewerJS(JSONObject jsonObject) {

        // The page receives the JSON text of {data:{name,user_id,head_img}} as one string
        // argument. The label update below runs even when the call is skipped.
        if (!isFinishing() && isJsFunctionName(ApprovalFunName)){
            Gson gson = new Gson();
            webview.loadUrl("javascript:"+ApprovalFunName+"("+jsString(jsonObject.toString())+")");
        }

        approver.setText(shenpi.getTitele());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press marks needRefresh before anything else, not only back.
        SPUtil.putString(this, "needRefresh","1");
        // After a load error the WebView is hidden, so back closes the screen instead of
        // navigating a history the user cannot see.
        if (isErrorLastTime && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        // Other keys, and back on the first page, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void setAt() {
        if (!isFinishing()) {
            Gson gson = new Gson();
            // Calls the page's fixed setValue function with 'at', the copy part of the selection
            // as JSON text, and its message.
            webview.loadUrl("javascript:setValue('at'," + jsString(gson.toJson(chooseSubmitBean.getCopy())) + "," + jsString(chooseSubmitBean.getMessage()) + ")");
        }
    }

    /**
     * 更换审批人方法
     *
     * @param url
     */
    public void moreIcon(String url) {
        // Both ids are reset first; if the URL lacks them, get returns null and the reviewer
        // handler does not start a change.
        work_ofid = "";
        replies_id = "";
        HashMap<String, String> data = WebAgreementUtil.getWebData(url);
        String tye = data.get("type");
        work_ofid = data.get("work_id");
        replies_id = data.get("replies_id");
        Log.d("url分割 ："+url.length(),"type:"+tye+"work_id:"+replies_id+"replies_id:"+replies_id);
        // Type 1 adds and type 2 changes an approver: appType is remembered and the reviewer
        // picker opens under 1002, whose handler calls changeApprove when work_ofid is set. Type 4
        // stores work_id and work_type and opens an @ picker under 1007, whose result goes to
        // atPerson. Other types open nothing.
        if ("1".equals(tye)){
                appType = "1";
                Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
                intent2.putExtra("choose_submit_bean", 1002);
                intent2.putExtra("title", getString(R.string.choose_reviewer));
                intent2.putExtra("choose_count", 10001);
                intent2.putExtra("change_approve", "add");
                startActivityForResult(intent2, 1002);
        }
        else if ("2".equals(tye)) {
            appType  = "2";
            Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
            intent2.putExtra("choose_submit_bean", 1002);
            intent2.putExtra("title", getString(R.string.choose_reviewer));
            intent2.putExtra("choose_count", 10001);
            intent2.putExtra("change_approve", "change");
            startActivityForResult(intent2, 1002);
        }
        else if ("4".equals(tye)){
            workId = data.get("work_id");
            type = data.get("work_type");
            Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
            intent2.putExtra("title", getString(R.string.choose_reviewer));
            intent2.putExtra("log_id", workId);
            intent2.putExtra("choose_submit_bean", 1007);
            intent2.putExtra("type", type);
            startActivityForResult(intent2, 1007);

        }
    }

    /**
     * @param url 点击更多，显示是否可以编辑删除
     */
    public void showMore(String url) {
        Log.d("url", url);
        HashMap<String, String> data = WebAgreementUtil.getWebData(url);
        String types = data.get("type");
        String id = data.get("source_id");
        String userId = data.get("created_by");
        String status = data.get("status");
        // Maps item type, ownership and status to a popup layout. Type 1 gives 2 for the creator
        // and 1 for others. Type 2 gives 5 when the creator's item has status 1, 6 for status 3,
        // and 3 otherwise. Types 3 and 4 give 4 for the creator and 3 for others. Any other type
        // shows nothing, and a missing type throws in the switch.
        switch (types) {
            case "1":
                if (user_id.equals(userId)) {
                    showPopupWindow(2, id, types);
                } else {
                    showPopupWindow(1, id, types);
                }
                break;
            case "2":
                if (user_id.equals(userId)) {
                    if (status.equals("1")) {
                        showPopupWindow(5, id, types);
                    } else if (status.equals("3")) {
                        showPopupWindow(6, id, types);
                    } else {
                        showPopupWindow(3, id, types);
                    }
                } else {
                    showPopupWindow(3, id, types);
                }
                break;
            case "3":
                if (user_id.equals(userId)) {
                    showPopupWindow(4, id, types);
                } else {
                    showPopupWindow(3, id, types);
                }
                break;
            case "4":
                if (user_id.equals(userId)) {
                    showPopupWindow(4, id, types);
                } else {
                    showPopupWindow(3, id, types);
                }
                break;
        }
    }


    /**
     * @param showType 显示
     */
    public void showPopupWindow(int showType, final String sourceId, final String type) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        // needRefresh is stored as soon as the menu opens, whether or not an action is taken.
        SPUtil.putString(mContext, "needRefresh","1");
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout setRemindLinearLayout = (LinearLayout) view.findViewById(R.id.layout_remind);
        LinearLayout forwardLayout = (LinearLayout) view.findViewById(R.id.layout_forward);
        LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.layout_delete);
        LinearLayout replaceApprovalLayout = (LinearLayout) view.findViewById(R.id.layout_replace_approver);
        LinearLayout addCCMenLayout = (LinearLayout) view.findViewById(R.id.layout_add_cc_men);
        LinearLayout approvalAgainLayout = (LinearLayout) view.findViewById(R.id.layout_approval_again);
        LinearLayout removeApprovalLayout = (LinearLayout) view.findViewById(R.id.layout_remove_approval);
        TextView cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);

        // showType only decides which rows are made visible: 1 remind and forward, 2 adds delete,
        // 3 remind only, 4 remind and delete, 5 remind, replace approver, add copy and cancel
        // approval, 6 remind, approve again and delete.
        switch (showType) {
            case 1:
                //تنظیم ت
                setRemindLinearLayout.setVisibility(View.VISIBLE);
                //ارسال
                forwardLayout.setVisibility(View.VISIBLE);

                break;
            case 2:
                //تنظیم ت
                setRemindLinearLayout.setVisibility(View.VISIBLE);
                //ارسال
                forwardLayout.setVisibility(View.VISIBLE);
                //حذف
                deleteLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
//                提醒
                setRemindLinearLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
//                提醒
                setRemindLinearLayout.setVisibility(View.VISIBLE);
//                删除
                deleteLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
//                提醒
                setRemindLinearLayout.setVisibility(View.VISIBLE);
//                更换审核人
                replaceApprovalLayout.setVisibility(View.VISIBLE);
//                抄送人
                addCCMenLayout.setVisibility(View.VISIBLE);
//                取消审批
                removeApprovalLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
//                提醒
                setRemindLinearLayout.setVisibility(View.VISIBLE);
//                重新审批
                approvalAgainLayout.setVisibility(View.VISIBLE);
//                删除
                deleteLayout.setVisibility(View.VISIBLE);
                break;
        }
        //تنظیم ت
        setRemindLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showSetReminder(sourceId, type);
            }
        });
        //ارسال
        forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                forward(sourceId);
            }
        });
        //حذف
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showDeleteDialog(sourceId, type);
            }
        });
        //更换审核人
        replaceApprovalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // The replacement screen runs under request 1009; a 1009 result reloads the page.
                Intent intent = new Intent(mContext, ReplaceApprovalActivity.class);
                intent.putExtra("source_id", sourceId);
                startActivityForResult(intent, 1009);

            }
        });
        //增加抄送人
        addCCMenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                addApproval(sourceId);
            }
        });
        //重新审批
        approvalAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                approvalAgain(sourceId);
            }
        });
        //取消
        removeApprovalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showCancelDialog(sourceId, type);
            }
        });
        //取消
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭POP
                mPopupWindow.dismiss();
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 取消审批
     *
     * @param sourceId
     */
    public void cancelData(String sourceId, String type) {
        // Sends user_id, api_token, type and the item id as office_id. An error field of 0 means
        // success: the iv and xy parts are decrypted with 3DES, and non-null text reloads the
        // page. Other errors show the server message; network failures are ignored.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/work/seller/cancel", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token",SPUtil.getBase(mContext).getApi_token())
                .add("type", type)
                .add("office_id", sourceId);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("取消审批", response.get().toString());
                String error = BaseJsonUtil.getError(response);
                if ("0".equals(error)) {
                    String iv = BaseJsonUtil.getIv(response);
                    String xy = BaseJsonUtil.getXy(response);
                    //解密
                    String getString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                    if (getString != null) {
                        webview.reload();
                    }
                } else {
                    Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }

        }, false, true);
    }

    public void showCancelDialog(final String sourceId, final String type) {
        // Only the positive button sends the cancel request; the negative button or a tap outside
        // just closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("取消")
                .setMessage("你确定取消该审批吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelData(sourceId, type);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setCancelable(true)
                .create().show();
    }


    public void showDeleteDialog(final String sourceId, final String type) {
        new AlertDialog.Builder(mContext)
                .setTitle("删除")
                .setMessage("你确定删除此项记录吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteData(sourceId, type);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setCancelable(true)
                .create().show();
    }

    /**
     * 重新审批
     *
     * @param sourceId
     */
    public void approvalAgain(String sourceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("source_id", sourceId);
            // Uses the encrypting request builder and reloads the page after a decrypted success
            // reply.
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/sales/Work/ReCreate");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("重提审批", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        //解密
                        String getString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        if (getString != null) {
                            webview.reload();
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }

            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除方法
     *
     * @param sourceId
     */
    public void deleteData(String sourceId, final String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", type);
            jsonObject.put("source_id", sourceId);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/sales/Work/Delete");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        //解密
                        String getString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        // Unlike the other actions, success closes the screen instead of reloading
                        // it.
                        if (getString != null) {
                            finish();
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }

            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 转发方法
     *
     * @param sourceId
     */
    public void forward(String sourceId) {
        // Opens a new instance of this screen on the create page, with user_id and from_id added
        // by NoHttpUtil.addParamsToUrl. A JSON error opens nothing.
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("from_id", sourceId);
            String url = NoHttpUtil.addParamsToUrl(jsonObject, "http://testapi.app.example/WorkLog/Create");
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 显示提醒选项
     *
     * @param sourceId
     */
    public void showSetReminder(final String sourceId, final String type) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_reminder, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvRemindMe1HoursLater = (TextView) view.findViewById(R.id.tv_remind_me_1_hours_later);
        TextView tvRemindMe3HoursLater = (TextView) view.findViewById(R.id.tv_remind_me_3_hours_later);
        TextView tvRemindMe5HoursLater = (TextView) view.findViewById(R.id.tv_remind_me_5_hours_later);
        TextView tvRemindMeTomorrow9amLater = (TextView) view.findViewById(R.id.tv_tomorrow_9_am_Remind_me);
        TextView tvRemindMeTomorrow17pmLater = (TextView) view.findViewById(R.id.tv_tomorrow_17_pm_Remind_me);
        TextView tvCustomReminder = (TextView) view.findViewById(R.id.tv_custom_reminder);
        TextView cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);

        // remind_type values: 1 hour later is 1, 3 hours 2, 5 hours 3, tomorrow 17:00 is 5, and
        // tomorrow 9:00 is 6. The custom option opens a separate screen with the same id and type.
        tvRemindMe1HoursLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(1, sourceId, type);
            }
        });
        tvRemindMe3HoursLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(2, sourceId, type);
            }
        });
        tvRemindMe5HoursLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(3, sourceId, type);
            }
        });
        tvRemindMeTomorrow9amLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(6, sourceId, type);
            }
        });
        tvRemindMeTomorrow17pmLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(5, sourceId, type);
            }
        });
        tvCustomReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(mContext, CustomRemindActivity.class);
                intent.putExtra("log_id", sourceId);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭POP
                mPopupWindow.dismiss();
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置提醒方法
     *
     * @param remindType
     */
    public void setReminder(int remindType, String sourceId, final String type) {
        // A null id sends nothing. After decryption, success shows the set_remind_successful text.
        if (sourceId != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                Request<JSONObject> request;
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("type", type);
                jsonObject.put("source_id", sourceId);
                jsonObject.put("remind_type", remindType);
                request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/sales/Work/CreateRemind");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("增加提醒", response.get().toString());
                        String error = BaseJsonUtil.getError(response);
                        if ("0".equals(error)) {
                            String iv = BaseJsonUtil.getIv(response);
                            String xy = BaseJsonUtil.getXy(response);
                            //解密
                            String getString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                            if (getString != null) {
                                Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                    }

                }, false, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 选择抄送人
     */
    public void addApproval(String sourceId) {
        // Request and result code are both 1005; onActivityResult has an empty branch for that
        // pair, so the choice is not processed here.
        Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
        intent.putExtra("choose_submit_bean", 1005);
        intent.putExtra("title", getString(R.string.choose_cc_men));
        intent.putExtra("source_id", sourceId);
        startActivityForResult(intent, 1005);
    }


    /**
     * 选择城市回调
     *
     * @param cityName
     * @param cityId
     * @param cityType
     */
    public void setCity(String cityName, String cityId, String cityType) {
        if (!isFinishing()) {
            // The page's setCity gets the city type first and the name second; the id is not
            // passed.
            webview.loadUrl("javascript:setCity(" + jsString(cityType) + "," + jsString(cityName) + ")");
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched on request and result code pairs. An unmatched pair falls to the
        // final else, where camera and gallery are recognised by request code alone.
        super.onActivityResult(requestCode, resultCode, data);
        //抄送人
        if (requestCode == request_code && resultCode == 1000) {
            if (data != null) {
                // The earlier selection is replaced, not merged.
                chooseSubmitBean = null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                Log.d("devlog","chooseSubmitBean:"+chooseSubmitBean.toString());
                if (chooseSubmitBean != null) {
                    setCopyJS();
                }
            }
        }
        //审批人
        else if (requestCode == 1002 && resultCode == 1004) {
            if (data != null) {
                shenpi = (ChooseSubmitSheBean) data.getSerializableExtra("woziji");
                Log.e("devlog","审批："+shenpi.toString());
                if (shenpi!=null){
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put("name",shenpi.getTitele());
                        jsonObject1.put("user_id",shenpi.getUsr_id());
                        jsonObject1.put("head_img",shenpi.getUser_url());
                        jsonObject.put("data",jsonObject1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("devlog","审批："+jsonObject.toString());
                    if (!url2.contains("sendLogGlobal")){
                        setReviewerJS(jsonObject);
                    }else {
                        approver.setText(shenpi.getTitele());
                    }

                    if (!TextUtils.isEmpty(work_ofid)){
                        replies_id = shenpi.getUsr_id();
                        changeApprove(1,appType);
                    }
                }
            }
        }
        else if (requestCode == 1005 && resultCode == 1005) {
        } else if (requestCode == 1004 && resultCode == 1000) {
            if (data != null) {
                chooseSubmitBean = null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                if (chooseSubmitBean != null) {
                    setAt();
                }
            }
        } else if (requestCode == 1006 && resultCode == 1006) {
            if (data != null) {
                // The city picker returns id, type and name with result code 1006.
                String id = data.getStringExtra("city_id");
                String cityTpye = data.getStringExtra("type");
                String city = data.getStringExtra("city_name");
                setCity(city, id, cityTpye);
            }
        } else {
            try {
                // A cancelled capture also reaches setPhoto, which sends nothing unless the file
                // exists.
                if (requestCode == REQUEST_CAMERA) {
                    setPhoto();
                    return;
                } else if (requestCode == REQUEST_CHOOSE_FROM_ALBUM) {
                    if (data != null) {
                        setChooseFromAlbumData(data);
                    }
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // The child screen reports a change with 1009: the page's reloadPage runs, send is
            // hidden, and 1009 is passed on to this screen's caller.
            if (requestCode == 1009&&resultCode == 1009){
                if (webview!=null){
                    webview.loadUrl("javascript:reloadPage('')");
                    workSend.setVisibility(View.INVISIBLE);
                    setResult(1009);
                }
            } else if ( requestCode == 1000) {
                // 不处理
            }
            else if (requestCode==1234&&resultCode==RESULT_OK){
                // share_bean is the office picker's answer, sent to the stored name as a string.
                if (webview!=null&&data!=null&&isJsFunctionName(ApprovalFunName)){
                    String id = data.getStringExtra("share_bean");
                    webview.loadUrl("javascript:"+ApprovalFunName+"("+jsString(id)+")");
                }
            }
            //选择原审批
            else if (requestCode==1235&&resultCode==RESULT_OK){
                if (data!=null&&isJsFunctionName(ApprovalFunName)){
                    String carbon = data.getStringExtra("share_bean");
                    Log.d("devlog",ApprovalFunName +"第一次："+carbon);
                    webview.loadUrl("javascript:"+ApprovalFunName+"("+jsString(carbon)+")");
                }
            }
            else if (requestCode==1007&&resultCode==1000) {
                // The @ range for moreIcon type 4; atPerson sends it with the stored workId and
                // type.
                if (data != null) {
                    choose_deapartment_bean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                    if (choose_deapartment_bean != null){
                        atPerson();
                        Log.d("devlog","哎！"+choose_deapartment_bean.toString());
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        //增加返回按钮之后触发的事件
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends every in-page navigation through interceptUrl and records the start URL of each page
     * load.
     */
    public class myWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("devlog","url:"+url);
            try {
                // Returns true, so the WebView loads nothing itself, when interceptUrl consumed
                // the URL, for any non-http scheme it did not consume, and when the target equals
                // startUrl, which is then reloaded explicitly. Other http or https URLs go to the
                // default handler, which returns false and lets the WebView load them here.
                if (!interceptUrl(url)) {
                    //判断当前的url是否为HTTP或者HTTPS请求
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        //如果是打开之前请求的链接就在当前WebView中进行，否则交给默认处理
                        if (startUrl != null && startUrl.equals(url)) {
                            //当前webview加载url
                            view.loadUrl(url);
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The WebView is hidden on any reported error and stays hidden, and isErrorLastTime
            // makes back close the screen.
            webview.setVisibility(View.GONE);
            isErrorLastTime = true;
            Toast.makeText(mContext, "连接异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //当前url页面
            startUrl = url;
        }
    }
    /**
     * Suppresses page alerts, drives the progress bar and shows the page title.
     */
    public class MyWebChromeClient extends WebChromeClient {

        // 处理alert弹出框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // Confirming at once lets the page's alert() return without showing a dialog;
            // returning true tells the WebView the alert was handled.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 hides the bar; any lower value shows it again and updates it, so each new load
            // brings the bar back.
            if (newProgress == 100) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar != null && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title replaces the one from the intent extra; an empty title falls back
            // to view.getTitle().
            if (!TextUtils.isEmpty(title))
                tvWebviewTitle.setText(title);
            else
                tvWebviewTitle.setText(view.getTitle());
        }
    }

    /**
     * Launch extra code, -1 when absent; only interceptUrl reads it.
     */
    private int code;

    public void getLastData(int type){
        // Posts user_id, api_token and type; onCreate passes 1. When the simple error field reads
        // 200, the whole reply is parsed with fastjson into lastBean. The copy-range button then
        // shows its scope title or the default text, and the reviewer button shows its reviewer
        // name, or a placeholder when there is no reply. Failures leave lastBean null.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/workCopeUser/seller/lastRecord", RequestMethod.POST);
            request.add("user_id",SPUtil.getBase(mContext).getUser_id());
            request.add("api_token",SPUtil.getBase(mContext).getApi_token());
            request.add("type",type);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("记录",response.get().toString());
                    String s = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(s)){
                        lastBean = JSON.parseObject(response.get().toString(), LastBean.class);
                        Log.d("记录",lastBean.toString());
                        if (lastBean.getData()!=null){
                            if (TextUtils.isEmpty(lastBean.getData().getCope().getTitle())){
                                presentMore.setText("抄送范围");
                            }else {
                                presentMore.setText(lastBean.getData().getCope().getTitle());
                            }

                            if (lastBean.getData().getReply()!=null) {
                                if (!TextUtils.isEmpty(lastBean.getData().getReply().getReply_name())) {
                                    approver.setText(lastBean.getData().getReply().getReply_name());
                                }
                            }else {approver.setText("点评人");}
                        }
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            },false,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission matches the request code and calls the onSucceed or onFailed method of
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 100 is the camera and storage request from requestPermission, and 200 is the
            // location request. The camera is checked again because a granted permission does not
            // prove it can be opened.
            if (requestCode == 100) {
                if (BaseUtil.cameraIsCanUse()) {
                    getImageFromCamera();
                } else {
                    showNoPermissionDialog();
                }
            }else if (requestCode == 200){
                // After a location grant the device setting is checked again, because permission
                // alone does not turn on GPS or network location.
                try {
                    if (isLocServiceEnable(MoreWebViewActivity.this)){
                        initLocation();
                        startLocation();
                    }else {
                        showLocationNoPermissionDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // A permanent denial leads to the settings dialog; a plain denial leads to a
                // rationale that can ask again.
                if (AndPermission.hasAlwaysDeniedPermission(MoreWebViewActivity.this, deniedPermissions)) {
                    showNoPermissionDialog();
                } else {
                    showRationaleForCamera();
                }
            }else if (requestCode == 200){
                if (AndPermission.hasAlwaysDeniedPermission(MoreWebViewActivity.this, deniedPermissions)) {
                    showLocationNoPermissionDialog();
                } else {
                    showRationaleForLocation();
                }
            }
        }
    };
    private void showNoPermissionDialog() {
        new AlertDialog.Builder(mContext)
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
                        // Opens the general system settings screen, not this app's own settings
                        // page.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .create()
                .show();
    }

    private void showRationaleForCamera() {
        new AlertDialog.Builder(mContext)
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
                        requestPermission();
                    }
                })
                .create()
                .show();
    }
    public static boolean isLocServiceEnable(Context context) {
        // True when the GPS or the network provider is enabled in device settings. It says nothing
        // about whether the app holds location permission.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return (gps||network);
    }
    private void showLocationNoPermissionDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("权限被禁止")
                .setMessage("定位权限未开启，请在系统应用设置中开启")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .create()
                .show();
    }
    private void requestLocationPermission() {
        // Fine and coarse location under code 200, answered in listener.
        AndPermission.with(MoreWebViewActivity.this)
                .requestCode(200)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .send();
    }

    private void showRationaleForLocation() {
        new AlertDialog.Builder(mContext)
                .setTitle("需要权限")
                .setMessage("需要定位权限")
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
                .create()
                .show();
    }
    public void changeApprove(int i,String apptType){
        try {
            // Posts the approver change: type is appType (1 add, 2 change), replies_id is the
            // picked user, work_id is the item from moreIcon, and cope is empty.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/workApplication/seller/amendmentApprover", RequestMethod.POST);
            request.add("user_id",SPUtil.getUserId(mContext));
            request.add("api_token",SPUtil.getBase(mContext).getApi_token());
            request.add("type",apptType);
            request.add("replies_id",replies_id);
            request.add("work_id",work_ofid);
            request.add("cope","");
            Log.d("devlog","devlog"+replies_id);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("更换",response.get().toString());
                    CommenJson carbonDetailBean = JSON.parseObject(response.get().toString(), CommenJson.class);
                    String s = BaseJsonUtil.getErrorSimple(response);
                    // On 200 the page reloads, send is hidden, and both ids are cleared, so a
                    // later reviewer pick no longer triggers a change. The server message is shown
                    // in either case; the reply is parsed before the status check.
                    if ("200".equals(s)) {
                        if (webview!=null){
                            webview.loadUrl("javascript:reloadPage('')");
                            workSend.setVisibility(View.INVISIBLE);
                        }
                        replies_id = "";
                        work_ofid = "";
                        Toast.makeText(mContext,carbonDetailBean.getMessage(),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext,carbonDetailBean.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void atPerson(){
        // Both arrays start empty, so when neither source is present no at entries are sent.
        String [] colleages = new String[0];
        String [] departments = new String[0];
        String frames;
        String colleages2;
        // The freshly picked range is preferred. Its department ids, plus the company and
        // own-department ids, form departments.
        if (choose_deapartment_bean!=null){
            List<String> colleges = new ArrayList<>();
            if (choose_deapartment_bean.getCopy().getColleage()!=null){
                List<ChooseSubmitBean.CopyBean.ColleageBean> colleage3 = choose_deapartment_bean.getCopy().getColleage();
                for (int i = 0; i < colleage3.size(); i++) {
                    colleges.add(colleage3.get(i).getUser_id());
                    Log.e("devlog", "同事：" + colleage3.get(i).getUser_id());
                }
            }

            colleages = colleges.toArray(new String[colleges.size()]);
            colleages2 = Arrays.toString(colleages);
            Log.e("devlog", "colleague:" + colleages2);
            List<String> ids = new ArrayList<>();
            List<ChooseSubmitBean.CopyBean.DepartmentBean> department = choose_deapartment_bean.getCopy().getDepartment();
            String frameworkIds = "";
            if (department!=null){
                List<ChooseSubmitBean.CopyBean.DepartmentBean> department1 = choose_deapartment_bean.getCopy().getDepartment();
                Log.d("devlog", "部门ID：" + department1.size());
                for (int i = 0; i < department1.size(); i++) {
                    ids.add(department1.get(i).getDepartment_id() + "");
                    Log.e("devlog", "部门：" + department1.get(i).getDepartment_id());
                }
            }
            if (choose_deapartment_bean.getCopy().getCompany()!=null)
                ids.add(choose_deapartment_bean.getCopy().getCompany().getOther_id());
            if (choose_deapartment_bean.getCopy().getMy_department() != null) {
                ids.add(choose_deapartment_bean.getCopy().getMy_department().getDepartment_id());
            }

            departments = ids.toArray(new String[ids.size()]);
            Log.e("devlog", departments.length + "//" + Arrays.toString(departments));
            Arrays.toString(departments);
            frames = "";
            for (int i = 0; i < departments.length; i++) {
                frames += "\"" + departments[i] + "\",";
                Log.d("devlog", "framework:" + departments[i]);
            }

            if (frames != null && !"".equals(frames)) {
                frameworkIds = frames.substring(0, frames.length() - 1);
            }
            Log.d("devlog", colleages2+"终于"+frameworkIds);
            String s =  "{colleague:"+colleages2.toString()+",framework_id: [" + frameworkIds + "]" +
                    "" + "}" ;
            JSONObject jsonObject = new JSONObject();

            JSONArray colleage = new JSONArray();
            JSONArray framework_id = new JSONArray();
            colleage.put(colleages2.toString());
            framework_id.put(frameworkIds);
            try {
                jsonObject.put("colleague",colleage);
                jsonObject.put("framework_id",framework_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            choose_deapartment_bean.getMessage();
        }else {
            // Without a pick, the ids of the last used scope from lastBean are sent instead.
            if (lastBean!=null&&lastBean.getData().getCope()!=null){
                if (lastBean.getData().getCope().getColleague_id()!=null){
                    colleages = lastBean.getData().getCope().getColleague_id().toArray(new String[lastBean.getData().getCope().getColleague_id().size()]);
                }
                if (lastBean.getData().getCope().getDepartment_id()!=null) {
                    departments = lastBean.getData().getCope().getDepartment_id().toArray(new String[lastBean.getData().getCope().getDepartment_id().size()]);
                }
                lastBean.getData().getCope().getTitle();
                Log.e("devlog结果",colleages+" 结果 "+departments);
            }
        }


        // office_id and type come from the fields set by toDiscoveryModules or moreIcon type 4.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/work/seller/at", RequestMethod.POST);
        request.add("user_id",SPUtil.getUserId(mContext));
        request.add("api_token",SPUtil.getBase(mContext).getApi_token());
        request.add("office_id",workId);
        request.add("type",type);

        // Arrays go out as indexed form keys: colleagues 7 and 9 become at[colleague][0]=7 and
        // at[colleague][1]=9, and departments are sent the same way under at[framework_id].
        for (int i = 0; i < colleages.length; i++) {
            request.add("at[colleague]["+i+"]",colleages[i]);
        }
        for (int i = 0; i < departments.length; i++) {
            request.add("at[framework_id]["+i+"]",departments[i]);
        }
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                String s = BaseJsonUtil.getErrorSimple(response);
                // The server message is shown for success and failure alike.
                if ("200".equals(s)){
                    Log.d("devlog","@ren："+response.get().toString());
                    Toast.makeText(mContext,BaseJsonUtil.getMessage(response),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext,BaseJsonUtil.getMessage(response),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        },false,true);
    }
}
