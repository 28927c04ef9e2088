/*
 * Lets the user pick a replacement approver and submits the change to the server. The activity
 * reads source_id from its launch intent, and the add avatar opens ChooseCCRangeActivity for a
 * result. onActivityResult keeps the returned ChooseSubmitBean, shows the first colleague's real
 * name and calls getUserInfo to load that person's avatar. Tapping confirm runs replaceApproval,
 * which needs both source_id and a chosen colleague; it posts the change and, on success, finishes
 * with result 1009. Both network calls go through CallServer with an encrypted JSON body and
 * decrypt the reply only when its error field is "0".
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.UserInfoBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplaceApprovalActivity extends Activity {


    /**
     * Serves as the request code when launching the chooser and also as the result code
     * onActivityResult expects back, so the chooser must return 1004 for a pick to count.
     */
    public static final int REPLACE_REQUEST_CODE = 1004;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_choose)
    CircleImageView imgChoose;
    @InjectView(R.id.img_add)
    CircleImageView imgAdd;
    @InjectView(R.id.tv_approval)
    TextView tvApproval;
    @InjectView(R.id.layout_approval)
    LinearLayout layoutApproval;
    @InjectView(R.id.tv_sure)
    TextView tvSure;
    private UserInfoBean userInfo;
    /**
     * Comes from the launch intent's "source_id" extra; it stays null when the extra is missing,
     * and then replaceApproval does nothing.
     */
    String source_id;
    /**
     * Set only by onActivityResult; its first colleague is the approver that is shown and
     * submitted.
     */
    ChooseSubmitBean chooseSubmitBean;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(),this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_replace_approval);

        ButterKnife.inject(this);
        mContext = this;
        Intent intent = getIntent();
        if (intent!=null){
            source_id = intent.getStringExtra("source_id");
        }
    }

    @OnClick({R.id.iv_goback, R.id.img_add, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.img_add:
                // Opens the chooser with R.string.choose_reviewer as its title; the two numeric
                // extras are passed as they stand.
                Intent intent = new Intent(this, ChooseCCRangeActivity.class);
                intent.putExtra("choose_count", 10001);
                intent.putExtra("choose_submit_bean", 1002);
                intent.putExtra("title", getString(R.string.choose_reviewer));
                startActivityForResult(intent, REPLACE_REQUEST_CODE);
                break;
            case R.id.tv_sure:
                replaceApproval();
                break;
        }
    }


    /**
     * Posts user_id. When the error field is "0", it decrypts the reply with des3DecodeCBC using
     * the response's iv and xy parts, unescapes Unicode, parses a UserInfoBean and loads its
     * avatar into imgChoose with default_icon as the fallback image. Any other error shows the
     * server message as a toast, and onFailed does nothing.
     */
    private void getUserInfo(String user_id) {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", user_id);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest
                    (params, "https://testapi.clinic.example/sales/account/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String content = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC
                                (BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("用户信息", content);
                        userInfo = BaseUtil.getGson().fromJson(content, UserInfoBean.class);
                        if (userInfo != null) {
                            // Any exception from the Glide load is caught and dropped, leaving
                            // imgChoose as it was.
                            try {
                                Glide.with(mContext).load(userInfo.getAvatar())
                                        .error(R.mipmap.default_icon).into(imgChoose);
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when a bean exists, its first colleague has a user_id and source_id is set;
     * otherwise the tap is ignored. It sends the signed-in user's id from SPUtil, the first
     * colleague's id as change_id, and source_id.
     */
    public void replaceApproval() {
        if (chooseSubmitBean != null && chooseSubmitBean.getCopy().getColleage().get(0).getUser_id() != null && source_id != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("user_id", SPUtil.getUserId(mContext));
                params.put("change_id", chooseSubmitBean.getCopy().getColleage().get(0).getUser_id());
                params.put("source_id", source_id);

                Request<JSONObject> request = NoHttpUtil.encryptPostRequest
                        (params, "https://testapi.clinic.example/sales/Work/Change");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("更换审批人", response.get().toString());
                        String error = BaseJsonUtil.getError(response);
                        if ("0".equals(error)) {
                            String content = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC
                                    (BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                            // Success needs error "0" and a non-null decrypted body. The
                            // "needRefresh" = "1" flag is written before finishing so any code
                            // reading that key sees it, and result 1009 goes back to the caller.
                            if (content != null) {
                                SPUtil.putString(mContext, "needRefresh", "1");
                                setResult(1009);
                                finish();
                            }
                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {

                    }
                }, false, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply whose request code and result code are both 1004 is handled; other results
        // leave the current pick untouched.
        if (requestCode == REPLACE_REQUEST_CODE && resultCode == REPLACE_REQUEST_CODE) {
            try {
                // Clearing the bean first means a missing extra or a failed cast leaves it null,
                // so replaceApproval cannot submit an earlier pick. A null data intent also ends
                // up in the catch.
                chooseSubmitBean=null;
                chooseSubmitBean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
                if (chooseSubmitBean!=null){
                    //请求所选审批人的用户信息
                    getUserInfo(chooseSubmitBean.getCopy().getColleage().get(0).getUser_id());
                    // The name appears at once while the avatar arrives later from getUserInfo;
                    // layoutApproval becomes visible only after a pick.
                    tvApproval.setText(chooseSubmitBean.getCopy().getColleage().get(0).getRealname());
                    layoutApproval.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
