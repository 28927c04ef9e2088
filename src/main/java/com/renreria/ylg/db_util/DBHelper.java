/*
 * Keeps one process-wide SQLiteOpenHelper for the database file work_all_list at version 1,
 * reached only through getInstance. The first time the file is opened, it creates the wide workAll
 * table. The first context passed to getInstance builds the helper, and every later call returns
 * that same object.
 */
package com.renreria.ylg.db_util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private DBHelper(Context context) {
        super(context, "work_all_list", null, 1);
    }

    /**
     * Stays null until the first getInstance call; the private constructor makes getInstance the
     * only way to obtain a helper.
     */
    private static DBHelper myDBHelper = null;

    /**
     * A context passed after the first call is ignored, because the existing helper is returned as
     * it is.
     */
    public static DBHelper getInstance(Context context) {
        if (myDBHelper == null) {
            myDBHelper = new DBHelper(context);
        }
        return myDBHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // office_id is UNIQUE, so a second row with an office_id already stored breaks the
        // constraint; lng and lat are the only real columns.
        db.execSQL("create table workAll(_id integer primary key autoincrement,user_id varchar(20)," +
                "user_name varchar(20),head_img varchar,office_id integer UNIQUE,work_application_type_name varchar," +
                "work_application_type_id integer,cope_to integer,point_of_praise integer,amount_comment integer," +
                "content varchar,location varchar,total_money varchar,created_at varchar,type integer,equipment varchar," +
                "application_number varchar,reply integer,files integer,is_praise varchar,title varchar," +
                "work_application_reply_name varchar,status varchar,state integer,framework_id integer," +
                "today_summary varchar,tomorrow_plan varchar,work_feeling varchar,reply_content varchar," +
                "reply_equipment varchar,reply_at varchar,reply_position varchar,reply_name varchar,reply_id integer," +
                "reply_title varchar,place varchar,remarks varchar,sign_time varchar,images varchar," +
                "lng real,lat real,read varchar,read_num integer,unread_num integer,share_title varchar," +
                "share_content varchar,isAddApprover varchar,is_follow integer,replay varchar,comment varchar,details varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
