/*
 * Lets the user type a new real name and submits it to the profile-update endpoint. The done
 * button trims the input into realName and shows a toast when it is empty; otherwise it posts an
 * encrypted JSON request. The back icon only finishes the activity. A reply with error code "0"
 * shows the message and closes the screen; any other code shows the decoded message so the user
 * can try again.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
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
 * 修改姓名
 */

public class EditNameActivity extends Activity implements View.OnClickListener {

  @InjectView(R.id.iv_goback)
  ImageView ivGoback;
  @InjectView(R.id.tv_done)
  TextView tvDone;
  @InjectView(R.id.et_new_name)
  EditText etNewName;
  private Context mContext;
  /**
   * Written only by initData on each done press, so it holds the trimmed text from the latest
   * press.
   */
  private String realName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_name);
    ButterKnife.inject(this);
    mContext=this;
    setListeners();
  }

  private void setListeners() {
    ivGoback.setOnClickListener(this);
    tvDone.setOnClickListener(this);
  }

  private void initData() {
    // Trimming turns input made only of spaces into "", which the isEmpty check in onClick then
    // rejects.
    realName = etNewName.getText().toString().trim();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_done:
        initData();
        if (!TextUtils.isEmpty(realName)){
          updateName();
        }else{
          Toast.makeText(mContext,"内容不能为空",Toast.LENGTH_SHORT).show();;
        }
        break;
      case R.id.iv_goback:
        finish();
        break;
    }
  }

  /**
   * Sends {user_id, realname} through NoHttpUtil.encryptPostRequest and queues it with what=0 on
   * the shared CallServer. For the input "  abc " the value sent is "abc". A JSONException from
   * put is only printed.
   */
  private void updateName() {
    try {
      JSONObject requestJson = new JSONObject();
      requestJson.put("user_id", SPUtil.getUserId(mContext));
      requestJson.put("realname", realName);
      Request<JSONObject> request = NoHttpUtil.encryptPostRequest(requestJson, "https://testapi.example/user/account/updateprofile");
      CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
          try {
            Log.i("设置姓名", response.get().toString());
            // Success is error code "0": the payload decrypted from getIv and getXy is only
            // logged, then the toast shows and the activity finishes.
            if ("0".equals(BaseJsonUtil.getError(response))) {
              Log.i("设置姓名",TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response))));
              Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
              EditNameActivity.this.finish();
            } else {
              Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        @Override
        public void onFailed(int what, Response<JSONObject> response) { }
      }, false, true);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
