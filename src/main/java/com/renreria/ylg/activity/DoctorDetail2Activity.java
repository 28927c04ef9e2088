/*
 * Shows one doctor's detail screen and the actions offered from it. onCreate takes the doctor name
 * and id from the launching intent, binds the views, shows the name as the title, starts an
 * asynchronous detail request and registers this activity as the click handler. A successful reply
 * is stored in mData and drawn by setData, and the phone dialog later reads the number from the
 * same mData. onClick routes taps to calling, the case list, the price screen or a RongCloud chat,
 * all keyed by doctor_id.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.SimpleBean;
import com.renreria.ylg.bean.UserInfoBean;
import com.renreria.ylg.bean.nwbean.DoctorDetailBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every view registered in setListeners, and tells them apart by view id.
 */
public class DoctorDetail2Activity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.iv_goback)
	ImageView ivGoback;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tl_tab_layout)
	TabLayout tlTabLayout;
	@InjectView(R.id.vp_viewpager)
	ViewPager vpViewpager;
	@InjectView(R.id.ll_phone_call)
	ImageView llPhoneCall;
	private Context mContext;
	@InjectView(R.id.bingli)
	ImageView bingli;
	@InjectView(R.id.doctor_pic)
	CircleImageView ivIcon;
	@InjectView(R.id.doctor_department)
	TextView docDepartment;
	@InjectView(R.id.doctor_job)
	TextView doctorJob;
	@InjectView(R.id.call_phone)
	Button callPhone;
	@InjectView(R.id.doctor_cases)
	Button editCases;
	@InjectView(R.id.doctor_integral)
	TextView doctorINtegral;
	@InjectView(R.id.doctor_speciality)
	TextView doctorSpecia;
	@InjectView(R.id.doctor_experience)
	TextView doctorEx;
	@InjectView(R.id.doctor_prescription)
	Button doctorPres;
	@InjectView(R.id.online_advisory)
	Button onlineAdvisory;
	@InjectView(R.id.advisory_doctor)
	FrameLayout hideAdvisory;
	@InjectView(R.id.edit_price)
	TextView editPrice;
	@InjectView(R.id.doctor_sex)
	ImageView doctorSex;
	/**
	 * Both come from intent extras and stay null if the caller omits them; doctor_id is sent in
	 * the detail request and handed to every screen opened from here.
	 */
	private String doctor_id;
	private String doctor_name;
	/**
	 * Null until a detail reply with status 200 parses; both the success branch in getData and
	 * showPhoneCallDialog test for that.
	 */
	private DoctorDetailBean mData;
	private UserInfoBean userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_doctor_detail2);
		// Binding must follow setContentView, since the injector looks up views in the layout just
		// set; without it every field stays null and the calls below fail.
		ButterKnife.inject(this);
		mContext = this;

		doctor_name = getIntent().getStringExtra("doctor_name");
		doctor_id = getIntent().getStringExtra("doctor_id");
		tvTitle.setText(doctor_name);
		Log.d("devtag", "doctor:" + doctor_id + "doctorName:" + doctor_name);
		// The reply arrives later, so listeners are live before any data exists; a tap on a call
		// view in that window finds mData null and does nothing.
		getData();
		setListeners();
	}

	private void getData() {
		try {
			String url = "https://api.clinic-app.example/v1/doctor/seller/detail";
			Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
			request.add("user_id", SPUtil.getBase(mContext).getUser_id())
					.add("api_token", SPUtil.getBase(mContext).getApi_token())
					.add("doctor_id", doctor_id);
			CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
				@Override
				public void onSucceed(int what, Response<JSONObject> response) {
					Log.i("医生详情", response.get().toString());
					// The reply is parsed as SimpleBean first so the error branch can show the
					// server's message; only status 200 leads to parsing it as DoctorDetailBean.
					SimpleBean simpleBean = JSON.parseObject(response.get().toString(), SimpleBean.class);
					if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
						mData = JSON.parseObject(response.get().toString(), DoctorDetailBean.class);
						if (mData != null) {
							setData();
						}
					} else {
						Toast.makeText(mContext, simpleBean.getMessage(), Toast.LENGTH_SHORT).show();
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
	 * 设置监听器
	 */
	private void setListeners() {
		ivGoback.setOnClickListener(this);
		llPhoneCall.setOnClickListener(this);
		bingli.setOnClickListener(this);
		callPhone.setOnClickListener(this);
		editCases.setOnClickListener(this);
		ivIcon.setOnClickListener(this);
		doctorPres.setOnClickListener(this);
		onlineAdvisory.setOnClickListener(this);
		editPrice.setOnClickListener(this);
	}

	/**
	 * 获取当前用户信息
	 */
	private void getUserInfo() {
		try {
			// Success here is error code 0, unlike the 200 used by getData. The payload is read by
			// passing the reply's iv and xy values to ThreeDESUtil.des3DecodeCBC, unescaping with
			// TextUtil.decodeUnicode and parsing the text with Gson into userInfo.
			JSONObject json = new JSONObject();
			json.put("user_id", SPUtil.getUserId(mContext));

			String httpUrl = "http://testapi.clinic-app.example/sales/account/info";
			Request<JSONObject> request = NoHttpUtil.encryptPostRequest(json, httpUrl);

			CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

				@Override
				public void onSucceed(int what, Response<JSONObject> response) {
					Log.i("用户信息", response.get().toString());
					if ("0".equals(BaseJsonUtil.getError(response))) {
						String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
								BaseJsonUtil.getXy(response)));
						Log.i("用户信息111", data);
						Log.i("未读消息清零2", "2");
						userInfo = BaseUtil.getGson().fromJson(data, UserInfoBean.class);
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
	 * Draws mData into the header views. Glide shows default_icon if the head image fails to load.
	 * The integral, speciality and experience views get fixed labels, not values from the reply.
	 * Sex 1 picks d_man, 2 picks d_woman, and any other value leaves the doctorSex background as
	 * the layout set it.
	 */
	public void setData() {
		// 视图已解绑（页面已销毁）时不再更新
		if (ivIcon == null) {
			return;
		}
		Glide.with(mContext).load(mData.getData().getHead_img()).error(R.mipmap.default_icon).into(ivIcon);
		docDepartment.setText(mData.getData().getDepartment());
		doctorJob.setText(mData.getData().getWork_title());
		doctorINtegral.setText("积分");
		doctorSpecia.setText("擅长");
		doctorEx.setText("经验");
		if ("1".equals(mData.getData().getSex())) {
			doctorSex.setBackgroundResource(R.drawable.d_man);
		} else if ("2".equals(mData.getData().getSex())) {
			doctorSex.setBackgroundResource(R.drawable.d_woman);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs the injector's reset, nulling the bound fields; a detail reply arriving after this
		// sees ivIcon null, and setData returns early.
		ButterKnife.reset(this);
	}

	@Override
	public void onClick(View view) {
		// call_phone and ll_phone_call both open the same dialog; registered views with no case
		// here, such as doctor_pic, do nothing when tapped.
		switch (view.getId()) {
			case R.id.call_phone:
				showPhoneCallDialog();
				break;
			case R.id.iv_goback:
				finish();
				break;
			case R.id.doctor_cases:
				Intent intent1 = new Intent(mContext, DoctorCaseActivity.class);
				// Each target screen reads the doctor id under its own key: case_info1 here,
				// DOCTORID for ChangPayActivity.
				intent1.putExtra("case_info1", doctor_id);
				startActivity(intent1);
				break;
			case R.id.ll_phone_call:
				showPhoneCallDialog();
				break;
			case R.id.edit_price:
				Intent intent = new Intent(mContext, ChangPayActivity.class);
				intent.putExtra("DOCTORID", doctor_id);
				startActivity(intent);
				break;
			case R.id.doctor_prescription:
				ToastUtil.showToast("开发中..");
				break;
			case R.id.online_advisory:
				// Opening chat needs a context and an initialised RongCloud context; without them
				// it throws instead of returning.
				if (mContext == null) {
					throw new IllegalArgumentException();
				} else if (RongContext.getInstance() == null) {
					throw new ExceptionInInitializerError("RongCloud SDK not init");
				} else {
					Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
							.appendPath("myconversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
							.appendQueryParameter("targetId", doctor_id).appendQueryParameter("title", doctor_name).build();
					Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
					intent2.putExtra("doctor_id", doctor_id);
					intent2.putExtra("doctor_name", doctor_name);
					mContext.startActivity(intent2);
					break;
				}
		}
	}

	private void showPhoneCallDialog() {
		// 医生详情尚未加载时没有电话号码
		if (mData == null || mData.getData() == null) {
			return;
		}
		// The number is read again from mData when the positive button is tapped and passed to
		// BaseUtil.callPhone; the negative button only dismisses.
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("即将拨号").setMessage("拨打电话给:" + mData.getData().getPhone() + "？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BaseUtil.callPhone(mData.getData().getPhone(), mContext);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
}
