package com.renreria.ylg.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.WebAgreementUtil;

import java.util.Map;

/**
 * Injected fields are bound in onCreate and must not be touched before ButterKnife.inject runs;
 * webView is looked up by hand rather than injected.
 */
public class Webview2Activity extends BaseActivity {

    WebView webView;
    @InjectView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    private Context mContext;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    //日期选择按钮
    @InjectView(R.id.data_time)
    ImageView dataTime;
    /**
     * Holds the URL of the page that last started loading, written in onPageStarted.
     */
    private String startUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_webview2);
        mContext = Webview2Activity.this;

        // ButterKnife.inject must come after setContentView, because it finds the annotated views
        // in the inflated layout.
        webView = (WebView) findViewById(R.id.my_webview);
        ButterKnife.inject(this);
        initWebview();
        String url = getIntent().getStringExtra("url");
        // Any non-null "show_add" extra hides the date button; INVISIBLE keeps its space in the
        // header so the title does not shift.
        if (getIntent().getStringExtra("show_add") != null) {
            dataTime.setVisibility(View.INVISIBLE);
        }
        Log.d("dev", "url:2" + url);
        webView.loadUrl(url);

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new myWebViewClient());



        //返回键监听事件
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //调用页面的日期弹窗
        dataTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the page's own timePopup function with an empty string argument, so the
                // date picker comes from the web page, not from native code.
                webView.loadUrl("javascript:timePopup('')");
            }
        });
    }

    public class MyWebChromeClient extends WebChromeClient {
        //直接确认js的alert，不弹窗
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirming the result and returning true tells the WebView the alert is handled, so
            // the page's script continues as if the user pressed OK.
            result.confirm();

            return true;
        }



        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden at 100 and shown again for any lower value, so a new load after a
            // finished one brings the bar back.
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

        // 获取Web页中的title用来设置自己界面中的
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty title from the callback falls back to whatever title the view currently
            // reports.
            if (!TextUtils.isEmpty(title)) {
                tvWebviewTitle.setText(title);
            } else {
                tvWebviewTitle.setText(view.getTitle());
            }
        }

        ;
    }

    public class myWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never loads the URL by itself; loading is done
            // here with view.loadUrl or skipped.
            try {
                //已处理的xycallback回调到此为止，非http、https链接交给系统处理，其余由webview加载
                if (interceptUrl(url)) {
                    return true;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // Any scheme other than http or https (for example tel: or an app scheme) is
                    // passed to the system through ACTION_VIEW; if no app handles it, the
                    // exception is caught below and only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The whole WebView is hidden on a load error, and only a toast says the connection
            // failed.
            webView.setVisibility(View.GONE);
            Toast.makeText(mContext, "连接异常", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            startUrl = url;

        }


        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 24 and later this request-based overload is the one the WebView calls, and it
            // defers to the default WebViewClient behaviour.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * 拦截用于h5回调用的callback://
     */
    private boolean interceptUrl(String url) {

        Log.e("url::::", url);

        // Matching uses contains, so the callback scheme may appear anywhere in the URL; the first
        // matching branch wins and returns true.
        if (url.contains("xycallback://logPersonDetail")
                || url.contains("xycallback://logDepartDetail")) {
            //打开模态页
            Map data = WebAgreementUtil.getWebData(url);
            //获取webview的url连接后缀
            String work_id = (String) data.get("work_id");
            // Both values come from the map parsed out of the callback URL; the target page
            // address is the fixed host plus pageUrl, with getToken's JSON as the data query
            // parameter.
            String pageUrl = (String) data.get("url");

            Intent intent = new Intent(mContext, MoreWebViewActivity.class);
            intent.putExtra("url", "https://www.clinic.example/" + pageUrl + "?data=" + getToken(work_id));
            startActivity(intent);
            return true;
        }

        else if (url.contains("xycallback://lookDepartBut")) {
            // Unlike the branch above, this branch sends the whole parsed map, including id and
            // url, with the user id and api token added, as the data JSON.
            Map data = WebAgreementUtil.getWebData(url);
            //获取webview的url连接后缀
            String id = (String) data.get("id");
            String pageUrl = (String) data.get("url");

            //data不走json的解析
            data.put("user_id", SPUtil.getUserId(mContext));
            data.put("api_token", SPUtil.getBase(mContext).getApi_token());
            String mapToString = JSON.toJSONString(data);
            Intent intent = new Intent(mContext, BriefingWebviewActivity.class);
            intent.putExtra("url", "https://www.clinic.example/" + pageUrl + "?data=" + mapToString);
            startActivity(intent);
            return true;
        } else if (url.contains("xycallback://phone")) {
            //打电话


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The CALL_PHONE request is asynchronous; the dial intent below is started
                // straight away without waiting for the answer.
                int REQUEST_CODE_CONTACT = 1;
                String[] permissions = {Manifest.permission.CALL_PHONE};
                requestPermissions(permissions, REQUEST_CODE_CONTACT);
            }

            Map phoneData = WebAgreementUtil.getWebData(url);

            String phoneNumber = (String) phoneData.get("phone");

            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
            return true;
        }


        // False sends the URL on to the scheme check in shouldOverrideUrlLoading.
        return false;
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared and the view destroyed before super.onDestroy, while the activity
        // still holds the WebView.
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }


    public void initWebview() {
        //如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript
        //默认是不支持js
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // JavaScript must be on for the timePopup call and the page scripts that produce
        // xycallback links.
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
    }

    /**
     * Builds the data parameter as a JSON object with user_id, api_token and work_id; for work id
     * 7 the result holds those three keys, with work_id set to "7".
     */
    public String getToken(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", SPUtil.getUserId(mContext));
        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
        jsonObject.put("work_id", id);
        return jsonObject.toString();
    }

}
