/*
 * Runs the work-home tab: it inflates fragment_online, shows tiles according to cached role flags,
 * and routes each tile click to a native screen or to a web page whose URL carries the user's id
 * and api_token as JSON. Server state comes from POST calls queued on CallServer. getMai runs at
 * view creation and may call registerJpush; getBannerList runs on later resumes and whenever the
 * tab is shown again, for the pending badge, manager flag and log reminder; getUserInfo runs when
 * the tab is shown, for the decrypted profile. A 1013 reply to any of those three logs the user
 * out. The scan icon first goes through a camera permission flow.
 */
package com.renreria.ylg.work_online.todoList;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.HomePageBanner;
import com.renreria.ylg.bean.nwbean.MaiBean;
import com.renreria.ylg.goods_list.GoodsListActivity;
import com.renreria.ylg.medicine_order.MedicineOrderActivity;
import com.renreria.ylg.my_doctor.MyDoctorActivity;
import com.renreria.ylg.outworksign.OutWorkSignActivity;
import com.renreria.ylg.scan.ScanActivity;
import com.renreria.ylg.terminal.activity.TerminalActivity;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.webview.BriefingWebviewActivity;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.webview.WebViewActivity;
import com.renreria.ylg.work_online.todoList.activity.ToDoListActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The injected view fields below are valid only between ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView.
 */
public class OnlineFragment extends Fragment {


    @InjectView(R.id.ll_sale)
    LinearLayout llSale;
    @InjectView(R.id.no_sales)
    LinearLayout noSales;
    @InjectView(R.id.top1)
    ImageView top1;
    @InjectView(R.id.work_singin)
    LinearLayout workSingin;
    @InjectView(R.id.top2)
    ImageView top2;
    @InjectView(R.id.write_log)
    LinearLayout writeLog;
    @InjectView(R.id.top3)
    ImageView top3;
    @InjectView(R.id.brief_report)
    LinearLayout briefReport;
    @InjectView(R.id.ll_normal)
    LinearLayout llNormal;
    @InjectView(R.id.ll_cost)
    LinearLayout llCost;
    @InjectView(R.id.ll_travel)
    LinearLayout llTravel;
    @InjectView(R.id.ll_leave)
    LinearLayout llLeave;
    @InjectView(R.id.ll_overtime)
    LinearLayout llOvertime;
    @InjectView(R.id.ll_payment)
    LinearLayout llPayment;
    @InjectView(R.id.ll_loan)
    LinearLayout llLoan;
    @InjectView(R.id.ll_treat)
    LinearLayout llTreat;
    @InjectView(R.id.ll_activity)
    LinearLayout llActivity;
    @InjectView(R.id.ll_travel_apply)
    LinearLayout llTravelApply;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;
    @InjectView(R.id.ll_notice)
    LinearLayout llNotice;
    @InjectView(R.id.ll_personal)
    LinearLayout llPersonal;
    @InjectView(R.id.ll_department)
    LinearLayout llDepartment;
    @InjectView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @InjectView(R.id.ll_medical)
    LinearLayout llMedical;
    @InjectView(R.id.ll_order)
    LinearLayout llOrder;
    @InjectView(R.id.ll_terminals)
    LinearLayout llTerminals;
    @InjectView(R.id.ll_statistic)
    LinearLayout llStatistic;
    @InjectView(R.id.tv_message_count)
    TextView tvMessageCount;
    @InjectView(R.id.iv_scan)
    ImageView ivScan;
    @InjectView(R.id.inspirational_pic)
    ImageView inspirationalPic;
    @InjectView(R.id.inspirational)
    TextView inspirational;
    @InjectView(R.id.rl_online)
    RelativeLayout rlOnline;
    @InjectView(R.id.ll_yufahuo)
    LinearLayout ll_yufahuo;
    @InjectView(R.id.ll_sign)
    LinearLayout ll_sign;

    /**
     * Set only by a successful getUserInfo. Until then it stays null, and the ll_medical case
     * passes it on as the user_bean extra.
     */
    private UserBean userInfo;
    /**
     * The host activity, captured in onCreateView. Every SPUtil read, request and Intent in this
     * class uses it, so none of them can run before onCreateView has.
     */
    private Context mContext;
    private   boolean hasMessage = true;
    /**
     * Read from the cached user preferences once, in onCreateView; it decides whether the sales
     * block and scan icon are shown.
     */
    private boolean isSaler;
    /**
     * Starts from the cached value in onCreateView. Every successful getBannerList overwrites it
     * and writes it back to preferences.
     */
    private boolean isMannger;

    /**
     * The last pending count parsed by getBannerList. brief_report forwards it as waitCount, so it
     * is 0 until a banner reply with a pending value arrives.
     */
    private int messageCount = 0;
    /**
     * Lets onResume skip the refresh on the first resume, which follows onCreateView directly. It
     * is cleared only while the user is logged in.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing refreshes while the user is logged out, and isFirst stays true, so the first
        // resume after logging in is also skipped.
        if (BaseUtil.isLogin(mContext)){
            //非首次进入时刷新待办数量
            LogUtils.e("onResume_online");
            // Example: opening the tab runs onCreateView and then onResume with isFirst true, so
            // no banner call is made. Returning from another activity runs onResume with isFirst
            // false, so getBannerList runs.
            if (!isFirst) {
                LogUtils.e("onResume_online");
                getBannerList();
            }
            isFirst = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_online, container,
                false);

        //不可漏掉
        ButterKnife.inject(this, rootView);
        // mContext has to be set here, after injection and before the SPUtil reads and getMai
        // below, since all of them depend on it.
        mContext= getActivity();
        isSaler=SPUtil.getSPUSer(mContext).getBoolean("isSaler",false);
        // A salesperson sees the sales block and the scan icon and has noSales hidden; anyone else
        // gets the reverse.
        if (isSaler){
        noSales.setVisibility(View.GONE);
        ivScan.setVisibility(View.VISIBLE);
            llSale.setVisibility(View.VISIBLE);

        }else{
            noSales.setVisibility(View.VISIBLE);
            llSale.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);

        }
       // This cached manager flag only sets the first state of the department tile; the next
       // banner reply may change it.
       isMannger=SPUtil.getSPUSer(mContext).getBoolean("isMannger",false);
        if (isMannger){
            llDepartment.setVisibility(View.VISIBLE);

        }else{
            // INVISIBLE rather than GONE keeps the tile's space in the layout, so neighbouring
            // tiles keep their positions when the manager flag changes.
            llDepartment.setVisibility(View.INVISIBLE);

        }
        // Only the settings call runs at creation; the pending count and profile wait for a later
        // resume or for the tab being shown.
        getMai();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when the host shows or hides this fragment through a transaction,
        // not on the first display. Each time the tab becomes visible again while logged in, the
        // counts and profile are fetched anew.
        if (!hidden){
            if (BaseUtil.isLogin(mContext)){
                getBannerList();
                getUserInfo();
            }
        }
    }

    //待办数量
    public void getBannerList(){
        try {
             // The body holds user_id and api_token from preferences. Every request in this class
             // uses what code 0, so each reply is told apart by its own listener, not by the code.
             Request request =  NoHttp.createJsonObjectRequest("https://api.service.example/v2/banner/banner", RequestMethod.POST);
                request.add("user_id", SPUtil.getUserId(mContext));
                request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("dev","responsebanner"+response.get().toString());
                    // Only code 200 is parsed. Code 1013 forces a logout, and any other code shows
                    // the server's message as a toast. onFailed is empty, so after a transport
                    // error the badge and flags keep their last values.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                        HomePageBanner banner = JSON.parseObject(response.get().toString(), HomePageBanner.class);

                         // pending arrives as a string; when it is null, messageCount and the
                         // badge are left as they were.
                         if (banner.getData().getPending()!=null) {
                        messageCount = Integer.parseInt(banner.getData().getPending());
                        if (messageCount > 0) {
                            tvMessageCount.setVisibility(View.VISIBLE);
                            // Badge text by value: 150 shows "99+", 42 shows "42", 7 shows " 7 "
                            // with a space on each side, and 0 or less hides the badge.
                            if (messageCount > 99) {
                                tvMessageCount.setText("99+");
                            } else if (messageCount < 10) {
                                tvMessageCount.setText(" " + messageCount + " ");
                            } else {
                                tvMessageCount.setText(messageCount + "");
                            }
                        } else {
                            tvMessageCount.setVisibility(View.GONE);
                        }
                    }
                        // The flag from the server is stored and applied on every refresh, so a 0
                        // clears a saved manager flag and hides the tile again.
                        isMannger=Integer.parseInt(banner.getData().getIs_department_briefing_icon())!=0;
                        // apply writes in the background, and the next onCreateView reads this
                        // cached value to set the tile before any reply arrives.
                        SPUtil.getSPUSer(mContext).edit().putBoolean("isMannger",isMannger).apply();
                        if (isMannger){
                            llDepartment.setVisibility(View.VISIBLE);

                        }else{
                            llDepartment.setVisibility(View.INVISIBLE);

                        }

                        // The reminder popup opens only when work_log_remind is exactly "1", and
                        // every such reply opens a new popup.
                        if (banner.getData() != null && banner.getData().getWork_log_remind() != null) {
                            if ("1".equals(banner.getData().getWork_log_remind())){
                                showPopWindow();
                            }
                        }
                    }else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))){ //用户在其他设备登录
                        // Session taken over elsewhere: the login screen is started, the saved
                        // login is cleared with BaseUtil.LogOut, App.exitApp is called and the
                        // host activity is finished. A toast then asks the user to log in again.
                        Intent intent=new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp( );
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext,"用户在其他设备登录，请重新登录",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);

            } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void getMai(){
        try {
            // Same user_id and api_token body as getBannerList; only the JPush registration id in
            // the reply is used.
            Request request =NoHttp.createJsonObjectRequest("https://api.service.example/v1/getSets", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("dev","responsemai"+response.get().toString());
                    // Codes other than 200 and 1013 are ignored without a message, and so are
                    // transport failures.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                        MaiBean dataBean = JSON.parseObject(response.get().toString(), MaiBean.class);
                        if (dataBean.getData() != null) {
                            // When the server returns an empty registration id, registerJpush
                            // uploads this device's id; any non-empty value is left unchanged.
                            if (dataBean.getData().getJpush_registration_id().equals("")) {
                                registerJpush(SPUtil.getUserId(mContext), SPUtil.getBase(mContext).getApi_token());
                            }

                        }

                    }else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))){ //用户在其他设备登录
                        Intent intent=new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp( );
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext,"用户在其他设备登录，请重新登录",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);

            } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends this device's JPush registration id, with the user id and token, as JSON through
     * NoHttpUtil.encryptPostRequest2, whereas getBannerList and getMai add plain form params. The
     * reply is only logged. After a non-200 code or a failed call the server still lacks the id,
     * and the next getMai that sees it empty tries again.
     */
    public void registerJpush(String userId, String apiToken) {

        String registrationID = JPushInterface.getRegistrationID(mContext);
        JSONObject json = new JSONObject();
        try {

            json.put("jpush_registration_id", registrationID);
            json.put("api_token", apiToken);
            json.put("user_id", userId);

            Request postRequest = NoHttpUtil.encryptPostRequest2(json, "https://api.service.example/v1/account/jpushRegistration");
            CallServer.getRequestInstance().add(mContext, 0, postRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    LogUtils.e("registerJpush" + response.get().toString());
                    String code = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(code)) {


                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the work-log reminder below rlOnline, offset from its start edge. Cancel dismisses it,
     * and confirm opens the same log page as the write_log tile with request code 13140. A delayed
     * task closes the popup after 5000 ms if the user has not.
     */
    public void showPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.remind_layout, null);
        TextView buttonCancelTv=(TextView) view.findViewById(R.id.cancel_bt);
        TextView buttonSubmitTv=(TextView) view.findViewById(R.id.confirm_bt);

        // Not focusable, so the screen under the popup keeps receiving input while the popup is
        // showing.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setTouchable(true);

        popupWindow.setFocusable(false);
        // A non-null background is set together with setOutsideTouchable(true) so that taps
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.remind_anim);

        popupWindow.setOutsideTouchable(true);

        // dp2px turns 12 dp into pixels for the screen density, for example 36 px at density 3.0,
        // and that offset is applied from the anchor's start edge.
        popupWindow.showAsDropDown(rlOnline, ImageUtils.dp2px(mContext,12.0f), 0, Gravity.START);
        buttonCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
        buttonSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转日志页
                Intent intent = new Intent(mContext,TestWebActivity.class);
                // Same data JSON as the write_log case: work_type "1" and chooseCount "1". The
                // confirm button does not dismiss the popup itself; the timer or an outside tap
                // does.
                JSONObject object = new JSONObject();
                try {
                    object.put("user_id",  SPUtil.getUserId(mContext));
                    object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object.put("work_type","1");
                    intent.putExtra("url", "https://www.service.example/secapp/dist/v2.3-send-log.html?data=" + object.toString()  );
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","1");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","日志");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
      // new Handler() binds to the calling thread's looper. popupWindow is final so this Runnable
      // can reach it 5000 ms later.
      new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != popupWindow){
                popupWindow.dismiss();}

            }
        },5000);

    }
    /**
     * A single handler for every clickable id wired by the view injector. Web cases open
     * TestWebActivity with request code 13140 and a data JSON of user_id, api_token and a
     * work_type, plus a check_type for approvals, appended to the page URL. Native cases start an
     * activity directly. An id without a case falls through the switch without starting anything.
     */
    @OnClick({R.id.brief_report, R.id.iv_scan, R.id.ll_activity, R.id.ll_cost, R.id.ll_department, R.id.ll_doctor, R.id.ll_leave, R.id.ll_loan, R.id.ll_medical, R.id.ll_normal, R.id.ll_notice, R.id.ll_order, R.id.ll_overtime, R.id.ll_payment, R.id.ll_personal, R.id.ll_share, R.id.ll_statistic, R.id.ll_terminals, R.id.ll_travel, R.id.ll_travel_apply, R.id.ll_treat, R.id.work_singin, R.id.write_log,R.id.ll_yufahuo,R.id.ll_sign,R.id.inspirational,R.id.inspirational_pic})
    public void onViewClicked(View view) {
      JSONObject json=new JSONObject();
        try {
            json.put("user_id",SPUtil.getUserId(mContext));
            json.put("api_token",SPUtil.getBase(mContext).getApi_token());
            UserBean user = SPUtil.getAllData(mContext);
            // name and department are added only when saved user data exists.
            if (user != null) {
                json.put("name",user.getName());
                json.put("department",user.getFramework());
            }
            json.put("department_id","") ;

        } catch (JSONException e) {
            e.printStackTrace();
        }

       String jsonString = json.toString();
        Intent  intent=new Intent();
        // The switch runs only when NoDoubleClickUtils.isDoubleClick() returns true; otherwise the
        // click is dropped here.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // When SPUtil.getBase returns null, WebViewActivity still starts, but without the url
            // or HIDE extras.
            case R.id.ll_statistic:
                //数据统计报告
                try {
                   intent = new Intent(mContext, WebViewActivity.class);
                    if (SPUtil.getBase(mContext) != null) {
                        JSONObject object = new JSONObject();
                        object.put("user_id", SPUtil.getUserId(mContext));
                        object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        String url = "https://www.service.example//echarts/index.html?data=" + object.toString();
                        intent.putExtra("HIDE", "hide");
                        intent.putExtra("url", url);
                    }
                    mContext.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Goes through checkPermission, which may open ScanActivity at once or start the
            // permission flow first.
            case R.id.iv_scan:


                checkPermission();
                break;
            // Passes the pending count from the last getBannerList reply as waitCount, which is 0
            // if none has arrived yet.
            case R.id.brief_report:

                //待办事务

                intent.putExtra("waitCount", messageCount);
                intent.setClass(mContext, ToDoListActivity.class);

                startActivity(intent);
                break;
            // The approval cases ll_normal, ll_cost, ll_leave, ll_loan, ll_overtime, ll_payment,
            // ll_activity, ll_travel_apply, ll_travel and ll_treat all use the send-check page
            // with work_type "3", chooseCount "0", logType "1" and request code 13140. They differ
            // only in check_type and title.
            case R.id.ll_normal:
                // 普通审批
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject object = new JSONObject();
                try {
                    object.put("user_id",  SPUtil.getUserId(mContext));
                    object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object.put("work_type","3");
                    object.put("check_type","1");
                    // The JSON goes in unescaped after data=, so the URL ends with something like
                    // {"user_id":…,"api_token":…,"work_type":"3","check_type":"1"}.
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","普通审批");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_cost:
                //费用报销
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject object1 = new JSONObject();
                try {
                    object1.put("user_id",  SPUtil.getUserId(mContext));
                    object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object1.put("work_type","3");
                    object1.put("check_type","3");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object1.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","费用报销");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // getWebTokens("3") builds the data JSON with time_type "3"; ll_sign opens the same
            // page with the same value.
            case R.id.ll_department:
                //部门工作统计

                Intent intentBriefing=new Intent( mContext, BriefingWebviewActivity.class);




                intentBriefing.putExtra("url","https://www.service.example/secapp/dist/statsDepartment.html?data="+getWebTokens("3"));

                startActivity(intentBriefing);
                break;
            case R.id.ll_doctor:
                //我的医生
                Intent intentDoctor = new Intent(mContext, MyDoctorActivity.class);
                startActivity(intentDoctor);

                break;
            case R.id.ll_leave:
                // 请假
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject object2 = new JSONObject();
                try {
                    object2.put("user_id",  SPUtil.getUserId(mContext));
                    object2.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object2.put("work_type","3");
                    object2.put("check_type","2");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object2.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","请假");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_loan:
                // 借款
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject object3 = new JSONObject();
                try {
                    object3.put("user_id",  SPUtil.getUserId(mContext));
                    object3.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object3.put("work_type","3");
                    object3.put("check_type","6");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object3.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","借款申请");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // userInfo is filled by getUserInfo and is null until that call has succeeded.
            case R.id.ll_medical:
              //药品库
                Intent intentMedical = new Intent(mContext, GoodsListActivity.class);
                intentMedical.putExtra("user_bean",userInfo);
                startActivity(intentMedical);

                break;
            case R.id.ll_order:
                //药品订单
                Intent intentOrder = new Intent(mContext, MedicineOrderActivity.class);

                startActivity(intentOrder);
                break;

            case R.id.ll_overtime:
                //加班申请
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject  object4 = new JSONObject();
                try {
                    object4.put("user_id",  SPUtil.getUserId(mContext));
                    object4.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object4.put("work_type","3");
                    object4.put("check_type","8");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object4.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","加班申请");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_payment:
                //付款申请
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject  object5 = new JSONObject();

                try {
                    object5.put("user_id",  SPUtil.getUserId(mContext));
                    object5.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object5.put("work_type","3");
                    object5.put("check_type","4");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" +object5.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","付款申请");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Uses the statsPerson page with time_type "1", where ll_department uses
            // statsDepartment with "3".
            case R.id.ll_personal:
                //个人工作统计
                Intent intentPersonal=new Intent( mContext, BriefingWebviewActivity.class);
                intentPersonal.putExtra("url","https://www.service.example/secapp/dist/statsPerson.html?data="+getWebTokens("1"));

                startActivity(intentPersonal);
                break;
            // Share uses its own page with work_type "5" and no check_type.
            case R.id.ll_share:
                // 分享
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject  object6 = new JSONObject();
                try {
                    object6.put("user_id",  SPUtil.getUserId(mContext));
                    object6.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object6.put("work_type","5");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-share.html?data=" + object6.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","分享");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Identical to the ll_department case: same activity, page and time_type "3".
            case R.id.ll_sign:
                Intent intentSign=new Intent( mContext, BriefingWebviewActivity.class);
                intentSign.putExtra("url","https://www.service.example/secapp/dist/statsDepartment.html?data="+getWebTokens("3"));

                startActivity(intentSign);
                break;
            // Notice uses its own page with work_type "4" and no check_type.
            case R.id.ll_notice:
                // 通知

                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject  object7 = new JSONObject();
                try {
                    object7.put("user_id",  SPUtil.getUserId(mContext));
                    object7.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object7.put("work_type","4");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-notice.html?data=" + object7.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("title","通知");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

            case R.id.ll_activity:
                // 活动申请
                JSONObject  object8 = new JSONObject();

                intent = new Intent(mContext,TestWebActivity.class);

                try {
                    object8.put("user_id",  SPUtil.getUserId(mContext));
                    object8.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object8.put("work_type","3");
                    object8.put("check_type","9");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object8.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","活动申请");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

            case R.id.ll_travel_apply:
                // 出差申请
                JSONObject  object9 = new JSONObject();

                intent = new Intent(mContext, TestWebActivity.class);
                try {
                    object9.put("user_id",  SPUtil.getUserId(mContext));
                    object9.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object9.put("work_type","3");
                    object9.put("check_type","7");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object9.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","出差申请");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_travel:
                // 差旅报销
                JSONObject  object10 = new JSONObject();
                intent = new Intent(mContext,TestWebActivity.class);

                try {
                    object10.put("user_id",  SPUtil.getUserId(mContext));
                    object10.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object10.put("work_type","3");
                    object10.put("check_type","5");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object10.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","差旅报销");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_treat:
                // 客情申请
                JSONObject  object11 = new JSONObject();
                intent = new Intent(mContext,TestWebActivity.class);

                try {
                    object11.put("user_id",  SPUtil.getUserId(mContext));
                    object11.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object11.put("work_type","3");
                    object11.put("check_type","10");
                    intent.putExtra("url","https://www.service.example/secapp/dist/v2.3-send-check.html?data=" + object11.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","客情申请");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Sign-in and the terminal library open native activities without passing any extras.
            case R.id.work_singin:
                // 外勤签到
                Intent intentSing = new Intent( mContext, OutWorkSignActivity.class);
                startActivity(intentSing);
                break;
            case R.id.ll_terminals:
                // 终端库
                Intent intentTerminals=new Intent(mContext, TerminalActivity.class);
                startActivity(intentTerminals);
                break;
            // Same page and extras as the reminder popup's confirm button. chooseCount is "1"
            // here, where the approval cases use "0".
            case R.id.write_log:
                // 日志页
                intent = new Intent(mContext,TestWebActivity.class);
                JSONObject  object4a = new JSONObject();
                try {
                    object4a.put("user_id",  SPUtil.getUserId(mContext));
                    object4a.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object4a.put("work_type","1");
                    intent.putExtra("url", "https://www.service.example/secapp/dist/v2.3-send-log.html?data=" + object4a.toString());
                    intent.putExtra("lastData","lastData");
                    intent.putExtra("chooseCount","1");
                    intent.putExtra("logType","1");
                    intent.putExtra("title","日志");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views through OnlineFragment$$ViewInjector.reset; any view field
        // read after this point is null.
        ButterKnife.reset(this);
    }

    /**
     * BaseUtil.cameraIsCanUse picks the path: when it reports the camera usable, ScanActivity
     * opens at once; otherwise the permission request starts.
     */
    private void checkPermission() {
        if (!BaseUtil.cameraIsCanUse()) {
            showWarningDialog();
        } else {
            Intent intent = new Intent(mContext, ScanActivity.class);
            startActivity(intent);

        }
    }

    /**
     * AndPermission sends the request through this fragment, so the result comes back to
     * onRequestPermissionsResult below. The listener matches on request code 100.
     */
    private void showWarningDialog() {
        // 100: 相机及存储权限的请求码
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to AndPermission, which calls listener.onSucceed or onFailed with
        // the same request code.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Codes other than 100 are ignored, so any new permission request here needs its own
            // branch in both callbacks.
            if (requestCode == 100) {
                Intent intent = new Intent(mContext, ScanActivity.class);
                startActivity(intent);
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                // Permissions denied for good cannot be requested again from the app, so the user
                // is pointed to settings. Otherwise the rationale dialog offers to ask again.
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                    showNoPermissionDialog();
                } else {
                    showRationaleForCamera();
                }

            }

        }

    };

    private void showNoPermissionDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("相机授权失败")
                .setMessage("请检查是否打开相机权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SETTINGS opens the device's main settings screen, not this app's
                        // detail page, so the user has to find the camera permission from there.
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Display rationale for camera and read&write permissions.
     */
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
                        // Confirm runs the same request again, so the rationale and the request
                        // can repeat until the user grants the permissions or denies them for
                        // good. Cancel only closes the dialog.
                        showWarningDialog();
                    }
                })
                .create()
                .show();
    }

    /**
     * Called only from onHiddenChanged while logged in. NoHttpUtil.encryptPostRequest2 encrypts
     * the request body. The data field of a 200 reply is decoded with AES256Util.AESDecode, and
     * fastjson then turns it into the UserBean kept in userInfo.
     */
    private void getUserInfo() {

        try {
            JSONObject object1 = new JSONObject();
            // Without saved base data the body is an empty JSON object, and it is still sent.
            if (SPUtil.getBase(mContext) != null) {
                object1.put("user_id", SPUtil.getBase(mContext).getUser_id());
                object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            }
            Request request = NoHttpUtil.encryptPostRequest2(object1, "https://api.service.example/v1/account/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    // Gson parses the whole reply only to reach its data field; the code check
                    // below reads the raw response through BaseJsonUtil.
                    JsonBeanSimple jsonBean = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                    String code = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(code)) {

                        String userInfoString = AES256Util.AESDecode(jsonBean.getData().toString());
                        Log.i("用户信息全部", AES256Util.AESDecode(jsonBean.getData().toString()));
                        userInfo = JSON.parseObject(userInfoString, UserBean.class);
                        try {
                            // A framework level of 0 or below switches the header to the fixed
                            // online-office text and home_picture; a higher level leaves them
                            // unchanged. A non-numeric level throws NumberFormatException, which
                            // is caught below and also leaves them unchanged.
                            if (userInfo != null && Integer.parseInt(userInfo.isFramework_level_type()) <= 0) {
                                inspirational.setText("线上办公，更便捷！");
                                inspirationalPic.setImageResource(R.mipmap.home_picture);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))){ //用户在其他设备登录
                        Intent intent=new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp( );
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext,"用户在其他设备登录，请重新登录",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the data JSON for the stats pages. For example, getWebTokens("3") gives an object
     * with user_id, api_token, click_type "0" and time_type "3". With no saved base data it
     * returns "{}".
     */
    public String getWebTokens(String timeType) {
        JSONObject object = new JSONObject();
        if (SPUtil.getBase(mContext) != null) {
            try {
                object.put("user_id", SPUtil.getUserId(mContext));
                object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                object.put("click_type", "0");
                object.put("time_type", timeType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String string = object.toString();

        return string;
    }

    /**
     * Produces the same JSON as getWebTokens("0").
     */
    public String getWebToken() {
        JSONObject object = new JSONObject();
        if (SPUtil.getBase(mContext) != null) {
            try {
                object.put("user_id", SPUtil.getUserId(mContext));
                object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                object.put("click_type", "0");
                object.put("time_type", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String string = object.toString();

        return string;
    }

    /**
     * Opens MoreWebViewActivity at url s with code as an extra, under request code 13140 like the
     * web cases above.
     */
    private void start2WebView(String s, int code) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        intent.putExtra("url", s);
        intent.putExtra("code", code);
        startActivityForResult(intent, 13140);
    }
    /**
     * Differs from start2WebView only in adding the extra present with the value "present".
     */
    private void startWebview(String s, int code) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        intent.putExtra("url", s);
        intent.putExtra("code", code);
        intent.putExtra("present","present");
        startActivityForResult(intent, 13140);
    }

}
