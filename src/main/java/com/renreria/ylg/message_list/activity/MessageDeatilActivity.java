/*
 * Shows the detail screen for one message category, chosen by the "type" extra of the starting
 * intent. onCreate binds the views, stores the type and lets initView pick the title and register
 * the click handler. The "more" icon opens a popup whose single option posts a mark-all-read
 * request for that same type. The filter icon opens a popup whose options only set the text of a
 * banner, which the close icon hides again. The WebView is destroyed with the activity.
 */
package com.renreria.ylg.message_list.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

public class MessageDeatilActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by MessageDeatilActivity$$ViewInjector when ButterKnife.inject runs, so none of these
     * can be used before onCreate has injected them.
     */
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.iv_condition)
    ImageView ivCondition;
    @InjectView(R.id.tv_condition)
    TextView tvCondition;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.ll_condition)
    LinearLayout llCondition;
    @InjectView(R.id.wb_message_detail)
    WebView wbMessageDetail;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Category key from the intent, such as "order" or "workLog". It picks the title and is sent
     * as the "type" parameter of the mark-all-read request.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_deatil);
        // Must follow setContentView, because the injector looks the views up in the layout that
        // has just been inflated.
        ButterKnife.inject(this);

        // Read before initView, whose title switch depends on it.
        type = getIntent().getStringExtra("type");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's own resources before the base class tears the activity down.
        wbMessageDetail.destroy();
        super.onDestroy();
    }

    private void initView() {
        ivGoback.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivCondition.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Maps the category key to a title; for example, "coin" sets the currency-message title. A
        // key not listed here leaves the title from the layout.
        switch (type){
            case "order":
                tvTitle.setText("物流消息");
                break;
            case "coin":
                tvTitle.setText("货币消息");
                break;
            case "find":
                tvTitle.setText("发现消息");
                break;
            case "workLog":
                tvTitle.setText("日志消息");
                break;
            case "workApplication":
                tvTitle.setText("审批消息");
                break;
            case "workNotice":
                tvTitle.setText("通知消息");
                break;
            case "messageReminding":
                tvTitle.setText("聊天消息");
                break;
            case "user":
                tvTitle.setText("审核消息");
                break;
            case "at":
                tvTitle.setText("@消息");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Handles only the four icons registered in initView, telling them apart by view id.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_more:
                showReadPop();
                break;
            case R.id.iv_condition:
                showConditioPop();
                break;
            case R.id.iv_close:
                // Hides the filter banner; choosing any option in showConditioPop makes it visible
                // again.
                llCondition.setVisibility(View.GONE);
                break;
        }
    }

    private void showReadPop() {
        // Inflated without a parent, since the PopupWindow supplies the container.
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_message_read, null);
        // The final true makes the popup focusable. Together with setOutsideTouchable, this lets a
        // tap outside the popup dismiss it.
        final PopupWindow mPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvRead = popView.findViewById(R.id.tv_read);
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allRead();
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOutsideTouchable(true);
        // Drops down under the "more" icon, 20 pixels lower than the default position.
        mPopupWindow.showAsDropDown(ivMore, 0, 20);
    }


    /**
     * 分类消息全部标为已读
     */
    private void allRead() {
        // Posts the user id and API token from SPUtil together with the current type, so only this
        // category is marked read.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/v2/message/allRead", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(this)).add("api_token", SPUtil.getBase(this).getApi_token())
                .add("type", type);
        // The response is handled in HttpListener callbacks. A failure does nothing, so the user
        // gets no feedback when the request fails.
        CallServer.getRequestInstance().add(this, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("消息列表",response.get().toString());
                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                // The success toast appears only when BaseJsonUtil reports code "200"; any other
                // code is silent.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    ToastUtil.showToast("全部标为已读成功");
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, false);

    }

    /**
     * Offers read, all and unread filters. Each option shows the banner with its label and closes
     * the popup, but does not change the WebView content.
     */
    private void showConditioPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_message_condition, null);
        final PopupWindow mPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The id tv_read is reused here from the filter layout, where it is the "read" option, not
        // the mark-all-read button of showReadPop.
        TextView tvRead = popView.findViewById(R.id.tv_read);
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCondition.setVisibility(View.VISIBLE);
                tvCondition.setText("筛选条件：已读");
                mPopupWindow.dismiss();
            }
        });
        TextView tvAll = popView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCondition.setVisibility(View.VISIBLE);
                tvCondition.setText("筛选条件：全部");
                mPopupWindow.dismiss();
            }
        });

        TextView tv_unread = popView.findViewById(R.id.tv_unread);
        tv_unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCondition.setVisibility(View.VISIBLE);
                tvCondition.setText("筛选条件：未读");
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(ivCondition, 0, 20);
    }


}
