/*
 * Exercises the personal tab inside a bare FragmentActivity: the profile from account info, the
 * cash entry that depends on the level type, avatar upload from the album or the camera, log-out,
 * and the entries that open other screens. showTab sets the info reply, attaches the fragment and
 * waits for the name, and leaves host and tab set for the helpers. The INFO template takes the
 * avatar address and level type, so each test picks whether a letter or a picture shows and
 * whether cash is offered. Uploads are checked by reading back what the server logged, including
 * the file part's name.
 */
package com.renreria.ylg.personal.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.personal.activity.CashManageActivity;
import com.renreria.ylg.personal.activity.EditSignatureActivity;
import com.renreria.ylg.personal.activity.LogoutActivity;
import com.renreria.ylg.personal.activity.SystemSetActivity;
import com.renreria.ylg.personal.activity.UpdatePasswordActivity;
import com.renreria.ylg.stubserver.ApiStandIn;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.webview.Webview2Activity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends StandInTest {

    /**
     * Format slots are head_img, then framework_level_type; signature is a JSON null.
     */
    private static final String INFO = "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"user_id\":\"1001\",\"name\":\"张三\",\"phone\":\"13800138000\","
            + "\"head_img\":\"%s\",\"department\":\"销售一部\",\"framework\":\"华东区\",\"framework_level_type\":\"%s\",\"signature\":null}}";

    /**
     * Set by showTab; opens and the tests read started activities from this host.
     */
    private FragmentActivity host;
    private PersonalFragment tab;

    @Before
    public void signIn() {
        SignedIn.token();
    }

    /** Shows the tab the way MainActivity does: added hidden, then shown. */
    private View showTab(String headImg, String levelType) {
        // The info reply must be in place before the show, because showing the tab sends the
        // request; waiting for the name confirms the reply was applied.
        server.put("/v1/account/info", String.format(INFO, headImg, levelType));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new PersonalFragment();
        // Add and hide are committed first and show is committed separately, so the tab goes from
        // hidden to shown.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        final TextView name = tab.getView().findViewById(R.id.tv_user_name);
        waitFor(() -> "张三".equals(name.getText().toString()));
        return tab.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the activity the tapped view starts, with nextTap run before the
     * tap.
     */
    private String opens(View root, int id) {
        nextTap();
        root.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheProfileFromTheUserInfo() {
        View root = showTab("", "1");
        assertEquals("aes", server.last("/v1/account/info").mode);
        assertEquals("sample-token", server.last("/v1/account/info").param("api_token"));
        // With no head image the tab shows the name's last character in place of a picture, and
        // the image view is gone.
        assertEquals("三", text(root, R.id.tv_user_head));
        assertEquals("13800138000", text(root, R.id.tv_id));
        // Department and framework are joined with a hyphen.
        assertEquals("销售一部-华东区", text(root, R.id.tv_department));
        assertEquals(View.GONE, root.findViewById(R.id.iv_user_icon).getVisibility());
        // Level type 1 shows the cash entry; level 0 in the next test hides it.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_my_add_bankcard).getVisibility());
        // The null signature is stored as "".
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("User", 0)
                .getString("UserData", "").contains("\"signature\":\"\""));
    }

    @Test
    public void aLevelWithoutCashHidesTheCashCentreAndAnotherDevicesLoginSignsOut() {
        View root = showTab("", "0");
        assertEquals(View.GONE, root.findViewById(R.id.ll_my_add_bankcard).getVisibility());

        // Hiding and showing again sends a second info request, which this time answers 1013.
        server.put("/v1/account/info", "{\"error\":\"1013\",\"msg\":\"token失效\"}");
        host.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        waitFor(host::isFinishing);
        assertEquals("用户在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseUtil.isLogin(host));
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndTheNewAvatarShows() throws Exception {
        View root = showTab("", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        root.findViewById(R.id.ll_my_basicinfo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_choose_from_album).performClick();
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        // A landscape photo whose EXIF says to turn it a quarter clockwise.
        File picture = new File(host.getCacheDir(), "album.jpg");
        // A 60 by 40 bitmap with EXIF orientation 6 should come out 40 by 60 once turned upright.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(picture.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        server.put("/v1/account/updateHeadImg", "{\"error\":\"200\",\"msg\":\"上传成功\"}");
        // The next info reply points head_img at the local file so the refreshed avatar can load.
        server.put("/v1/account/info", String.format(INFO, picture.getAbsolutePath(), "1"));
        // Handing the file's uri back as the picker result starts the upload.
        shadowOf(host).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ApiStandIn.Logged sent = server.last("/v1/account/updateHeadImg");
        assertEquals("1001", sent.param("user_id"));
        assertEquals("sample-token", sent.param("api_token"));
        assertTrue(sent.param("head_img").startsWith("<file "));
        // The picture is uploaded turned upright.
        String name = sent.param("head_img").substring(6, sent.param("head_img").indexOf(','));
        Bitmap uploaded = BitmapFactory.decodeFile(new File(new File(host.getExternalCacheDir(), "images"), name).getPath());
        // Width 40 and height 60 confirm the quarter turn was applied before upload.
        assertEquals(40, uploaded.getWidth());
        assertEquals(60, uploaded.getHeight());

        final ImageView icon = root.findViewById(R.id.iv_user_icon);
        // Glide keeps its Request in the view's tag; once it is complete, the new avatar has
        // loaded.
        waitFor(() -> icon.getTag() instanceof Request && ((Request) icon.getTag()).isComplete());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_user_head).getVisibility());
    }

    @Test
    public void logOutClearsTheUserStopsPushAndOpensLogin() {
        View root = showTab("", "1");
        server.put("/v1/account/clearJpsh", "{\"error\":\"200\",\"msg\":\"ok\"}");
        root.findViewById(R.id.ll_my_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sign-out is queued on the main looper, so the looper is run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaseUtil.isLogin(host));
        assertTrue(host.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Push is stopped after the screen change has been checked, so it is polled.
        waitFor(() -> JPushInterface.isPushStopped(host));
        ApiStandIn.Logged sent = server.last("/v1/account/clearJpsh");
        assertEquals("1001", sent.param("user_id"));
        assertEquals("sample-token", sent.param("api_token"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // A head_img URL on the server makes the picture show, so the icon can be tapped.
        View root = showTab(server.url() + "/head.png", "1");
        nextTap();
        root.findViewById(R.id.iv_user_icon).performClick();
        Intent signature = shadowOf(host).getNextStartedActivity();
        assertEquals(EditSignatureActivity.class.getName(), signature.getComponent().getClassName());
        // The icon opens the signature editor with the avatar address as url.
        assertEquals(server.url() + "/head.png", signature.getStringExtra("url"));
        assertEquals(CashManageActivity.class.getName(), opens(root, R.id.ll_my_add_bankcard));
        assertEquals(UpdatePasswordActivity.class.getName(), opens(root, R.id.ll_my_password));
        assertEquals(SystemSetActivity.class.getName(), opens(root, R.id.ll_my_system));
        assertEquals(LogoutActivity.class.getName(), opens(root, R.id.ll_logout));
        assertEquals(Webview2Activity.class.getName(), opens(root, R.id.help_me));
        nextTap();
        root.findViewById(R.id.ll_my_fankui).performClick();
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(MoreWebViewActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback url ends with the user id and token as a JSON object.
        assertTrue(feedback.getStringExtra("url").endsWith("{\"user_id\":\"1001\",\"api_token\":\"sample-token\"}"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsStillUploaded() throws Exception {
        // Here the fragment is added already shown, with one info reply set for its load.
        server.put("/v1/account/info", String.format(INFO, "", "1"));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.get().findViewById(R.id.ll_my_basicinfo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        // The camera is told where to write through EXTRA_OUTPUT, and the photo is written there
        // before the result arrives.
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri path begins with /external/, ten characters, and the rest is taken relative to
        // external storage.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), target.getPath().substring("/external/".length())))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // Recreating the activity replaces the fragment that launched the camera before the result
        // comes back.
        controller.recreate();
        server.put("/v1/account/updateHeadImg", "{\"error\":\"200\",\"msg\":\"上传成功\"}");
        // The result carries no data, so the upload depends on the output target surviving the
        // recreation.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.last("/v1/account/updateHeadImg").param("head_img").startsWith("<file "));
    }
}
