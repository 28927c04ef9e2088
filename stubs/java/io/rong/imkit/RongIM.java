package io.rong.imkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the unserved RongCloud IM SDK (2.x API). There is no chat service on this machine:
 * no conversation is ever held, and user info is only cached. Opening the conversation list
 * starts the app's own list screen by an implicit VIEW intent on
 * {@code rong://<package>/conversationlist}, so the manifest must give that activity a matching
 * intent filter (action VIEW, category DEFAULT, scheme "rong", host the package, path prefix
 * "/conversationlist").
 */
public final class RongIM {

    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startConversationList(Context context) {
        startConversationList(context, null);
    }

    /**
     * Opens the conversation list; each entry names a conversation type ({@code getName()}) and
     * whether its conversations are shown aggregated.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity declares the conversation list intent filter", e);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** No conversation is held without the chat service, so there is nothing to remove. */
    public void removeConversation(Conversation.ConversationType type, String targetId) {
    }
}
