/*
 * Shows one shared text passed in as a serialized item and lets the user edit and resubmit it.
 * onCreate copies the item's content and id into fields and puts the content in the text box. The
 * edit button enables the box, focuses it, toggles the keyboard, shows the done button and starts
 * a live character count. Done re-reads the trimmed box text and, when it is non-empty, posts user
 * id, content and share id through the encrypting request helper. A reply with error "0" shows a
 * success toast and closes the screen; any other reply toasts the server message.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renreria.ylg.bean.ShareListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDetailActivity extends Activity implements View.OnClickListener {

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
    private Context mContext;
    /**
     * Read from the "share_bean" extra; null when the extra is missing, leaving the box empty and
     * share_id null.
     */
    private ShareListBean.ItemsBean listBean;
    /**
     * Holds the incoming text at first, then the trimmed edited text once done is pressed.
     */
    private String share_content;
    /**
     * Sent back with the edit so the server knows which share to update.
     */
    private String share_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        ButterKnife.inject(this);
        mContext = this;
        Intent intent = getIntent();
        listBean = (ShareListBean.ItemsBean) intent.getSerializableExtra("share_bean");

        if (listBean != null){
            share_content = listBean.getShare_content();
            share_id = listBean.getShare_id();
            etContent.setText(share_content);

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
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_done:
                // Must run before the check so it sees the current box text, not the text from the
                // intent; a box holding only spaces trims to "" and gets the toast.
                initInput();
                if (! TextUtils.isEmpty(share_content)){
                    submit();
                }else {
                    Toast.makeText(mContext, "请将内容补充完整", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_edit:
                editState();
                break;
        }
    }

    private void initInput() {
        share_content = etContent.getText().toString().trim();

    }

    private void submit() {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("share_content", share_content);
            params.put("share_id", share_id);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.service.example/sales/sales/share");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑分享", response.get().toString());
                    // Only the error string "0" counts as success; the decrypted result is logged
                    // but not otherwise used.
                    if("0".equals(BaseJsonUtil.getError(response))){
                        String encodeData = BaseJsonUtil.getXy(response);
                        String ive = BaseJsonUtil.getIv(response);
                        String decodeJson = ThreeDESUtil.des3DecodeCBC(ive, encodeData);
                        String result = TextUtil.decodeUnicode(decodeJson);
                        Log.i("编辑分享", result);
                        Toast.makeText(mContext, "编辑成功", Toast.LENGTH_SHORT).show();
                        finish();


                    }else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }
                // A network failure shows nothing, and the screen stays open with the edited text.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new text watcher on every call, so pressing edit twice leaves two watchers that both
     * write the count.
     */
    private void editState() {
        initEditTextListener();
        etContent.setEnabled(true);
        etContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) etContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling shows the keyboard when it is hidden; the HIDE_NOT_ALWAYS flag applies only
        // when the toggle hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        tvDone.setVisibility(View.VISIBLE);


    }

    private void initEditTextListener() {
        // The count appears only after the first change made after edit is pressed, and it counts
        // untrimmed characters, so "ab " shows 3.
        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void afterTextChanged(Editable s) {
                tvWordCount.setText(temp.length() + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for each edit, so temp is already set
                // when its length is read.
                temp = s;

            }
        });
    }
}
