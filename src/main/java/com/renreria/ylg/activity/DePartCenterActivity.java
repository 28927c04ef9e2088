/*
 * Shows a department summary screen. After the views are bound, it posts the stored token, the
 * user id and the department id from the intent. A successful reply fills the head's name and
 * phone, the staff count and the log, approval and field-work counts. One onClick handles the back
 * icon, the workplace entry, the phone icon and the log entry. The call dialog uses the number
 * saved by setData, so calling does something only after a load that returned a phone. The log
 * entry opens a web page whose query carries the JSON string built by getWebToken.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.DepartMentBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.webview.BriefingWebviewActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DePartCenterActivity extends AppCompatActivity implements View.OnClickListener{

    @InjectView(R.id.back_ioc)
    ImageView goBack;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.total_peple)
    TextView total;
    @InjectView(R.id.department_name)
    TextView departmentName;
    @InjectView(R.id.log_day)
    TextView logSum;
    @InjectView(R.id.approval_day)
    TextView approvlSum;
    @InjectView(R.id.out_work)
    TextView outWorkSum;
    @InjectView(R.id.work_place)
    TextView workPlace;
    @InjectView(R.id.call_phone)
    ImageView callPhone;
    @InjectView(R.id.dep_pic)
    ImageView depPic;
    private Context mContext;
    /**
     * Department id taken from the "order_id" extra. It is sent as framework_id in the request and
     * passed as USER_ID to the workplace screen.
     */
    private String deparId;
    /**
     * Set only by setData when the reply has a non-empty phone. While it stays null, the call-icon
     * click does nothing.
     */
    private String callPhoneNumber;
    @InjectView(R.id.depart_log)
    View departLog;
    @InjectView(R.id.line)
    View line;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.inject, because the injector looks the views
        // up in it. setListener and getData come last because they use the bound fields.
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_de_part_center);
        mContext = this;
        //绑定注解类
        ButterKnife.inject(this);
        // If the extra is absent this is null, and that value is still added to the request and
        // the workplace intent.
        deparId=getIntent().getStringExtra("order_id");
        // The head picture gets dep_head as its error image and is cut to a circle by CircleCrop.
        Glide.with(this)
                .load("")
                .error(R.drawable.dep_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(depPic);
        Glide.with(mContext)
                .load("")
                .error(R.drawable.dep_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(depPic);
        setListener();
        getData();
    }

    /**
     * 设置监听
     */
    public void setListener(){
        // All four views share this activity as their listener, and onClick tells them apart by
        // view id. This must run after inject, or the fields are still null.
        goBack.setOnClickListener(this);
        workPlace.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        departLog.setOnClickListener(this);
    }

    /**
     * Posts the token, user id and department id, then handles the reply in the listener below.
     * Nothing is returned; the screen is updated only through setData.
     */
    public void getData(){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic-app.example/v1/workAll/seller/departmentIndex", RequestMethod.POST);
        // 添加参数
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("framework_id", deparId);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("部门：",response.get().toString());
                // The generic CommenJson parse is done before the status check, so the error
                // branch has a message to show.
                CommenJson  commenJson = JSON.parseObject(
                        response.get().toString(), CommenJson.class);
                // Only the status "200" parses the full DepartMentBean. setData is then called
                // only when both data and department are present, so setData may rely on
                // getDepartment being non-null. Any other status shows the server message as a
                // toast.
                String s = BaseJsonUtil.getErrorSimple(response);
                if("200".equals(s)) {
                    DepartMentBean departMentBean = JSON.parseObject(
                            response.get().toString(), DepartMentBean.class);
                    if(departMentBean.getData()!=null&&departMentBean.getData().getDepartment()!=null){
                        setData(departMentBean.getData());
                    }
                } else {
                    Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }

    /**
     * Expects a non-null department, which the caller checks, while office may be null. For
     * example, work_log_is_lead "1" shows the log entry and its divider line. Any other value,
     * null included, hides both.
     */
    public void setData(DepartMentBean.DataBean dataBean){
        if("1".equals(dataBean.getDepartment().getWork_log_is_lead())){
            departLog.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            departLog.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        departmentName.setText(dataBean.getDepartment().getDepartment_name());
        // The head's name is written only when the department name is non-empty; otherwise the
        // name view keeps its layout text.
        if(!TextUtils.isEmpty(dataBean.getDepartment().getDepartment_name())){
            name.setText(dataBean.getDepartment().getUser_name());
        }
        // An empty or null phone hides the call icon and leaves callPhoneNumber as it was. A
        // non-empty phone is shown and kept for the call dialog.
        if(TextUtils.isEmpty(dataBean.getDepartment().getUser_phone())){
            callPhone.setVisibility(View.GONE);
        }else{
            phone.setText(dataBean.getDepartment().getUser_phone());
            callPhoneNumber=dataBean.getDepartment().getUser_phone();
        }
        total.setText(dataBean.getDepartment().getUser_count());
        // Without an office block, the three count views keep whatever they showed before.
        if(dataBean.getOffice()!=null){
            logSum.setText(dataBean.getOffice().getWork_log_count());
            outWorkSum.setText(dataBean.getOffice().getWork_register_count());
            approvlSum.setText(dataBean.getOffice().getWork_application_count());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids not handled below fall to the default and do
        // nothing.
        switch (v.getId()){
            case R.id.back_ioc:
                finish();
                break;
            case R.id.work_place:
                // Passes the department id under "USER_ID" and the literal text "framework_id"
                // under "order_id", along with a fixed title.
                Intent it2 = new Intent(mContext,PersonWorkActivity.class);
                it2.putExtra("USER_ID",deparId);
                it2.putExtra("order_id","framework_id");
                it2.putExtra("title","部门工作台");
                startActivity(it2);
                break;
            case R.id.call_phone:
                // With no stored number the click is dropped. Otherwise a confirm dialog asks
                // first, and only the positive button calls BaseUtil.callPhone.
                if (TextUtils.isEmpty(callPhoneNumber)) {
                    break;
                }
                new AlertDialog.Builder(mContext).setTitle("即将拨号")
                        .setMessage("拨打电话给:"+callPhoneNumber+"？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseUtil.callPhone(callPhoneNumber,mContext);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.depart_log:
                Intent it = new Intent(mContext, BriefingWebviewActivity.class);

                // The JSON text from getWebToken is appended to the query as-is, without encoding.
                it.putExtra("url","https://www.clinic-app.example/secapp/dist/statsDepartment.html?data="+getWebToken());
                startActivity(it);
                break;
            default:
                break;
        }

    }

    /**
     * Builds {user_id, api_token, click_type "0", time_type "0"} when a stored base exists. If
     * SPUtil.getBase returns null, the result is "{}". A JSONException is caught, and any fields
     * put before it stay in the output.
     */
    public String getWebToken() {
        JSONObject obj = new JSONObject();
        if (SPUtil.getBase(mContext) != null) {
            try {
                obj.put("user_id", SPUtil.getUserId(mContext));
                obj.put("api_token", SPUtil.getBase(mContext).getApi_token());
                obj.put("click_type", "0");
                obj.put("time_type", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj.toString();
    }
}
