/*
 * Lets the user pick male or female and sends the choice to the profile-update endpoint. onCreate
 * binds the views through ButterKnife and wires the back and done buttons. Pressing done reads the
 * radio buttons into gender. If gender is still "0", a toast asks the user to choose; otherwise an
 * encrypted JSON request is posted. A reply with error code "0" shows the server message and
 * closes the screen, and any other code shows the decoded message and keeps the screen open.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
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
 * 修改性别
 */

public class EditGenderActivity extends Activity implements View.OnClickListener {

  @InjectView(R.id.iv_goback)
  ImageView ivGoback;
  @InjectView(R.id.tv_done)
  TextView tvDone;
  @InjectView(R.id.rb_man)
  RadioButton rbMan;
  @InjectView(R.id.rb_woman)
  RadioButton rbWoman;
  private Context mContext;
  //0 1 2
  private String gender="0";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_gender);
    // ButterKnife.inject must come after setContentView, since it resolves the views in the layout
    // just set; setListeners then relies on those bound fields.
    ButterKnife.inject(this);
    mContext=this;
    setListeners();
  }

  /**
   * Maps the checked radio button to the code sent to the server: rbMan gives "1" and rbWoman
   * gives "2". If neither is checked, gender keeps its earlier value, which starts as "0".
   */
  private void initData() {
    if (rbMan.isChecked()){
      gender="1";
    }else if (rbWoman.isChecked()){
      gender="2";
    }
  }

  private void setListeners() {
    ivGoback.setOnClickListener(this);
    tvDone.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_done:
        initData();

        // gender is still "0" only when no button was checked on any press so far, so a toast is
        // shown instead of sending a request.
        if ("0".equals(gender)){
          Toast.makeText(mContext,"请选择一项",Toast.LENGTH_SHORT).show();
        }else{
          editGender();
        }
        break;
      case R.id.iv_goback:
        finish();
        break;
    }
  }

  /**
   * Builds {user_id, sex} from the stored user ID and the gender code, for example sex "2" when
   * rbWoman is checked. It wraps this with NoHttpUtil.encryptPostRequest and queues it with what=0
   * on the shared CallServer instance. A JSONException from put is only printed.
   */
  private void editGender() {
    try {
      JSONObject requestJson = new JSONObject();
      requestJson.put("user_id", SPUtil.getUserId(mContext));
      requestJson.put("sex", gender);
      Request<JSONObject> request = NoHttpUtil.encryptPostRequest(requestJson, "https://testapi.example/user/account/updateprofile");
      CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
          try {
            Log.i("设置性别", response.get().toString());
            // Error code "0" marks success: the payload decrypted from getIv and getXy is only
            // logged, then the message is shown and the activity finishes.
            if ("0".equals(BaseJsonUtil.getError(response))) {
              Log.i("设置性别",TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response))));
              Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
              EditGenderActivity.this.finish();
            } else {
              // On other codes the message goes through decodeUnicode before display, while the
              // success path shows getMsg as returned.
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
