/*
 * Shows a seller's goods in a paged grid backed by GoodsListAdapter, loaded by POST requests that
 * carry the stored user id and API token. onCreate binds the views, shows or hides dmSupe from the
 * stored user's level type, wires listeners, the refresh layout and the grid, then loads the first
 * page. Three loaders share currentPage, pageCount and mData: getListData and refreshData replace
 * the adapter's list, loadMore appends the next page, and each takes the current and total values
 * from the reply. A 1013 reply in any loader signs the user out and returns to login. The transfer
 * button first fetches stock, then opens the transfer screen; a RESULT_OK return from it or from
 * the stock-back screen reloads page 1.
 */
package com.renreria.ylg.goods_list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.SearchActivity;
import com.renreria.ylg.activity.StorkBackActivity;
import com.renreria.ylg.activity.ZhuankucunActivity;
import com.renreria.ylg.activity.ZhuankucunMingxiActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.scan.ScanActivity;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.ViewUtils;
import com.renreria.ylg.webview.WebViewActivity;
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
 * 商品列表页
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by the injector's inject call in onCreate; they are null before that
     * and again after reset.
     */
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.gv_listview)
    GridView gvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_search)
    View tvSearch;
    @InjectView(R.id.ll_zhuan_kucun)
    LinearLayout llZhuanKucun;
    @InjectView(R.id.im_zhuanhuo)
    ImageView imZhuanhuo;
    @InjectView(R.id.stock_back)
    TextView stockBack;
    @InjectView(R.id.stock_transfer)
    TextView stockTransfer;
    @InjectView(R.id.dm_supe)
    View dmSupe;

    /**
     * Set to this activity in onCreate and used as the context for every request, toast, dialog
     * and intent below.
     */
    private Context mContext;
    /**
     * Last parsed list reply; the first load, refresh and load-more each overwrite it, and
     * setListView reads its page of items.
     */
    private MedicineListBean mData;
    /**
     * Read once in onCreate; only its framework level type is used here.
     */
    private UserBean userbeab;
    /**
     * Stock reply from the last transfer request, handed to the transfer screen as an extra.
     */
    private ZhuanhuoBean zhuanhuobean;

    private GoodsListAdapter adapter;
    /**
     * Starting list handed to the adapter, so the grid begins empty. Load-more later appends to
     * whatever list the adapter returns.
     */
    private List<MedicineListBean.DataBeanX.DataBean> empty = new ArrayList<MedicineListBean.DataBeanX.DataBean>();
    /**
     * currentPage and pageCount are both replaced from the reply's current and total fields on
     * each successful load, and load-more sends a request only while currentPage is below
     * pageCount. Example: current 2 and total 5 make the next pull ask for page 3.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Created with the activity and used to delay closing the load-more footer by one second.
     */
    private Handler mHandler = new Handler();
    /**
     * Request code shared by the stock-back and transfer screens; onActivityResult reloads the
     * list when either returns RESULT_OK.
     */
    private static final int ZHUANHUO1 = 904;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_goods_list);
        // Must follow setContentView so the ids exist in the layout, and must precede every use of
        // the injected fields below.
        ButterKnife.inject(this);
        mContext = this;
        userbeab = SPUtil.getAllData(mContext);
        
        // With no stored user, dmSupe keeps its layout visibility. A level type other than "0"
        // shows dmSupe and "0" hides it; in both cases the row stays clickable.
        if(userbeab != null){
            if(!"0".equals(userbeab.isFramework_level_type())){
                llZhuanKucun.setClickable(true);
                dmSupe.setVisibility(View.VISIBLE);
            }else{
                llZhuanKucun.setClickable(true);
                dmSupe.setVisibility(View.GONE);
            }
        }
        // Order matters here: the adapter must exist before getListData's reply reaches
        // setListView, and the listeners need the injected views.
        setListeners();
        initRefreshLayout();
        initGridView();
        getListData();
    }
    
    /**
     * Adds nothing to the base resume; coming back to this screen reloads the list only through
     * onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the page held in currentPage (1 at start, reset to 1 by onActivityResult) and replaces
     * the grid contents. Unlike refreshData and loadMore, it closes no refresh or load-more
     * indicator.
     */
    private void getListData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/goods/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("page", currentPage);
            request.add("getAll","ALL");
            // Reply codes are read through BaseJsonUtil.getErrorSimple. 200 stores the paging
            // values and shows the items, 1013 signs out, and anything else shows the server
            // message plus an empty-grid hint.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商品列表",response.get().toString());
                    // Parsed first only so that the non-200 branches can show its message.
                    CommenJson commenJson = JSON.parseObject(response.get().toString(),CommenJson.class);

                    if("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                        mData = JSON.parseObject( response.get().toString(),MedicineListBean.class);
                        // A 200 reply without a data object changes nothing on screen or in the
                        // paging values.
                        if (mData != null&&mData.getData()!=null) {
                            pageCount = mData.getData().getTotal();
                            currentPage = mData.getData().getCurrent();
                            setListView();
                        }

                    }else if("1013".equals(BaseJsonUtil.getErrorSimple(response))){
                        // For code 1013, per the toast text, the account is signed in on another
                        // device. The login screen is started, local user data cleared, the app's
                        // activities closed and this one finished.
                        Intent toLogin = new Intent(mContext,LoginActivity.class);
                        startActivity(toLogin);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        GoodsListActivity.this.finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        ViewUtils.setEmptyView(gvListview, "没有数据", mContext);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failed request keeps the adapter's current items but sets the grid's
                    // empty-view hint.
                    ViewUtils.setEmptyView(gvListview, "没有数据", mContext);
                }
            }, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置listview
     */
    private void setListView() {
        //adapter中替换data
        adapter.setDataList(mData.getData().getData());
    }

    /**
     * Creates the adapter over the empty starting list and makes each tapped item open a web
     * detail page.
     */
    private void initGridView() {
        try {
            adapter = new GoodsListAdapter(gvListview, empty, mContext);
            gvListview.setAdapter(adapter);

            gvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Builds a JSON object holding the user id, token and the tapped item's goods
                    // id. Its string form is appended as the data query parameter of the detail
                    // page address, which opens in WebViewActivity.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("user_id", SPUtil.getBase(mContext).getUser_id());
                        json.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        // position indexes the adapter's current list, so it matches what the grid
                        // shows after a refresh or load-more.
                        json.put("goods_id", adapter.getDataList().get(position).getGoods_id()+"");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String detaiasUrl = "https://www.app.example/app/dist/shopDetail_s.html?data=" + json.toString();

                    intent.putExtra("url", detaiasUrl);
                    intent.putExtra("HIDE", "hide");
                    mContext.startActivity(intent);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新  上拉加载更多
     */
    private void initRefreshLayout() {
        // The header shows the last refresh time. Pulling down calls refreshData; pulling up calls
        // loadMore only when more pages remain.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Example: after a reply with current 3 and total 3, no request is sent. The
                // footer waits one second, closes, and a no-more toast appears.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                            Toast.makeText(mContext, "没有更多信息", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });

    }

    /*********** 载入更多 ********/
    private void loadMore() {
        // Requests the page after currentPage and appends it to the adapter's list. currentPage
        // advances only on a 200 reply with data, so a failed page is asked for again on the next
        // pull.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/goods/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("page", currentPage + 1);
            request.add("getAll","ALL");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商品列表",response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(),CommenJson.class);

                    if("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Parses with Gson here, while getListData and refreshData use fastjson
                        // for the same type.
                        mData = BaseUtil.getGson().fromJson(response.get().toString(), MedicineListBean.class);

                        if (mData != null&&mData.getData()!=null) {
                            pageCount = mData.getData().getTotal();
                            // Appends in place to the adapter's own list and passes that same list
                            // back through setDataList, so old and new items stay together.
                            List<MedicineListBean.DataBeanX.DataBean> dataL = adapter.getDataList();
                            dataL.addAll(mData.getData().getData());
                            adapter.setDataList(dataL);
                            currentPage = mData.getData().getCurrent();
                        }

                    }else if("1013".equals(BaseJsonUtil.getErrorSimple(response))){
                        Intent toLogin = new Intent(mContext,LoginActivity.class);
                        startActivity(toLogin);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        GoodsListActivity.this.finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The footer is closed one second later on success, on error codes and on
                    // failure alike, so the spinner stops in each case.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 1000);
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 1000);
                }
            }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Always asks for page 1 and replaces the grid with it, resetting currentPage and
        // pageCount from the reply.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/goods/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("page", 1);
            request.add("getAll","ALL");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商品列表",response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(),CommenJson.class);

                    if("200".equals(BaseJsonUtil.getErrorSimple(response))) {

                        mData = JSON.parseObject(response.get().toString(), MedicineListBean.class);

                        if (mData != null&&mData.getData()!=null) {
                            pageCount = mData.getData().getTotal();
                            currentPage = mData.getData().getCurrent();
                            setListView();
                        }

                    }else if("1013".equals(BaseJsonUtil.getErrorSimple(response))){
                        Intent toLogin = new Intent(mContext,LoginActivity.class);
                        startActivity(toLogin);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        GoodsListActivity.this.finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The header stops spinning on every reply branch as well as on failure.
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                }
            }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this activity as the click handler for five views; onClick tells them apart by
     * view id.
     */
    private void setListeners() {
        ivGoback.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llZhuanKucun.setOnClickListener(this);
        stockBack.setOnClickListener(this);
        stockTransfer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_scan:
                checkPermission();
                break;
            case R.id.iv_goback:
                GoodsListActivity.this.finish();
                break;
            case R.id.ll_zhuan_kucun:
                Intent toZhuan = new Intent(mContext,ZhuankucunMingxiActivity.class);
                startActivity(toZhuan);
                break;
            // The extra uses the same string as key and value; the screen is started with
            // ZHUANHUO1 so a RESULT_OK return reloads the list.
            case R.id.stock_back:
                Intent intent = new Intent(mContext,StorkBackActivity.class);
                intent.putExtra("TYPES","TYPES");
                startActivityForResult(intent,ZHUANHUO1);
                break;
            // Transfer does not open its screen directly: getrequestData fetches the user's stock
            // first.
            case R.id.stock_transfer:
                getrequestData();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the user id, token and type "transfer" to the stock endpoint. Only a 200 code opens
     * ZhuankucunActivity, with the parsed stock bean attached.
     */
    private void getrequestData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/stock/seller/getUserStock", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("type","transfer");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    String result = response.get().toString();
                    Log.i("result111:",result);
                    zhuanhuobean = BaseUtil.getGson().fromJson(result,ZhuanhuoBean.class);

                    Log.i("response列表", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // Success is judged by the code field of the Gson-parsed bean, while 1099 is
                    // read from the raw reply. Both non-200 branches show the server message in
                    // the same way.
                    if ("200".equals(zhuanhuobean.getCode())) {

                        Intent intent = new Intent(mContext,ZhuankucunActivity.class);
                        // Passing the bean as an intent extra requires it to be Serializable or
                        // Parcelable.
                        intent.putExtra("zhuanhuo",zhuanhuobean);
                        startActivityForResult(intent,ZHUANHUO1);
                    }else if("1099".equals(BaseJsonUtil.getErrorSimple(response))){
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any parse error is only printed, so the tap then has no visible effect.
                    e.printStackTrace();
                }
            }

            // A network failure shows nothing to the user and opens no screen.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }

    /**
     * Opens ScanActivity when BaseUtil reports the camera usable, and the warning dialog
     * otherwise.
     */
    private void checkPermission() {
        boolean isCameraCanUse = BaseUtil.cameraIsCanUse();
        if (!isCameraCanUse) {
            showWarningDialog();
        } else {
            startActivity(new Intent(mContext, ScanActivity.class));
        }
    }

    private void showWarningDialog() {
        // The positive button opens the system settings screen so camera access can be granted;
        // the negative button only closes the dialog.
        new AlertDialog.Builder(mContext).setTitle("相机授权失败")
                .setMessage("请检查是否打开相机权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到系统设置界面
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shared request code with RESULT_OK reloads; cancels and other results leave the
        // list untouched. Example: a RESULT_OK return from StorkBackActivity sets currentPage to 1
        // and loads page 1 again, replacing the grid.
        if(requestCode == ZHUANHUO1 &&resultCode == RESULT_OK){
            currentPage = 1;
            getListData();
        }
    }
}
