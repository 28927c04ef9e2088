/*
 * Shows the page named by the "url" intent extra in a portrait WebView, with a back icon that
 * finishes the activity. myWebViewClient keeps http and https navigation inside the view and hands
 * other schemes to the system as VIEW intents. MyWebChromeClient confirms JavaScript alerts,
 * drives the progress bar and copies the page title into the header. A load error hides the
 * WebView and shows a toast.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;

/**
 * 网页
 */
public class NewPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.webview)
    WebView webView;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new_policy);
        ButterKnife.inject(this);
        mContext = this;
        String url = getIntent().getStringExtra("url");
        initWebSettings();
        webView.loadUrl(url);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new myWebViewClient());
        setListeners();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }

    public void setListeners() {
        ivGoback.setOnClickListener(this);
    }


    private boolean interceptUrl(String url) {
        url.contains("addCheckWipeOut");
        return false;
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen, while zoom controls and pinch zoom stay off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
    }

    public class myWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("jdoe","url:"+url);
            try {
                if (interceptUrl(url)) {
                    return true;
                } else {
                    // Every branch returns true, so the WebView never navigates by itself: http
                    // and https links are loaded into this view explicitly, and any other scheme
                    // becomes a BROWSABLE VIEW intent.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With component and selector cleared, the intent resolves only through
                        // its action, category and data.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // startActivity throws ActivityNotFoundException when no app handles the scheme;
                // returning true here keeps the current page in place.
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            webView.setVisibility(View.GONE);
            Toast.makeText(mContext, "连接异常", Toast.LENGTH_SHORT).show();
        }

    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert is confirmed at once with no dialog, so the page's script carries on
            // immediately.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; below that it is shown again if hidden and set to the
            // value, so 40 makes it visible at 40 when a new load starts.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty or null title falls back to the WebView's own title.
            if(!TextUtils.isEmpty(title)){
                tvWebviewTitle.setText(title);
            }else{
                tvWebviewTitle.setText(view.getTitle());
            }
        }
    }
}
