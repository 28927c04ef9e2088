/*
 * Shows the chat conversation list by hosting RongIM's ConversationListFragment and pointing it at
 * a conversation-list URI that sets, for each conversation type, whether its conversations are
 * merged into one row. Alongside the screen, a chain of network calls can fill RongIM's user-info
 * cache. getChatList fetches the chat partners. On success, getUserInfo fetches the logged-in
 * user's own profile. Only when that also parses does refreshListInfo push every partner and the
 * user into the cache. The fields mData and userInfo carry results between these steps, so
 * refreshListInfo depends on both being set before it runs.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonSyntaxException;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.ChatListBean;
import com.renreria.ylg.bean.UserInfoBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationListActivity extends FragmentActivity {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    private Context mContext;
    /**
     * Chat partner list parsed in getChatList; refreshListInfo reads it and needs it non-null.
     */
    private ChatListBean mData;
    /**
     * The logged-in user's own profile from getUserInfo; refreshListInfo adds it to the cache
     * after the partners.
     */
    private UserInfoBean userInfo;
    private List<Conversation> rongChatList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), ConversationListActivity.this);
        // Removes the SYSTEM-type conversation with target id "1" from RongIM's conversation list
        // each time the screen is created, before the fragment loads its data.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, "1");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        setContentView(R.layout.activity_conversation_list);
        // Must follow setContentView, because injection looks up iv_goback in the inflated layout;
        // ivGoback is null until this runs.
        ButterKnife.inject(this);
        mContext = this;
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is declared in the layout, so it is looked up by id rather than added by a
        // transaction.
        ConversationListFragment conversationListFragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话 是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();

        // The fragment reads the conversation types and aggregation flags from this URI to decide
        // what the list shows.
        conversationListFragment.setUri(uri);

    }

    /**
     * Posts the user id to the chat-list endpoint. A response with status "200" carries an
     * encrypted xy field, which is decrypted by 3DES-CBC with the returned iv, Unicode-unescaped,
     * then parsed with Gson into mData. Only a non-null result starts getUserInfo; other statuses
     * and onFailed do nothing.
     */
    private void getChatList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://api.example/sales/chat/list");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("聊天列表",response.get().toString());
                    String error = BaseJsonUtil.getErrorSimple(response);
                    // This endpoint's success check uses getErrorSimple against "200", while
                    // getUserInfo checks getError against "0".
                    if ("200".equals(error)) {
                        String xy = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));//返回值加密值在xy里，解密
                        String json_data = TextUtil.decodeUnicode(xy);//解析unicode码
                        Log.i("聊天列表", json_data);
                        mData = BaseUtil.getGson().fromJson(json_data, ChatListBean.class);
                        if (mData !=null){
                            getUserInfo();
                        }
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
     * Registers each chat partner's id, real name and avatar URI with RongIM's user-info cache,
     * then the logged-in user's own entry, so the list can show names and avatars. Any exception
     * is caught and logged, which stops the entries after it from being cached.
     */
    private void refreshListInfo() {
        try {
            for (int i = 0; i < mData.getItems().size(); i++) {
                UserInfo userInfo = new UserInfo(mData.getItems().get(i).getTo_user_id(), mData.getItems().get(i).getRealname(), Uri.parse(mData.getItems().get(i).getAvatar()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
            // RongIM's UserInfo takes a string id, so the profile's user id is passed through
            // String.valueOf.
            UserInfo userInfo = new UserInfo(String.valueOf(this.userInfo.getUser_id()), this.userInfo.getRealname(), Uri.parse(this.userInfo.getAvatar()));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the user id as an encrypted POST to the account-info endpoint. On status "0" it
     * decrypts and unescapes the xy payload as getChatList does, parses it into userInfo and, if
     * the result is non-null, calls refreshListInfo. A JsonSyntaxException from a malformed
     * payload is caught and logged, leaving userInfo unchanged.
     */
    private void getUserInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, "http://api.example/sales/account/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    try {
                        String error = BaseJsonUtil.getError(response);
                        if ("0".equals(error)) {
                            String xy = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));//返回值加密值在xy里，解密
                            String json_data = TextUtil.decodeUnicode(xy);//解析unicode码
                            Log.i("用户信息", json_data);
                            userInfo = BaseUtil.getGson().fromJson(json_data, UserInfoBean.class);
                            if (userInfo != null) {

                                refreshListInfo();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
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
     * Only delegates to the superclass; returning to the screen starts no new request.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
