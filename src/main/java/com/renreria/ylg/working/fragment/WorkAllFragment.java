/*
 * Shows a paged list of work items for one type string, fetched from a list endpoint and cached in
 * SharedPreferences under "workAll" + type, so a saved list appears before the network answers.
 * Pull-to-refresh reloads page 1 into mData; load-more asks for the next page and appends it to
 * the adapter only. Row callbacks either post to an endpoint and patch the adapter in place, or
 * open a web page or person chooser for a result. Before doing so they record the touched row in
 * position and the target ids in log_id and subType, so onActivityResult, atPerson, refreshOne and
 * removePosition can act on the same item later. Every server handler here answers code 1013 the
 * same way: it logs out, exits the app, opens the login screen and finishes the activity.
 */
package com.renreria.ylg.working.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.ShowOriginPictureActivity;
import com.renreria.ylg.activity.UserCenterActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.ClickBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.LastBean;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.choose_person.bean.ChooseDataBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.working.OnItemMoreClickListener;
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

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkAllFragment extends Fragment {

    @InjectView(R.id.rv_work_all)
    RecyclerView rvWorkAll;

    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;

    /**
     * Set from the "type" argument. It is sent as the list request's type field and is part of the
     * cache key. onCreateView calls equals on it, so it must not be null by then.
     */
    private String type;

    @InjectView(R.id.ll_work_all)
    LinearLayout llWorkAll;

    /**
     * Page to request. Refresh asks for page 1 and load-more increments it first. After every
     * successful load it is overwritten with the server's "current" value.
     */
    private int currentPage = 1;
    /**
     * Copied from the server's "total" field after each load. initData compares currentPage
     * against it, so it acts as the last page number. It is 0 until the first successful load, so
     * load-more before that shows the no-more toast and sends nothing.
     */
    private int pageCount;//总页数
    private WorkingAllAdapter workingAllAdapter;
    /**
     * The list last loaded by refreshData or read from the cache. Row callbacks index into its
     * items by adapter position. Pages added by load-more go to the adapter, not into this object.
     */
    WorkBean mData;
    /**
     * Work type of the row whose more menu was opened last, parsed to an int. The edit action
     * picks its page by it, and atPerson sends it as the type field.
     */
    private int subType;
    /**
     * Sent as office_id by atPerson. showMorePopupWindow sets it to the item's work id; reply and
     * the @ action set it to the item's office id.
     */
    String log_id = "";
    private LastBean lastBean;
    /**
     * Index of the row an action last started on, or -1 for none. refreshOne reloads that row and
     * sets this back to -1 on success; removePosition deletes it.
     */
    public int position = -1;
    /**
     * Chooser result JSON saved by onActivityResult for request 1007, then read by atPerson.
     */
    String jsjsonString;

    /**
     * Passes the type through the argument bundle, which Android keeps when it recreates the
     * fragment, instead of through a constructor.
     */
    public static WorkAllFragment newInstance(String type) {
        WorkAllFragment fragment = new WorkAllFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private ChooseSubmitBean choose_deapartment_bean;

    /**
     * Used in two ways: as the request code for every web page opened for result, and as the
     * result code onActivityResult expects from the person chooser on request 1007.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; type then stays
        // null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_all, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        // Saved list for this type, or null when nothing was cached or refreshData last cleared it
        // after code 1099.
        mData = (WorkBean) SPUtil.getBean(mContext, "workAll" + type);
        initView();
        // Sticky registration delivers the last posted item right away. It pairs with unregister
        // in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().registerSticky(this);
        // An empty type loads at once. Other types wait until the page is visible so hidden pages
        // make no request. type must not be null here.
        if (type.equals("") || first && getUserVisibleHint()) {
            refreshData();
            // Cleared here so setUserVisibleHint does not start a second first load.
            first = false;
        }

        return view;
    }

    /**
     * Runs on the main thread. The adapter swaps in the posted item; registration follows initView,
     * so the adapter exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WorkBean.DataBean.ItemsBean bean) {
        if (workingAllAdapter != null) {
            workingAllAdapter.setItem(bean);
        }
    }

    /**
     * Connects pull-to-refresh to refreshData and load-more to initData. It then builds the
     * adapter, fills it from the cached list when one exists, and routes every row callback to the
     * handlers below.
     */
    private void initView() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. initData steps it back on network
                // failure, and a successful reply overwrites it with the server's current page.
                currentPage++;
                initData();
            }
        });

        rvWorkAll.setLayoutManager(new LinearLayoutManager(mContext));
        workingAllAdapter = new WorkingAllAdapter(mContext);
        // Without a cached list the adapter starts empty and stays so until refreshData answers.
        if (mData != null) {
            workingAllAdapter.setDatas(mData.getData().getItems());
        }

        workingAllAdapter.setOnItemClickListener(new OnItemMoreClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                showOriginalPicture(position);
            }

            @Override
            public void onItemClick(View view, int position) {
                // A click can arrive for a row whose adapter position is not known; it is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Recording the row lets refreshOne reload this item once the detail page is
                // closed.
                setPosition(position);
                String typeId = mData.getData().getItems().get(position).getWork_application_type_id();
                String id = mData.getData().getItems().get(position).getWork_id();
                // work_type is text on the item; parseInt throws when it is not numeric.
                int itemtype = Integer.parseInt(mData.getData().getItems().get(position).getWork_type());
                String title = mData.getData().getItems().get(position).getWork_type_title();

                toDetail(id, itemtype, title, typeId, position);
            }


            @Override
            public void onMoreClick(View view, int position) {
                showMorePopupWindow(position);
            }

            @Override
            public void onCommentClick(View view, int position) {

                setPosition(position);
                // The review page opens only when all three hold: work_type is "1", reply_id
                // equals the signed-in user, and state is "0". Example: a type-1 row with reply_id
                // equal to the user and state "1" goes to reply instead.
                if (mData.getData().getItems().get(position).getWork_type().equals("1")) {
                    if (mData.getData().getItems().get(position).getReply_id().equals(SPUtil.getUserId(mContext))) {
                        if (mData.getData().getItems().get(position).getState().equals("0")) {
                            Intent intent = new Intent(mContext, TestWebActivity.class);
                            JSONObject body = new JSONObject();
                            try {
                                body.put("user_id", SPUtil.getUserId(mContext));
                                body.put("api_token", SPUtil.getBase(mContext).getApi_token());
                                body.put("work_type", mData.getData().getItems().get(position).getWork_type());
                                body.put("work_id", mData.getData().getItems().get(position).getWork_id());
                                // page_type selects the view of the shared web page: "1" here, "2"
                                // in reply, "9" for editing approvers.
                                body.put("page_type", "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("url", "https://www.service.example/secapp/dist/v2.3-new-page.html?data=" + body.toString());
                            intent.putExtra("title", "日志点评");
                            // onActivityResult acts only on requests 1007 and 13140, so closing
                            // this page changes no row by itself; position was set above for
                            // refreshOne.
                            startActivityForResult(intent, REQUEST_CODE);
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
            public void onHeadClick(View view, int position) {
                // Appending "" turns the user id into a string, whatever type the getter returns.
                String user_id = mData.getData().getItems().get(position).getUser_id() + "";
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("USER_ID", user_id);
                intent.putExtra("ziduan", "framework_id");
                intent.putExtra("title", "部门工作台");
                startActivity(intent);
            }
        });
        rvWorkAll.setAdapter(workingAllAdapter);

    }

    /**
     * Opens the comment page for the row, except for type-3 rows whose reply status is nonzero,
     * which go to the detail page. Example: work_type "3" with is_reply_status "1" calls toDetail;
     * work_type "1" always opens the comment page. It also points log_id at the row's office id.
     */
    public void reply(int position) {
        Intent intent = new Intent(mContext, TestWebActivity.class);
        intent.putExtra("HIDE", "hide");
        String typeId = mData.getData().getItems().get(position).getWork_application_type_id();
        int itemtype = Integer.parseInt(mData.getData().getItems().get(position).getWork_type());
        String id = mData.getData().getItems().get(position).getWork_id();
        int is_reply_status = 0;
        // A missing reply status counts as 0, so such type-3 rows get the comment page.
        if (mData.getData().getItems().get(position).getIs_reply_status() != null) {
            is_reply_status = Integer.parseInt(mData.getData().getItems().get(position).getIs_reply_status());
        }
        if (mData != null) {
            log_id = mData.getData().getItems().get(position).getOffice_id() + "";
        }
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", SPUtil.getUserId(mContext));
            body.put("api_token", SPUtil.getBase(mContext).getApi_token());
            body.put("work_id", id);
            body.put("work_type", itemtype + "");
            body.put("page_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only type 3 looks at the reply status; every other type goes straight to the comment
        // page in the else branch.
        if (itemtype == 3) {
            if (is_reply_status == 0) {
                intent.putExtra("url", "https://www.service.example/secapp/dist/v2.3-new-page.html?data=" + body.toString());
                intent.putExtra("title", "评论");
                startActivityForResult(intent, REQUEST_CODE);
                Log.d("devlog", "url2:" + "https://www.service.example/app/dist/publishComment.html");
            } else {
                toDetail(id, itemtype,
                        mData.getData().getItems().get(position).getWork_type_title(), typeId, position);
            }
        } else {
            intent.putExtra("url", "https://www.service.example/secapp/dist/v2.3-new-page.html?data=" + body.toString());
            intent.putExtra("title", "评论");
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Opens the detail page with request 13140; only a result code of 14130 sent back from it
     * makes onActivityResult reload the whole list.
     */
    private void toDetail(String id, int itemtype, String title, String typeId, int position) {
        Intent intent = new Intent(mContext, TestWebActivity.class);
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", SPUtil.getUserId(mContext));
            body.put("api_token", SPUtil.getBase(mContext).getApi_token());
            body.put("work_type", itemtype + "");
            body.put("work_id", id);
            // The JSON body, including the api token, goes into the page's query string.
            String url = "https://www.service.example/secapp/dist/v2.3-check-detail.html?data=" + body.toString();
            intent.putExtra("url", url);
            LogUtils.e("https://www.service.example/secapp/dist/v2.3-check-detail.html");
            intent.putExtra("lastData", "lastData");
            intent.putExtra("chooseCount", "1");
            intent.putExtra("logType", "1");
            intent.putExtra("title", title);
            intent.putExtra("work_id", id);
            intent.putExtra("work_type", itemtype + "");
            intent.putExtra("typeId", typeId);
            // The row travels as the "item" extra; the cast needs the item class to implement
            // Serializable, or it throws.
            intent.putExtra("item", (Serializable) mData.getData().getItems().get(position));
            startActivityForResult(intent, 13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看原图
     *
     * @param position
     */
    private void showOriginalPicture(int position) {
        // Opens the image viewer on the single image string of a row.
        Intent intent = new Intent(mContext, ShowOriginPictureActivity.class);
        ArrayList<String> imageList = new ArrayList<>();
        // getImages yields one string, placed as the only list entry, so the viewer starts at
        // index 0.
        imageList.add(mData.getData().getItems().get(position).getImages());
        intent.putStringArrayListExtra("show_origin_picture_list", imageList);
        intent.putExtra("choose_position", 0);
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * Posts a like toggle for a row. On 200 it writes the server's is_click and click_count back
     * into the row as strings and redraws the list. Code 1099 shows a toast and changes nothing. A
     * network failure only stops a refresh animation.
     */
    private void addPraise(final int position) {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v1/workLike/seller/clickLike", RequestMethod.POST);
        mRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("work_id", mData.getData().getItems().get(position).getWork_id())
                .add("type", mData.getData().getItems().get(position).getWork_type());
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("点赞", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    ClickBean clickBean = JSON.parseObject(response.get().toString(), ClickBean.class);
                    if (mData.getData() != null) {
                        // The row is read from mData by the index captured when the request was
                        // sent.
                        mData.getData().getItems().get(position).setIs_praise(clickBean.getData().getIs_click() + "");
                        mData.getData().getItems().get(position).setPoint_of_praise(clickBean.getData().getClick_count() + "");
                        workingAllAdapter.notifyDataSetChanged();
                    }

                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();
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
    }

    /**
     * 回复
     */
    private void showReplyPopuowindow() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_reply, null);
        //宽度为全屏，高度随内容
        PopupWindow mPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout agree = v.findViewById(R.id.rl_agree);
        RelativeLayout reject = v.findViewById(R.id.rl_reject);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f;
        getActivity().getWindow().setAttributes(params);

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        //设置popuwindow显示的动画，一个style
        mPop.setAnimationStyle(R.style.payment_anim);
        //设置在某个空间的某个位置显示
        mPop.showAtLocation(llWorkAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the bottom action sheet for one row. All five actions start hidden. The row's
     * work_type, and for type 3 its work_operation, decides which actions appear. Example: type 3
     * with operation "2" shows edit and delete; type 1 always shows @, plus edit and delete when
     * the signed-in user owns it and state is "0"; any other type shows @, plus delete for its
     * owner.
     */
    private void showMorePopupWindow(int pos) {
        // log_id and subType are fields shared with the listeners below and with atPerson; opening
        // another row's menu overwrites them.
        log_id = mData.getData().getItems().get(pos).getWork_id();
        subType = Integer.parseInt(mData.getData().getItems().get(pos).getWork_type());
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_work_more, null);
        PopupWindow mPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final WorkBean.DataBean.ItemsBean workApplicationDetailsBean = mData.getData().getItems().get(pos);

        LinearLayout ll_edit = v.findViewById(R.id.ll_edit);
        LinearLayout ll_cancle = v.findViewById(R.id.ll_cancle);
        LinearLayout ll_edit_person = v.findViewById(R.id.ll_edit_person);
        LinearLayout ll_at = v.findViewById(R.id.ll_at);
        LinearLayout ll_delete = v.findViewById(R.id.ll_delete);
        ll_edit.setVisibility(View.GONE);
        ll_at.setVisibility(View.GONE);
        ll_edit_person.setVisibility(View.GONE);
        ll_cancle.setVisibility(View.GONE);
        ll_delete.setVisibility(View.GONE);

        if (workApplicationDetailsBean.getWork_type().equals("3")) {
            if (workApplicationDetailsBean.getWork_operation().equals("1")) {
                ll_edit.setVisibility(View.VISIBLE);
                ll_edit_person.setVisibility(View.VISIBLE);
                ll_at.setVisibility(View.VISIBLE);
                ll_cancle.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("2")) {
                ll_edit.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("3")) {
                ll_edit_person.setVisibility(View.VISIBLE);
                ll_at.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("4")) {
                ll_at.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("0")) {
                ll_at.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("5")) {
                ll_edit.setVisibility(View.VISIBLE);
                ll_at.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.VISIBLE);
            }
        } else if (workApplicationDetailsBean.getWork_type().equals("1")) {
            ll_at.setVisibility(View.VISIBLE);
            if (workApplicationDetailsBean.getUser_id().equals(SPUtil.getUserId(mContext)) && workApplicationDetailsBean.getState().equals("0")) {
                ll_delete.setVisibility(View.VISIBLE);
                ll_edit.setVisibility(View.VISIBLE);
            }
        } else {
            ll_at.setVisibility(View.VISIBLE);
            if (workApplicationDetailsBean.getUser_id().equals(SPUtil.getUserId(mContext))) {
                ll_delete.setVisibility(View.VISIBLE);
            }
        }

        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(pos);
                Intent intent = new Intent(mContext, TestWebActivity.class);
                // Edit opens a page only for types 1 and 3; for any other type the tap just closes
                // the sheet.
                if (subType == 1) {

                    JSONObject body = new JSONObject();
                    try {
                        body.put("user_id", SPUtil.getUserId(mContext));
                        body.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        body.put("work_type", subType + "");
                        body.put("work_id", log_id);
                        body.put("edit_type", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.service.example/secapp/dist/v2.3-send-log.html?data=" + body.toString();
                    if ((subType + "").equals("1")) {//判断是否为日志,否则为审批
                        intent.putExtra("chooseCount", "1");
                    } else {
                        intent.putExtra("chooseCount", "0");
                    }
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (subType == 3) {

                    JSONObject body = new JSONObject();
                    try {
                        body.put("user_id", SPUtil.getUserId(mContext));
                        body.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        body.put("work_type", subType + "");
                        body.put("work_id", log_id);
                        body.put("edit_type", "1");
                        // Type-3 edits also pass the row's application type id as check_type.
                        body.put("check_type", mData.getData().getItems().get(pos).getWork_application_type_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.service.example/secapp/dist/v2.3-edit-page.html?data=" + body.toString();
                    if ((subType + "").equals("1")) {//判断是否为日志,否则为审批
                        intent.putExtra("chooseCount", "1");
                    } else {
                        intent.putExtra("chooseCount", "0");
                    }
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                mPop.dismiss();
            }
        });
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the sheet closes, then passed to the confirm dialog together
                // with the row index.
                final String id = workApplicationDetailsBean.getWork_id();
                if (mPop != null) {
                    mPop.dismiss();
                }
                showCancelDialog(id, pos);
            }
        });

        ll_edit_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(pos);
                Intent intent = new Intent(mContext, TestWebActivity.class);
                JSONObject body = new JSONObject();
                try {
                    body.put("user_id", SPUtil.getUserId(mContext));
                    body.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    body.put("work_type", subType + "");
                    body.put("work_id", log_id + "");
                    body.put("page_type", "9");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Approver editing reuses the comment page with page_type "9".
                intent.putExtra("url", "https://www.service.example/secapp/dist/v2.3-new-page.html?data=" + body.toString());
                intent.putExtra("title", "编辑审批人");
                intent.putExtra("chooseCount", "0");
                startActivityForResult(intent, REQUEST_CODE);
                mPop.dismiss();
            }
        });
        ll_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPop != null) {
                    mPop.dismiss();
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ChoosePersonActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "添加@人");
                log_id = workApplicationDetailsBean.getOffice_id() + "";
                // The chooser answers through onActivityResult, which needs result code
                // REQUEST_CODE for request 1007 before it calls atPerson.
                startActivityForResult(intent, 1007);
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(pos);
                mPop.dismiss();
            }
        });

        // Dims the activity window while the sheet is up. The dismiss listener restores full
        // opacity, so every path that closes the sheet goes through dismiss.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f;
        getActivity().getWindow().setAttributes(params);

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        //设置popuwindow显示的动画，一个style
        mPop.setAnimationStyle(R.style.payment_anim);
        //设置在某个空间的某个位置显示
        mPop.showAtLocation(llWorkAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Confirm dialog for cancelling an approval; only the positive button acts, by calling
     * cancelData.
     */
    public void showCancelDialog(final String id, final int pos) {
        new AlertDialog.Builder(mContext).setTitle("取消")//设置对话框标题

                .setMessage("你确定取消该审批吗")//设置显示的内容

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                    @Override

                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        cancelData(id, pos);
                        //取消审批

                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮

            @Override

            public void onClick(DialogInterface dialog, int which) {//响应事件

            }

        }).setCancelable(true).create().show();

    }

    /**
     * Sends type and office_id read from the adapter row at pos. On 200 it sets the row's status
     * to "1" and its operation to "2", so the row's next menu shows edit and delete, and it
     * redraws just that row. Other codes show the server message after decodeUnicode.
     */
    public void cancelData(String item_status_id, int pos) {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v1/work/seller/cancel", RequestMethod.POST);
        mRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("type", workingAllAdapter.getDatas(pos).getWork_type())
                .add("office_id", workingAllAdapter.getDatas(pos).getOffice_id());
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("取消审批", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    workingAllAdapter.getDatas(pos).setWork_application_status("1");
                    workingAllAdapter.getDatas(pos).setWork_operation("2");
                    workingAllAdapter.notifyItemChanged(pos);
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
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
                ToastUtil.showToast("网络错误，请稍后重试");
            }
        }, false, true);
    }

    /**
     * Confirm dialog for deleting a row; only the positive button calls deleteData.
     */
    public void showDeleteDialog(final int pos) {
        new AlertDialog.Builder(mContext).setTitle("取消")//设置对话框标题

                .setMessage("是否确认删除？")//设置显示的内容

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                    @Override

                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        deleteData(pos);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮

            @Override

            public void onClick(DialogInterface dialog, int which) {//响应事件

            }

        }).setCancelable(true).create().show();

    }


    /**
     * Posts a delete for the adapter row at pos, the index captured when the menu opened. On 200
     * it removes that row from the adapter's list and redraws everything. The outer try catches
     * errors thrown while the request is built, such as a pos outside the list.
     */
    public void deleteData(int pos) {
        try {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v1/work/seller/deleted", RequestMethod.POST);
            mRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", workingAllAdapter.getDatas(pos).getWork_type())
                    .add("office_id", workingAllAdapter.getDatas(pos).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        workingAllAdapter.getList().remove(pos);
                        workingAllAdapter.notifyDataSetChanged();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "" + BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    ToastUtil.showToast("网络错误，请稍后重试");
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads page 1 and replaces mData. On 200 it caches and shows the list, then updates pageCount
     * and currentPage. Code 1099 empties the adapter and clears the cache. The refresh animation
     * is stopped after every reply and every failure.
     */
    public void refreshData() {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v2/workAll/seller/workAllList",
                RequestMethod.POST);
        // mContext is null before onCreateView; the request is then dropped without being sent.
        if (mContext == null) {
            return;
        }
        mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("user_id", SPUtil.getUserId(mContext))
                .add("page", 1)
                .add("type", type);

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("工作列表：", response.get().toString());
                CommenJson bean = new Gson().fromJson(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    mData = JSON.parseObject(response.get().toString(), WorkBean.class);
                    if (mData != null) {
                        // setData runs before the paging fields are parsed, so a non-numeric total
                        // throws after the new list is already shown and cached.
                        setData();
                        pageCount = Integer.parseInt(mData.getData().getTotal());
                        currentPage = Integer.parseInt(mData.getData().getCurrent());
                    }
                } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                    workingAllAdapter.setDatas(null);
                    workingAllAdapter.notifyDataSetChanged();
                    SPUtil.putBean(mContext, "workAll" + type, null);
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        }, false, false);
    }

    private void setPosition(int possition) {
        position = possition;
    }

    /**
     * Removes the row at position without any request and redraws the list. position must be a
     * valid index at this point; it is -1 again after a successful refreshOne.
     */
    public void removePosition() {
        if (workingAllAdapter != null) {
            workingAllAdapter.getList().remove(position);
            workingAllAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the single row at position after an action on it, using the work id and type from
     * mData. On 200 it replaces that entry in mData and redraws the row. Code 1098 removes the row
     * from the adapter's list instead. A network failure is ignored and position is kept.
     */
    public void refreshOne() {
        if (position == -1) {
            return;
        }
        WorkBean.DataBean.ItemsBean bean = mData.getData().getItems().get(position);
        // A local copy, so a later change to position does not move the row this reply patches.
        final int pos = position;
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v2/workAll/seller/dataRefresh",
                RequestMethod.POST);
        mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("user_id", SPUtil.getUserId(mContext))
                .add("work_id", bean.getWork_id())
                .add("work_type", bean.getWork_type());

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("刷新单条数据：", response.get().toString());
                CommenJson json = new Gson().fromJson(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    RefreshBean bean = JSON.parseObject(response.get().toString(), RefreshBean.class);
                    mData.getData().getItems().set(pos, bean.getData());
                    workingAllAdapter.notifyItemChanged(pos);
                    position = -1;//刷新当前有评论的条目后，更改恢复position状态
                } else if ("1098".equals(BaseJsonUtil.getErrorSimple(response))) {
                    //删除该条数据
                    workingAllAdapter.getList().remove(pos);
                    workingAllAdapter.notifyDataSetChanged();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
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
            }
        }, false, false);
    }

    /**
     * Fetches page currentPage and appends its items to the adapter. When currentPage has passed
     * pageCount it shows a toast and stops the load animation without sending anything. Example:
     * total 3 and current 3, load-more makes 4, 4 > 3, no request.
     */
    private void initData() {
        if (currentPage > pageCount) {
            ToastUtil.showToast("没有更多数据了");
            refreshLayout.finishLoadMore();
            return;
        }

        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v2/workAll/seller/workAllList",
                RequestMethod.POST);
        mRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("user_id", SPUtil.getUserId(mContext))
                .add("page", currentPage)
                .add("type", type);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("工作列表：", response.get().toString());
                CommenJson bean = new Gson().fromJson(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    WorkBean bean1 = JSON.parseObject(response.get().toString(), WorkBean.class);
                    // Paging fields move only when a page was parsed, so a reply with another code
                    // keeps currentPage at the page just asked for.
                    if (bean1 != null) {
                        workingAllAdapter.addDatas(bean1.getData().getItems());
                        pageCount = Integer.parseInt(bean1.getData().getTotal());
                        currentPage = Integer.parseInt(bean1.getData().getCurrent());
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Undoes the increment from onLoadMore, so the next pull asks for the same page
                // again.
                currentPage--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        }, false, false);
    }

    private void setDataList(List<WorkBean.DataBean.ItemsBean> datas) {
        workingAllAdapter.setDatas(datas);
    }

    /**
     * Caches mData under "workAll" + type before showing it, so the next onCreateView starts from
     * this list. When items is null the adapter keeps its old rows, but the cache is still
     * overwritten.
     */
    public void setData() {
        SPUtil.putBean(mContext, "workAll" + type, mData);
        if (mData.getData().getItems() != null) {
            workingAllAdapter.setDatas(mData.getData().getItems());
        }

    }

    /**
     * Request 1007 with result REQUEST_CODE means the chooser returned people; atPerson runs only
     * when the JSON extra is present. Request 13140 with result 14130 reloads the whole list. Any
     * other pair is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1007 && resultCode == REQUEST_CODE) {
            if (data != null) {
                jsjsonString = data.getStringExtra("jsjsonString");
                if (jsjsonString != null) {
                    atPerson();
                }
            }
        } else if (requestCode == 13140 && resultCode == 14130) {
            refreshData();
        }
    }

    /**
     * Parses the chooser JSON and collects every chosen user_id. It posts them as indexed form
     * fields, with log_id as office_id and subType as type. Example: two users give
     * at[colleague][0] and at[colleague][1]. framework_id is an empty array, so no
     * at[framework_id] field is sent.
     */
    public void atPerson() {
        Gson gson = new Gson();
        String[] framework_id = new String[0];
        List<String> colleague = new ArrayList<>();
        List<ChooseDataBean.DataBean> list = new ArrayList<>();
        ChooseDataBean bean = gson.fromJson(jsjsonString, ChooseDataBean.class);
        // getData is used directly; a chooser payload without a data array makes the loop throw.
        list = bean.getData();
        for (int i = 0; i < list.size(); i++) {
            colleague.add(list.get(i).getUser_id());
        }
        String[] tagArray = colleague.toArray(new String[colleague.size()]);
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v1/work/seller/at", RequestMethod.POST);
        mRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("office_id", log_id)
                .add("type", subType);
        for (int j = 0; j < tagArray.length; j++) {
            mRequest.add("at[colleague][" + j + "]", tagArray[j]);
        }
        for (int k = 0; k < framework_id.length; k++) {
            mRequest.add("at[framework_id][" + k + "]", framework_id[k]);
        }
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // On success and on any other code except 1013, the server message is shown as a
                // toast.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Log.d("devlog", "@ren：" + response.get().toString());
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset nulls the view fields; that is why the refresh and load callbacks
        // check refreshLayout before use.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * True until the first list load starts. onCreateView and setUserVisibleHint share it, so only
     * one of them sends that first request.
     */
    private boolean first = true;

    /**
     * Called by a pager when the page becomes visible. This can happen before onCreateView has set
     * mContext; the first load then waits for onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && first && mContext != null) {
            refreshData();
            first = false;
        }
    }
}
