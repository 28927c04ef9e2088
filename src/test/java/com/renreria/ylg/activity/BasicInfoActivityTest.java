package com.renreria.ylg.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.Request;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.personal.activity.EditSignatureActivity;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BasicInfoActivityTest extends StandInTest {

    /**
     * Reply used for successful updates: error "0" with the message the signature editor shows as
     * a toast. The info reply uses "200" instead, so each endpoint is given the code its screen
     * accepts.
     */
    private static final String DONE = "{\"error\":\"0\",\"message\":\"修改成功\",\"data\":{}}";

    /**
     * Runs before every test, so each screen finds a token and a profile; the first test expects
     * the info request to carry api_token "sample-token". In the profile reply, sex 1 is what the
     * screen shows as "男", and head_img is empty.
     */
    @Before
    public void signIn() {
        SignedIn.token();
        server.put("/v1/account/info", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"user_id\":\"1001\",\"name\":\"张三\","
                + "\"sex\":1,\"head_img\":\"\",\"signature\":\"天天向上\",\"framework_level_type\":\"1\"}}");
    }

    /**
     * Builds the screen and blocks until the name view reads 张三. That proves the info reply has
     * been applied, so callers can read the other views at once.
     */
    private BasicInfoActivity open() {
        final BasicInfoActivity activity = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        final TextView name = activity.findViewById(R.id.tv_user_name);
        waitFor(() -> "张三".equals(name.getText().toString()));
        return activity;
    }

    /**
     * Takes the intent the source activity started last, checks it targets the expected class, and
     * builds that activity from the same intent so its extras reach it.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the three editors in turn against one shared update path. The gender step is told
     * apart from the name step by its sex parameter.
     */
    @Test
    public void editsNameGenderAndSignature() {
        BasicInfoActivity activity = open();
        assertEquals("sample-token", server.last("/v1/account/info").param("api_token"));
        assertEquals("男", ((TextView) activity.findViewById(R.id.tv_user_sex)).getText().toString());
        assertEquals("天天向上", ((TextView) activity.findViewById(R.id.tv_signature)).getText().toString());
        server.put("/user/account/updateprofile", DONE);

        activity.findViewById(R.id.ll_name).performClick();
        // The name editor sends realname together with user_id 1001 from the loaded profile, and
        // closes once the reply comes.
        final EditNameActivity name = next(activity, EditNameActivity.class);
        ((EditText) name.findViewById(R.id.et_new_name)).setText("李四");
        name.findViewById(R.id.tv_done).performClick();
        waitFor(name::isFinishing);
        ApiStandIn.Logged sent = server.last("/user/account/updateprofile");
        assertEquals("李四", sent.param("realname"));
        assertEquals("1001", sent.param("user_id"));

        activity.findViewById(R.id.ll_sex).performClick();
        EditGenderActivity gender = next(activity, EditGenderActivity.class);
        ((RadioButton) gender.findViewById(R.id.rb_woman)).setChecked(true);
        gender.findViewById(R.id.tv_done).performClick();
        // The earlier name request carried no sex, so waiting for a non-null sex waits for the
        // gender request itself. Picking rb_woman sends "2".
        waitFor(() -> server.last("/user/account/updateprofile").param("sex") != null);
        assertEquals("2", server.last("/user/account/updateprofile").param("sex"));

        activity.findViewById(R.id.ll_signature).performClick();
        // Opening the signature editor finishes the profile screen, so the new state is checked
        // later on a freshly built screen.
        assertTrue(activity.isFinishing());
        final EditSignatureActivity signature = next(activity, EditSignatureActivity.class);
        EditText text = signature.findViewById(R.id.et_signature);
        // The editor starts filled with the current signature taken from the profile.
        assertEquals("天天向上", text.getText().toString());
        text.setText("新的签名");
        server.put("/sales/account/updateSignature", DONE);
        signature.findViewById(R.id.tv_done).performClick();
        waitFor(signature::isFinishing);
        sent = server.last("/sales/account/updateSignature");
        assertEquals("3des", sent.mode);
        assertEquals("新的签名", sent.param("signature"));
        assertEquals("1001", sent.param("user_id"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Opened again, the screen shows what the server now holds.
        server.put("/v1/account/info", "{\"error\":\"200\",\"data\":{\"name\":\"李四\",\"sex\":2,\"signature\":\"新的签名\"}}");
        // A new instance fetches the new info reply; sex 2 is shown as "女".
        final BasicInfoActivity again = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        final TextView shown = again.findViewById(R.id.tv_signature);
        waitFor(() -> "新的签名".equals(shown.getText().toString()));
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_user_sex)).getText().toString());
    }

    /**
     * The icon row opens a two-entry dialog, and its second entry starts an ACTION_GET_CONTENT
     * pick. The picked 60×40 JPEG is marked for a quarter turn, so the upload must be 40 wide and
     * 60 high.
     */
    @Test
    public void aPictureFromTheAlbumIsUploadedAndShown() throws Exception {
        BasicInfoActivity activity = open();
        activity.findViewById(R.id.ll_icon).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Rows of the dialog's RecyclerView exist only after layout, so the test waits for both
        // children before clicking index 1.
        waitFor(() -> dialog.getRecyclerView().getChildCount() == 2);
        dialog.getRecyclerView().getChildAt(1).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        // A landscape photo whose EXIF says to turn it a quarter clockwise.
        File picture = new File(activity.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(picture.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        server.put("/v1/account/updateHeadImg", "{\"error\":\"200\",\"msg\":\"上传成功\"}");
        server.put("/v1/account/info", "{\"error\":\"200\",\"data\":{\"name\":\"张三\",\"sex\":0,"
                + "\"head_img\":\"" + picture.getAbsolutePath() + "\"}}");
        // Feeds the file Uri back as the album result, which starts the upload.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ApiStandIn.Logged sent = server.last("/v1/account/updateHeadImg");
        assertEquals("1001", sent.param("user_id"));
        assertTrue(sent.param("head_img").startsWith("<file "));
        // The picture is uploaded turned upright.
        String name = sent.param("head_img").substring(6, sent.param("head_img").indexOf(','));
        Bitmap uploaded = BitmapFactory.decodeFile(new File(new File(activity.getExternalCacheDir(), "images"), name).getPath());
        assertEquals(40, uploaded.getWidth());
        assertEquals(60, uploaded.getHeight());
        // The profile is fetched again and its new head image loaded into the icon.
        final ImageView icon = activity.findViewById(R.id.iv_icon);
        // Glide keeps its Request as the view tag, so a completed Request there means the head_img
        // path from the re-fetched profile finished loading.
        waitFor(() -> icon.getTag() instanceof Request && ((Request) icon.getTag()).isComplete());
        assertNotNull(icon.getDrawable());
    }

    /**
     * Empty name or gender input gives a toast, leaves the screen open and sends nothing. An error
     * reply on the signature or gender save shows the server message and also keeps the screen.
     */
    @Test
    public void emptyInputIsRefusedAndAServerRefusalKeepsTheScreen() throws Exception {
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        name.findViewById(R.id.tv_done).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        EditGenderActivity gender = Robolectric.buildActivity(EditGenderActivity.class).setup().get();
        gender.findViewById(R.id.tv_done).performClick();
        assertEquals("请选择一项", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing() || gender.isFinishing());
        Thread.sleep(300); // a request, had one been made, reaches the stand-in by now
        assertNull(server.last("/user/account/updateprofile"));

        server.put("/sales/account/updateSignature", "{\"error\":\"1\",\"message\":\"签名过长\"}");
        final EditSignatureActivity signature = Robolectric.buildActivity(EditSignatureActivity.class).setup().get();
        signature.findViewById(R.id.tv_done).performClick();
        waitFor(() -> "签名过长".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signature.isFinishing());

        // The gender screen from the first half is reused: after choosing rb_man, the refusal
        // reply's message is toasted instead of the screen closing.
        server.put("/user/account/updateprofile", "{\"error\":\"1\",\"message\":\"修改失败\"}");
        ((RadioButton) gender.findViewById(R.id.rb_man)).setChecked(true);
        gender.findViewById(R.id.tv_done).performClick();
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gender.isFinishing());
    }
}
