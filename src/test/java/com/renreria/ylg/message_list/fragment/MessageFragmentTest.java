/*
 * Tests of MessageFragment hosted alone in a plain FragmentActivity. showTab, run before each
 * test, serves COUNTS for getCount, signs in, adds the fragment and pulls to refresh, then waits
 * until all three category rows are laid out; row and text read views through the RecyclerView's
 * view holders. The tests cover how counts are shown, opening a category, read and delete requests
 * with the list reloaded, the chat row's implicit intent, the cached list a new fragment shows
 * before any request, and an empty reply after the fragment is removed.
 */
package com.renreria.ylg.message_list.fragment;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.ConversationListActivity;
import com.renreria.ylg.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.fragment.ConversationListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends StandInTest {

    /**
     * Three categories: "order" with count 3, "workLog" with count 120, above the two-digit badge,
     * and "messageReminding" with count 0, whose badge is hidden.
     */
    private static final String COUNTS = "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"item\":["
            + "{\"content\":\"您有一条新的物流消息\",\"type\":\"order\",\"count\":\"3\",\"time\":\"\",\"strtotime\":\"1716168600\"},"
            + "{\"content\":\"张三提交了日志\",\"type\":\"workLog\",\"count\":\"120\",\"time\":\"\",\"strtotime\":\"1716004800\"},"
            + "{\"content\":\"李四: 你好\",\"type\":\"messageReminding\",\"count\":\"0\",\"time\":\"\",\"strtotime\":\"1716004800\"}]}}";

    /**
     * The host and list are set in showTab and shared by the helpers and tests.
     */
    private FragmentActivity host;
    private RecyclerView list;

    @Before
    public void showTab() {
        server.put("/v2/message/getCount", COUNTS);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignedIn.token();
        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = host.findViewById(R.id.rv_message);
        // The first showing keeps the cached list; a pull reloads it.
        ((SmartRefreshLayout) host.findViewById(R.id.refresh_message)).autoRefresh();
        // Adapter count alone is not enough: findViewHolderForAdapterPosition returns null until a
        // row is laid out, and row() needs the holder at position 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
    }

    private View row(int position, int id) {
        // Throws a NullPointerException if the row at that position has no holder yet, so callers
        // wait for layout first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    @Test
    public void categoriesShowTheirCountsAndOpenTheirPage() {
        assertEquals("1001", server.last("/v2/message/getCount").param("user_id"));
        assertEquals("sample-token", server.last("/v2/message/getCount").param("api_token"));
        assertEquals("物流消息", text(0, R.id.tv_type));
        assertEquals("3", text(0, R.id.tv_size));
        assertEquals("日志消息", text(1, R.id.tv_type));
        // A count of 120 is shown as "99+".
        assertEquals("99+", text(1, R.id.tv_size));
        assertEquals(View.GONE, row(2, R.id.tv_size).getVisibility());

        row(1, R.id.ll_main).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The workLog row opens WebViewActivity with a url holding message_type "4".
        assertTrue(page.getStringExtra("url").contains("\"message_type\":\"4\""));
    }

    @Test
    public void readAndDeleteSendTheirRequestsAndUpdateTheList() {
        server.put("/v2/message/allRead", "{\"error\":\"200\",\"msg\":\"ok\"}");
        server.put("/v2/message/deletedMessage", "{\"error\":\"200\",\"msg\":\"ok\"}");
        // The reply is changed before the click so the reload after reading returns order count 0
        // and the wait can see the badge disappear.
        server.put("/v2/message/getCount", COUNTS.replace("\"count\":\"3\"", "\"count\":\"0\""));
        row(0, R.id.tv_item_read).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && row(0, R.id.tv_size).getVisibility() == View.GONE);
        assertEquals("order", server.last("/v2/message/allRead").param("type"));

        row(1, R.id.tv_item_delete).performClick();
        // Delete first asks for confirmation; the positive button sends deletedMessage for the
        // row's type.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list must drop to two rows even though the getCount reply still lists three
        // categories.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("workLog", server.last("/v2/message/deletedMessage").param("type"));
        assertEquals("1001", server.last("/v2/message/deletedMessage").param("user_id"));
    }

    @Test
    public void theChatCategoryOpensTheConversationListThroughTheIm() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        row(2, R.id.ll_main).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat row starts an implicit view intent with this uri, and resolveActivity confirms
        // the manifest maps it to ConversationListActivity.
        assertEquals(Uri.parse("rong://com.renreria.ylg/conversationlist"), chat.getData());
        assertEquals(ConversationListActivity.class.getName(),
                host.getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        // Starting that activity with the same intent must put a ConversationListFragment in
        // R.id.conversationlist.
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class, chat).setup().get();
        assertNotNull(list.getSupportFragmentManager().findFragmentById(R.id.conversationlist));
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.conversationlist) instanceof ConversationListFragment);
    }

    @Test
    public void theTabShowsTheLastListAtOnceAndAnEmptyReplyClearsIt() {
        // The log is cleared so the null check below shows the new fragment sent no getCount on
        // its first showing.
        server.clearLog();
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        RecyclerView cached = again.findViewById(R.id.rv_message);
        // Three rows appear at once, taken from the list that showTab's refresh loaded.
        assertEquals(3, cached.getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.tv_message_nodata).getVisibility());
        assertNull(server.last("/v2/message/getCount"));

        // Error "1099" is the empty reply: the refresh must empty the list and show the no-data
        // view.
        server.put("/v2/message/getCount", "{\"error\":\"1099\",\"msg\":\"暂无消息\"}");
        ((SmartRefreshLayout) again.findViewById(R.id.refresh_message)).autoRefresh();
        waitFor(() -> cached.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_message_nodata).getVisibility());
    }

    @Test
    public void anEmptyReplyAfterTheTabIsGoneDoesNotCrash() {
        server.clearLog();
        server.put("/v2/message/getCount", "{\"error\":\"1099\",\"msg\":\"暂无消息\"}");
        ((SmartRefreshLayout) host.findViewById(R.id.refresh_message)).autoRefresh();
        // The fragment is removed right after the refresh starts, so the empty reply arrives after
        // it is gone; the assert confirms the request was sent.
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        final long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNotNull(server.last("/v2/message/getCount"));
    }
}
