package com.renreria.ylg.working;

import android.content.Context;

/**
 * Data shared by the work-list tests: a signed-in user and stand-in replies of the work lists.
 */
public final class WorkData {

    private WorkData() {
    }

    /** Stores the login reply of user 1001 as LoginActivity does. */
    public static void signIn(Context context) {
        context.getSharedPreferences("UserBaseInfo", 0).edit()
                .putString("toke_id", "{\"user_id\":\"1001\",\"api_token\":\"sample-token\"}").commit();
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
}
