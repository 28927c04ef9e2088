/*
 * Shows one web page in a WebView and turns the page's custom callback URLs into native actions.
 * onCreate loads the url extra, and myWebViewClient passes each URL it overrides through
 * interceptUrl. interceptUrl matches substrings and then opens another screen, shows a popup or
 * dialog, sends an encrypted request, or runs page JavaScript through loadUrl("javascript:...").
 * Screens started for a result return to onActivityResult, which pushes the chosen people, the
 * city or a reload back into the page. workId, type and commetId are filled by one callback and
 * reused by later ones. need_reload and a shared-preference flag make onResume refresh the page.
 */
package com.renreria.ylg.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.CaseDetailsActivity;
import com.renreria.ylg.activity.CoinDetailActivity;
import com.renreria.ylg.activity.CustomRemindActivity;
import com.renreria.ylg.activity.DoctorDetailsActivity;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MedicineOrderDetailActivity1;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.activity.ReplaceApprovalActivity;
import com.renreria.ylg.activity.SelectCityListActivity;
import com.renreria.ylg.activity.ShowOriginPictureActivity;
import com.renreria.ylg.activity.WithdrawInfoActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.WithdrawInfoBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.service.LocationService;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.WebAgreementUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initWebSettings turns JavaScript on, which the SetJavaScriptEnabled suppression covers. Both the
 * page's callback links and the native javascript: calls below depend on it.
 */
@SuppressLint("SetJavaScriptEnabled") public class WebViewActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {


    /**
     * These injected fields stay package-visible because WebViewActivity$$ViewInjector assigns
     * them directly. They are null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.tv_webview_title) TextView tvWebviewTitle;

    @InjectView(R.id.progress_bar) ProgressBar progressBar;
    @InjectView(R.id.webview) WebView webview;
    @InjectView(R.id.iv_goback) ImageView ivGoback;
    @InjectView(R.id.parent) RelativeLayout parent;
    /**
     * The send button is hidden at start and by every URL that interceptUrl sees past the
     * discovery branch. A toFunctionName callback shows it and rebinds its click, while
     * switchSendButton only toggles whether it is enabled.
     */
    @InjectView(R.id.work_send) View workSend;
    @InjectView(R.id.hide_btn) View hideBtn; //隐藏按钮
    /**
     * Holds the popup most recently built by showPopUpWindow, showPopupWindow or showSetReminder.
     * Each of them replaces it, and their listeners dismiss whatever the field holds at the moment
     * of the click.
     */
    private PopupWindow mPopupWindow;
    /**
     * workId, commetId and type are filled by a toDiscoveryModules callback. They are later sent
     * back in the JSON built for toFunctionName clicks and for sendStatus, and they are null
     * before that callback.
     */
    private String workId;
    String commetId;
    private String type;
    private boolean location_success;
    private String title;
    private ExecutorService mExecutorService;
    /**
     * Set by each of the three actions of the reply popup, so onResume reloads the page when the
     * screen they open returns.
     */
    private boolean need_reload;
    private ImageView iv_more;
    private LinearLayout llCondition;
    private TextView tvCondition;
    private ImageView ivClose;
    /**
     * Assigned to this in onCreate. The helpers and listeners that use it assume onCreate has
     * already run.
     */
    private Context mContext;
    /**
     * Read once in onCreate from SPUtil. showMore compares it with created_by to decide which
     * actions the more popup offers.
     */
    private String user_id;
    /**
     * Start URL from the url extra. The send button's click compares the current page's host with
     * this URL's host.
     */
    private String url;
    private String address;
    private LocationService locationService;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        setContentView(R.layout.activity_web_view);
        // Must run before any injected field is touched, because the generated injector fills
        // tvWebviewTitle, webview and the other annotated fields.
        ButterKnife.inject(this);
        // These four views are looked up by id rather than injected. setListeners dereferences
        // iv_more and ivClose, so the layout has to provide them.
        iv_more = (ImageView) findViewById(R.id.iv_more);
        llCondition = (LinearLayout) findViewById(R.id.ll_condition);
        tvCondition = (TextView) findViewById(R.id.tv_condition);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // Any exception during setup is only printed, so the activity stays open with whatever was
        // configured before the failure.
        try {
            mContext = this;
            //userId
            user_id  = SPUtil.getUserId(mContext);
            //URL
            url = getIntent().getStringExtra("url");
            Log.d("devtag","URL:2"+url);
            //webviewTitle
            title = getIntent().getStringExtra("webview_title");
            workSend.setVisibility(View.INVISIBLE);
            // Any non-empty HIDE extra hides hideBtn; its value is not otherwise read. The MORE
            // extra below works the same way for the filter icon that opens showConditioPop.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("HIDE"))) {
                hideBtn.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(getIntent().getStringExtra("MORE"))){
                iv_more.setVisibility(View.VISIBLE);

            }
            // Initial title from the webview_title extra. MyWebChromeClient.onReceivedTitle
            // overwrites it as soon as the page reports its own title.
            tvWebviewTitle.setText(title);


            webview.loadUrl(url);

            setListeners();
            //设置Web视图
           webview .setWebChromeClient(new MyWebChromeClient());
            // myWebViewClient passes every URL it is asked to override through interceptUrl before
            // deciding how to load it.
            webview.setWebViewClient(new myWebViewClient());
            //启用javascript
            initWebSettings();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override protected void onResume() {
        super.onResume();
        // need_reload becomes true after a reply action opens another instance of this activity,
        // so coming back refreshes the page.
        if (webview != null && need_reload) {
            webview.reload();
        }
        // A functionName callback named reloadPage stores this flag as "1". When it is set, the
        // page's reloadPage runs with the current read filter, e.g. reloadPage('0') after choosing
        // unread, or reloadPage('') with no filter.
        if(SPUtil.getString(mContext,"reloadPage_message")!=null){
            LogUtils.e(SPUtil.getString(mContext,"reloadPage_message"));
            if(SPUtil.getString(mContext,"reloadPage_message").equals("1")){
                LogUtils.e("onResume"+"reloadPage_message");
                webview.loadUrl("javascript:reloadPage(" + "'" + status + "'" + ")");
            }
        }


    }

    @Override protected void onStart() {
        super.onStart();
    }




    /**
     * //拦截连接
     * * @return true 表示已处理*/
    private boolean interceptUrl(String url) {
        // Checks run in source order and match by substring, so the first branch that returns
        // wins. Branches without a return fall through to the later checks and end in false, which
        // leaves the caller to load the URL. Any exception, such as a missing parameter, a null
        // value or bad JSON, is caught at the end and also yields false.
        Log.e("url",url);
        try{
            // Discovery links open MoreWebViewActivity on the page named by the url parameter,
            // with the session and the parsed ids as a JSON data query. Request 1314 makes
            // onActivityResult call the page's reloadPage() on return.
            if (url.contains("toDiscoveryModules")) {
                HashMap<String,String> mHashMap=WebAgreementUtil.getWebData(url);
                String mData= mHashMap.get("url");
                // Kept in fields rather than locals because toFunctionName clicks and sendStatus
                // reuse them later.
                workId=mHashMap.get("id");
                type=mHashMap.get("type");
                String is_send=mHashMap.get("is_send");
                commetId = mHashMap.get("commetId");
                Log.d("devtag",commetId+"commetId2"+type+"//"+workId+"//"+mData+"///"+is_send);
                JSONObject jsonObject = new JSONObject();
                try {
                    // With no stored base session the object stays empty and the data query is
                    // just {}. Otherwise client is sent as "3" next to the session and ids.
                    if(SPUtil.getBase(mContext)!=null) {
                        jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id()!=null?SPUtil.getBase(mContext).getUser_id():"");
                        jsonObject.put("api_token", SPUtil.getBase(mContext).
                                getApi_token()!=null?SPUtil.getBase(mContext).getApi_token():"");
                        jsonObject.put("work_id", workId);
                        jsonObject.put("type", type);
                        jsonObject.put("commetId",commetId);
                        jsonObject.put("client","3");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Example: mData "list.html" gives a URL under the app/dist path ending in
                // list.html?data={"user_id":...,"client":"3"}.
                String getUrl="https://www.health-portal.example/app/dist/"+mData+"?data="+jsonObject.toString();
                Log.d("devtag","getUrl:"+mData);
                Intent intent = new Intent(mContext,MoreWebViewActivity.class);
                intent.putExtra("url",getUrl);
                startActivityForResult(intent,1314);
                return true;
            } else {
                // Every URL past the discovery branch hides the send button first. Only the
                // toFunctionName branch shows it again, so the page has to resend that callback
                // after any other intercepted URL to keep the button.
                workSend.setVisibility(View.INVISIBLE);
                if (url.contains("xycallback://functionName")) {
                    HashMap<String,String> mHashMap=WebAgreementUtil.getWebData(url);
                    String name= mHashMap.get("name");
                    // Only name=reloadPage acts, by storing the flag that onResume checks. The URL
                    // is consumed either way, and a missing name throws, which the outer catch
                    // turns into false.
                    if(name.equals("reloadPage")){
                        SPUtil.putString(mContext,"reloadPage_message","1");
                        LogUtils.e("reload + true");
                    }
                    return true;
                }
                // Consumed with no action, so this scheme is never handed to the system or loaded.
                if (url != null && url.contains("xycallback://localBaidu")) {
                    return true;
                }
                // The four members callbacks all open ChooseCCRangeActivity and differ only in
                // request code and extras. onActivityResult routes 1001 to copy, 1002 to join,
                // 1003 to comment and 1004 to at.
                if (url.contains("xycallback://members?type=copy")) {
                    //抄送人
                    Intent intent = new Intent(this, ChooseCCRangeActivity.class);
                    startActivityForResult(intent, 1001);
                    return true;
                }
                if (url.contains("xycallback://members?type=join")) {
                    //参与人
                    Intent intent = new Intent(this, ChooseCCRangeActivity.class);
                    intent.putExtra("title",getString(R.string.participants));
                    startActivityForResult(intent, 1002);
                    return true;
                }
                // Both success and goback set needRefresh to "1" before leaving; success then
                // finishes this screen.
                if (url.contains("xycallback://success")) {
                    SPUtil.putString(this, "needRefresh", "1");
                    finish();
                    return true;
                }
                // goback steps back in the WebView's history when it can, and closes the activity
                // only on the first page.
                if (url.contains("xycallback://goback")) {
                    SPUtil.putString(this, "needRefresh", "1");
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                    return true;
                }
                if (url.contains("xycallback://members?type=comment")) {
                    //审批人
                    Intent intent = new Intent(this, ChooseCCRangeActivity.class);
                    // Reviewer picks are expected back with result code 1004, unlike the other
                    // pickers, which must return 1000.
                    intent.putExtra("title",getString(R.string.choose_reviewer));
                    intent.putExtra("choose_submit_bean", 1002);
                    intent.putExtra("choose_count", 10001);
                    startActivityForResult(intent, 1003);
                    return true;
                }
                if (url.contains("xycallback://members?type=at")) {
                    //@某人
                    Intent intent = new Intent(this, ChooseCCRangeActivity.class);
                    startActivityForResult(intent, 1004);
                    return true;
                }
                // The image, more, city and reply callbacks hand the whole URL to helpers that do
                // their own parsing.
                if (url.contains("xycallback://showImg?")) {
                    showOriginPicture(url);
                    return true;
                }
                if (url.contains("xycallback://more?")) {
                    showMore(url);  // 更多
                    return true;
                }
                if (url.contains("xycallback://getCity?")) {
                    setLocation(url);
                    return true;
                }
                if (url.contains("xycallback://reply?source_id")) {
                    spiltUrl(url);
                    return true;
                }
                /**
                 * * 底部按钮是否可以点击*/
                if (url.contains("switchSendButton")) {
                    HashMap<String,String> mHashMap=WebAgreementUtil.getWebData(url);
                    String type= mHashMap.get("type");
                    if("0".equals(type)){
                        workSend.setEnabled(false);
                    }
                    else {
                        workSend.setEnabled(true);
                    }
                    return true;
                }
                if(url.contains("xycallback://messageAtExamine")){
                    HashMap<String,String> mHashMap = WebAgreementUtil.getWebData(url);
                    String urls = mHashMap.get("url");
                    // user_id and api_token are written into the parsed map, replacing any values
                    // the page sent. fastjson then serialises the whole map as the data query.
                    mHashMap.put("user_id",SPUtil.getUserId(mContext));
                    mHashMap.put("api_token",SPUtil.getBase(mContext).getApi_token());
                    String getUrl = "https://www.health-portal.example/app/dist/"+urls+"?data="+ JSON.toJSONString(mHashMap);
                    Intent intent = new Intent(mContext,MoreWebViewActivity.class);
                    intent.putExtra("url",getUrl);
                    Log.e("devtag","需要：" + urls);
                    startActivityForResult(intent,1314);
                    return true;
                }
                // No return here. After DoctorDetailsActivity starts, control continues through
                // the later checks; with no other match interceptUrl returns false, so the caller
                // still handles this URL.
                if(url.contains("xycallback://examineMessageObj?")){
                    HashMap<String,String> mHashMap = WebAgreementUtil.getWebData(url);
                    String urls = mHashMap.get("data");
                    String doctor_id = mHashMap.get("doctor_id");
                    Log.d("devtag","examineMessageObj:"+urls);
                    Intent intent = new Intent(mContext,DoctorDetailsActivity.class);
                    // Only doctor_id reaches the detail screen; the data parameter is only logged.
                    intent.putExtra("case_info",doctor_id);
                    startActivityForResult(intent,1314);
                    //答疑
                }

                /**
                 * //跳转到病例详情*/
                if (url != null && url.contains("xycallback://medical_record")) {
                    splitParams3(url);
                    return true;
                }
                /*
                  * 审批订单进入詳情*/
                if (url != null && url.contains("xycallback://credit")) {
                    splitParams5(url);
                    return true;
                }
                /*
                 * //跳转到提现详情*/
                if (url != null && url.contains("xycallback://withdraw")) {
                    splitParams4(url);
                    return true;
                }
                // Shows the send button and binds it to the page function named by name. The name
                // is fixed when this callback arrives, while the JSON is built at click time from
                // the fields as they are then. The branch has no return, so it also falls through.
                if (url != null && url.contains("xycallback://toFunctionName?")) {
                    HashMap<String,String> mHashMap=WebAgreementUtil.getWebData(url);
                    workSend.setVisibility(View.VISIBLE);
                    final String function= mHashMap.get("name");
                    Log.d("devtag","function:"+function);
                    Log.d("devtag",url);
                    workSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click proceeds only when the current page's host equals the
                            // start URL's host or ends with the portal domain suffix. A null host
                            // stops it.
                            String host = Uri.parse(String.valueOf(webview.getUrl())).getHost();
                            String start = Uri.parse(String.valueOf(WebViewActivity.this.url)).getHost();
                            if (host == null || !(host.equals(start) || host.endsWith(".health-portal.example"))) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // With no stored base session the click does nothing.
                                if(SPUtil.getBase(mContext)!=null) {
                                    jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id()!=null?SPUtil.getBase(mContext).getUser_id():"");
                                    jsonObject.put("api_token", SPUtil.getBase(mContext).
                                            getApi_token()!=null?SPUtil.getBase(mContext).getApi_token():"");
                                    jsonObject.put("work_id", workId);
                                    jsonObject.put("type", type);
                                    jsonObject.put("commetId",commetId);
                                    jsonObject.put("client","3");
                                    // For a name of submitForm this evaluates
                                    // javascript:submitForm('{"user_id":"...","client":"3"}'),
                                    // passing the JSON as one single-quoted string.
                                    webview.loadUrl("javascript:" + function + "(" + "'" + jsonObject.toString() + "'" + ")");
                                    Log.d("devtag",function+"///work_id:"+workId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
                // sendStatus builds the session JSON the same way the discovery branch does.
                // Status 200 loads the article detail page with it, returns result code 1009 with
                // a devtag extra, and finishes. Any other status toasts message after URL-decoding
                // it as UTF-8.
                if(url.contains("xycallback://sendStatus?")){
                    HashMap<String, String> mHashMap = WebAgreementUtil.getWebData(url);
                    String status = mHashMap.get("status");
                    String message = mHashMap.get("message");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (SPUtil.getBase(mContext) != null) {
                            jsonObject.put("user_id",SPUtil.getBase(mContext).getUser_id()!=null?SPUtil.getBase(mContext).getUser_id():"");
                            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token()!=null?SPUtil.getBase(mContext).getApi_token():"");
                            jsonObject.put("work_id", workId);
                            jsonObject.put("type", type);
                            jsonObject.put("commetId", commetId);
                            jsonObject.put("client","3");
                            Log.e("devtag", commetId + "commetId2" + type + "//" + workId + "//");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("200".equals(status)) {
                        webview.loadUrl("https://www.health-portal.example/app/dist/hosiptalArticle_detail.html?data=" + jsonObject);
                        Intent intent = new Intent();
                        intent.putExtra("devtag","devtag");
                        this.setResult(1009,intent);
                        this.finish();
                    } else {
                        Toast.makeText(this, URLDecoder.decode(message, "UTF-8"), Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
                // Reuses the credit parser and then falls through without returning.
                if (url.contains("xycallback://toWorkDetail?")) {
                    splitParams5(url);
                }
                if (url.contains("switchSendButton")) {
                    HashMap<String,String> mHashMap=WebAgreementUtil.getWebData(url);
                    String type= mHashMap.get("type");
                    if("0".equals(type)){
                        workSend.setEnabled(false);

                    }
                    else if("0".equals(type)){
                        workSend.setEnabled(true);

                    }
                }
                // Loads the shop detail page in this same WebView with user_id, api_token and
                // goods_id as JSON, then falls through without returning.
                if (url.contains("toScanPage")) {
                    HashMap<String, String> mHashMap = WebAgreementUtil.getWebData(url);
                    String goodsId = mHashMap.get("goods_id");
                    JSONObject object = new JSONObject();
                    try {
                        object.put("user_id", SPUtil.getUserId(mContext));
                        object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        object.put("goods_id", goodsId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String PAGE_URL = "https://www.health-portal.example/app/dist/shopDetail_s.html?data=" +object.toString();
                    webview.loadUrl(PAGE_URL);
                }
                // A replaceUserId URL is handled here only when it does not also contain
                // messageToPage; such combined URLs reach the branch below.
                if(url.contains("xycallback://replaceUserId") && !url.contains("messageToPage")) {
                    signOutIfReplaced(url);
                    return true;
                }
                // data must hold a JSON object with message_type. getString throws on a missing
                // key, and the outer catch then returns false.
                if(url.contains("messageToPage")) {
                    HashMap<String, String> webData = WebAgreementUtil.getWebData(url);
                    JSONObject object = new JSONObject(webData.get("data"));
                    // Types 1, 3 and 7 open the order, coin and doctor detail screens with request
                    // 1314, so returning from them triggers reloadPage() on this page.
                    if(object.getString("message_type").equals("1")) {
                        String order_sn = object.getString("order_sn");
                        Intent intent = new Intent(mContext, MedicineOrderDetailActivity1.class);
                        intent.putExtra("order_sn", order_sn);
                        startActivityForResult(intent, 1314);
                    } else if(object.getString("message_type").equals("3")) {
                        String coin_id = object.getString("coin_id");
                        Intent intent = new Intent(mContext, CoinDetailActivity.class);
                        intent.putExtra("COIN_ID", coin_id);
                        startActivityForResult(intent, 1314);
                    } else if(object.getString("message_type").equals("7")) {
                        Intent intent = new Intent(mContext,DoctorDetailsActivity.class);
                        intent.putExtra("case_info",object.getString("doctor_id"));
                        startActivityForResult(intent,1314);
                        //答疑
                    } else if(object.getString("message_type").equals("4")) {
                        // Type 4 builds a root-level page URL from url_data, with the raw data
                        // parameter URI-encoded. click_type 1 opens it in BriefingWebviewActivity;
                        // any other value opens it in TestWebActivity with chooseCount "0".
                        if(object.optString("click_type").equals("1")) {
                            String PAGE_URL = "https://www.health-portal.example/" +object.getString("url_data") + "?data=" + Uri.encode(webData.get("data"));
                            Intent intent = new Intent(mContext, BriefingWebviewActivity.class);
                            intent.putExtra("url", PAGE_URL);
                            startActivity(intent);
                        } else {
                            String PAGE_URL = "https://www.health-portal.example/" +object.getString("url_data") + "?data=" + Uri.encode(webData.get("data"));
                            Intent intent = new Intent(mContext, TestWebActivity.class);
                            intent.putExtra("url", PAGE_URL);
                            intent.putExtra("chooseCount", "0");
                            // log_type 7 adds a fixed title extra. optString gives an empty string
                            // when the key is absent, so nothing throws here.
                            if(object.optString("log_type").equals("7")) {
                                intent.putExtra("title","日志");
                            } 
                            startActivity(intent);
                            LogUtils.e(PAGE_URL);
                        }
                    } else if(url.contains("xycallback://replaceUserId") ) {
                        signOutIfReplaced(url);
                    } else {
                        // The remaining types open TestWebActivity with work_type as typeId;
                        // getString throws when work_type is absent.
                        String PAGE_URL = "https://www.health-portal.example/" +object.getString("url_data") + "?data=" + Uri.encode(webData.get("data"));
                        Intent intent = new Intent(mContext, TestWebActivity.class);
                        intent.putExtra("url", PAGE_URL);
                        intent.putExtra("chooseCount", "0");
                        intent.putExtra("typeId",object.getString("work_type"));
                        startActivity(intent);
                        LogUtils.e(PAGE_URL);
                    }
                }
                // No branch returned, so the caller decides whether the URL is loaded or handed to
                // the system.
                return false;
            }

        } catch (Exception e) {


            e.printStackTrace();
        }
        return false;
    }

    /** A replaceUserId callback with type true: the user signed in on another device. */
    private void signOutIfReplaced(String url) {
        // Only the literal "true" in the type parameter acts. It opens LoginActivity, clears the
        // session with BaseUtil.LogOut, calls App.exitApp, finishes this screen and then toasts.
        // Any other value, or none, does nothing.
        if ("true".equals(WebAgreementUtil.getWebData(url).get("type"))) {
            startActivity(new Intent(mContext, LoginActivity.class));
            BaseUtil.LogOut(mContext);
            App.exitApp();
            finish();
            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * //审批订单、金币等进入详情
     * * @param url*/
    private void splitParams5(String url) {
        // getParam keeps only the text after the first '=', so a plain value such as "order" is
        // unchanged and "id=12" becomes "12". A missing type or id throws and is caught here, so
        // nothing opens.
        try {
            HashMap<String, String> mHashMap = WebAgreementUtil.getWebData(url);
            String typeString = mHashMap.get("type");
            String idString = mHashMap.get("id");
            String jumpUrl = mHashMap.get("url");
            String type_id = mHashMap.get("type_id");
            String status = mHashMap.get("status");
            String routeType = mHashMap.get("routeType");
            String logType = mHashMap.get("logType");
            String jump = getParam(typeString);
            String orderSn = getParam(idString);
            String jumpInfo = getParam(jumpUrl);
            String typeId = getParam(type_id);
            String status1 = getParam(status);
            // order opens MedicineOrderDetailActivity1. coin either loads a page here or opens
            // CoinDetailActivity. Any other type goes to skip2OrderDetailActivity5.
            if ("order".equals(jump)) {
                Intent intent = new Intent(mContext, MedicineOrderDetailActivity1.class);
                intent.putExtra("order_sn", orderSn);
                startActivityForResult(intent, 1314);
            } else if ("coin".equals(jump)) {
                orderSn.substring(0, 1);
                // Drops the first character of the id, e.g. "c42" gives coinId "42". An empty id
                // throws, and the catch below absorbs it.
                String coinId = orderSn.substring(1, orderSn.length());
                Log.d("devtag", coinId + "jump:" + jumpInfo);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", SPUtil.getUserId(mContext));
                    jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A url parameter of undefined counts as absent. In that case CoinDetailActivity
                // receives the full id, first character included.
                if (!TextUtils.isEmpty(jumpInfo)&&!"undefined".equals(jumpInfo)) {
                    Log.d("devtag","routeType:"+routeType);
                    // The page loads in this WebView, replacing the current page instead of
                    // opening a new screen. The trimmed id follows the JSON as a separate id
                    // parameter.
                    String getUrl = "https://www.health-portal.example/app/dist/" + jumpInfo + "?data=" + jsonObject.toString() +"&id="+ coinId;
                    webview.loadUrl(getUrl);
                } else {
                    Intent intent = new Intent(mContext, CoinDetailActivity.class);
                    intent.putExtra("COIN_ID", orderSn);
                    startActivityForResult(intent, 1314);
                }
            } else {
                skip2OrderDetailActivity5(jump, orderSn, jumpInfo, typeId, status1, routeType, mHashMap,logType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * //审批订单进入詳情
     * * @param status
     * * @param orderSn*/
    private void skip2OrderDetailActivity5(String type, String orderSn, String jumpInfo, String typeId, String status, String routeType, HashMap<String, String> mHashMap,String logType) {
        try {

            Intent intent = null;
            // routeType 1 opens BriefingWebviewActivity on a root-level page and sends the whole
            // parameter map plus the session fields as JSON. Any other value opens
            // MoreWebViewActivity under app/dist, passes logType, and overwrites type and work_id
            // in the map with typeId and orderSn. The caller's map is changed in place.
            if ("1".equals(routeType)) {
                intent = new Intent(mContext, BriefingWebviewActivity.class);
                JSONObject jsonObject = new JSONObject();
                mHashMap.put("api_token", SPUtil.getBase(mContext).getApi_token());
                mHashMap.put("user_id", SPUtil.getUserId(mContext));
                String getUrl = "https://www.health-portal.example/" + jumpInfo + "?data=" + JSON.toJSONString(mHashMap);
                intent.putExtra("url", getUrl);
                Log.e("devtag", "需要：" + jumpInfo);
                startActivityForResult(intent, 1314);
            } else {
                intent = new Intent(mContext, MoreWebViewActivity.class);
                intent.putExtra("logType",logType);
                mHashMap.put("user_id", SPUtil.getUserId(mContext));
                mHashMap.put("api_token", SPUtil.getBase(mContext).getApi_token());
                mHashMap.put("type", typeId);
                mHashMap.put("work_id", orderSn);
                String getUrl = "https://www.health-portal.example/app/dist/" + jumpInfo + "?data=" + JSON.toJSONString(mHashMap);
                intent.putExtra("url", getUrl);
                Log.e("devtag", "需要：" + jumpInfo);
                startActivityForResult(intent, 1314);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * //跳转到提现详情
     * * @param url*/
    private void splitParams4(String url) {
        try {
            Log.i("url", url);
            // Only the first query pair is read, whatever its key. For example
            // ...withdraw?cash_id=42&x=1 gives "cash_id=42", which getParam turns into "42".
            // Without '?', indexOf returns -1 and the whole URL is treated as the query.
            String query = url.substring(url.indexOf("?") + 1);
            String cashId = query.split("&")[0];
            Log.i("order_sn", cashId);
            String order_sn = getParam(cashId);
            Log.i("order_sn--->", order_sn);
            skip2OrderDetailActivity4(order_sn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns what follows the first '='. With no '=', indexOf is -1 and the whole string comes
     * back, e.g. "a=b=c" gives "b=c" and "abc" gives "abc". A null argument throws, which every
     * caller catches.
     */
    private String getParam(String param) {
        return param.substring(param.indexOf("=") + 1);
    }

    /**
     * 跳转到提现详情*/
    private void skip2OrderDetailActivity4(String orderId) {
        // Thin wrapper. getwithdrawInfo catches its own JSON errors, and this catch covers
        // anything else thrown while the request is queued.
        try {
            getwithdrawInfo(orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getwithdrawInfo(String orderId) {
        try {
            // Posts user_id and cash_id through NoHttpUtil's encrypted request. The screen opens
            // only later, from the listener, once the server answers.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("cash_id", orderId);
            String url = "http://testapi.health-portal.example/sales/account/withdrawInfo";

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, url);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        // Error code "0" means success. The payload from getXy is decrypted with
                        // 3DES in CBC mode using the response's iv, and Unicode escapes are
                        // decoded. Gson maps the text to WithdrawInfoBean, which
                        // WithdrawInfoActivity receives with from set to 11.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String decodeString = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            String decodeUnicode = TextUtil.decodeUnicode(decodeString);
                            Log.i("Decode-cash-list", "decoded length: " + decodeUnicode.length());
                            WithdrawInfoBean mWithdrawInfoBean = BaseUtil.getGson().fromJson(decodeUnicode, WithdrawInfoBean.class);
                            Intent intent = new Intent(WebViewActivity.this, WithdrawInfoActivity.class);
                            intent.putExtra("from", 11);
                            intent.putExtra("WithdrawInfoBean", mWithdrawInfoBean);
                            startActivity(intent);
                        } else {
                            // Any other error code shows the server's message centred on screen.
                            Toast toast = Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMessage(response)), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (Exception e) {
                        // A decryption or parsing failure falls back to a fixed failure toast,
                        // also centred.
                        e.printStackTrace();
                        Toast toast = Toast.makeText(mContext, "获取提现详情失败", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                }

                @Override public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {

                }


            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * //跳转到病例详情
     * * @param url*/
    private void splitParams3(String url) {
        try {
            Log.i("url", url);
            // Needs at least two '&'-separated pairs after '?'. For example ?id=7&info=a gives
            // order_sn "7" and info "a". With fewer pairs, split()[1] throws and is caught, so
            // nothing opens.
            String query = url.substring(url.indexOf("?") + 1);
            String cashId = query.split("&")[0];
            String caseinfo = query.split("&")[1];
            Log.i("order_sn", cashId);
            String order_sn = getParam(cashId);
            String info = getParam(caseinfo);
            Log.i("order_sn--->", order_sn);
            skip2OrderDetailActivity1(order_sn, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands both values to CaseDetailsActivity as case_info and case_info1, and does not wait for
     * a result.
     */
    private void skip2OrderDetailActivity1(String orderSn, String property) {
        try {
            Intent intent = new Intent(mContext, CaseDetailsActivity.class);
            intent.putExtra("case_info", orderSn);
            intent.putExtra("case_info1", property);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the raw query after '?' to SelectCityListActivity. onActivityResult acts only on
     * request and result code 1006, then calls setCity. A URL without '?' opens nothing.
     */
    public void setLocation(String city) {
        int start = city.indexOf("?");
        if (start != -1) {
            String param=city.substring(start+1, city.length());
            Intent intent=new Intent(mContext, SelectCityListActivity.class);
            intent.putExtra("request",param);
            startActivityForResult(intent, 1006);
        }

    }

    private void spiltUrl(String url) {
        Log.i("url", url);
        // Takes everything after the first '=', e.g. reply?source_id=9 gives "9". Any later
        // parameters would stay attached to the id.
        String query = url.substring(url.indexOf("=") + 1);
        Log.i("source_id", query);
        showPopUpWindow(query);
    }


    /**
     * Bottom sheet with agree, disagree, reply and cancel. The first three each open a new
     * instance of this activity and set need_reload, so this page refreshes in onResume.
     */
    private void showPopUpWindow(final String source_id) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reply_way, null);
        // The focusable flag lets the popup take touches and the back key while it is shown.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_agree = (TextView) view.findViewById(R.id.tv_agree);
        TextView tv_disagree = (TextView) view.findViewById(R.id.tv_disagree);
        TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                start2WebView(1, source_id);
                mPopupWindow.dismiss();
                need_reload = true;

            }
        });
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                start2WebView(2, source_id);
                mPopupWindow.dismiss();
                need_reload = true;
            }
        });
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                start2Reply(source_id);
                mPopupWindow.dismiss();
                need_reload = true;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setContentView(view);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //背景变暗
        backgroundAlpha(0.5f);
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // The dimming is undone only by this dismiss listener, so every way the sheet closes must
        // go through dismiss().
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override public void onDismiss() {
                backgroundAlpha(1.0f);//恢复背景 1.0是不透明
            }
        });
        // Anchored to the injected parent layout, which ButterKnife.inject must already have
        // filled.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void start2Reply(String source_id) {
        try {
            // Opens another instance of this activity on the reply endpoint with is_comment 0 and
            // type 2. NoHttpUtil.addParamsToUrl turns the JSON into the URL's parameters.
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("is_comment", 0);
            jsonObject.put("source_id", source_id);
            jsonObject.put("type", 2);
            String url = "http://testapi.health-portal.example/Work/Reply";
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, url));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * i becomes the type parameter: 1 from agree, 2 from disagree. The resulting page opens in a
     * new instance of this activity.
     */
    private void start2WebView(int i, String application_id) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("application_id", application_id);
            jsonObject.put("type", i);
            String url = "http://testapi.health-portal.example/WorkApplication/Reply";
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, url));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //控制Activity背景透明度，为popupwindow提供视觉效果
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window. showPopUpWindow pairs 0.5 on show with 1.0 on
        // dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Maps type "1" to "4" onto codes 0 to 3. It then picks a page_type for showPopupWindow from
     * whether the current user created the item and, for type 2, from status. Example: type 2 with
     * created_by equal to user_id and status 3 gives page_type 6; the same item seen by another
     * user gives 3. Any other type leaves code -1 and shows nothing.
     */
    public void showMore(String url) {
        HashMap<String, String> mHashMap = WebAgreementUtil.getWebData(url);
        String type = mHashMap.get("type");
        final String source_id = mHashMap.get("source_id");
        String created_by = mHashMap.get("created_by");
        String status = mHashMap.get("status");
        int code = -1;
        // A null type makes the string switch throw NullPointerException, which interceptUrl
        // catches.
        switch (type) {
            case "1":
                code = 0;
                break;
            case "2":
                code = 1;
                break;
            case "3":
                code = 2;
                break;
            case "4":
                code = 3;
                break;
            default:
                break;
        }
        switch (code) {
            case 0:
                if (user_id.equals(created_by)) {
                    showPopupWindow(2, source_id, type);
                } else {
                    showPopupWindow(1, source_id, type);
                }
                break;
            case 1:
                if (user_id.equals(created_by)) {
                    // status is read only for type 2 items created by this user, and a null status
                    // there throws.
                    if (status.equals("1")) {
                        showPopupWindow(5, source_id, type);
                    } else if (status.equals("3")) {
                        showPopupWindow(6, source_id, type);
                    } else {
                        showPopupWindow(3, source_id, type);
                    }
                } else {
                    showPopupWindow(3, source_id, type);
                }
                break;
            case 2:
                if (user_id.equals(created_by)) {
                    showPopupWindow(4, source_id, type);
                } else {
                    showPopupWindow(3, source_id, type);
                }
                break;
            case 3:
                if (user_id.equals(created_by)) {
                    showPopupWindow(4, source_id, type);
                } else {
                    showPopupWindow(3, source_id, type);
                }
                break;
        }
    }

    /*** @param page_type 1：日志或者审批 除自己创建的 提醒 转发
     *  2：日志主管自己创建的（提醒 转发 删除）
     *  3：表单审批主管日志 提醒
     *  4：表单审批主管自己的表单（提醒 删除）
     *  5：跟进中的商品陈列审批
     *  6：驳回中的商品陈列审批（提醒 再次审批 删除）
     */
    public void showPopupWindow(int page_type, final String source_id, final String type) {
        // Stores needRefresh as "1" as soon as the menu opens, before any action is picked.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        // 标记需要刷新
        SPUtil.putString(mContext, "needRefresh", "1");
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layoutRemind = (LinearLayout) view.findViewById(R.id.layout_remind);
        LinearLayout layoutForward = (LinearLayout) view.findViewById(R.id.layout_forward);
        LinearLayout layoutDelete = (LinearLayout) view.findViewById(R.id.layout_delete);
        LinearLayout layoutReplaceApprover = (LinearLayout) view.findViewById(R.id.layout_replace_approver);
        LinearLayout layoutAddCcMen = (LinearLayout) view.findViewById(R.id.layout_add_cc_men);
        LinearLayout layoutApprovalAgain = (LinearLayout) view.findViewById(R.id.layout_approval_again);
        LinearLayout layoutRemoveApproval = (LinearLayout) view.findViewById(R.id.layout_remove_approval);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Only the rows for page_type are made visible. The others keep the visibility the layout
        // gives them, and an unknown page_type changes none. Click listeners are attached to every
        // row regardless.
        switch (page_type) {
            case 1:
                //1：日志或者审批 除自己创建的（提醒 转发）
                layoutRemind.setVisibility(View.VISIBLE);
                layoutForward.setVisibility(View.VISIBLE);
                break;
            case 2:
                //2：日志主管自己创建的（提醒 转发 删除）
                layoutRemind.setVisibility(View.VISIBLE);
                layoutForward.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.VISIBLE);
                break;
            case 3:
                //3：表单审批主管日志 提醒
                layoutRemind.setVisibility(View.VISIBLE);
                break;
            case 4:
                //4：表单审批主管自己的表单（提醒 删除）
                layoutRemind.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.VISIBLE);
                break;
            case 5:
                //5：跟进中的商品陈列审批
                layoutRemind.setVisibility(View.VISIBLE);
                layoutReplaceApprover.setVisibility(View.VISIBLE);
                layoutAddCcMen.setVisibility(View.VISIBLE);
                layoutRemoveApproval.setVisibility(View.VISIBLE);
                break;
            case 6:
                //6：驳回中的商品陈列审批（提醒 再次审批 删除）
                layoutRemind.setVisibility(View.VISIBLE);
                layoutApprovalAgain.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Every action first dismisses the current popup, which restores full window alpha through
        // the dismiss listener, and then starts its own flow. showSetReminder builds its new popup
        // into the same field.
        layoutRemind.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showSetReminder(source_id, type);
            }
        });
        layoutForward.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                forward(source_id);
            }
        });
        layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showDeleteDialog(source_id, type);
            }
        });
        layoutReplaceApprover.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Replace-approver and add-CC both use request 1000, which has no branch in
                // onActivityResult, so nothing runs on their return.
                Intent i = new Intent(mContext, ReplaceApprovalActivity.class);
                i.putExtra("source_id", source_id);
                startActivityForResult(i, 1000);
            }
        });
        layoutAddCcMen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                addApproval(source_id);
            }
        });
        layoutApprovalAgain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                approvalAgain(source_id);
            }
        });
        layoutRemoveApproval.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showCancelDialog(source_id, type);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //透明度控件
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to 0.4, while showPopUpWindow uses 0.5. The dismiss listener sets it
        // back to 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);//0.0-1.0
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // Anchored on the WebView at its bottom edge, unlike the reply sheet, which uses parent.
        mPopupWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
    }

    public void forward(String source_id) {

        // Opens MoreWebViewActivity on a URL built by addParamsToUrl from user_id and from_id (the
        // item's id). It is a plain start with no result.
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        JSONObject request = new JSONObject();
        try {
            request.put("user_id", SPUtil.getUserId(mContext));
            request.put("from_id", source_id);
            String url = "http://testapi.health-portal.example/WorkLog/Create";
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(request, url));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showDeleteDialog(final String source_id, final String type) {

        // Only the positive button deletes; the negative button and cancelling just close the
        // dialog.
        new AlertDialog.Builder(mContext).setTitle("删除").setMessage("你确定删除此项记录吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface arg0, int arg1) {
                        deleteData(source_id, type);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface arg0, int arg1) {

            }
        }).setCancelable(true).create().show();
    }

    public void deleteData(final String source_id, final String type) {
        // Encrypted POST of user_id, type and source_id. Error code 0 with a non-null decrypted
        // body closes this screen; any other code toasts the server's msg.
        try {
            JSONObject request = new JSONObject();
            request.put("user_id", SPUtil.getUserId(mContext));
            request.put("type", type);
            request.put("source_id", source_id);
            String url = "http://testapi.health-portal.example/sales/Work/Delete";
            Request<JSONObject> request1 = NoHttpUtil.encryptPostRequest(request, url);
            CallServer.getRequestInstance().add(mContext, 0, request1, new HttpListener<JSONObject>() {
                @Override public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String decodeString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        if (decodeString != null) {
                            finish();
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {
                }
            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //添加审批
    public void addApproval(String source_id) {

        // The picker gets choose_submit_bean 1005, a title and source_id. Like replace-approver,
        // it returns to request 1000.
        Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
        intent.putExtra("choose_submit_bean", 1005);
        intent.putExtra("title",getString(R.string.choose_cc_men));
        intent.putExtra("source_id", source_id);
        startActivityForResult(intent, 1000);

    }

    //重提审批
    public void approvalAgain(String source_id) {
        // Same encrypted request pattern as deleteData, but success reloads the page instead of
        // closing it.
        try {
            JSONObject request = new JSONObject();
            request.put("user_id", SPUtil.getUserId(mContext));
            request.put("source_id", source_id);
            String url = "http://testapi.health-portal.example/sales/Work/ReCreate";
            Request<JSONObject> request1 = NoHttpUtil.encryptPostRequest(request, url);
            CallServer.getRequestInstance().add(mContext, 0, request1, new HttpListener<JSONObject>() {
                @Override public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {

                    Log.i("重提审批", response.get().toString());

                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String decodeString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        if (decodeString != null) {
                            webview.reload();
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {

                }
            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //取消审批
    public void showCancelDialog(final String source_id, final String type) {

        // The positive button calls cancelData, which sends the item's id as office_id.
        new AlertDialog.Builder(mContext).setTitle("取消").setMessage("你确定取消该审批吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface arg0, int arg1) {
                        cancelData(source_id, type);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface arg0, int arg1) {

            }
        }).setCancelable(true).create().show();
    }

    public void cancelData(final String source_id, final String type) {

        // Unlike the other calls, this is a plain NoHttp JSON POST that also sends api_token.
        // Success still decrypts iv and xy from the response before reloading.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.health-portal.example/v1/work/seller/cancel", RequestMethod.POST);
        // getBase has to return a session here, or the call throws before the request is queued.
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", type).add("office_id", source_id);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {

                Log.i("取消审批", response.get().toString());

                if ("0".equals(BaseJsonUtil.getError(response))) {
                    String decodeString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                    if (decodeString != null) {
                        webview.reload();
                    }
                } else {
                    Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                }
            }

            @Override public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {

            }
        }, false, true);

    }


    //设置提醒
    public void showSetReminder(final String source_id, final String type) {
        // Each fixed choice dismisses the sheet, then calls setReminder with a remind_type. The
        // three hour buttons send 1, 2 and 3; tv_tomorrow_9_am_Remind_me sends 6 and
        // tv_tomorrow_17_pm_Remind_me sends 5.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_reminder, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvRemind1Hour = (TextView) view.findViewById(R.id.tv_remind_me_1_hours_later);
        TextView tvRemind3Hour = (TextView) view.findViewById(R.id.tv_remind_me_3_hours_later);
        TextView tvRemind5Hour = (TextView) view.findViewById(R.id.tv_remind_me_5_hours_later);
        TextView tvtomorrow9am = (TextView) view.findViewById(R.id.tv_tomorrow_9_am_Remind_me);
        TextView tvtomorrow17pm = (TextView) view.findViewById(R.id.tv_tomorrow_17_pm_Remind_me);
        TextView tvCustomRemind = (TextView) view.findViewById(R.id.tv_custom_reminder);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvRemind1Hour.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(1, source_id, type);
            }
        });
        tvRemind3Hour.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(2, source_id, type);

            }
        });
        tvRemind5Hour.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(3, source_id, type);
            }
        });
        tvtomorrow9am.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(6, source_id, type);
            }
        });
        tvtomorrow17pm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(5, source_id, type);
            }
        });
        tvCustomRemind.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
                // Custom reminders go to CustomRemindActivity, which receives the item id as
                // log_id plus type.
                Intent intent = new Intent(mContext, CustomRemindActivity.class);
                intent.putExtra("log_id", source_id);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //透明度控件
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Same 0.4 dimming, and the same restore on dismiss, as showPopupWindow.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);//0.0-1.0
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
    }

    public void setReminder(int remind_type, final String source_id, final String type) {
        // A null source_id sends nothing. Otherwise the encrypted request goes out; success toasts
        // set_remind_successful and an error code toasts the server's msg.
        if (source_id != null) {
            try {
                JSONObject request = new JSONObject();
                request.put("user_id", SPUtil.getUserId(mContext));
                request.put("type", type);
                request.put("source_id", source_id);
                request.put("remind_type", remind_type);
                String url = "http://testapi.health-portal.example/sales/Work/CreateRemind";
                Request<JSONObject> request1 = NoHttpUtil.encryptPostRequest(request, url);
                CallServer.getRequestInstance().add(mContext, 0, request1, new HttpListener<JSONObject>() {
                    @Override public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {

                        Log.i("增加提醒", response.get().toString());

                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String decodeString = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                            if (decodeString != null) {
                                Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<JSONObject> response) {

                    }
                }, false, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Parses path=url1,url2,...&key=n. Comma positions split the list, the last entry runs from
     * the last comma to '&', and the number after '&' is the starting position. Example: path1
     * "a.jpg,b.jpg&index=1" has a comma at 5 and '&' at 11, giving a.jpg, b.jpg and position 1.
     */
    private void showOriginPicture(String url) {
        //取出需要的值
        String path1 = url.substring(url.indexOf("path=") + 5, url.length());
        Log.e("sdf", path1);
        ArrayList<Integer> postions = new ArrayList<Integer>();
        //找出path中所有逗号的位置（这样可以分割所有的url链接）
        for (int a = 0; a < path1.length(); a++) {
            if (path1.charAt(a) == ',') {
                postions.add(a);
            }
        }
        int index = path1.indexOf("&");
        //图片url文件地址
        ArrayList<String> list = new ArrayList<String>();
        if (index != 1) {
            //按逗号切割图片地址
            for (int i = 0; i < postions.size(); i++) {
                if (i == 0) {
                    list.add(path1.substring(0, postions.get(i)));
                } else {
                    list.add(path1.substring(postions.get(i - 1) + 1, postions.get(i)));
                }
            }
        }

        // With no comma, the single entry runs from 0 to '&'. A URL without '&' gives index -1,
        // and substring then throws, which interceptUrl catches.
        if (postions.size() == 0) {
            list.add(path1.substring(0, index));
        } else {
            list.add(path1.substring(postions.get(postions.size() - 1) + 1, index));
        }
        for (int i = 0; i < list.size(); i++) {
            Log.e("Sdf", list.get(i));
        }
        // Reads from index + 7 to the end. The key between '&' and '=' must therefore be six
        // characters long, and nothing may follow the number, or parseInt throws.
        int position = Integer.parseInt(path1.substring(index + 7, path1.length()));
        if (!list.isEmpty() && list.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, ShowOriginPictureActivity.class);
            intent.putStringArrayListExtra("show_origin_picture_list", list);
            intent.putExtra("choose_position", position);
            startActivity(intent);
        }
    }



    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so it returns early.
        if (this.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Last selection from ChooseCCRangeActivity. onActivityResult sets it and then calls one of
     * the setValue helpers below, which read it.
     */
    ChooseSubmitBean chooseSubmitBean;

    //抄送人
    private void setCopyJS() {
        // Calls the page's setValue with kind 'copy', the Gson JSON of getCopy() and the escaped
        // message, each in single quotes. Nothing runs once the activity is finishing. The next
        // three helpers differ only in kind.
        if (!isFinishing()) {
            Gson gs = new Gson();
            webview.loadUrl("javascript:setValue('copy'," + "'" + gs.toJson(chooseSubmitBean.getCopy()) + "','" + WebAgreementUtil.escapeJs(chooseSubmitBean.getMessage()) + "'" + ")");
        }
    }

    //参与人
    private void setReviewerJS() {
        // Kind 'join', for participants returned to request 1002.
        if (!isFinishing()) {
            Gson gs = new Gson();
            webview.loadUrl("javascript:setValue('join'," + "'" + gs.toJson(chooseSubmitBean.getCopy()) + "','" + WebAgreementUtil.escapeJs(chooseSubmitBean.getMessage()) + "'" + ")");
        }
    }

    //  审批
    private void setApproval() {
        // Kind 'comment', for reviewers returned to request 1003 with result 1004.
        if (!isFinishing()) {
            Gson gs = new Gson();
            webview.loadUrl("javascript:setValue('comment'," + "'" + gs.toJson(chooseSubmitBean.getCopy()) + "','" + WebAgreementUtil.escapeJs(chooseSubmitBean.getMessage()) + "'" + ")");
        }

    }

    //@某人
    private void setAt() {
        // Kind 'at', for people returned to request 1004.
        if (!isFinishing()) {
            Gson gs = new Gson();
            webview.loadUrl("javascript:setValue('at'," + "'" + gs.toJson(chooseSubmitBean.getCopy()) + "','" + WebAgreementUtil.escapeJs(chooseSubmitBean.getMessage()) + "'" + ")");
        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker branch needs both its request code and the expected result code: 1000 for
        // 1001, 1002 and 1004, but 1004 for 1003. A null intent or a missing bean does nothing.
        if (requestCode == 1001 && resultCode == 1000) {
            if (data != null) {                //抄送人

                chooseSubmitBean = null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                if (chooseSubmitBean != null) {
                    setCopyJS();
                }
            }
        } else if (requestCode == 1002 && resultCode == 1000) {
            if (data != null) {              //参与人
                chooseSubmitBean = null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                if (chooseSubmitBean != null) {
                    setReviewerJS();
                }
            }
        } else if (requestCode == 1003 && resultCode == 1004) {
            //审核人
            if (data != null) {
                chooseSubmitBean = null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");

                if (chooseSubmitBean != null) {
                    setApproval();
                }
            }
        } else if (requestCode == 1004 && resultCode == 1000) {
            //@某人
            if (data != null) {
                chooseSubmitBean = null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                if (chooseSubmitBean != null) {
                    setAt();
                }
            }
        } else if (requestCode == 1006 && resultCode == 1006) {
            if (data != null) {
                String city_id = data.getStringExtra("city_id");
                String type = data.getStringExtra("type");
                String city_name = data.getStringExtra("city_name");
                setCity(city_name, city_id, type);
            }
        } else if (requestCode == 1314) {
            webview.loadUrl("javascript:reloadPage()");
        }
    }

    public void setCity(String city_name, String city_id, String type) {
        if (!isFinishing()) {
            // Passes type and city_name to the page's setCity as single-quoted strings, and skips
            // the call once the activity is finishing.
            webview.loadUrl("javascript:setCity(" + "'" + type + "','" + city_name + "'" + ")");
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }




    @SuppressWarnings("deprecation")
    private void initWebSettings() {
        // JavaScript must be on for both the javascript: calls and the pages' callback links. File
        // access is allowed and the built-in zoom controls are off.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
    }
    private void setListeners() {
        // The back arrow closes the soft keyboard before finishing the screen.
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideKeyboard();
                finish();

            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showConditioPop();
            }
        });
        // Close clears the filter: status goes back to empty, screenAppList() runs with no
        // argument, and the filter bar hides.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                status = "";
                webview.loadUrl("javascript:screenAppList()");
                LogUtils.e("javascript:screenAppList()");
                llCondition.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Current read filter: "1" for read, "0" for unread, empty for all. onResume passes it to
     * reloadPage.
     */
    private String status = "";
    private void showConditioPop() {

        // Uses a local popup, so the shared mPopupWindow field is left alone. Each choice updates
        // status, the filter bar and the page through screenAppList with the same value, e.g. read
        // sends '1'.
        View conditionView = LayoutInflater.from(this).inflate(R.layout.dialog_message_condition, null);
        final PopupWindow mPopupWindow = new PopupWindow(conditionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //已读
        TextView tvRead = (TextView) conditionView.findViewById(R.id.tv_read);
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                tvCondition.setText("筛选条件：已读");
                llCondition.setVisibility(View.VISIBLE);
                status = "1";
                webview.loadUrl("javascript:screenAppList('1')");
                LogUtils.e("javascript:screenAppList('1')");
                mPopupWindow.dismiss();
            }
        });
        //全部
        TextView tvAll = (TextView) conditionView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                llCondition.setVisibility(View.GONE);
                status = "";
                webview.loadUrl("javascript:screenAppList('')");
                LogUtils.e("javascript:screenAppList('')");
                mPopupWindow.dismiss();
            }
        });
        //未读
        TextView tvUnRead = (TextView) conditionView.findViewById(R.id.tv_unread);
        tvUnRead.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                tvCondition.setText("筛选条件：未读");
                llCondition.setVisibility(View.VISIBLE);
                status = "0";
                webview.loadUrl("javascript:screenAppList('0')");
                LogUtils.e("javascript:screenAppList('0')");

                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOutsideTouchable(true);
        // Shown under the more icon, shifted 50 pixels left; touches outside dismiss it.
        mPopupWindow.showAsDropDown(iv_more, -50, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a load error the back key closes the screen at once instead of walking history,
        // since the WebView is hidden.
        if (isErrorLastTime && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Otherwise back walks the WebView history, and falls to the default handling only on the
        // first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override protected void onDestroy() {
        // clearCache needs the live WebView, so destroy comes after it and after the cookies are
        // cleared.
        webview.clearCache(true);
        clerCookie();
        webview.destroy();
        super.onDestroy();
    }
    public void clerCookie(){
        // createInstance has to run before CookieSyncManager.getInstance on older releases. From
        // Lollipop, session cookies and then all cookies are removed and flush persists the
        // change; earlier releases remove all cookies and sync.
        CookieSyncManager.createInstance(mContext.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //   自定义  内部继承 WebChromeClient类 ///////////////////////////////////////////////////////////////////////////////


    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows the page's alert in a native dialog and confirms at once, so the script
            // resumes without waiting for the user to press the button.
            new AlertDialog.Builder(mContext).setTitle("").setMessage(message)
                    .setPositiveButton("确定",new AlertDialog.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
            result.confirm();
            return true;
        }

        @Override public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again if it was hidden and sets the
            // progress.
            if (newProgress == 100) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if (progressBar != null && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty page title replaces the intent's title; an empty one falls back to
            // view.getTitle().
            if (!TextUtils.isEmpty(title)) {
                tvWebviewTitle.setText(title);
            } else {
                tvWebviewTitle.setText(view.getTitle());
            }
        }


    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //   自定义  内部继承 WebViewClient   类 ///////////////////////////////////////////////////////////////////////////////

    public class myWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Order matters. Intercepted callbacks come first, then any scheme other than http
                // and https goes to the system through ACTION_VIEW, and otherwise the URL loads in
                // this same view. Returning true in every case keeps the WebView from navigating
                // on its own. A failure, such as no app for a scheme, is caught and printed.
                if (interceptUrl(url)) {
                    return true;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    WebViewActivity.this.startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported load error hides the WebView and sets isErrorLastTime, which onKeyDown
            // uses to close on back.
            webview.setVisibility(View.GONE);
            isErrorLastTime = true;
            Toast.makeText(mContext, "连接异常", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Set only in onReceivedError; once it is true, the back key finishes the screen.
     */
    boolean isErrorLastTime = false;

}
