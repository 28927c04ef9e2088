/*
 * Edits one schedule entry passed in the launching intent: its content and time are shown first.
 * The edit button enables the text box, the time picker and the done button, and done posts the
 * trimmed values back to the server. Values move from the views into travel_content and
 * travel_date through initInput, then into the request body in submit. A reply with error "0"
 * toasts and closes the screen; otherwise the server's message is shown.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.renreria.ylg.bean.JourneyListBean;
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

/**
 * 行程编辑
 */
public class JourneyDetailActivity extends AppCompatActivity implements View.OnClickListener, OnDateSetListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_done)
    TextView tvDone;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_word_count)
    TextView tvWordCount;
    @InjectView(R.id.btn_edit)
    Button btnEdit;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    private JourneyListBean.ItemsBean listBean;
    private String travel_date;
    private String travel_content;
    /**
     * Set only from the passed bean; without the extra it stays null and submit still sends it.
     */
    private String travel_id;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_detail);
        ButterKnife.inject(this);
        mContext = this;
        //获取传递过来的bean对象
        listBean = (JourneyListBean.ItemsBean) getIntent().getSerializableExtra("journey_bean");
        if (listBean != null) {
            travel_content = listBean.getTravel_content();
            travel_date = listBean.getTravel_date();
            travel_id = listBean.getTravel_id();
            etContent.setText(travel_content);
            tvTime.setText(travel_date);
        }
        // Only back, done and edit are wired here; the time view gets its listener in editState,
        // so the tv_time case in onClick is reached only after edit is pressed.
        setListeners();
    }


    private void setListeners() {
        ivGoback.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_time:
                //时间选择
                showTimeDialog();
                break;
            case R.id.tv_done:
                //对输入内容进行提交
                initInput();
                if (!TextUtils.isEmpty(travel_content) && !TextUtils.isEmpty(travel_date)) {
                    //时间和内容都有输入状态下可提交
                    submit();
                } else {
                    //提示补充内容
                    Toast.makeText(mContext,"请将内容补充完整",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_edit:
                //编辑状态
                editState();
                break;
        }
    }

    //初始化输入内容
    private void initInput() {
        travel_content = etContent.getText().toString().trim();
        travel_date = tvTime.getText().toString().trim();
    }

    /**
     * 提交
     */
    private void submit() {
        try {
            // Body carries the logged-in user id plus the edited content, time and the entry's
            // travel_id, encrypted by NoHttpUtil.encryptPostRequest.
            JSONObject json = new JSONObject();
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("travel_content", travel_content);
            json.put("travel_date", travel_date);
            json.put("travel_id", travel_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(json,
                    "http://testapi.host.example/sales/sales/travel");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑行程", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        //解密数据
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        result = TextUtil.decodeUnicode(result);
                        Log.i("编辑行程", result);
                        Toast.makeText(mContext, "编辑成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        // The server message is unescaped with decodeUnicode before display.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Toast.makeText(mContext, "编辑失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间选择器
     */
    private void showTimeDialog() {
        // The picker offers month, day, hour and minute, and this activity receives the result
        // through onDateSet.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setTitleStringId("选择时间")
                .setThemeColor(mContext.getResources().getColor(R.color.green))
                .setCallBack(this)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // DateUtils.getDateToString formats the picked milliseconds into tvTime, where initInput
        // later reads it as travel_date.
        String text = DateUtils.getDateToString(millseconds);
        tvTime.setText(text);
    }

    /**
     * 行程编辑，编辑状态等待用户输入文本内容
     */
    private void editState() {
        // Each press adds another TextWatcher; all of them write the same count, so repeats change
        // nothing visible.
        initEditTextListener();
        //开始操作文本编辑，让文本可输入
        etContent.setEnabled(true);
        //获取焦点
        etContent.requestFocus();
        //直接弹出软键盘
        InputMethodManager inputManager = (InputMethodManager)
                etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if hidden; HIDE_NOT_ALWAYS governs how a later toggle
        // may hide it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //编辑状态下可修改行程时间
        tvTime.setOnClickListener(this);
        // The done button is made visible here so the edited values can be submitted.
        tvDone.setVisibility(View.VISIBLE);
    }

    private void initEditTextListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for the same edit, so temp holds the
                // current text when the count is written; spaces count, so "ab c" shows 4.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                //用户输入文本后显示文本长度
                tvWordCount.setText("" + temp.length());
            }

        });
    }
}
