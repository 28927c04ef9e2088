/*
 * Binds and releases the seven view fields of TestWebActivity for ButterKnife. inject looks up
 * each view by its resource ID through the finder and casts it to the field's type. reset sets
 * every one of those fields back to null.
 */
package com.renreria.ylg.webview;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class TestWebActivity$$ViewInjector {

    /**
     * findRequiredView fails, naming the quoted field, when an ID is absent from source. Every
     * listed ID must therefore exist in the inflated layout, and each view's class must match the
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, TestWebActivity activity, Object source) {
        activity.ivGoback = (ImageView)finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        activity.coinList = (ImageView)finder.findRequiredView(source, R.id.coin_list, "field 'coinList'");
        activity.rlText = (RelativeLayout)finder.findRequiredView(source, R.id.rl_text, "field 'rlText'");
        activity.btDismiss = (Button)finder.findRequiredView(source, R.id.bt_dismiss, "field 'btDismiss'");
        activity.webview = (WebView)finder.findRequiredView(source, R.id.wv_test, "field 'webview'");
        activity.ivTest = (ImageView)finder.findRequiredView(source, R.id.iv_test, "field 'ivTest'");
        activity.tvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * After this runs, any use of these fields in the activity sees null until inject is called
     * again.
     */
    public static void reset(TestWebActivity activity) {
        activity.ivGoback = null;
        activity.coinList = null;
        activity.rlText = null;
        activity.btDismiss = null;
        activity.webview = null;
        activity.ivTest = null;
        activity.tvTitle = null;
    }
}
