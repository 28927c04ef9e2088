/*
 * Persists ItemsBean objects in the SQLite table ITEMS_BEAN for greenDAO, whose AbstractDao base
 * class drives the calls made here. On writes the base class prepares an INSERT or UPDATE
 * statement and calls one of the two bindValues overloads, which copy the 55 entity fields into
 * parameters 1 to 55. On reads it runs a query and calls readKey or readEntity with the cursor
 * column where the row starts. One column order ties it all together: a field's Property ordinal,
 * its place in createTable, its bind index minus one and its cursor offset must agree. Three list
 * fields pass through converter instances that the write and read paths share, and
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.renreria.ylg.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renreria.ylg.bean.nwbean.CommentBean;
import com.renreria.ylg.bean.nwbean.CommentBean_Converter;
import com.renreria.ylg.bean.nwbean.DetailsBean_Converter;
import com.renreria.ylg.bean.nwbean.ReplayBean_Converter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ITEMS_BEAN".
*/
public class ItemsBeanDao extends AbstractDao<ItemsBean, Long> {

    /**
     * Table name exposed for queries and for the framework; createTable and dropTable spell the
     * same name inline, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "ITEMS_BEAN";

    /**
     * Properties of entity ItemsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, whether it is the primary
         * key, and the SQL column name. The ordinal doubles as the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues. Id is the only key
         * property and maps to "_id", which createTable declares INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed int.class or double.class match primitive entity fields. createTable
         * declares their columns NOT NULL, and the read paths fetch them without an isNull check,
         * while every String.class property maps to a nullable TEXT column.
         */
        public final static Property Office_id = new Property(1, int.class, "office_id", false, "OFFICE_ID");
        public final static Property User_id = new Property(2, int.class, "user_id", false, "USER_ID");
        /**
         * String-typed properties from here on are nullable: bindValues skips a null value, the
         * parameter stays unbound and SQLite stores NULL, and the read paths turn that NULL back
         * into null.
         */
        public final static Property User_name = new Property(3, String.class, "user_name", false, "USER_NAME");
        public final static Property User_header = new Property(4, String.class, "user_header", false, "USER_HEADER");
        public final static Property Work_application_type_name = new Property(5, String.class, "work_application_type_name", false, "WORK_APPLICATION_TYPE_NAME");
        public final static Property Work_application_type_id = new Property(6, int.class, "work_application_type_id", false, "WORK_APPLICATION_TYPE_ID");
        public final static Property Cope_to = new Property(7, String.class, "cope_to", false, "COPE_TO");
        public final static Property Point_of_praise = new Property(8, int.class, "point_of_praise", false, "POINT_OF_PRAISE");
        public final static Property Amount_comment = new Property(9, int.class, "amount_comment", false, "AMOUNT_COMMENT");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property Location = new Property(11, String.class, "location", false, "LOCATION");
        public final static Property Total_money = new Property(12, String.class, "total_money", false, "TOTAL_MONEY");
        public final static Property Created_at = new Property(13, String.class, "created_at", false, "CREATED_AT");
        public final static Property Type = new Property(14, int.class, "type", false, "TYPE");
        public final static Property Equipment = new Property(15, String.class, "equipment", false, "EQUIPMENT");
        public final static Property Application_number = new Property(16, String.class, "application_number", false, "APPLICATION_NUMBER");
        public final static Property Reply = new Property(17, int.class, "reply", false, "REPLY");
        public final static Property Is_praise = new Property(18, String.class, "is_praise", false, "IS_PRAISE");
        public final static Property Title = new Property(19, String.class, "title", false, "TITLE");
        public final static Property Status = new Property(20, String.class, "status", false, "STATUS");
        public final static Property State = new Property(21, int.class, "state", false, "STATE");
        public final static Property Work_application_reply_name = new Property(22, String.class, "work_application_reply_name", false, "WORK_APPLICATION_REPLY_NAME");
        public final static Property Files = new Property(23, int.class, "files", false, "FILES");
        public final static Property Framework_id = new Property(24, int.class, "framework_id", false, "FRAMEWORK_ID");
        public final static Property Today_summary = new Property(25, String.class, "today_summary", false, "TODAY_SUMMARY");
        public final static Property Tomorrow_plan = new Property(26, String.class, "tomorrow_plan", false, "TOMORROW_PLAN");
        public final static Property Work_feeling = new Property(27, String.class, "work_feeling", false, "WORK_FEELING");
        public final static Property Reply_content = new Property(28, String.class, "reply_content", false, "REPLY_CONTENT");
        public final static Property Reply_equipment = new Property(29, String.class, "reply_equipment", false, "REPLY_EQUIPMENT");
        public final static Property Reply_at = new Property(30, String.class, "reply_at", false, "REPLY_AT");
        public final static Property Reply_position = new Property(31, String.class, "reply_position", false, "REPLY_POSITION");
        public final static Property Reply_name = new Property(32, String.class, "reply_name", false, "REPLY_NAME");
        public final static Property Reply_id = new Property(33, int.class, "reply_id", false, "REPLY_ID");
        public final static Property Reply_title = new Property(34, String.class, "reply_title", false, "REPLY_TITLE");
        public final static Property Place = new Property(35, String.class, "place", false, "PLACE");
        public final static Property Remarks = new Property(36, String.class, "remarks", false, "REMARKS");
        public final static Property Sign_time = new Property(37, String.class, "sign_time", false, "SIGN_TIME");
        public final static Property Images = new Property(38, String.class, "images", false, "IMAGES");
        /**
         * Lng and Lat are the only floating-point properties; they become REAL NOT NULL columns
         * and are written with bindDouble and read with getDouble, so each value round-trips as a
         * Java double.
         */
        public final static Property Lng = new Property(39, double.class, "lng", false, "LNG");
        public final static Property Lat = new Property(40, double.class, "lat", false, "LAT");
        public final static Property Read = new Property(41, String.class, "read", false, "READ");
        public final static Property Read_num = new Property(42, int.class, "read_num", false, "READ_NUM");
        public final static Property Unread_num = new Property(43, int.class, "unread_num", false, "UNREAD_NUM");
        public final static Property Share_title = new Property(44, String.class, "share_title", false, "SHARE_TITLE");
        public final static Property Share_content = new Property(45, String.class, "share_content", false, "SHARE_CONTENT");
        public final static Property Total_durations = new Property(46, String.class, "total_durations", false, "TOTAL_DURATIONS");
        public final static Property IsAddApprover = new Property(47, String.class, "isAddApprover", false, "IS_ADD_APPROVER");
        public final static Property Is_cancel_after_verification = new Property(48, String.class, "is_cancel_after_verification", false, "IS_CANCEL_AFTER_VERIFICATION");
        public final static Property Is_follow = new Property(49, int.class, "is_follow", false, "IS_FOLLOW");
        /**
         * Replay, Comment and Details are declared as String because the column holds text, but
         * the entity fields are lists. The converters in the fields below translate between the
         * two, so a query written against these properties compares against the converted text and
         * never against list elements.
         */
        public final static Property Replay = new Property(50, String.class, "replay", false, "REPLAY");
        public final static Property Comment = new Property(51, String.class, "comment", false, "COMMENT");
        public final static Property Details = new Property(52, String.class, "details", false, "DETAILS");
        /**
         * ClassId and ClassType sit at ordinals 53 and 54, the last two columns, so they bind at
         * indexes 54 and 55. A new property appended after them would take ordinal 55 and bind
         * index 56 and would need matching changes in createTable and both read paths.
         */
        public final static Property ClassId = new Property(53, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassType = new Property(54, String.class, "classType", false, "CLASS_TYPE");
    }

    /**
     * Serializes the replay list to the REPLAY column and back. This instance is created once per
     * DAO and used by both bindValues overloads and both readEntity methods, so its two directions
     * must invert each other for data to survive a save and load.
     */
    private final ReplayBean_Converter replayConverter = new ReplayBean_Converter();
    /**
     * Same role as replayConverter, but for the list of CommentBean stored in the COMMENT column
     * at ordinal 51.
     */
    private final CommentBean_Converter commentConverter = new CommentBean_Converter();
    /**
     * Same role again, for the DetailsBean list in the DETAILS column at ordinal 52.
     */
    private final DetailsBean_Converter detailsConverter = new DetailsBean_Converter();

    /**
     * Builds the DAO from a DaoConfig alone. The converters are still set up by their field
     * initializers, so conversion works without a session.
     */
    public ItemsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also receives the owning DaoSession, which the base class keeps; this is the
     * usual path when a generated session creates its DAOs.
     */
    public ItemsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the unique index below, so with ifNotExists true a second
        // call on an existing database creates neither table nor index and does not fail. With
        // false, a second call fails on the CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 through 54, which is the order readEntity expects
        // when a query selects all columns. INTEGER PRIMARY KEY on "_id" makes that column an
        // alias of SQLite's rowid, so a row inserted with _id NULL gets the next rowid
        // automatically. The statement ends with a unique index on OFFICE_ID, so two rows can
        // never share an office_id value; for example, inserting a second entity with office_id 7
        // fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEMS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OFFICE_ID\" INTEGER NOT NULL ," + // 1: office_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"USER_NAME\" TEXT," + // 3: user_name
                "\"USER_HEADER\" TEXT," + // 4: user_header
                "\"WORK_APPLICATION_TYPE_NAME\" TEXT," + // 5: work_application_type_name
                "\"WORK_APPLICATION_TYPE_ID\" INTEGER NOT NULL ," + // 6: work_application_type_id
                "\"COPE_TO\" TEXT," + // 7: cope_to
                "\"POINT_OF_PRAISE\" INTEGER NOT NULL ," + // 8: point_of_praise
                "\"AMOUNT_COMMENT\" INTEGER NOT NULL ," + // 9: amount_comment
                "\"CONTENT\" TEXT," + // 10: content
                "\"LOCATION\" TEXT," + // 11: location
                "\"TOTAL_MONEY\" TEXT," + // 12: total_money
                "\"CREATED_AT\" TEXT," + // 13: created_at
                "\"TYPE\" INTEGER NOT NULL ," + // 14: type
                "\"EQUIPMENT\" TEXT," + // 15: equipment
                "\"APPLICATION_NUMBER\" TEXT," + // 16: application_number
                "\"REPLY\" INTEGER NOT NULL ," + // 17: reply
                "\"IS_PRAISE\" TEXT," + // 18: is_praise
                "\"TITLE\" TEXT," + // 19: title
                "\"STATUS\" TEXT," + // 20: status
                "\"STATE\" INTEGER NOT NULL ," + // 21: state
                "\"WORK_APPLICATION_REPLY_NAME\" TEXT," + // 22: work_application_reply_name
                "\"FILES\" INTEGER NOT NULL ," + // 23: files
                "\"FRAMEWORK_ID\" INTEGER NOT NULL ," + // 24: framework_id
                "\"TODAY_SUMMARY\" TEXT," + // 25: today_summary
                "\"TOMORROW_PLAN\" TEXT," + // 26: tomorrow_plan
                "\"WORK_FEELING\" TEXT," + // 27: work_feeling
                "\"REPLY_CONTENT\" TEXT," + // 28: reply_content
                "\"REPLY_EQUIPMENT\" TEXT," + // 29: reply_equipment
                "\"REPLY_AT\" TEXT," + // 30: reply_at
                "\"REPLY_POSITION\" TEXT," + // 31: reply_position
                "\"REPLY_NAME\" TEXT," + // 32: reply_name
                "\"REPLY_ID\" INTEGER NOT NULL ," + // 33: reply_id
                "\"REPLY_TITLE\" TEXT," + // 34: reply_title
                "\"PLACE\" TEXT," + // 35: place
                "\"REMARKS\" TEXT," + // 36: remarks
                "\"SIGN_TIME\" TEXT," + // 37: sign_time
                "\"IMAGES\" TEXT," + // 38: images
                "\"LNG\" REAL NOT NULL ," + // 39: lng
                "\"LAT\" REAL NOT NULL ," + // 40: lat
                "\"READ\" TEXT," + // 41: read
                "\"READ_NUM\" INTEGER NOT NULL ," + // 42: read_num
                "\"UNREAD_NUM\" INTEGER NOT NULL ," + // 43: unread_num
                "\"SHARE_TITLE\" TEXT," + // 44: share_title
                "\"SHARE_CONTENT\" TEXT," + // 45: share_content
                "\"TOTAL_DURATIONS\" TEXT," + // 46: total_durations
                "\"IS_ADD_APPROVER\" TEXT," + // 47: isAddApprover
                "\"IS_CANCEL_AFTER_VERIFICATION\" TEXT," + // 48: is_cancel_after_verification
                "\"IS_FOLLOW\" INTEGER NOT NULL ," + // 49: is_follow
                "\"REPLAY\" TEXT," + // 50: replay
                "\"COMMENT\" TEXT," + // 51: comment
                "\"DETAILS\" TEXT," + // 52: details
                "\"CLASS_ID\" TEXT," + // 53: classId
                "\"CLASS_TYPE\" TEXT);"); // 54: classType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ITEMS_BEAN_OFFICE_ID ON \"ITEMS_BEAN\"" +
                " (\"OFFICE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes IDX_ITEMS_BEAN_OFFICE_ID, so a later
        // createTable can recreate both cleanly. With ifExists false the call throws when the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEMS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds against greenDAO's Database statement wrapper. Parameter indexes are 1-based, so the
     * field at ordinal n goes to index n + 1; for example user_name at ordinal 3 binds at 4 and
     * classType at ordinal 54 binds at 55. The SQLiteStatement overload below repeats this body
     * line for line, and the two must be edited together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemsBean entity) {
        // The statement object is reused across entities. Without clearing, a null field would be
        // skipped and its parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound and so NULL, which lets SQLite assign a fresh rowid
        // on insert. A non-null id inserts or updates the row with that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are bound unconditionally through bindLong, which widens them to
        // long; the NOT NULL columns therefore always get a value, with 0 when the field was never
        // set.
        stmt.bindLong(2, entity.getOffice_id());
        stmt.bindLong(3, entity.getUser_id());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }
 
        String user_header = entity.getUser_header();
        if (user_header != null) {
            stmt.bindString(5, user_header);
        }
 
        String work_application_type_name = entity.getWork_application_type_name();
        if (work_application_type_name != null) {
            stmt.bindString(6, work_application_type_name);
        }
        stmt.bindLong(7, entity.getWork_application_type_id());
 
        String cope_to = entity.getCope_to();
        if (cope_to != null) {
            stmt.bindString(8, cope_to);
        }
        stmt.bindLong(9, entity.getPoint_of_praise());
        stmt.bindLong(10, entity.getAmount_comment());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(12, location);
        }
 
        String total_money = entity.getTotal_money();
        if (total_money != null) {
            stmt.bindString(13, total_money);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(14, created_at);
        }
        stmt.bindLong(15, entity.getType());
 
        String equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindString(16, equipment);
        }
 
        String application_number = entity.getApplication_number();
        if (application_number != null) {
            stmt.bindString(17, application_number);
        }
        stmt.bindLong(18, entity.getReply());
 
        String is_praise = entity.getIs_praise();
        if (is_praise != null) {
            stmt.bindString(19, is_praise);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(20, title);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(21, status);
        }
        stmt.bindLong(22, entity.getState());
 
        String work_application_reply_name = entity.getWork_application_reply_name();
        if (work_application_reply_name != null) {
            stmt.bindString(23, work_application_reply_name);
        }
        stmt.bindLong(24, entity.getFiles());
        stmt.bindLong(25, entity.getFramework_id());
 
        String today_summary = entity.getToday_summary();
        if (today_summary != null) {
            stmt.bindString(26, today_summary);
        }
 
        String tomorrow_plan = entity.getTomorrow_plan();
        if (tomorrow_plan != null) {
            stmt.bindString(27, tomorrow_plan);
        }
 
        String work_feeling = entity.getWork_feeling();
        if (work_feeling != null) {
            stmt.bindString(28, work_feeling);
        }
 
        String reply_content = entity.getReply_content();
        if (reply_content != null) {
            stmt.bindString(29, reply_content);
        }
 
        String reply_equipment = entity.getReply_equipment();
        if (reply_equipment != null) {
            stmt.bindString(30, reply_equipment);
        }
 
        String reply_at = entity.getReply_at();
        if (reply_at != null) {
            stmt.bindString(31, reply_at);
        }
 
        String reply_position = entity.getReply_position();
        if (reply_position != null) {
            stmt.bindString(32, reply_position);
        }
 
        String reply_name = entity.getReply_name();
        if (reply_name != null) {
            stmt.bindString(33, reply_name);
        }
        stmt.bindLong(34, entity.getReply_id());
 
        String reply_title = entity.getReply_title();
        if (reply_title != null) {
            stmt.bindString(35, reply_title);
        }
 
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(36, place);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(37, remarks);
        }
 
        String sign_time = entity.getSign_time();
        if (sign_time != null) {
            stmt.bindString(38, sign_time);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(39, images);
        }
        // Longitude and latitude are primitives and always bound, so the REAL NOT NULL constraint
        // on LNG and LAT is always met.
        stmt.bindDouble(40, entity.getLng());
        stmt.bindDouble(41, entity.getLat());
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(42, read);
        }
        stmt.bindLong(43, entity.getRead_num());
        stmt.bindLong(44, entity.getUnread_num());
 
        String share_title = entity.getShare_title();
        if (share_title != null) {
            stmt.bindString(45, share_title);
        }
 
        String share_content = entity.getShare_content();
        if (share_content != null) {
            stmt.bindString(46, share_content);
        }
 
        String total_durations = entity.getTotal_durations();
        if (total_durations != null) {
            stmt.bindString(47, total_durations);
        }
 
        String isAddApprover = entity.getIsAddApprover();
        if (isAddApprover != null) {
            stmt.bindString(48, isAddApprover);
        }
 
        String is_cancel_after_verification = entity.getIs_cancel_after_verification();
        if (is_cancel_after_verification != null) {
            stmt.bindString(49, is_cancel_after_verification);
        }
        stmt.bindLong(50, entity.getIs_follow());
 
        // A null list is skipped and stored as NULL, while an empty list still goes through the
        // converter and stores whatever text it produces. The two cases therefore stay distinct in
        // the database, and readEntity returns null only for the first.
        List<ItemsBean.ReplayBean> replay = entity.getReplay();
        if (replay != null) {
            // The converter runs once per save, so its cost grows with the list length; any
            // exception it throws aborts the binding and the surrounding insert or update.
            stmt.bindString(51, replayConverter.convertToDatabaseValue(replay));
        }
 
        // Comments are typed as CommentBean rather than a nested ItemsBean type, and go through
        // commentConverter into bind index 52 under the same null rule as replay.
        List<CommentBean> comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(52, commentConverter.convertToDatabaseValue(comment));
        }
 
        // The DetailsBean list follows the same rule into index 53, leaving ClassId and ClassType
        // as the last two plain strings.
        List<ItemsBean.DetailsBean> details = entity.getDetails();
        if (details != null) {
            stmt.bindString(53, detailsConverter.convertToDatabaseValue(details));
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(54, classId);
        }
 
        String classType = entity.getClassType();
        if (classType != null) {
            // Index 55 is the highest parameter, matching the 55 columns created by createTable
            // and the 55 properties with ordinals 0 to 54.
            stmt.bindString(55, classType);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but against Android's own SQLiteStatement.
     * Keeping the indexes, null checks and converters identical ensures both paths write the same
     * row for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemsBean entity) {
        // Clearing here serves the same purpose as in the other overload: stale parameters from
        // the previous entity must not leak into a skipped null field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOffice_id());
        stmt.bindLong(3, entity.getUser_id());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(4, user_name);
        }
 
        String user_header = entity.getUser_header();
        if (user_header != null) {
            stmt.bindString(5, user_header);
        }
 
        String work_application_type_name = entity.getWork_application_type_name();
        if (work_application_type_name != null) {
            stmt.bindString(6, work_application_type_name);
        }
        stmt.bindLong(7, entity.getWork_application_type_id());
 
        String cope_to = entity.getCope_to();
        if (cope_to != null) {
            stmt.bindString(8, cope_to);
        }
        stmt.bindLong(9, entity.getPoint_of_praise());
        stmt.bindLong(10, entity.getAmount_comment());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(12, location);
        }
 
        String total_money = entity.getTotal_money();
        if (total_money != null) {
            stmt.bindString(13, total_money);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(14, created_at);
        }
        stmt.bindLong(15, entity.getType());
 
        String equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindString(16, equipment);
        }
 
        String application_number = entity.getApplication_number();
        if (application_number != null) {
            stmt.bindString(17, application_number);
        }
        stmt.bindLong(18, entity.getReply());
 
        String is_praise = entity.getIs_praise();
        if (is_praise != null) {
            stmt.bindString(19, is_praise);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(20, title);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(21, status);
        }
        stmt.bindLong(22, entity.getState());
 
        String work_application_reply_name = entity.getWork_application_reply_name();
        if (work_application_reply_name != null) {
            stmt.bindString(23, work_application_reply_name);
        }
        stmt.bindLong(24, entity.getFiles());
        stmt.bindLong(25, entity.getFramework_id());
 
        String today_summary = entity.getToday_summary();
        if (today_summary != null) {
            stmt.bindString(26, today_summary);
        }
 
        String tomorrow_plan = entity.getTomorrow_plan();
        if (tomorrow_plan != null) {
            stmt.bindString(27, tomorrow_plan);
        }
 
        String work_feeling = entity.getWork_feeling();
        if (work_feeling != null) {
            stmt.bindString(28, work_feeling);
        }
 
        String reply_content = entity.getReply_content();
        if (reply_content != null) {
            stmt.bindString(29, reply_content);
        }
 
        String reply_equipment = entity.getReply_equipment();
        if (reply_equipment != null) {
            stmt.bindString(30, reply_equipment);
        }
 
        String reply_at = entity.getReply_at();
        if (reply_at != null) {
            stmt.bindString(31, reply_at);
        }
 
        String reply_position = entity.getReply_position();
        if (reply_position != null) {
            stmt.bindString(32, reply_position);
        }
 
        String reply_name = entity.getReply_name();
        if (reply_name != null) {
            stmt.bindString(33, reply_name);
        }
        stmt.bindLong(34, entity.getReply_id());
 
        String reply_title = entity.getReply_title();
        if (reply_title != null) {
            stmt.bindString(35, reply_title);
        }
 
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(36, place);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(37, remarks);
        }
 
        String sign_time = entity.getSign_time();
        if (sign_time != null) {
            stmt.bindString(38, sign_time);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(39, images);
        }
        stmt.bindDouble(40, entity.getLng());
        stmt.bindDouble(41, entity.getLat());
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(42, read);
        }
        stmt.bindLong(43, entity.getRead_num());
        stmt.bindLong(44, entity.getUnread_num());
 
        String share_title = entity.getShare_title();
        if (share_title != null) {
            stmt.bindString(45, share_title);
        }
 
        String share_content = entity.getShare_content();
        if (share_content != null) {
            stmt.bindString(46, share_content);
        }
 
        String total_durations = entity.getTotal_durations();
        if (total_durations != null) {
            stmt.bindString(47, total_durations);
        }
 
        String isAddApprover = entity.getIsAddApprover();
        if (isAddApprover != null) {
            stmt.bindString(48, isAddApprover);
        }
 
        String is_cancel_after_verification = entity.getIs_cancel_after_verification();
        if (is_cancel_after_verification != null) {
            stmt.bindString(49, is_cancel_after_verification);
        }
        stmt.bindLong(50, entity.getIs_follow());
 
        List<ItemsBean.ReplayBean> replay = entity.getReplay();
        if (replay != null) {
            stmt.bindString(51, replayConverter.convertToDatabaseValue(replay));
        }
 
        List<CommentBean> comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(52, commentConverter.convertToDatabaseValue(comment));
        }
 
        List<ItemsBean.DetailsBean> details = entity.getDetails();
        if (details != null) {
            stmt.bindString(53, detailsConverter.convertToDatabaseValue(details));
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(54, classId);
        }
 
        String classType = entity.getClassType();
        if (classType != null) {
            stmt.bindString(55, classType);
        }
    }

    /**
     * Reads only the key column at the given offset and yields null when "_id" is NULL, so the
     * caller can tell a missing key from key 0. An offset of 0 reads column 0; a join that places
     * this table's columns after five others would pass 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, reading column offset + n for the property with
     * ordinal n; for example with offset 0, office_id comes from column 1 and classType from
     * column 54. Nullable columns are checked with isNull before reading, while NOT NULL columns
     * are read directly. The three list columns are decoded by the same converter instances used
     * for writing.
     */
    @Override
    public ItemsBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match ItemsBean's all-fields
        // constructor exactly. Swapping two String columns here would compile and silently swap
        // the values.
        ItemsBean entity = new ItemsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // office_id
            cursor.getInt(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_header
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // work_application_type_name
            cursor.getInt(offset + 6), // work_application_type_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cope_to
            cursor.getInt(offset + 8), // point_of_praise
            cursor.getInt(offset + 9), // amount_comment
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // location
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // total_money
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // created_at
            cursor.getInt(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // equipment
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // application_number
            cursor.getInt(offset + 17), // reply
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // is_praise
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // title
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // status
            cursor.getInt(offset + 21), // state
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // work_application_reply_name
            cursor.getInt(offset + 23), // files
            cursor.getInt(offset + 24), // framework_id
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // today_summary
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tomorrow_plan
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // work_feeling
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // reply_content
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // reply_equipment
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // reply_at
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // reply_position
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // reply_name
            cursor.getInt(offset + 33), // reply_id
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // reply_title
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // place
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // remarks
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // sign_time
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // images
            cursor.getDouble(offset + 39), // lng
            cursor.getDouble(offset + 40), // lat
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // read
            cursor.getInt(offset + 42), // read_num
            cursor.getInt(offset + 43), // unread_num
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // share_title
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // share_content
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // total_durations
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // isAddApprover
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // is_cancel_after_verification
            cursor.getInt(offset + 49), // is_follow
            cursor.isNull(offset + 50) ? null : replayConverter.convertToEntityProperty(cursor.getString(offset + 50)), // replay
            cursor.isNull(offset + 51) ? null : commentConverter.convertToEntityProperty(cursor.getString(offset + 51)), // comment
            cursor.isNull(offset + 52) ? null : detailsConverter.convertToEntityProperty(cursor.getString(offset + 52)), // details
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // classId
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54) // classType
        );
        // Returns the freshly built entity; this method does not attach it to any identity scope
        // or session.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place from the row at the given offset,
     * using the same column order and null rules as the constructor path. Because every setter is
     * called, no field keeps its old value; a NULL text column, for example, sets the field to
     * null.
     */
    @Override
    public void readEntity(Cursor cursor, ItemsBean entity, int offset) {
        // The id is refreshed as well, so after this call the entity's key reflects the row read
        // and not whatever it held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive columns are read without an isNull check because the schema declares them NOT
        // NULL.
        entity.setOffice_id(cursor.getInt(offset + 1));
        entity.setUser_id(cursor.getInt(offset + 2));
        entity.setUser_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_header(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWork_application_type_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWork_application_type_id(cursor.getInt(offset + 6));
        entity.setCope_to(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoint_of_praise(cursor.getInt(offset + 8));
        entity.setAmount_comment(cursor.getInt(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotal_money(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreated_at(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.getInt(offset + 14));
        entity.setEquipment(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setApplication_number(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReply(cursor.getInt(offset + 17));
        entity.setIs_praise(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTitle(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatus(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setState(cursor.getInt(offset + 21));
        entity.setWork_application_reply_name(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFiles(cursor.getInt(offset + 23));
        entity.setFramework_id(cursor.getInt(offset + 24));
        entity.setToday_summary(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTomorrow_plan(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWork_feeling(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setReply_content(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReply_equipment(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReply_at(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setReply_position(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setReply_name(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setReply_id(cursor.getInt(offset + 33));
        entity.setReply_title(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPlace(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setRemarks(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSign_time(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setImages(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLng(cursor.getDouble(offset + 39));
        entity.setLat(cursor.getDouble(offset + 40));
        entity.setRead(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRead_num(cursor.getInt(offset + 42));
        entity.setUnread_num(cursor.getInt(offset + 43));
        entity.setShare_title(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setShare_content(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTotal_durations(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setIsAddApprover(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setIs_cancel_after_verification(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setIs_follow(cursor.getInt(offset + 49));
        // A NULL column yields a null list and skips the converter, mirroring the write path that
        // stores NULL for a null list.
        entity.setReplay(cursor.isNull(offset + 50) ? null : replayConverter.convertToEntityProperty(cursor.getString(offset + 50)));
        entity.setComment(cursor.isNull(offset + 51) ? null : commentConverter.convertToEntityProperty(cursor.getString(offset + 51)));
        entity.setDetails(cursor.isNull(offset + 52) ? null : detailsConverter.convertToEntityProperty(cursor.getString(offset + 52)));
        entity.setClassId(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setClassType(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
     }
    
    /**
     * Called after an insert with the rowid SQLite assigned. Since "_id" aliases the rowid, that
     * value is the primary key, and storing it lets later updates, deletes and getKey calls find
     * the row. For example, inserting with id null into a table whose largest rowid is 41
     * typically yields 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(ItemsBean entity, long rowId) {
        // Autoboxing turns the long into a Long, so after this line hasKey returns true for the
        // entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's primary key for the framework's identity and update logic; a null
     * entity gives null instead of throwing.
     */
    @Override
    public Long getKey(ItemsBean entity) {
        // Even for a non-null entity the result can be null when no id has been set or assigned
        // yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has a primary key. Unlike getKey, this calls getId
     * directly, so it requires a non-null entity.
     */
    @Override
    public boolean hasKey(ItemsBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows the base class to refresh existing entities in place, which is what
     * the readEntity overload that takes an entity is for.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
