/*
 * Two screens are covered: the help list and the feedback page. The help test gives the list
 * request a two-item reply, waits until both rows are drawn, checks the request's alias and page
 * parameters, and taps the second row to open its web page. The feedback test taps the image,
 * answers the camera intent by writing a real JPEG where the intent asked, and waits for Glide to
 * finish loading it into the view.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;
import com.renreria.ylg.util.SDCardUtil;
import com.renreria.ylg.webview.Webview2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HelpActivityTest extends StandInTest {

    @Test
    public void listsTheHelpItemsAndOneOpensItsPage() {
        // The reply has count 1 but two items, and the test expects two rows. The row count
        // therefore follows the items array, not the count field.
        server.put("/common/help/list", "{\"error\":\"0\",\"data\":{\"count\":1,\"items\":[{\"title\":\"如何提现\"},{\"title\":\"如何添加银行卡\"}]}}");
        final HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // Rows appear only after the asynchronous request returns, so the test waits before
        // reading children.
        waitFor(() -> list.getChildCount() == 2);
        ApiStandIn.Logged sent = server.last("/common/help/list");
        assertEquals("sales_help", sent.param("alias"));
        assertEquals("1", sent.param("page"));
        assertEquals("如何添加银行卡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_help_title)).getText().toString());

        // Position 1 is the second row. Its title must travel to the web page as the
        // "webview_title" extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Webview2Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("如何添加银行卡", page.getStringExtra("webview_title"));
    }

    @Test
    public void feedbackTakesAPictureAndShowsIt() throws Exception {
        FankuiFragmentActivity activity = Robolectric.buildActivity(FankuiFragmentActivity.class).setup().get();
        final ImageView feedback = activity.findViewById(R.id.feedback_massage);
        feedback.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent must name an output Uri. Only that Uri's last path segment is used
        // below to rebuild the file location.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The camera writes its photo where it was told.
        File photo = new File(SDCardUtil.getInstance().getRootPath(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 200x100 bitmap compressed to JPEG at quality 90 gives the activity a decodable
            // image rather than an empty file.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Glide keeps its Request in the view's tag. Waiting until that request completes ensures
        // the drawable check below sees the loaded photo, not an earlier state.
        waitFor(() -> feedback.getTag() instanceof Request && ((Request) feedback.getTag()).isComplete());
        assertNotNull(feedback.getDrawable());
    }
}
