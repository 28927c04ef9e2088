/*
 * Shows one of two paired work lists, pending and handled or awaiting and given feedback, chosen
 * by the "hide" extra. It has two fragment tabs and a list that this activity fills from the work
 * list endpoint. Every list request posts the stored user id, the token and the current meWork
 * mode. A 200 reply is parsed into mData and wrapped in a new WorkModuleAdapter on listWait, while
 * error replies clear the list or show the server message. Row callbacks from the adapter open a
 * bottom popup of actions, post likes, or open HTML pages in a web view. State passes between
 * calls: the popup saves the row and action type, the approver chooser returns an approver id, and
 * opening a page records type and log_id so onActivityResult can reload.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonSyntaxException;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.WorkModuleAdapter;
import com.renreria.ylg.bean.ClickBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.FollowBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.fragment.bengkui.MyProcessedFragment;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.util.jstojava.WorkAllLists;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button and the two header labels. It is also the
 * WorkModuleAdapter callback, so rows report popup, reply, like, main-click and picture events
 * back here.
 */
@SuppressWarnings("ALL")
public class ProcessedActivity extends AppCompatActivity implements View.OnClickListener, WorkModuleAdapter.WorkModuleCallBack {
    /**
     * Request code used when reply opens comment pages; any result on it reloads the list in
     * onActivityResult. Detail pages use 13140 and the approver chooser uses 1002.
     */
    public static final int REQUEST_CODE = 1000;
    @InjectView(R.id.go_back)
    View goBack;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Bound to R.id.wait, while the label wait below binds R.id.list_wait; onClick switches on the
     * label ids list_wait and list_already.
     */
    @InjectView(R.id.wait)
    ListView listWait;
    @InjectView(R.id.list_wait)
    TextView wait;
    @InjectView(R.id.list_already)
    TextView already;
    @InjectView(R.id.already)
    ListView listAlready;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    /**
     * Last parsed list reply, replaced whole by each list request and appended to by loadMore;
     * reply, informationData and updateLaud index its items by row position.
     */
    private WorkAllLists mData;
    private List<Fragment> mFragments;
    /**
     * Adapter currently on listWait, rebuilt on each load. attention and deleteData read rows from
     * its list, while clearAdapter swaps in an adapter over a separate empty list and leaves mData
     * as it was.
     */
    WorkModuleAdapter workModuleAdapter;
    ClickBean clickBean;
    /**
     * List mode sent with every list request: 1 or 2 for the pending/handled pair, 3 or 4 for the
     * feedback pair. Header taps switch only within the current pair.
     */
    int meWork = 0;
    /**
     * Page numbers taken from the server's current and total fields; loadMore asks for currentPage
     * + 1 and raises currentPage only after items are appended.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Popup of the last row's actions; its button handlers dismiss it through this field.
     */
    PopupWindow mPopupWindow;
    /**
     * Row index saved when the popup opens, read back in onActivityResult when the approver
     * chooser returns.
     */
    int pIndex;
    /**
     * Approval kind saved with pIndex; the popup sets it to app_type, and the replace and
     * add-recipient buttons overwrite it with "2" and "1" before the chooser starts.
     */
    String appType;
    private String repliesId; //审批ID
    private ChooseSubmitSheBean shenpi; //选择审批人
    /**
     * Main-thread handler used to end load-more one second after the reply.
     */
    private Handler mHandler = new Handler();
    /**
     * Type of the row last opened by reply or informationData. 1000 means none has been opened
     * yet, and onActivityResult skips the reload while it still holds 1000 or log_id is empty.
     */
    int type = 1000;
    String log_id = "";
    /**
     * Set when the intent asks for the second list (2 or 4), so initView opens the second tab.
     */
    boolean isSecond = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏
        setContentView(R.layout.activity_processed);
        ButterKnife.inject(this);
        mContext = this;
        // The "hide" extra picks the mode; only 1 to 4 build the fragment list, and for any other
        // value mFragments stays null.
        meWork = getIntent().getIntExtra("hide", 0);
        // Each mode builds its pair in fixed order, the first side then the second (1 then 2, 3
        // then 4), and highlights the header label for the requested side.
        if (1 == meWork) { //待处理
            mFragments = new ArrayList<>();
            mFragments.add(MyProcessedFragment.newInstance(meWork + ""));
            mFragments.add(MyProcessedFragment.newInstance("2"));
            wait.setTextColor(getResources().getColor(R.color.commone_color));
            listWait.setVisibility(View.VISIBLE);
        } else if (2 ==meWork) {//已处理
            mFragments = new ArrayList<>();
            mFragments.add(MyProcessedFragment.newInstance("1"));
            mFragments.add(MyProcessedFragment.newInstance(meWork+""));
            isSecond = true;
            already.setTextColor(getResources().getColor(R.color.commone_color));
            listWait.setVisibility(View.VISIBLE);
        } else if(3 ==meWork){//待反馈
            mFragments = new ArrayList<>();
            mFragments.add(MyProcessedFragment.newInstance(meWork+""));
            mFragments.add(MyProcessedFragment.newInstance("4"));
            wait.setTextColor(getResources().getColor(R.color.commone_color));
            // The feedback pair relabels both header texts; modes 1 and 2 keep the texts from the
            // layout.
            wait.setText("待反馈");
            already.setText("已反馈");
        }else if(4 ==meWork){//已反馈
            mFragments = new ArrayList<>();
            mFragments.add(MyProcessedFragment.newInstance("3"));
            mFragments.add(MyProcessedFragment.newInstance(meWork+""));
            isSecond = true;
            already.setTextColor(getResources().getColor(R.color.commone_color));
            wait.setText("待反馈");
            already.setText("已反馈");
        }
        // initView reads mFragments and isSecond, so it must run after the mode branches above.
        initView();
        setListener();
    }

    public void initView() {
        // The pager adapter reads meWork for its tab titles when it is constructed.
        viewPager.setAdapter(new myProcessedViewPager(getSupportFragmentManager(), mFragments));
        tabLayout.setupWithViewPager(viewPager);
        if(isSecond){
            // With two pages, ViewPager clamps index 2 to the last page, index 1, so the second
            // tab is the one shown.
            viewPager.setCurrentItem(2);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.commone_color));

    }

    /**
     * Only the back button and the two header labels get listeners here; the labels drive onClick,
     * which switches meWork and reloads listWait.
     */
    public void setListener() {
        goBack.setOnClickListener(this);
        wait.setOnClickListener(this);
        already.setOnClickListener(this);

    }

    /**
     * 加载更多
     */
    private void loadMore() {
        try {
            // Asks for the page after currentPage. For example, with currentPage 2 it posts page
            // 3, and a successful append moves currentPage to 3.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v2/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("page", currentPage + 1);
            request.add("meWork",meWork);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志", response.get().toString());
                    // The reply is parsed into CommenJson first so its message can feed the error
                    // toast. Success is judged by the code BaseJsonUtil extracts, not by the HTTP
                    // status.
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                                WorkAllLists nextPageData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                                // Items are appended only when both the held reply and the new one
                                // carry item lists; otherwise currentPage stays, and the next call
                                // asks for the same page again.
                                if (nextPageData != null && mData != null && mData.getData().getItems() != null && nextPageData.getData().getItems() != null) {
                                    mData.getData().getItems().addAll(nextPageData.getData().getItems());
                                    // pageCount takes the server's total field as sent; nothing is
                                    // computed from the item count here.
                                    pageCount = mData.getData().getTotal();
                                    currentPage++;
                                     //刷新数据
                                    workModuleAdapter.notifyDataSetChanged();

                                }

                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    //完成上拉加载更多
                    if (null != mHandler) {
                        // Both success and failure end the load-more indicator after one second;
                        // the inner try keeps an error there from escaping the posted task.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    refreshLayout.finishLoadMore();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                refreshLayout.finishLoadMore();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);
                }

            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v2/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("user_id", SPUtil.getUserId(mContext));

            // Reloads the page currently held rather than page 1, and replaces mData with that
            // page.
            request.add("page", currentPage);
            request.add("meWork",meWork);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        try {
                            // mData is replaced whole; the list and page numbers below then follow
                            // the new reply.
                            mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        if (mData.getData() != null) {
                            try {
                                refreshLv();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pageCount = mData.getData().getTotal();
                            // currentPage follows the server's current field, so a later loadMore
                            // continues from there.
                            currentPage = mData.getData().getCurrent();//当前页
                        }
                    } else {
                        // A non-200 reply empties the list before the server message is shown.
                        clearAdapter();
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    try {
                        // Called after either reply branch, and onFailed does the same, so both
                        // outcomes end the refresh indicator.
                        refreshLayout.finishRefresh();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    try {
                        refreshLayout.finishRefresh();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches do the same work: they build a fresh adapter over mData's items and attach it
     * to listWait. Only the second catches exceptions itself, and refreshData wraps the call in
     * its own try.
     */
    public void refreshLv() {
        if (workModuleAdapter != null) {
            workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext,this,true);
            listWait.setAdapter(workModuleAdapter);
        } else {
            try {
                workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this,true);
                listWait.setAdapter(workModuleAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            // The first label stays within the current pair: in feedback mode (3 or 4) it selects
            // 3, otherwise 1. For example, meWork 4 becomes 3. The list is emptied before the new
            // request so rows of the old mode vanish at once.
            case R.id.list_wait:
                wait.setTextColor(getResources().getColor(R.color.commone_color));
                already.setTextColor(getResources().getColor(R.color.text666));
                if (meWork == 3 ||meWork == 4){
                    meWork =3;
                }else {
                    this.meWork = 1;
                }
                     //清空adapter，通知刷新列表
                clearAdapter();
                 /*
                网络请求，
                 */
                getMeWork();
                break;
            case R.id.list_already:
                // Clearing first empties the list right away, so rows of the previous mode do not
                // stay visible while the new request is in flight.
                clearAdapter();
                already.setTextColor(getResources().getColor(R.color.commone_color));
                wait.setTextColor(getResources().getColor(R.color.text666));
                // Mirrors the first label: modes 3 or 4 select 4, and any other mode selects 2.
                if (meWork == 3 ||meWork == 4){
                    meWork =4;
                }else {
                    this.meWork = 2;
                }
                getMeWork();
                break;
        }
    }

    /**
     * 已处理 待处理都走这个方法
     */
    public void getMeWork() {
        // Posts without a page field. Every header tap and each successful approver change reload
        // through here. A 200 reply rebuilds the list through init and takes the page numbers from
        // the reply.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v2/workAll/seller/listAll", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("meWork", meWork);
        CallServer.getRequestInstance().add(ProcessedActivity.this, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                        try {
                            Log.i("处理", response.get().toString());
                            if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                                // 请求成功
                                mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                                if (mData.getData() != null) {
                                    init();
                                    pageCount = mData.getData().getTotal();
                                    currentPage = mData.getData().getCurrent();//当前页
                                }
                            } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                                // Code 1099 empties the list before the message; any other error
                                // only shows the message and keeps the old rows.
                                clearAdapter();
                                Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure leaves the list and the page state unchanged.
                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {

                    }

                }

                , false, true);

    }

    /**
     * Builds a new adapter over mData's items and sets it on listWait. The log call runs first, so
     * if items is null it throws, the empty catch swallows it, and the previous adapter stays.
     */
    public void init() {
        try {
            Log.d("编辑日志2悲伤", mData.getData().getItems().toString());
            ArrayList<ItemsBean> items = new ArrayList<>();
            workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this,true);
            listWait.setAdapter(workModuleAdapter);
        } catch (Exception e) {

        }
    }

    //把列表清空
    public void clearAdapter() {
        // The empty adapter is attached before the log line, so the list empties even when mData
        // or its items are null and the log call throws into the catch. mData keeps its old items,
        // so it and the adapter list differ until the next load.
        try {
            ArrayList<ItemsBean> items = new ArrayList<>();
            workModuleAdapter = new WorkModuleAdapter(items, mContext, this,true);
            listWait.setAdapter(workModuleAdapter);
            Log.d("编辑日志2悲伤", mData.getData().getItems().toString());
        } catch (Exception e) {

        }
    }



    /**
     * Forwards the visibility code, row position, follow flag and approval type to
     * showPopupWindow.
     */
    @Override
    public void showDialog(int wisth, final int position, final int follow, final String app_type, int ispraise, int is_follow) {
        showPopupWindow(wisth, position, follow, app_type);
    }

    /**
     * Follow icon of the popup shown most recently; reassigned on every showPopupWindow call.
     */
    ImageView imageView;

    /**
     * Builds a new bottom popup on each call. It first saves position and app_type to pIndex and
     * appType, because onActivityResult reads them when the approver chooser returns. Button
     * visibility is set in two passes, by wisth and then by app_type, and the window stays dimmed
     * until dismissal.
     */
    private void showPopupWindow(int wisth, final int position, final int follow, final String app_type) {
        pIndex = position;

        appType = app_type;
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        ImageView guanzhu = (ImageView) popupView.findViewById(R.id.guanzhu);
        imageView = guanzhu;
        TextView text_guanzhu = (TextView) popupView.findViewById(R.id.follow_closely);
        // follow 1 means the row is already followed, so the entry offers to cancel; any other
        // value offers to follow. Both go to attention, whose reply sets the new state.
        if (1 == follow) {
            guanzhu.setBackgroundResource(R.drawable.more_unfoucs);
            text_guanzhu.setText("取消关注");

        } else {
            guanzhu.setBackgroundResource(R.drawable.more_focus);
            text_guanzhu.setText("关注");

        }
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout remind = (LinearLayout) popupView.findViewById(R.id.layout_remind);
        LinearLayout delete = (LinearLayout) popupView.findViewById(R.id.layout_delete);
        LinearLayout addcc = (LinearLayout) popupView.findViewById(R.id.layout_add_cc_men);
        LinearLayout againApprove = (LinearLayout) popupView.findViewById(R.id.layout_approval_again);
        LinearLayout layoutReplace = (LinearLayout) popupView.findViewById(R.id.layout_replace_approver);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        // Codes 1 and 3 show only remind; 2, 4 and 6 also show delete; 5 shows remind and hides
        // delete. Any other code leaves the layout's own visibility.
        switch (wisth) {
            case 1:
                remind.setVisibility(View.VISIBLE);
                break;
            case 2:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                break;
            case 3:
                remind.setVisibility(View.VISIBLE);
                break;
            case 4:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                break;
            case 5:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                break;
            case 6:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                break;
        }


        // Runs after the wisth switch, so these settings win: for example, wisth 5 with app_type
        // "0" still shows delete. "1" keeps what the switch set, and unknown values leave the
        // approval buttons at their layout visibility.
        if ("1".equals(app_type)) {
            //不可以转移审批人或者是加抄送人

        } else if ("0".equals(app_type)) {
            againApprove.setVisibility(View.GONE);
            layoutReplace.setVisibility(View.VISIBLE);
            addcc.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        } else if ("2".equals(app_type)) {
            againApprove.setVisibility(View.GONE);
            layoutReplace.setVisibility(View.GONE);
            addcc.setVisibility(View.VISIBLE);

        } else if ("3".equals(app_type)) {
            againApprove.setVisibility(View.VISIBLE);
            layoutReplace.setVisibility(View.VISIBLE);
            addcc.setVisibility(View.GONE);

        }


        // The remind entry toggles follow for the row through attention after closing the popup.
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                attention(position);   //关注
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showDeleteDialog(position);
            }
        });

        //重新审批
        againApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends changeApprove with the popup's app_type and whatever repliesId
                // holds at that moment; no chooser is opened on this path.
                new AlertDialog.Builder(mContext)
                        .setTitle("提示：")
                        .setMessage("是否要删除审批人")
                        .setNegativeButton("取消", null)
                        .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeApprove(position, app_type);
                            }
                        }).create().show();

            }
        });
        //替换审批人
        layoutReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appType becomes "2" before the chooser starts, so the chooser's answer in
                // onActivityResult sends a replace request.
                appType = "2";
                // The current approver's name goes to the chooser as appMan; the row is read from
                // mData, not from the adapter list.
                String appMan = mData.getData().getItems().get(position).getWork_application_reply_name();
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);//选择审批人
                intent.putExtra("choose_submit_bean", 1002);
                intent.putExtra("title", getString(R.string.choose_reviewer));
                intent.putExtra("choose_count", 10001);
                intent.putExtra("change_approve", "change");
                intent.putExtra("appMan",appMan);
                // Request code 1002 routes the answer to the approver branch of onActivityResult,
                // which also requires result code 1004 and non-null data.
                startActivityForResult(intent, 1002);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }


            }
        });
        //添加抄送人
        addcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appType "1" makes the chooser's answer send an add-copy-recipient request
                // instead of a replacement.
                appType = "1";
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);//选择审批人
                intent.putExtra("choose_submit_bean", 1002);
                intent.putExtra("title", getString(R.string.choose_reviewer));//选择审批人
                intent.putExtra("choose_count", 10001);
                intent.putExtra("change_approve", "add");
                startActivityForResult(intent, 1002);

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }
        });


        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Dims the activity window to 40% alpha while the popup is up; the dismiss listener below
        // restores alpha 1, whichever button closed it.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // listWait only supplies the window; BOTTOM gravity with zero offsets pins the popup to
        // the bottom edge.
        mPopupWindow.showAtLocation(listWait, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 关注
     *
     * @param pIndex
     */
    public void attention(final int pIndex) {
        // The parameter hides the pIndex field. The row's type and office id come from the adapter
        // list at that index. A 200 reply with data writes the server's is_follow back into that
        // row and redraws.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v1/work/seller/follow", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("type", workModuleAdapter.getList().get(pIndex).getType());
            request.add("office_id", workModuleAdapter.getList().get(pIndex).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("关注", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);

                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        FollowBean followBean = JSON.parseObject(response.get().toString(), FollowBean.class);
                        if (followBean.getData() != null) {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                            workModuleAdapter.getList().get(pIndex).setIs_follow(followBean.getData().getIs_follow());
                            workModuleAdapter.notifyDataSetChanged();

                        }
                        workModuleAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }

            }, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 删除确认
     *
     * @param position 删除
     */
    public void showDeleteDialog(final int position) {
        // Nothing is sent until the positive button is pressed; cancelling only closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("删除")
                .setMessage("你确定删除此项记录吗?")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 执行点击确定按钮的业务逻辑
                                deleteData(position);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setCancelable(true).create().show();
    }

    /**
     * 删除数据
     *
     * @param position
     */
    public void deleteData(final int position) {
        // Reads type and office id from the adapter list. On a 200 reply it removes the row at the
        // same position locally instead of reloading; on an error it shows the server message and
        // keeps the row.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v1/work/seller/deleted", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("type", workModuleAdapter.getList().get(position).getType());
            request.add("office_id", workModuleAdapter.getList().get(position).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        //成功刷新列表
                        workModuleAdapter.getList().remove(position);
                        workModuleAdapter.notifyDataSetChanged();
                    } else {

                        Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }

            }, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeApprove(final int position, String app_type) {
        // Sends the approval change for the row: type is the app_type given, replies_id is the
        // repliesId field, work_id is the row's office id, and cope is sent empty. A 200 reply
        // reloads the list through getMeWork before the toast.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v1/workApplication/seller/amendmentApprover", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("type", app_type); //操作分类（1 添加抄送人，传replies_id，2 替换审批人，传replies_id）

            request.add("replies_id", repliesId);
            request.add("work_id", workModuleAdapter.getList().get(position).getOffice_id() + "");

            request.add("cope", "");//抄送人
            String s = workModuleAdapter.getList().get(position).getOffice_id() + "" + "//" + repliesId;
            Log.d("zhoumq", "zhoumqh" + s);

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("更换", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // 请求成功
                        getMeWork();
                       Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }

            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 回复点击事件
     *
     * @param pIndex
     * @param type
     * @param replyNumber
     */
    @Override
    public void reply(final int pIndex, int type, String replyNumber, String officeId,int order_by) {
        // Inside this method, type is the parameter. The field of the same name is set through
        // this.type from the row, together with log_id, so onActivityResult can reload after the
        // page closes.
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        intent.putExtra("HIDE", "hide");
        this.type = mData.getData().getItems().get(pIndex).getType();
        this.log_id = mData.getData().getItems().get(pIndex).getUser_id() + "";

        // The user id, token and work id travel as a JSON string in the data query parameter of
        // the page address.
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object.put("work_id", officeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With a null officeId no page opens, though type and log_id have already been recorded
        // above.
        if (officeId != null) {
            // Types 1 and 3 choose by order_by: 1 opens that type's comment page, and any other
            // value opens its log or detail page, all under REQUEST_CODE.
            if (type == 1) {
                if (1 == order_by) {
                    String url = "https://www.worktrack.example/app/dist/publishComment.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    String url = "https://www.worktrack.example/app/dist/commetLog.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                }

            } else if (3 == type) {
                if (1 == order_by) {
                    String url = "https://www.worktrack.example/app/dist/publishCommentCheck.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.d("zhoumq", "url2:https://www.worktrack.example/app/dist/publishComment.html");
                } else {

                    String url = "https://www.worktrack.example/app/dist/checkDetail.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.d("zhoumq", "url2:https://www.worktrack.example/app/dist/checkDetail.html");
                }

            }else if(2 == type){
                // This branch only runs when type is 2, so the inner test holds and the check-in
                // comment page opens under REQUEST_CODE.
                if (2 == type){
                    String url = "https://www.worktrack.example/app/dist/publishCommentCheckIn.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.e("zhoumq","https://www.worktrack.example/app/dist/publishCommentCheckIn.html");
                }else {
                    String url = "https://www.worktrack.example/app/dist/checkIn.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 13140);
                }

            }else if(5 == type){
                // Likewise this branch only runs for type 5, so the share comment page opens under
                // REQUEST_CODE.
                if (5 == type){
                    String url = "https://www.worktrack.example/app/dist/publishCommentShare.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.e("zhoumq","https://www.worktrack.example/app/dist/publishCommentShare.html");
                }else {
                    String url = "https://www.worktrack.example/app/dist/shareDetail.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 13140);
                }

            }else {
                // Any other type opens the getURL detail page through informationData, under
                // request code 13140.
                informationData(pIndex, type);
            }

        }
    }

    public void informationData(int pIndex, int type1) {
        // Here type is the field, since the parameter is type1. The row's type and user id are
        // recorded for onActivityResult; the address comes from getURL(type1) and the work id from
        // the adapter list. Started with 13140, so only RESULT_OK triggers a reload.
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        type = mData.getData().getItems().get(pIndex).getType();
        log_id = mData.getData().getItems().get(pIndex).getUser_id() + "";

        JSONObject object1 = new JSONObject();
        try {
            object1.put("user_id", SPUtil.getUserId(mContext));
            object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object1.put("work_id", workModuleAdapter.getList().get(pIndex).getOffice_id());
            String url = getURL(type1) + "?data=" + object1.toString();
            Log.d("zhoumq", type1 + "type::" + type + getURL(type1));
            intent.putExtra("url", url);
            startActivityForResult(intent, 13140);
            Log.d("zhoumq", "officeId" + workModuleAdapter.getList().get(pIndex).getOffice_id());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     *
     * @param work_id
     */
    @Override
    public void updateLaud(String work_id, String like_type, final int position) {
        // Posts the like toggle. A 200 reply writes the server's is_click, as a string, and
        // click_count into the mData row at position, then redraws. Code 1099 shows a fixed hint
        // and changes nothing.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v1/workLike/seller/clickLike", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("work_id", work_id);
            request.add("type", like_type);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("点赞", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        clickBean = null;
                        clickBean = JSON.parseObject(response.get().toString(), ClickBean.class);
                        if (mData.getData() != null) {
                            mData.getData().getItems().get(position).setIs_praise(clickBean.getData().getIs_click() + "");
                            mData.getData().getItems().get(position).setPoint_of_praise(clickBean.getData().getClick_count());
                            workModuleAdapter.notifyDataSetChanged();
                        }

                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failed like only ends any refresh indicator; the row is unchanged.
                    try {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row's main tap goes straight to the detail page, without reply's choice between comment
     * and detail pages.
     */
    @Override
    public void mainClick(final int pIndex, final int type) {
        informationData(pIndex, type);
    }

    /**
     * Opens the picture viewer at the chosen index; no result is expected back.
     */
    @Override
    public void showOriginalPicture(ArrayList<String> list, int choosePosition) {
        Intent intent = new Intent(mContext, ShowOriginPictureActivity.class);
        intent.putStringArrayListExtra("show_origin_picture_list", list);
        intent.putExtra("choose_position", choosePosition);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The first two branches both match REQUEST_CODE, so any result from a comment page
        // reloads, while pages started with 13140 reload only on RESULT_OK. Each reload needs type
        // changed from 1000 and a non-empty log_id.
        if (requestCode == REQUEST_CODE && resultCode == 13140) {
            if (type != 1000 && log_id != null & !log_id.isEmpty()) {
                refreshOnlyOne(type, log_id);
            }

        } else if (requestCode == REQUEST_CODE) {
            if (type != 1000 && log_id != null & !log_id.isEmpty()) {
                refreshOnlyOne(type, log_id);
            }
        } else if (requestCode == 13140 && resultCode == Activity.RESULT_OK) {
            if (type != 1000 && log_id != null & !log_id.isEmpty()) {
                refreshOnlyOne(type, log_id);
            }
        // 选择审批人回来
        } else if (requestCode == 1002 && resultCode == 1004 && data != null) {
            // The chooser answers with 1004 and the chosen person under "woziji". That user id
            // becomes repliesId before changeApprove runs, because the request reads the field.
            // pIndex and appType are the values saved by the popup, or by the popup button that
            // overwrote appType.
            shenpi = (ChooseSubmitSheBean) data.getSerializableExtra("woziji");
            Log.e("zhoumq", "审批：" + shenpi.toString());
            if (shenpi != null){
                repliesId = shenpi.getUsr_id();
                changeApprove(pIndex, appType);
            }
        }

    }

    public void refreshOnlyOne(int cbType, String office_id) {
        // Posts the current page and meWork. A 200 reply replaces mData and rebuilds the list
        // through init; a non-200 reply empties the list. Both outcomes end the refresh indicator.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktrack.example/v2/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("page", currentPage);
            request.add("meWork", meWork);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("单条数据", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        try {
                            mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                            if (mData != null && mData.getData() != null) {
                                Log.d("zhoumq", "编辑日志2" + mData.getData().getItems());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (mData != null) {
                            init();
                        }
                    } else {
                        clearAdapter();
                        Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    }
                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
    }

    //获取H5的地址
    public String getURL(int type) {


        // Maps a row type to its detail page: 1 log, 2 check-in, 5 share, and 3 or any other value
        // the check detail page. For example, getURL(7) gives the same page as getURL(3).
        if (3 == type) {
            //点评
            return "https://www.worktrack.example/app/dist/checkDetail.html";
        } else if (1 == type) {
            //日志
            return "https://www.worktrack.example/app/dist/logDetail.html";
        } else if (5==type){
            //分享
            return "https://www.worktrack.example/app/dist/shareDetail.html";
        }else if (2 ==type){//签到
            return "https://www.worktrack.example/app/dist/checkIn.html";
        }

        else {
            //点评
            return "https://www.worktrack.example/app/dist/checkDetail.html";
        }
    }
    /**
     * 待处理和已处理的fragment
     */
    class myProcessedViewPager extends FragmentStatePagerAdapter {
        /**
         * The prebuilt fragments from onCreate, kept in order: the first side of the pair, then
         * the second.
         */
        private List<Fragment> fragments;
        private FragmentManager manager;
        private String[] title;

        public myProcessedViewPager(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Titles depend on meWork only at construction; later header taps change meWork
            // without retitling, and modes outside 1 to 4 leave title null.
            switch (meWork){
                case 1:
                case 2:
                    title = new String[]{"待处理", "已处理"};break;
                case 3:
                case 4:
                    title = new String[]{"待反馈", "已反馈"};break;
            }

            this.fragments = fragments;
            manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes the two-entry title array, which lines up with the two fragments.
            return title[position];
        }

        /**
         * The empty body replaces the base class's removal step, so a page leaving the pager's
         * range is not taken out by this adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
