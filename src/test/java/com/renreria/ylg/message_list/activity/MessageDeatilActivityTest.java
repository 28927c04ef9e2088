/*
 * Checks that MessageDeatilActivity, opened with type "coin", shows its category title, and that
 * the read option in the popup from the more button posts allRead for that type and the signed-in
 * user and toasts on success.
 */
package com.renreria.ylg.message_list.activity;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageDeatilActivityTest extends StandInTest {

    @Test
    public void aCategoryPageShowsItsTitleAndMarksAllRead() {
        // Signs in before the activity starts, since the allRead request must carry the user id
        // "1001" checked at the end.
        SignedIn.token();
        server.put("/v2/message/allRead", "{\"error\":\"200\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDeatilActivity.class).putExtra("type", "coin");
        MessageDeatilActivity activity = Robolectric.buildActivity(MessageDeatilActivity.class, intent).setup().get();
        assertEquals("货币消息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.iv_more).performClick();
        // The popup is not in the activity's view tree, so it is fetched from the application
        // shadow and its read item clicked there.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_read).performClick();
        waitFor(() -> "全部标为已读成功".equals(ShadowToast.getTextOfLatestToast()));
        // The type param comes from the "type" extra the activity was opened with.
        assertEquals("coin", server.last("/v2/message/allRead").param("type"));
        assertEquals("1001", server.last("/v2/message/allRead").param("user_id"));
    }
}
