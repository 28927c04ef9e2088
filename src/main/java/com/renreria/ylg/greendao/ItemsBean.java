/*
 * Holds one work-stream item as a plain bean: one get/set pair per field and no logic. gson and
 * fastjson build it through the no-arg constructor and fill it from the server's JSON;
 * ItemsBeanDao stores its fields as columns and rebuilds it through the all-fields constructor.
 * The replay, comment and details lists each go into one text column through a converter, and
 * classId and classType are set locally before an item is cached.
 */
package com.renreria.ylg.greendao;

import com.renreria.ylg.bean.nwbean.CommentBean;
import com.renreria.ylg.bean.nwbean.CommentBean_Converter;
import com.renreria.ylg.bean.nwbean.DetailsBean_Converter;
import com.renreria.ylg.bean.nwbean.ReplayBean_Converter;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

import java.util.List;

/**
 * Stand-in for the entity the greenDAO generator plugin would have produced (the plugin does not
 * run under Maven): one work-stream item, stored in table "ITEMS_BEAN" by ItemsBeanDao and parsed
 * from the server's JSON by gson and fastjson. Field names are the JSON keys. The field order and
 * the all-fields constructor follow the 55 columns of ItemsBeanDao, which calls that constructor
 * by position in readEntity.
 */
@Entity
public class ItemsBean {
    /** Local row key ("_id"); null until the row is inserted. Not part of the server JSON. */
    @Id
    private Long id;
    /** Server id of the item; the table keeps one row per value (unique index). */
    @Index(unique = true)
    private int office_id;
    /**
     * Adding, removing or moving a field needs the same change in the constructor's parameters and
     * in ItemsBeanDao's columns; a shift among fields of one type still matches the call, so
     * values would be stored and read under the wrong names.
     */
    private int user_id;
    private String user_name;
    private String user_header;
    private String work_application_type_name;
    private int work_application_type_id;
    private String cope_to;
    /**
     * Praise and comment counts are ints taken as sent; nothing here keeps amount_comment equal to
     * the size of the comment list.
     */
    private int point_of_praise;
    private int amount_comment;
    private String content;
    private String location;
    /**
     * Money, like the times and durations here, is kept as text, so any sum, comparison or sort
     * needs the caller to parse it and to cope with null or empty values.
     */
    private String total_money;
    private String created_at;
    /**
     * type and state are ints while status is a String, so each must be compared with values of
     * its own type; an int missing from the JSON reads as 0, the same as a sent 0.
     */
    private int type;
    private String equipment;
    private String application_number;
    private int reply;
    /**
     * is_praise is a String flag whereas is_follow is an int; a check written for one form does
     * not fit the other.
     */
    private String is_praise;
    private String title;
    private String status;
    private int state;
    private String work_application_reply_name;
    private int files;
    private int framework_id;
    private String today_summary;
    private String tomorrow_plan;
    private String work_feeling;
    /**
     * The reply_ fields hold a single reply flat on the item, apart from the replay list; nothing
     * here keeps the two in step.
     */
    private String reply_content;
    private String reply_equipment;
    private String reply_at;
    private String reply_position;
    private String reply_name;
    private int reply_id;
    private String reply_title;
    private String place;
    private String remarks;
    private String sign_time;
    private String images;
    /**
     * An item without coordinates reads 0.0 for both, the same as a real point at zero latitude
     * and longitude.
     */
    private double lng;
    private double lat;
    /**
     * read is text while read_num and unread_num are int counts; nothing here ties the counts to
     * the flag.
     */
    private String read;
    private int read_num;
    private int unread_num;
    private String share_title;
    private String share_content;
    private String total_durations;
    /**
     * Unlike the other keys this one is camel case; field names are matched to the JSON keys, so
     * renaming it to fit the rest would leave it unfilled.
     */
    private String isAddApprover;
    private String is_cancel_after_verification;
    private int is_follow;
    /**
     * Stored as one String column: the converter turns the list into text on write and back into a
     * list on read, so changes to the list reach the database only when the item is written again.
     */
    @Convert(converter = ReplayBean_Converter.class, columnType = String.class)
    private List<ReplayBean> replay;
    /**
     * CommentBean comes from the nwbean package, unlike ReplayBean and DetailsBean, which are
     * nested in this class.
     */
    @Convert(converter = CommentBean_Converter.class, columnType = String.class)
    private List<CommentBean> comment;
    @Convert(converter = DetailsBean_Converter.class, columnType = String.class)
    private List<DetailsBean> details;
    /** Local cache stamps set by WorkModuleFragment (user id and tab tag); not in the JSON. */
    private String classId;
    /**
     * The unique index covers office_id alone, so an item cannot be cached once per user or tab:
     * only one row exists for each office_id, carrying a single classId and classType.
     */
    private String classType;

    /**
     * Parsers use this constructor and then fill only the keys present, so absent keys leave ints
     * at 0, doubles at 0.0 and strings and lists null.
     */
    public ItemsBean() {
    }

    /**
     * Rebuilds an item from a stored row, every column in declaration order; id is the row key.
     */
    public ItemsBean(Long id, int office_id, int user_id, String user_name, String user_header,
            String work_application_type_name, int work_application_type_id, String cope_to,
            int point_of_praise, int amount_comment, String content, String location,
            String total_money, String created_at, int type, String equipment,
            String application_number, int reply, String is_praise, String title, String status,
            int state, String work_application_reply_name, int files, int framework_id,
            String today_summary, String tomorrow_plan, String work_feeling, String reply_content,
            String reply_equipment, String reply_at, String reply_position, String reply_name,
            int reply_id, String reply_title, String place, String remarks, String sign_time,
            String images, double lng, double lat, String read, int read_num, int unread_num,
            String share_title, String share_content, String total_durations, String isAddApprover,
            String is_cancel_after_verification, int is_follow, List<ReplayBean> replay,
            List<CommentBean> comment, List<DetailsBean> details, String classId, String classType) {
        // Each parameter goes to the field of the same name; two same-typed arguments swapped in a
        // call, such as user_name and user_header, are accepted and quietly trade values.
        this.id = id;
        this.office_id = office_id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_header = user_header;
        this.work_application_type_name = work_application_type_name;
        this.work_application_type_id = work_application_type_id;
        this.cope_to = cope_to;
        this.point_of_praise = point_of_praise;
        this.amount_comment = amount_comment;
        this.content = content;
        this.location = location;
        this.total_money = total_money;
        this.created_at = created_at;
        this.type = type;
        this.equipment = equipment;
        this.application_number = application_number;
        this.reply = reply;
        this.is_praise = is_praise;
        this.title = title;
        this.status = status;
        this.state = state;
        this.work_application_reply_name = work_application_reply_name;
        this.files = files;
        this.framework_id = framework_id;
        this.today_summary = today_summary;
        this.tomorrow_plan = tomorrow_plan;
        this.work_feeling = work_feeling;
        this.reply_content = reply_content;
        this.reply_equipment = reply_equipment;
        this.reply_at = reply_at;
        this.reply_position = reply_position;
        this.reply_name = reply_name;
        this.reply_id = reply_id;
        this.reply_title = reply_title;
        this.place = place;
        this.remarks = remarks;
        this.sign_time = sign_time;
        this.images = images;
        this.lng = lng;
        this.lat = lat;
        this.read = read;
        this.read_num = read_num;
        this.unread_num = unread_num;
        this.share_title = share_title;
        this.share_content = share_content;
        this.total_durations = total_durations;
        this.isAddApprover = isAddApprover;
        this.is_cancel_after_verification = is_cancel_after_verification;
        this.is_follow = is_follow;
        // The three lists are kept as given, not copied, so later changes to the caller's lists
        // also change this item.
        this.replay = replay;
        this.comment = comment;
        this.details = details;
        this.classId = classId;
        this.classType = classType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOffice_id() {
        return office_id;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_header() {
        return user_header;
    }

    public void setUser_header(String user_header) {
        this.user_header = user_header;
    }

    public String getWork_application_type_name() {
        return work_application_type_name;
    }

    public void setWork_application_type_name(String work_application_type_name) {
        this.work_application_type_name = work_application_type_name;
    }

    public int getWork_application_type_id() {
        return work_application_type_id;
    }

    public void setWork_application_type_id(int work_application_type_id) {
        this.work_application_type_id = work_application_type_id;
    }

    public String getCope_to() {
        return cope_to;
    }

    public void setCope_to(String cope_to) {
        this.cope_to = cope_to;
    }

    public int getPoint_of_praise() {
        return point_of_praise;
    }

    public void setPoint_of_praise(int point_of_praise) {
        this.point_of_praise = point_of_praise;
    }

    public int getAmount_comment() {
        return amount_comment;
    }

    public void setAmount_comment(int amount_comment) {
        this.amount_comment = amount_comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getApplication_number() {
        return application_number;
    }

    public void setApplication_number(String application_number) {
        this.application_number = application_number;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWork_application_reply_name() {
        return work_application_reply_name;
    }

    public void setWork_application_reply_name(String work_application_reply_name) {
        this.work_application_reply_name = work_application_reply_name;
    }

    public int getFiles() {
        return files;
    }

    public void setFiles(int files) {
        this.files = files;
    }

    public int getFramework_id() {
        return framework_id;
    }

    public void setFramework_id(int framework_id) {
        this.framework_id = framework_id;
    }

    public String getToday_summary() {
        return today_summary;
    }

    public void setToday_summary(String today_summary) {
        this.today_summary = today_summary;
    }

    public String getTomorrow_plan() {
        return tomorrow_plan;
    }

    public void setTomorrow_plan(String tomorrow_plan) {
        this.tomorrow_plan = tomorrow_plan;
    }

    public String getWork_feeling() {
        return work_feeling;
    }

    public void setWork_feeling(String work_feeling) {
        this.work_feeling = work_feeling;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_equipment() {
        return reply_equipment;
    }

    public void setReply_equipment(String reply_equipment) {
        this.reply_equipment = reply_equipment;
    }

    public String getReply_at() {
        return reply_at;
    }

    public void setReply_at(String reply_at) {
        this.reply_at = reply_at;
    }

    public String getReply_position() {
        return reply_position;
    }

    public void setReply_position(String reply_position) {
        this.reply_position = reply_position;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    public int getReply_id() {
        return reply_id;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public String getReply_title() {
        return reply_title;
    }

    public void setReply_title(String reply_title) {
        this.reply_title = reply_title;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getTotal_durations() {
        return total_durations;
    }

    public void setTotal_durations(String total_durations) {
        this.total_durations = total_durations;
    }

    public String getIsAddApprover() {
        return isAddApprover;
    }

    public void setIsAddApprover(String isAddApprover) {
        this.isAddApprover = isAddApprover;
    }

    public String getIs_cancel_after_verification() {
        return is_cancel_after_verification;
    }

    public void setIs_cancel_after_verification(String is_cancel_after_verification) {
        this.is_cancel_after_verification = is_cancel_after_verification;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Hands out the held list itself; adding or removing entries through it changes this item and
     * what the next write stores.
     */
    public List<ReplayBean> getReplay() {
        return replay;
    }

    public void setReplay(List<ReplayBean> replay) {
        this.replay = replay;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * Entries have no fields, so a non-empty list carries nothing but its length; null when the
     * JSON had no details.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Null on an item parsed from JSON but not yet stamped.
     */
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    /**
     * One approver entry of the "replay" list: who (name), the verdict (status) and the remark
     * (content), shown as "name：status。content" by WorkModuleAdapter.
     */
    public static class ReplayBean {
        /**
         * All three are text and null when the entry lacks the key; ReplayBean declares no
         * constructor, so parsers build it through the implicit no-arg one.
         */
        private String name;
        private String status;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One entry of the "details" list of an application. The app only checks whether the list is
     * present, so no fields are read; the JSON keys of an entry are not mapped.
     */
    public static class DetailsBean {
    }
}
