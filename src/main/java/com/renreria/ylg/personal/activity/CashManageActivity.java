/*
 * Shows a user's coin income totals and a paged list of coin records, and starts the withdrawal
 * flow. onCreate binds the views, wires the click and refresh listeners and creates the list
 * adapter, then fetches page 1. getListData, refreshData and loadMore post to the same list
 * endpoint with the stored user id and token; they differ in the page they send and in whether the
 * returned items replace or extend the adapter's list. Each successful response is kept in mData,
 * and the currentPage and pageCount copied from it decide whether a pull-up asks for another page.
 * Tapping the withdrawable field compares coin against debts before opening ApplyCashActivity, and
 * a matching result reloads the list.
 */
package com.renreria.ylg.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.ApplyCashActivity;
import com.renreria.ylg.activity.CashDetailActivity;
import com.renreria.ylg.activity.CoinDetailActivity;
import com.renreria.ylg.adapter.CashManageListAdapter;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.IncomeBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.MarqueeTextView;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.UiUtils;
import com.renreria.ylg.view.ViewUtils;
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

import org.json.JSONObject;

public class CashManageActivity extends Activity implements View.OnClickListener {


    @InjectView(R.id.img_goback)
    View ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_can_cash)
    LinearLayout llCanCash;
    @InjectView(R.id.ll_had_cash)
    LinearLayout llHadCash;
    @InjectView(R.id.tv_income)
    TextView tvIncome;
    @InjectView(R.id.tv_had_cash)
    TextView tvHadCash;
    @InjectView(R.id.tv_can_cash)
    TextView tvCanCash;
    @InjectView(R.id.tv_payment)
    TextView tvPayment;
    @InjectView(R.id.marqueetextview)
    MarqueeTextView marqueetextview;
    @InjectView(R.id.ll_beijing)
    LinearLayout llBeijing;
    @InjectView(R.id.arrears)
    TextView arrears;
    @InjectView(R.id.ll_cashmanage_passablecash)
    TextView hadCoin;

    private Context mContext;
    /**
     * Holds the latest successfully parsed response, replaced on every fetch including load-more.
     * After a load-more it therefore holds only the newest page's items, while the adapter holds
     * the combined list.
     */
    private IncomeBean mData;
    /**
     * Blank bean that gives the adapter a data source before the first response arrives.
     */
    private IncomeBean.DataBean empty = new IncomeBean.DataBean();
    /**
     * currentPage and pageCount are overwritten from current_page and total_page after each
     * successful fetch. Both start at 1, so a pull-up before any response finds 1 < 1 false and
     * reports no more pages.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Created in initListView. setListView, loadMore and the item click handler all use it, so it
     * must exist before any response is handled.
     */
    private CashManageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setContentView(R.layout.activity_cash_manage);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fills the @InjectView fields from the content view set just above, so it has to run
        // after setContentView.
        ButterKnife.inject(this);
        mContext = this;
        // Keeps the arrears notice hidden until setData decides from the server data whether it is
        // shown.
        arrears.setVisibility(View.GONE);
        Log.i("id", SPUtil.getUserId(mContext));
        setListeners();
        // initListView runs before getListData because that request's success handler calls
        // setListView, which uses adapter.
        initListView();
        initRefreshLayout();
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the page held in currentPage and replaces the adapter's data with it. onCreate calls
     * it with 1, and onActivityResult resets currentPage to 1 before calling it.
     */
    private void getListData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v2/coin/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id()).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("page", currentPage);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("收益列表", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // Only status "200" parses the body as IncomeBean. A null data object then
                    // leaves the header, list and page counters unchanged, and any other status
                    // shows the server's message in a toast.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), IncomeBean.class);
                        if (mData.getData() != null) {
                            setData();
                            setListView();
                            pageCount = mData.getData().getTotal_page();
                            currentPage = mData.getData().getCurrent_page();
                        }
                    } else {
                        lvListview.setVisibility(View.VISIBLE);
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

    /**
     * Copies the summary totals from mData into the header views; a null total_unpaid shows as
     * empty text. The arrears notice ends up visible, with manager_unpaid embedded in its text (a
     * value "20" shows 20), when that field is non-null, and hidden with cleared text when it is
     * null.
     */
    private void setData() {
        tvIncome.setText(mData.getData().getTotal_coin());
        tvCanCash.setText(mData.getData().getCoin());
        tvPayment.setText(mData.getData().getTotal_unpaid() != null ? mData.getData().getTotal_unpaid() : "");
        if (mData.getData().getManager_unpaid() != null) {
            arrears.setVisibility(View.VISIBLE);
        } else {
            arrears.setVisibility(View.GONE);
        }
        tvHadCash.setText(mData.getData().getTotal_withdraw());
        if (mData.getData().getManager_unpaid() == null) {
            arrears.setVisibility(View.GONE);
            arrears.setText("");
        } else {
            arrears.setText("由于您的经理当前有待付货款,您的社区币中" + mData.getData().getManager_unpaid() + "元暂不可提现!");
            arrears.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Hands the whole response bean to the adapter, replacing what it showed. loadMore instead
     * appends to the adapter's existing bean.
     */
    private void setListView() {
        if (mData.getData() != null) {
            adapter.setDataList(mData.getData());
        }
    }

    private void initListView() {
        if (empty != null) {
            adapter = new CashManageListAdapter(empty, mContext);
            lvListview.setAdapter(adapter);
        }
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is cast to ItemsBean, and its coin_id
                // is passed as COIN_ID to the detail screen.
                IncomeBean.DataBean.ItemsBean itemsBean = (IncomeBean.DataBean.ItemsBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, CoinDetailActivity.class);
                intent.putExtra("COIN_ID", itemsBean.getCoin_id());
                startActivity(intent);

            }
        });
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    /**
     * All four views route to onClick, which dispatches on the view id.
     */
    private void setListeners() {
        ivGoback.setOnClickListener(this);
        llCanCash.setOnClickListener(this);
        llHadCash.setOnClickListener(this);
        hadCoin.setOnClickListener(this);
    }

    /**
     * Posts the delayed end of a load-more that has nothing left to fetch.
     */
    private Handler mHandler = new Handler();

    private void initRefreshLayout() {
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
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // With currentPage 2 and pageCount 3 another page is requested. With 3 and 3 the
                // spinner is stopped after a delay and a no-more-data toast is shown.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // The 1000 ms delay lets the footer animation show briefly before
                    // finishLoadMore closes it.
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

    /**
     * Requests the page after currentPage without changing currentPage first. For example,
     * currentPage 1 requests page 2, and the server's current_page then becomes the new
     * currentPage.
     */
    private void loadMore() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v2/coin/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id()).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("page", currentPage + 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("收益列表", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), IncomeBean.class);
                        if (mData != null && mData.getData() != null) {
                            // setData refreshes the header totals from the newest page before its
                            // items are appended.
                            setData();
                            // Appends the new page's items to the item list already held by the
                            // adapter, then hands that same bean back so the list redraws with
                            // both pages.
                            IncomeBean.DataBean dataBean = adapter.getDataList();
                            dataBean.getItems().addAll(mData.getData().getItems());
                            adapter.setDataList(dataBean);
                            pageCount = mData.getData().getTotal_page();
                            currentPage = mData.getData().getCurrent_page();
                        }
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after either branch, so the footer stops loading even when the status
                    // is not 200. onFailed does the same for transport failures.
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    refreshLayout.finishLoadMore();
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh always asks for page 1 and, through setListView, replaces the accumulated
     * items. currentPage then comes from the response, so paging restarts from there.
     */
    private void refreshData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v2/coin/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id()).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("page", 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("收益列表", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), IncomeBean.class);
                        if (mData.getData() != null) {
                            setData();
                            setListView();
                            pageCount = mData.getData().getTotal_page();
                            currentPage = mData.getData().getCurrent_page();
                        }
                    } else {
                        // The server message goes through TextUtil.decodeUnicode before the toast.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                    // finishRefresh runs on success, on a status other than 200 and in onFailed,
                    // so the header never stays spinning. It is guarded by a check that
                    // refreshLayout is not null.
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
     * Amount shown in, and passed as can_cash by, cashManageDialog and AlertDialogCash1. onClick
     * works out its own local amount instead.
     */
    private double ketixian;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_goback:
                finish();
                break;
            case R.id.ll_had_cash:
                startActivity(new Intent(mContext, CashDetailActivity.class));
                break;
            case R.id.ll_cashmanage_passablecash:
                Intent intent1 = new Intent(mContext, ApplyCashActivity.class);
                // With no successful response yet, mData is null and the tap does nothing.
                if (mData != null && mData.getData() != null) {
                    float weiqian = 0; // 欠款
                    // The debt is the manager's unpaid amount plus the user's total unpaid. For
                    // example, 20 + 30 = 50. Float.parseFloat throws on null or non-numeric
                    // strings, so non-null fields must hold numbers here. A null total_unpaid
                    // counts as 0.
                    float totalUnpaid = mData.getData().getTotal_unpaid() != null ? Float.parseFloat(mData.getData().getTotal_unpaid()) : 0;
                    if (mData.getData().getManager_unpaid() != null) {
                        weiqian = Float.parseFloat(mData.getData().getManager_unpaid()) + totalUnpaid;
                    } else {
                        weiqian = totalUnpaid;
                    }
                    // 可提现社区币
                    float coinn = Float.parseFloat(mData.getData().getCoin());
                    // With coin "100" and a debt of 50, ke is 50.0 and ApplyCashActivity receives
                    // the string "50.0". A debt equal to coin gives "0.0" and still proceeds, and
                    // only a debt greater than coin shows the blocking dialog.
                    float ke = coinn - weiqian;
                    if (weiqian <= coinn) {
                        intent1.putExtra("can_cash", "" + ke);
                        // Request code 13140 is matched in onActivityResult to reload the list.
                        startActivityForResult(intent1, 13140);
                    } else {
                        new AlertDialog.Builder(mContext).setCancelable(false).setMessage("由于有欠款，暂不可提现。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
                break;
        }
    }

    /**
     * view holds the popup's inflated content, and intent is reused by the popup's confirm button.
     */
    private View view;
    private Intent intent;

    /***
     * 申请提现对话框
     */
    private void cashManageDialog() {
        final PopupWindow pop = new PopupWindow(mContext);
        view = UiUtils.inflate(mContext, R.layout.cash_manage1_dialog);
        pop.setContentView(view);
        quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        queding = (TextView) view.findViewById(R.id.tv_queding);
        gong = (TextView) view.findViewById(R.id.tv_gong);
        yinggai = (TextView) view.findViewById(R.id.tv_yinggai);
        if (mData.getData().getManager_unpaid() != null) {
            gong.setVisibility(View.INVISIBLE);
        }
        // Double.valueOf throws on null, so this line needs manager_unpaid to hold a numeric
        // string.
        gong.setText("您还有" + Double.valueOf(mData.getData().getManager_unpaid()) + "元货款未付清");
        yinggai.setText("本次可提现" + ketixian + "元");
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);//外部不消失
        ColorDrawable dw = new ColorDrawable(0x99000000);
        pop.setBackgroundDrawable(dw);
        View view1 = UiUtils.inflate(mContext, R.layout.activity_cash_manage);
        pop.showAtLocation(view1, Gravity.CENTER, 0, 0);

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ApplyCashActivity.class);
                intent.putExtra("can_cash", "" + ketixian);
                startActivity(intent);
                // 让pop消失
                pop.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 让pop消失
                pop.dismiss();
            }
        });
    }

    private TextView quxiao;
    private TextView queding;
    private TextView gong;
    private TextView yinggai;

    /**
     * Builds a non-cancelable dialog whose title embeds manager_unpaid and whose message embeds
     * ketixian. Like cashManageDialog, it needs manager_unpaid to be numeric and non-null. The
     * positive button only dismisses, while the negative button opens ApplyCashActivity with
     * ketixian as can_cash.
     */
    private void AlertDialogCash1() {
        new AlertDialog.Builder(mContext).setTitle("您还有" + Double.valueOf(mData.getData().getManager_unpaid()) + "元货款未付清").setCancelable(false).setMessage("本次可提现" + ketixian + "元").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent1 = new Intent(mContext, ApplyCashActivity.class);
                intent1.putExtra("can_cash", "" + ketixian);
                startActivity(intent1);
            }
        }).show();
    }

    /**
     * Non-cancelable notice with a single button that only dismisses it, so no withdrawal screen
     * is started.
     */
    private void AlertDialogCash() {
        new AlertDialog.Builder(mContext).setCancelable(false).setMessage("可提现金额低于或等于代付货款，请补齐货款后提现。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when both the request code and the result code are
        // 13140. Any other result leaves the screen as it was.
        if (requestCode == 13140) {
            if (resultCode == 13140) {
                currentPage = 1;
                getListData();
            }
        }
    }
}
