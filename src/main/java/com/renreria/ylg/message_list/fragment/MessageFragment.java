/*
 * Shows the user's message categories in a swipeable list and turns each row into an action:
 * opening a web page, opening chat, deleting, or marking read. The list first comes from a bean
 * cached through SPUtil under the key "message", then initData reloads it from the server, caches
 * it again through setData and hands its items to MessageAdapter. count_data drives row clicks,
 * while datas supplies the type for read and delete requests and is edited in place on delete.
 * Opening chat may go through a runtime permission request whose answer returns via
 * onRequestPermissionsResult to listener.
 */
package com.renreria.ylg.message_list.fragment;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.MaiBean;
import com.renreria.ylg.message_list.NotificationCountBeanV2;
import com.renreria.ylg.message_list.SwipeItemLayout;
import com.renreria.ylg.message_list.adapter.MessageAdapter;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.CheckPermissionUtil;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.webview.WebViewActivity;
import com.renreria.ylg.work_online.todoList.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class MessageFragment extends Fragment implements View.OnClickListener{

    /**
     * These five fields are filled by ButterKnife.inject in onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView, so they can only be used in between.
     */
    @InjectView(R.id.rv_message)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refresh_message)
    SmartRefreshLayout refreshMessage;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_message_nodata)
    TextView tvMessageNodata;
    @InjectView(R.id.ll_message_head)
    RelativeLayout llMessageHead;

    /**
     * Set to the host activity in onCreateView; every request, dialog, preference read and intent
     * in this class goes through it.
     */
    private Context mContext;
    //消息数据
    private List<NotificationCountBeanV2.DataBean.ItemBean> datas = new ArrayList<>();
    //消息适配器
    private MessageAdapter messageAdapter;
    /**
     * Parsed message bean, first from the "message" cache and later from each successful getCount
     * reply; row clicks read their type from it, and it stays null if the cache read throws or
     * returns nothing.
     */
    private NotificationCountBeanV2 count_data;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Must run before initView and initList, since both call methods on the injected fields.
        ButterKnife.inject(this, view);
        mContext = getActivity();
        try {
            // Loads the list last saved by setData so rows can appear before any reply; a failure
            // is only printed and leaves count_data null, which makes initList skip filling the
            // adapter.
            count_data = (NotificationCountBeanV2) SPUtil.getBean(mContext,"message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView(view);

        initList();
        return view;
    }

    /**
     * Wires the RecyclerView, its swipe-to-reveal touch handling and the adapter, shows any cached
     * items, and installs the row handlers that turn clicks, deletes and reads into web pages,
     * dialogs or requests.
     */
    private void initList() {
        //1.设置线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加侧滑删除监听
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        //2.设置适配器
        messageAdapter = new MessageAdapter(getContext(),mRecyclerView);
        mRecyclerView.setAdapter(messageAdapter);
        // With a cached bean the empty-state text is hidden at once; if that bean's item list is
        // null the adapter gets null and datas keeps its empty list.
        if (count_data!=null){
            tvMessageNodata.setVisibility(View.GONE);
            messageAdapter.setDatas(count_data.getData().getItem());
            //缓存的列表也作为删除和已读操作的数据
            if (count_data.getData().getItem() != null){
                datas = count_data.getData().getItem();
            }
        }


        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //点击Item
                String type = count_data.getData().getItem().get(position).getType();
                // The switch runs only when NoDoubleClickUtils.isDoubleClick() returns true. Each
                // known type maps to the message_type code passed to startWeb, e.g. a "workNotice"
                // row calls startWeb("6"); "messageReminding" opens chat instead, and any other
                // type does nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    switch (type){
                        case "workLog":
                            startWeb("4");
                            break;
                        case "workNotice":
                            startWeb("6");
                            break;
                        case "workApplication":
                            startWeb("5");
                            break;
                        case "workShare":
                            startWeb("8");
                            break;
                        case "messageReminding":
                            startTochat();
                            break;
                        case "find":
                            startWeb("2");
                            break;
                        case "order":
                            startWeb("1");
                            break;
                        case "coin":
                            startWeb("3");
                            break;
                        case "at":
                            startWeb("9");
                            break;
                        case "user":
                            startWeb("7");
                            break;
                    }


                }
            }

            // The row is not removed yet; deleteMsg first asks for confirmation and waits for the
            // server.
            @Override
            public void onDeleteClick(RecyclerView parent, View view, int position) {
                //删除Item
                deleteMsg(position);

            }

            @Override
            public void onReadClick(RecyclerView parent, View view, int position) {
                //标记Item已读
                readMsg(position);
            }
        });

    }

    /**
     * Posts a mark-read request for the type of the row at position, taken from datas. On code
     * "200" the whole list is reloaded through initData rather than edited locally; a failed
     * request or any other code changes nothing.
     */
    private void readMsg(int position){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v2/message/allRead", RequestMethod.POST);
        // user_id and api_token come from saved preferences; the same pair is sent with every
        // request in this class.
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("type", datas.get(position).getType());

        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("消息列表标记已读",response.get().toString());
                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))){
                    //重新请求列表数据
                    initData();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);
    }

    /**
     * 启动即时通讯
     */
    private void startTochat(){

        // When CheckPermissionUtil already reports the permissions, chat opens through
        // startTochat2; otherwise the three permissions are requested with code 100, and the
        // answer comes back through onRequestPermissionsResult to listener, whose onSucceed calls
        // this method again.
        if (CheckPermissionUtil.isHasPermission(mContext)){

            startTochat2();
        }else {
            AndPermission
                    .with(this)
                    .requestCode(100)
                    .permission(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.RECORD_AUDIO)
                    .send();

        }
    }


    //启动即时通讯第二步
    private void startTochat2(){
        // Checks the permissions again; if they are still missing, the user is told voice messages
        // may not work and can either open settings or go on to the conversation list anyway.
        if(CheckPermissionUtil.isHasPermission(mContext)){
            //启动会话页面
            if (RongIM.getInstance() != null)
                RongIM.getInstance().startConversationList(mContext);
        }else {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("请在应用管理中打开录音权限，否则可能导致语音消息功能不可用");
            // ACTION_SETTINGS opens the general system settings screen; the conversation list is
            // not opened on this path.
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //启动会话页面
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().startConversationList(mContext);

                }
            });
            builder.create().show();
        }

    }


    /**
     * Asks for confirmation, then posts a delete request for the row's type. position is captured
     * when the dialog is built and is used again when the reply arrives.
     */
    private void deleteMsg(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("要删除条消息吗？");

        // A null listener lets Cancel just close the dialog with no request sent.
        builder.setNegativeButton("取消",null);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v2/message/deletedMessage", RequestMethod.POST);
                request.add("user_id", SPUtil.getUserId(mContext));
                request.add("api_token", SPUtil.getBase(mContext).getApi_token());
                request.add("type", datas.get(position).getType());

                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("消息列表",response.get().toString());
                        CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                        // Only on code "200" is the row dropped: datas loses that index, the
                        // empty-state text appears once nothing is left, and notifyItemRemoved
                        // tells the adapter just that one row went away, e.g. deleting position 2
                        // of 5 leaves 4 rows.
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))){

                            datas.remove(position);
                            if (datas.size() == 0){
                                tvMessageNodata.setVisibility(View.VISIBLE);
                            }
                            messageAdapter.notifyItemRemoved(position);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {

                    }
                }, false, true);

            }
        });

        builder.show();

    }


    /**
     * Reloads the message counts from getCount and routes the reply by its code: "200" refreshes
     * the list and the cache, "1099" empties the list, "1013" sends the user back to login, and
     * any other code or a failed request leaves the screen as it was.
     */
    private void initData(){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v2/message/getCount", RequestMethod.POST);
        // A detached fragment sends nothing; the request built above is simply dropped.
        if (!isAdded()){
            return;
        }
        try {

            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("消息列表",response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))){
                        // The same reply body is parsed a second time, now into
                        // NotificationCountBeanV2, replacing the cached bean in memory.
                        count_data = JSON.parseObject(response.get().toString(), NotificationCountBeanV2.class);
                        // A non-null item list becomes datas, is written to the cache by setData
                        // and is handed to the adapter; a null list only shows the empty-state
                        // text, leaving datas and the adapter unchanged.
                        if (count_data.getData().getItem() != null){
                            datas = count_data.getData().getItem();
                            setData();
                            messageAdapter.setDatas(count_data.getData().getItem());
                            // tvMessageNodata is null-checked because the reply can arrive after
                            // onDestroyView has reset the injected views.
                            if (tvMessageNodata != null)

                            tvMessageNodata.setVisibility(View.GONE);
                        }else {
                            if (tvMessageNodata != null)
                            tvMessageNodata.setVisibility(View.VISIBLE);
                        }

                    }else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))){

                        // Code "1099" is handled as no messages: the adapter gets null, is
                        // redrawn, and the empty-state text is shown.
                        messageAdapter.setDatas(null);
                        messageAdapter.notifyDataSetChanged();
                        if (tvMessageNodata != null)
                        tvMessageNodata.setVisibility(View.VISIBLE);
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {

                        // Code "1013" ends the session, as the toast tells the user they logged in
                        // on another device: the login screen is started first, then
                        // BaseUtil.LogOut and App.exitApp run, the host activity finishes if there
                        // is one, and the toast is shown last through mContext.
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
        } catch (Exception e) {
            // Exceptions while building or queueing the request, such as a NullPointerException
            // when SPUtil.getBase returns null, are only printed.
            e.printStackTrace();
        }



    }

    /**
     * Saves count_data under "message", the key onCreateView reads, so the next view creation
     * starts from this list; then gives the adapter the items if the list is non-null.
     */
    private void setData() {
        SPUtil.putBean(mContext, "message", count_data);
        if (count_data.getData().getItem() != null){
            messageAdapter.setDatas(count_data.getData().getItem());
        }

    }


    /**
     * Hooks the more icon to this fragment's onClick and sets up pull-to-refresh, the only manual
     * way to call initData from this screen.
     */
    private void initView(View view) {
        //下拉刷新
        ivMore.setOnClickListener(this);
        // The header shows the last refresh time; load-more is off, as initData has no paging and
        // always fetches the whole list.
        refreshMessage.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshMessage.setEnableLoadMore(false);
        refreshMessage.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                //重新请求列表数据
                initData();
                // initData only queues the request, so finishRefresh closes the refresh indicator
                // before the reply arrives.
                refreshMessage.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips the fetch and shows what initList took from the
        // cache; each later resume reloads. Example: opening the tab sends no request, coming back
        // from a web page runs initData.
        if (!isFirst){
            initData();

        }
        isFirst = false;
    }

    /**
     * True until the first onResume; it lives in the fragment instance, so a view recreated on the
     * same instance does not set it back.
     */
    private boolean isFirst = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs when this fragment is shown or hidden through a fragment transaction; becoming
        // visible reloads the list only for a logged-in user.
        if (!hidden && BaseUtil.isLogin(mContext)){
            //刷新消息列表

            initData();
        }
    }

    /**
     * Fetches the user's settings from getSets and, when the reply's work_log_remind is "1", shows
     * the work-log reminder under the list header; any other reply or a failure does nothing.
     */
    public void getMai(){
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/getSets", RequestMethod.POST);

            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("sunyc","responsemai"+response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))){

                        MaiBean maiBean = JSON.parseObject(response.get().toString(), MaiBean.class);
                        if (maiBean.getData()!=null){
                            "1".equals(maiBean.getData().getIncomeSwitch());
                            if ("1".equals(maiBean.getData().getWork_log_remind())){
                                showPopWindow();
                            }
                        }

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
     * Builds a full-width reminder popup under the list header, shifted 12 dp from the start edge,
     * with a cancel button, a confirm button that opens the log page, and a timed dismiss.
     */
    public void showPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.remind_layout, null);
        //设置popWindow显示内容
        TextView calcel = (TextView) contentView.findViewById(R.id.cancel_bt);
        TextView confirm = (TextView) contentView.findViewById(R.id.confirm_bt);

        //创建并显示popWindow
        final PopupWindow mpopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Touchable but not focusable, so the list beneath keeps its input, while outside touches
        // close the popup.
        mpopupWindow.setTouchable(true);
        mpopupWindow.setFocusable(false);
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
        mpopupWindow.setAnimationStyle(R.style.remind_anim);
        mpopupWindow.setOutsideTouchable(true);

        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        mpopupWindow.showAsDropDown(llMessageHead, ImageUtils.dp2px(mContext,12), 0, Gravity.START);

        calcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mpopupWindow != null){
                    mpopupWindow.dismiss();
                }

            }
        });

        // Confirm opens the log page in TestWebActivity with user_id, api_token and office_type
        // "1" as JSON after "?data=", plus the extras below, and starts it for a result under
        // request code 13140.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(mContext, TestWebActivity.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", SPUtil.getUserId(mContext));
                    jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
                    jsonObject.put("office_type","1");
                    intent1.putExtra("url", "https://www.app.example/secapp/dist/v2.3-send-log.html?data=" + jsonObject.toString());
                    intent1.putExtra("lastData","lastData");
                    intent1.putExtra("chooseCount","1");
                    intent1.putExtra("logType","1");
                    intent1.putExtra("title","日志");
                    startActivityForResult(intent1,13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        //5秒后自动关闭提醒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 5000 ms after showing; PopupWindow.dismiss does nothing if cancel or an
                // outside tap already closed it.
                if (mpopupWindow != null){
                    mpopupWindow.dismiss();
                }
            }
        }, 5000);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five injected view fields, which is why late network callbacks check
        // tvMessageNodata before touching it.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Only the more icon is registered with this listener, in initView.
        switch (v.getId()){
            case R.id.iv_more: //更多

                showReadPop();
                break;
        }

    }

    /**
     * 全部标为已读的弹窗
     */
    private void showReadPop() {
        // Shows a focusable, wrap-content drop-down 20 px below the more icon; being focusable
        // lets a back press or an outside tap close it.
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_message_read, null);
        final PopupWindow mPopupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true);

        //全部标为已读
        TextView tvRead = (TextView) inflate.findViewById(R.id.tv_read);

        // Marking all read works only on local state: it empties datas and redraws the adapter,
        // with no server request and no cache write.
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ToastUtil.showToast("全部标为已读");
               datas.clear();
               messageAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(ivMore, 0, 20);
    }

    private void start2WebView(String type){

        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("type",type);

            String urlPath = "https://www.app.example/app/dist/noticeMessage.html";
            String url = urlPath+"?data="+ jsonObject.toString();
            intent.putExtra("HIDE","hide");
            intent.putExtra("MORE","MORE");
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void start2WebView5(String type,String path){

        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("type",type);

            String urlPath = "https://www.app.example/app/dist/"+path;
            String url = urlPath+ jsonObject.toString();
            intent.putExtra("url", url);
            intent.putExtra("HIDE","hide");
            intent.putExtra("MORE","MORE");
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void start2WebView4(String type){

        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("type",type);

            String urlPath = "https://www.app.example/app/dist/moneyMessage.html";
            String url = urlPath+"?data="+ jsonObject.toString();
            intent.putExtra("url", url);
            intent.putExtra("HIDE","hide");
            intent.putExtra("MORE","MORE");
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void start2WebView3(String type){

        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("type",type);

            String urlPath = "https://www.app.example/app/dist/checkMessage.html";
            String url = urlPath+"?data="+ jsonObject.toString();
            intent.putExtra("url", url);
            intent.putExtra("HIDE","hide");
            intent.putExtra("MORE","MORE");
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void start2WebView2(String type){

        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("type",type);

            String urlPath = "https://www.app.example/app/dist/discoverMessage.html";
            String url = urlPath+"?data="+ jsonObject.toString();
            intent.putExtra("url", url);
            intent.putExtra("HIDE","hide");
            intent.putExtra("MORE","MORE");
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void start2WebView1(String type){

        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("type",type);

            String urlPath = "https://www.app.example/app/dist/logMessage.html";
            String url = urlPath+"?data="+ jsonObject.toString();
            intent.putExtra("HIDE","hide");
            intent.putExtra("MORE","MORE");
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Receives AndPermission's answer for the chat permissions; success re-enters startTochat so
     * the check runs again, and denial shows the settings dialog whose dismiss button goes on to
     * startTochat2.
     */
    private PermissionListener listener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            startTochat();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("请在应用管理中打开录音权限，否则可能导致语音消息功能不可用");
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startTochat2();
                }
            });
            builder.create().show();

        }
    };

    /**
     * Opens the message web page in WebViewActivity with user_id, api_token and message_type as a
     * JSON string after "?data="; e.g. startWeb("6") sends message_type "6". A JSONException from
     * building the object is only printed and nothing opens.
     */
    private void startWeb(String type){
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("message_type",type);
            String urlPath = "https://www.app.example/secapp/dist/v2.3-message-sale.html";
            String url = urlPath+"?data="+ jsonObject.toString();
            intent.putExtra("url", url);
            intent.putExtra("HIDE","hide");
            intent.putExtra("MORE","MORE");
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarding here is what lets AndPermission call listener once the system permission dialog
     * closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给AndPermission处理权限申请结果
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }
}
