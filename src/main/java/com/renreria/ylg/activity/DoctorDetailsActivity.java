/*
 * Shows one doctor's certification details to a reviewer and lets the reviewer approve or reject
 * that certification. onCreate reads the doctor id and a status flag from the launching Intent,
 * binds the views, starts a POST for the doctor's details and sets up the certificate grid. When
 * the reply's code is "200", setdata fills the text fields, status line, portrait and grid, and
 * both action buttons become enabled. Approval goes through submit with status "0"; rejection
 * opens a note popup and goes through submit1 with status "2" and the typed note. The Status and
 * comment fields carry these values from the click handlers into the requests, and a successful
 * review sets RESULT_OK.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.ImagePickerAdapter1;
import com.renreria.ylg.bean.SimpleBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.HospitalDetailBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.SquareImageView;
import com.renreria.ylg.view.UiUtils;
import com.kevin.wraprecyclerview.WrapRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity1;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class DoctorDetailsActivity extends Activity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.rv_certification_zhengshu)
    WrapRecyclerView rvCertificationZhengshu;
    @InjectView(R.id.im_zhaopian)
    CircleImageView imZhaopian;
    @InjectView(R.id.tv_name_a)
    TextView tvNameA;
    @InjectView(R.id.im_xiebie)
    ImageView imXiebie;
    @InjectView(R.id.tv_phone_a)
    TextView tvPhoneA;
    @InjectView(R.id.lla)
    LinearLayout lla;
    @InjectView(R.id.textView8)
    TextView textView8;
    @InjectView(R.id.ll_yilaio)
    LinearLayout llYilaio;
    @InjectView(R.id.iv_idcard1)
    SquareImageView ivIdcard1;
    @InjectView(R.id.iv_idcard2)
    SquareImageView ivIdcard2;
    @InjectView(R.id.btn_certification_apply)
    Button btnCertificationApply;
    @InjectView(R.id.btn_certification_apply1)
    Button btnCertificationApply1;
    @InjectView(R.id.im_renzheng)
    ImageView imRenzheng;
    @InjectView(R.id.tv_card_number)
    TextView tvCardNumber;
    @InjectView(R.id.tv_yiyuan)
    TextView tvYiyuan;
    @InjectView(R.id.tv_keshi)
    TextView tvKeshi;
    @InjectView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Certificate images shown in the grid. The adapter is built over this list, and setdata
     * appends one ImageItem per image URL.
     */
    private ArrayList<ImageItem> hospitalImageList = new ArrayList<>();
    private ArrayList<String> hospitalImageListid = new ArrayList<>();  //存放的图片id
    private ImagePickerAdapter1 adapter;
    /**
     * Passed to the adapter as its image limit.
     */
    private int maxImgCount = 8;
    public static final int REQUEST_CODE_SELECT_HOSPITAL = 102;
    /**
     * Request code for the certificate preview opened from the grid.
     */
    public static final int REQUEST_CODE_PREVIEW_HOSPITAL = 103;
    private Context mContext;
    private HospitalDetailBean data;
    /**
     * Doctor id from the "case_info" extra, sent as doctor_id by getrequestData, submit and
     * submit1.
     */
    private String record_id;
    /**
     * Raw "medicalrecord__doctor_info" extra; only the value "1" keeps the action buttons visible
     * in onCreate.
     */
    private String cerstatus;
    private PopupWindow mPopupWindow;
    public static final int IMAGE_ITEM_ADD = -1;
    private int imageCount;  //传进来的图片集合的长度
    private PopupWindow mPop;
    private EditText etScan;
    private TextView tvDiss;
    private TextView tvYes;
    /**
     * Set to "0" before submit and to "2" before submit1; both send it as cer_status.
     */
    private String Status;
    /**
     * Note typed into the rejection popup, sent as cer_comment by submit1.
     */
    private String comment;
    @InjectView(R.id.cer_state)
    TextView CerState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_doctor_details);
        // Must follow setContentView, since the injector looks the fields up in the activity's
        // content view. Every field used below is null until this runs.
        ButterKnife.inject(this);
        mContext = this;
        // Both action buttons stay disabled until the detail request returns code "200", so no
        // review can be sent before that.
        btnCertificationApply.setEnabled(false);
        btnCertificationApply1.setEnabled(false);
        Intent intent = getIntent();
        record_id = intent.getStringExtra("case_info");
        cerstatus = intent.getStringExtra("medicalrecord__doctor_info");
        // A missing extra gives null, which also fails the "1" test and hides both buttons.
        // setdata shows them again if the loaded cer_status is 1.
        if (!"1".equals(cerstatus)) {
            btnCertificationApply.setVisibility(View.GONE);
            btnCertificationApply1.setVisibility(View.GONE);
        }
        //请求数据
        getrequestData();
        //初始化RecyclerView
        initHospitalRecyclerView();
        //控件的点击
        setListeners();
    }
    private void setListeners() {
        // Replaces the listener the injector put on the back arrow, so its clicks now reach
        // onClick instead of onViewClicked; both paths finish the activity.
        ivGoback.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_certification_apply:
                break;
        }
    }
    /**
     * 请求数据
     */
    private void getrequestData() {
        // Posts the stored user_id and api_token with the doctor id. On code "200" the buttons are
        // enabled and the body is parsed again into HospitalDetailBean for setdata. Any other code
        // disables the buttons and toasts the server message; a transport failure disables them
        // and shows a fixed toast.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/certification/seller/info", RequestMethod.POST);
            //传请求数据
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("doctor_id", record_id);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        // Parsed first so that its message is ready for the non-200 branch.
                        CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                        // BaseJsonUtil reads the result code, which is compared as a string; "200"
                        // is the only value treated as success.
                        String code = BaseJsonUtil.getErrorSimple(response);
                        if ("200".equals(code)) {
                            btnCertificationApply.setEnabled(true);
                            btnCertificationApply1.setEnabled(true);
                            data = JSON.parseObject(response.get().toString(), HospitalDetailBean.class);
                            Log.d("sunyc", "医生信息：" + data.toString());
                            if (data != null) {
                                //设置数据
                                setdata();
                            }
                        } else {
                            btnCertificationApply.setEnabled(false);
                            btnCertificationApply1.setEnabled(false);
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A parse or field error anywhere in the success path is only printed. The
                        // buttons keep whatever state was set before the throw.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    btnCertificationApply.setEnabled(false);
                    btnCertificationApply1.setEnabled(false);
                    Toast.makeText(mContext, "加载医生信息失败", Toast.LENGTH_SHORT).show();
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置数据
     */
    private void setdata() {
        // getImages may return null; imageCount is then 0 and the certificate loop is skipped.
        // With three URLs, imageCount is 3 and three ImageItems, each with a URL as its path, are
        // appended.
        imageCount = data.getData().getImages() == null ? 0 : data.getData().getImages().size();
        // Text fields come straight from the detail bean. Below, sex 1 loads the d_man icon and
        // any other value loads d_woman; the portrait falls back to default_icon when Glide cannot
        // load it.
        tvNameA.setText(data.getData().getName());
        tvPhoneA.setText(data.getData().getPhone());
        tvYiyuan.setText(data.getData().getHospital());
        tvKeshi.setText(data.getData().getDepartment());
        tvZhicheng.setText(data.getData().getWork_title());
        tvAddress.setText(data.getData().getArea());
        //设置性别
        Glide.with(mContext).load(data.getData().getSex() == 1 ? R.drawable.d_man : R.drawable.d_woman)
                .into(imXiebie);
        // cer_status picks the status line. 1 shows the in-review text in grey and reveals both
        // action buttons; 0 shows the success text in green; 2 shows the failure text and 3 the
        // waiting text, both in grey. Any other value leaves CerState as the layout set it, and
        // only status 1 changes button visibility here.
        if (data.getData().getCer_status() == 1) {
            CerState.setText("温馨提示： 权威认证，审核中");
            btnCertificationApply.setVisibility(View.VISIBLE);
            btnCertificationApply1.setVisibility(View.VISIBLE);
            CerState.setTextColor(getResources().getColor(R.color.textGrey));
        } else {
            if (data.getData().getCer_status() == 0) {
                CerState.setText("温馨提示： 权威认证，审核成功");
                CerState.setTextColor(getResources().getColor(R.color.green));
            } else {
                if (data.getData().getCer_status() == 2) {
                    CerState.setText("温馨提示： 权威认证，认证失败");
                    CerState.setTextColor(getResources().getColor(R.color.textGrey));
                } else if (data.getData().getCer_status() == 3) {
                    CerState.setText("等待认证");
                    CerState.setTextColor(getResources().getColor(R.color.textGrey));
                }
            }
        }
        //设置医生半身像
        Glide.with(mContext).load(data.getData().getHead_img())
                .error(R.mipmap.default_icon)
                .into(imZhaopian);
        //设置医生的证书
        if (data.getData().getImages() != null) {
            // Appends without clearing hospitalImageList first, so the grid shows anything already
            // in the list plus these entries.
            for (int i = 0; i < imageCount; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = data.getData().getImages().get(i);
                hospitalImageList.add(imageItem);
            }
        }
        // adapter is assigned in initHospitalRecyclerView, which onCreate calls only after
        // starting the request that leads here. setImages hands the adapter the filled list.
        if (adapter != null) {
            adapter.setImages(hospitalImageList);
        }
    }

    //医生资质证书
    private void initHospitalRecyclerView() {
        // The adapter shares hospitalImageList and is capped at maxImgCount, 8. Tapping an item
        // opens ImagePreviewDelActivity1 with the adapter's current images and the tapped
        // position, under REQUEST_CODE_PREVIEW_HOSPITAL.
        adapter = new ImagePickerAdapter1(DoctorDetailsActivity.this, hospitalImageList, maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter1.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //打开预览
                ImagePicker.getInstance().setMultiMode(true);
                Intent intentPreview = new Intent(DoctorDetailsActivity.this, ImagePreviewDelActivity1.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_HOSPITAL);
            }
        });
        // Four certificates per row.
        rvCertificationZhengshu.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvCertificationZhengshu.setAdapter(adapter);
    }

    /**
     * Receives the clicks the injector forwards. The approve button sets Status "0" and sends at
     * once; the reject button opens the note popup; the back arrow finishes. The two ID-card
     * images have no case, so their clicks do nothing.
     */
    @OnClick({R.id.iv_goback,R.id.btn_certification_apply,R.id.btn_certification_apply1,R.id.iv_idcard1,R.id.iv_idcard2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_certification_apply:
                // Must be set before submit, which reads the field while building the request.
                Status="0";
                submit();
                break;
            case R.id.btn_certification_apply1:
                pop();
                break;
            case R.id.iv_goback:
                finish();
                break;
        }
    }
    /**
     * Builds a new full-screen, focusable popup from layout_come_beizhu on each call and keeps it
     * in mPop so the two button listeners can dismiss it. Outside touches do not close it; only
     * the cancel and confirm views do.
     */
    private void pop() {
        mPop = new PopupWindow(mContext);
        View view = UiUtils.inflate(mContext, R.layout.layout_come_beizhu);
        mPop.setContentView(view);
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setTouchable(true);
        mPop.setOutsideTouchable(false);
        ColorDrawable cd = new ColorDrawable(0x99000000);
        mPop.setBackgroundDrawable(cd);
        etScan = (EditText) view.findViewById(R.id.et_scan);
        tvDiss = (TextView) view.findViewById(R.id.tv_diss);
        tvYes = (TextView) view.findViewById(R.id.tv_yes);
        tvDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is read before submit1 so that comment holds it when the request is
                // built; an empty field sends an empty cer_comment. The popup closes as soon as
                // submit1 returns.
                comment = etScan.getText().toString();
                Status="2";
                submit1();
                mPop.dismiss();
            }
        });
        mPop.showAtLocation(UiUtils.inflate(mContext, R.layout.activity_doctor_details), Gravity.CENTER, 0, 0);
    }
    public void backgroundAlpha(float bgAlpha)
    {
        // Writes bgAlpha into the window's attributes; setAttributes is what makes the window
        // apply the changed value.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * 审核驳回
     */
    private void submit1() {
        // Sends the rejection to the same endpoint as submit, with cer_status taken from Status
        // and the popup note as cer_comment. On code "200" it sets RESULT_OK and finishes at once;
        // any other code toasts the server message.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/certification/seller/cert", RequestMethod.POST);
            //传请求数据
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("doctor_id", record_id)
                    .add("cer_status", Status)
                    .add("cer_comment", comment);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        CommenJson commenJson = JSON.parseObject(response.get().toString(),CommenJson.class);
                        String code = BaseJsonUtil.getErrorSimple(response);
                        if ("200".equals(code)) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    /**
     * 审核通过
     */
    private void submit() {
        // Sends the approval with cer_status taken from Status and an empty cer_comment. On code
        // "200" it sets RESULT_OK and then shows a dialog. Its confirm button finishes the
        // activity, while the other button only closes the dialog, leaving the activity open with
        // the OK result already set. Other codes toast the message parsed into SimpleBean, and a
        // transport failure toasts a retry prompt.
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/certification/seller/cert", RequestMethod.POST);
            //传请求数据
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("doctor_id", record_id)
                    .add("cer_status", Status)
                    .add("cer_comment", "");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        SimpleBean simpleBean = JSON.parseObject(response.get().toString(), SimpleBean.class);
                        String code = BaseJsonUtil.getErrorSimple(response);
                        if ("200".equals(code)) {
                            setResult(RESULT_OK);
                            new AlertDialog.Builder(mContext)
                                    .setTitle("审核医生")
                                    .setMessage("你已成功审核" + data.getData().getName())
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                           finish();
                                        }
                                    }).setNeutralButton("取消", null)
                                    .show();
                        } else {
                            Toast.makeText(mContext, simpleBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Toast.makeText(mContext, "审核请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //查看大图
    private void initpop1(String image) {
        // Shows layout_popupwindow full screen and focusable; a tap on its iv_image dismisses it.
        // Each call replaces the popup held in mPopupWindow.
        View popupWindowView = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置手指触摸pop时消失
        mPopupWindow.setTouchable(true);
        // Outside touches also close the popup. The empty BitmapDrawable set next gives it the
        // background that outside-touch dismissal relies on.
        mPopupWindow.setOutsideTouchable(true);
        //设置PopupWindow弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(popupWindowView, Gravity.CENTER, 0, 0);
        ImageView iv_image = (ImageView) popupWindowView.findViewById(R.id.iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the same full-screen popup as initpop1 and also stores it in mPopupWindow, replacing
     * whatever popup was held there.
     */
    private void initpop2(String url) {
        View popupWindowView = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置手指触摸pop时消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置PopupWindow弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(popupWindowView, Gravity.CENTER, 0, 0);
        ImageView iv_image = (ImageView) popupWindowView.findViewById(R.id.iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }
}
