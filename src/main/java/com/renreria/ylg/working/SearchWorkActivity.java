/*
 * Lets the user search work entries by keyword and filters, and act on the results. A keyword
 * confirmed in the search box, or a tapped history tag, is saved at the front of a persisted
 * history list. It is then posted with the category, status and time filters to the work-list
 * service, and the reply's items fill a RecyclerView through WorkingAllAdapter. The filter fields
 * keyWord, work_type, comment, reply and time are shared by getSearchWork, refreshData2, loadMore
 * and refreshOnlyOne, so a menu choice applies to every later page and refresh. Row actions
 * (praise, cancel, delete, @, follow, approver changes) send their own requests and patch the row
 * in place, while detail and comment pages open in web-view activities whose results come back
 * through onActivityResult to reload one entry. Wherever it is handled, reply code 1013 logs the
 * user out and opens LoginActivity.
 */
package com.renreria.ylg.working;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.activity.ShowOriginPictureActivity;
import com.renreria.ylg.activity.UserCenterActivity;
import com.renreria.ylg.adapter.WorkModuleAdapter;
import com.renreria.ylg.adapter.new_adapter.NiceListAdapter;
import com.renreria.ylg.adapter.new_adapter.SimpleListsAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.ClickBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.FollowBean;
import com.renreria.ylg.bean.nwbean.LastBean;
import com.renreria.ylg.bean.nwbean.WorkSearchBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeNewActivity;
import com.renreria.ylg.flowlayout.FlowLayout;
import com.renreria.ylg.flowlayout.TagAdapter;
import com.renreria.ylg.flowlayout.TagFlowLayout;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWorkActivity extends BaseActivity implements View.OnClickListener, WorkModuleAdapter.WorkModuleCallBack, NiceListAdapter.show {
    /**
     * Bound by ButterKnife.inject in onCreate; every listener and adapter set up below relies on
     * that call having run first, and onDestroy releases the bindings again.
     */
    @InjectView(R.id.lv_listview)
    ListView searchWorkList;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.cancel_search_word)
    ImageView cancelWord;
    @InjectView(R.id.search_cacel)
    TextView cancelSearch;
    @InjectView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout1;
    @InjectView(R.id.clear_history)
    View clearHistory;
    @InjectView(R.id.history_ishide)
    TextView noHistory;
    /**
     * historyLayout and searchLayout are toggled as a pair: an empty search box shows the history
     * panel, and a submitted search or tapped tag shows the results panel.
     */
    @InjectView(R.id.history_layout)
    View historyLayout;
    /**
     * personal is hidden and personalAll shown when the is_hide image is tapped in onClick.
     */
    @InjectView(R.id.personal)
    View personal;
    @InjectView(R.id.all_personal)
    View personalAll;
    /**
     * Used only for its size: showPopwindowMore gives its popup half of this view's measured
     * width.
     */
    @InjectView(R.id.du_width)
    View duWidth;
    @InjectView(R.id.fanwei)
    View fanwei;
    @InjectView(R.id.fanwei2)
    View fanwei2;
     @InjectView(R.id.tv_drop_down) ImageView dropDown;
     @InjectView(R.id.drop_down)
     ImageView dropDownTime;
    @InjectView(R.id.text_name)
    TextView timeName;
    @InjectView(R.id.tv_text_name)
    TextView textName;
    @InjectView(R.id.come_back)
    ImageView come_back;
    @InjectView(R.id.serch_layout)
    View searchLayout;
    @InjectView(R.id.is_hide)
    ImageView isHide;
    @InjectView(R.id.rv_work_all)
    RecyclerView rvWorkAll;
    /**
     * Overlay made visible when either filter popup opens and hidden again by that popup's dismiss
     * listener.
     */
    @InjectView(R.id.zhezhao) TextView zheZhao;
    @InjectView(R.id.parent_view) View parentView;
    @InjectView(R.id.an_yuan) Spinner anSpinner;
    /**
     * Last page parsed by getSearchWork, refreshData2 or loadMore; its total and current fields
     * are copied into pageCount and currentPage after each reply.
     */
    WorkBean mDatas;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    // 当前页，默认为1
    private int currentPage = 1;
    /**
     * Compared with currentPage by the load-more listener. Both are overwritten from every list
     * reply, so with current 2 and total 3 one more page loads, while with current 3 and total 3
     * the footer just closes with a no-more-data toast.
     */
    private int pageCount = 1;
    /**
     * Search history, newest first, restored from SPUtil under the key history and written back
     * there whenever a new keyword is added. It also backs the tag flow layout, and stays null
     * until saved history exists or the first search creates the list.
     */
    private List<WorkSearchBean.ItemsBean> items;
    /**
     * Feeds the WorkModuleAdapter path (init, refreshLv, showDialog, both reply methods,
     * updateLaud, replaceOnlyOneData); the RecyclerView rows read WorkingAllAdapter's list
     * instead.
     */
    private WorkAllLists mData;

    /**
     * Items from the latest refreshOnlyOne reply; replaceOnlyOneData searches them for the entry
     * whose office id equals log_id.
     */
    List<ItemsBean> refreshDataItem;


    /**
     * Id from the USER_ID extra; getSearchWork, refreshData2, loadMore and refreshOnlyOne all send
     * it as check_personal_id.
     */
    private String seeId;
    /**
     * Created with the activity on the main thread, so the delayed runnables posted to it may
     * close the refresh footer and show toasts directly.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept between taps so that a second tap on the time filter closes the open menu instead of
     * stacking another one.
     */
    PopupWindow popupWindowTiem ;
    PopupWindow popupWindowText;
    /**
     * keyWord, time, comment and reply, together with work_type below, form the filter set every
     * list request sends. They stay null until the search box or a menu assigns them, and once set
     * they persist for all later pages and refreshes.
     */
    private String keyWord;
    private String time;
    private String comment;
    private String reply;
    private String work_type;
    /**
     * work_id and subType belong to the row whose more menu opened last; the edit, approver and @
     * handlers and atPerson read them after that menu has been closed.
     */
    private String work_id;
    private int subType;
    /**
     * Selection returned by the @ picker; atPerson turns it into colleague and department id
     * arrays.
     */
    private ChooseSubmitBean choose_deapartment_bean;

    private String isPersonalId;

    /**
     * Taken from the order_id extra, with the literal check_personal_id as fallback; getSearchWork
     * writes it only to the debug log.
     */
    private String id = "";
    /**
     * Fallback source atPerson reads when there is no picker selection.
     */
    private LastBean lastBean;
    WorkModuleAdapter workModuleAdapter;
    private Context mContext;

    /**
     * Request code for web pages opened to comment, edit or change approvers; onActivityResult
     * answers any result under this code by reloading the entry named by type and log_id, once
     * both are set.
     */
    public static final int REQUEST_CODE = 1000;
    private ChooseSubmitSheBean shenpi;
    PopupWindow mPopupWindow;
    ImageView imageView;
    ClickBean clickBean;
    /**
     * Index of the row acted on last, set before its page or popup opens; -1 means none.
     * refreshOne stops at -1 and clears it back to -1 after a successful patch, and removePosition
     * deletes the row at this index.
     */
    public int position = -1;
    private WorkingAllAdapter workingAllAdapter;
    private WorkSearchBean historyItemAll;
    /**
     * Approver id returned by the picker in onActivityResult; changeApprove sends it as
     * replies_id.
     */
    private String repliesId;

    /**
     * Order matters: views are bound before anything touches them, history is restored before
     * initView hands it to the tag layout, and the listeners and refresh layout are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_search_work);
        ButterKnife.inject(this);
        mContext = this;
        seeId = getIntent().getStringExtra("USER_ID");
        id = getIntent().getStringExtra("order_id");
        // Without an order_id extra, id falls back to a fixed literal so the debug log line never
        // prints null for it.
        if (TextUtils.isEmpty(id)){
            id = "check_personal_id";
        }
        // The saved bean is cast to the history list; when nothing has been saved the null result
        // selects the branch that shows the no-history hint.
        items = (List<WorkSearchBean.ItemsBean>) SPUtil.getBean(mContext, "history");

        // Both branches open on the history panel and differ only in the hint. With saved history
        // initView runs here and again below, and the adapters installed by the second call are
        // the ones kept.
        if (items != null) {
            initView();
            historyLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            noHistory.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            noHistory.setVisibility(View.VISIBLE);
        }
        // Initial labels match the first entries of the category and time menus, which those menus
        // map to empty filters.
        textName.setText("全部分类");
        timeName.setText("所有时间");
        initView();
        setListener();
        setEditTextChangeListener();
        initRefreshLayout();
    }

    /**
     * All eight views route to onClick, which switches on the view id; the search box has no case
     * there and falls through to default.
     */
    public void setListener() {
        etSearch.setOnClickListener(this);
        cancelSearch.setOnClickListener(this);
        clearHistory.setOnClickListener(this);
        cancelWord.setOnClickListener(this);
        come_back.setOnClickListener(this);
        isHide.setOnClickListener(this);
        fanwei.setOnClickListener(this);
        fanwei2.setOnClickListener(this);
    }

    /**
     * Pull-down asks refreshData2 for page 1 and replaces the list; pull-up appends the next page
     * through loadMore while pages remain.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData2(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after a reply with current 1 and total 4, pull-up calls loadMore for
                // page 2; once current reaches total the else branch runs instead.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // The footer is closed only after a 1000 ms delay on the main handler, then
                    // the no-more-data toast is shown.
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

    public void setEditTextChangeListener() {

        // Keeps the clear icon in step with the text and returns to the history panel whenever the
        // box is emptied, whether by typing, by the clear icon or by setText.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入过程中执行该方法", "文字变化");
                // beforeTextChanged sees the old text, so this shows the icon only when the text
                // was non-empty before the change.
                if (s.length() > 0) {
                    cancelWord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入前确认执行该方法", "开始输入");
                if (s.length() >= 1) {
                    cancelWord.setVisibility(View.VISIBLE);
                }
                // Empty text hides the clear icon and the results panel; the loaded rows stay in
                // the adapter.
                if (s.length() <= 0) {
                    cancelWord.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });

        // Searches on the IME send action or a hardware Enter key. keyEvent is null for plain IME
        // actions, which is why it is checked before its key code is read.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The new history entry carries only the keyword, stored as its title.
                    WorkSearchBean.ItemsBean wen = new WorkSearchBean.ItemsBean();
                    keyWord = etSearch.getText().toString();
                    etSearch.clearFocus();
                    wen.setGoods_title(keyWord);
                    // A first search with no saved history creates the list here so the keyword
                    // can be saved.
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    // A blank keyword only toasts the prompt. A new keyword is inserted at the
                    // front and the whole list saved, while a repeat is neither added again nor
                    // moved. Example: history [a, b] plus c saves [c, a, b], and b leaves it as it
                    // is.
                    if (!TextUtils.isEmpty(keyWord) && items != null) {
                        if (!getIsExist()) {
                            items.add(0, wen);
                            SPUtil.putBean(mContext, "history", items);
                        }

                        // Switches to the results panel and sends the search with the current
                        // filters.
                        cancelWord.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);
                        getSearchWork();
                    } else {
                        Toast.makeText(mContext, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the action; any other editor action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 判断是否已经存在该搜索关键字
     */
    private boolean getIsExist() {
        // Linear scan comparing keyWord with each saved title using equals; the caller only gets
        // here with a non-empty keyWord.
        boolean f = false;
        for (int i = 0; i < items.size(); i++) {
            if (keyWord.equals(items.get(i).getGoods_title())) {
                f = true;
                break;
            }
        }
        return f;
    }

    /**
     * Always asks for page 1 with the shared filters and replaces the adapter data, so paging
     * restarts from the reply's current value.
     */
    public void getSearchWork() {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
        mRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("type", work_type)
                .add("page", "1")
                .add("keyword", keyWord)
                .add("time", time)
                .add("comment_status", comment)
                .add("reply_status", reply)
                .add("check_personal_id", seeId);

        Log.d("devtrc", id + "搜索work_type：" + work_type + "//time：" + time + "//comment：" + comment + "//reply：" + reply + "//key_word:" + keyWord + "seeId:" + seeId);

        CallServer.getRequestInstance().add(this, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Parsed before the try block, so only failures after this line reach the catch
                // below and are printed.
                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);

                try {
                    LogUtils.loge("搜索", response.get().toString());
                    // On 200 the page is parsed into WorkBean and shown; total and current go
                    // through Integer.parseInt, so a non-numeric value throws into the catch after
                    // the rows have already been set.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        WorkBean attention = JSON.parseObject(response.get().toString(), WorkBean.class);
                        mDatas = new WorkBean();
                        mDatas = JSON.parseObject(response.get().toString(), WorkBean.class);
                        if (mDatas != null) {
                            workingAllAdapter.setDatas(mDatas.getData().getItems());
                            pageCount = Integer.parseInt(mDatas.getData().getTotal());
                            currentPage = Integer.parseInt(mDatas.getData().getCurrent());
                        }
                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        clearAdapter();
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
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
     * Builds a WorkModuleAdapter over mData's items for the ListView; any exception, including one
     * from a null mData, is swallowed and leaves the list as it was.
     */
    public void init() {
        try {
            Log.d("编辑日志2悲伤", mData.getData().getItems().toString());
            List<ItemsBean> items = new ArrayList<>();
            workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this, true);
            searchWorkList.setAdapter(workModuleAdapter);

        } catch (Exception e) {
        }
    }

    /**
     * Swaps in an empty list on the existing adapter and redraws; any failure is only printed.
     */
    public void clearAdapter() {
        try {
            ArrayList<WorkBean.DataBean.ItemsBean> items = new ArrayList<>();
            workingAllAdapter.setDatas(items);
            workingAllAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs a new WorkingAllAdapter with all row callbacks and rebinds the history tags. Every
     * call replaces the previous adapter object, so rows loaded into it earlier are no longer
     * bound to the RecyclerView.
     */
    public void initView() {
        rvWorkAll.setLayoutManager(new LinearLayoutManager(mContext));
        workingAllAdapter = new WorkingAllAdapter(mContext);
        workingAllAdapter.setOnItemClickListener(new OnItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                /**
                 * 防止adapter中的item数量为0的时候点击到这个条目,
                 */
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // Recorded first so refreshOne or removePosition can later find this row after the
                // detail page returns.
                setPosition(position);

                /**
                 * 点击item的时候,跳转到日志详情
                 */
                String work_application_type_id = workingAllAdapter.getDatas(position).getWork_application_type_id();
                String work_id = workingAllAdapter.getDatas(position).getWork_id();
                // work_type is parsed to an int for toDetail, so a row must carry a numeric type
                // or the click throws.
                int work_type = Integer.parseInt(workingAllAdapter.getDatas(position).getWork_type());
                String work_type_title = workingAllAdapter.getDatas(position).getWork_type_title();
                toDetail(work_id, work_type, work_type_title, work_application_type_id, position);
            }

            // Only a log (type 1) whose reply_id is the current user and whose state is 0 opens
            // the review page with page_type 1; every other row goes to reply(position). Example:
            // an approval row, type 3, always takes reply.
            @Override
            public void onCommentClick(View view, int position) {
                setPosition(position);

                if (workingAllAdapter.getDatas(position).getWork_type().equals("1")) {
                    if (workingAllAdapter.getDatas(position).getReply_id().equals(SPUtil.getUserId(mContext))) {
                        if (workingAllAdapter.getDatas(position).getState().equals("0")) {
                            // The JSON payload is appended raw as the data query value of the page
                            // address, and the page's result comes back under REQUEST_CODE.
                            Intent mIntent = new Intent(mContext, TestWebActivity.class);
                            JSONObject object1 = new JSONObject();
                            try {
                                object1.put("user_id", SPUtil.getUserId(mContext));
                                object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
                                object1.put("work_type", workingAllAdapter.getDatas(position).getWork_type());
                                object1.put("work_id", workingAllAdapter.getDatas(position).getWork_id());
                                object1.put("page_type", "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String url1 = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data="
                                    + object1.toString();
                            mIntent.putExtra("url", url1);
                            mIntent.putExtra("title", "日志点评");
                            startActivityForResult(mIntent, REQUEST_CODE);
                        } else {
                            reply(position);
                        }
                    } else {
                        reply(position);
                    }
                } else {
                    reply(position);
                }


            }

            @Override
            public void onPraiseClick(View view, int position) {
                addPraise(position);
            }

            @Override
            public void onMoreClick(View view, final int position) {

                showMorePopupWindow(position);

            }

            @Override
            public void onImageClick(View view, int position) {
                showOriginalPictures(position);
            }

            // Concatenating with an empty string turns the row's user id into a String for the
            // USER_ID extra.
            @Override
            public void onHeadClick(View view, int position) {
                // 头像点击
                String user_id = "" + workingAllAdapter.getDatas(position).getUser_id();

                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("USER_ID", user_id);
                intent.putExtra("ziduan", "framework_id");
                intent.putExtra("title", "部门工作台");
                startActivity(intent);
            }
        });
        rvWorkAll.setAdapter(workingAllAdapter);
        // Tags mirror the history list; getView reads the title from items at the given position
        // rather than from the passed element.
        mFlowLayout1.setAdapter(new TagAdapter<WorkSearchBean.ItemsBean>(items) {
            @Override
            public View getView(FlowLayout parent, int position, WorkSearchBean.ItemsBean s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv, parent, false);
                tv.setText(items.get(position).getGoods_title());
                tv.setEnabled(true);
                return tv;
            }
        });
        // A tag tap searches for its title: keyWord is set directly, the title is echoed into the
        // box, which fires the text watcher with non-empty text, and the search is sent.
        mFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                keyWord = items.get(position).getGoods_title();
                historyLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                etSearch.setText(items.get(position).getGoods_title());
                getSearchWork();
                return false;
            }
        });
    }


    private void setPosition(int position) {
        this.position = position;
    }

    /**
     * Re-fetches the single entry at position by work_id and work_type and patches that row in
     * place.
     */
    public void refreshOne() {

        // -1 means no row has been picked, so there is nothing to refresh.
        if (position == -1) {
            return;
        }
        WorkBean.DataBean.ItemsBean itemsBean = workingAllAdapter.getDatas(position);
        // pos freezes the index at send time, so the callback patches that row even if position
        // changes before the reply arrives.
        final int pos = position;

        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/dataRefresh", RequestMethod.POST);
        mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("user_id", SPUtil.getUserId(mContext))
                .add("work_id", itemsBean.getWork_id())
                .add("work_type", itemsBean.getWork_type());
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("刷新单条数据：", response.get().toString());
                CommenJson cj = new Gson().fromJson(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                    RefreshBean bean = JSON.parseObject(response.get().toString(), RefreshBean.class);


                    // On 200 the refreshed item replaces the row, only that row is redrawn, and
                    // position is cleared so another call does nothing until a new row is picked.
                    workingAllAdapter.getList().set(pos, bean.getData());

                    workingAllAdapter.notifyItemChanged(pos);
                    SearchWorkActivity.this.position = -1;

                } else if ("1098".equals(BaseJsonUtil.getErrorSimple(response))) {

                    // 1098 removes the row at pos and redraws the whole list, shifting every later
                    // index down by one.
                    workingAllAdapter.getList().remove(pos);
                    workingAllAdapter.notifyDataSetChanged();

                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, false);
    }

    /**
     * Toggles the like on a RecyclerView row; the reply's is_click and click_count are written
     * back as strings, so the row shows the server's count rather than a locally changed one.
     */
    private void addPraise(final int position) {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/workLike/seller/clickLike", RequestMethod.POST);
        mRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("work_id", workingAllAdapter.getDatas(position).getWork_id())
                .add("type", workingAllAdapter.getDatas(position).getWork_type());

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("点赞", response.get().toString());


                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                    ClickBean clickBean = JSON.parseObject(response.get().toString(), ClickBean.class);
                    // The row is looked up again when the reply arrives; a null row at that index
                    // skips the update.
                    if (workingAllAdapter.getDatas(position) != null) {
                        workingAllAdapter.getDatas(position).setIs_praise(clickBean.getData().getIs_click() + "");
                        workingAllAdapter.getDatas(position).setPoint_of_praise(clickBean.getData().getClick_count() + "");
                        workingAllAdapter.notifyDataSetChanged();
                    }

                } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                    // 1099 gets a fixed toast asking the user to like someone else's entry.
                    Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request only closes the refresh header if the layout exists.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {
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
     * Stores the row's work_id and subType for the action handlers and atPerson, then shows a
     * bottom sheet of five actions, each revealed from work_type and work_operation.
     */
    private void showMorePopupWindow(final int position) {
        work_id = workingAllAdapter.getDatas(position).getWork_id();
        // parseInt on work_type, so the row must carry a numeric type.
        subType = Integer.parseInt(workingAllAdapter.getDatas(position).getWork_type());
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_work_more, null);

        // Created focusable, so key and touch input go to the sheet while it is open; its
        // dismissal restores the window alpha.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        final WorkBean.DataBean.ItemsBean workApplicationDetailsBean = workingAllAdapter.getDatas(position);
        LinearLayout edit = (LinearLayout) popupView.findViewById(R.id.ll_edit);  // 编辑
        LinearLayout delete = (LinearLayout) popupView.findViewById(R.id.ll_cancle); // 撤销
        LinearLayout single_add = (LinearLayout) popupView.findViewById(R.id.ll_edit_person); //修改审批人
        LinearLayout batct_add = (LinearLayout) popupView.findViewById(R.id.ll_at); // 添加@人
        LinearLayout tv_del = (LinearLayout) popupView.findViewById(R.id.ll_delete); // 删除

        // Everything is hidden first so each branch below only lists what it shows.
        edit.setVisibility(View.GONE);
        batct_add.setVisibility(View.GONE);
        single_add.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        tv_del.setVisibility(View.GONE);

        // Approvals (type 3) by work_operation: 1 shows edit, change approver, @ and cancel; 2
        // edit and delete; 3 change approver and @; 4 @; 5 edit, @ and delete; 0 @; any other
        // value shows no action.
        if (workApplicationDetailsBean.getWork_type().equals("3")) {
            if (workApplicationDetailsBean.getWork_operation().equals("1")) {
                edit.setVisibility(View.VISIBLE);
                single_add.setVisibility(View.VISIBLE);
                batct_add.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);


            } else if (workApplicationDetailsBean.getWork_operation().equals("2")) {
                edit.setVisibility(View.VISIBLE);
                tv_del.setVisibility(View.VISIBLE);

            } else if (workApplicationDetailsBean.getWork_operation().equals("3")) {
                single_add.setVisibility(View.VISIBLE);
                batct_add.setVisibility(View.VISIBLE);

            } else if (workApplicationDetailsBean.getWork_operation().equals("4")) {
                batct_add.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("5")) {
                edit.setVisibility(View.VISIBLE);
                batct_add.setVisibility(View.VISIBLE);
                tv_del.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("0")) {
                batct_add.setVisibility(View.VISIBLE);

            }
        } else if (workApplicationDetailsBean.getWork_type().equals("1") || workApplicationDetailsBean.getWork_type().equals("2")) {
            // Logs and sign-ins (type 1 or 2) offer @, plus delete when the row's author is the
            // current user; every other type offers only @.
            batct_add.setVisibility(View.VISIBLE);
            if (workApplicationDetailsBean.getUser_id().equals(SPUtil.getUserId(mContext))) {
                tv_del.setVisibility(View.VISIBLE);
            }
        } else {
            batct_add.setVisibility(View.VISIBLE);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(position);// 更新的数据的位置

                Intent mIntent = new Intent(mContext, TestWebActivity.class);
                // Only subType 1 and 3 open a page, so the edit tap does nothing for other types.
                // Inside each branch the chooseCount test has a fixed outcome: 1 for type 1 and 0
                // for type 3.
                if (subType == 1) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("user_id", SPUtil.getUserId(mContext));
                        object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        object.put("work_type", workingAllAdapter.getDatas(position).getWork_type());
                        object.put("work_id", workingAllAdapter.getDatas(position).getWork_id());
                        object.put("edit_type", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.worktable.example/secapp/dist/v2.3-send-log.html?data=" + object.toString();
                    if ((subType + "").equals("1")) {
                        mIntent.putExtra("chooseCount", "1");
                    } else {
                        mIntent.putExtra("chooseCount", "0");
                    }
                    mIntent.putExtra("url", url);
                    startActivityForResult(mIntent, REQUEST_CODE);

                } else if (subType == 3) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("user_id", SPUtil.getUserId(mContext));
                        object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        object.put("work_type", workingAllAdapter.getDatas(position).getWork_type());
                        object.put("work_id", workingAllAdapter.getDatas(position).getWork_id());
                        object.put("edit_type", "1");
                        // Approvals also send their application type as check_type for the edit
                        // page.
                        object.put("check_type", workingAllAdapter.getDatas(position).getWork_application_type_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.worktable.example/secapp/dist/v2.3-edit-page.html?data=" + object.toString();
                    if ((subType + "").equals("1")) {
                        mIntent.putExtra("chooseCount", "1");
                    } else {
                        mIntent.putExtra("chooseCount", "0");
                    }
                    mIntent.putExtra("url", url);
                    startActivityForResult(mIntent, REQUEST_CODE);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 撤销
                 */
                String work_id = workApplicationDetailsBean.getWork_id();
                // Cancel calls cancelData directly, without a confirm dialog, and leaves the sheet
                // open.
                cancelData(work_id, position);
            }
        });
        single_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(position);// 更新的数据的位置

                // The approver page gets page_type 9 and reads work_id and subType from the fields
                // set when this menu opened, not from position.
                Intent mIntent = new Intent(mContext, TestWebActivity.class);
                JSONObject object = new JSONObject();
                try {
                    object.put("user_id", SPUtil.getUserId(mContext));
                    object.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    object.put("work_type", subType + "");
                    object.put("work_id", work_id);
                    object.put("page_type", "9");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String url = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data=" + object.toString();
                mIntent.putExtra("url", url);
                mIntent.putExtra("title", "编辑审批人");
                mIntent.putExtra("chooseCount", "0");
                startActivityForResult(mIntent, REQUEST_CODE);
            }
        });

        batct_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow here is the local sheet declared in this method, which shadows the
                // field of the same name.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

                // The picker answers under request code 1007; onActivityResult passes a 1000
                // result to atPerson, which sends the @ for the work_id and subType stored above.
                Intent intent = new Intent(mContext, ChooseCCRangeNewActivity.class);
                intent.putExtra("choose_submit_bean", 1007);
                intent.putExtra("title", "添加@人");
                startActivityForResult(intent, 1007);
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for the confirm dialog in showDeleteDialog; the sheet closes
                // right away.
                showDeleteDialog(position);
                mPopupWindow.dismiss();

            }
        });
        // Dims the activity to 0.4 alpha while the sheet is open; the dismiss listener sets it
        // back to 1.0.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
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
        mPopupWindow.showAtLocation(rvWorkAll, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 撤销数据
     */
    public void cancelData(String work_id, final int position) {
        // The entry is identified by the work_type and office_id of the adapter row at this
        // position.
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/work/seller/cancel", RequestMethod.POST);
        mRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("type", workingAllAdapter.getDatas(position).getWork_type())
                .add("office_id", workingAllAdapter.getDatas(position).getOffice_id());

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("取消审批", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                    // On 200 the row is marked status 1 and operation 2 and redrawn. Cancel is
                    // only offered for type 3 with operation 1, so reopening this row's menu then
                    // shows edit and delete, the type 3 operation 2 set.
                    workingAllAdapter.getDatas(position).setWork_application_status("1");
                    workingAllAdapter.getDatas(position).setWork_operation("2");
                    workingAllAdapter.notifyItemChanged(position);
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Other codes toast the server message after TextUtil.decodeUnicode.
                    Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // A transport failure shows a fixed retry toast.
                ToastUtil.showToast("网络错误，请稍后重试");

            }
        }, false, true);
    }

    /**
     * Sets the window alpha, from 0.0 to 1.0; showPopwindowMore's dismiss listener calls it with 1
     * to undo dimming.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.reset clears the injected view fields once the activity is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search_word:
                // Clearing the text fires the watcher, which restores the history panel; initView
                // then installs a new list adapter. With an empty box the tap does nothing.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    etSearch.setText("");
                    initView();
                    cancelWord.setVisibility(View.GONE);
                }
                break;
            case R.id.clear_history:
                // After confirmation this clears the SharedPreferences file named history and
                // empties the in-memory list, then calls initView so the tag layout is rebuilt;
                // with no list yet only a toast appears.
                new android.support.v7.app.AlertDialog.Builder(mContext)
                        .setTitle("提示：")
                        .setMessage("确定要删除历史记录吗？")
                        .setNeutralButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                SharedPreferences sharedPreferences = getSharedPreferences("history", Context.MODE_PRIVATE);
                                sharedPreferences.edit().clear().commit();

                                if (items != null) {
                                    items.clear();
                                    noHistory.setVisibility(View.VISIBLE); // 显示没有历史记录
                                    Toast.makeText(mContext, "已清除历史记录", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "您当前还没有历史记录", Toast.LENGTH_SHORT).show();
                                }


                                initView();
                            }
                        })
                        .create()
                        .show();
                break;
            // The back arrow and the cancel text both close the screen.
            case R.id.come_back:
                finish();
                break;
            case R.id.is_hide:
                personal.setVisibility(View.GONE);
                personalAll.setVisibility(View.VISIBLE);
                break;
            case R.id.search_cacel:
                finish();
                break;
            // Category menu: a two-column popup whose left list picks the entry type and whose
            // right list, filled for logs and approvals, picks a status filter.
            case R.id.fanwei:
                textName.setTextColor(getResources().getColor(R.color.baseColor));
                dropDown.setImageResource(R.drawable.drop_down);
                dropDownTime.setImageResource(R.drawable.close_drop);
                zheZhao.setVisibility(View.VISIBLE);

                View popupView = LayoutInflater.from(mContext).inflate(R.layout.list_layout2, null);

                // Created non-focusable, so the search box keeps focus while the menu is open.
                popupWindowText = new PopupWindow(popupView, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
                ListView listView = (ListView) popupView.findViewById(R.id.list_drop);
                final ListView  dropMore = (ListView) popupView.findViewById(R.id.drop_more);

                // This local items list shadows the history field for the rest of this case.
                final List<String> items = new ArrayList<>();
                items.add("全部分类");
                items.add("日志");
                items.add("审批");
                items.add("外勤签到");
                items.add("分享");

                final List<String> items2 = new ArrayList<>();
                items2.add("全部日志");
                items2.add("已点评");
                items2.add("待点评");

                final List<String> approveList = new ArrayList<>();
                approveList.add("全部审批");
                approveList.add("已审批");
                approveList.add("待审批");

                final NiceListAdapter adapter = new NiceListAdapter(mContext, items,true,    this);
                final SimpleListsAdapter simpleMorelistsAdapter = new SimpleListsAdapter(mContext, items2);
                final SimpleListsAdapter simpleApproverListsAdapter = new SimpleListsAdapter(mContext, approveList);


                listView.setAdapter(adapter);
                // typeIndex restores the last chosen category highlight each time the menu is
                // rebuilt.
                adapter.setCurrentPosition(typeIndex);
                adapter.notifyDataSetChanged();


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Category index to work_type: 0 all sends an empty string, 1 log sends 1,
                        // 2 approval 3, 3 sign-in 2, 4 share 5. Logs and approvals fill the right
                        // list and wait for a status pick; the others close the menu and search at
                        // once with comment and reply cleared.
                        typeIndex = i;
                        // 因为有日志和审核这两个的时候，要更换下面的列表，所以要做筛选
                        if (i == 1){
                            /**
                             * 选中日志的时候，要把下面的列表换成日志的列表
                             */
                            adapter.setCurrentPosition(i);
                            adapter.notifyDataSetChanged();
                            dropMore.setAdapter(simpleMorelistsAdapter);
                            // commentIndex restores the last log status pick; -1 leaves no entry
                            // marked.
                            simpleMorelistsAdapter.setCurrentPosition(commentIndex);
                            simpleMorelistsAdapter.notifyDataSetChanged();
                            keyWord = etSearch.getText().toString();
                            work_type = "1";

                            textName.setText(adapter.getItem(i).toString());
                            textName.setTextColor(getResources().getColor(R.color.commone_color));

                        }else if (i == 2){
                            /**
                             * 选中审批的化
                             */
                            adapter.setCurrentPosition(i);
                            adapter.notifyDataSetChanged();
                            dropMore.setAdapter(simpleApproverListsAdapter);
                            simpleApproverListsAdapter.setCurrentPosition(replyIndex);
                            simpleApproverListsAdapter.notifyDataSetChanged();
                            keyWord = etSearch.getText().toString();
                            work_type = "3";
                            textName.setText(adapter.getItem(i).toString());
                            textName.setTextColor(getResources().getColor(R.color.commone_color));
                        }else{
                            adapter.setCurrentPosition(i);
                            adapter.notifyDataSetChanged();
                            work_type = "";
                            reply = "";
                            comment = "";
                            // In this branch i is 0, 3 or 4, so only those cases of the chain can
                            // match.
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
                            keyWord = etSearch.getText().toString();
                            textName.setText(adapter.getItem(i).toString());
                            textName.setTextColor(getResources().getColor(R.color.commone_color));
                            if (popupWindowText != null) {
                                popupWindowText.dismiss();
                            }
                            getSearchWork();
                        }

                        // Installed again on every category pick and capturing that pick's index
                        // i, so a status tap is read against the category chosen last.
                        dropMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int p, long l) {
                                keyWord = etSearch.getText().toString();
                                    // Log statuses: position 0 sends comment_status 1, position 1
                                    // sends 3, position 2 sends 2, and reply_status is cleared.
                                    // Example: the third entry, awaiting review, sends comment 2.
                                    if (i == 1){
                                        // 日志
                                            commentIndex = p;
                                            work_type = "1";
                                            reply = "";
                                            if (p == 0){
                                                comment = "1";
                                            }else if (p == 1){
                                                comment = "3";
                                            }else if (p == 2){
                                                comment = "2";
                                            }
                                            textName.setText(simpleMorelistsAdapter.getItem(p).toString());
                                            textName.setTextColor(getResources().getColor(R.color.commone_color));
                                            if (popupWindowText != null){
                                                popupWindowText.dismiss();
                                            }
                                        getSearchWork();
                                    }else if (i == 2){
                                        //审批
                                        replyIndex = p;
                                        // Approval statuses map the same way onto reply_status (0
                                        // to 1, 1 to 3, 2 to 2), clear comment_status and pin
                                        // work_type to 3.
                                        work_type = "3";
                                        comment = "";
                                        if (p == 0){
                                            reply = "1";
                                        }else if (p == 1){
                                            reply = "3";
                                        }else if (p == 2){
                                            reply = "2";
                                        }
                                        if (popupWindowText != null){
                                            popupWindowText.dismiss();
                                        }
                                        textName.setText(simpleApproverListsAdapter.getItem(p).toString());
                                        textName.setTextColor(getResources().getColor(R.color.text333));
                                    getSearchWork();
                                    }
                            }
                        });

                    }
                });

                // The width set here overrides the FILL_PARENT given to the constructor.
                popupWindowText.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                popupWindowText.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
                popupWindowText.setTouchable(true);
                popupWindowText.setFocusable(false);
                // A background drawable with outside touch enabled lets a tap outside the menu
                // dismiss it, which runs the listener below.
                popupWindowText.setBackgroundDrawable(new BitmapDrawable());
                popupWindowText.setOutsideTouchable(true);
                // Drops below the category header, shifted 3 px right and 1 px down.
                popupWindowText.showAsDropDown(fanwei, 3, 1, 0);
                popupWindowText.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        dropDown.setImageResource(R.drawable.close_drop);
                        textName.setTextColor(getResources().getColor(R.color.text333));
                        zheZhao.setVisibility(View.GONE);
                    }
                });
                break;
            // Time menu. A tap while it is already open closes it and stops, so the header toggles
            // it; the colors and icons set just before are reset by the dismiss listener.
            case R.id.fanwei2:
                dropDown.setImageResource(R.drawable.close_drop);
                dropDownTime.setImageResource(R.drawable.drop_down);
                timeName.setTextColor(getResources().getColor(R.color.baseColor));
                zheZhao.setVisibility(View.VISIBLE);
                View popupView2 = LayoutInflater.from(mContext).inflate(R.layout.list_layout, null);

                if (popupWindowTiem != null) {
                    popupWindowTiem.setFocusable(true);
                    if (popupWindowTiem.isShowing()) {
                        popupWindowTiem.dismiss();
                        break;
                    }
                }
                popupWindowTiem = new PopupWindow(popupView2, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
                ListView listView2 = (ListView) popupView2.findViewById(R.id.list_drop);
                // The chosen index itself becomes the time filter: 0 sends an empty string, today
                // sends 1, and so on up to 5 for the last half year; comment and reply are cleared
                // on every pick.
                List<String> timeItems = new ArrayList<>();
                timeItems.add("所有时间");
                timeItems.add("今天");
                timeItems.add("最近三天");
                timeItems.add("最近一周");
                timeItems.add("最近一个月");
                timeItems.add("最近半年");
                final NiceListAdapter adapter2 = new NiceListAdapter(mContext,timeItems, false,this);
                listView2.setAdapter(adapter2);
                // timeIndex re-marks the last pick when the menu is rebuilt.
                adapter2.setCurrentPosition(timeIndex);
                adapter2.notifyDataSetChanged();

                listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        adapter2.setCurrentPosition(i);
                        adapter2.notifyDataSetChanged();
                        timeIndex = i;
                        keyWord = etSearch.getText().toString();
                        if (i == 0) {
                            time = "";
                            reply = "";
                            comment = "";
                        } else {
                            time = i + "";
                            reply = "";
                            comment = "";
                        }
                        if (popupWindowTiem != null) {
                            popupWindowTiem.dismiss();
                        }
                        timeName.setText(adapter2.getItem(i).toString());
                        getSearchWork();
                    }
                });

                // Unlike the category menu this one is full width and focusable, and outside
                // touches do not dismiss it.
                popupWindowTiem.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                popupWindowTiem.setWidth(ActionBar.LayoutParams.FILL_PARENT);
                popupWindowTiem.setTouchable(true);
                popupWindowTiem.setFocusable(true);
                popupWindowTiem.setBackgroundDrawable(new BitmapDrawable());
                popupWindowTiem.setOutsideTouchable(false);
                // Anchored under parentView with start gravity and no offset.
                popupWindowTiem.showAsDropDown(parentView, 0, 0, Gravity.START);
                popupWindowTiem.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        dropDownTime.setImageResource(R.drawable.close_drop);
                        timeName.setTextColor(getResources().getColor(R.color.text333));
                        zheZhao.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }
    }
    // 时间筛选选中的下标
    private int timeIndex = 0;

    /**
     * typeIndex and timeIndex start at 0, the all entries; commentIndex and replyIndex start at
     * -1, meaning no status marked, and all four keep their picks across menu rebuilds.
     */
    private int typeIndex = 0;

    // 分类更多点击的小标，默认为-1，没有选中
    private int commentIndex = -1;

    private int replyIndex = -1;
    /**
     * WorkModuleAdapter callback: remembers the row's office id in log_id for the result handler,
     * then opens the action popup for that row.
     */
    @Override
    public void showDialog(int type, int position, int is_follow, String is_copy, int subType,int is_log_open) {
        log_id = "" + mData.getData().getItems().get(position).getOffice_id();
        showPopupWindow(type, position, is_follow, is_copy);
    }
    /**
     * pIndex and appType carry the row index and approver action type from showPopupWindow to
     * onActivityResult, which hands them to changeApprove after the picker returns.
     */
    int pIndex;
    String appType;
    /**
     * log_id and type name the entry onActivityResult reloads; the initial type 1000 makes it skip
     * the reload until a row handler assigns a real type.
     */
    String log_id = "-1";
    int type = 1000;

    /**
     * Action sheet for a ListView row: the follow state picks icon and label, type decides whether
     * not-see shows, and is_copy picks the approver and cc actions.
     */
    private void showPopupWindow(final int type, int pos, int follow, String is_copy) {
        pIndex = pos;
        appType = is_copy;
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        imageView = (ImageView) popupView.findViewById(R.id.guanzhu);
        TextView textView = (TextView) popupView.findViewById(R.id.follow_closely);
        // follow 1 shows the unfollow icon and label; any other value offers follow.
        if (1 == follow) {


            imageView.setBackgroundResource(R.drawable.more_unfoucs);
            textView.setText("取消关注");
        } else {
            imageView.setBackgroundResource(R.drawable.more_focus);
            textView.setText("关注");
        }
        //创建PopupWindow对象，其中：
        //第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        //第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        mPopupWindow = new PopupWindow(popupView,
                ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, false);
        LinearLayout remind_layout = (LinearLayout) popupView.findViewById(R.id.layout_remind);// 关注
        LinearLayout delete_layout = (LinearLayout) popupView.findViewById(R.id.layout_delete);//  不再看
        LinearLayout cc_layout = (LinearLayout) popupView.findViewById(R.id.layout_add_cc_men);// 添加抄送人
        LinearLayout adp_layout = (LinearLayout) popupView.findViewById(R.id.layout_approval_again);//移除
        LinearLayout adp2_layout = (LinearLayout) popupView.findViewById(R.id.layout_replace_approver); //更换
        TextView cancel = (TextView) popupView.findViewById(R.id.tv_cancel); // 取消
        // Types 1, 3 and 5 show only follow; 2, 4 and 6 add not-see; any other type keeps the
        // layout's own visibility.
        switch (type) {
            case 1:
                remind_layout.setVisibility(View.VISIBLE);
                delete_layout.setVisibility(View.GONE);
                break;
            case 2:
                remind_layout.setVisibility(View.VISIBLE);
                delete_layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                remind_layout.setVisibility(View.VISIBLE);
                delete_layout.setVisibility(View.GONE);
                break;
            case 4:
                remind_layout.setVisibility(View.VISIBLE);
                delete_layout.setVisibility(View.VISIBLE);
                break;
            case 5:
                remind_layout.setVisibility(View.VISIBLE);
                delete_layout.setVisibility(View.GONE);
                break;
            case 6:
                remind_layout.setVisibility(View.VISIBLE);
                delete_layout.setVisibility(View.VISIBLE);
                break;
        }

        // is_copy 1 or an unknown value changes nothing here. 0 shows replace approver and
        // not-see, 2 shows add cc only, and 3 shows remove and replace approver.
        if (!"1".equals(is_copy)) {
            if ("0".equals(is_copy)) {
                adp_layout.setVisibility(View.GONE); // 移除
                adp2_layout.setVisibility(View.VISIBLE); // 更换

                // For is_copy 0 not-see is shown regardless of what the type switch chose.
                delete_layout.setVisibility(View.VISIBLE);
                cc_layout.setVisibility(View.GONE);
            } else if ("2".equals(is_copy)) {
                adp_layout.setVisibility(View.GONE);
                adp2_layout.setVisibility(View.GONE);
                cc_layout.setVisibility(View.VISIBLE);
            } else if ("3".equals(is_copy)) {
                adp_layout.setVisibility(View.VISIBLE);
                adp2_layout.setVisibility(View.VISIBLE);
                cc_layout.setVisibility(View.GONE);
            }

        }
        remind_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                attention(pos); //关注或者取消关注
            }
        });
        // Not-see only closes the sheet.
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }
        });
        adp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder dialog;
                dialog = new android.support.v7.app.AlertDialog.Builder(mContext)
                        .setTitle("提示：")
                        .setMessage("是否要删除审批人")
                        .setNegativeButton("取消", null)
                        .setNeutralButton("确定", new DialogInterface.OnClickListener() { // 删除审批人
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                // Removal goes straight to changeApprove with is_copy as the type
                                // once the dialog is confirmed, without opening a picker.
                                changeApprove(pos, is_copy);

                                if (mPopupWindow != null) {
                                    mPopupWindow.dismiss();
                                }

                            }
                        });
                dialog.create().show();
            }
        });

        adp2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replace approver passes the current approver's name to the picker and sets
                // appType 2; a 1004 result under 1002 reaches changeApprove(pIndex, appType).
                String users_id = mData.getData().getItems().get(pos).getWork_application_reply_name();
                appType = "2";
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
                intent.putExtra("choose_submit_bean", 1002);
                intent.putExtra("title", getString(R.string.choose_reviewer));
                intent.putExtra("choose_count", 10001);
                intent.putExtra("change_approve", "change");
                intent.putExtra("appMan", users_id); //审批人的名字
                startActivityForResult(intent, 1002);

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        cc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appType = "1"; //抄送人
                // Same picker with change_approve set to add; appType 1 is what changeApprove
                // later sends as the type.
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
                intent.putExtra("choose_submit_bean", 1002);
                intent.putExtra("title", getString(R.string.choose_reviewer));
                intent.putExtra("choose_count", 10001);
                intent.putExtra("change_approve", "add");
                startActivityForResult(intent, 1002);

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Same 0.4 dimming as the more menu, restored to 1 on dismiss.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(searchWorkList, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Follow toggle for a ListView row: type and office_id come from workModuleAdapter, and on 200
     * the row's is_follow is replaced by the server value and the list redrawn. Without an adapter
     * the call throws into the outer catch and nothing is sent.
     */
    public void attention(final int position) {
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/work/seller/follow", RequestMethod.POST);
            mRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", workModuleAdapter.getList().get(position).getType())
                    .add("office_id", workModuleAdapter.getList().get(position).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("关注", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);

                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                        FollowBean attention = JSON.parseObject(response.get().toString(), FollowBean.class);

                        if (attention.getData() != null) {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();

                            workModuleAdapter.getList().get(position).setIs_follow(attention.getData().getIs_follow());
                            workModuleAdapter.notifyDataSetChanged();
                        }
                        workModuleAdapter.notifyDataSetChanged();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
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
     * Cancelable confirm dialog; only the positive button calls deleteData, the negative one just
     * closes it.
     */
    public void showDeleteDialog(final int position) {
        new AlertDialog.Builder(mContext)
                .setTitle("删除")
                .setMessage("你确定删除此项记录吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        deleteData(position);
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }

                })
                .setCancelable(true).create().show();
    }

    /**
     * Deletes the RecyclerView row's entry by work_type and office_id; the index is the one
     * captured when the menu opened.
     */
    public void deleteData(final int position) {
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/work/seller/deleted", RequestMethod.POST);
            mRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", workingAllAdapter.getList().get(position).getWork_type())
                    .add("office_id", workingAllAdapter.getList().get(position).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());

                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // On 200 the row at position is removed and the whole list redrawn,
                        // shifting later rows up by one.
                        workingAllAdapter.getList().remove(position);
                        workingAllAdapter.notifyDataSetChanged();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // Other codes toast BaseJsonUtil's message, prefixed with an empty string
                        // so a null message prints as the text null.
                        Toast.makeText(mContext, "" + BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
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
     * 工作日志评论
     */
    public void reply(int position) {
        // Opens the comment page for a RecyclerView row, or the detail page for approvals; every
        // non-approval type gets the comment page with page_type 2.
        Intent mIntent = new Intent(mContext, TestWebActivity.class);
        mIntent.putExtra("HIDE", "hide");

        int work_type = Integer.parseInt(workingAllAdapter.getDatas(position).getWork_type());
        String work_application_type_id = workingAllAdapter.getDatas(position).getWork_application_type_id();
        String work_id = workingAllAdapter.getDatas(position).getWork_id();
        // A missing reply value counts as 0; a present one must parse as an int.
        int reply = workingAllAdapter.getDatas(position).getReply() != null ?  Integer.parseInt(workingAllAdapter.getDatas(position).getReply()) : 0 ;
        // log_id is updated from mData's row at the same index only when mData exists.
        if (mData != null) {
            log_id = "" + mData.getData().getItems().get(position).getOffice_id();
        }
        JSONObject object1 = new JSONObject();

        try {
            object1.put("user_id", SPUtil.getUserId(mContext));
            object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object1.put("work_id", work_id);
            object1.put("work_type", work_type);
            object1.put("page_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url1;
        if (work_type != 3) {
            url1 = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data="
                    + object1.toString();
            mIntent.putExtra("url", url1);
            mIntent.putExtra("title", "评论");
            startActivityForResult(mIntent, REQUEST_CODE);

        } else {
            /**
             * 如果是审批
             */
            if (1 == reply) {
                // An approval with reply 1 gets the comment page; any other reply value opens the
                // detail page through toDetail. Example: work_type 3 with reply 0 goes to
                // toDetail.
                url1 = "https://www.worktable.example/secapp/dist/v2.3-new-page.html?data="
                        + object1.toString();
                mIntent.putExtra("url", url1);
                mIntent.putExtra("title", "评论");
                startActivityForResult(mIntent, REQUEST_CODE);
                Log.d("devtrace", "url2:" + "https://www.worktable.example/app/dist/publishComment.html?data="
                        + object1.toString());
            } else {

                toDetail(work_id, work_type, workingAllAdapter.getDatas(position).getWork_type_title(), work_application_type_id, position);
            }

        }


    }

    /**
     * @param logType  1:日志
     *                 2:签到
     *                 3:审批
     *                 5:分享
     */
    @Override
    public void reply(int position, int logType, String s, String work_id, int reply) {
        // WorkModuleAdapter routing: sets type and log_id from mData so the result can reload the
        // entry, then picks a page by logType and reply. Type 1 opens the comment page for reply 1
        // and the log comment view otherwise; type 3 the approval comment page or approval detail;
        // type 2 the sign-in comment page; type 5 the share comment page; other types go to
        // informationData. A null work_id opens nothing.
        Intent mIntent = new Intent(mContext, MoreWebViewActivity.class);
        mIntent.putExtra("HIDE", "hide");
        type = mData.getData().getItems().get(position).getType();
        log_id = "" + mData.getData().getItems().get(position).getOffice_id();
        JSONObject object1 = new JSONObject();
        try {
            object1.put("user_id", SPUtil.getUserId(mContext));
            object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object1.put("work_id", work_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url1;
        if (work_id != null) {
            if (logType == 1) {
                if (1 == reply) {
                    url1 = "https://www.worktable.example/app/dist/publishComment.html?data="
                            + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, REQUEST_CODE);
                } else {
                    url1 = "https://www.worktable.example/app/dist/commetLog.html?data="
                            + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, REQUEST_CODE);
                }
            } else if (logType == 3) {
                if (1 == reply) {
                    url1 = "https://www.worktable.example/app/dist/publishCommentCheck.html?data="
                            + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, REQUEST_CODE);
                    Log.d("devtrace", "url2:" + "https://www.worktable.example/app/dist/publishComment.html?data="
                            + object1.toString());
                } else {
                    url1 = "https://www.worktable.example/app/dist/checkDetail.html?data="
                            + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, REQUEST_CODE);
                    Log.d("devtrace", "url2:" + "https://www.worktable.example/app/dist/checkDetail.html?data="
                            + object1.toString());
                }
                //签到
            } else if (logType == 2) {
                if (2 == logType) {
                    url1 = "https://www.worktable.example/app/dist/publishCommentCheckIn.html?data=" + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, REQUEST_CODE);
                    Log.e("devtrace", url1);
                } else {
                    url1 = "https://www.worktable.example/app/dist/checkIn.html?data="
                            + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, 13140);
                }
            } else if (logType == 5) {
                if (5 == logType) {
                    url1 = "https://www.worktable.example/app/dist/publishCommentShare.html?data=" + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, REQUEST_CODE);
                    Log.e("devtrace", url1);
                } else {
                    url1 = "https://www.worktable.example/app/dist/shareDetail.html?data="
                            + object1.toString();
                    mIntent.putExtra("url", url1);
                    startActivityForResult(mIntent, 13140);
                }
            } else {
                informationData(position, logType);
            }
        }
    }

    /**
     * 更新点赞状态
     *
     * @param work_id
     * @param s
     * @param position
     */
    @Override
    public void updateLaud(String work_id, String s, final int position) {
        // Like toggle for the ListView path: the result is written into mData's row and
        // workModuleAdapter is redrawn, while addPraise does the same for RecyclerView rows.
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/workLike/seller/clickLike", RequestMethod.POST);
            mRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("work_id", work_id)
                    .add("type", s);

            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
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
                        // 1099 gets the same fixed toast as in addPraise.
                        Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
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
     * 跳转到日志详情(所有) （无网络请求）
     */
    private void toDetail(String work_id, int type, String type_name, String work_application_type_id, int position) {
        // Builds the detail page payload from user, token, type and work id, and also passes those
        // values, the title and the row object as extras. The page reports back under 13140, which
        // onActivityResult answers with a reload for RESULT_OK or 1009.
        Intent mIntent = new Intent(mContext, TestWebActivity.class);
        JSONObject object1 = new JSONObject();
        try {
            object1.put("user_id", SPUtil.getUserId(mContext));
            object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object1.put("work_type", type + "");
            object1.put("work_id", work_id);

            String url1;
            url1 = "https://www.worktable.example/secapp/dist/v2.3-check-detail.html?data="
                    + object1.toString();

            mIntent.putExtra("url", url1);
            LogUtils.e(url1);

            mIntent.putExtra("lastData", "lastData");
            mIntent.putExtra("chooseCount", "1");
            mIntent.putExtra("logType", "1");
            mIntent.putExtra("title", type_name);
            mIntent.putExtra("work_id", work_id);
            mIntent.putExtra("work_type", type + "");
            mIntent.putExtra("typeId", work_application_type_id); //这个是审批的------>采购、请假都需要
            mIntent.putExtra("item", workingAllAdapter.getDatas(position));
            startActivityForResult(mIntent, 13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void mainClick(int position, int logType) {
        // Row body tap from the ListView adapter; opens the same detail page informationData picks
        // for that log type.
        informationData(position, logType);
    }

    public void informationData(int position, int logType) {
        // Opens the page chosen by getURL for a RecyclerView row, sending the row's office id as
        // work_id. type and log_id are set from the same row so the 13140 result can reload it.
        // Example: logType 5 opens the share page for that office id.
        Intent mIntent = new Intent(mContext, MoreWebViewActivity.class);
        type = Integer.parseInt(workingAllAdapter.getDatas(position).getWork_type());
        log_id = "" + workingAllAdapter.getDatas(position).getOffice_id();
        JSONObject object1 = new JSONObject();
        try {
            object1.put("user_id", SPUtil.getUserId(mContext));
            object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object1.put("work_id", log_id );
            String url1 = getURL(logType) + "?data="
                    + object1.toString();

            Log.d("devtrace", logType + "type::" + type + url1 + "object1.toString()" + object1.toString());
            mIntent.putExtra("url", url1);
            startActivityForResult(mIntent, 13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查看原图点击事件
     * 里面是一个数组 只不过只有一个图片
     *
     * @param position
     */
    private void showOriginalPictures(int position) {
        // The row carries one image value, so the viewer gets a one-element list and starts at
        // index 0, with a slide-in transition.
        Intent start = new Intent(mContext, ShowOriginPictureActivity.class);
        ArrayList<String> data = new ArrayList<>();
        data.add(workingAllAdapter.getDatas(position).getImages());
        start.putStringArrayListExtra("show_origin_picture_list", data);
        start.putExtra("choose_position", 0);
        startActivity(start);
        ((Activity)mContext).overridePendingTransition(R.anim.activity_in, 0);
    }


    /**
     * 查看原图点击事件
     * @param position
     */
    @Override
    public void showOriginalPicture(ArrayList<String> list, int position) {
        // Opens the viewer at the tapped index of the list the adapter supplies, with no custom
        // transition.
        Intent start = new Intent(mContext, ShowOriginPictureActivity.class);
        start.putStringArrayListExtra("show_origin_picture_list", list);
        start.putExtra("choose_position", position);
        startActivity(start);

    }
    /**
     * Reloads the given page with the current filters and replaces the list. The header is
     * closed after any reply, including error codes.
     */
    private void refreshData2(int page) {
        // page goes in as an int here, while getSearchWork sends the string 1.
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
            mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("user_id", SPUtil.getUserId(mContext))
                    .add("page", page)
                    .add("type",work_type)
                    .add("keyword", keyWord)
                    .add("time", time)
                    .add("comment_status", comment)
                    .add("reply_status", reply)
                    .add("check_personal_id", seeId);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    try {
                        LogUtils.loge("搜索", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            mDatas = new WorkBean();
                            mDatas = JSON.parseObject(response.get().toString(), WorkBean.class);
                            if (mDatas != null) {
                                // Replaces rather than appends, so refreshing page 3 from onResume
                                // leaves only page 3's rows in the list.
                                workingAllAdapter.setDatas(mDatas.getData().getItems());
                                pageCount = Integer.parseInt(mDatas.getData().getTotal());
                                currentPage = Integer.parseInt(mDatas.getData().getCurrent());
                            }
                        } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                            clearAdapter();
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Intent mIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(mIntent);
                            BaseUtil.LogOut(mContext);
                            App.exitApp();
                            finish();
                            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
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
     * 刷新加载更多
     */
    private void loadMore() {
        // Requests the page after currentPage with the same filters and appends the reply's items.
        // Example: currentPage 2 asks for page 3, and the reply's current 3 becomes the new
        // currentPage.
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
            mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("user_id", SPUtil.getUserId(mContext))
                    .add("page", currentPage + 1)
                    .add("type",work_type)
                    .add("keyword", keyWord)
                    .add("time", time)
                    .add("comment_status", comment)
                    .add("reply_status", reply)
                    .add("check_personal_id", seeId);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    LogUtils.loge("编辑日志", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);

                    try {
                        LogUtils.loge("搜索", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            mDatas = new WorkBean();
                            mDatas = JSON.parseObject(response.get().toString(), WorkBean.class);
                            if (mDatas != null) {
                                workingAllAdapter.addDatas(mDatas.getData().getItems());
                                pageCount = Integer.parseInt(mDatas.getData().getTotal());
                                currentPage = Integer.parseInt(mDatas.getData().getCurrent());
                            }
                        } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                            // 1099 on a later page empties the whole list, not just the missing
                            // page.
                            clearAdapter();
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Intent mIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(mIntent);
                            BaseUtil.LogOut(mContext);
                            App.exitApp();
                            finish();
                            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failure closes the footer after the same 1000 ms delay the no-more-data
                    // path uses.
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
     * Both branches rebuild the ListView adapter from mData; only the second catches a failure
     * such as a null mData.
     */
    public void refreshLv() {
        if (workModuleAdapter != null) {
            workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this, true);
            searchWorkList.setAdapter(workModuleAdapter);
        } else {
            try {
                workModuleAdapter = new WorkModuleAdapter(mData.getData().getItems(), mContext, this, true);
                searchWorkList.setAdapter(workModuleAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == 13140) {
            if (type != 1000) {
                // type 1000 means no row handler has run yet, and log_id must be non-empty before
                // refreshOnlyOne is called.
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
        } else if (requestCode == 13140 && resultCode == RESULT_OK) {
            if (type != 1000) {
                if (log_id != null & !log_id.isEmpty()) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == 1002 && resultCode == 1004) {

            if (data != null) {
                // The picker returns the chosen approver as woziji; its user id becomes repliesId
                // before changeApprove runs for pIndex and appType.
                shenpi = (ChooseSubmitSheBean) data.getSerializableExtra("woziji");
                Log.e("devtrace", "审批：" + shenpi.toString());

                if (shenpi != null) {
                    repliesId = shenpi.getUsr_id();
                    changeApprove(pIndex, appType);
                }
            }

        } else if (requestCode == 13140 && resultCode == 1009) {
            if (type != 1000) {
                if (log_id != null & !log_id.isEmpty()) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == 1007 && resultCode == 1000) {
            if (data != null) {
                // The @ picker returns its selection as choose_submit_bean; atPerson reads it from
                // the field.
                choose_deapartment_bean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");

                if (choose_deapartment_bean != null) {
                    atPerson();
                }
            }
        }

    }
    /**
     * Sends an @ for the entry in work_id and subType. Colleague ids, then department ids from the
     * listed departments, the company and the user's own department, become indexed form fields.
     */
    public void atPerson(){
        String[] cc_reivicer = {};

        String[] cc_framework_id = {};

        if (choose_deapartment_bean != null) {
            List<String> colleagueIds = new ArrayList<>();
            // A null colleague list leaves cc_reivicer empty, so no colleague fields are sent.
            if (choose_deapartment_bean.getCopy().getColleage() != null) {
                List<ChooseSubmitBean.CopyBean.ColleageBean> colleagueList = choose_deapartment_bean.getCopy().getColleage();
                for (int z = 0; z < colleagueList.size(); z++) {
                    colleagueIds.add(colleagueList.get(z).getUser_id());
                    Log.e("devtrace", "同事：" + colleagueList.get(z).getUser_id());
                }
            }

            cc_reivicer = colleagueIds.toArray(new String[colleagueIds.size()]);

            String colleague = Arrays.toString(cc_reivicer);
            Log.e("devtrace", "colleague:"+colleague);

            List<String> frameworkIds = new ArrayList<>();
            List<ChooseSubmitBean.CopyBean.DepartmentBean> departmentList = choose_deapartment_bean.getCopy().getDepartment();
            if (departmentList != null) {
                departmentList = choose_deapartment_bean.getCopy().getDepartment();
                Log.d("devtrace","部门ID："+departmentList.size());
                for (int z = 0; z < departmentList.size(); z++) {
                    frameworkIds.add(departmentList.get(z).getDepartment_id() + "");
                    Log.e("devtrace", "部门：" + departmentList.get(z).getDepartment_id() + "");
                }
            }
            // Company other_id and my_department id are appended after the listed departments, so
            // they take the last indexes.
            if (choose_deapartment_bean.getCopy().getCompany() != null){
                frameworkIds.add(choose_deapartment_bean.getCopy().getCompany().getOther_id());
            }
            if (choose_deapartment_bean.getCopy().getMy_department() != null){
                frameworkIds.add(choose_deapartment_bean.getCopy().getMy_department().getDepartment_id());
            }

            cc_framework_id = frameworkIds.toArray(new String[frameworkIds.size()]);

            String framework_id = Arrays.toString(cc_framework_id);
            String framework_id_Num = "";
            // Joins the ids as quoted, comma-separated text and then drops the trailing comma: ids
            // 7 and 9 give "7","9". Nothing is trimmed when the list is empty.
            for (int a = 0; a < cc_framework_id.length; a++) {
                framework_id_Num += "\"" + cc_framework_id[a] + "\",";
                Log.d("devtrace","framework:"+cc_framework_id[a]);
            }

            if (framework_id_Num == null || "".equals(framework_id_Num)) {

            } else {
                framework_id_Num = framework_id_Num.substring(0, framework_id_Num.length() - 1);
            }

            Log.d("devtrace", colleague + "终于"+framework_id_Num);

            String full_reid2 = "{colleague:" + colleague.toString() + ",framework_id: [" + framework_id_Num + "]}";

            JSONObject object1 = new JSONObject();
            JSONArray colleague1 = new JSONArray();
            JSONArray framework_id_Num1 = new JSONArray();
            colleague1.put(colleague.toString());
            framework_id_Num1.put(framework_id_Num);
            try {
                object1.put("colleague", colleague1);
                object1.put("framework_id", framework_id_Num1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String message = choose_deapartment_bean.getMessage();

        } else {
            // Without a selection the arrays come from lastBean's cope ids where those lists
            // exist.
            if (lastBean != null) {
                if (lastBean.getData().getCope() != null) {
                    if (lastBean.getData().getCope().getColleague_id() == null) {

                    } else {
                        cc_reivicer =
                                lastBean.getData().getCope().getColleague_id().toArray(new String[lastBean.getData().getCope().getColleague_id().size()]);
                    }
                    if (lastBean.getData().getCope().getDepartment_id() == null) {
                    } else {
                        cc_framework_id =
                                lastBean.getData().getCope().getDepartment_id().toArray(new String[lastBean.getData().getCope().getDepartment_id().size()]);
                    }
                    String full_reid3 = lastBean.getData().getCope().getTitle();
                    Log.e("devtrace结果", cc_reivicer + " 结果 " + cc_framework_id);
                }
            }
        }
        // office_id carries the work_id field and type the subType field, both set when the more
        // menu opened.
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/work/seller/at", RequestMethod.POST);
        mRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("office_id", work_id)
                .add("type", subType);
        // Example: colleagues u1 and u2 with department 7 produce at[colleague][0]=u1,
        // at[colleague][1]=u2 and at[framework_id][0]=7.
        for (int m = 0; m < cc_reivicer.length; m++) {
            mRequest.add("at[colleague][" + m + "]", cc_reivicer[m]);
        }
        for (int n = 0; n < cc_framework_id.length; n++) {
            mRequest.add("at[framework_id][" + n + "]" , cc_framework_id[n]);
        }

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // 200 and unknown codes both toast the server message; only 1013 logs out.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Log.d("devtrace", "@ren：" + response.get().toString());
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);

    }

    /**
     * Reloads currentPage with the current filters and passes its items to replaceOnlyOneData,
     * which swaps in the entry matching log_id; an entry not on that page is not updated.
     */
    public void refreshOnlyOne(final int position, final String log_id) {
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v2/workAll/seller/workAllList", RequestMethod.POST);
            mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("user_id", SPUtil.getUserId(mContext))
                    .add("page", currentPage)
                    .add("type",work_type)
                    .add("keyword", keyWord)
                    .add("time", time)
                    .add("comment_status", comment)
                    .add("reply_status", reply)
                    .add("check_personal_id", seeId);


            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("单条数据", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);

                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                        try {
                            WorkAllLists dataBean = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                            refreshDataItem = dataBean.getData().getItems();
                            Log.d("devtrace","编辑日志参数work_type:"+work_type+"keyWord:"+keyWord+"time："+time+"comment："+comment+"reply:"+reply+"seeId:"+seeId);
                            Log.d("devtrace",currentPage+"编辑日志2"+refreshDataItem.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (refreshDataItem != null) {
                            replaceOnlyOneData();
                        }

                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                    // The refresh header is closed after every reply and every failure.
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

    @Override
    public void showMor(int pos){
        showPopwindowMore(fanwei2,pos);
    }
    /**
     * Status list popup half as wide as duWidth's measured width, shifted 5 px right of the
     * anchor; the width is 0 if duWidth has not been measured yet. Dismissal resets the time icon
     * and window alpha.
     */
    public void showPopwindowMore(View parent,final int pos) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.list_layout, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
        ListView listView = (ListView) popupView.findViewById(R.id.list_drop);
        List<String> items = new ArrayList<>();
        items.add("全部日志");
        items.add("已点评");
        items.add("待点评");
        SimpleListsAdapter adapter = new SimpleListsAdapter(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(duWidth.getMeasuredWidth() / 2);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(parent, 5, 0, Gravity.START);//有偏移
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dropDownTime.setImageResource(R.drawable.close_drop);
                backgroundAlpha(1);
            }
        });
    }

    /**
     * Sends the approver change for a ListView row: type is the action (1 from add cc, 2 from
     * replace, or is_copy for removal), replies_id the picked user, work_id the row's office id
     * and cope empty. On 200 it reloads the entry in log_id and toasts the message.
     */
    public void changeApprove(final int pos, String is_append) {
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.worktable.example/v1/workApplication/seller/amendmentApprover", RequestMethod.POST);
            mRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", is_append)
                    .add("replies_id", repliesId)
                    .add("work_id", workModuleAdapter.getList().get(pos).getOffice_id() + "")
                    .add("cope", "");
            String office_id = workModuleAdapter.getList().get(pos).getOffice_id() + "";
            Log.d("devtrace", "devtraceh" + office_id);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("更换", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);

                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        refreshOnlyOne(-1, log_id);
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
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



    //软键盘隐藏和弹起
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the keyboard if the focused view is an EditText and the touch
        // lands outside it; the event is dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = SPUtil.getString(mContext,"refreshType");

        switch (code) {
            case "1":
                refreshData2(currentPage);
                break;

            case "2":
                refreshData2(currentPage);
                break;

            case "3":
                removePosition();
                break;
            default:
                break;
        }
    }
    /**
     * Removes the row recorded by the last row action and redraws the whole list.
     */
    public void removePosition() {
        workingAllAdapter.getList().remove(position);
        workingAllAdapter.notifyDataSetChanged();
    }

    // 判断是否弹起和隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Inside means strictly between the view's window edges. Example: a box at left 0, top
        // 100, 300 wide and 50 high keeps the keyboard for x 150, y 120 but hides it for y 100,
        // exactly on the top edge.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // No focus, or focus on anything but an EditText, never hides the keyboard.
        return false;
    }


    /**
     * A null token skips the call; HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Maps logType to a page: 3 approval detail, 1 log detail, 5 share detail, 2 sign-in page; any
     * other value falls back to the approval detail page.
     */
    public String getURL(int log_type) {
        String url = null;
        if (3 == log_type) {
            url = "https://www.worktable.example/app/dist/checkDetail.html";
        } else if (1 == log_type) {
            url = "https://www.worktable.example/app/dist/logDetail.html";
        } else if (5 == log_type) {
            url = "https://www.worktable.example/app/dist/shareDetail.html";
        } else if (2 == log_type) {
            url = "https://www.worktable.example/app/dist/checkIn.html";
        } else {
            url = "https://www.worktable.example/app/dist/checkDetail.html";
        }
        return url;

    }

    /**
     * For each row of mData, scans the refreshed items for the one whose office id equals log_id
     * and, if the row has that same id, replaces it and redraws. log_id is parsed on every
     * comparison, so a non-numeric value throws.
     */
    public void replaceOnlyOneData(){
        // 遍历日志的全部数据
        for (int a = 0; a < mData.getData().getItems().size(); a++) {
            //遍历刷新的全部数据
            for (int m = 0; m < refreshDataItem.size(); m++) {
                /**
                 * 如果ID相同，说找到了数据,这时候要更新日志列表中这个ID的数据
                 */
                if (refreshDataItem.get(m).getOffice_id() == Integer.parseInt(log_id)){
                    /**
                     * 按office的Id找到日志列表中对应的那条数据并替换
                     */
                    if (mData.getData().getItems().get(a).getOffice_id() == refreshDataItem.get(m).getOffice_id()){
                        // Example: with log_id 42 and row 3 holding office id 42, row 3 becomes
                        // the refreshed item 42; the break leaves only the inner loop, so the
                        // remaining rows are still scanned.
                        mData.getData().getItems().set( a,refreshDataItem.get(m));
                        workModuleAdapter.notifyDataSetChanged();
                        break;
                    }

                }

            }

        }
    }

}
