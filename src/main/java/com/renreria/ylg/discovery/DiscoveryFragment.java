/*
 * Shows a discovery page in a WebView and passes the stored login to it as a JSON data parameter.
 * Links are routed three ways: those carrying toDiscoveryModules?url= open MoreWebViewActivity
 * with a rebuilt URL, other non-http schemes go to an ACTION_VIEW intent, and http links load in
 * place. Both the first page and each intercepted link build their JSON from SPUtil.getBase. When
 * the launched activity returns with the expected codes, the page's reloadPage script runs.
 * initWebView runs in onCreateView and once more on the first show after login, so a page first
 * loaded without a token is reloaded with one.
 */
package com.renreria.ylg.discovery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.bean.IkTokenBean;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.WebAgreementUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFragment extends Fragment {
    @InjectView(R.id.sweb_discovery)
    WebView webDiscovery;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.titleWe)
    TextView titleWe;
    /**
     * True until the fragment is first shown while logged in; it limits onHiddenChanged to one
     * extra reload.
     */
    private boolean isFirst = true;
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        ButterKnife.inject(this, view);
        // Set before initWebView, because getWebToken reads the login through mContext.
        mContext = getActivity();
        initWebView();
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a show (hidden false) with a login triggers the reload. For example, if the
        // fragment was created while logged out, the page loaded with an empty data value; the
        // first show after login reloads it with the token, and later shows do nothing.
        if (!hidden) {
            if (BaseUtil.isLogin(mContext)) {
                if(isFirst){
                    initWebView();
                    isFirst = false;
                }
            }
        }
    }


    public void initWebView() {
        WebSettings webSettings = webDiscovery.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //可以读取本地缓存
        webSettings.setDomStorageEnabled(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webDiscovery.setWebChromeClient(new MyWebChromeClient());
        webDiscovery.setWebViewClient(new myWebViewClient());
        // getWebToken returns an empty string when no login is stored, so the URL then ends in
        // data= with nothing after it.
        webDiscovery.loadUrl("https://www.app-host.example/app/dist/newDiscover_hospitalArticle.html?index=0" + "&data=" + getWebToken().toString());
        LogUtils.e("https://www.app-host.example/app/dist/newDiscover_hospitalArticle.html?index=0");
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if it was hidden and sets
            // its progress, so a new load after completion brings the bar back.
            if (newProgress == 100) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if (progressBar != null) {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // interceptUrl runs first for every URL and may open MoreWebViewActivity as a side
                // effect; an intercepted URL is then done. Other schemes, such as tel:, go to an
                // ACTION_VIEW intent, and http: and https: URLs load here.
                if (interceptUrl(url)) {
                    return true;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is also returned after a caught exception, such as having no activity for an
            // external scheme. The WebView therefore never loads a link itself, and http links
            // reach the page only through view.loadUrl above.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows a short toast for each error the WebView reports through this callback; the
            // page is left as it is.
            Toast.makeText(mContext, "连接异常", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean interceptUrl(String url) {
        Log.d("webtrace", "url2:" + url);
        String scheme = url;
        // Only URLs containing toDiscoveryModules?url= are handled here; a null URL or any other
        // URL returns false, and shouldOverrideUrlLoading then applies its scheme checks.
        if (scheme != null && scheme.contains("toDiscoveryModules?url=")) {
            HashMap<String, String> map = WebAgreementUtil.getWebData(url);
            String id = map.get("id");
            String type = map.get("type");
            String is_send = map.get("is_send");
            String commetId = map.get("commetId");
            String wapUrl = map.get("url");
            Log.d("webtrace", commetId + "commetId" + type + "//" + id + "//" + wapUrl + is_send);
            JSONObject urlJsonJs = new JSONObject();
            try {
                // With no stored login the JSON stays empty and the page receives data={}.
                // org.json drops keys whose value is null, so a missing id, type or commetId is
                // left out rather than sent as null.
                if (SPUtil.getBase(mContext) != null) {
                    urlJsonJs.put("user_id", (SPUtil.getBase(mContext).getUser_id() != null) ? SPUtil.getBase(mContext).getUser_id() : "");
                    urlJsonJs.put("api_token", (SPUtil.getBase(mContext).getApi_token() != null) ? SPUtil.getBase(mContext).getApi_token() : "");
                    urlJsonJs.put("work_id", id);
                    urlJsonJs.put("type", type);
                    urlJsonJs.put("commetId", commetId);
                    urlJsonJs.put("client", "3");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String getUrl = "https://www.app-host.example/app/dist/" + wapUrl + "?data=" + urlJsonJs.toString();
            Log.e("webtrace", "getUrl:" + wapUrl);
            Intent intent = new Intent(mContext, MoreWebViewActivity.class);
            intent.putExtra("url", getUrl);
            // Request code 2018 must match the check in onActivityResult for the page to reload
            // when MoreWebViewActivity finishes.
            startActivityForResult(intent, 2018);
            return true;

        } else {
            return false;
        }
    }

    /**
     * 生成传给网页的登录信息 JSON，未登录时返回空串
     */
    public String getWebToken() {
        IkTokenBean base = SPUtil.getBase(mContext);
        if (base == null) {
            return "";
        }
        // Holds the same user_id, api_token and client fields that interceptUrl sends, without the
        // work data; a null user_id or api_token becomes an empty string.
        JSONObject urlJsonJs = new JSONObject();
        try {
            urlJsonJs.put("user_id", (SPUtil.getBase(mContext).getUser_id() != null) ? SPUtil.getBase(mContext).getUser_id() : "");
            urlJsonJs.put("api_token", (SPUtil.getBase(mContext).getApi_token() != null) ? SPUtil.getBase(mContext).getApi_token() : "");
            urlJsonJs.put("client", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urlJsonJs.toString();
    }

    /**
     * Not a Fragment callback. It returns true only when the key is back and the WebView has
     * history to go back to; otherwise it returns false so the caller can handle the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webDiscovery != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webDiscovery.canGoBack()) {
                webDiscovery.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code used in interceptUrl and the result code 14130 must match; then
        // the page's own reloadPage function runs with an empty argument.
        if (requestCode == 2018 && resultCode == 14130) {
            if (webDiscovery != null) {
                webDiscovery.loadUrl("javascript:reloadPage('')");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The cache is cleared before destroy() because the WebView must not be used after it is
        // destroyed.
        webDiscovery.clearCache(true);
        webDiscovery.destroy();
        super.onDestroy();
    }
}
