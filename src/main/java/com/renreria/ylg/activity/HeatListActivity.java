/*
 * Shows a web page whose address arrives in the "url" extra, with a back button, a title taken
 * from the page and a progress bar. initWebView enables JavaScript and DOM storage and installs
 * two clients: the chrome client drives the progress bar and the title, while the view client
 * routes every navigation. Links containing "toDiscoveryModules?url=" are parsed by interceptUrl
 * into a new page address plus a JSON data parameter and opened in MoreWebViewActivity. When that
 * screen returns the expected result, the page is reloaded.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HeatListActivity extends AppCompatActivity implements View.OnClickListener{
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.sweb_discovery)
    WebView webView;
    @InjectView(R.id.titleWe)
    TextView webTitle;

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_heat_list);
        ButterKnife.inject(this);
        mContext=this;
        Intent intent = getIntent();
        //加载url
        String url = intent.getStringExtra("url");

        // The clients must be installed before loadUrl, so that the first load already reports
        // progress and title.
        initWebView();
        setListener();

        //加载URL
        webView.loadUrl(url);

    }

    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //setSupportZoom (为true时候可以运行) (为false时候不可以放大)
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        //设置true，才会加载meta标签中的内容,才能被viewport调用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new myWebViewClient());

    }

    public void setListener(){
        //返回
        goBack.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.iv_goback:
                finish();
                break;
        }
    }

    //webview的客户端
    public class MyWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //当进度走完的时候
            if (newProgress == 100) {
                //设置进度条不可见
                if (progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }

            } else {
                // Shows the bar again when a new load starts after an earlier one hid it at 100.
                if (progressBar!=null&&progressBar.getVisibility()==View.GONE){
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);

        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            //标题
            webTitle.setText(title);
            super.onReceivedTitle(view, title);
        }
    }

    //截取url跳到相应的界面
    public boolean interceptUrl(String url){
        Log.d("sunyc","url2:"+url);
        // Expects the query parameters in the order url, id, type, is_send, commetId; each value
        // is cut between its marker and the next one, and a missing marker makes substring throw,
        // which the catch in shouldOverrideUrlLoading absorbs.
        if(url!=null&&url.contains("toDiscoveryModules?url=")){
            // Takes the text from after the first "url=" up to the first "&"; for example
            // "...toDiscoveryModules?url=a.html&id=5&type=2&is_send=0&commetId=9" gives "a.html",
            // and then id "5", type "2" and commetId "9".
            String url2  = url.substring(url.indexOf("url=")+4,url.indexOf("&"));

            int idstart =  url.indexOf("&id=");

            int idend =  url.indexOf("&type=");

            int typestart =  url.indexOf("&is_send=");

            int typeend  =  url.indexOf("&commetId=");



            Log.d("sunyc","urllength:"+url.length()+"//"+idstart);

            String id = url.substring(idstart+4,idend);

            String type = url.substring(idend+6,typestart);

            // is_send 的值没有用到
            url.substring(typestart+9,typeend);

            String commetId = url.substring(typeend+10);

            JSONObject jsParser = new JSONObject();
            try {
                // Without a stored base record no fields are added, so the data parameter becomes
                // "{}"; a null user id or token is sent as an empty string.
                if (SPUtil.getBase(mContext)!=null) {
                    jsParser.put("user_id",SPUtil.getBase(mContext).getUser_id()!=null?SPUtil.getBase(mContext).getUser_id():"");
                    jsParser.put("api_token",SPUtil.getBase(mContext).getApi_token()!=null?SPUtil.getBase(mContext).getApi_token():"");
                    jsParser.put("work_id", id);
                    jsParser.put("type",type);
                    jsParser.put("commetId",commetId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String getUrl = "https://www.app-host.example/app/dist/"+url2+"?data="+jsParser.toString();
            Log.e("sunyc","getUrl:"+"https://www.app-host.example/app/dist/"+url2);
            Intent intent = new Intent(mContext, MoreWebViewActivity.class);
            intent.putExtra("url", getUrl);
            // 2018 is the request code that onActivityResult checks before reloading.
            startActivityForResult(intent, 2018);
            // Returning true tells the view client that this URL was handled, so the WebView does
            // not load it itself.
            return true;
        }else{
            return false;
        }
    }


    //点击跳转web回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Toast.makeText(mContext,requestCode+"requestCode"+resultCode,Toast.LENGTH_SHORT).show();
        // Only result 14130 for request 2018 triggers a reload; any other result only shows the
        // toast.
        if (requestCode==2018&&resultCode==14130){
            if (webView!=null) {
                webView.reload();
            }
        }

    }

    //配置html被第三方浏览器或本webview捕捉的时候拦截事件
    public class myWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try{
                // Order matters: module links are intercepted first, then non-http schemes go to
                // an external app, and everything else loads in this same view because the method
                // returns true.
                if (interceptUrl(url)) {
                    return true;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    //通过第三方浏览器打开
                    Intent intent2 = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent2);
                    return true;
                }
                view.loadUrl(url);
            }catch(Exception e){
                // Any failure, such as a malformed module link or no app for the scheme, is only
                // printed, and the method still returns true, so nothing is loaded.
                e.printStackTrace();
            }
            return true;

        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(mContext,"连接异常",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        // The cache is cleared and the view destroyed before super.onDestroy, while the injected
        // webView field is still set.
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }
}
