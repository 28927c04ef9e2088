/*
 * Lets the user pick several offices from a list fetched from the server, then returns the picks
 * as a JSON string. onCreate binds the views, sets listeners, installs an empty adapter and links
 * the side bar to the list; getData then posts the request, and its response fills the adapter
 * through setDataList. Each row tap calls back onSelect, which keeps recordingList, its JSON copy
 * departList and the summary text in step. Confirm returns departList to the caller under
 * "share_bean" with RESULT_OK.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.ChooseColleagueAdapter;
import com.renreria.ylg.bean.nwbean.SubDepartment;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.SideBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Package com.renreria.ylg.activity
 * @描述: 选择办事处，多选
 */

public class Choose_OfficeActivity extends AppCompatActivity implements View.OnClickListener, ChooseColleagueAdapter.ChooseColleagueCallBack {


    private Context mContext;
    private ChooseColleagueAdapter chooseColleagueAdapter;
    /**
     * Starting list given to the adapter so the ListView has an adapter before any data arrives.
     */
    private List<SubDepartment.DataBean.ItemBean> empty = new ArrayList<>();
    private SubDepartment subDepartment;
    /**
     * Selected items in tap order; a deselected item is removed by matching department_id.
     */
    List<SubDepartment.DataBean.ItemBean> recordingList = new ArrayList<>();
    /**
     * JSON array of recordingList. It is null before the first tap and "" once every item is
     * deselected, and confirm rejects both through TextUtils.isEmpty.
     */
    String departList;
    @InjectView(R.id.go_back)
    ImageView goBack;
    @InjectView(R.id.lv_choose_colleague)
    ListView chooseColleague;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar sidebar;
    @InjectView(R.id.tv_choose_message)
    TextView chooseMessage;
    @InjectView(R.id.btn_confirm)
    Button confirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setContentView(R.layout.activity_choose__office);
        // Must run before setListener and initData, which use the injected views.
        ButterKnife.inject(this);
        mContext = this;
        setListener();
        // initData runs before the side-bar listener and getData, so chooseColleagueAdapter
        // already exists when a letter is touched or the response arrives.
        initData();

        sidebar.setTextView(dialog);
        sidebar.setDrawingCacheBackgroundColor(Color.parseColor("#39c6d2"));
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // Uses the first char of the touched letter. A result of -1 means no row has
                    // that section, and the list is not scrolled; an empty string makes charAt(0)
                    // throw, and the catch absorbs that.
                    int position = chooseColleagueAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        chooseColleague.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getData();
    }

    public void initData() {
        // The callback is this activity, so row taps arrive in onSelect; rows appear only after
        // setDataList replaces the empty list.
        chooseColleagueAdapter = new ChooseColleagueAdapter(empty, mContext, this, false, "", "");
        chooseColleague.setAdapter(chooseColleagueAdapter);
    }

    public void setListener() {
        goBack.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Blocks confirm until at least one office is selected.
                if (TextUtils.isEmpty(departList)) {
                    Toast.makeText(mContext, "请选择部门", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent();
                    // The caller receives the selection as a JSON array string, not as objects.
                    intent.putExtra("share_bean", departList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }


    public void getData() {
        String url = "https://api.clinic-service.example/v1/workCopeUser/seller/subdivision";
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // The request is authenticated with the stored user id and api_token.
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.d("devlog", "sub_depart:" + response.get().toString());
                // On "200" the full body is parsed into SubDepartment, and its item list goes to
                // the adapter when data is present.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    subDepartment = JSON.parseObject(response.get().toString(), SubDepartment.class);
                    if (subDepartment != null && subDepartment.getData() != null) {
                        setDataList(subDepartment.getData().getItem());
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    // On "1013" the app opens LoginActivity, logs out, exits, finishes this screen
                    // and shows a toast. Any other status shows the server's message.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            // Failures are ignored, so the list stays as it was, empty on first load.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);


    }

    public void setDataList(List<SubDepartment.DataBean.ItemBean> itemBeens) {
        // An empty result keeps the adapter's current list instead of replacing it.
        if (!itemBeens.isEmpty()) {
            chooseColleagueAdapter.setmList(itemBeens);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onSelect(int position) {
        // Reads the tapped item's selected flag as the adapter left it: a set flag adds the item,
        // and a cleared flag removes it.
        List<SubDepartment.DataBean.ItemBean> listData = chooseColleagueAdapter.getDataAdapter();
        if (listData != null) {
            if (listData.get(position).isSelected()) {
                //选中则加入recordingList，取消选中则从recordingList中移除对应数据
                recordingList.add(listData.get(position));
            } else {
                // Deselection matches on department_id, not object identity, so a re-fetched copy
                // of the same office is still found.
                for (int i = 0; i < recordingList.size(); i++) {
                    if (recordingList.get(i).getDepartment_id().equals(listData.get(position).getDepartment_id())) {
                        recordingList.remove(i);
                    }
                }
            }
        }
        Log.d("devlog", "listData:" + JSON.toJSONString(recordingList));
        // departList is rebuilt after every tap, so confirm always sends the current selection.
        departList = JSON.toJSONString(recordingList);

        // For example, three selected shows "已选3办事处", one selected shows that office's name, and
        // zero clears the text and resets departList to "".
        if (recordingList.size() > 1) {
            chooseMessage.setText("已选" + recordingList.size() + "办事处");
        } else if (recordingList.size() == 1) {
            chooseMessage.setText(recordingList.get(0).getName());
        } else if (recordingList.size() == 0) {
            chooseMessage.setText("");
            departList = "";
        }

    }

}
