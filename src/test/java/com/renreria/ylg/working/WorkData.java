package com.renreria.ylg.working;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.working.fragment.WorkAllFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Data shared by the work-list tests: a signed-in user and stand-in replies of the work lists.
 */
public final class WorkData {

    private WorkData() {
    }

    /** Stores the login reply of user 1001 as LoginActivity does. */
    public static void signIn(Context context) {
        SignedIn.token();
        context.getSharedPreferences("User", 0).edit()
                .putString("UserData", "{\"user_id\":\"1001\",\"name\":\"张三\",\"framework\":\"销售一部\"}").commit();
    }

    /** One row of a work list: id, type ("1" log ... "5" share), author id and name. */
    public static String item(String id, String type, String userId, String userName) {
        return "{\"work_id\":\"" + id + "\",\"office_id\":\"o" + id + "\",\"work_type\":\"" + type + "\""
                + ",\"work_type_title\":\"T" + type + "\",\"user_id\":\"" + userId + "\",\"user_name\":\"" + userName + "\""
                + ",\"user_header\":\"\",\"created_at\":\"2024-05-20 09:30\",\"today_summary\":\"今日" + id + "\""
                + ",\"tomorrow_plan\":\"明日\",\"work_feeling\":\"心得\",\"sign_time\":\"09:00\",\"place\":\"地点" + id + "\""
                + ",\"remarks\":\"\",\"images\":\"https://img.example/" + id + ".png\",\"state\":\"0\",\"status\":\"待点评\""
                + ",\"status_title\":\"审批中\",\"reply\":\"0\",\"reply_id\":\"2002\",\"reply_name\":\"李四\",\"replies_name\":\"李四\""
                + ",\"reply_count\":\"0\",\"not_reply_count\":\"1\",\"is_reply_status\":\"0\",\"work_application_type_id\":\"1\""
                + ",\"work_application_type_name\":\"普通审批\",\"work_application_status\":\"0\",\"work_operation\":\"1\""
                + ",\"notice_title\":\"通知" + id + "\",\"notice_content\":\"内容\",\"share_title\":\"分享" + id + "\""
                + ",\"share_content\":\"内容\",\"is_icon\":\"0\",\"is_praise\":\"0\",\"point_of_praise\":\"0\",\"amount_comment\":\"0\"}";
    }

    /** A work-list reply: page "current" of "total", with the rows and extra data fields. */
    public static String page(int total, int current, String extra, String... items) {
        return "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"total\":\"" + total + "\",\"current\":\"" + current + "\""
                + (extra == null ? "" : "," + extra) + ",\"items\":[" + String.join(",", items) + "]}}";
    }

    /** Signs in and shows the office tab (WorkFragment) in a plain host, as MainActivity holds it. */
    public static WorkFragment openFeed() {
        signIn(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkFragment feed = new WorkFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return feed;
    }

    /** The feed page that filters by the type ("" for all). */
    public static WorkAllFragment page(WorkFragment feed, String type) {
        for (Fragment f : feed.getChildFragmentManager().getFragments()) {
            if (f instanceof WorkAllFragment && type.equals(f.getArguments().getString("type"))) {
                return (WorkAllFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    public static RecyclerView rows(WorkAllFragment page) {
        return page.getView().findViewById(R.id.rv_work_all);
    }

    /** The view with the id in the row at the position, after laying the list out. */
    public static View row(RecyclerView rows, int position, int id) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        View item = rows.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }
}
