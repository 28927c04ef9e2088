/*
 * Shows one work log entry (summary, plan, experience and date) and lets the user edit and
 * resubmit it. onCreate fills the fields from the serialized bean passed in the launching intent.
 * The edit button enables the three text fields, starts live character counters and makes the time
 * label open a date picker. The done action copies the trimmed inputs into the activity's string
 * fields and stops while any of them is empty. Otherwise it posts them with the entry's id to the
 * server and closes the screen when the reply reports success.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.LogListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogDetailActivity extends FragmentActivity implements View.OnClickListener, OnDateSetListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_done)
    TextView tvDone;
    @InjectView(R.id.et_summarize)
    EditText etSummarize;
    @InjectView(R.id.tv_summarize_word_count)
    TextView tvSummarizeWordCount;
    @InjectView(R.id.et_plan)
    EditText etPlan;
    @InjectView(R.id.tv_plan_word_count)
    TextView tvPlanWordCount;
    @InjectView(R.id.et_feel)
    EditText etFeel;
    @InjectView(R.id.tv_feel_word_count)
    TextView tvFeelWordCount;
    @InjectView(R.id.btn_edit)
    Button btnEdit;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    private Context mContext;
    private LogListBean.ItemsBean listBean;
    /**
     * These hold the entry's values on load, and initInput overwrites them with the trimmed
     * on-screen text just before validation and submit.
     */
    private String work_id;
    private String work_summary;
    private String work_plan;
    private String work_experience;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log_detail);
        ButterKnife.inject(this);
        mContext = this;

        // The launching intent must carry an ItemsBean under "log_bean", because its getters are
        // read straight away.
        Intent intent = getIntent();
        listBean = (LogListBean.ItemsBean) intent.getSerializableExtra("log_bean");
        work_experience = listBean.getWork_experience();
        work_summary = listBean.getWork_summary();
        work_plan = listBean.getWork_plan();
        date = listBean.getDate();
        work_id = listBean.getWork_id();

        if(listBean != null){
            etSummarize.setText(work_summary);
            etPlan.setText(work_plan);
            etFeel.setText(work_experience);
            tvTime.setText(date);
        }

        setListeners();
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_time only reaches this switch after editState has registered it as a click target;
        // until then the time label ignores taps.
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_done:
                // Validation runs on the freshly trimmed text, so a field holding only spaces
                // counts as empty and blocks the submit.
                initInput();
                if(TextUtils.isEmpty(work_experience) || TextUtils.isEmpty(work_summary)|| TextUtils.isEmpty(work_plan) || TextUtils.isEmpty(date)){
                    Toast.makeText(mContext,"请将内容补充完整",Toast.LENGTH_SHORT).show();
                    return;
                }
                submit();
                break;
            case R.id.btn_edit:
                editState();
                break;
            case R.id.tv_time:
                showTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The picker's chosen time comes back through onDateSet on this activity.
     */
    private void showTimeDialog() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setTitleStringId("选择时间")
                .setThemeColor(mContext.getResources().getColor(R.color.green))
                .setCallBack(this)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The label text becomes the date sent on submit, since initInput reads it from tvTime.
        String text = DateUtils.getDateToString(millseconds);
        tvTime.setText(text);
    }

    /**
     * This must run before the emptiness check and submit, which read these fields rather than the
     * views.
     */
    private void initInput() {
        work_summary = etSummarize.getText().toString().trim();
        work_plan = etPlan.getText().toString().trim();
        work_experience = etFeel.getText().toString().trim();
        date = tvTime.getText().toString().trim();
    }

    private void submit() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries the logged-in user's id from SPUtil, the entry's original work_id,
            // and the edited values.
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("work_date", date);
            jsonObject.put("work_id", work_id);
            jsonObject.put("work_experience", work_experience);
            jsonObject.put("work_plan", work_plan);
            jsonObject.put("work_summary", work_summary);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/sales/work");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志", response.get().toString());

                    // An error value of "0" marks success. The payload xy is then decrypted with
                    // the returned iv only to be logged, and the screen closes. Any other value
                    // shows the server's message instead.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String xy = BaseJsonUtil.getXy(response);
                        String iv = BaseJsonUtil.getIv(response);
                        String decoded = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        Log.i("编辑日志", TextUtil.decodeUnicode(decoded));
                        Toast.makeText(mContext,"编辑成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            },false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the screen into edit mode. It enables typing, moves focus to the summary and
     * toggles the soft keyboard, then arms the time picker and shows the done action.
     */
    private void editState() {
        // Each press adds a new set of three watchers alongside any added before.
        initEditTextListener();
        etSummarize.setEnabled(true);
        etPlan.setEnabled(true);
        etFeel.setEnabled(true);
        etSummarize.requestFocus();
        InputMethodManager imm = (InputMethodManager) etSummarize.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it opens here when it was hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        tvTime.setOnClickListener(this);
        tvDone.setVisibility(View.VISIBLE);
    }

    private void initEditTextListener() {
        etSummarize.addTextChangedListener(new MyTextWatcher(tvSummarizeWordCount));
        etPlan.addTextChangedListener(new MyTextWatcher(tvPlanWordCount));
        etFeel.addTextChangedListener(new MyTextWatcher(tvFeelWordCount));
    }

    /**
     * Mirrors the length of an EditText's text into its counter label. onTextChanged keeps the
     * whole new text, and afterTextChanged writes its character count; for example, typing "abc"
     * shows "3". Spaces count too, since nothing is trimmed here. Counters only change after the
     * first edit, because the watchers are attached after onCreate has already set the text.
     */
    private class MyTextWatcher implements TextWatcher {

        private CharSequence temp;
        private TextView tvWordCount;

        public MyTextWatcher(TextView tvWordCount) {
            this.tvWordCount = tvWordCount;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.temp = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            tvWordCount.setText(temp.length() + "");
        }
    }
}
