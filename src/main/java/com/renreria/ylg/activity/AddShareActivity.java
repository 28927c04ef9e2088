/*
 * Lets the user write a short share text and post it with the stored user id to the server.
 * onCreate binds the views, wires back and send, and adds a live character counter. On send the
 * trimmed text is checked for blankness and then posted. A reply with error code "0" is decrypted,
 * logged and closes the screen; otherwise the server's message is shown.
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
 * 添加分享
 */
public class AddShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned this activity in onCreate; used for toasts, the user id lookup and queuing the
     * request.
     */
    private Context mContext;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_word_count)
    TextView tvWordCount;
    @InjectView(R.id.btn_send)
    Button btnSend;
    /**
     * Trimmed text taken from etContent by initInput each time send is pressed.
     */
    private String share_content;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The layout has to be set before ButterKnife.inject can find the annotated views, and
        // listeners need those fields filled.
        setContentView( R.layout.activity_add_share );
        ButterKnife.inject( this );
        mContext = this;
        setListeners();
        initEditTextListener();
    }

    private void initEditTextListener() {
        etContent.addTextChangedListener( new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged( final CharSequence charSequence, final int i, final int i1, final int i2 ) {

            }

            @Override
            public void onTextChanged( final CharSequence charSequence, final int i, final int i1, final int i2 ) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged( final Editable editable ) {
                // Length of the text as last reported to onTextChanged, e.g. "hi there" shows 8,
                // passed as a String so setText does not read it as a resource id.
                tvWordCount.setText( temp.length() + "" );
            }

        } );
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
                // Trimming first means spaces alone count as empty and only bring up the toast.
                if (TextUtils.isEmpty( share_content )) {
                    Toast.makeText( mContext, "请将内容补充完整", Toast.LENGTH_SHORT ).show();
                } else {
                    submit();
                }
                break;
        }
    }

    private void initInput() {
        share_content = etContent.getText().toString().trim();
    }

    private void submit() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put( "user_id", SPUtil.getUserId( mContext ) );
            jsonObject.put( "share_content", share_content );
            // The body carries user_id and share_content, wrapped into a POST by
            // NoHttpUtil.encryptPostRequest.
            Request request = NoHttpUtil.encryptPostRequest( jsonObject, "http://testapi.example/sales/sales/share" );
            CallServer.getRequestInstance().add( mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed( final int what, final Response<JSONObject> response ) {
                    Log.i( "添加分享", response.get().toString() );
                    String error = BaseJsonUtil.getError( response );
                    // A null error code fails this check; on "0" the iv and xy values are 3DES-CBC
                    // decoded and unescaped, and the result is only logged.
                    if ("0".equals( error )) {
                        String iv = BaseJsonUtil.getIv( response );
                        String xy = BaseJsonUtil.getXy( response );
                        String json = ThreeDESUtil.des3DecodeCBC( iv, xy );
                        json = TextUtil.decodeUnicode( json );
                        Log.i( "添加分享", json );
                        Toast.makeText( mContext, "添加成功", Toast.LENGTH_SHORT ).show();
                        finish();
                    } else {
                        // Non-zero codes show the server's message after unicode unescaping.
                        Toast.makeText( mContext, TextUtil.decodeUnicode( BaseJsonUtil.getMsg( response ) ), Toast.LENGTH_SHORT ).show();
                    }
                }

                @Override
                public void onFailed( final int what, final Response<JSONObject> response ) {

                }
            }, false, false );
        } catch (JSONException e) {
            // A JSONException while building the body stops here, so nothing is queued.
            e.printStackTrace();
        }
    }
}
