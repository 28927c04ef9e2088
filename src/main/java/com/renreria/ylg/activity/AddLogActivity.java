/*
 * Collects a daily work log and posts it with the stored user id to the server. The log holds a
 * summary, a plan and a reflection, dated with today's date. Each text box has its own live
 * character counter. On send the three texts and the date are trimmed into fields. Any blank text
 * stops the send with a toast; otherwise submit builds the JSON body, and a reply with error code
 * "0" is decrypted, logged and closes the screen.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加日志
 */
public class AddLogActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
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
    @InjectView(R.id.btn_send)
    Button btnSend;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    /**
     * Filled by initInput from etFeel, etSummarize and etPlan, plus the date label, on each send
     * press.
     */
    private String work_experience;
    private String date;
    private String work_summary;
    private String work_plan;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // setContentView precedes ButterKnife.inject so the annotated views exist, and tvTime is
        // written only after inject has filled it.
        setContentView( R.layout.activity_add_log );
        ButterKnife.inject( this );
        mContext = this;
        // The date is fixed at today's date: tvTime has no click listener here, so the user cannot
        // change it.
        tvTime.setText( DateUtils.getCurrentDateStr() );
        setListeners();
        initEditTextListener();
    }

    private void initEditTextListener() {
        // One watcher per box, since each keeps its own last text and writes to its own counter
        // label; a shared instance would mix the counts.
        MyTextWatcher summaryTextWatcher = new MyTextWatcher( tvSummarizeWordCount );
        etSummarize.addTextChangedListener( summaryTextWatcher );
        etPlan.addTextChangedListener( new MyTextWatcher( tvPlanWordCount ) );
        etFeel.addTextChangedListener( new MyTextWatcher( tvFeelWordCount ) );
    }

    private void setListeners() {
        ivGoback.setOnClickListener( this );
        btnSend.setOnClickListener( this );
    }

    @Override
    public void onClick( final View v ) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_send:
                initInput();
                // Only the three texts are checked, after trimming, so whitespace-only input
                // fails; the date is not checked because onCreate has already filled it.
                if (TextUtils.isEmpty( work_experience ) || TextUtils.isEmpty( work_summary ) || TextUtils.isEmpty( work_plan )) {
                    Toast.makeText( mContext, "请将内容补充完整", Toast.LENGTH_SHORT ).show();
                } else {
                    submit();
                }
                break;
        }
    }

    private void initInput() {
        work_summary = etSummarize.getText().toString().trim();
        work_plan = etPlan.getText().toString().trim();
        work_experience = etFeel.getText().toString().trim();
        date = tvTime.getText().toString().trim();
    }

    private void submit() {
        try {
            // Keys map work_date to the date label, work_experience to the reflection box,
            // work_plan to the plan box and work_summary to the summary box.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put( "user_id", SPUtil.getUserId( mContext ) );
            jsonObject.put( "work_date", date );
            jsonObject.put( "work_experience", work_experience );
            jsonObject.put( "work_plan", work_plan );
            jsonObject.put( "work_summary", work_summary );
            Request request = NoHttpUtil.encryptPostRequest( jsonObject, "http://testapi.example/sales/sales/work" );
            CallServer.getRequestInstance().add( mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed( final int what, final Response<JSONObject> response ) {
                    Log.i( "添加日志", response.get().toString() );
                    String error = BaseJsonUtil.getError( response );
                    // Constant-first equals keeps a null code on the else branch; on success the
                    // decoded payload is only logged before the toast and finish.
                    if ("0".equals( error )) {
                        String iv = BaseJsonUtil.getIv( response );
                        String xy = BaseJsonUtil.getXy( response );
                        String json = ThreeDESUtil.des3DecodeCBC( iv, xy );
                        json = TextUtil.decodeUnicode( json );
                        Log.i( "添加日志", json );
                        Toast.makeText( mContext, "添加成功", Toast.LENGTH_SHORT ).show();
                        finish();
                    } else {
                        Toast.makeText( mContext, TextUtil.decodeUnicode( BaseJsonUtil.getMsg( response ) ), Toast.LENGTH_SHORT ).show();
                    }
                }

                @Override
                public void onFailed( final int what, final Response<JSONObject> response ) {

                }
            }, false, false );
        } catch (JSONException e) {
            // A failure while building the body ends here, and no request is queued.
            e.printStackTrace();
        }
    }

    /**
     * Shows the length of a box's text in the label passed to the constructor, e.g. 12 typed
     * characters display "12".
     */
    private class MyTextWatcher implements TextWatcher {

        private TextView tvWordCount;
        private CharSequence temp;

        public MyTextWatcher( final TextView tvWordCount ) {
            this.tvWordCount = tvWordCount;
        }

        @Override
        public void beforeTextChanged( final CharSequence charSequence, final int i, final int i1, final int i2 ) {

        }

        @Override
        public void onTextChanged( final CharSequence charSequence, final int i, final int i1, final int i2 ) {
            temp = charSequence;
        }

        @Override
        public void afterTextChanged( final Editable editable ) {
            // Converted to a String so setText does not treat the count as a resource id.
            tvWordCount.setText( temp.length() + "" );
        }
    }

}
