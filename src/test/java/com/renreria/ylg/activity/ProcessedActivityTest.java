/*
 * Drives the processed-applications screen, whose single fragment lists work items of several
 * types from one list endpoint. open signs a user in, queues the list reply, builds the activity
 * and waits until the fragment's list shows the expected number of rows. It keeps the fragment and
 * list in fields for the helpers. The tests check that each row action sends the item's id and
 * type: like, follow, replace approver and delete. They also check that the 已处理 label asks for the
 * done list, and that tapping a row's body, reply button or photo opens the matching screen.
 */
package com.renreria.ylg.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.fragment.bengkui.MyProcessedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProcessedActivityTest extends StandInTest {

    /**
     * Two items: an approval (type 3, id 77) with a named approver, and a sign-in (type 2, id 78)
     * carrying one image.
     */
    private static final String LIST = "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"items\":["
            + "{\"office_id\":77,\"user_id\":1001,\"user_name\":\"张三\",\"type\":3,\"state\":0,\"reply\":1,\"is_follow\":0,"
            + "\"is_praise\":\"0\",\"isAddApprover\":\"0\",\"work_application_reply_name\":\"李四\",\"created_at\":\"2026-12-01\","
            + "\"content\":\"差旅费报销\",\"replay\":[{\"name\":\"李四\",\"status\":\"待审批\"}]},"
            + "{\"office_id\":78,\"user_id\":1002,\"user_name\":\"王五\",\"type\":2,\"reply\":0,\"is_praise\":\"0\","
            + "\"images\":\"https://img.example/a.jpg\",\"remarks\":\"拜访\",\"place\":\"医院\"}]}}";

    /**
     * Set by open and read by row, so open must run before any row lookup.
     */
    private ListView list;
    private MyProcessedFragment fragment;

    private ProcessedActivity open() {
        return open(LIST, 2);
    }

    /**
     * SignedIn.user runs first so the list request carries the signed-in token; the adapter is
     * null until the fragment has its data.
     */
    private ProcessedActivity open(String items, int count) {
        SignedIn.user();
        server.put("/v2/workAll/seller/listAll", items);
        ProcessedActivity activity = Robolectric.buildActivity(ProcessedActivity.class,
                new Intent().putExtra("hide", 1)).setup().get();
        fragment = (MyProcessedFragment) activity.getSupportFragmentManager().getFragments().get(0);
        list = fragment.getView().findViewById(R.id.wait);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return activity;
    }

    /**
     * getView with no view to recycle builds a fresh row each time, so after a reply changes an
     * item the row must be fetched again to see the new values.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The latest dialog is cast to the support AlertDialog; button is one of the
     * DialogInterface.BUTTON_ constants.
     */
    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
    }

    @Test
    public void listsTheApplicationsAndSendsEachActionWithTheItemsId() {
        ProcessedActivity activity = open();
        // meWork "1" asks for the pending list; the done list later uses "2".
        assertEquals("1", server.last("/v2/workAll/seller/listAll").param("meWork"));
        assertEquals("sample-token", server.last("/v2/workAll/seller/listAll").param("api_token"));
        View approval = row(0);
        assertEquals("张三", ((TextView) approval.findViewById(R.id.tv_worker_name)).getText().toString());
        assertEquals("差旅费报销", ((TextView) approval.findViewById(R.id.tv_content)).getText().toString());

        // like
        server.put("/v1/workLike/seller/clickLike", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"is_click\":1,\"click_count\":5}}");
        // A like sends the item's office_id as work_id together with its type, and the row then
        // shows click_count from the reply.
        approval.findViewById(R.id.layout_laud).performClick();
        waitFor(() -> "5".equals(((TextView) row(0).findViewById(R.id.tv_laud)).getText().toString()));
        assertEquals("77", server.last("/v1/workLike/seller/clickLike").param("work_id"));
        assertEquals("3", server.last("/v1/workLike/seller/clickLike").param("type"));

        // follow, from the "more" menu
        server.put("/v1/work/seller/follow", "{\"error\":\"200\",\"message\":\"已关注\",\"data\":{\"is_follow\":1}}");
        row(0).findViewById(R.id.layout_more).performClick();
        popup().getContentView().findViewById(R.id.layout_remind).performClick();
        waitFor(() -> server.last("/v1/work/seller/follow") != null);
        assertEquals("77", server.last("/v1/work/seller/follow").param("office_id"));
        assertEquals("3", server.last("/v1/work/seller/follow").param("type"));

        // replace the approver: the range picker opens for one person, its choice is sent
        row(0).findViewById(R.id.layout_more).performClick();
        popup().getContentView().findViewById(R.id.layout_replace_approver).performClick();
        // Replacing the approver starts the range picker for a result; its extras carry the
        // current approver's name and the "change" mode.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCCRangeActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(10001, picker.getIntExtra("choose_count", 0));
        assertEquals("change", picker.getStringExtra("change_approve"));
        assertEquals("李四", picker.getStringExtra("appMan"));
        ChooseSubmitSheBean chosen = new ChooseSubmitSheBean();
        chosen.setUsr_id("1005");
        server.put("/v1/workApplication/seller/amendmentApprover", "{\"error\":\"200\",\"message\":\"已更换\"}");
        // The picker's result is handed straight to the fragment with request code 1002 and result
        // code 1004; the chosen user's id goes out as replies_id, with type "2".
        fragment.onActivityResult(1002, 1004, new Intent().putExtra("woziji", chosen));
        waitFor(() -> server.last("/v1/workApplication/seller/amendmentApprover") != null);
        assertEquals("2", server.last("/v1/workApplication/seller/amendmentApprover").param("type"));
        assertEquals("1005", server.last("/v1/workApplication/seller/amendmentApprover").param("replies_id"));
        assertEquals("77", server.last("/v1/workApplication/seller/amendmentApprover").param("work_id"));

        // delete, after confirming
        waitFor(() -> list.getAdapter().getCount() == 2);
        server.put("/v1/work/seller/deleted", "{\"error\":\"200\",\"msg\":\"ok\"}");
        row(0).findViewById(R.id.layout_more).performClick();
        popup().getContentView().findViewById(R.id.layout_delete).performClick();
        // Delete is sent only after the positive button of the confirmation dialog is pressed.
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("77", server.last("/v1/work/seller/deleted").param("office_id"));
    }

    @Test
    public void theDoneLabelListsTheProcessedItems() {
        ProcessedActivity activity = open();
        server.clearLog();
        // The 已处理 label switches the activity's listWait to the done items, asked for with meWork
        // "2".
        activity.findViewById(R.id.list_already).performClick();
        waitFor(() -> activity.listWait.getAdapter() != null && activity.listWait.getAdapter().getCount() == 2);
        assertEquals("2", server.last("/v2/workAll/seller/listAll").param("meWork"));
    }

    @Test
    public void likingAShareSendsTheShareType() {
        // A single item of type 5, so the like request must carry type "5".
        open("{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"items\":["
                + "{\"office_id\":79,\"user_id\":1001,\"user_name\":\"张三\",\"type\":5,\"reply\":0,\"is_praise\":\"0\"}]}}", 1);
        server.put("/v1/workLike/seller/clickLike", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"is_click\":1,\"click_count\":1}}");
        row(0).findViewById(R.id.layout_laud).performClick();
        waitFor(() -> server.last("/v1/workLike/seller/clickLike") != null);
        assertEquals("79", server.last("/v1/workLike/seller/clickLike").param("work_id"));
        assertEquals("5", server.last("/v1/workLike/seller/clickLike").param("type"));
    }

    @Test
    public void detailCommentAndPicturesOpenWhatTheRowNames() {
        ProcessedActivity activity = open();
        row(0).findViewById(R.id.layout_main).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreWebViewActivity.class.getName(), detail.getComponent().getClassName());
        String url = detail.getStringExtra("url");
        assertTrue(url, url.startsWith("https://www.worklog.example/app/dist/checkDetail.html?data="));
        // The detail link embeds the item as JSON, so the id may be written either as a number or
        // as a string.
        assertTrue(url, url.contains("\"work_id\":77") || url.contains("\"work_id\":\"77\""));

        row(0).findViewById(R.id.layout_reply).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertTrue(comment.getStringExtra("url").startsWith("https://www.worklog.example/app/dist/publishCommentCheck.html?data="));
        // The comment screen also gets the extra HIDE set to "hide".
        assertEquals("hide", comment.getStringExtra("HIDE"));

        // The second row is the sign-in item; the first cell of its photo grid opens the picture
        // viewer with that item's image list.
        View sign = row(1);
        android.widget.GridView photos = sign.findViewById(R.id.gv_field_sigin_reason);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.gv_image).performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowOriginPictureActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("https://img.example/a.jpg", pictures.getStringArrayListExtra("show_origin_picture_list").get(0));
    }
}
