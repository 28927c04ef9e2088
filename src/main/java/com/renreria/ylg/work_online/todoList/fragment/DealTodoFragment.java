package com.renreria.ylg.work_online.todoList.fragment;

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
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.activity.ShowOriginPictureActivity;
import com.renreria.ylg.activity.UserCenterActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.ClickBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.LastBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeNewActivity;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.work_online.todoList.activity.ToDoListActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built through newInstance so that type travels in the arguments Bundle. onCreate
 * reads it back before onCreateView uses it.
 */
public class DealTodoFragment extends Fragment {
    /**
     * These three fields are filled by DealTodoFragment$$ViewInjector during onCreateView and set
     * to null in onDestroyView. Network callbacks that arrive after that find refreshLayout null,
     * which is why they test it before calling finishRefresh or finishLoadMore.
     */
    @InjectView(R.id.rv_todo_deal)
    RecyclerView rvTodoDeal;
    @InjectView(R.id.refresh_todo_deal)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_deal_all)
    LinearLayout llDealAll;

    private Context mContext;
    private WorkingAllAdapter workingAllAdapter;
    /**
     * Current list model. It is loaded from the SPUtil cache in onCreateView and replaced by each
     * successful refreshData. Row handlers index mData.getData().getItems() by adapter position.
     * loadMore hands its new rows only to the adapter's addDatas and does not touch mData.
     */
    WorkBean mData;
    /**
     * pageCount comes from the response's total field and currentPage from its current field.
     * onLoadMore increments currentPage before calling loadMore, and loadMore stops once
     * currentPage exceeds pageCount. Example: total "3", current "3"; the next pull makes
     * currentPage 4, 4 > 3, so a toast is shown and no request is sent.
     */
    private int pageCount;//总页数
    private int currentPage;//当前页
    /**
     * Work type of the row whose more sheet was opened last. It chooses the editor page in the
     * ll_edit handler and is sent as type by atPerson.
     */
    private int subType;
    /**
     * Selection returned by ChooseCCRangeNewActivity, stored by onActivityResult. When it is
     * non-null, atPerson builds the colleague and framework id lists from it.
     */
    private ChooseSubmitBean choose_deapartment_bean;
    private LastBean lastBean;
    /**
     * Request code for the web pages opened with startActivityForResult. Note that
     * onActivityResult here reacts only to request 1007, and it compares the result code with
     * 1000.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Host activity, cast from getActivity() in refreshData. For type "2" it receives the pending
     * count through SetCount.
     */
    public ToDoListActivity toDoListActivity;

    private String type;
    private List<Integer> datas = new ArrayList<>();
    /**
     * Set to the row's work_id by showMorePopupWindow and to the row's office_id by reply() and
     * the @ action. atPerson sends it as office_id.
     */
    String log_id = "";//修改编辑id

    /**
     * Row last acted on; -1 means none. refreshOne returns at once on -1 and sets it back to -1
     * after a successful single-row refresh. removePosition deletes the adapter entry at this
     * index.
     */
    public int position = -1;

    /**
     * True until the first list load is started. onCreateView and setUserVisibleHint share it so
     * that only the earlier of the two triggers the initial refreshData.
     */
    private boolean first = true;

    /**
     * Stores type in the arguments Bundle, from which onCreate reads it back. Arguments are kept
     * by the framework when the fragment is re-created.
     */
    public static DealTodoFragment newInstance(String type){
        DealTodoFragment dealTodoFragment = new DealTodoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        dealTodoFragment.setArguments(bundle);
        return dealTodoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type has to come from newInstance: onCreateView calls type.equals, so a fragment created
        // without arguments reaches there with a null type and throws a NullPointerException.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type  = arguments.getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set here, after injection. refreshData, setUserVisibleHint and every request
        // read it, so no list load can start before this point.
        View view = inflater.inflate(R.layout.fragment_deal_todo, container, false);
        ButterKnife.inject(this,view);
        mContext = getActivity();
        // The cached entry is compared with "" because refreshData writes "" under this key when
        // it gets code 1099. Any other stored value is cast to WorkBean and shown at once by
        // initView.
        if (!Objects.equals(SPUtil.getBean(mContext, "ToDoList" + type), "")) {
            mData = (WorkBean) SPUtil.getBean(mContext, "ToDoList" + type);
        }
        // initView has to run after mData is read from the cache, because it hands the cached
        // items to the new adapter.
        initView(view);
        // && binds tighter than ||, so this reads type.equals("2") || (first &&
        // getUserVisibleHint()). Type "2" reloads on every view creation; other types load here
        // only on the first creation, and only while visible. Example: type "1", not yet visible,
        // gives no load here, and setUserVisibleHint starts it later.
        if (type.equals("2") || first && getUserVisibleHint()) {
            refreshData();
            first = false;
        }

        return view;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    /**
     * Re-fetches only the row at position after an action on it, then writes the result back into
     * mData and redraws that row. pos copies position, so the callback works on the row chosen
     * when the request was sent even if position changes meanwhile.
     */
    public void refreshOne() {
        if (position == -1) {
            return;
        }
        // Requires mData to be loaded and position to be a valid index into its item list.
        final WorkBean.DataBean.ItemsBean bean = mData.getData().getItems().get(position);
        final int pos = position;
        Request<JSONObject> request3 = NoHttp.createJsonObjectRequest
                ("https://api.clinic.example/v2/workAll/seller/dataRefresh", RequestMethod.POST);
        request3.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("user_id", SPUtil.getUserId(mContext))
                .add("work_id", bean.getWork_id())
                .add("work_type", bean.getWork_type())
                ;
        CallServer.getRequestInstance().add(mContext, 0, request3, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("刷新单条数据：",response.get().toString());
                CommenJson json = new Gson().fromJson(response.get().toString(),CommenJson.class);
                // Code 200 replaces the row and clears position, and 1098 drops the row from the
                // adapter list. On 1013 the login screen is started, BaseUtil.LogOut and
                // App.exitApp run, the host activity is finished and a toast is shown;
                // refreshData, loadMore and deleteData repeat this block. Any other code changes
                // nothing.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    RefreshBean bean = JSON.parseObject(response.get().toString(), RefreshBean.class);
                    // set(pos, …) swaps the item inside mData's list, and notifyItemChanged
                    // redraws just that row instead of the whole list.
                    mData.getData().getItems().set(pos,bean.getData());
                    workingAllAdapter.notifyItemChanged(pos);
                    position = -1;
                } else if ("1098".equals(BaseJsonUtil.getErrorSimple(response))) {
                    workingAllAdapter.getList().remove(pos);
                    workingAllAdapter.notifyDataSetChanged();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent1);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request leaves the row, the list and position as they were.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, false);
    }

    /**
     * Reloads page 1 and replaces the whole list.
     */
    public void refreshData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest
                ("https://api.clinic.example/v2/workAll/seller/toDoList", RequestMethod.POST);
        // mContext is set only in onCreateView; before that the request is skipped.
        if (mContext == null) {
            return;
        }
        request.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("user_id", SPUtil.getUserId(mContext))
                .add("page", 1).add("type",type);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("工作列表：", response.get().toString());
                CommenJson json = new Gson().fromJson(response.get().toString(),CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    mData = JSON.parseObject(response.get().toString(), WorkBean.class);
                    if (mData != null) {
                        setData();
                        setDataList(mData.getData().getItems());
                        // Example: total "4" and current "1" give pageCount 4 and currentPage 1. A
                        // non-numeric value makes parseInt throw NumberFormatException inside the
                        // callback.
                        pageCount = Integer.parseInt(mData.getData().getTotal());
                        currentPage = Integer.parseInt(mData.getData().getCurrent());
                    }
                    if (type.equals("2")) {
                        try {
                            toDoListActivity = (ToDoListActivity) getActivity();
                            toDoListActivity.SetCount(Integer.parseInt(response.get().getJSONObject("data").getString("pending")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                    workingAllAdapter.setDatas(null);
                    workingAllAdapter.notifyDataSetChanged();
                    toDoListActivity = (ToDoListActivity) getActivity();
                    SPUtil.putBean(mContext, "ToDoList" + type, "");
                    if (type.equals("2")) {
                        if (toDoListActivity != null) {
                            toDoListActivity.SetCount(0);
                        }
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent1);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }
                // finishRefresh runs for every response code. refreshLayout is null once the view
                // has been destroyed.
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

    /**
     * Fetches page currentPage, already incremented by onLoadMore, and appends its rows to the
     * adapter. The guard uses pageCount from the last response. Before any load both counters are
     * 0, so the first pull makes currentPage 1, and 1 > 0 ends the call with a toast.
     */
    private void loadMore() {
        if (currentPage > pageCount) {
            ToastUtil.showToast("没有更多数据了");
            return;
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest
                ("https://api.clinic.example/v2/workAll/seller/toDoList", RequestMethod.POST);
        request.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("user_id", SPUtil.getUserId(mContext))
                .add("page", currentPage).add("type",type);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("工作列表：", response.get().toString());
                CommenJson json = new Gson().fromJson(response.get().toString(),CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    WorkBean bean = JSON.parseObject(response.get().toString(), WorkBean.class);
                    if (bean != null) {
                        workingAllAdapter.addDatas(bean.getData().getItems());
                        pageCount = Integer.parseInt(bean.getData().getTotal());
                        // currentPage is taken from the server's current value, replacing the
                        // local increment.
                        currentPage = Integer.parseInt(bean.getData().getCurrent());
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent1);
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
                // Rolls back the increment made by onLoadMore, so the next pull asks for the same
                // page again.
                currentPage--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        }, false, false);
    }

    /**
     * Wires the refresh and load-more gestures, the list layout and the adapter with its row
     * callbacks. It has to run after injection, because it uses refreshLayout and rvTodoDeal.
     */
    private void initView(View view) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // The spinner is closed right away instead of waiting for the response;
                // refreshData's callback calls finishRefresh again when the answer arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage is advanced before loadMore reads it; loadMore's onFailed subtracts
                // it again.
                currentPage++;
                loadMore();
                refreshLayout.finishLoadMore();
            }
        });
        rvTodoDeal.setLayoutManager(new LinearLayoutManager(mContext));
        workingAllAdapter = new WorkingAllAdapter(mContext);
        if (mData != null) {
            // Shows the cached items immediately, and refreshData replaces them later.
            workingAllAdapter.setDatas(mData.getData().getItems());
        }
        workingAllAdapter.setOnItemClickListener(new OnItemMoreClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // RecyclerView.NO_POSITION is -1, the same value position uses for "none", so it
                // is dropped before any indexing or setPosition.
                if (position == RecyclerView.NO_POSITION) return;
                //作用赋值给全局变量position
                setPosition(position);
                // Item fields are read from mData at the adapter position, so mData's list and the
                // adapter's list must stay in the same order.
                String applicationId = mData.getData().getItems().get(position).getWork_application_type_id();
                String work_id = mData.getData().getItems().get(position).getWork_id();
                // work_type must be numeric, or parseInt throws NumberFormatException.
                int work_type = Integer.parseInt(mData.getData().getItems().get(position).getWork_type());
                String title = mData.getData().getItems().get(position).getWork_type_title();
                toDetail(work_id, work_type, title, applicationId, position);
            }

            @Override
            public void onCommentClick(View view, final int position) {
                setPosition(position);
                // Only a work type "1" row whose reply_id is the current user and whose state is
                // "0" opens the review page with page_type "1". Every other combination goes to
                // reply(). Example: type "1", reply_id equal to the user, state "1" leads to
                // reply(position).
                if (mData.getData().getItems().get(position).getWork_type().equals("1")) {
                    if (mData.getData().getItems().get(position).getReply_id().equals(SPUtil.getUserId(mContext))) {
                        if (mData.getData().getItems().get(position).getState().equals("0")) {
                            Intent intent = new Intent(mContext, TestWebActivity.class);
                            JSONObject object = new JSONObject();
                            try {
                                object.put("user_id",SPUtil.getUserId(mContext));
                                object.put("api_token",SPUtil.getBase(mContext).getApi_token());
                                object.put("work_type",mData.getData().getItems().get(position).getWork_type());
                                object.put("work_id",mData.getData().getItems().get(position).getWork_id());
                                object.put("page_type","1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra(
                                    "url", "https://www.clinic.example/secapp/dist/v2.3-new-page.html" + "?data=" + object.toString());
                            intent.putExtra("title", "日志点评");
                            startActivityForResult(intent,REQUEST_CODE);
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
            public void onPraiseClick(View view, final int position) {
                // The like is sent for this row without changing position.
                addPraise(position);
            }

            @Override
            public void onMoreClick(View view, int position) {
                showMorePopupWindow(position);
            }

            @Override
            public void onImageClick(View view, int position) {
                showOriginalPicture(position);
            }

            @Override
            public void onHeadClick(View view, int position) {
                // Appending "" turns getUser_id into a String for the USER_ID extra.
                String userId = mData.getData().getItems().get(position).getUser_id() + "";
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("USER_ID", userId);
                intent.putExtra("ziduan", "framework_id");
                intent.putExtra("title", "部门工作台");
                startActivity(intent);
            }
        });
        rvTodoDeal.setAdapter(workingAllAdapter);
    }

    private void setDataList(List<WorkBean.DataBean.ItemsBean> list) {
        workingAllAdapter.setDatas(list);
    }

    public void setData() {
        SPUtil.putBean(mContext, "ToDoList" + type, mData);
    }

    /**
     * Opens a detail page in MoreWebViewActivity for the row's office_id, with the page chosen by
     * getURL(urlType) and request code 13140. The local int type shadows the field type inside
     * this method.
     */
    public void informationData(int position, int urlType) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        int type = Integer.parseInt(mData.getData().getItems().get(position).getWork_type());
        String work_id = mData.getData().getItems().get(position).getOffice_id() + "";
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object.put("work_id", work_id);
            String url = getURL(urlType) + "?data=" + object.toString();
            Log.d("devlog", urlType + "type::" + type + getURL(urlType));
            intent.putExtra("url", url);
            startActivityForResult(intent,13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The row's getImages value becomes the only list entry, shown from index 0. The cast of
     * mContext to Activity works because mContext is set from getActivity().
     */
    private void showOriginalPicture(int position) {
        Intent intent = new Intent(mContext, ShowOriginPictureActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(mData.getData().getItems().get(position).getImages());
        intent.putStringArrayListExtra("show_origin_picture_list", list);
        intent.putExtra("choose_position", 0);
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * Sends the like for the row. On 200 it writes the returned is_click and click_count into that
     * row of mData and redraws the list. Code 1099 only shows a toast.
     */
    private void addPraise(final int position) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest
                ("https://api.clinic.example/v1/workLike/seller/clickLike", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("work_id", mData.getData().getItems().get(position).getWork_id())
                .add("type", mData.getData().getItems().get(position).getWork_type());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("点赞", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    ClickBean bean = JSON.parseObject(response.get().toString(), ClickBean.class);
                    if (mData.getData() != null) {
                        mData.getData().getItems().get(position).setIs_praise(bean.getData().getIs_click() + "");
                        mData.getData().getItems().get(position).setPoint_of_praise(bean.getData().getClick_count() + "");
                        workingAllAdapter.notifyDataSetChanged();
                    }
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

    private void showReplyPopuowindow() {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_reply, null);
        PopupWindow popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout rl_reject = (RelativeLayout) view1.findViewById(R.id.rl_reject);
        RelativeLayout rl_agree = (RelativeLayout) view1.findViewById(R.id.rl_agree);
        rl_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        //消失的时候改回正常
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.payment_anim);
        popupWindow.showAtLocation(llDealAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens a bottom sheet of row actions for the row at position. log_id and subType are set
     * first because the edit, edit-person and @ handlers read them as fields when tapped. All five
     * actions start hidden, and the row's work_type and work_operation decide which ones appear.
     */
    private void showMorePopupWindow(final int position) {
        log_id = mData.getData().getItems().get(position).getWork_id();
        subType = Integer.parseInt(mData.getData().getItems().get(position).getWork_type());
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_work_more, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        final WorkBean.DataBean.ItemsBean workApplicationDetailsBean = mData.getData().getItems().get(position);
        LinearLayout ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        LinearLayout ll_cancle = (LinearLayout) view.findViewById(R.id.ll_cancle);
        LinearLayout ll_edit_person = (LinearLayout) view.findViewById(R.id.ll_edit_person);
        LinearLayout ll_at = (LinearLayout) view.findViewById(R.id.ll_at);
        LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
        ll_edit.setVisibility(View.GONE);
        ll_at.setVisibility(View.GONE);
        ll_edit_person.setVisibility(View.GONE);
        ll_cancle.setVisibility(View.GONE);
        ll_delete.setVisibility(View.GONE);

        // For work_type "3": operation "1" shows edit, edit-person, @ and cancel; "2" shows edit
        // and delete; "3" shows edit-person and @; "4" and "0" show only @; "5" shows edit, @ and
        // delete. Any other value leaves every action hidden.
        if (workApplicationDetailsBean.getWork_type().equals("3")) {
            //可以编辑审批人，可以取消审批，
            if (workApplicationDetailsBean.getWork_operation().equals("1")) {
                ll_edit.setVisibility(View.VISIBLE);
                ll_edit_person.setVisibility(View.VISIBLE);
                ll_at.setVisibility(View.VISIBLE);
                ll_cancle.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("2")) {
                //可以删除，可以编辑
                ll_edit.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("3")) {
                //可以编辑审批人，可以@人
                ll_edit_person.setVisibility(View.VISIBLE);
                ll_at.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("4")) {
                ll_at.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("5")) {
                //可以编辑，可以删除
                ll_edit.setVisibility(View.VISIBLE);
                ll_at.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.VISIBLE);
            } else if (workApplicationDetailsBean.getWork_operation().equals("0")) {
                ll_at.setVisibility(View.VISIBLE);
            }
        } else if (workApplicationDetailsBean.getWork_type().equals("1")) {
            ll_at.setVisibility(View.VISIBLE);
            if (workApplicationDetailsBean.getUser_id().equals(SPUtil.getUserId(mContext))) {
                //编辑日志
                if (workApplicationDetailsBean.getState().equals("0")) {
                    ll_delete.setVisibility(View.VISIBLE);
                    ll_edit.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ll_at.setVisibility(View.VISIBLE);
            if (workApplicationDetailsBean.getUser_id().equals(SPUtil.getUserId(mContext))) {
                ll_delete.setVisibility(View.VISIBLE);
            }
        }
        //编辑日志
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets position so that a later refreshOne or removePosition targets this row.
                setPosition(position);
                Intent intent1;
                intent1 = new Intent(mContext, TestWebActivity.class);
                // Only subType 1 and 3 open an editor; any other value only closes the sheet.
                // Both editors pass edit_type "1", and type 3 also passes the application type id
                // as check_type.
                if (subType == 1) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("user_id",SPUtil.getUserId(mContext));
                        object.put("api_token",SPUtil.getBase(mContext).getApi_token());
                        object.put("work_type",subType+"");
                        object.put("work_id",log_id);
                        object.put("edit_type","1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.clinic.example/secapp/dist/v2.3-send-log.html" + "?data=" + object.toString();
                    // With subType 1, this sends chooseCount "1".
                    if ((subType + "").equals("1")) {
                        intent1.putExtra("chooseCount", "1");
                    } else {
                        intent1.putExtra("chooseCount", "0");
                    }

                    intent1.putExtra("url", url);
                    startActivityForResult(intent1, REQUEST_CODE);
                } else if (subType == 3) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("user_id",SPUtil.getUserId(mContext));
                        object.put("api_token",SPUtil.getBase(mContext).getApi_token());
                        object.put("work_type",subType+"");
                        object.put("work_id",log_id);
                        object.put("edit_type","1");
                        object.put("check_type",mData.getData().getItems().get(position).getWork_application_type_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = "https://www.clinic.example/secapp/dist/v2.3-edit-page.html" + "?data=" + object.toString();
                    if ((subType + "").equals("1")) {
                        intent1.putExtra("chooseCount", "1");
                    } else {
                        intent1.putExtra("chooseCount", "0");
                    }
                    intent1.putExtra("url", url);
                    startActivityForResult(intent1, REQUEST_CODE);
                }
                mPopupWindow.dismiss();
            }
        });
        //取消审批
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local log_id shadows the field and is passed to showCancelDialog.
                // cancelData, however, builds its request from the adapter row at position.
                final String log_id = workApplicationDetailsBean.getWork_id();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showCancelDialog(log_id,position);
            }
        });
        //编辑审批人
        ll_edit_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets position so that a later refreshOne or removePosition targets this row.
                // log_id here is still the work_id stored when the sheet opened.
                setPosition(position);
                Intent intent1 = new Intent(mContext, TestWebActivity.class);

                JSONObject object = new JSONObject();
                try {
                    object.put("user_id",SPUtil.getUserId(mContext));
                    object.put("api_token",SPUtil.getBase(mContext).getApi_token());
                    object.put("work_type", subType+"");
                    object.put("work_id",log_id);
                    object.put("page_type","9");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent1.putExtra("url", "https://www.clinic.example/secapp/dist/v2.3-new-page.html?data=" + object.toString());
                intent1.putExtra("title", "编辑审批人");
                intent1.putExtra("chooseCount", "0");
                startActivityForResult(intent1, REQUEST_CODE);
                mPopupWindow.dismiss();
                return;
            }
        });
        //@人
        ll_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // log_id changes from the work_id set when the sheet opened to the row's
                // office_id. atPerson sends it after ChooseCCRangeNewActivity returns to
                // onActivityResult with request 1007 and result 1000.
                log_id = workApplicationDetailsBean.getOffice_id() + "";
                Intent intent1 = new Intent(mContext, ChooseCCRangeNewActivity.class);
                // The extra choose_submit_bean goes out as the int 1007. The result comes back
                // under the same key as a ChooseSubmitBean.
                intent1.putExtra("choose_submit_bean", 1007);
                intent1.putExtra("title", "添加@人");
                startActivityForResult(intent1, 1007);
            }
        });
        //删除日志
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears first; deleteData runs only if the user confirms.
                showDeleteDialog(position);
                mPopupWindow.dismiss();
            }
        });
        // Dims the host window to alpha 0.4 while the sheet shows, and the dismiss listener
        // restores 1. Both steps call getActivity(), so the fragment must still be attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        //消失的时候改回正常
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // The sheet is placed at the bottom with no offset; showAtLocation uses llDealAll only for
        // its window token.
        mPopupWindow.showAtLocation(llDealAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the row's detail web page in TestWebActivity with request code 13140. It also passes
     * the raw ids, the title, the application type id and the row bean itself as extras. The bean
     * is cast to Serializable, so ItemsBean must implement it or the cast throws.
     */
    private void toDetail(String id, int type, String title, String applicationId, int position) {
        Intent intent = new Intent(mContext, TestWebActivity.class);
        JSONObject object = new JSONObject();
        try {
            object.put("user_id",SPUtil.getUserId(mContext));
            object.put("api_token",SPUtil.getBase(mContext).getApi_token());
            object.put("work_type",type+"");
            object.put("work_id",id);
            String url = "https://www.clinic.example/secapp/dist/v2.3-check-detail.html" + "?data=" + object.toString();
            intent.putExtra("url", url);
            LogUtils.e("work_type=" + type + " work_id=" + id);
            intent.putExtra("lastData", "lastData");
            intent.putExtra("chooseCount", "1");
            intent.putExtra("logType", "1");
            intent.putExtra("title", title);
            intent.putExtra("work_id", id);
            intent.putExtra("work_type", type + "");
            intent.putExtra("typeId", applicationId);
            intent.putExtra("item", (Serializable) mData.getData().getItems().get(position));
            startActivityForResult(intent,13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the comment page (page_type "2") for every row whose type is not 3. A type 3 row gets
     * the comment page only when its reply value is "1", and otherwise falls back to toDetail. A
     * null reply counts as 0. Example: type 3 with a null reply gives reply 0, so toDetail opens.
     * log_id is also pointed at the row's office_id.
     */
    public void reply(int position) {
        Intent intent = new Intent(mContext, TestWebActivity.class);
        intent.putExtra("HIDE", "hide");
        int type = Integer.parseInt(mData.getData().getItems().get(position).getWork_type());
        String applicationId = mData.getData().getItems().get(position).getWork_application_type_id();
        String work_id = mData.getData().getItems().get(position).getWork_id();
        int reply = mData.getData().getItems().get(position).getReply() != null ? Integer.parseInt(mData.getData().getItems().get(position).getReply()) : 0;
        if (mData != null) {
            log_id = mData.getData().getItems().get(position).getOffice_id() + "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("user_id",SPUtil.getUserId(mContext));
            object.put("api_token",SPUtil.getBase(mContext).getApi_token());
            object.put("work_id",work_id);
            // work_type goes in as a number here, while toDetail and the edit pages put it in as a
            // string.
            object.put("work_type",type);
            object.put("page_type","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type != 3) {

            intent.putExtra("url", "https://www.clinic.example/secapp/dist/v2.3-new-page.html" + "?data=" + object.toString());
            intent.putExtra("title", "评论");
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            if (1 == reply) {
                intent.putExtra("url", "https://www.clinic.example/secapp/dist/v2.3-new-page.html" + "?data=" + object.toString());
                intent.putExtra("title", "评论");
                startActivityForResult(intent, REQUEST_CODE);
                Log.d("devlog", "url2:" + "https://www.clinic.example/app/dist/publishComment.html");
            } else {
                toDetail(work_id, type,
                        mData.getData().getItems().get(position).getWork_type_title(), applicationId, position);
            }
        }
    }

    /**
     * Handles only the @ picker: request 1007 with result code 1000 (the same value as
     * REQUEST_CODE) and a non-null bean starts atPerson. Any other result is passed only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1007 && resultCode == 1000) {
            if (data != null) {
                choose_deapartment_bean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                if (choose_deapartment_bean != null) {
                    atPerson();
                }
            }
        }
    }

    /**
     * Posts the @ request for office_id log_id and type subType. From choose_deapartment_bean,
     * colleague user ids go into colleague_ids, and department ids, the company's other_id and
     * my_department's id go into framework_ids. Every branch calls getCopy(), so the bean must
     * carry a non-null copy.
     */
    public void atPerson() {
        String[] colleague_ids = new String[]{};
        String[] framework_ids = new String[]{};
        if (choose_deapartment_bean != null) {
            List<String> colleage_key = new ArrayList<>();
            if (choose_deapartment_bean.getCopy().getColleage() != null) {
                List<ChooseSubmitBean.CopyBean.ColleageBean> colleage = choose_deapartment_bean.getCopy().getColleage();
                for (int i = 0; i < colleage.size(); i++) {
                    colleage_key.add(colleage.get(i).getUser_id());
                    Log.e("devlog", "同事：" + colleage.get(i).getUser_id());
                }
            }
            colleague_ids = colleage_key.toArray(new String[colleage_key.size()]);
            String colleague = Arrays.toString(colleague_ids);
            Log.e("devlog", "colleague:" + colleague);
            List<String> department_key = new ArrayList<>();
            if (choose_deapartment_bean.getCopy().getDepartment() != null) {
                List<ChooseSubmitBean.CopyBean.DepartmentBean> department = choose_deapartment_bean.getCopy().getDepartment();
                Log.d("devlog", "部门ID：" + department.size());
                for (int i = 0; i < department.size(); i++) {
                    department_key.add(department.get(i).getDepartment_id() + "");
                    Log.e("devlog", "部门：" + department.get(i).getDepartment_id());
                }
            }
            if (choose_deapartment_bean.getCopy().getCompany() != null) {
                department_key.add(choose_deapartment_bean.getCopy().getCompany().getOther_id());
            }
            if (choose_deapartment_bean.getCopy().getMy_department() != null) {
                department_key.add(choose_deapartment_bean.getCopy().getMy_department().getDepartment_id());
            }
            framework_ids = department_key.toArray(new String[department_key.size()]);
            String s = Arrays.toString(framework_ids);
            String framework = "";
            // Builds a quoted, comma-separated text. Example: ids 3 and 5 give "3","5", after the
            // trailing comma is cut off below.
            for (int i = 0; i < framework_ids.length; i++) {
                framework += "\"" + framework_ids[i] + "\",";
                Log.d("devlog", "framework:" + framework_ids[i]);
            }
            if (framework != null && !"".equals(framework)) {
                framework = framework.substring(0, framework.length() - 1);
            }
            Log.d("devlog", colleague + "终于" + framework);

            String s2 = "{colleague:" + colleague.toString() + "," + "framework_id: [" + framework + "]}";
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            JSONArray array2 = new JSONArray();
            array.put(colleague.toString());
            array2.put(framework);
            try {
                jsonObject.put("colleague", array);
                jsonObject.put("framework_id", array2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            choose_deapartment_bean.getMessage();
        } else {
            // Without a picker result, the ids come from lastBean's cope lists when those are
            // present. Otherwise both arrays stay empty, and the request carries no at fields.
            if (lastBean != null) {
                if (lastBean.getData().getCope() != null) {
                    if (lastBean.getData().getCope().getColleague_id() != null) {
                        colleague_ids = lastBean.getData().getCope().getColleague_id().toArray(new String[lastBean.getData().getCope().getColleague_id().size()]);
                    }
                    if (lastBean.getData().getCope().getDepartment_id() != null) {
                        framework_ids = lastBean.getData().getCope().getDepartment_id().toArray(new String[lastBean.getData().getCope().getDepartment_id().size()]);
                    }
                    String message = lastBean.getData().getCope().getTitle();
                    Log.e("devlog结果", colleague_ids + " 结果 " + framework_ids);
                }
            }
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest
                ("https://api.clinic.example/v1/work/seller/at", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("office_id", log_id).add("type", subType);
        // Each id becomes an indexed form field. Example: two colleagues give at[colleague][0] and
        // at[colleague][1].
        for (int i = 0; i < colleague_ids.length; i++) {
            request.add("at[colleague][" + i + "]", colleague_ids[i]);
        }
        for (int i = 0; i < framework_ids.length; i++) {
            request.add("at[framework_id][" + i + "]", framework_ids[i]);
        }
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Both outcomes toast the server's message; only 200 also logs the response.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Log.d("devlog", "@ren：" + response.get().toString());
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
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
     * deleteData runs only from the positive button. The negative button and a cancel both just
     * close the dialog.
     */
    public void showDeleteDialog(final int position) {
        new AlertDialog.Builder(mContext).setTitle("取消").setMessage("是否确认删除？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteData(position);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(true)
                .create().show();
    }

    /**
     * Deletes the row identified by the adapter item's type and office_id. On 200 it removes index
     * position from the adapter list locally instead of reloading from the server. Any exception
     * while building or queueing the request is caught and only printed.
     */
    public void deleteData(final int position) {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest
                    ("https://api.clinic.example/v1/work/seller/deleted", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token",
                    SPUtil.getBase(mContext).getApi_token())
                    .add("type",workingAllAdapter.getDatas(position).getWork_type())
                    .add("office_id", workingAllAdapter.getDatas(position).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, request,
                    new HttpListener<JSONObject>() {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Log.i("删除日志", response.get().toString());
                            if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                                // position is the value captured when the dialog was shown.
                                workingAllAdapter.getList().remove(position);
                                workingAllAdapter.notifyDataSetChanged();
                            } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                                Intent intent1 = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent1);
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
     * The request runs only after the positive button is pressed.
     */
    public void showCancelDialog(final String source_id, final int position) {
        new AlertDialog.Builder(mContext).setTitle("取消").setMessage("你确定取消该审批吗")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelData(source_id, position);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(true)
                .create().show();
    }

    /**
     * Cancels the row's approval, identified by the adapter item's type and office_id; source_id
     * plays no part in the request. On 200 the row is updated locally instead of refetched.
     */
    public void cancelData(final String source_id, final int position) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest
                ("https://api.clinic.example/v1/work/seller/cancel", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("type", workingAllAdapter.getDatas(position).getWork_type())
                .add("office_id", workingAllAdapter.getDatas(position).getOffice_id());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("取消审批", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    // Setting work_operation to "2" means that the next more sheet for this type
                    // "3" row offers edit and delete.
                    workingAllAdapter.getDatas(position).setWork_application_status("1");
                    workingAllAdapter.getDatas(position).setWork_operation("2");
                    workingAllAdapter.notifyItemChanged(position);
                } else {
                    // The message from getMsg goes through TextUtil.decodeUnicode before it is
                    // shown.
                    Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                ToastUtil.showToast("网络错误，请稍后重试");
            }
        }, false, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; network callbacks that arrive later see refreshLayout as
        // null, and their checks allow for that.
        ButterKnife.reset(this);
    }

    /**
     * Loads the list the first time the page becomes visible. While mContext is still null, first
     * stays set and onCreateView does the load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // first is cleared only when a load is actually started, so a visible hint that arrives
        // before onCreateView leaves the load to onCreateView.
        if (isVisibleToUser && first && mContext != null) {
            refreshData();
            first = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the adapter entry at position without contacting the server or resetting position,
     * so position must be a valid index and not -1.
     */
    public void removePosition() {
        workingAllAdapter.getList().remove(position);
        workingAllAdapter.notifyDataSetChanged();
    }

    /**
     * Maps urlType 3, 1, 5 and 2 to their own pages; any other value gets the same page as 3.
     * Example: urlType 4 returns the page for 3.
     */
    public String getURL(int urlType){
        if (3 == urlType){
            return "https://www.clinic.example/app/dist/checkDetail.html";
        } else if (1 == urlType){
            return "https://www.clinic.example/app/dist/logDetail.html";
        } else if (5 == urlType){
            return "https://www.clinic.example/app/dist/shareDetail.html";
        } else if (2 == urlType){
            return "https://www.clinic.example/app/dist/checkIn.html";
        } else {
            return "https://www.clinic.example/app/dist/checkDetail.html";
        }
    }
}
