/*
 * Lets the user set a custom reminder for a record passed in by the launching intent. The screen
 * starts with the current time, and a date-time picker can change it. A separate chooser activity
 * returns the participants, and onActivityResult turns the chosen colleagues into a list of user
 * ids and a comma-joined line of names. submit then posts the type, source id, time and those ids
 * as an encrypted request and closes the screen when the server reports success. The fields
 * remind_time, list and message hold the state shared between these steps, so at least one
 * participant must be chosen before submitting.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomRemindActivity extends AppCompatActivity {
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.layout_remind)
    LinearLayout layoutRemind;
    @InjectView(R.id.tv_participants)
    TextView tvParticipants;
    @InjectView(R.id.layout_participant)
    LinearLayout layoutParticipant;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Last participant selection returned by ChooseCCRangeActivity.
     */
    ChooseSubmitBean chooseSubmitBean;
    Context mContext;
    /**
     * Comma-joined real names of the chosen participants, shown in tvParticipants.
     */
    String message = "";
    /**
     * Reminder time as "yyyy-MM-dd HH:mm"; set to the current time in onCreate and replaced by the
     * picker.
     */
    String remind_time;
    /**
     * User ids of the chosen participants; null until a selection comes back, and submit requires
     * it to be non-empty.
     */
    ArrayList<String> list;
    /**
     * Request code for the participant chooser; it is also sent to the chooser as the
     * "choose_submit_bean" extra.
     */
    public static final int REQUEST_CODE = 1002;
    /**
     * log_id is sent as source_id and type as type in submit; both come from the launching intent
     * and stay null if it lacks those extras.
     */
    String log_id;
    String type;
    String user_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), CustomRemindActivity.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        setContentView(R.layout.activity_custom_remind);
        ButterKnife.inject(this);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            log_id = intent.getStringExtra("log_id");
            type =intent.getStringExtra("type");
            user_id = SPUtil.getUserId(mContext);
        }
        // Pre-fills the reminder with the current time to the minute, so submit has a time even if
        // the picker is never opened.
        remind_time = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        tvDate.setText(remind_time);
    }

    @OnClick({R.id.layout_remind, R.id.layout_participant, R.id.iv_goback, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_remind:
                showDate();
                break;
            case R.id.layout_participant:
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
                // The chooser receives this request code under the "choose_submit_bean" key and a
                // title from R.string.participants.
                intent.putExtra("choose_submit_bean", REQUEST_CODE);
                intent.putExtra("title", getString(R.string.participants));
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;

        }
    }

    /**
     * Sends only when a time and at least one participant are present; otherwise it shows the
     * participant_is_null toast. The body holds user_id, type, source_id, remind_at and
     * remind_users, so two chosen ids become a two-element JSON array. On status "0" with a
     * decrypted payload it toasts success and finishes; any other status shows the server's
     * unescaped msg.
     */
    public void submit() {
        if (remind_time != null && list != null && !list.isEmpty() && !remind_time.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("type", type);
                jsonObject.put("source_id", log_id);
                jsonObject.put("remind_at", remind_time);
                jsonObject.put("remind_users", new JSONArray(list));
                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://api.example/sales/Work/CustomRemind");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("自定义提醒", response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String xy = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));//返回值加密值在xy里，解密
                            String json_data = TextUtil.decodeUnicode(xy);//解析unicode码
                            if (json_data != null) {
                                Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(mContext,TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                    }
                }, false, true);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(mContext, getString(R.string.participant_is_null), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the current message and remind_time into the two text views; called after a
     * participant selection comes back.
     */
    public void setMessage() {
        tvParticipants.setText(message);
        tvDate.setText(remind_time);
    }

    /**
     * Opens a full date-and-time picker. The chosen milliseconds are formatted as "yyyy-MM-dd
     * HH:mm" and become both remind_time and the date label. currentTime is set to now just before
     * the picker opens, for the callback's non-empty check.
     */
    public void showDate() {
        currentTime = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        final TimePickerDialog builder = new TimePickerDialog.Builder().setType(Type.ALL)
                .setTitleStringId("选择结束日期")
                .setThemeColor(mContext.getResources().getColor(R.color.green))
                .setCallBack(new OnDateSetListener() {
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String endTime = DateUtils.getDateToString(millseconds, "yyyy-MM-dd HH:mm");
                        end_date = DateUtils.getDateToString(millseconds, "yyyy-MM-dd HH:mm");
                        if (!TextUtils.isEmpty(currentTime) && !TextUtils.isEmpty(end_date)) {
                            remind_time = endTime;
                            tvDate.setText(endTime);
                        }
                    }
                })
                .build();
        builder.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    /**
     * currentTime and end_date are written by showDate and read only in the picker callback's
     * check.
     */
    private String currentTime;
    private String end_date;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from this chooser with result code 1004 is handled; any other code,
        // including a cancelled chooser, keeps the current selection.
        if (requestCode == REQUEST_CODE && resultCode == 1004) {
            if (data != null) {
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                if (chooseSubmitBean != null) {
                    // Rebuilds list and message from scratch, so a new selection replaces the
                    // previous one instead of adding to it.
                    list = new ArrayList<>();
                    message = "";
                    for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                        list.add(chooseSubmitBean.getCopy().getColleage().get(i).getUser_id());
                        // Each name is followed by a comma, for example "A,B,", and the trailing
                        // comma is cut below.
                        message += chooseSubmitBean.getCopy().getColleage().get(i).getRealname() + ",";
                    }
                    // With no colleagues, message stays "" and is not cut, because substring(0,
                    // -1) would throw; a selection of two gives "A,B" after the cut.
                    if (list.size() != 0) {
                        message = message.substring(0, message.length() - 1);
                    }
                    setMessage();
                }
            }
        }
    }
}
