/*
 * Runs a terminal search screen that posts the typed text, with the saved user id and token, to a
 * hospital list endpoint and shows the matching rows. Text changes, the keyboard's send action and
 * an EventBus "refresh_ter" message all call getHospital. A successful reply is parsed into
 * listData, and the list is then updated on the UI thread. The request callbacks share serchWord,
 * listData, currentPage and pageCount. Tapping a row opens the detail screen with that row's
 * hospital id. In onCreate, views must be injected and isDm loaded before any reply can fill the
 * list.
 */
package com.renreria.ylg.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.HospticalListBean;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.MessageEvent;
import com.renreria.ylg.terminal.adapter.TerminalListAdapter;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The activity also handles its own clicks: the clear icon empties the box, and the cancel text
 * closes the screen.
 */
public class TerminalSerchActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.tv_serach)
    EditText serch;
    @InjectView(R.id.serch_list)
    ListView serchList;
    @InjectView(R.id.casel)
    TextView casel;
    @InjectView(R.id.cancel_search_word)
    ImageView cancelWord;

    /**
     * Holds the rows on screen. Row clicks read from it, and paging adds to its current rows.
     */
    private TerminalListAdapter listAdapter;
    private Context mContext;
    /**
     * Holds the most recent parsed reply. The UI runnables read this field rather than a local
     * copy.
     */
    HospticalListBean listData;
    /**
     * This 1-based page number is set from the reply's current page, and loadMoreHospital requests
     * the page after it.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Gives the adapter an empty starting list until the first reply arrives.
     */
    private List<HospticalListBean.DataBeanX.DataBean> empty = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Text of the most recent request. getHospital compares each reply's own query against it.
     */
    private String serchWord = "";
    /**
     * Taken from the stored user's framework level type and passed to the adapter whenever the
     * rows are replaced.
     */
    String isDm;
    UserBean userBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_terminal_serch);
        mContext = this;
        // Views must be injected here, before editListener and the click listeners use them.
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so refresh messages only reach a screen
        // that is still alive.
        EventBus.getDefault().register(this);


        editListener();
        getUserInfo();
        inintList();
        inintRefresh();
        // The clear icon starts hidden because the box starts empty.
        cancelWord.setVisibility(View.GONE);
        casel.setOnClickListener(this);
        cancelWord.setOnClickListener(this);
    }

    public void inintList() {
        listAdapter = new TerminalListAdapter(empty, mContext);
        serchList.setAdapter(listAdapter);

        serchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TerminalDetailActivity.class);
                // position indexes the adapter's current list, so the id matches the row that was
                // tapped.
                intent.putExtra("hospital_id", listAdapter.getDataList().get(position).getHospital_id());
                Log.d("terminal_search", "hospital_id:" + listAdapter.getDataList().get(position).getHospital_id());
                startActivity(intent);
            }
        });
    }

    public void editListener() {


        serch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                Log.e("输入结束执行该方法", "输入结束");
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            // Fires one request per text change, not per pause. Only a reply for the latest text
            // replaces the list; replies for older text are ignored.
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                Log.e("输入前确认执行该方法", "开始输入");
                // An empty box only hides the clear icon. The earlier results stay on screen.
                if (sequence.length() > 0) {
                    getHospital();
                    cancelWord.setVisibility(View.VISIBLE);
                } else if (sequence.length() <= 0) {
                    cancelWord.setVisibility(View.GONE);
                }
            }
        });
        serch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches when the keyboard's send action fires or when Enter arrives as a key
                // event. Returning true consumes the event. For example, a Done action with a null
                // event returns false and leaves the event to the default handling.
                if ((actionId != EditorInfo.IME_ACTION_SEND) &&
                        ((event == null) || (event.getKeyCode() != KeyEvent.KEYCODE_ENTER))) {
                    return false;
                } else {
                    getHospital();
                    return true;
                }
            }
        });


    }

    private void getHospital() {
        try {
            // serchWord is overwritten on every call, while query keeps this call's text for the
            // reply check.
            serchWord = serch.getText().toString();
            final String query = serchWord;

            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinicnet.example/v1/hospital/seller/list", RequestMethod.POST);


            // The server filters on name. No page is sent, so the reply decides what currentPage
            // becomes.
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("name", serchWord);

            CallServer.getRequestInstance().add(mContext, 0, request,
                    new HttpListener<JSONObject>() {

                        @Override
                        public void onSucceed(int i, Response<JSONObject> response) {
                            // Example: typing "ab" sends "a" and then "ab". If the reply for "a"
                            // arrives after "ab" was sent, query "a" differs from serchWord "ab",
                            // and the callback returns here.
                            if (!query.equals(serchWord)) {
                                return;
                            }
                            Log.i("我的用户信息", response.get().toString());

                            listData = JSON.parseObject(response.get().toString(), HospticalListBean.class);

                            Log.d("terminal_search", listData.toString());

                            // Any status other than "200" shows the server's message and leaves
                            // the list unchanged.
                            if (!"200".equals(BaseJsonUtil.getErrorSimple(response))) {
                                Toast.makeText(mContext, listData.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (listData != null) {
                                    // Both page fields and the rows are set together, and only
                                    // when the reply carries a data block.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listData.getData() != null) {
                                                currentPage = listData.getData().getCurrent();
                                                pageCount = listData.getData().getTotal();
                                                setListView(isDm);
                                            }
                                        }
                                    });
                                    // Zero rows only adds a toast. The adapter still receives the
                                    // empty list, so the list shows nothing.
                                    if (listData.getData() != null && listData.getData().getData().size() == 0) {
                                        Toast.makeText(mContext, "没有搜索到该终端", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(int i, Response<JSONObject> response) {

                        }


                    }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter's rows with the current reply's rows and passes isDm along with them.
     */
    private void setListView(String isDm) {
        listAdapter.setDataList(listData.getData().getData(), isDm);
    }


    public void inintRefresh() {
        // Pull-to-refresh is not set up on this screen.
    }

    public void getUserInfo() {
        // Reads the saved user data. isDm must be set before the first reply, because setListView
        // passes it to the adapter.
        userBeans = SPUtil.getAllData(mContext);
        isDm = userBeans.isFramework_level_type();

        Log.d("terminal_search", "isDm" + isDm);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(mContext);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search_word:
                // Setting empty text triggers onTextChanged with length 0, which also hides the
                // icon. Hiding it here keeps it hidden either way.
                serch.setText("");
                cancelWord.setVisibility(View.GONE);
                break;
            case R.id.casel:
                // Closes the screen without returning a result.
                finish();
                break;

        }

    }

    /**
     * Reruns the search for the current text at currentPage, so the same page comes back and
     * replaces the rows. Unlike getHospital, it applies every reply whatever has been typed since.
     */
    private void refrshHospital() {
        try {
            serchWord = serch.getText().toString();

            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinicnet.example/v1/hospital/seller/list", RequestMethod.POST);


            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("name", serchWord)
                    .add("page", currentPage);

            CallServer.getRequestInstance().add(mContext, 0, request,
                    new HttpListener<JSONObject>() {

                        @Override
                        public void onSucceed(int i, Response<JSONObject> response) {
                            Log.i("我的用户信息", response.get().toString());

                            listData = JSON.parseObject(response.get().toString(), HospticalListBean.class);

                            Log.d("terminal_search", listData.toString());

                            if (!"200".equals(BaseJsonUtil.getErrorSimple(response))) {
                                Toast.makeText(mContext, listData.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (listData != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listData.getData() != null) {
                                                // Copying the reply's page keeps the next load-more
                                                // request in step with what is shown.
                                                currentPage = listData.getData().getCurrent();
                                                pageCount = listData.getData().getTotal();
                                                setListView(isDm);
                                            }
                                        }
                                    });
                                    if (listData.getData().getData().size() == 0) {
                                        Toast.makeText(mContext, "没有搜索到该终端", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(int i, Response<JSONObject> response) {

                        }
                    }
                    , false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page after currentPage for the current text and appends its rows to those
     * already shown.
     */
    private void loadMoreHospital() {
        try {

            serchWord = serch.getText().toString();

            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinicnet.example/v1/hospital/seller/list", RequestMethod.POST);


            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("name", serchWord)
                    .add("page", (currentPage + 1));

            CallServer.getRequestInstance().add(mContext, 0, request,
                    new HttpListener<JSONObject>() {

                        @Override
                        public void onSucceed(int i, Response<JSONObject> response) {
                            Log.i("我的用户信息", response.get().toString());
                            listData = JSON.parseObject(response.get().toString(), HospticalListBean.class);

                            Log.d("terminal_search", listData.toString());

                            if (!"200".equals(BaseJsonUtil.getErrorSimple(response))) {
                                Toast.makeText(mContext, listData.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (listData != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listData.getData() != null) {
                                                pageCount = listData.getData().getTotal();
                                                // The page is advanced by one rather than copied
                                                // from the reply, so it follows the page that was
                                                // requested.
                                                currentPage = currentPage + 1;
                                                // This local hides the empty field. It takes the
                                                // adapter's current rows and adds the new page after
                                                // them.
                                                List<HospticalListBean.DataBeanX.DataBean> empty = listAdapter.getDataList();
                                                empty.addAll(listData.getData().getData());
                                                // Appended pages pass an empty string, not isDm.
                                                listAdapter.setDataList(empty, "");
                                            }
                                        }
                                    });
                                    if (listData.getData().getData().size() == 0) {
                                        Toast.makeText(mContext, "没有搜索到该终端", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(int i, Response<JSONObject> response) {

                        }
                    }
                    , false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Other messages are ignored. This one reruns the search for the text now in the box.
        if ("refresh_ter".equals(event.getMessage())) {
            getHospital();
        }
    }


}
