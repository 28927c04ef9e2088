/*
 * Shows the signed-in user's doctors in a paged pull-to-refresh list and opens a doctor's detail
 * screen on tap. onCreate wires the views, listeners and refresh layout and seeds the adapter with
 * an empty list, then getListData fetches the first response. getListData, refreshData and
 * loadMore all post to the same list endpoint with the stored user_id and api_token, and they
 * handle the response in the same way. Code 200 updates data, currentPage and pageCount, code 1013
 * logs the user out and opens login, and any other code shows the server message. currentPage and
 * pageCount decide whether a load-more gesture sends a request or just ends.
 */
package com.renreria.ylg.my_doctor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.DoctorDetail2Activity;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MyDoctorRenzhengActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.SimpleBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDoctorActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.iv_goback)
	ImageView ivGoback;
	@InjectView(R.id.lv_listview)
	ListView lvListview;
	@InjectView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	@InjectView(R.id.doctor_verify)
	View msVerify;
	private Context mContext;
	private MyDoctorListAdapter adapter;
	private DoctorListBean data;
	/**
	 * Initial backing list for the adapter, so getCount works before any response arrives.
	 * loadMore appends in place to whatever list the adapter holds, which can be this one.
	 */
	private List<DoctorListBean.DataBeanX.DataBean> empty = new ArrayList<DoctorListBean.DataBeanX.DataBean>();
	/**
	 * Both start at 1, so a load-more gesture before the first response finds 1 < 1 false and only
	 * shows the no-more message. Every successful response overwrites both from the server's
	 * current and total.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * Delays finishing load-more by 1000 ms. It is created with the activity, so posted runnables
	 * run on the main thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_my_doctor);
		// Must follow setContentView so the injected views exist, because every later step in
		// onCreate dereferences them.
		ButterKnife.inject(this);
		mContext = this;
		isDs();
		setListeners();
		initRefreshLayout();
		initListView();
		getListData();
	}

	/**
	 * Shows the verify entry unless the stored framework_level_type is 0. When no value is stored,
	 * the view keeps its layout visibility.
	 */
	public void isDs() {
		String framework_level_type = SPUtil.getAllData(mContext).isFramework_level_type();
		if (framework_level_type == null) return;
		if (Integer.parseInt(framework_level_type) == 0) {
			msVerify.setVisibility(View.GONE);
		} else {
			msVerify.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取医生列表数据
	 */
	private void getListData() {
		try {
			// Unlike refreshData and loadMore, this request sends no page parameter.
			Request request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/doctor/seller/list", RequestMethod.POST);
			request.add("user_id", SPUtil.getBase(mContext).getUser_id());
			request.add("api_token", SPUtil.getBase(mContext).getApi_token());
			CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

				@Override
				public void onSucceed(int i, Response<JSONObject> response) {
					Log.i("我的医生列表", response.get().toString());
					SimpleBean simpleBean = JSON.parseObject(response.get().toString(), SimpleBean.class);
					// The status code comes from BaseJsonUtil.getErrorSimple. On 200, setListView
					// replaces the whole list, so a repeat call after verification shows fresh
					// data instead of appending.
					if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
						data = JSON.parseObject(response.get().toString(), DoctorListBean.class);
						Log.i("我的医生列表", data.toString());
						if (data == null) return;
						// The server's total is treated as the last page number. With current 2
						// and total 3, the next load-more asks for page 3; with current 3, it
						// stops.
						pageCount = data.getData().getTotal();
						currentPage = data.getData().getCurrent();
						setListView();
					} else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
						BaseUtil.LogOut(mContext);
						App.exitApp();
						finish();
						Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
					} else {
						// The error text comes from SimpleBean's message field here, whereas
						// refreshData reads JsonBeanSimple's msg.
						Toast.makeText(mContext, simpleBean.getMessage(), Toast.LENGTH_SHORT).show();
					}

				}

				@Override
				public void onFailed(int i, Response<JSONObject> response) {

				}
			},false,true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 初始化刷新
	 */
	private void initRefreshLayout() {
		// 设置下拉刷新头部与底部
		refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
		refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// 刷新listView
				refreshData();

			}
		});
		// 加载更多
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

				// Loads more only while the last reported page is below the total. Otherwise it
				// ends the footer animation after 1000 ms and tells the user there is nothing
				// more.
				if (currentPage < pageCount) {
					// 加载更多
					loadMore();
				} else {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// 结束加载更多
							refreshLayout.finishLoadMore();
							// 没有更多信息
							Toast.makeText(mContext, "没有更多信息", Toast.LENGTH_SHORT).show();
						}
					}, 1000);

				}

			}
		});
	}
	/**
	 * 刷新数据
	 */
	private void refreshData() {
		try {
			Request request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/doctor/seller/list", RequestMethod.POST);
			request.add("user_id", SPUtil.getBase(mContext).getUser_id());
			request.add("api_token", SPUtil.getBase(mContext).getApi_token());
			// Always requests page 1, and setListView replaces rather than appends, so a pull-down
			// discards any pages that loadMore added.
			request.add("page", 1);
			CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

				@Override
				public void onSucceed(int i, Response<JSONObject> response) {
					Log.i("我的医生列表", response.get().toString());
					JsonBeanSimple jsonBeanSimple = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);
					if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
						data = JSON.parseObject(response.get().toString(), DoctorListBean.class);
						Log.i("我的医生列表", data.toString());
						if (data != null) {
							pageCount = data.getData().getTotal();
							currentPage = data.getData().getCurrent();
							setListView();
						}
					} else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
						BaseUtil.LogOut(mContext);
						App.exitApp();
						finish();
						Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
					}
					//完成刷新
					if (refreshLayout != null) {
						refreshLayout.finishRefresh();
					}
				}

				@Override
				public void onFailed(int i, Response<JSONObject> response) {
					//完成刷新
					if (refreshLayout != null) {
						refreshLayout.finishRefresh();
					}

				}
			},false,false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 加载 更多
	 */
	private void loadMore() {
		try {
			Request request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/doctor/seller/list", RequestMethod.POST);
			request.add("user_id", SPUtil.getBase(mContext).getUser_id());
			request.add("api_token", SPUtil.getBase(mContext).getApi_token());
			// Requests the page after the last one the server reported. currentPage advances only
			// from a response, so a failed request leaves it unchanged and the next gesture asks
			// for the same page again.
			request.add("page", currentPage + 1);
			CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

				@Override
				public void onSucceed(int i, Response<JSONObject> response) {
					Log.i("我的医生列表", response.get().toString());
					if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
						Log.i("我的医生列表", TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response))));
						data = JSON.parseObject(response.get().toString(), DoctorListBean.class);
						if (data != null) {
							// getDataList returns the adapter's own list, so addAll appends the
							// new page in place and setDataList only triggers a redraw.
							List<DoctorListBean.DataBeanX.DataBean> imChatLog1s = adapter.getDataList();
							imChatLog1s.addAll(data.getData().getData());
							adapter.setDataList(imChatLog1s);
							pageCount = data.getData().getTotal();
							currentPage = data.getData().getCurrent();
						}
					} else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
						BaseUtil.LogOut(mContext);
						App.exitApp();
						finish();
						Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
					}
					// The footer finishes 1000 ms after every response, errors included, matching
					// the delay used when there are no more pages.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// 结束加载更多
							refreshLayout.finishLoadMore();
						}
					}, 1000);
				}

				@Override
				public void onFailed(int i, Response<JSONObject> response) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// 结束加载更多
							refreshLayout.finishLoadMore();
						}
					}, 1000);

				}
			},false,false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 展示医生列表
	 *
	 */
	private void setListView() {

		// Shows only this response's items, replacing the adapter's list. The click listener set
		// here replaces the one from initListView and behaves the same way.
		adapter.setDataList(data.getData().getData());
		lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					//跳转到医生详情页面
					StartToDoctorDetailActivity(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化listView
	 */
	private void initListView() {
		// The adapter starts on the empty field list so the ListView can be attached before any
		// data arrives. The empty view shows a no-data message while the list has no items.
		adapter = new MyDoctorListAdapter(empty, mContext);
		lvListview.setAdapter(adapter);

		lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					//跳转到医生详情页面
					StartToDoctorDetailActivity(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ViewUtils.setEmptyView(lvListview,"没有数据",mContext);
	}

	/**
	 * 跳转到医生详情
	 *
	 */
	private void StartToDoctorDetailActivity(int position) {
		Intent intent = new Intent(mContext, DoctorDetail2Activity.class);
		// Reads from the adapter's list, so the position matches what is displayed, including
		// pages appended by loadMore.
		intent.putExtra("doctor_id", adapter.getDataList().get(position).getDoctor_id());
		Log.d("devlog", "doctorID:" + adapter.getDataList().get(position).getDoctor_id());
		intent.putExtra("doctor_name", adapter.getDataList().get(position).getName());
		startActivity(intent);
	}

	/**
	 * 创建与医聊天记录
	 */
	private void createChatLog(int position) {
		try {
			JSONObject object = new JSONObject();
			object.put("user_id", SPUtil.getUserId(mContext));
			// position indexes data, which holds only the most recently fetched page, not the
			// adapter's combined list.
			object.put("doctor_id", data.getData().getData().get(position).getDoctor_id());
			Request request = NoHttpUtil.encryptPostRequest(object, "http://testapi.clinic.example/sales/chat/create");
			CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

				@Override
				public void onSucceed(int i, Response<JSONObject> response) {
					Log.i("创建聊天记录", response.get().toString());
					// This endpoint reports success as 0 through getError, not 200 through
					// getErrorSimple. On success only a decoded form of the response is logged.
					if ("0".equals(BaseJsonUtil.getError(response))) {
						Log.i("创建聊天记录", TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response))));
					} else {
						Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailed(int i, Response<JSONObject> response) {

				}
			},false,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置监听
	 */
	private void setListeners() {
		ivGoback.setOnClickListener(this);
		msVerify.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen. The verify entry opens MyDoctorRenzhengActivity with request
		// code 1013, which onActivityResult matches.
		switch (v.getId()) {
			case R.id.iv_goback:
				finish();
				break;
			case R.id.doctor_verify: //验证医生权限
				startActivityForResult(new Intent(mContext, MyDoctorRenzhengActivity.class), 1013);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful verification the list is fetched again. Other request codes or
		// results are ignored.
		if (requestCode == 1013 && resultCode == RESULT_OK){
			getListData();
		}
	}
}
