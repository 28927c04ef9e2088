/*
 * Shows one person's work feed of logs, approvals, field check-ins and shares in a paged
 * RecyclerView, filtered by a category drop-down and a time drop-down. The chosen filters live in
 * the fields work_type, time, comment and reply, and every list request sends them along with
 * seeId. getSearchWork loads page 1 at start and after each filter change; pull-to-refresh and
 * onResume call refreshData2, and load-more calls loadMore, and each of these resets currentPage
 * and pageCount from the reply. Row actions open web pages or pickers for a result, and
 * onActivityResult or onResume then reloads the list or a single row. In every request callback,
 * status "1013" sends the user to the login screen, logs out, exits the app and finishes this
 * activity.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.WorkModuleAdapter;
import com.renreria.ylg.adapter.new_adapter.NiceListAdapter;
import com.renreria.ylg.adapter.new_adapter.SimpleListsAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ClickBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.FollowBean;
import com.renreria.ylg.bean.nwbean.WorkSearchBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeNewActivity;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.util.jstojava.WorkAllLists;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.working.OnItemMoreClickListener;
import com.renreria.ylg.working.SearchWorkActivity;
import com.renreria.ylg.working.WorkBean;
import com.renreria.ylg.working.adapter.WorkingAllAdapter;
import com.renreria.ylg.working.bean.RefreshBean;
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
 * Besides its own click handling, the activity serves as the callback for WorkModuleAdapter
 * (showDialog, reply, updateLaud, mainClick, showOriginalPicture) and for NiceListAdapter.show
 * (showMor).
 */
public class PersonWorkActivity extends BaseActivity implements View.OnClickListener, WorkModuleAdapter.WorkModuleCallBack, NiceListAdapter.show {
    /**
     * Approval action type to send with changeApprove. showPopupWindow sets it to the row's
     * approve type, and the replace and add handlers overwrite it with "2" and "1" before opening
     * the approver picker, so the value is still there when the picker result arrives in
     * onActivityResult.
     */
    String appType;
    private Context mContext;
    private WorkSearchBean historyItemAll;
    /**
     * History entries searched by getIsExist and emptied by the clear-history dialog. Both of
     * those places require it to be non-null.
     */
    private List<WorkSearchBean.ItemsBean> items;
    @InjectView(R.id.rv_personal)
    RecyclerView rv_personal;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.parent_view)
    View parentView;
    /**
     * Parsed list that the WorkModuleAdapter callbacks index by row (showDialog, reply,
     * updateLaud, informationData, replaceOnlyOneData). The visible list is held separately in
     * workingAllAdapter.
     */
    private WorkAllLists mData;
    @InjectView(R.id.fanwei)
    View fanwei;
    @InjectView(R.id.tv_text_name)
    TextView textName;
    @InjectView(R.id.text_name)
    TextView timeName;
    @InjectView(R.id.fanwei2)
    View fanwei2;
    @InjectView(R.id.tv_drop_down)
    ImageView dropDown;
    @InjectView(R.id.drop_down)
    ImageView dropDownTime;
    @InjectView(R.id.du_width)
    View duWidth;
    /**
     * The time drop-down and the category drop-down. They are kept in fields so their item
     * listeners can dismiss them after a choice. onClick builds a new one each time its header is
     * tapped.
     */
    PopupWindow popupWindowTiem, popupWindowText;
    @InjectView(R.id.personal)
    View personal;
    @InjectView(R.id.come_back)
    ImageView come_back;
    @InjectView(R.id.zhezhao)
    TextView zheZhao;
    /**
     * Bottom action sheet built by showPopupWindow. It is a field so its row handlers and the
     * layout3 handler can dismiss it.
     */
    PopupWindow mPopupWindow;
    ImageView imageView;
    private String title;
    /**
     * Latest page reply parsed as WorkBean by getSearchWork, refreshData2 or loadMore. addPraise
     * only updates a row when its data part is non-null.
     */
    private WorkBean mDatas;
    /**
     * Items from the latest refreshOnlyOne reply. replaceOnlyOneData copies the one whose office
     * id matches log_id back into mData.
     */
    List<ItemsBean> refreshDataItem;
    /**
     * currentPage and pageCount come from the reply's "current" and "total" fields. Load-more only
     * sends a request while currentPage < pageCount. For example, current 2 and total 3 allow one
     * more request, for page 3.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Main-thread handler used to end the load-more footer one second later, both when no pages
     * remain and when loadMore fails.
     */
    private Handler mHandler = new Handler();
    @InjectView(R.id.is_hide)
    ImageView isHide;
    @InjectView(R.id.serch_layout)
    View searchLayout;
    /**
     * Filter values sent with each list request. work_type is "" for all, "1" for logs, "3" for
     * approvals, "2" for check-ins and "5" for shares. time is "" or the index 1 to 5 chosen in
     * the time list. comment and reply hold the log and approval sub-filter codes "1", "3" or "2".
     */
    private String work_type, time, comment, reply;
    @InjectView(R.id.title)
    TextView tvTitle;
    private WorkingAllAdapter workingAllAdapter;
    ClickBean clickBean;
    /**
     * Office id of the row that a returning page should refresh. onActivityResult only calls
     * refreshOnlyOne when it is non-empty, and replaceOnlyOneData parses it as an int.
     */
    String  log_id="";
    /**
     * Sent as the "keyword" parameter on every list request. getIsExist compares it with the
     * goods_title of each history entry.
     */
    private String keyWord;
    /**
     * Index of the row last acted on, or -1 when there is none. refreshOne and removePosition read
     * it later, after a web page returns or on resume, so the index must still match the adapter
     * list at that time.
     */
    public int position = -1;
    /**
     * work_id and subType are copied from the row when showMorePopupWindow opens, and the edit
     * handlers read them at click time. Opening a new sheet overwrites them.
     */
    private String work_id;
    private int subType;
    /**
     * Approver chosen in the picker (result 1002/1004). Its user id becomes repliesId, which
     * changeApprove sends as replies_id.
     */
    private ChooseSubmitSheBean shenpi;
    private String repliesId;
    /**
     * Row index saved by showPopupWindow, so that changeApprove can target the same row once the
     * approver picker returns.
     */
    int pIndex;
    /**
     * Highlighted index in the time list (f) and in the category list (f2). They are stored so
     * each drop-down reopens with the last choice marked. f2 also decides which sub-list is shown.
     */
    int f = 0, f2 = 0;
    /**
     * Chosen sub-filter index in the log list (ff) and in the approval list (ff2), where -1 means
     * none. They are restored when the category drop-down reopens.
     */
    int ff = -1, ff2 = -1;
    /**
     * isMai is true once the sub-list holds the log adapter, and isMai2 once it holds the approval
     * adapter. A category tap checks them so it does not swap in the same adapter again and lose
     * its highlight.
     */
    boolean isMai = false, isMai2 = false;
    WorkModuleAdapter workModuleAdapter;
    /**
     * isPar (extra "order_id") and seeId (extra "USER_ID") come from the launching intent and are
     * passed on to the search screen. seeId is also sent as check_personal_id, which scopes every
     * list request to that person.
     */
    private String isPar;
    private String seeId;

    /**
     * 1000 means no row type has been recorded yet, and onActivityResult skips its row refresh in
     * that case. reply(5 args) and informationData replace it with the row's type.
     */
    int type = 1000;
    /**
     * Request code for the comment, review and edit web pages. onActivityResult refreshes a row
     * for any result code under this request code.
     */
    public static final int REQUEST_CODE =1000;

    /**
     * Views are injected before initView and the listeners touch them, and initView creates
     * workingAllAdapter before getSearchWork, whose reply writes into that adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_person_work);
        ButterKnife.inject(this);
        mContext = this;
        seeId = getIntent().getStringExtra("USER_ID");
        isPar = getIntent().getStringExtra("order_id");
        title = getIntent().getStringExtra("title");
        // The title extra is optional; when it is null or empty the default personal-workbench
        // heading is shown.
        if (!TextUtils.isEmpty(title)){tvTitle.setText(title);}else {tvTitle.setText("个人工作台");}
        initView();
        setListener();
        initRefreshLayout();
        // First load: page 1 with the default filters that initView set (all categories, all
        // time).
        getSearchWork();
    }

    /**
     * Passes every touch event to the superclass without changing it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the back button, the search icon and the two drop-down headers are routed to onClick.
     */
    public void setListener() {
        come_back.setOnClickListener(this);
        isHide.setOnClickListener(this);
        fanwei.setOnClickListener(this);
        fanwei2.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh reloads page 1 through refreshData2, and load-more asks loadMore for the
     * next page. Both requests end their indicator in their callbacks.
     */
    private void initRefreshLayout() {
        // The header shows when the list was last refreshed.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging: it reloads page 1 with the active filters, and
                // currentPage follows the reply.
                refreshData2(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Compares the page numbers from the last reply. When currentPage has reached
                // pageCount, no request is sent.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // With no pages left, the footer is closed one second later and a no-more-data
                    // toast is shown. This keeps the loading indicator visible briefly instead of
                    // cutting it off at once.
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
     * Linear scan that returns true at the first history entry whose goods_title equals keyWord,
     * and false otherwise or when items is empty. Both items and keyWord must be non-null.
     */
    private boolean getIsExist() {
        boolean flag = false;
        for (int i = 0; i < items.size(); i++) {
            if (keyWord.equals(items.get(i).getGoods_title())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Always asks for page 1 with the current filters and replaces the adapter content. This is
     * why every filter change starts the list from the top.
     */
    public void getSearchWork() {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
        // Null or empty filter fields are added to the request as they are. The server reads an
        // empty type or time as no filter.
        mRequest.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", work_type).add("page", "1").add("keyword", keyWord).add("time", time).add("comment_status", comment).add("reply_status", reply).add("check_personal_id", seeId);
        Log.d("suny", seeId + "搜索work_type："+ work_type+"//time："+time+"//comment："+comment+"//reply："+reply+"//key_word:"+keyWord+"seeId:"+seeId);
        CallServer.getRequestInstance().add(this, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                try {
                    LogUtils.loge("搜索", response.get().toString());
                    // The status code is read from the reply by BaseJsonUtil.getErrorSimple and
                    // compared as a string, and each known code has its own branch.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        WorkBean workBean = JSON.parseObject(response.get().toString(), WorkBean.class);
                        mDatas = new WorkBean();
                        mDatas = JSON.parseObject(response.get().toString(), WorkBean.class);
                        if (mDatas != null) {
                            // Replaces all rows, then records the paging state. For example, a
                            // reply with total "4" and current "1" lets load-more fetch pages 2, 3
                            // and 4.
                            workingAllAdapter.setDatas(mDatas.getData().getItems());
                            pageCount = Integer.parseInt(mDatas.getData().getTotal());
                            currentPage = Integer.parseInt(mDatas.getData().getCurrent());
                        }
                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        workingAllAdapter.setDatas(null);
                        workingAllAdapter.notifyDataSetChanged();
                        Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored. This request does not start the refresh indicator, so there is
            // nothing to stop.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);
    }

    /**
     * Resets the headers and the work_type and time filters, then builds a fresh
     * WorkingAllAdapter. Calling it again, as the clear-history dialog does, drops all loaded rows
     * until the next load.
     */
    public void initView() {
        textName.setText("全部分类");
        timeName.setText("所有时间");
        work_type = "";
        time = "";
        rv_personal.setLayoutManager(new LinearLayoutManager(mContext));
        workingAllAdapter = new WorkingAllAdapter(mContext);
        workingAllAdapter.setOnItemClickListener(new OnItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // -1 is the no-position value a RecyclerView reports for a row that is being
                // removed, so the tap is ignored.
                if (position == -1) {
                    return;
                }
                // The index is remembered so refreshOne or removePosition can act on this row
                // after the detail page returns.
                setPosition(position);
                String work_application_type_id = workingAllAdapter.getList().get(position).getWork_application_type_id();
                String work_id = workingAllAdapter.getList().get(position).getWork_id();
                // The row's work type must be a numeric string; parseInt throws on anything else.
                int work_type = Integer.parseInt(workingAllAdapter.getList().get(position).getWork_type());
                String typeName = workingAllAdapter.getList().get(position).getWork_type_title();
                toDetail(work_id, work_type, typeName, work_application_type_id);
            }

            @Override
            public void onCommentClick(View view, int position) {
                setPosition(position);
                // Opens the log-review page (page_type "1") only for a log (type "1") whose
                // reply_id is the current user and whose state is "0". Every other case goes to
                // reply().
                if (workingAllAdapter.getList().get(position).getWork_type().equals("1")) {
                    if (workingAllAdapter.getList().get(position).getReply_id().equals(SPUtil.getUserId(mContext))) {
                        if (workingAllAdapter.getList().get(position).getState().equals("0")) {
                            Intent intent = new Intent(mContext, TestWebActivity.class);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                                jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                                jsonObject.put("work_type", workingAllAdapter.getList().get(position).getWork_type());
                                jsonObject.put("work_id", workingAllAdapter.getList().get(position).getWork_id());
                                jsonObject.put("page_type", "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The JSON string is appended to the page address as the data
                            // parameter without URL encoding, and the web page reads the user id,
                            // token and work ids from it.
                            String urlLog = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data=" +
                                    jsonObject.toString();
                            intent.putExtra("url", urlLog);
                            intent.putExtra("title", "日志点评");
                            startActivityForResult(intent, REQUEST_CODE);
                        } else { //去回复
                            reply(position);
                        }
                    } else {
                        reply(position);
                    }
                } else {
                    reply(position);
                }
            }

            // Likes are toggled on the server, and the reply's count and state are written back to
            // the row.
            @Override
            public void onPraiseClick(View view, int position) {
                addPraise(position);
            }

            @Override
            public void onMoreClick(View view, int position) {
                showMorePopupWindow(position);
            }

            @Override
            public void onImageClick(View view, int position) {
                showOriginalPictures(position);
            }

            // Taps on the avatar are ignored.
            @Override
            public void onHeadClick(View view, int position) {

            }
        });
        rv_personal.setAdapter(workingAllAdapter);
    }

    private void setPosition(int position) {
        this.position = position;
    }

    /**
     * Opens the detail web page for one work item under request code 13140. A return with
     * RESULT_OK (or 1009) then triggers the row refresh in onActivityResult. The extras tell the
     * web activity how to show the page.
     */
    private void toDetail(String work_id, int work_type, String typeName, String type_id) {
        Intent intent = new Intent(mContext, TestWebActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("work_type", work_type);
            jsonObject.put("work_id", work_id);
            String urlLog = "https://www.worktable.example/secapp/dist/v2.3-check-detail.html?data=" +
                    jsonObject.toString();
            intent.putExtra("url",
                    urlLog);
            // These extras are fixed flags that the web activity reads. This screen does not use
            // them.
            intent.putExtra("lastData", "lastData");
            intent.putExtra("chooseCount", "1");
            intent.putExtra("logType", "1");
            intent.putExtra("title", typeName);
            intent.putExtra("typeId", type_id);
            intent.putExtra("work_type", work_type + "");
            startActivityForResult(intent, 13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 去评论页面
     */
    public void reply(int position) {
        // The web activity gets "HIDE" so it can hide its own controls on the comment page.
        Intent intent = new Intent(mContext, TestWebActivity.class);
        intent.putExtra("HIDE", "hide");

        int workType = Integer.parseInt(workingAllAdapter.getList().get(position).getWork_type());
        String workApplicationType = workingAllAdapter.getList().get(position).getWork_application_type_id();
        String idInfo = workingAllAdapter.getList().get(position).getWork_id();
        int replyCount = 0;
        // A missing reply count counts as 0, and a non-null one must be numeric.
        if (workingAllAdapter.getList().get(position).getReply() != null) {
            replyCount = Integer.parseInt(workingAllAdapter.getList().get(position).getReply());
        }

        // Records the row's office id for the refresh after return, but only when mData is loaded.
        if (mData != null) {
            log_id = "" + mData.getData().getItems().get(position).getOffice_id();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("work_id", idInfo);
            jsonObject.put("work_type", workType);
            jsonObject.put("page_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Non-approval items always open the comment page (page_type "2"). An approval opens it
        // only when its reply count is exactly 1. For example, an approval with reply "2" or none
        // goes to toDetail instead.
        if (workType != 3) {
            String url2 = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data=" +
                    jsonObject.toString();
            intent.putExtra("url", url2);
            intent.putExtra("title", "评论");
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            if (1 == replyCount) {
                String url2 = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data=" +
                        jsonObject.toString();
                intent.putExtra("url", url2);
                intent.putExtra("title", "评论");
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                toDetail(idInfo, workType, workingAllAdapter.getList().get(position).getWork_type_title(), workApplicationType);
            }
        }
    }

    /**
     * The position is captured at request time, so the reply updates that index even if the list
     * has changed by then.
     */
    private void addPraise(final int position) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/workLike/seller/clickLike", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("work_id", workingAllAdapter.getList().get(position).getWork_id())
                .add("type", workingAllAdapter.getList().get(position).getWork_type());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int i, Response<JSONObject> response) {
                Log.i("点赞", response.get().toString());
                // On success the server returns the new like state (is_click) and total
                // (click_count), which are copied onto the row as strings.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    ClickBean clickBean = JSON.parseObject(response.get().toString(), ClickBean.class);
                    if (mDatas.getData() != null) {
                        workingAllAdapter.getList().get(position).setIs_praise(clickBean.getData().getIs_click() + "");
                        workingAllAdapter.getList().get(position).setPoint_of_praise(clickBean.getData().getClick_count() + "");
                        workingAllAdapter.notifyDataSetChanged();
                    }
                } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
            }

            // Failure only ends a pull-to-refresh indicator, if one is showing. The row stays as
            // it was.
            @Override
            public void onFailed(int i, Response<JSONObject> response) {
                try {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * Cancels the approval at the given row, identified by the row's work type and office id. The
     * data argument is not sent.
     */
    public void cancelData(String data, final int position) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/work/seller/cancel", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("type", workingAllAdapter.getDatas(position).getWork_type())
                .add("office_id", workingAllAdapter.getDatas(position).getOffice_id());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int i, Response<JSONObject> response) {
                Log.i("取消审批", response.get().toString());
                // Instead of reloading, it marks the row locally as application status "1" and
                // operation "2". showMorePopupWindow maps operation "2" to the edit and delete
                // actions.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    workingAllAdapter.getDatas(position).setWork_application_status("1");
                    workingAllAdapter.getDatas(position).setWork_operation("2");
                    workingAllAdapter.notifyItemChanged(position);
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    // The server message may contain unicode escapes, so TextUtil.decodeUnicode
                    // turns them into readable text first.
                    Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(int i, Response<JSONObject> response) {
                ToastUtil.showToast("网络错误，请稍后重试");
            }
        }, false, true);
    }

    /**
     * Bottom sheet of per-row actions. Each action is shown or hidden from the row's work type and
     * work_operation, and each one opens a page, sends a request or starts a picker.
     */
    private void showMorePopupWindow(final int position) {
        work_id = workingAllAdapter.getList().get(position).getWork_id();
        subType = Integer.parseInt(workingAllAdapter.getList().get(position).getWork_type());
        View conentView = LayoutInflater.from(mContext).inflate(R.layout.pop_work_more, null);
        // The last argument makes the sheet focusable, so it takes the back key and outside
        // touches while it is shown.
        final PopupWindow mPopupWindow = new PopupWindow(conentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT, true);
        final WorkBean.DataBean.ItemsBean workApplicationDetailsBean = workingAllAdapter.getList().get(position);
        LinearLayout llEdit = (LinearLayout) conentView.findViewById(R.id.ll_edit);
        LinearLayout llCancle = (LinearLayout) conentView.findViewById(R.id.ll_cancle);
        LinearLayout llEditPerson = (LinearLayout) conentView.findViewById(R.id.ll_edit_person);
        LinearLayout llAt = (LinearLayout) conentView.findViewById(R.id.ll_at);
        LinearLayout llDelete = (LinearLayout) conentView.findViewById(R.id.ll_delete);

        // All five actions start hidden, and the checks below turn on only the ones that apply.
        llEdit.setVisibility(View.GONE);
        llAt.setVisibility(View.GONE);
        llEditPerson.setVisibility(View.GONE);
        llCancle.setVisibility(View.GONE);
        llDelete.setVisibility(View.GONE);
        // For approvals, operation 1 shows edit, approver editing, @ and cancel. Operation 2 shows
        // edit and delete, 3 shows approver editing and @, 4 and 0 show only @, and 5 shows edit,
        // @ and delete. Any other operation leaves the sheet empty.
        if (workApplicationDetailsBean.getWork_type().equals("3")) {
            if (workApplicationDetailsBean.getWork_operation().equals("1")) {
                llEdit.setVisibility(View.VISIBLE);
                llEditPerson.setVisibility(View.VISIBLE);
                llAt.setVisibility(View.VISIBLE);
                llCancle.setVisibility(View.VISIBLE);

            } else if (workApplicationDetailsBean.getWork_operation().equals("2")) {
                llEdit.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("3")) {
                llEditPerson.setVisibility(View.VISIBLE);
                llAt.setVisibility(View.VISIBLE);

            } else if (workApplicationDetailsBean.getWork_operation().equals("4")) {
                llAt.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("5")) {
                llEdit.setVisibility(View.VISIBLE);
                llAt.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("0")) {
                llAt.setVisibility(View.VISIBLE);
            }
        } else {
            // Logs ("1") and check-ins ("2") always offer @, and offer delete only when the row's
            // user_id is the signed-in user. Other types offer only @.
            if (workApplicationDetailsBean.getWork_type().equals("1") || workApplicationDetailsBean.getWork_type().equals("2")) {
                llAt.setVisibility(View.VISIBLE);
                if (workApplicationDetailsBean.getUser_id().equals(SPUtil.getUserId(mContext))) {
                    llDelete.setVisibility(View.VISIBLE);
                }
            } else {
                llAt.setVisibility(View.VISIBLE);
            }
        }

        // Logs (subType 1) open the send-log page in edit mode. Approvals (subType 3) open the
        // edit page, which also needs the row's application type id as check_type. For other types
        // nothing opens, but the sheet is still dismissed.
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(position);
                Intent intent = new Intent(mContext, TestWebActivity.class);
                if (subType == 1) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", SPUtil.getUserId(mContext));
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        jsonObject.put("work_type", subType + "");
                        jsonObject.put("work_id", work_id);
                        jsonObject.put("edit_type", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.worktable.example/secapp/dist/v2.3-send-log.html?data=" +
                            jsonObject.toString();
                    // subType is already 1 in this branch, so chooseCount is "1" here. In the
                    // approval branch below the same test gives "0".
                    if ((subType + "").equals("1")) {
                        intent.putExtra("chooseCount", "1");
                    } else {
                        intent.putExtra("chooseCount", "0");
                    }
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (subType == 3) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", SPUtil.getUserId(mContext));
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        jsonObject.put("work_type", subType + "");
                        jsonObject.put("work_id", work_id);
                        jsonObject.put("edit_type", "1");
                        jsonObject.put("check_type", workApplicationDetailsBean.getWork_application_type_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.worktable.example/secapp/dist/v2.3-edit-page.html?data=" +
                            jsonObject.toString();
                    if ((subType + "").equals("1")) {
                        intent.putExtra("chooseCount", "1");
                    } else {
                        intent.putExtra("chooseCount", "0");
                    }
                    intent.putExtra("url", url);

                    startActivityForResult(intent, REQUEST_CODE);
                }
                mPopupWindow.dismiss();
            }
        });
        // Sends the cancel request for this row. The sheet is not dismissed here.
        llCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String data = workApplicationDetailsBean.getWork_id();
                cancelData(data, position);
            }
        });
        // Opens the approver-editing page (page_type "9") with the row ids saved when the sheet
        // opened.
        llEditPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(position);
                Intent intent = new Intent(mContext, TestWebActivity.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", SPUtil.getUserId(mContext));
                    jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    jsonObject.put("work_type", subType + "");
                    jsonObject.put("work_id", work_id);
                    jsonObject.put("page_type", "9");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data=" +
                        jsonObject.toString();
                intent.putExtra("url", url);
                intent.putExtra("title", "编辑审批人");
                intent.putExtra("chooseCount", "0");
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // Starts the contact picker for @-mentions under request code 1007, after closing the
        // sheet.
        llAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                Intent intent = new Intent(mContext, ChooseCCRangeNewActivity.class);
                intent.putExtra("choose_submit_bean", 1007);
                intent.putExtra("title", "添加@人");
                startActivityForResult(intent, 1007);
            }
        });
        // Deletes right away with no confirmation, which differs from showDeleteDialog.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(position);
                mPopupWindow.dismiss();
            }
        });
        // Dims the activity window to 40% while the sheet is open. The dismiss listener below
        // restores full opacity.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = (float) 0.4;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // Shown at the bottom of the screen, anchored on the list only to obtain a window token.
        mPopupWindow.showAtLocation(rv_personal, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The row holds one image string, so the viewer gets a one-element list that starts at index
     * 0.
     */
    private void showOriginalPictures(int position) {
        Intent intent = new Intent(mContext, ShowOriginPictureActivity.class);
        List<String> list = new ArrayList<>();
        list.add(workingAllAdapter.getList().get(position).getImages());
        intent.putStringArrayListExtra("show_origin_picture_list", (ArrayList<String>) list);
        intent.putExtra("choose_position", 0);
        // mContext is this activity, so the cast holds. The call applies the slide-in enter
        // animation.
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * Sets the window opacity. showPopwindowMore uses it on dismiss to undo any dimming.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views that ButterKnife injected in onCreate.
        ButterKnife.reset(this);
    }

    /**
     * Handles the back button, the search icon and the two drop-down headers. The clear-history
     * case is reached only by a view whose click listener is this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history:
                // The positive button, labelled cancel, has no action. The neutral button,
                // labelled confirm, clears the history.
                new AlertDialog.Builder(mContext).setTitle("提示：").setMessage("确定要删除历史记录吗？").setPositiveButton("取消", null).setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit() writes the cleared "history" preferences synchronously before
                        // the toast appears.
                        getSharedPreferences("history", MODE_PRIVATE).edit().clear().commit();
                        if (items != null) {
                            items.clear();
                            Toast.makeText(mContext, "已清除历史记录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "您当前还没有历史记录", Toast.LENGTH_SHORT).show();
                        }
                        // Rebuilding the list resets the category and time headers and filters as
                        // well.
                        initView();
                    }
                }).create().show();
                break;
            case R.id.come_back:
                finish();
                break;
            // Category drop-down: the left list picks a category, and for logs or approvals a
            // right-hand sub-list picks a status before any request is sent. The window is built
            // fresh on each tap from the saved f2, ff and ff2.
            case R.id.fanwei:
                dropDown.setImageResource(R.drawable.drop_down);

                dropDownTime.setImageResource(R.drawable.close_drop);
                textName.setTextColor(getResources().getColor(R.color.commone_color));
                zheZhao.setVisibility(View.VISIBLE);
                View contentView2 = LayoutInflater.from(mContext).inflate(R.layout.list_layout2, null);
                popupWindowText = new PopupWindow(contentView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                ListView listDrop2 = (ListView) contentView2.findViewById(R.id.list_drop);
                final ListView listDrop3 = (ListView) contentView2.findViewById(R.id.drop_more);
                // Index order fixes the work_type mapping below: 0 all (""), 1 logs ("1"), 2
                // approvals ("3"), 3 check-ins ("2"), 4 shares ("5").
                List<String> strings2 = new ArrayList<>();
                strings2.add("全部分类");
                strings2.add("日志");
                strings2.add("审批");
                strings2.add("外勤签到");
                strings2.add("分享");
                // Log sub-list: index 0, 1 and 2 map to comment "1", "3" and "2". The approval
                // sub-list below maps the same indexes to reply "1", "3" and "2". For example,
                // approvals then the third entry gives work_type "3", reply "2" and comment "".
                List<String> strings3 = new ArrayList<>();
                strings3.add("全部日志");
                strings3.add("已点评");
                strings3.add("待点评");

                List<String> strings5 = new ArrayList<>();
                strings5.add("全部审批");
                strings5.add("已审批");
                strings5.add("待审批");
                // The true flag and this activity as callback let NiceListAdapter call back into
                // showMor.
                final NiceListAdapter niceListAdapter = new NiceListAdapter(mContext, strings2, true, this);
                final SimpleListsAdapter simpleAdapter = new SimpleListsAdapter(mContext, strings3);
                final SimpleListsAdapter simpleAdapter2 = new SimpleListsAdapter(mContext, strings5);

                listDrop2.setAdapter(niceListAdapter);
                // Marks the last chosen category again before any new tap.
                niceListAdapter.setCurrentPosition(f2);
                isMai = false;
                isMai2 = false;
                // When logs were last chosen, the sub-list is filled with log statuses right away
                // and the last status is marked. The listener checks the field f2 at click time,
                // so it follows later category taps.
                if (f2 == 1) {
                    listDrop3.setAdapter(simpleAdapter);
                    simpleAdapter.setCurrentPosition(ff);
                    isMai = true;
                    isMai2 = false;
                    listDrop3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int ff, long id) {

                            if (f2 == 1) {
                                isMai2 = false;
                                PersonWorkActivity.this.ff = ff;
                                work_type = "1";
                                reply = "";
                                if (ff == 0) {
                                    comment = "1";
                                } else if (ff == 1) {
                                    comment = "3";
                                } else if (ff == 2) {
                                    comment = "2";
                                }
                                textName.setText(simpleAdapter.getItem(ff).toString());
                                if (popupWindowText != null) {
                                    popupWindowText.dismiss();
                                }
                                getSearchWork();
                            } else if (f2 == 2) {
                                isMai = false;
                                ff2 = ff;
                                work_type = "3";
                                comment = "";
                                if (ff == 0) {
                                    reply = "1";
                                } else if (ff == 1) {
                                    reply = "3";
                                } else if (ff == 2) {
                                    reply = "2";
                                }
                                if (popupWindowText != null) {
                                    popupWindowText.dismiss();
                                }
                                textName.setText(simpleAdapter2.getItem(ff).toString());
                                getSearchWork();
                            }
                        }
                    });
                } else if (f2 == 2) {
                    listDrop3.setAdapter(simpleAdapter2);
                    simpleAdapter2.setCurrentPosition(ff2);
                    listDrop3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int ff, long id) {

                            if (f2 == 1) {
                                isMai2 = false;
                                PersonWorkActivity.this.ff = ff;
                                work_type = "1";
                                reply = "";
                                if (ff == 0) {
                                    comment = "1";
                                } else if (ff == 1) {
                                    comment = "3";
                                } else if (ff == 2) {
                                    comment = "2";
                                }
                                textName.setText(simpleAdapter.getItem(ff).toString());
                                if (popupWindowText != null) {
                                    popupWindowText.dismiss();
                                }
                                getSearchWork();
                            } else if (f2 == 2) {
                                isMai = false;
                                ff2 = ff;
                                work_type = "3";
                                comment = "";
                                if (ff == 0) {
                                    reply = "1";
                                } else if (ff == 1) {
                                    reply = "3";
                                } else if (ff == 2) {
                                    reply = "2";
                                }
                                if (popupWindowText != null) {
                                    popupWindowText.dismiss();
                                }
                                textName.setText(simpleAdapter2.getItem(ff).toString());
                                getSearchWork();
                            }
                        }
                    });
                    isMai = false;
                    isMai2 = true;
                }
                // A category tap saves its index in f2. Logs and approvals only swap in their
                // sub-list and wait for a status choice. Other categories clear both status
                // filters, dismiss the window and search at once.
                listDrop2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                        f2 = i;
                        // isMai skips resetting the adapter when the log list is already shown,
                        // which keeps its highlight.
                        if (i == 1) {
                            niceListAdapter.setCurrentPosition(i);
                            niceListAdapter.notifyDataSetChanged();
                            if (!isMai) {
                                listDrop3.setAdapter(simpleAdapter);
                                simpleAdapter.setCurrentPosition(ff);
                            }
                            work_type = "1";
                            textName.setText(niceListAdapter.getItem(i).toString());
                            textName.setTextColor(getResources().getColor(R.color.commone_color));
                        } else if (i == 2) {
                            niceListAdapter.setCurrentPosition(i);
                            niceListAdapter.notifyDataSetChanged();
                            if (!isMai2) {
                                listDrop3.setAdapter(simpleAdapter2);
                                simpleAdapter2.setCurrentPosition(ff2);
                            }
                            work_type = "3";
                            textName.setText(niceListAdapter.getItem(i).toString());
                            textName.setTextColor(getResources().getColor(R.color.commone_color));
                        } else {
                            niceListAdapter.setCurrentPosition(i);
                            niceListAdapter.notifyDataSetChanged();
                            // Leaving logs or approvals drops their status filters, so the new
                            // search is not narrowed by an old sub-choice.
                            work_type = "";
                            reply = "";
                            comment = "";
                            if (i == 0) {
                                work_type = "";
                            } else if (i == 1) {
                                work_type = i + "";
                            } else if (i == 2) {
                                work_type = "3";
                            } else if (i == 3) {
                                work_type = "2";
                            } else if (i == 4) {
                                work_type = "5";
                            }
                            textName.setText(niceListAdapter.getItem(i).toString());
                            textName.setTextColor(getResources().getColor(R.color.commone_color));
                            if (popupWindowText != null) {
                                popupWindowText.dismiss();
                            }
                            getSearchWork();
                        }
                        // Re-registers the sub-list listener with the tapped index i captured. A
                        // status choice is then read against the category tapped last, not against
                        // f2's value when the window opened.
                        listDrop3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int ff, long id) {

                                // Log status: sets work_type "1", clears reply, maps the index to
                                // comment, shows the status as the header label, closes the window
                                // and searches.
                                if (i == 1) {
                                    isMai2 = false;
                                    PersonWorkActivity.this.ff = ff;
                                    work_type = "1";
                                    reply = "";
                                    if (ff == 0) {
                                        comment = "1";
                                    } else if (ff == 1) {
                                        comment = "3";
                                    } else if (ff == 2) {
                                        comment = "2";
                                    }
                                    textName.setText(simpleAdapter.getItem(ff).toString());
                                    if (popupWindowText != null) {
                                        popupWindowText.dismiss();
                                    }
                                    getSearchWork();
                                } else if (i == 2) {
                                    isMai = false;
                                    ff2 = ff;
                                    work_type = "3";
                                    comment = "";
                                    if (ff == 0) {
                                        reply = "1";
                                    } else if (ff == 1) {
                                        reply = "3";
                                    } else if (ff == 2) {
                                        reply = "2";
                                    }
                                    if (popupWindowText != null) {
                                        popupWindowText.dismiss();
                                    }
                                    textName.setText(simpleAdapter2.getItem(ff).toString());
                                    getSearchWork();
                                }
                            }
                        });
                    }
                });
                // Overrides the MATCH_PARENT width given to the constructor, so the window is only
                // as wide as its lists.
                popupWindowText.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowText.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                // The window does not take focus but accepts outside touches. Together with the
                // background drawable, this closes it when the user taps outside.
                popupWindowText.setTouchable(true);
                popupWindowText.setFocusable(false);
                popupWindowText.setBackgroundDrawable(new BitmapDrawable());
                popupWindowText.setOutsideTouchable(true);

                // Drops below the category header, offset by 3 px right and 1 px down.
                popupWindowText.showAsDropDown(fanwei, 3, 1, 0);
                // On close, the arrow icon goes back, the dim overlay zheZhao is hidden and the
                // header text color is reset.
                popupWindowText.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        dropDown.setImageResource(R.drawable.close_drop);
                        zheZhao.setVisibility(View.GONE);
                        textName.setTextColor(getResources().getColor(R.color.text333));
                    }
                });
                break;
            // Time drop-down: a single list whose index becomes the time filter. The other
            // header's arrow and color are reset first, so only one drop-down looks active.
            case R.id.fanwei2:
                dropDown.setImageResource(R.drawable.close_drop);
                dropDownTime.setImageResource(R.drawable.drop_down);
                timeName.setTextColor(getResources().getColor(R.color.commone_color));
                zheZhao.setVisibility(View.VISIBLE);
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.list_layout, null);
                popupWindowTiem = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                ListView listDropTime = (ListView) contentView.findViewById(R.id.list_drop);
                // Index 0 means no time filter. Indexes 1 to 5 (today, three days, a week, a
                // month, half a year) are sent as "1" to "5". For example, the week entry sends
                // time "3".
                List<String> strings1 = new ArrayList<>();
                strings1.add("所有时间");
                strings1.add("今天");
                strings1.add("最近三天");
                strings1.add("最近一周");
                strings1.add("最近一个月");
                strings1.add("最近半年");
                final NiceListAdapter TimeNiceAdapter = new NiceListAdapter(mContext, strings1, false, this);
                listDropTime.setAdapter(TimeNiceAdapter);
                TimeNiceAdapter.setCurrentPosition(f);
                // A time choice keeps work_type but clears both status filters, then dismisses the
                // window and reloads page 1.
                listDropTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int f, long id) {
                        TimeNiceAdapter.setCurrentPosition(f);
                        TimeNiceAdapter.notifyDataSetChanged();
                        PersonWorkActivity.this.f = f;
                        if (f == 0) {
                            time = "";
                            reply = "";
                            comment = "";
                        } else {
                            time = f + "";
                            reply = "";
                            comment = "";
                        }

                        if (popupWindowTiem != null) {
                            popupWindowTiem.dismiss();
                        }
                        timeName.setText(TimeNiceAdapter.getItem(f).toString());
                        getSearchWork();
                    }
                });
                popupWindowTiem.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowTiem.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTiem.setTouchable(true);
                popupWindowTiem.setFocusable(false);
                popupWindowTiem.setBackgroundDrawable(new BitmapDrawable());
                popupWindowTiem.setOutsideTouchable(true);

                // Drops below parentView, full width, aligned to the start edge.
                popupWindowTiem.showAsDropDown(parentView, 0, 0, Gravity.START);
                popupWindowTiem.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timeName.setTextColor(getResources().getColor(R.color.text333));
                        dropDownTime.setImageResource(R.drawable.close_drop);
                        zheZhao.setVisibility(View.GONE);
                    }
                });
                break;
            // Opens the search screen for the same person, passing the two launch extras on
            // unchanged.
            case R.id.is_hide:
                Intent intent = new Intent(mContext, SearchWorkActivity.class);
                intent.putExtra("USER_ID", seeId);
                intent.putExtra("order_id", isPar);
                startActivity(intent);
                break;
        }
    }

    /**
     * Action sheet for rows handled through WorkModuleAdapter. It saves position and approveType
     * in pIndex and appType so an approver chosen later can be applied to the same row.
     */
    private void showPopupWindow(int operation, final int position, int follow, final String approveType) {
        this.pIndex = position;
        this.appType = approveType;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        imageView = (ImageView) view.findViewById(R.id.guanzhu);
        TextView textView = (TextView) view.findViewById(R.id.follow_closely);
        // follow == 1 means the row is already followed, so the entry offers to unfollow.
        if (1 == follow) {
            imageView.setBackgroundResource(R.drawable.more_unfoucs);
            textView.setText("取消关注");
        } else {
            imageView.setBackgroundResource(R.drawable.more_focus);
            textView.setText("关注");
        }
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layoutRemind = (LinearLayout) view.findViewById(R.id.layout_remind);
        LinearLayout layout_delete = (LinearLayout) view.findViewById(R.id.layout_delete);
        LinearLayout layout_addCc = (LinearLayout) view.findViewById(R.id.layout_add_cc_men);
        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout_approval_again);
        LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.layout_replace_approver);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        // Remind is always shown for operations 1 to 6, and delete only for 2, 4 and 6. Other
        // values leave both rows as inflated.
        switch (operation) {
            case 1:
                layoutRemind.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.GONE);
                break;
            case 2:
                layoutRemind.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutRemind.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.GONE);
                break;
            case 4:
                layoutRemind.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.VISIBLE);
                break;
            case 5:
                layoutRemind.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.GONE);
                break;
            case 6:
                layoutRemind.setVisibility(View.VISIBLE);
                layout_delete.setVisibility(View.VISIBLE);
                break;
        }
        // Approve type "1" leaves the approval rows as inflated. "0" offers replace and delete,
        // "2" offers add-approver, and "3" offers remove and replace.
        if (!"1".equals(approveType)) {
            if ("0".equals(approveType)) {
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);
                layout_addCc.setVisibility(View.GONE);
                layout_delete.setVisibility(View.VISIBLE);
            } else if ("2".equals(approveType)) {
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout_addCc.setVisibility(View.VISIBLE);
            } else if ("3".equals(approveType)) {
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
                layout_addCc.setVisibility(View.GONE);
            }
        }
        // The remind row calls attention, which toggles follow for the row.
        layoutRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                attention(position);
            }
        });
        // Delete asks for confirmation through showDeleteDialog before any request is sent.
        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showDeleteDialog(position);
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the negative button is the confirm button, and it sends changeApprove with
                // the current repliesId and this approve type.
                new AlertDialog.Builder(mContext).setTitle("提示：").setMessage("是否要删除审批人").setNeutralButton("取消", null).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeApprove(position, approveType);
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }
                }).create().show();
            }
        });
        // Replacing an approver first needs a person from the picker. The result arrives as
        // request 1002 with result 1004, and onActivityResult then calls changeApprove.
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //替换审批人
                String appMan = mData.getData().getItems().get(position).getWork_application_reply_name();
                // Forces type "2", so the picker result is sent as a replacement whatever approve
                // type opened the sheet.
                appType = "2";
                Intent intent1 = new Intent(mContext, ChooseCCRangeActivity.class);
                intent1.putExtra("choose_submit_bean", 1002);
                intent1.putExtra("title", getString(R.string.choose_reviewer));
                intent1.putExtra("choose_count", 10001);
                intent1.putExtra("change_approve", "change");
                intent1.putExtra("appMan", appMan);
                startActivityForResult(intent1, 1002);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Adding an approver also goes through the picker, with type "1" and the "add" flag.
        layout_addCc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 追加审批人
                appType = "1";
                Intent intent1 = new Intent(mContext, ChooseCCRangeActivity.class);
                intent1.putExtra("choose_submit_bean", 1002);
                intent1.putExtra("title", getString(R.string.choose_reviewer));
                intent1.putExtra("choose_count", 10001);
                intent1.putExtra("change_approve", "add");
                startActivityForResult(intent1, 1002);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Dims the window while the sheet is open, and the dismiss listener restores it, as in
        // showMorePopupWindow.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = (float) 0.4;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(rv_personal, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles follow for a WorkModuleAdapter row. The server's new is_follow value is written back
     * to the row and the adapter redrawn.
     */
    public void attention(final int position) {

        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/work/seller/follow", RequestMethod.POST);
            // Any exception while building the request, such as a bad index, lands in the outer
            // catch, and no request is sent.
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", workModuleAdapter.getList().get(position).getType()).add("office_id", workModuleAdapter.getList().get(position).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    Log.i("关注", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        FollowBean followBean = JSON.parseObject(response.get().toString(), FollowBean.class);
                        // The row is only updated when the reply carries data. Either way the
                        // adapter is redrawn.
                        if (followBean.getData() != null) {
                            Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                            workModuleAdapter.getList().get(position).setIs_follow(followBean.getData().getIs_follow());
                            workModuleAdapter.notifyDataSetChanged();
                        }
                        workModuleAdapter.notifyDataSetChanged();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * deleteData runs only from the confirm button. Cancel and outside taps just close the dialog.
     */
    public void showDeleteDialog(final int position) {
        new AlertDialog.Builder(mContext).setTitle("删除").setMessage("你确定删除此项记录吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
     * Deletes the row's item on the server, identified by work type and office id.
     */
    public void deleteData(final int position) {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/work/seller/deleted", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", workingAllAdapter.getList().get(position).getWork_type())
                    .add("office_id", workingAllAdapter.getList().get(position).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // The row is removed only after the server confirms. The full redraw
                        // rebinds the rows after it under their new indexes.
                        workingAllAdapter.getList().remove(position);
                        workingAllAdapter.notifyDataSetChanged();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the row's office id for a later single-row refresh, then opens the action sheet.
     */
    @Override
    public void showDialog(int operation, int position, final int follow, final String approveType, int log_type, int attType) {
        // mData must be loaded and contain this position, or the call throws.
        log_id = "" + mData.getData().getItems().get(position).getOffice_id();
        showPopupWindow(operation, position, follow, approveType);
    }


    /**
     * Chooses a comment page from operation: 1 log, 3 approval, 2 check-in, 5 share. logBroadType
     * 1 selects the publish variant for logs and approvals. Any other operation opens the detail
     * page through informationData. A null workId does nothing.
     */
    @Override
    public void reply(int logType, int operation, String officeId, String workId, int logBroadType) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        intent.putExtra("HIDE", "hide");
        // logType is used as the row index into mData. Its type and office id are stored so
        // onActivityResult can refresh this row.
        type = mData.getData().getItems().get(logType).getType();
        log_id = "" + mData.getData().getItems().get(logType).getOffice_id();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("work_id", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (workId != null) {
            if (operation == 1) {
                if (1 == logBroadType) {
                    String url2 = "https://www.worktable.example/app/dist/publishComment.html?data=" +
                            jsonObject.toString();
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    String url2 = "https://www.worktable.example/app/dist/commetLog.html?data=" +
                            jsonObject.toString();
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            } else if (operation == 3) {
                if (1 == logBroadType) {
                    String url2 = "https://www.worktable.example/app/dist/publishCommentCheck.html?data=" +
                            jsonObject.toString();
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    String url2 = "https://www.worktable.example/app/dist/checkDetail.html?data=" + jsonObject.toString() ;
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            } else if (operation == 2) {
                // For check-ins and shares the publish-comment page is opened under REQUEST_CODE.
                if (2 == operation) {
                    String url2 = "https://www.worktable.example/app/dist/publishCommentCheckIn.html?data=" + jsonObject.toString();
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    String url2 = "https://www.worktable.example/app/dist/checkIn.html?data=" + jsonObject.toString();
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, 13140);
                }
            } else if (operation == 5) {
                if (5 == operation) {
                    String url2 = "https://www.worktable.example/app/dist/publishCommentShare.html?data=" + jsonObject.toString();
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    String url2 = "https://www.worktable.example/app/dist/shareDetail.html?data=" + jsonObject.toString();
                    intent.putExtra("url", url2);
                    startActivityForResult(intent, 13140);
                }
            } else {
                informationData(logType, operation);
            }
        }
    }

    /**
     * Like toggle for WorkModuleAdapter rows. The reply's like state and count are written to
     * mData at this position.
     */
    @Override
    public void updateLaud(String workId, final String workType, final int position) {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/workLike/seller/clickLike", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("work_id", workId).add("type", workType);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    Log.i("点赞", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        clickBean = null;
                        clickBean = JSON.parseObject(response.get().toString(), ClickBean.class);
                        // Updates only when mData has data. A "1099" reply instead shows the hint
                        // to like other people's posts.
                        if (mData.getData() != null) {
                            mData.getData().getItems().get(position).setIs_praise(clickBean.getData().getIs_click() + "");
                            mData.getData().getItems().get(position).setPoint_of_praise(clickBean.getData().getClick_count());
                            workModuleAdapter.notifyDataSetChanged();
                        }
                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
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
     * Passes type as informationData's row index and position as its page type.
     */
    @Override
    public void mainClick(int type, int position) {
        informationData(type, position);
    }

    /**
     * Opens the detail page chosen by getURL for the row at logType, under request code 13140. It
     * also records the row's type and office id so a RESULT_OK return refreshes that row.
     */
    public void informationData(int logType, int operationType) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        type = (mData.getData().getItems().get(logType).getType());
        log_id = "" + mData.getData().getItems().get(logType).getOffice_id();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("work_id", workModuleAdapter.getList().get(logType).getOffice_id());
            // The work_id sent is the row's office id. Any code without its own branch in getURL
            // opens the approval detail page.
            String url = getURL(operationType) + "?data=" + jsonObject.toString();
            Log.d("sunyc", operationType + "type::" + type);
            intent.putExtra("url", url);
            startActivityForResult(intent, 13140);
            Log.d("sunyc", "officeId" + workModuleAdapter.getList().get(logType).getOffice_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the image viewer on the given list, starting at index.
     */
    @Override
    public void showOriginalPicture(ArrayList<String> originalPicList, int index) {
        Intent intent = new Intent(mContext, ShowOriginPictureActivity.class);
        intent.putStringArrayListExtra("show_origin_picture_list", originalPicList);
        intent.putExtra("choose_position", index);
        startActivity(intent);
    }

    /**
     * Reloads one page with the current filters and replaces the whole list with it. With page 1
     * this restarts paging, and onResume passes currentPage.
     */
    private void refreshData2(int page) {
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
            // page is sent as an int, while getSearchWork sends the string "1".
            mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("user_id", SPUtil.getUserId(mContext)).add("page", page).add("type", work_type).add("keyword", keyWord).add("time", time).add("comment_status", comment).add("reply_status", reply).add("check_personal_id", seeId);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    try {
                        LogUtils.loge("搜索", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            mDatas = new WorkBean();
                            mDatas = JSON.parseObject(response.get().toString(), WorkBean.class);
                            if (mDatas != null) {
                                // setDatas replaces rows and does not append, and the paging state
                                // follows the reply.
                                workingAllAdapter.setDatas(mDatas.getData().getItems());
                                pageCount = Integer.parseInt(mDatas.getData().getTotal());
                                currentPage = Integer.parseInt(mDatas.getData().getCurrent());
                            }

                        } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                            workingAllAdapter.setDatas(null);
                            workingAllAdapter.notifyDataSetChanged();
                            Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            BaseUtil.LogOut(mContext);
                            App.exitApp();
                            finish();
                            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The refresh indicator ends after success, after any handled error, and after
                    // a swallowed parse exception.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                // A failed request also ends the indicator, so the spinner never stays on.
                @Override
                public void onFailed(int i, Response<JSONObject> response) {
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
     * Fetches page currentPage + 1 and appends it. For example, with currentPage 2 it requests
     * page 3, and after success currentPage becomes 3.
     */
    private void loadMore() {
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
            mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("user_id", SPUtil.getUserId(mContext)).add("page", currentPage + 1).add("type", work_type).add("keyword", keyWord).add("time", time).add("comment_status", comment).add("reply_status", reply).add("check_personal_id", seeId);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    LogUtils.loge("编辑日志", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    try {
                        LogUtils.loge("搜索", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            mDatas = new WorkBean();
                            mDatas = JSON.parseObject(response.get().toString(), WorkBean.class);
                            if (mDatas != null) {
                                // addDatas appends, unlike setDatas in the other loaders, so
                                // earlier pages stay visible.
                                workingAllAdapter.addDatas(mDatas.getData().getItems());
                                pageCount = Integer.parseInt(mDatas.getData().getTotal());
                                currentPage = Integer.parseInt(mDatas.getData().getCurrent());
                            }

                        } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                            // Code "1099" empties the whole list, not just the new page.
                            workingAllAdapter.setDatas(null);
                            workingAllAdapter.notifyDataSetChanged();
                            Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            BaseUtil.LogOut(mContext);
                            App.exitApp();
                            finish();
                            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                    // After a failure the footer is closed one second later. currentPage is
                    // unchanged, so the next pull asks for the same page again.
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
     * Every branch except the approver one calls refreshOnlyOne when a row type was recorded (type
     * != 1000) and log_id is not empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE pages refresh the row for any result code; this first case is also covered
        // by the next one.
        if (requestCode == REQUEST_CODE && resultCode == 13140) {
            if (type != 1000) {
                if (log_id != null & !log_id.isEmpty()) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == REQUEST_CODE) {
            if (type != 1000) {
                if (log_id != null & !log_id.isEmpty()) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == 13140 && resultCode == Activity.RESULT_OK) {
            // Detail pages under 13140 refresh only on RESULT_OK or 1009. Other results leave the
            // list as it is.
            if (type != 1000) {
                if (log_id != null & !log_id.isEmpty()) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == 1002 && resultCode == 1004) {
            //审批人修改
            if (data != null) {
                // The picker returns the chosen approver under "woziji". Without one, no change is
                // sent.
                shenpi = (ChooseSubmitSheBean) data.getSerializableExtra("woziji");
                Log.e("sunyc", "审批：" + shenpi);
                if (shenpi != null) {
                    repliesId = shenpi.getUsr_id();
                    changeApprove(pIndex, appType);
                }
            }
        }  else if (requestCode == 13140 && resultCode == 1009) {
            if (type != 1000) {
                if (log_id != null & !log_id.isEmpty()) {
                    refreshOnlyOne(type, log_id);
                }
            }
        }
    }

    /**
     * 刷新单条数据
     */
    public void refreshOnlyOne(int type, final String officeId) {
        // Reloads the current page with the current filters, then copies the row whose office id
        // equals log_id into mData. The type argument is not sent.
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
            mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("user_id", SPUtil.getUserId(mContext)).add("page", currentPage).add("type", work_type).add("keyword", keyWord).add("time", time).add("comment_status", comment).add("reply_status", reply).add("check_personal_id", seeId);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    Log.i("单条数据", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        try {
                            // The reply is parsed as WorkAllLists so its items match the type held
                            // in mData.
                            WorkAllLists workAllLists = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                            refreshDataItem = workAllLists.getData().getItems();
                            Log.d("sunyc", "编辑日志2" + mData.getData().getItems().toString());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // replaceOnlyOneData runs only when the reply held an item list.
                        if (refreshDataItem != null) {
                            replaceOnlyOneData();
                        }
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                    // Ends any pull-to-refresh indicator, whatever the status code was.
                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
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
     * NiceListAdapter callback. The index it passes goes to showPopwindowMore, and the popup is
     * anchored on the time header.
     */
    @Override
    public void showMor(int f2) {
        showPopwindowMore(fanwei2, f2);
    }

    /**
     * Small log-status popup under the given view. The position argument and item taps are not
     * used, and it only restores the arrow and opacity when it closes.
     */
    public void showPopwindowMore(View view, int position) {
        View contentView2 = LayoutInflater.from(mContext).inflate(R.layout.list_layout, null);
        PopupWindow popupWindowTiem = new PopupWindow(contentView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        ListView listDropTime = (ListView) contentView2.findViewById(R.id.list_drop);

        List<String> strings5 = new ArrayList<>();
        strings5.add("全部日志");
        strings5.add("已点评");
        strings5.add("待点评");
        final SimpleListsAdapter simpleAdapter2 = new SimpleListsAdapter(mContext, strings5);
        listDropTime.setAdapter(simpleAdapter2);

        listDropTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
            }
        });
        popupWindowTiem.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the measured width of duWidth. For example, a measured width of 1080 gives 540.
        // Before layout the measured width is 0.
        popupWindowTiem.setWidth(duWidth.getMeasuredWidth() / 2);
        popupWindowTiem.setTouchable(true);
        popupWindowTiem.setFocusable(false);
        popupWindowTiem.setBackgroundDrawable(new BitmapDrawable());
        popupWindowTiem.setOutsideTouchable(true);
        popupWindowTiem.showAsDropDown(view, 5, 0, Gravity.START);

        popupWindowTiem.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dropDownTime.setImageResource(R.drawable.close_drop);
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sends an approver change for the row at pIndex in workModuleAdapter. appType "1" adds and
     * "2" replaces, and replies_id is the person picked last.
     */
    public void changeApprove(int pIndex, String appType) {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/workApplication/seller/amendmentApprover", RequestMethod.POST);
            // cope is always sent empty. The work_id sent is the row's office id.
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", appType)
                    .add("replies_id", repliesId)
                    .add("work_id", workModuleAdapter.getList().get(pIndex).getOffice_id() + "")
                    .add("cope", "");
            String i = workModuleAdapter.getList().get(pIndex).getOffice_id() + "";
            Log.d("sunyc", "sunych" + i);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    Log.i("更换", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // On success the row named by log_id is reloaded, and the server message is
                    // shown.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        refreshOnlyOne(-1, log_id);
                        Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新单条数据;
     */
    public void replaceOnlyOneData() {
        // For each mData row, the inner loop looks for a refreshed item whose office id equals
        // both log_id and that row's id, replaces the row, and breaks out of the inner loop only.
        // For example, with log_id "57", the mData row with office id 57 takes the refreshed item
        // 57. log_id must be numeric.
        for (int ii = 0; ii < mData.getData().getItems().size(); ii++) {
            for (int i = 0; i < refreshDataItem.size(); i++) {
                if (refreshDataItem.get(i).getOffice_id() == Integer.parseInt(log_id) && mData.getData().getItems().get(ii).getOffice_id() == refreshDataItem.get(i).getOffice_id()) {
                    mData.getData().getItems().set(ii, refreshDataItem.get(i));
                    workModuleAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Reloads only the remembered row through the single-item endpoint, identified by its work id
     * and type, and updates or removes it in place.
     */
    public void refreshOne() {
        // With no remembered row there is nothing to refresh.
        if(position==-1) return;
        WorkBean.DataBean.ItemsBean datas = workingAllAdapter.getDatas(position);
        // Copies the index first, so the reply updates the row chosen at request time even if
        // position changes in the meantime.
        final int pos = position;
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/dataRefresh", RequestMethod.POST);
        mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("user_id", SPUtil.getUserId(mContext)).add("work_id", datas.getWork_id()).add("work_type", datas.getWork_type());
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int i, Response<JSONObject> response) {
                LogUtils.loge("刷新单条数据：", response.get().toString());
                CommenJson json = new Gson().fromJson(response.get().toString(), CommenJson.class);
                // "200" swaps in the fresh item and clears position. "1098" means the item is no
                // longer returned, so its row is removed.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    RefreshBean refreshBean = JSON.parseObject(response.get().toString(), RefreshBean.class);
                    // The row index is the one taken when the request was sent.
                    workingAllAdapter.getList().set(pos,refreshBean.getData());
                    workingAllAdapter.notifyItemChanged(pos);
                    position =-1;
                }else if ("1098".equals(BaseJsonUtil.getErrorSimple(response))) {
                    workingAllAdapter.getList().remove(pos);
                    workingAllAdapter.notifyDataSetChanged();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int i, Response<JSONObject> response) {

            }
        }, false, false);


    }

    /**
     * Removes the remembered row. position must be a valid index at call time.
     */
    public void removePosition(){
        workingAllAdapter.getList().remove(position);
        workingAllAdapter.notifyDataSetChanged();
    }

    /**
     * A "refreshType" preference chooses the work on resume. "1" and "2" reload currentPage
     * through refreshData2, "3" removes the remembered row, and any other value does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int result = -1;
        // The stored value is switched on directly, so it must be non-null.
        String refreshType = SPUtil.getString(mContext, "refreshType");
        switch (refreshType) {
            case "1":
                result = 0;
                break;
            case "2":
                result = 1;
                break;
            case "3":
                result = 2;
                break;
        }
        switch (result) {
            case 0:
                refreshData2(currentPage);
                break;
            //列表刷新
            case 1:
                refreshData2(currentPage);
                break;
            //移除position 的
            case 2:
                removePosition();
                break;
        }
    }

    /**
     * Maps an operation code to a detail page: 1 log, 2 check-in, 5 share, 3 approval. Any other
     * code also gets the approval page.
     */
    public String getURL(int operationType) {
        if (3 == operationType) {
            return "https://www.worktable.example/app/dist/checkDetail.html"; //审批
        } else if (1 == operationType) {
            return "https://www.worktable.example/app/dist/logDetail.html";  //日志
        } else if (5 == operationType) {
            return "https://www.worktable.example/app/dist/shareDetail.html";  //分享
        } else if (2 == operationType) {
            return "https://www.worktable.example/app/dist/checkIn.html"; //外勤
        } else {
            return "https://www.worktable.example/app/dist/checkDetail.html"; //审批
        }
    }
}
