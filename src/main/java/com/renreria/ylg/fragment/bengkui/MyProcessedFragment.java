/*
 * Shows a paged list of work items, fetched by POST from the list endpoint and filtered by the tag
 * argument, which is sent as "meWork". Pull-to-refresh and becoming visible reload page 1 and
 * replace the adapter. Load-more requests the next page and appends it into the item list held by
 * mData, which is the list the adapter was built from. WorkModuleAdapter calls back into this
 * fragment for row actions: a bottom popup with follow, delete and approver actions, web detail or
 * comment pages, likes and picture viewing. Most reply handlers branch on the code from
 * BaseJsonUtil.getErrorSimple: "200" applies the data, "1013" logs the user out and opens login,
 * and other codes usually toast the server message.
 */
package com.renreria.ylg.fragment.bengkui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.activity.ShowOriginPictureActivity;
import com.renreria.ylg.adapter.WorkModuleAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.ClickBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.FollowBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.jstojava.WorkAllLists;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的待处理
 */
public class MyProcessedFragment extends Fragment implements View.OnClickListener, WorkModuleAdapter.WorkModuleCallBack {

    /**
     * Request code for the web pages opened from reply(); onActivityResult reloads page 1 for this
     * code whatever result comes back.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Last full list reply. init and refreshLv build the adapter from its item list, loadMore
     * appends to that list, and reply, informationData and updateLaud index it by row position.
     */
    private WorkAllLists mData;
    /**
     * Read from the arguments and sent as "meWork" with every list request; onCreateView loads at
     * once only for "1" or "3".
     */
    private String tag;
    @InjectView(R.id.wait)
    ListView listWait;
    WorkModuleAdapter workModuleAdapter;
    private Context mContext;
    /**
     * Holds the parsed reply of the last successful like request; updateLaud reads is_click and
     * click_count from it.
     */
    ClickBean clickBean;
    ImageView imageView;
    /**
     * Approve code for the row whose popup was opened. The add-CC and replace-approver buttons
     * overwrite it with "1" or "2" before opening the picker, and onActivityResult sends it to
     * changeApprove as the type.
     */
    String appType;
    /**
     * Row position the popup was opened for; onActivityResult reuses it when the approver picker
     * returns, because the popup's own position is gone by then.
     */
    int pIndex;
    PopupWindow mPopupWindow;

    /**
     * Page shown last. It is set from the reply's current value and incremented by loadMore only
     * after a page is appended.
     */
    private int currentPage = 1;
    /**
     * Taken from the reply's total; load-more requests another page only while currentPage is
     * below it. For example, current 2 and total 5 request page 3, but current 5 and total 5 only
     * stop the footer.
     */
    private int pageCount = 1;
    /**
     * Posts the one-second delayed calls that stop the load-more footer.
     */
    private Handler mHandler = new Handler();

    /**
     * 1000 means no row has been opened yet; onActivityResult reloads only when this differs from
     * 1000 and log_id is non-empty. reply and informationData set it from the tapped item.
     */
    int type = 1000;
    /**
     * User id of the tapped item, stored as text; an empty value blocks the reload in
     * onActivityResult.
     */
    String log_id = "";
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * User id taken from the approver picker result and sent as replies_id by changeApprove; it
     * stays null until the picker has returned a choice.
     */
    private String repliesId;
    private ChooseSubmitSheBean shenpi;

    /**
     * Creates the fragment with the tag in its arguments; onCreateView reads it back, so the tag
     * survives the fragment being recreated by the system.
     */
    public static MyProcessedFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);

        MyProcessedFragment fragment = new MyProcessedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_processed2, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        Bundle arguments = getArguments();

        if (arguments != null) {
            tag = arguments.getString("tag");
        }
        initRefreshLayout();
        if ("1".equals(tag) || "3".equals(tag)) {
            getMeWork();
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Requests the page held in currentPage rather than page 1, so after some load-more calls it
     * fetches that later page and replaces the whole list with it. It is used for the first load
     * and after a successful approver change.
     */
    public void getMeWork() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worklog.example/v2/workAll/seller/listAll", RequestMethod.POST);
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("page", currentPage);
        request.add("meWork", tag);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Parsed before the try so the server message is available for the toasts in the
                // error branches.
                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                try {
                    Log.i("处理", response.get().toString());
                    String result = BaseJsonUtil.getErrorSimple(response);
                    // On "200" the adapter is rebuilt only when the data block is present; the
                    // page counters are then copied from the reply.
                    if ("200".equals(result)) {
                        mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                        if (mData.getData() != null) {
                            init();
                            pageCount = mData.getData().getTotal();
                            currentPage = mData.getData().getCurrent();
                        }
                    } else if ("1099".equals(result)) {
                        clearAdapter();
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        clearAdapter();
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);

    }

    /**
     * Replaces the adapter with a new one over mData's items, with this fragment as callback. Any
     * exception, such as a null data block, is swallowed and the old adapter stays in place.
     */
    public void init() {
        try {
            Log.d("编辑日志2悲伤", mData.getData().getItems().toString());
            List<ItemsBean> list = new ArrayList<ItemsBean>();
            workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this, true);
            listWait.setAdapter(workModuleAdapter);
        } catch (Exception e) {
        }

    }

    /**
     * Installs an empty adapter. The log line reads mData afterwards, so when mData or its items
     * are null the exception is swallowed after the rows are cleared.
     */
    public void clearAdapter() {
        try {
            List<ItemsBean> list = new ArrayList<ItemsBean>();
            workModuleAdapter = new WorkModuleAdapter(list, mContext, this, true);
            listWait.setAdapter(workModuleAdapter);
            Log.d("编辑日志2悲伤", mData.getData().getItems().toString());
        } catch (Exception e) {
        }

    }

    /**
     * The header shows the last refresh time. Pull-down reloads page 1, and pull-up either loads
     * the next page or stops the footer after a second.
     */
    private void initRefreshLayout() {
        // 下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // 刷新操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // refreshData always requests page 1 and takes the counter from the reply.
                refreshData();
            }
        });

        // 加载操作
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With currentPage 1 and pageCount 3 loadMore runs. At currentPage 3 the footer is
                // stopped after one second and a no-more-data toast is shown.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });
    }


    /**
     * Asks for currentPage + 1 and appends its items to mData's list. currentPage advances only
     * when both item lists are present, so a failed or empty reply leaves it unchanged and the
     * same page is requested on the next pull.
     */
    private void loadMore() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worklog.example/v2/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("page", currentPage + 1);
            request.add("meWork", tag);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    String result = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(result)) {
                        WorkAllLists mDataMore = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                        // Appending needs both the current list and the new page's items. If
                        // either is missing the reply is dropped, but the footer is still stopped
                        // below.
                        if (mDataMore != null && mData != null && mData.getData().getItems() != null && mDataMore.getData().getItems() != null) {
                            mData.getData().getItems().addAll(mDataMore.getData().getItems());
                            // The total is read from mData, the reply that last replaced the list,
                            // and not from the page just appended.
                            pageCount = mData.getData().getTotal();
                            currentPage++;
                            workModuleAdapter.notifyDataSetChanged();
                        }
                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // 停止刷新或加载动画
                    if (null != mHandler) {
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
     * Requests page 1 and replaces the whole list with it; the counters are then taken from the
     * reply.
     */
    private void refreshData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worklog.example/v2/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("page", 1);
            request.add("meWork", tag);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志", response.get().toString());

                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    String result = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(result)) {
                        try {
                            mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                        } catch (JsonSyntaxException jse) {
                            jse.printStackTrace();
                        }
                        // Counters are copied only after refreshLv has rebuilt the adapter. A
                        // missing data block leaves the old list and counters untouched.
                        if (mData.getData() != null) {
                            try {
                                refreshLv();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pageCount = mData.getData().getTotal();
                            currentPage = mData.getData().getCurrent();
                        }
                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs for every reply code so the pull-down header stops spinning; onFailed
                    // does the same.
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

    /**
     * Both branches build a new adapter over mData's items. Only the else branch catches its own
     * exceptions; an exception in the first one reaches the catch around the call in refreshData.
     */
    public void refreshLv() {
        if (workModuleAdapter != null) {
            workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this, true);
            listWait.setAdapter(workModuleAdapter);

        } else {
            try {
                workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this, true);
                listWait.setAdapter(workModuleAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showDialog(int type, final int position, int subscribe, final String approve, int work_application_reply_name, int flag) {
        showPopupWindow(type, position, subscribe, approve);   //弹出更多菜单
    }

    /**
     * Builds and shows the bottom action menu for one row. It records the position and approve
     * code first, because the approver picker result arrives later in onActivityResult.
     */
    private void showPopupWindow(final int type, final int position, int subscribe, final String approve) {
        //type:操作类型（1日志主贴，2日志回复，3审批主贴，4审批回复，5 分享主贴，6分享回复）
        //subscribe:是否已关注(1是，其他否)
        pIndex = position;
        appType = approve;
        View popupWindowView = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        popupWindowView = inflater.inflate(R.layout.dialog_work_more, null);
        imageView = popupWindowView.findViewById(R.id.guanzhu);
        TextView follow_closely = popupWindowView.findViewById(R.id.follow_closely);

        // A subscribe value of 1 shows the unfollow icon and label; any other value shows follow.
        if (1 == subscribe) {
            imageView.setBackgroundResource(R.drawable.more_unfoucs);
            follow_closely.setText("取消关注");
        } else {
            imageView.setBackgroundResource(R.drawable.more_focus);
            follow_closely.setText("关注");
        }

        mPopupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LinearLayout tbLayout = popupWindowView.findViewById(R.id.layout_remind); //提醒
        LinearLayout deleteLayout = popupWindowView.findViewById(R.id.layout_delete);  //删除
        LinearLayout changePersonLayout = popupWindowView.findViewById(R.id.layout_add_cc_men);  //添加抄送人
        LinearLayout changeApproveLayout = popupWindowView.findViewById(R.id.layout_approval_again); //从审批人中删除
        LinearLayout changeApproveAllLayout = popupWindowView.findViewById(R.id.layout_replace_approver);  //更换审批人
        TextView cancelBtn = popupWindowView.findViewById(R.id.tv_cancel);
        // The remind row is shown for types 1 to 6. Delete is shown for the reply types 2, 4 and 6
        // and hidden for the main posts 1, 3 and 5; any other type keeps the layout's defaults.
        switch (type) {
            case 1:
                tbLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                break;
            case 2:
                tbLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                tbLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                break;
            case 4:
                tbLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                tbLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                break;
            case 6:
                tbLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                break;
        }
        // The approve code then overrides that choice: "0" shows replace-approver and delete, "2"
        // shows only add-CC, and "3" shows remove-from-approvers and replace-approver. "1", null
        // or any other value keeps the result of the switch.
        if (!"1".equals(approve)) {
            if ("0".equals(approve)) {
                changeApproveLayout.setVisibility(View.GONE);
                changeApproveAllLayout.setVisibility(View.VISIBLE);
                changePersonLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);

            } else if ("2".equals(approve)) {
                changeApproveLayout.setVisibility(View.GONE);
                changeApproveAllLayout.setVisibility(View.GONE);
                changePersonLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);

            } else if ("3".equals(approve)) {
                changeApproveLayout.setVisibility(View.VISIBLE);
                changeApproveAllLayout.setVisibility(View.VISIBLE);
                changePersonLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.GONE);
            }
        }

        // This row, labelled follow in its comment, dismisses the popup and toggles follow for the
        // row.
        tbLayout.setOnClickListener(new View.OnClickListener() {  //关注
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    // 隐藏窗口
                    mPopupWindow.dismiss();
                }
                attention(position);
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {  //删除
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    // 隐藏窗口
                    mPopupWindow.dismiss();
                }
                showDeleteDialog(position);
            }
        });
        // After confirmation it sends the row's approve code as the type, together with whatever
        // repliesId the last picker result left.
        changeApproveLayout.setOnClickListener(new View.OnClickListener() {  //从审批人中删除
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setTitle("提示：").setMessage("是否要删除审批人").setNeutralButton("取消", null)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeApprove(position, approve);
                            }
                        }).create().show();
            }
        });
        // Sets appType to "2" so the picker result is sent as a replace. The current approver's
        // name is read from mData's item at this position and passed to the picker.
        changeApproveAllLayout.setOnClickListener(new View.OnClickListener() {  //更换审批人
            @Override
            public void onClick(View v) {

                appType = "2";
                String appMan = mData.getData().getItems().get(position).getWork_application_reply_name();
                Intent it = new Intent(mContext, ChooseCCRangeActivity.class);
                it.putExtra("choose_submit_bean", 1002);
                it.putExtra("title", getString(R.string.choose_reviewer));
                it.putExtra("choose_count", 10001);
                it.putExtra("change_approve", "change");
                it.putExtra("appMan", appMan);
                startActivityForResult(it, 1002);
                if (mPopupWindow != null) {
                    // 隐藏窗口
                    mPopupWindow.dismiss();
                }
            }
        });
        // Sets appType to "1" so the picker result is sent as an added CC person; both buttons use
        // request code 1002, which onActivityResult matches.
        changePersonLayout.setOnClickListener(new View.OnClickListener() {  //添加新增抄送人
            @Override
            public void onClick(View v) {
                appType = "1";

                Intent it = new Intent(mContext, ChooseCCRangeActivity.class);
                it.putExtra("choose_submit_bean", 1002);
                it.putExtra("title", getString(R.string.choose_reviewer));
                it.putExtra("choose_count", 10001);
                it.putExtra("change_approve", "add");
                startActivityForResult(it, 1002);
                if (mPopupWindow != null) {
                    // 隐藏窗口
                    mPopupWindow.dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {  //取消
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });
        // Dims the host window to 40% while the popup is open; the dismiss listener sets it back
        // to full opacity. Both steps need the fragment to be attached to its activity.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f;
        getActivity().getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // 设置好参数之后再show
        mPopupWindow.showAtLocation(listWait, Gravity.BOTTOM, 0, 0);
    }

    /*关注操作*/
    public void attention(final int position) {
        try {
            Request<JSONObject> objs = NoHttp.createJsonObjectRequest("https://api.worklog.example/v1/work/seller/follow", RequestMethod.POST);
            objs.add("user_id", SPUtil.getUserId(mContext));
            objs.add("api_token", SPUtil.getBase(mContext).getApi_token());

            objs.add("type", workModuleAdapter.getList().get(position).getType());
            objs.add("office_id", workModuleAdapter.getList().get(position).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, objs, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("关注", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    String result = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(result)) {
                        FollowBean followBean = JSON.parseObject(response.get().toString(), FollowBean.class);

                        if (followBean.getData() != null) {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                            workModuleAdapter.getList().get(position).setIs_follow(followBean.getData().getIs_follow());
                            workModuleAdapter.notifyDataSetChanged();
                        }
                        // Redraws the rows even when the reply carried no data block.
                        workModuleAdapter.notifyDataSetChanged();

                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // The error message is passed through TextUtil.decodeUnicode before it is
                        // shown.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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

    /*删除操作*/
    public void showDeleteDialog(final int position) {  //确定删除
        new AlertDialog.Builder(mContext).setTitle("删除").setMessage("你确定删除此项记录吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteData(position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).create().show();
    }

    /**
     * On "200" the row is removed from the adapter's list in place, without reloading. The
     * position must still point at the same row as when the menu opened, because any later row
     * would shift down by one.
     */
    public void deleteData(final int position) {  //真正删除
        try {
            Request<JSONObject> objs = NoHttp.createJsonObjectRequest("https://api.worklog.example/v1/work/seller/deleted", RequestMethod.POST);
            objs.add("user_id", SPUtil.getUserId(mContext));
            objs.add("api_token", SPUtil.getBase(mContext).getApi_token());

            objs.add("type", workModuleAdapter.getList().get(position).getType());
            objs.add("office_id", workModuleAdapter.getList().get(position).getOffice_id());

            CallServer.getRequestInstance().add(mContext, 0, objs, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());
                    String result = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(result)) {
                        workModuleAdapter.getList().remove(position);
                        workModuleAdapter.notifyDataSetChanged();

                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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
     * 操作审批人
     */
    public void changeApprove(final int position, String type) {
        try {
            Request<JSONObject> objs = NoHttp.createJsonObjectRequest("https://api.worklog.example/v1/workApplication/seller/amendmentApprover", RequestMethod.POST);
            objs.add("user_id", SPUtil.getUserId(mContext));
            objs.add("api_token", SPUtil.getBase(mContext).getApi_token());

            objs.add("type", type);
            objs.add("replies_id", repliesId);
            objs.add("work_id", workModuleAdapter.getList().get(position).getOffice_id() + "");
            objs.add("cope", "");
            String sss = workModuleAdapter.getList().get(position).getOffice_id() + "//" + repliesId;
            Toast.makeText(mContext, sss, Toast.LENGTH_SHORT).show();
            Log.d("debug", "debugh" + sss);
            CallServer.getRequestInstance().add(mContext, 0, objs, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("更换", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    String result = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(result)) {
                        getMeWork();
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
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


    @Override
    public void reply(final int position, int kind, String type, String data, final int posi) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        intent.putExtra("HIDE", "hide");
        this.type = mData.getData().getItems().get(position).getType();
        log_id = mData.getData().getItems().get(position).getUser_id() + "";
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object.put("work_id", data);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // With a null work id no page opens, although type and log_id have already been updated.
        if (data != null) {
            // Log: posi 1 opens the publish-comment page and any other posi opens the log comment
            // page, both with REQUEST_CODE.
            if (kind == 1) { // 日志
                if (1 == posi) {
                    intent.putExtra("url", "https://www.worklog.example/app/dist/publishComment.html" + "?data=" + object.toString());
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    intent.putExtra("url", "https://www.worklog.example/app/dist/commetLog.html" + "?data=" + object.toString());
                    startActivityForResult(intent, REQUEST_CODE);
                }
            } else if (kind == 3) {   //审批
                if (1 == posi) {
                    intent.putExtra("url", "https://www.worklog.example/app/dist/publishCommentCheck.html" + "?data=" + object.toString());
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.d("debug", "url2:" + "https://www.worklog.example/app/dist/publishComment.html");
                } else {
                    intent.putExtra("url", "https://www.worklog.example/app/dist/checkDetail.html" + "?data=" + object.toString());
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.d("debug", "url2:" + "https://www.worklog.example/app/dist/checkDetail.html");
                }
            } else if (kind == 2) { // 签到
                if (2 == kind) {
                    String urls = "https://www.worklog.example/app/dist/publishCommentCheckIn.html"+"?data="+object.toString();
                    intent.putExtra("url", urls);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.e("debug", "https://www.worklog.example/app/dist/publishCommentCheckIn.html");
                }else {
                    intent.putExtra("url", "https://www.worklog.example/app/dist/checkIn.html" + "?data=" + object.toString());
                    startActivityForResult(intent, 13140);
                }
            } else if (kind == 5) { // 分享
                if (5 == kind) {
                    String urls = "https://www.worklog.example/app/dist/publishCommentShare.html"+"?data="+object.toString();
                    intent.putExtra("url", urls);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.e("debug", "https://www.worklog.example/app/dist/publishCommentShare.html");
                }else {
                    intent.putExtra("url", "https://www.worklog.example/app/dist/shareDetail.html" + "?data=" + object.toString());
                    startActivityForResult(intent, 13140);
                }
            }
            else {
                informationData(position, kind);
            }
        }
    }

    /**
     * Opens the detail page for a row. type and log_id come from mData's item, but the work id
     * comes from the adapter's list at the same position, so both lists must hold the same row
     * there. Request code 13140 reloads only on RESULT_OK.
     */
    public void informationData(final int position, int kind) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        type = mData.getData().getItems().get(position).getType();
        log_id = mData.getData().getItems().get(position).getUser_id() + "";
        JSONObject object1 = new JSONObject();
        try {
            object1.put("user_id", SPUtil.getUserId(mContext));
            object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object1.put("work_id", workModuleAdapter.getList().get(position).getOffice_id());
            String urls = getURL(kind) + "?data=" + object1.toString();
            Log.d("debug", kind + "type::" + type + getURL(kind));
            intent.putExtra("url", urls);
            startActivityForResult(intent, 13140);
            Log.d("debug", "officeId" + workModuleAdapter.getList().get(position).getOffice_id());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void updateLaud(String data, String type, final int position) {
        try {
            Request<JSONObject> objs = NoHttp.createJsonObjectRequest("https://api.worklog.example/v1/workLike/seller/clickLike", RequestMethod.POST);
            objs.add("user_id", SPUtil.getUserId(mContext));
            objs.add("api_token", SPUtil.getBase(mContext).getApi_token());
            objs.add("work_id", data);
            objs.add("type", type);
            CallServer.getRequestInstance().add(mContext, 0, objs, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("点赞", response.get().toString());
                    String result = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(result)) {
                        clickBean = null;
                        clickBean = JSON.parseObject(response.get().toString(), ClickBean.class);
                        if (mData.getData() != null) {
                            mData.getData().getItems().get(position).setIs_praise("" + clickBean.getData().getIs_click());
                            mData.getData().getItems().get(position).setPoint_of_praise(clickBean.getData().getClick_count());
                            workModuleAdapter.notifyDataSetChanged();
                        }
                    } else if ("1099".equals(result)) {
                        Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();

                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failed like request stops the refresh header, if the layout is still
                    // bound.
                    try {
                        if (null != refreshLayout) {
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

    @Override
    public void mainClick(int position, int kind) {
        informationData(position, kind);
    }

    @Override
    public void showOriginalPicture(ArrayList<String> picrul, int position) {
        Intent intent = new Intent(mContext, ShowOriginPictureActivity.class);
        intent.putStringArrayListExtra("show_origin_picture_list", picrul);
        intent.putExtra("choose_position", position);
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE && resultCode == 13140) {
            if (type != 1000 && log_id != null && !log_id.isEmpty()) {
                refreshOnlyOne(type, log_id);
            }
        } else if (requestCode == REQUEST_CODE) {
            if (type != 1000 && log_id != null && !log_id.isEmpty()) {
                refreshOnlyOne(type, log_id);
            }
        } else if (requestCode == 13140 && resultCode == getActivity().RESULT_OK) {
            if (type != 1000 && log_id != null && !log_id.isEmpty()) {
                refreshOnlyOne(type, log_id);
            }
        } else if (requestCode == 1002 && resultCode == 1004) {
            if (intent != null) {
                // The picked user arrives under the "woziji" extra; without it, or with a null
                // bean, no request is sent.
                shenpi = (ChooseSubmitSheBean) intent.getSerializableExtra("woziji");
                Log.e("debug", "审批：" + shenpi);
                if (shenpi != null) {
                    repliesId = shenpi.getUsr_id();
                    changeApprove(pIndex, appType);
                }
            }
        }
    }

    /**
     * Reloads page 1 of the whole list and replaces the adapter; the type and log_id
     * arguments are not sent. pageCount and currentPage are then taken from the reply.
     */
    public void refreshOnlyOne(final int type, final String log_id) {
        try {
            Request<JSONObject> objs = NoHttp.createJsonObjectRequest("https://api.worklog.example/v2/workAll/seller/listAll", RequestMethod.POST);
            objs.add("api_token", SPUtil.getBase(mContext).getApi_token());
            objs.add("user_id", SPUtil.getUserId(mContext));
            objs.add("page", 1);
            objs.add("meWork", tag);
            CallServer.getRequestInstance().add(mContext, 0, objs, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("单条数据", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    String result = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(result)) {
                        try {
                            // If parsing or the log line throws, the exception is caught; mData
                            // then keeps the previous list if the parse itself failed.
                            mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                            Log.d("debug", "编辑日志2" + mData.getData().getItems().toString());

                        } catch (Exception jse) {
                            jse.printStackTrace();
                        }

                        if (mData != null) {
                            // init rebuilds the adapter before the counters are copied; a missing
                            // data block leaves the counters as they were.
                            init();
                            if (mData.getData() != null) {
                                pageCount = mData.getData().getTotal();
                                currentPage = mData.getData().getCurrent();
                            }
                        }
                    } else if ("1013".equals(result)) {//用户token不正确
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other code empties the list and shows the message read by
                        // BaseJsonUtil.getMessage.
                        clearAdapter();
                        Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    }
                    // Runs for every reply code so the pull-down header stops spinning.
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

    /**
     * Maps the row kind to its detail page: 3 approval, 1 log, 5 share, 2 check-in. Any other kind
     * falls back to the approval detail page, so the result is never empty.
     */
    public String getURL(int kind) {
        String url = "";
        if (3 == kind) {
            url = "https://www.worklog.example/app/dist/checkDetail.html";   //审批详情
        } else if (1 == kind) {

            url = "https://www.worklog.example/app/dist/logDetail.html";  //日志详情
        } else if (5 == kind) {

            url = "https://www.worklog.example/app/dist/shareDetail.html";  //分享详情
        } else if (2 == kind) {

            url = "https://www.worklog.example/app/dist/checkIn.html";   //签到详情
        } else {
            url = "https://www.worklog.example/app/dist/checkDetail.html";
        }
        return url;

    }
}
