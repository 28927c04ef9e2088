/*
 * Shows one company's header details and its paged order list. The company id comes from the
 * launching intent; onCreate binds the views, attaches an adapter over an empty list, then getData
 * sends an encrypted POST for page currentPage. getData, refreshData and loadMore share one reply
 * path: an error value of "0" means success, and the iv and xy values are decoded into JSON and
 * parsed into mData. Any other error value shows the server message as a toast. On success getData
 * fills the header and list, refreshData only replaces the list, and loadMore appends the next
 * page.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.BusinessDetailListAdapter;
import com.renreria.ylg.bean.BusinessDetailListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBusinessDetailActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    CircleImageView ivIcon;
    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;

    private Context mContext;
    /**
     * Read from the "company_id" intent extra, so it is null when the extra is absent; it is sent
     * unchanged in every request.
     */
    private String company_id;

    /**
     * Initial backing list for the adapter created in initListView.
     */
    private List<BusinessDetailListBean.ItemsBean> empty = new ArrayList<>();
    private BusinessDetailListAdapter adapter;

    /**
     * Page sent by getData and refreshData. loadMore requests currentPage + 1 and advances this
     * only after a successful reply.
     */
    private int currentPage = 1;// 当前页面
    private int pageCount = 1;// 总页数

    /**
     * Last successfully parsed reply. Each request overwrites it, so after loadMore it holds only
     * the newest page.
     */
    private BusinessDetailListBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_detail);
        ButterKnife.inject(this);
        mContext = this;

        company_id = getIntent().getStringExtra("company_id");

        setListeners();

        initRefreshLayout();

        // Must run before getData so that the adapter exists when the reply's setListView call
        // reaches it.
        initListView();// 初始化lv_listview

        getData();
    }

    private void getData() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", SPUtil.getUserId(mContext));
            obj.put("company_id", company_id);
            obj.put("page", currentPage);
            // obj.put can throw JSONException; in that case no request is sent and the catch only
            // prints the trace.
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(obj,
                    "http://testapi.example/sales/company/orderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商业详情", response.get().toString());
                    // 判断返回数据是否解析成功
                    String error = BaseJsonUtil.getError(response);
                    // Comparing from the literal side sends a null error value to the toast branch
                    // instead of throwing.
                    if ("0".equals(error)) {
                        // 解析成功
                        // 请求成功
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        // The reply's iv and xy values go to the 3DES CBC decoder. Its text then
                        // goes through Unicode-escape decoding, and Gson parses the result.
                        String dataStr = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String dataStrUnicode = TextUtil.decodeUnicode(dataStr);
                        Log.i("商业详情", dataStrUnicode);
                        mData = BaseUtil.getGson().fromJson(dataStrUnicode, BusinessDetailListBean.class);
                        if (mData != null) {
                            // Stores the reply's count field; within this class it is only written
                            // here.
                            pageCount = mData.getCount();
                            setData();
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        // A non-"0" error shows the server's message as a short toast, after
                        // Unicode-escape decoding.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same company name fills both the title bar and the header text. Glide shows default_icon
     * when title_pic fails to load.
     */
    private void setData() {
        tvTitle.setText(mData.getCompany_name());
        tvCompanyName.setText(mData.getCompany_name());
        tvAddress.setText(mData.getAddress());
        Glide.with(mContext).load(mData.getTitle_pic()).error(R.mipmap.default_icon).into(ivIcon);
        setListView();
    }

    /**
     * Hands the latest reply's whole items list to the adapter, replacing what it showed.
     */
    private void setListView() {
        adapter.setDataList(mData.getItems());
    }

    /**
     * Sends the same request as getData for currentPage, but a successful reply only resets the
     * list; the header views and pageCount keep their values.
     */
    private void refreshData() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", SPUtil.getUserId(mContext));
            obj.put("company_id", company_id);
            obj.put("page", currentPage);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(obj,
                    "http://testapi.example/sales/company/orderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商业详情", response.get().toString());
                    // 判断返回数据是否解析成功
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        // 解析成功
                        // 请求成功
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String dataStr = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String dataStrUnicode = TextUtil.decodeUnicode(dataStr);
                        Log.i("商业详情", dataStrUnicode);
                        mData = BaseUtil.getGson().fromJson(dataStrUnicode, BusinessDetailListBean.class);
                        if (mData != null) {
                            setListView();
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page after currentPage and appends it to the list.
     */
    private void loadMore() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", SPUtil.getUserId(mContext));
            obj.put("company_id", company_id);
            obj.put("page", currentPage + 1);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(obj,
                    "http://testapi.example/sales/company/orderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商业详情", response.get().toString());
                    // 判断返回数据是否解析成功
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        // 解析成功
                        // 请求成功
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String dataStr = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String dataStrUnicode = TextUtil.decodeUnicode(dataStr);
                        Log.i("商业详情", dataStrUnicode);
                        mData = BaseUtil.getGson().fromJson(dataStrUnicode, BusinessDetailListBean.class);
                        if (mData != null) {
                            // Takes the adapter's current list, appends the new page's items,
                            // passes the list back and then counts the page as loaded. For
                            // example, with currentPage 1 the request asks for page 2, and success
                            // makes currentPage 2. A failed or error reply leaves currentPage
                            // unchanged, so the next call asks for the same page again.
                            List<BusinessDetailListBean.ItemsBean> data = adapter.getDataList();
                            data.addAll(mData.getItems());
                            adapter.setDataList(data);
                            currentPage++;
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
    }

    /**
     * Creates the adapter over the empty backing list and passes the ListView and a no-data
     * message to ViewUtils.setEmptyView.
     */
    private void initListView() {
        adapter = new BusinessDetailListAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow closes this screen.
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
