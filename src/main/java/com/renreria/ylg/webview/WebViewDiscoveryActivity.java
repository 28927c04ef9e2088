/*
 * Hosts a WebView page and bridges it to native screens. Each navigation passes through
 * shouldOverrideUrlLoading, where interceptUrl matches custom xycallback URLs. Depending on the
 * URL, it rebuilds a page address with a JSON data query made from stored user info, reopens this
 * activity, starts a chooser activity for a result, or finishes with result 1009. Values picked up
 * there (page function names, work id, type, comment id and the last URL) stay in fields. They are
 * read later when the send button calls back into the page or when a chooser result arrives in
 * onActivityResult. Views must be injected before initWebView and setListener touch them.
 */
package com.renreria.ylg.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.WebAgreementUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


public class WebViewDiscoveryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view fields below are filled by the generated injector during onCreate and nulled again
     * in onDestroy.
     */
    @InjectView(R.id.discovery_webview)
    WebView webView;
    @InjectView(R.id.title_webnew)
    TextView titleWe;
    @InjectView(R.id.progress_barnew)
    ProgressBar progressBar;
    @InjectView(R.id.web_goback)
    View goBack;
    @InjectView(R.id.send_discover)
    View sendDiscover;
    @InjectView(R.id.present_more)
    TextView presentMore;
    @InjectView(R.id.approver)
    TextView approver;
    @InjectView(R.id.work_send)
    View workSend;
    private Context mContext;
    /**
     * Set from the name parameter of a toFunctionName callback and called by the send button; it
     * stays null until such a callback arrives.
     */
    private String jsFunctionName; //js函数名称
    /**
     * Set by the toWorkModules and toAt callbacks and used by setReviewerJS to hand the chosen
     * reviewer back to the page.
     */
    private String functionName; //js函数名称
    /**
     * workId, type and commetId are set by toDiscoveryModules and reused by a later sendStatus
     * payload; while they are null, JSONObject.put drops their keys.
     */
    private String workId;
    private String type;
    String commetId;
    /**
     * Last non-null URL seen by interceptUrl; onActivityResult checks it to decide where a chosen
     * reviewer is shown.
     */
    private String url2;




    /**
     * Selection delivered by the request 1001 result; while it is null, the send button posts an
     * empty scope.
     */
    ChooseSubmitBean chooseSubmitBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_web_view_discovery);
        // Injection must come before any use of the view fields, and webView is used two lines
        // below.
        ButterKnife.inject(this);
        mContext = this;

        Intent intent = getIntent();
        // This extra is also what the toPublishComment branch sets when it reopens this activity
        // with a built page address.
        String url = intent.getStringExtra("url");
        Log.d("sunyc", "geturl::" + url);

        webView.loadUrl(url);

        initWebView();
        setListener();

    }

    public void initWebView() {

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        // JavaScript is needed both for the page's xycallback navigations and for the javascript:
        // calls this activity loads back into it.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every path returns true, so the WebView never follows a link on its own: claimed
        // callbacks stop here, http and https are reloaded explicitly, and other schemes are sent
        // out.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("sunyc", "url:" + url);
                try {
                    // interceptUrl is always evaluated first; non-web schemes are handed to the system
                    if (interceptUrl(url)) {
                        return true;
                    }
                    // For example, a tel: link that interceptUrl does not claim becomes an
                    // ACTION_VIEW intent; if no app handles it, startActivity throws and the catch
                    // below only logs it.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    view.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true on the exception path too means a URL that failed is dropped
                // rather than loaded by the WebView.
                return true;
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Returns true when the URL was consumed here. Matching uses contains, so a marker anywhere in
     * the URL counts. A toFunctionName URL updates state but matches none of the later branches,
     * so it returns false and the client then treats it as a non-web scheme.
     */
    private boolean interceptUrl(String url) {
        if (url != null) {
            Log.d("sunyc", "url1111111: " + url);
            // Recorded before any matching, so plain http navigations overwrite it as well.
            url2 = url;

            if (url.contains("xycallback://toFunctionName")) {
                // The send view appears and the page's function name is stored for the send
                // button. The name sendCheck also swaps the copy line in for the approver line.
                workSend.setVisibility(View.VISIBLE);
                HashMap<String, String> maps2 = WebAgreementUtil.getWebData(url);
                jsFunctionName = maps2.get("name");
                Log.d("sunyc", "jsFunctionName:" + jsFunctionName);

                if ("sendCheck".equals(jsFunctionName)) {
                    presentMore.setVisibility(View.VISIBLE);
                    approver.setVisibility(View.GONE);
                }

            }

            if (url.contains("xycallback://sendStatus")) {
                HashMap<String, String> maps2 = WebAgreementUtil.getWebData(url);
                String statu = maps2.get("status");
                String message = maps2.get("message");
                Log.d("sunyc", "statu" + statu);


                // The payload combines the stored user id and token with the fields from
                // toDiscoveryModules. If SPUtil.getBase returns null, the object stays empty and
                // serializes as {}.
                JSONObject jsonObject = new JSONObject();
                try {
                    if (SPUtil.getBase(mContext) != null) {
                        jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id() != null ? SPUtil.getBase(mContext).getUser_id() : "");
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token() != null ? SPUtil.getBase(mContext).getApi_token() : "");
                        jsonObject.put("work_id", workId);
                        jsonObject.put("type", type);
                        jsonObject.put("commetId", commetId);
                        jsonObject.put("client", "3");
                        Log.d("sunyc", commetId + "commetId2" + type + "//" + workId + "//");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Compared as a string, so a missing status falls into the failure branch.
                if ("200".equals(statu)) {
                    // Concatenation uses the JSONObject's toString, so the JSON text goes into the
                    // query as is, without URL encoding.
                    String url1 = "https://app.example/app/dist/hosiptalArticle_detail.html?data=" + jsonObject;
                    webView.loadUrl(url1);
                    Intent intent = new Intent();
                    intent.putExtra("sunyc", "sunyc");
                    // The load is issued, then the activity closes with result code 1009 and a
                    // marker extra for its caller.
                    setResult(1009, intent);
                    finish();
                } else {
                    Toast.makeText(mContext, "123" + message, Toast.LENGTH_SHORT).show();
                    try {
                        // Decoding turns "a%20b" or "a+b" into "a b" before the second toast.
                        message = URLDecoder.decode(message, "UTF-8");
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
                return true;
            }

            // Stores id, type and commetId for a later sendStatus, then loads the named page under
            // the app base path. For example, url=list.html gives base path +
            // "list.html?data={...}".
            if (url.contains("xycallback://toDiscoveryModules")) {
                HashMap<String, String> maps2 = WebAgreementUtil.getWebData(url);
                String urlnew = maps2.get("url");
                workId = maps2.get("id");
                type = maps2.get("type");
                String isSend = maps2.get("is_send");
                commetId = maps2.get("commetId");

                Log.d("sunyc", commetId + "commetId2" + type + "//" + workId + "//" + urlnew + "///" + isSend);
                JSONObject jsonObject = new JSONObject();
                try {

                    if (SPUtil.getBase(mContext) != null) {
                        jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id() != null ? SPUtil.getBase(mContext).getUser_id() : "");
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token() != null ? SPUtil.getBase(mContext).getApi_token() : "");
                        jsonObject.put("work_id", workId);
                        jsonObject.put("type", type);
                        jsonObject.put("commetId", commetId);
                        jsonObject.put("client", "3");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                String getUrl = "https://app.example/app/dist/" + urlnew + "?data=" + jsonObject.toString();
                Log.d("sunyc", "getUrl:" + urlnew);
                webView.loadUrl(getUrl);
                return true;
            }


            // Same rebuild pattern as above, carrying the goods id and count instead of the work
            // fields.
            if (url.contains("xycallback://toIntegralShop")) {
                HashMap<String, String> maps2 = WebAgreementUtil.getWebData(url);
                String urlnew = maps2.get("url");
                String goods_id = maps2.get("goods_id");
                String goods_num = maps2.get("goods_num");
                Log.d("sunyc", urlnew + "//" + goods_id + goods_num);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id() != null ? SPUtil.getBase(mContext).getUser_id() : "");
                    jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token() != null ? SPUtil.getBase(mContext).getApi_token() : "");
                    jsonObject.put("goods_id", goods_id);
                    jsonObject.put("goods_num", goods_num);
                    jsonObject.put("client", "3");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                String getUrl = "https://app.example/app/dist/" + urlnew +
                        "?data=" + jsonObject.toString();
                webView.loadUrl(getUrl);
                Log.e("sunyc", "url:::::https://app.example/app/dist/" + urlnew);
                return true;
            }


            // Shows the send view and opens a new instance of this activity on the built page
            // rather than loading it here. The local type shadows the field, so the type stored by
            // toDiscoveryModules is left unchanged.
            if (url != null && url.contains("xycallback://toPublishComment")) {
                sendDiscover.setVisibility(View.VISIBLE);
                HashMap<String, String> maps2 = WebAgreementUtil.getWebData(url);
                String work_id = maps2.get("work_id");
                String pageUrl = maps2.get("url");
                String type = maps2.get("type");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id());
                    jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    jsonObject.put("work_id", work_id);
                    jsonObject.put("type", type);
                    jsonObject.put("client", "3");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String getUrl = "https://app.example/app/dist/" + pageUrl + "?data=" + jsonObject.toString();
                Log.d("sunyc", url + "URL::" + pageUrl + "//" + work_id);
                Intent intent0 = new Intent(mContext, WebViewDiscoveryActivity.class);
                String getUrlNew = "https://app.example/app/dist/publishLog.html?data=" + jsonObject.toString();
                intent0.putExtra("url", getUrl);
                Log.d("sunyc", pageUrl + "......");
                Toast.makeText(this, "地址"+getUrl, Toast.LENGTH_SHORT).show();
                startActivity(intent0);
            } else if (url.contains("xycallback://toWorkModules")) {
                HashMap<String, String> maps4 = WebAgreementUtil.getWebData(url);
                functionName = maps4.get("name");

                Intent intent2 = new Intent(this, ChooseCCRangeActivity.class);
                intent2.putExtra("choose_submit_bean", 1002);
                intent2.putExtra("title", getString(R.string.choose_reviewer));
                intent2.putExtra("choose_count", 10001);
                startActivityForResult(intent2, 1002);


            } else if (url.contains("xycallback://toAt")) {
                HashMap<String, String> maps3 = WebAgreementUtil.getWebData(url);
                functionName = maps3.get("name");

                Intent intent1 = new Intent(this, ChooseCCRangeActivity.class);
                intent1.putExtra("choose_submit_bean", 1002);
                intent1.putExtra("title", getString(R.string.choose_reviewer));
                intent1.putExtra("choose_count", 10001);
                startActivityForResult(intent1, 1002);

            } else {
                // Not a callback this method handles; the client then decides by scheme.
                return false;

            }
            // Reached only after the toPublishComment, toWorkModules or toAt branches.
            return true;
        }
        // A null URL is never consumed.
        return false;
    }


    public void setListener() {
        // Only these two views get this listener.
        goBack.setOnClickListener(this);
        sendDiscover.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_goback:
                finish();
                break;
            case R.id.send_discover:
                //调用js的方法
                String js = null;
                // The scope JSON is assembled by hand from the chosen colleagues, departments,
                // company and own department.
                if (chooseSubmitBean != null) {
                    try {
                        List<String> list = new ArrayList<>(); //colleagu的id；
                        if (chooseSubmitBean.getCopy().getColleage() != null) {
                            List<ChooseSubmitBean.CopyBean.ColleageBean> colleage = chooseSubmitBean.getCopy().getColleage();
                            for (int i = 0; i < colleage.size(); i++) {
                                String user_id1 = colleage.get(i).getUser_id();
                                list.add(user_id1);
                            }
                        }
                        // Arrays.toString gives the colleague ids unquoted, for example ids 7 and
                        // 9 become [7, 9], which is embedded directly as the colleague array.
                        String collage = Arrays.toString(list.toArray(new String[list.size()]));

                        // Department ids, the company's other_id and the user's own department id
                        // all go into this one list, in that order.
                        List<String> departList = new ArrayList<>();
                        if (chooseSubmitBean.getCopy().getDepartment() != null) {
                            List<ChooseSubmitBean.CopyBean.DepartmentBean> department = chooseSubmitBean.getCopy().getDepartment();
                            Log.d("sunyc", "部门ID：" + department.size());
                            for (int i = 0; i < department.size(); i++) {
                                String department_id2 = department.get(i).getDepartment_id();
                                String typeDep = department_id2 + "";
                                departList.add(typeDep);
                            }
                        }

                        if (chooseSubmitBean.getCopy().getCompany() != null) {
                            String other_id = chooseSubmitBean.getCopy().getCompany().getOther_id();
                            departList.add(other_id);
                        }


                        if (chooseSubmitBean.getCopy().getMy_department() != null) {
                            String department_id = chooseSubmitBean.getCopy().getMy_department().getDepartment_id();
                            departList.add(department_id);
                        }

                        String[] opa = departList.toArray(new String[departList.size()]);
                        Log.e("sunyc", opa.length + "//" + Arrays.toString(opa));

                        // Each id is quoted and followed by a comma. For example, 3 and 5 give
                        // "3","5", and the trailing comma is cut below, so the brackets later make
                        // ["3","5"].
                        String framework_id = "";
                        for (int i = 0; i < opa.length; i++) {
                            framework_id += "\"" + opa[i] + "\",";
                        }


                        // The string is never null; the empty check keeps substring from being
                        // called with end index -1 when there are no ids.
                        if (framework_id != null && !"".equals(framework_id)) {
                            framework_id = framework_id.substring(0, framework_id.length() - 1);
                        }

                        List<ChooseSubmitBean.CopyBean.ColleageBean> colleage = chooseSubmitBean.getCopy().getColleage();

                        // A reviewer chosen through request 1002 adds the cetName and cet keys.
                        if (shenpi != null) {
                            String titele = shenpi.getTitele();
                            String usr_id = shenpi.getUsr_id();
                            js = "{\"scopeName\":\"" + chooseSubmitBean.getMessage().toString() + "\"," +
                                    "\"cetName\": \"" + titele + "\"," +
                                    "\"cet\": \"" + usr_id + "\"," +
                                    "\"scope\": {\"colleague\": " + collage.toString() + "," +
                                    "\"framework_id\": [" + framework_id + "]}}";
                        } else {
                            js = "{\"scopeName\":\"" + chooseSubmitBean.getMessage().toString() + "\"," +
                                    "\"scope\": {\"colleague\": " + collage.toString() + "," +
                                    "\"framework_id\": [" + framework_id + "]}}";
                        }
                    } catch (Exception e) {
                        // If any step throws, for example because getCopy returns null, js stays
                        // null when the page call below is built.
                        e.printStackTrace();
                    }


                } else {
                    // No selection yet, so the page receives empty strings and empty arrays.
                    js = "{\"scopeName\":\"" + "" + "\"," +
                            "\"cetName\": \"" + "" + "\"," +
                            "\"cet\": \"" + "" + "\"," +
                            "\"scope\": {\"colleague\": " + "[]" + "," +
                            "\"framework_id\": " + "[]" + "}}";

                }
                // Calls the function stored from toFunctionName with the JSON as one single-quoted
                // string argument, escaped by WebAgreementUtil.escapeJs so it fits inside the
                // quotes.
                String url1 = "javascript:" + jsFunctionName + "('" + WebAgreementUtil.escapeJs(js) + "')";

                webView.loadUrl(url1);
                Log.d("javascript", "jsFunctionName:" + functionName + "   Js:" + js);


                break;
            case R.id.work_send:
                Toast.makeText(mContext, "worksend", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //处理网页显示
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * The dialog cannot be cancelled and confirms the JsResult only from OK, so the page
         * script stays blocked until the user taps it. Returning true tells the WebView the alert
         * is handled here.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(mContext)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The null check guards callbacks that arrive after reset has cleared the fields. At
            // 100 the bar hides; any lower value shows it again and sets the level.
            if (progressBar != null) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's document title replaces the header text.
            titleWe.setText(title);
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    protected void onDestroy() {
        // Cache and cookies are cleared while the WebView is still alive. The reset comes last
        // because the lines before it still use webView.
        webView.clearCache(true);
        clerCookie();
        webView.destroy();
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Removes session and persistent cookies. From Lollipop on, flush writes the change out; on
     * older versions, the sync goes through CookieSyncManager, which is why createInstance runs
     * first.
     */
    public void clerCookie() {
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

    /**
     * Reviewer from the request 1002 result; the send button also reads it to add cetName and cet.
     */
    private ChooseSubmitSheBean shenpi;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection arrives under choose_submit_bean, replaces any earlier one and is shown
        // through setCopyJS.
        if (requestCode == 1001 && resultCode == 1000) { //得到人员范围的回调
            if (data != null) {
                chooseSubmitBean = null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");

                Log.d("sunyhc", "chooseSubmitBean:" + chooseSubmitBean.toString());
                if (chooseSubmitBean != null) {
                    setCopyJS();
                }
            }
        } else if (requestCode == 1002 && resultCode == 1004) {
            if (data != null) {

                shenpi = (ChooseSubmitSheBean) data.getSerializableExtra("woziji");
                Log.e("sunyc", "\u5ba1\u6279\uff1a" + shenpi.toString());
                if (shenpi != null) {
                    JSONObject json = new JSONObject();
                    JSONObject json2 = new JSONObject();
                    try {
                        json2.put("name", shenpi.getTitele());
                        json2.put("user_id", shenpi.getUsr_id());
                        json2.put("head_img", shenpi.getUser_url());
                        json.put("data", json2);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    Log.e("sunyc", "\u5ba1\u6279\uff1a" + json.toString());
                    // If the last intercepted URL is a publishLog.html page, the reviewer's name
                    // goes into the approver text; otherwise the JSON goes back to the page. For
                    // example, url2 = ".../publishLog.html?data={...}" takes the else branch.
                    if (!url2.contains("publishLog.html?")) {

                        setReviewerJS(json);


                    } else {
                        approver.setText(shenpi.getTitele());

                    }

                }

            }
        }
    }

    /**
     * 抄送JS
     *
     */
    private void setCopyJS() {
        // Only shows the selection's message text; the selection itself is sent to the page later
        // by the send button.
        presentMore.setText(chooseSubmitBean.getMessage());


    }

    /**
     * 审批
     */
    private void setReviewerJS(JSONObject shenpi) {
        // Skipped once the activity is finishing. Otherwise it calls the function stored from
        // toWorkModules or toAt, passing the JSON text inside single quotes.
        if (!isFinishing()) {
            final Gson gson = new Gson();
            String url1 = "javascript:" + functionName + "('" + shenpi.toString() + "')";
            webView.loadUrl(url1);


        }
    }

}
