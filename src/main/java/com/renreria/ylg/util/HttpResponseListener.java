/*
 * Wraps NoHttp request callbacks. It can show a loading dialog while a request runs, screens
 * successful responses for a logged-out error, and turns other failures into toasts before
 * forwarding to the caller's HttpListener. onSucceed parses the body as JsonBean. An error value
 * of "100000" logs the user out once, guarded by the shared App.isTokenlose flag, and stops there.
 * Response codes 200 and 304 pass through to the callback, 1013 also logs out, and any other code
 * is rerouted to onFailed as a ParseError. onFinish closes the dialog half a second after the
 * request ends.
 */
package com.renreria.ylg.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.ParseError;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.JsonBean;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.RestResponse;

import java.net.ProtocolException;

public class HttpResponseListener<T> implements OnResponseListener<T> {

    private Context mContext;
    private Request<?> mRequest;
    private SweetAlertDialog mWaitDialog;

    private HttpListener<T> callback;
    //use for loading...
    private TextView text_type;
    private AlertDialog dialog;
    private AlertDialog.Builder alertDialog;
    RotateAnimation rotate;

    /**
     * @param context         context.
     * @param request         requests.
     * @param httpCallback    callback.
     * @param canCancel       not used.
     * @param isLoading       indicates if the loading dialog is required.
     */
    public HttpResponseListener(Context context, Request<?> request, HttpListener<T> httpCallback, boolean canCancel, boolean isLoading) {
        this.mContext = context;
        this.mRequest = request;
        // With a null context no dialog is built, and text_type stays null, so onFinish does
        // nothing.
        if (mContext != null) {
            if (isLoading) { // 显示dialog。
                View view=LayoutInflater.from(mContext).inflate(R.layout.pop_load_layout,null);
                text_type = (TextView) view.findViewById(R.id.text_type);
                alertDialog = new AlertDialog.Builder(mContext,R.style.MyDialog).setTitle("").setView(view).setCancelable(false);
                // Showing a dialog on a destroyed or finishing activity fails with a window token
                // error, so the dialog is shown only while the activity is alive; otherwise dialog
                // stays null.
                if(isValidContext(mContext)){
                    dialog = alertDialog.show();
                    // A dim amount of 0 leaves the screen behind the loading dialog undimmed.
                    dialog.getWindow().setDimAmount(0);
                }
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mRequest.cancel();
                    }
                });
            }
        }
        this.callback = httpCallback;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // With no callback the response is dropped entirely, including the logout check.
        if (callback != null) {
            //token 过期
            JsonBean jsonBean = null;
            try {
                // A body that fails to parse, or a null body, is logged and leaves jsonBean null,
                // so the response falls through to the code check.
                jsonBean = BaseUtil.getGson().fromJson(response.get().toString(), JsonBean.class);
            } catch (Exception e) {
                Logger.e(e);
            }
            String error = jsonBean == null ? null : jsonBean.getError();
            if("100000".equals(error)){
                // The flag is static app state, so when several requests return this error
                // together, only the first logs out and opens the login screen. Later ones just
                // return without reaching the callback.
                if (!App.isTokenlose) {
                    App.setIsTokenlose(true);
                    Log.i("token失效","token失效");
                    BaseUtil.LogOut(mContext);
                    Toast.makeText(mContext,"账号在其他设备登录，请重新登录",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // 跳到登录界面，并且清空返回栈。
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }
                return;
            }
            switch (response.responseCode()) {
                case 200:
                case 304:
                    callback.onSucceed(what, response);
                    break;
                // Unlike the "100000" branch, this path is not guarded by App.isTokenlose and runs
                // on every such response.
                case 1013:
                    //账号在其它设备登陆
                    BaseUtil.LogOut(mContext);
                    ToastUtil.showToast("账号在其它设备登录，请重新登陆");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // 跳到登录界面，并且清空返回栈。
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    break;
                default:
                    // The rebuilt response has a null result and a ParseError, so onFailed shows
                    // no toast but still logs it and forwards it to callback.onFailed.
                    RestResponse<T> res = new RestResponse<>(response.request(), response.isFromCache(),
                            response.getHeaders(), null, response.getNetworkMillis(), new ParseError());
                    onFailed(what, res);
                    break;
            }
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        // Each known exception type maps to its own string resource. Toasts use the application
        // context, so they do not depend on mContext.
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {// 网络不好
            Toast.makeText(App.getApp(), R.string.error_please_check_network, Toast.LENGTH_SHORT).show();
        } else if (exception instanceof TimeoutError) {// 请求超时
            Toast.makeText(App.getApp(), R.string.error_timeout, Toast.LENGTH_SHORT).show();
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            Toast.makeText(App.getApp(), R.string.error_not_found_server, Toast.LENGTH_SHORT).show();
        } else if (exception instanceof URLError) {// URL是错的
            Toast.makeText(App.getApp(), R.string.error_url_error, Toast.LENGTH_SHORT).show();
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
            Toast.makeText(App.getApp(), R.string.error_not_found_cache, Toast.LENGTH_SHORT).show();
        } else if (exception instanceof ProtocolException) {
            Toast.makeText(App.getApp(), R.string.error_system_unsupport_method, Toast.LENGTH_SHORT).show();
        } else if (exception instanceof ParseError) {
            // 解析错误不提示
        } else {
            Toast.makeText(App.getApp(), R.string.error_unknow, Toast.LENGTH_SHORT).show();
        }
        Logger.e("错误：" + exception.getMessage());
        // Failures still reach the callback even when no toast was shown.
        if (callback != null) {
            callback.onFailed(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // text_type is set only when a loading dialog was requested, so requests without one skip
        // the timer.
        if (text_type != null) {
            // The 500ms delay keeps the dialog visible briefly even for fast requests. dialog can
            // be null if the activity was no longer alive at construction.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                }
            }, 500);
        }
    }

    private boolean isValidContext(Context c) {
        // The context must be an Activity; any other Context type makes this cast throw.
        Activity a = (Activity) c;
        if (a.isDestroyed() || a.isFinishing()) {
            Log.i("devcheck", "Activity is invalid. isDestoryed-->" + a.isDestroyed() + " isFinishing-->" + a.isFinishing());
            return false;
        }
        return true;

    }
}
