/*
 * Searches goods by typed name, lists the results and opens a tapped result's detail page in
 * WebViewActivity. The keyboard search action, the Enter key or a tap on the search text calls
 * getSearchResult. That method posts user_id, api_token and the trimmed text. On status 200 it
 * parses the body with fastjson into MedicineListBean and gives it to the adapter. The adapter
 * starts with an empty bean, and item clicks read goods ids from whichever bean it currently
 * holds.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.renreria.ylg.adapter.SearchAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.goods_list.MedicineListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.ViewUtils;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.et_search)
    EditText  etSearch;
    @InjectView(R.id.tv_do_search)
    TextView  tvDoSearch;
    @InjectView(R.id.lv_listview)
    ListView  lvListview;
    private Context          mContext;
    /**
     * Last trimmed query, set on every search even if the request then fails.
     */
    private String           search;
    /**
     * Latest parsed result, replaced only when the status is 200.
     */
    private MedicineListBean data;
    private SearchAdapter    adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        mContext = SearchActivity.this;

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        setListeners();
        //设置列表
        initListView();
    }

    //搜索逻辑请求
    private void getSearchResult() {

        // Trimmed, so a query of only spaces is sent as an empty name.
        search = etSearch.getText().toString().trim();
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.medapp.example/v1/goods/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("name", search);
            CallServer.getRequestInstance().add(SearchActivity.this, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    try {
                        Log.i("搜索", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            data = JSON.parseObject(response.get().toString(), MedicineListBean.class);

                            // The list updates whenever the outer data object exists, even with
                            // zero items. An empty result therefore clears old rows and then shows
                            // the not-found toast.
                            if (data.getData() != null) {
                                //拿到数据,修改显示控件里面的数据
                                setListView();
                                if (data.getData().getData().size() == 0) {
                                    Toast.makeText(mContext, "没有找到该提货卡", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                            // Status 1099 prompts for search text; other statuses change nothing
                            // on screen.
                            Toast.makeText(mContext, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Parse errors or nulls met inside the callback are printed, and the list
                        // keeps its previous content.
                        e.printStackTrace();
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

    //显示搜索结果
    private void setListView() {
        adapter.setData(data);
    }

    //初始化列表
    private void initListView() {
        // An empty MedicineListBean lets the adapter attach before any search has run.
        MedicineListBean adapter_bean = new MedicineListBean();


        adapter = new SearchAdapter(mContext, adapter_bean);
        lvListview.setAdapter(adapter);
        //进入详情页面
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    JSONObject param = new JSONObject();
                    try {
                        param.put("user_id", SPUtil.getBase(mContext).getUser_id());
                        param.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        // The position indexes the adapter's current bean, so the goods id comes
                        // from the result list on screen.
                        param.put("goods_id", adapter.getData().getData().getData().get(position).getGoods_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The detail URL carries the JSON text of user_id, api_token and goods_id as
                    // its data query parameter.
                    String detaiasUrl = "https://www.medapp.example/app/dist/shopDetail_s.html?" + "data=" + param.toString();
                    intent.putExtra("url", detaiasUrl);
                    intent.putExtra("HIDE", "hide");
                    Log.d("devtag", "detaiasUrl opened");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    // Any failure while building or starting the intent is printed and the tap is
                    // ignored.
                    e.printStackTrace();
                }
            }
        });
        //设置列表无数据  显示 "没有数据"
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }


    private void setListeners() {
        etSearch.requestFocus();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard search action and, on keyboards that send key events, the
                // Enter key. Returning true consumes the action so the editor does nothing more
                // with it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode()
                                                                                       ==
                                                                                       KeyEvent.KEYCODE_ENTER)) {
                    getSearchResult();
                    return true;
                }
                return false;
            }
        });


        ivGoback.setOnClickListener(this);
        tvDoSearch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the search text button runs the same getSearchResult as the
        // keyboard action.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_do_search:
                getSearchResult();
                break;
        }
    }
}
