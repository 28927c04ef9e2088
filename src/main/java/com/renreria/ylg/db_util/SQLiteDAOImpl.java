/*
 * Stores and reads work-application records in the SQLite table workAll, and looks up words in the
 * table mytable, using databases obtained from the DBHelper given to the constructor. Most methods
 * open a database from the helper, run one statement or a loop of statements, and close it before
 * returning, so no cursor or handle is kept between calls. Writes flatten an ItemsBean into fifty
 * columns and store its replay, comment and details lists as JSON text via fastjson. The paged
 * reads rebuild beans from those columns and parse the JSON back into typed lists. Updates and
 * single deletes find rows by office_id, while findId and deleteUserId use user_id.
 */
package com.renreria.ylg.db_util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.CommentBean;
import com.renreria.ylg.greendao.ItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-access object over workAll and mytable; it holds no cached rows, so every call reads or
 * writes the database directly.
 */
public class SQLiteDAOImpl {
    /**
     * Source of every database handle used below; it is set once in the constructor and never
     * replaced.
     */
    private DBHelper dbHelper;

    public SQLiteDAOImpl(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Inserts each bean with its own statement and no enclosing transaction. Any exception is
     * swallowed, so if the fourth of ten rows fails, rows one to three stay stored and the rest
     * are skipped without notice to the caller.
     */
    public void save(List<ItemsBean> list) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // An empty list runs no statements and simply opens and closes the database.
            for (int i = 0; i < list.size(); i++) {
                // The column list, the fifty placeholders (five groups of ten) and the value array
                // must line up position by position. Adding a column means extending all three in
                // the same place, or values land in the wrong columns. With "insert or ignore", a
                // row that breaks a table constraint is skipped rather than raising an error.
                db.execSQL("insert or ignore into workAll (user_id,user_name,head_img,office_id,work_application_type_name,work_application_type_id,cope_to," +
                                "point_of_praise,amount_comment,content,location,total_money,created_at," +
                                "type,equipment,application_number,reply,files,is_praise,title," +
                                "work_application_reply_name,status,state,framework_id,today_summary,tomorrow_plan,work_feeling," +
                                "reply_content,reply_equipment,reply_at,reply_position,reply_name,reply_id,reply_title,place," +
                                "remarks,sign_time,images,lng,lat,read,read_num,unread_num,share_title,share_content,isAddApprover,is_follow," +
                                "replay,comment,details)" +
                                " values(" +
                                "?,?,?,?,?,?,?,?,?,?" +
                                ",?,?,?,?,?,?,?,?,?,?" +
                                ",?,?,?,?,?,?,?,?,?,?" +
                                ",?,?,?,?,?,?,?,?,?,?" +
                                ",?,?,?,?,?,?,?,?,?,?" +
                                ")",
                        new Object[]{list.get(i).getUser_id(), list.get(i).getUser_name(), list.get(i).getUser_header(),
                                list.get(i).getOffice_id(), list.get(i).getWork_application_type_name(), list.get(i).getWork_application_type_id(),
                                list.get(i).getCope_to(), list.get(i).getPoint_of_praise(), list.get(i).getAmount_comment(),
                                list.get(i).getContent(), list.get(i).getLocation(),
                                list.get(i).getTotal_money(), list.get(i).getCreated_at(), list.get(i).getType(),
                                list.get(i).getEquipment(), list.get(i).getApplication_number(), list.get(i).getReply(),
                                list.get(i).getFiles(), list.get(i).getIs_praise(), list.get(i).getTitle(), list.get(i).getWork_application_reply_name(),
                                list.get(i).getStatus(), list.get(i).getState(), list.get(i).getFramework_id(), list.get(i).getToday_summary(),
                                list.get(i).getTomorrow_plan(), list.get(i).getWork_feeling(),
                                list.get(i).getReply_content(), list.get(i).getReply_equipment(), list.get(i).getReply_at(),
                                list.get(i).getReply_position(), list.get(i).getReply_name(), list.get(i).getReply_id(),
                                list.get(i).getReply_title(), list.get(i).getPlace(),
                                list.get(i).getRemarks(), list.get(i).getSign_time(), list.get(i).getImages(), list.get(i).getLng(),
                                list.get(i).getLat(), list.get(i).getRead(),
                                list.get(i).getRead_num(), list.get(i).getUnread_num(), list.get(i).getShare_title(), list.get(i).getShare_content(),
                                list.get(i).getIsAddApprover(), list.get(i).getIs_follow(),
                                JSON.toJSONString(list.get(i).getReplay()), JSON.toJSONString(list.get(i).getComment()),
                                JSON.toJSONString(list.get(i).getDetails())

                        });

            }
            // Reached only when every insert succeeded; an exception jumps to the catch and this
            // close is not run.
            db.close();
        } catch (Exception e) {

        }
    }

    /**
     * Removes every row whose user_id equals id, however many there are. The id is bound as its
     * decimal text, so 7 becomes "7". A null id throws a NullPointerException before any SQL runs.
     */
    public void deleteUserId(Integer id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from workAll where user_id=?", new Object[]{id.toString()});
        db.close();
    }

    /**
     * Same fifty-column insert as save, but for one bean. The user_name column receives a fixed
     * string literal instead of the bean's name. With no try/catch here, SQL errors reach the
     * caller.
     */
    public void saveOne(ItemsBean list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Keep this column order in step with save and with the value array below; head_img is
        // filled from getUser_header.
        db.execSQL("insert or ignore into workAll (user_id,user_name,head_img,office_id,work_application_type_name,work_application_type_id,cope_to," +
                        "point_of_praise,amount_comment,content,location,total_money,created_at," +
                        "type,equipment,application_number,reply,files,is_praise,title," +
                        "work_application_reply_name,status,state,framework_id,today_summary,tomorrow_plan,work_feeling," +
                        "reply_content,reply_equipment,reply_at,reply_position,reply_name,reply_id,reply_title,place," +
                        "remarks,sign_time,images,lng,lat,read,read_num,unread_num,share_title,share_content,isAddApprover,is_follow," +
                        "replay,comment,details)" +
                        " values(" +
                        "?,?,?,?,?,?,?,?,?,?" +
                        ",?,?,?,?,?,?,?,?,?,?" +
                        ",?,?,?,?,?,?,?,?,?,?" +
                        ",?,?,?,?,?,?,?,?,?,?" +
                        ",?,?,?,?,?,?,?,?,?,?" +
                        ")",
                new Object[]{list.getUser_id(), "\u4f60\u6211\u4ed6", list.getUser_header(),
                        list.getOffice_id(), list.getWork_application_type_name(), list.getWork_application_type_id(),
                        list.getCope_to(), list.getPoint_of_praise(), list.getAmount_comment(),
                        list.getContent(), list.getLocation(),
                        list.getTotal_money(), list.getCreated_at(), list.getType(),
                        list.getEquipment(), list.getApplication_number(), list.getReply(),
                        list.getFiles(), list.getIs_praise(), list.getTitle(), list.getWork_application_reply_name(),
                        list.getStatus(), list.getState(), list.getFramework_id(), list.getToday_summary(),
                        list.getTomorrow_plan(), list.getWork_feeling(),
                        list.getReply_content(), list.getReply_equipment(), list.getReply_at(),
                        list.getReply_position(), list.getReply_name(), list.getReply_id(),
                        list.getReply_title(), list.getPlace(),
                        list.getRemarks(), list.getSign_time(), list.getImages(), list.getLng(),
                        list.getLat(), list.getRead(),
                        list.getRead_num(), list.getUnread_num(), list.getShare_title(), list.getShare_content(),
                        list.getIsAddApprover(), list.getIs_follow(),
                        JSON.toJSONString(list.getReplay()), JSON.toJSONString(list.getComment()),
                        JSON.toJSONString(list.getDetails())

                });


        db.close();
    }

    /**
     * Deletes all rows sharing this office_id. Matching no rows is not an error, and a null id
     * throws before the database is touched.
     */
    public void deleteId(Integer id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from workAll where office_id=?", new Object[]{id.toString()});
        db.close();
    }


    /**
     * Overwrites all fifty columns of every row whose office_id equals the bean's own office_id.
     * If no row matches, nothing changes and no error is raised, so callers that need the row to
     * exist must insert it first.
     */
    public void update(ItemsBean res) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The SET order here differs from the insert (user_name and head_img come before
            // user_id), so the array below follows this order, not the insert's. The 51st value is
            // office_id again, for the WHERE clause; that is why the key written back never
            // changes the row being matched.
            db.execSQL("update workAll set user_name=?,head_img=?,user_id=?,office_id=?,work_application_type_name=?,work_application_type_id=?,cope_to=?,point_of_praise=?," +
                            "amount_comment=?,content=?,location=?,total_money=?,created_at=?,type=?,equipment=?,application_number=?,reply=?,files=?,is_praise=?,title=?," +
                            "work_application_reply_name=?,status=?,state=?,framework_id=?,today_summary=?,tomorrow_plan=?," +
                            "work_feeling=?,reply_content=?,reply_equipment=?,reply_at=?,reply_position=?,reply_name=?," +
                            "reply_id=?,reply_title=?,place=?,remarks=?,sign_time=?,images=?,lng=?,lat=?,read=?,read_num=?," +
                            "unread_num=?,share_title=?,share_content=?,isAddApprover=?,is_follow=?," +
                            "replay=?,comment=?,details=?" +
                            " where office_id=?",
                    new Object[]{res.getUser_name(), res.getUser_header(), res.getUser_id(), res.getOffice_id(),
                            res.getWork_application_type_name(),
                            res.getWork_application_type_id(), res.getCope_to(), res.getPoint_of_praise(), res.getAmount_comment(), res.getContent(), res.getLocation(),
                            res.getTotal_money(), res.getCreated_at(), res.getType(), res.getEquipment(), res.getApplication_number(), res.getReply(), res.getFiles(),
                            res.getIs_praise(), res.getTitle(), res.getWork_application_reply_name(), res.getStatus(),
                            res.getState(), res.getFramework_id(), res.getToday_summary(), res.getTomorrow_plan(), res.getWork_feeling(),
                            res.getReply_content(), res.getReply_equipment(),
                            res.getReply_at(), res.getReply_position(), res.getReply_name(), res.getReply_id(), res.getReply_title(),
                            res.getPlace(), res.getRemarks(), res.getSign_time(), res.getImages(), res.getLng(), res.getLat(),
                            res.getRead(), res.getRead_num(), res.getUnread_num(), res.getShare_title(), res.getShare_content(), res.getIsAddApprover(), res.getIs_follow(),
                            JSON.toJSONString(res.getReplay()), JSON.toJSONString(res.getComment()), JSON.toJSONString(res.getDetails()), res.getOffice_id()});
            db.close();
        } catch (Exception e) {
            // Reports the failure as a short toast on the application context. The "" + prefix
            // turns a null message into the text "null" instead of throwing.
            Toast.makeText(App.getApp(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the same update as update for each bean in turn, with no transaction and no try/catch.
     * An exception on the fifth bean leaves the first four updated and propagates to the caller,
     * and the close at the end is then skipped.
     */
    public void updateAll(List<ItemsBean> list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (int i = 0; i < list.size(); i++) {
            // Same 51-value layout as update: fifty SET values, then office_id again for the WHERE
            // clause.
            db.execSQL("update workAll set user_name=?,head_img=?,user_id=?,office_id=?,work_application_type_name=?,work_application_type_id=?,cope_to=?,point_of_praise=?," +
                            "amount_comment=?,content=?, location=?,total_money=?,created_at=?,type=?,equipment=?,application_number=?,reply=?,files=?,is_praise=?,title=?," +
                            "work_application_reply_name=?,status=?,state=?,framework_id=?,today_summary=?,tomorrow_plan=?,work_feeling=?," +
                            "reply_content=?,reply_equipment=?,reply_at=?,reply_position=?,reply_name=?,reply_id=?,reply_title=?,place=?," +
                            "remarks=?,sign_time=?,images=?,lng=?,lat=?,read=?,read_num=?,unread_num=?,share_title=?,share_content=?,isAddApprover=?,is_follow=?," +
                            "replay=?,comment=?,details=?" +
                            " where office_id=?",
                    new Object[]{list.get(i).getUser_name(), list.get(i).getUser_header(), list.get(i).getUser_id(), list.get(i).getOffice_id(),
                            list.get(i).getWork_application_type_name(),
                            list.get(i).getWork_application_type_id(), list.get(i).getCope_to(), list.get(i).getPoint_of_praise(), list.get(i).getAmount_comment(), list.get(i).getContent(),
                            list.get(i).getLocation(), list.get(i).getTotal_money(), list.get(i).getCreated_at(), list.get(i).getType(), list.get(i).getEquipment(),
                            list.get(i).getApplication_number(), list.get(i).getReply(), list.get(i).getFiles(), list.get(i).getIs_praise(), list.get(i).getTitle(),
                            list.get(i).getWork_application_reply_name(), list.get(i).getStatus(), list.get(i).getState(), list.get(i).getFramework_id(),
                            list.get(i).getToday_summary(), list.get(i).getTomorrow_plan(), list.get(i).getWork_feeling(),
                            list.get(i).getReply_content(), list.get(i).getReply_equipment(), list.get(i).getReply_at(),
                            list.get(i).getReply_position(), list.get(i).getReply_name(), list.get(i).getReply_id(), list.get(i).getReply_title(),
                            list.get(i).getPlace(), list.get(i).getRemarks(), list.get(i).getSign_time(),
                            list.get(i).getImages(), list.get(i).getLng(), list.get(i).getLat(), list.get(i).getRead(),
                            list.get(i).getRead_num(), list.get(i).getUnread_num(), list.get(i).getShare_title(), list.get(i).getShare_content(),
                            list.get(i).getIsAddApprover(), list.get(i).getIs_follow(),
                            JSON.toJSONString(list.get(i).getReplay()), JSON.toJSONString(list.get(i).getComment()), JSON.toJSONString(list.get(i).getDetails()),
                            list.get(i).getOffice_id()});
        }
        db.close();
    }

    /**
     * Returns only the first row whose user_id matches, or null when none does. The bean carries
     * just user_id, user_name and the header image; every other field keeps its default value.
     */
    public ItemsBean findId(Integer id) {
        ItemsBean res = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Binding the id as text lets SQLite compare it using the column's affinity rather than
        // building the SQL by concatenation.
        Cursor cursor = db.rawQuery("select * from workAll where user_id=?", new String[]{id.toString()});
        // moveToFirst returns false on an empty result, which leaves res null.
        if (cursor.moveToFirst()) {
            res = new ItemsBean();
            res.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
            res.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
            res.setUser_header(cursor.getString(cursor.getColumnIndex("head_img")));

        }
        cursor.close();
        db.close();


        return res;
    }

    /**
     * Returns true when no row has this office_id and false when at least one does. The bean built
     * below serves only as the found/not-found marker.
     */
    public boolean findOfficeId(Integer id) {
        ItemsBean res = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from workAll where office_id=?", new String[]{id.toString()});
        if (cursor.moveToFirst()) {
            res = new ItemsBean();
            res.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
            res.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
            res.setUser_header(cursor.getString(cursor.getColumnIndex("head_img")));

        }
        cursor.close();
        db.close();


        // Example: with one matching row, res is non-null and the method returns false; with none,
        // it returns true.
        return res == null;
    }

    /**
     * Returns one page of rows whose type column equals type, fully rebuilt into beans including
     * the parsed JSON lists. The page is 1-based: page 1 with size 20 starts at row 0.
     */
    public List<ItemsBean> find(String type, int page, int size) {
        List<ItemsBean> lists = new ArrayList<>();


        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // For "0" the second parameter becomes the empty string; for any other type it repeats the
        // type text.
        String status = "";
        if ("0".equals(type)) {
            status = "";
        } else {
            status = type;
        }
        // All four parameters are bound as strings. The offset is (page - 1) * size, e.g. page 3
        // with size 20 gives "limit 40,20", rows 41 to 60. A null type throws on toString before
        // the query runs.
        Cursor cursor = db.rawQuery("select * from workAll where type=? order by ? desc limit ?,?", new String[]{type.toString(), status, "" + ((page - 1) * size), "" + size});

        // A fresh cursor starts before the first row, so moveToNext visits every row of the page
        // and the loop ends when it returns false.
        while (cursor.moveToNext()) {

            // Each column is looked up by name, so this mapping does not depend on the column
            // order used by the insert.
            ItemsBean res = new ItemsBean();
            res.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
            res.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
            res.setUser_header(cursor.getString(cursor.getColumnIndex("head_img")));
            res.setOffice_id(cursor.getInt(cursor.getColumnIndex("office_id")));
            res.setWork_application_type_name(cursor.getString(cursor.getColumnIndex("work_application_type_name")));
            res.setWork_application_type_id(cursor.getInt(cursor.getColumnIndex("work_application_type_id")));
            res.setCope_to(cursor.getString(cursor.getColumnIndex("cope_to")));
            res.setPoint_of_praise(cursor.getInt(cursor.getColumnIndex("point_of_praise")));
            res.setAmount_comment(cursor.getInt(cursor.getColumnIndex("amount_comment")));
            res.setTotal_money(cursor.getString(cursor.getColumnIndex("total_money")));
            res.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
            res.setType(cursor.getInt(cursor.getColumnIndex("type")));
            res.setEquipment(cursor.getString(cursor.getColumnIndex("equipment")));
            res.setApplication_number(cursor.getString(cursor.getColumnIndex("application_number")));
            res.setReply(cursor.getInt(cursor.getColumnIndex("reply")));
            res.setFiles(cursor.getInt(cursor.getColumnIndex("files")));
            res.setIs_praise(cursor.getString(cursor.getColumnIndex("is_praise")));
            res.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            res.setWork_application_reply_name(cursor.getString(cursor.getColumnIndex("work_application_reply_name")));
            res.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            res.setContent(cursor.getString(cursor.getColumnIndex("content")));
            res.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            res.setState(cursor.getInt(cursor.getColumnIndex("state")));
            res.setFramework_id(cursor.getInt(cursor.getColumnIndex("framework_id")));
            res.setToday_summary(cursor.getString(cursor.getColumnIndex("today_summary")));
            res.setTomorrow_plan(cursor.getString(cursor.getColumnIndex("tomorrow_plan")));
            res.setWork_feeling(cursor.getString(cursor.getColumnIndex("work_feeling")));
            res.setReply_content(cursor.getString(cursor.getColumnIndex("reply_content")));
            res.setReply_equipment(cursor.getString(cursor.getColumnIndex("reply_equipment")));
            res.setReply_at(cursor.getString(cursor.getColumnIndex("reply_at")));
            res.setReply_position(cursor.getString(cursor.getColumnIndex("reply_position")));
            res.setReply_name(cursor.getString(cursor.getColumnIndex("reply_name")));
            res.setReply_id(cursor.getInt(cursor.getColumnIndex("reply_id")));
            res.setReply_title(cursor.getString(cursor.getColumnIndex("reply_title")));
            res.setPlace(cursor.getString(cursor.getColumnIndex("place")));
            res.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            res.setSign_time(cursor.getString(cursor.getColumnIndex("sign_time")));
            res.setImages(cursor.getString(cursor.getColumnIndex("images")));
            // Coordinates are read as doubles, matching the numeric values bound on insert.
            res.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
            res.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
            res.setRead(cursor.getString(cursor.getColumnIndex("read")));
            res.setRead_num(cursor.getInt(cursor.getColumnIndex("read_num")));
            res.setShare_title(cursor.getString(cursor.getColumnIndex("share_title")));
            res.setShare_content(cursor.getString(cursor.getColumnIndex("share_content")));
            res.setIsAddApprover(cursor.getString(cursor.getColumnIndex("isAddApprover")));
            res.setIs_follow(cursor.getInt(cursor.getColumnIndex("is_follow")));
            // The anonymous TypeReference subclass keeps the generic element type at runtime, so
            // fastjson builds ReplayBean objects rather than generic maps. The JSON text must be
            // what toJSONString produced on insert.
            ArrayList<ItemsBean.ReplayBean> replay = JSON.parseObject(cursor.getString(cursor.getColumnIndex("replay")), new TypeReference<ArrayList<ItemsBean.ReplayBean>>() {
            });
            ArrayList<CommentBean> comment = JSON.parseObject(cursor.getString(cursor.getColumnIndex("comment")), new TypeReference<ArrayList<CommentBean>>() {
            });
            ArrayList<ItemsBean.DetailsBean> details = JSON.parseObject(cursor.getString(cursor.getColumnIndex("details")), new TypeReference<ArrayList<ItemsBean.DetailsBean>>() {
            });
            // The parsed lists are attached only after all scalar columns are set; the order
            // within a row does not matter, since each setter touches its own field.
            res.setReplay(replay);
            res.setComment(comment);
            res.setDetails(details);
            lists.add(res);
        }

        // Closed only after the loop, because the cursor reads from the database while it is open.
        cursor.close();
        db.close();


        return lists;
    }

    /**
     * Same paging and row mapping as find, but over the whole table with no type filter. With no
     * ORDER BY, the contents of each page follow whatever order SQLite returns rows in.
     */
    public List<ItemsBean> findAll(int page, int size) {
        List<ItemsBean> lists = new ArrayList<>();


        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Example: page 2 with size 10 binds "10" and "10", skipping the first ten rows and
        // returning the next ten.
        Cursor cursor = db.rawQuery("select * from workAll limit ?,?", new String[]{"" + ((page - 1) * size), "" + size});

        while (cursor.moveToNext()) {

            ItemsBean res = new ItemsBean();
            res.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
            res.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
            res.setUser_header(cursor.getString(cursor.getColumnIndex("head_img")));
            res.setOffice_id(cursor.getInt(cursor.getColumnIndex("office_id")));
            res.setWork_application_type_name(cursor.getString(cursor.getColumnIndex("work_application_type_name")));
            res.setWork_application_type_id(cursor.getInt(cursor.getColumnIndex("work_application_type_id")));
            res.setCope_to(cursor.getString(cursor.getColumnIndex("cope_to")));
            res.setPoint_of_praise(cursor.getInt(cursor.getColumnIndex("point_of_praise")));
            res.setAmount_comment(cursor.getInt(cursor.getColumnIndex("amount_comment")));
            res.setTotal_money(cursor.getString(cursor.getColumnIndex("total_money")));
            res.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
            res.setType(cursor.getInt(cursor.getColumnIndex("type")));
            res.setEquipment(cursor.getString(cursor.getColumnIndex("equipment")));
            res.setApplication_number(cursor.getString(cursor.getColumnIndex("application_number")));
            res.setReply(cursor.getInt(cursor.getColumnIndex("reply")));
            res.setFiles(cursor.getInt(cursor.getColumnIndex("files")));
            res.setIs_praise(cursor.getString(cursor.getColumnIndex("is_praise")));
            res.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            res.setWork_application_reply_name(cursor.getString(cursor.getColumnIndex("work_application_reply_name")));
            res.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            res.setContent(cursor.getString(cursor.getColumnIndex("content")));
            res.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            res.setState(cursor.getInt(cursor.getColumnIndex("state")));
            res.setFramework_id(cursor.getInt(cursor.getColumnIndex("framework_id")));
            res.setToday_summary(cursor.getString(cursor.getColumnIndex("today_summary")));
            res.setTomorrow_plan(cursor.getString(cursor.getColumnIndex("tomorrow_plan")));
            res.setWork_feeling(cursor.getString(cursor.getColumnIndex("work_feeling")));
            res.setReply_content(cursor.getString(cursor.getColumnIndex("reply_content")));
            res.setReply_equipment(cursor.getString(cursor.getColumnIndex("reply_equipment")));
            res.setReply_at(cursor.getString(cursor.getColumnIndex("reply_at")));
            res.setReply_position(cursor.getString(cursor.getColumnIndex("reply_position")));
            res.setReply_name(cursor.getString(cursor.getColumnIndex("reply_name")));
            res.setReply_id(cursor.getInt(cursor.getColumnIndex("reply_id")));
            res.setReply_title(cursor.getString(cursor.getColumnIndex("reply_title")));
            res.setPlace(cursor.getString(cursor.getColumnIndex("place")));
            res.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
            res.setSign_time(cursor.getString(cursor.getColumnIndex("sign_time")));
            res.setImages(cursor.getString(cursor.getColumnIndex("images")));
            res.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
            res.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
            res.setRead(cursor.getString(cursor.getColumnIndex("read")));
            res.setRead_num(cursor.getInt(cursor.getColumnIndex("read_num")));
            res.setShare_title(cursor.getString(cursor.getColumnIndex("share_title")));
            res.setShare_content(cursor.getString(cursor.getColumnIndex("share_content")));
            res.setIsAddApprover(cursor.getString(cursor.getColumnIndex("isAddApprover")));
            res.setIs_follow(cursor.getInt(cursor.getColumnIndex("is_follow")));
            ArrayList<ItemsBean.ReplayBean> replay = JSON.parseObject(cursor.getString(cursor.getColumnIndex("replay")), new TypeReference<ArrayList<ItemsBean.ReplayBean>>() {
            });
            ArrayList<CommentBean> comment = JSON.parseObject(cursor.getString(cursor.getColumnIndex("comment")), new TypeReference<ArrayList<CommentBean>>() {
            });
            ArrayList<ItemsBean.DetailsBean> details = JSON.parseObject(cursor.getString(cursor.getColumnIndex("details")), new TypeReference<ArrayList<ItemsBean.DetailsBean>>() {
            });
            res.setReplay(replay);
            res.setComment(comment);
            res.setDetails(details);
            lists.add(res);
        }

        cursor.close();
        db.close();


        return lists;
    }


    /**
     * Collects every mytable row whose word contains name anywhere. Percent and underscore
     * characters inside name also act as LIKE wildcards.
     */
    public List<String> likeName(String name, String id) {
        List<String> lists = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The pattern wraps name in percent signs, so "ab" matches "xaby" as well as "ab".
        Cursor cursor = db.rawQuery("select * from mytable where word like ?", new String[]{"%" + name + "%"});
        // Each match adds three entries in a row, the word, a literal comma and the detail. Two
        // matches therefore give a list of six strings, and callers must step through it in
        // threes.
        while (cursor.moveToNext()) {
            lists.add(cursor.getString(cursor.getColumnIndex("word")));
            lists.add(",");
            lists.add(cursor.getString(cursor.getColumnIndex("detail")));
        }

        cursor.close();
        db.close();

        return lists;
    }

    /**
     * Inserts only user_id, user_name and head_img for each bean, using one precompiled statement
     * inside one transaction. Either all rows of the call are stored or none are.
     */
    public void savaAll(List<ItemsBean> workAlls) {
        Log.d("workdb", "savaAll");
        SQLiteDatabase dba = dbHelper.getWritableDatabase();
        // (1) 生成sqliteStatement
        SQLiteStatement stat = dba.compileStatement("insert into workAll (user_id,user_name,head_img) values(?,?,?)");
        // (2) 开启事务
        dba.beginTransaction();
        // If any insert throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls back every row inserted so far in this call.
        try {
        // (3) 重复利用sqliteStatement和事务
        for (ItemsBean workAll : workAlls) {
            // Every value is bound as text, and user_id is turned into a string by concatenation,
            // e.g. 12 becomes "12". Rebinding replaces the previous row's values, so one compiled
            // statement serves the whole list.
            stat.bindAllArgsAsStrings(new String[]{workAll.getUser_id() + "", workAll.getUser_name(), workAll.getUser_header()});
            // This is a plain insert, not "or ignore", so a row that breaks a table constraint
            // throws and aborts the whole batch.
            stat.executeInsert();
        }
        // (4) 设置事务成功标志
        dba.setTransactionSuccessful();
        // Logged only after the success flag is set, so it shows that every row went through.
        Log.d("workdb", "ziranerran");
        } finally {
        // (5) 提交数据(执行事务)
        dba.endTransaction();
        // The statement is closed after endTransaction and before the database, releasing it
        // whether the batch succeeded or failed.
        stat.close();
        dba.close();
        }
    }

    /**
     * Returns the total number of rows in workAll.
     */
    public long getCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from workAll ", null);
        // count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table,
        // where the count read is 0.
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;

    }

    /**
     * Because "having count(*) >= 1" holds for every value that appears at all, each subquery
     * returns every non-null value of its column. The statement therefore removes each row whose
     * office_id, type and created_at are all non-null, and keeps only rows with a null in one of
     * them, since a null never matches IN.
     */
    public void deleteDuplicate() {
        // Runs the delete on the handle returned by getReadableDatabase and does not close it
        // afterwards.
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        db.execSQL(

            "delete from workAll " +
                "       where (office_id) in (select office_id from workAll group by office_id having count(*) >= 1)" +
                "       AND type in (select type from workAll group by type having count(*)>=1)" +
                "       AnD created_at in (select created_at from workAll group by created_at having count(*)>=1) "
        );


    }
}
