/*
 * App-wide constants held as static fields: string keys and names, one boolean flag and one
 * mutable int, with no methods. Because the final String and boolean fields are compile-time
 * constants, Java copies their values into each class that reads them, so changing a value takes
 * effect only after those classes are recompiled. Different fields must keep distinct values
 * wherever they serve as lookup keys, or their entries collide.
 */
package com.renreria.ylg.application;

public class Constant {
    public static final String ROOTPATH = "cdfs";
    public static final String ZHENSUO = "zhensuozhaopian";
    public static final String ZHUANHUO = "zhuanhuo";
    public static final String WITHDRAWINFO = "WithdrawInfoBean";

    public static final String LOAD_LAST_DATA = "lastData";
    /**
     * The only non-final field; it starts at -1, and any code can reassign it, so every reader
     * shares the current value.
     */
    public static int DEVICE_FIRM = -1;
    public static final String SHARE = "share";
    public static final String BASE_INFO = "UserBaseInfo";

    public static final String BASE_INFOKEY = "toke_id";

    public static final String NAME_BUYMENT = "NAME_BUYER";

    public static final String LOGIN_PHONENUMBER = "PhoneNumber";
    /**
     * LOGIN_PHONENUMBER2 and LOGIN_ALLDATA2 differ from the first pair only by a trailing "s", so
     * they are separate keys and read different entries.
     */
    public static final String LOGIN_PHONENUMBER2 = "PhoneNumbers";
    public static final String LOGIN_ALLDATA = "UserData";
    public static final String LOGIN_ALLDATA2 = "UserDatas";
    public static final String LOGIN_USER = "User";
    //解压失败
    public static final String ZIP_ERROR = "解压失败";
    /**
     * Each of these values is spelled the same as its field name, so renaming a field leaves the
     * stored string unchanged.
     */
    public static final String recordPathDir = "recordPathDir";
    public static final String debugPath = "debugPath";
    public static final String newTaskPath = "newTaskPath";

    public static final String uploadPic = "uploadPic";

    public static final String picCache = "picCache";

    public static final String zipDir = "zipDir";

    public static final String downloadDir = "downloadDir";


    /**
     * Eight hyphens.
     */
    public static final String STRING_GAP = "--------";

    /**
     * "case_info" and "case_info1" are two distinct keys.
     */
    public static final String MEDICALRECORD__CASE_INFO = "case_info";
    public static final String MEDICALRECORD__CASE_INFO1 = "case_info1";

    public static final String MEDICALRECORD__DOCTOR_INFO = "medicalrecord__doctor_info";

    public static final String EXTRA_USER_ID = "user_id";

    public static final String KICKED_OFFLINE_BY_OTHER_CLIENT = "KICKED_OFFLINE_BY_OTHER_CLIENT";
    public static final String HIDE_VISIBLE = "hide";

    // sd卡是否可用
    public static final boolean IS_SD_CAN = true;
    /**
     * IS_SD_CAN is a constant true, so any branch tested on it is fixed when the code is compiled.
     */
    public static final String USER_BEAN = "user_bean";
    public static final String EXTRA_WEBVIEW_TITLE = "webview_title";
    public static final String EXTRA_URL = "url";
    public static final String CODE = "code";

    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_ORDER_SN = "order_sn";
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_SHOW_ADD = "show_add";
    public static final String EXTRA_SELECT_CARD = "choose_card";
    public static final String EXTRA_JOURNEY_LIST_BEAN = "journey_bean";
    public static final String EXTRA_SALES_REPORT_LIST_BEAN = "sales_report_list_bean";

    public static final String EXTRA_DOCTOR_NAME = "doctor_name";


    public static final String EXTRA_HOSPITAL_ID = "hospital_id";
    public static final String EXTRA_DOCTOR_ID = "doctor_id";

    public static final String EXTRA_COMPANY_ID = "company_id";

    public static final String EXTRA_SIGNATURE = "signature";

    public static final String EXTRA_SHARE_LIST_BEAN = "share_bean";

    public static final String EXTRA_LOG_LIST_BEAN = "log_bean";

    public static final String EXTRA_DRUG_FLOW_LIST_BEAN = "sales_drug_flow_bean";

    /**
     * The value is "record_id", which does not match the field name, so search by the string when
     * tracing where it is read.
     */
    public static final String EXTRA_CASH_GOOD_ID = "record_id";
    public static final String EXTRA_CAN_CASH = "can_cash";
    public static final String EXTRA_FROM_SCAN="from_scan";
    public static final String EXTRA_RECIPE_ID="recipe_id";
    public static final String EXTRA_PATIENT_ID="patient_id";

}
