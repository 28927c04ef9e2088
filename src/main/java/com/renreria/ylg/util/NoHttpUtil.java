/*
 * Holds the app's endpoint addresses as string constants and builds NoHttp requests whose
 * parameters are encrypted JSON. Most constants join one of two API roots, or a page prefix, with
 * a path, so moving a host means editing one root constant; some page addresses are spelled out in
 * full and do not follow the roots. Each builder method takes a JSONObject and a target URL and
 * serialises the object to text. It then encrypts that text with a key or IV fetched from a helper
 * on that call, and places the result in request parameters, in the query string, or in a returned
 * URL string. The methods keep no shared state and never execute a request, so they can be called
 * in any order and from any thread that may touch these helpers.
 */
package com.renreria.ylg.util;

import android.util.Base64;
import android.util.Log;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des: No Http工具类.
 */
public class NoHttpUtil {
    /**
     * The two API roots from which most endpoint constants below are concatenated; the choice of
     * root per constant decides which host a call reaches. Because every such constant is a
     * compile-time constant, Java inlines the joined text into calling classes, so changing a root
     * only takes effect once those classes are recompiled.
     */
    public static final String BASE_PATH = "https://testapi.medsales.example";
    public static final String BASE_PATH2 = "https://api.medsales.example";
    /**
     * Prefixes for page addresses; page constants append an HTML file name directly, so
     * WEBVIEW_HEAD must keep its trailing slash or the file name would merge into the last path
     * segment.
     */
    public static final String WEBVIEW_HEAD = "https://www.medsales.example/app/dist/";
    public static final String WEBVIEW_HEAD2 = "https://www.medsales.example/";
    /**
     * Endpoints in this block mix the two roots: the versioned paths use BASE_PATH2 while the chat
     * paths use BASE_PATH, so moving one root leaves the other group unchanged.
     */
    public static final String SEND_SMS2 = BASE_PATH2 + "/v1/sms/send";//短信接口
    public static final String LOGIN_IN = BASE_PATH2 + "/v1/account/login";//登录
    public static final String APPLICATION_LIST = BASE_PATH2 + "/v1/correlationApplication/seller/applicationList"; //申请列表新接口
    public static final String FORGET_PASSWORD2 = BASE_PATH2 + "/v1/account/forgetPassword";
    public static final String CHAT_LIST = BASE_PATH + "/sales/chat/list";//对话列表接口
    public static final String CHAT_CREATE = BASE_PATH + "/sales/chat/create";//创建消息
    public static final String COMMON_ALL_AREA = BASE_PATH2 + "/v1/area/getAll";//所有城市区域接口

    //消息
    public static final String GET_MSG_COUNT = BASE_PATH2 + "/v1/message/getCount";//老消息获取数量
    /**
     * READ_MSG and ALL_READ hold the same text, so either name reaches one endpoint and editing
     * one does not change the other.
     */
    public static final String READ_MSG = BASE_PATH2 + "/v2/message/allRead";//全部已读
    public static final String ALL_READ = BASE_PATH2 + "/v2/message/allRead";//全部已读
    public static final String DELETE_MSG = BASE_PATH2 + "/v2/message/deletedMessage";//消息删除
    public static final String GET_MSG_COUNT_V2 = BASE_PATH2 + "/v2/message/getCount";//消息获取数量
    public static final String WORK_MESSAGE_RED = BASE_PATH2 + "/v1/message/setMessageRead";//设置消息已读
    /**
     * These page addresses are WEBVIEW_HEAD plus a file name, unlike the API constants around
     * them, which return data rather than pages.
     */
    public static final String WORKS_LOGS = WEBVIEW_HEAD + "logDetail.html"; //日志详情
    public static final String WORKS_DETAIL = WEBVIEW_HEAD + "checkDetail.html"; //考勤详情
    public static final String WORKS_REPLAY = WEBVIEW_HEAD + "publishCommentCheck.html"; //日志审批评论
    //审批
    public static final String USER_LEAVE = WEBVIEW_HEAD + "addCheck.html"; //请假
    public static final String TRAVEL_APPLY = WEBVIEW_HEAD + "addCheckAway.html";//外出
    public static final String OVERTIME_APPLY = WEBVIEW_HEAD + "addCheckOverTime.html"; //加班
    public static final String NORMAL_APPROVES = WEBVIEW_HEAD + "addCheckSimple.html"; //一般申请
    public static final String NORMAL_ACCOUNT = WEBVIEW_HEAD + "addCheckWipeOut.html"; //报销
    public static final String PAYMENT_REQUEST = WEBVIEW_HEAD + "addCheckPayment.html"; //付款申请
    public static final String WORK_AFFECTION = WEBVIEW_HEAD + "addApplyGuest.html"; //请客吃饭
    public static final String WORK_ACTIVE = WEBVIEW_HEAD + "addApplyActive.html"; //活动申请
    /**
     * Although listed among the approval pages, OUTDOOR_SIGN is an API path under BASE_PATH2, not
     * a page under WEBVIEW_HEAD.
     */
    public static final String OUTDOOR_SIGN = BASE_PATH2 + "/v1/workRegister/seller/add"; //外勤签到
    public static final String TRAVEL_ACCOUNT = WEBVIEW_HEAD + "addCheckTravel.html"; //差旅
    public static final String LOAN_APPLY = WEBVIEW_HEAD + "addCheckBorrowMoney.html"; //外借
    public static final String APPROVE_REPLY = BASE_PATH + "/WorkApplication/Reply"; //审批回复
    //个人
    public static final String USER_CERENT = BASE_PATH2 + "/v1/workAll/seller/userIndex";//个人中心
    public static final String USER_CERENT_NEW = BASE_PATH2 + "/v1/personnelRelation/seller/personalCenter";//个人中心
    public static final String WORK_WORKFLOW = BASE_PATH2 + "/v1/personnelRelation/seller/workFlow";//个人中心-》查看上级
    public static final String MAN_APPROVER = BASE_PATH2 + "/v1/workApplication/seller/amendmentApprover";  //具体申请的审批人
    public static final String DEPARTMENT_CENTER = BASE_PATH2 + "/v1/workAll/seller/departmentIndex";
    public static final String JPUSH_REGIST = BASE_PATH2 + "/v1/account/jpushRegistration";//注册极光
    public static final String JPUSH_CLEAR = BASE_PATH2 + "/v1/account/clearJpsh";//清除极光
    public static final String UPDATE_IMG = BASE_PATH2 + "/v1/account/updateHeadImg";//更新头像
    public static final String UPDATE_VERSION_APP = BASE_PATH2 + "/v1/version/version";//检查更新
    public static final String UPDATE_PASSWORDS = BASE_PATH2 + "/v1/account/updatePassword";//修改密码新接口
    public static final String UPDATE_PROFILE = BASE_PATH + "/user/account/updateprofile";//修改个人资料
    public static final String SCAN_GETRESULT = BASE_PATH2 + "/v1/scan/code";//获取扫描跳转详情
    public static final String USERS_INFO = BASE_PATH2 + "/v1/account/info";//获取个人信息
    //工作圈,动态
    public static final String WORK_DELETE_ITEM = BASE_PATH2 + "/v1/work/seller/deleted";  //删除动态
    public static final String WORK_ATTENTION_ITEM = BASE_PATH2 + "/v1/work/seller/follow";   //关注不再看相关动态
    public static final String WORK_AT = BASE_PATH2 + "/v1/work/seller/at";   //@某人
    public static final String WORK_CLICK_HEART = BASE_PATH2 + "/v1/workLike/seller/clickLike";   //点赞
    public static final String CANCLE_WORK = BASE_PATH2 + "/v1/work/seller/cancel";   //撤销
    public static final String WORK_UPLOAD = BASE_PATH + "/sales/Work/Upload";   //上传图片
    //财务
    public static final String CASH_WITHDRAWINFO = BASE_PATH + "/sales/account/withdrawInfo";
    public static final String COINS_LIST2 = BASE_PATH2 + "/v2/coin/list";//金币消息
    public static final String USER_INFO = BASE_PATH + "/sales/account/info";
    public static final String SIGNATURE = BASE_PATH + "/sales/account/updateSignature";
    public static final String WITHDRAW_LIST = BASE_PATH + "/sales/account/withdrawList";
    public static final String TAK_MONEY = BASE_PATH2 + "/v1/withdraw/apply";//提现申请
    //银行卡
    public static final String CARDS_LIST = BASE_PATH2 + "/v1/userBankcard/list";
    public static final String CARD_ADDS = BASE_PATH2 + "/v1/userBankcard/add";
    public static final String CARDS_DELETE = BASE_PATH2 + "/v1/userBankcard/delete";
    public static final String CARDS_DEFAULT = BASE_PATH2 + "/v1/userBankcard/get";

    //金币
    public static final String SEND_COIN = BASE_PATH2 + "/v2/coin/info";//发放金币V2

    //日志附加功能
    public static final String SHARE_LIST = BASE_PATH + "/sales/sales/shareList";
    public static final String SHARE_DELETE = BASE_PATH + "/sales/sales/deleteShare";
    public static final String LOG_DELETE = BASE_PATH + "/sales/sales/deleteWork";
    public static final String TRAVEL_LIST = BASE_PATH + "/sales/sales/travelList";
    public static final String TRAVEL_DELETE = BASE_PATH + "/sales/sales/deleteTravel";
    public static final String LOG_LIST = BASE_PATH + "/sales/sales/workList";
    public static final String ADD_SHARE = BASE_PATH + "/sales/sales/share";
    public static final String ADD_TRAVEL = BASE_PATH + "/sales/sales/travel";
    public static final String ADD_UP_TONGJI = BASE_PATH + "/addUp/addUp";  //日志统计日志随访
    public static final String ADD_LOG = BASE_PATH + "/sales/sales/work";
    public static final String WorkLog = BASE_PATH + "/WorkLog/Create";
    public static final String WORK_DETAIL = BASE_PATH + "/WorkLog/View";

    //webview
    public static final String LOG_REVIEW_NEW = "https://www.medsales.example/secapp/dist/v2.3-new-page.html";
    public static final String NEW_POLICY = "https://www.medsales.example/secapp/dist/newPolicyLine.html";
    public static final String NEW_POLICY_UP = "https://www.medsales.example/secapp/dist/newPolicyList.html";
    public static final String BASE_WEBVIEW = "https://www.medsales.example/secapp/dist/";
    public static final String HISTORY_DETAIL = BASE_PATH2 + "/v1/hospital/seller/uploadDetail";
    /**
     * Ends with an open src query parameter, so callers append the address of the document to be
     * shown directly after the equals sign.
     */
    public static final String ONLINE_OFFICE = "https://view.officeapps.live.com/op/view.aspx?src=";
    public static final String PLAN_LIST = BASE_PATH + "/sales/workPlan/List";
    public static final String CALL_BACK_LEADERS = BASE_PATH + "/sales/hospital/leaderList"; //回访选上级接口

    //医生认证相关接口
    public static final String DOCTOR_VERIFIY = BASE_PATH2 + "/v1/certification/seller/list"; //待我审核当医生列表
    public static final String DOCTOR_VERIFYS = BASE_PATH2 + "/v1/certification/seller/cert";//审核医生认证
    public static final String DOCTOR_HOSP_DETAILS = BASE_PATH2 + "/v1/certification/seller/info";  //待我审核详情
    //医院药店认证相关接口
    public static final String HOSPITAL_LISTS = BASE_PATH2 + "/v1/hospital/seller/list";  //待我审核医院医药公司列表
    public static final String REVIEW_HOSPITAL = BASE_PATH2 + "/v1/hospital/seller/certList"; //待我审核医院药店列表
    public static final String REVIEW_DETAIL = BASE_PATH2 + "/v1/hospital/seller/certDetail"; //待我审核医院药店详情
    public static final String REVIEW_PASS = BASE_PATH2 + "/v1/hospital/seller/cert";  //待我审核列表通过或驳回接口
    //转让
    public static final String SALER_POR = BASE_PATH2 + "/v1/hospital/seller/getSeller"; //获取销售人员接口
    public static final String LEADER_TRANSFER_HOSP = BASE_PATH2 + "/v1/hospital/seller/transfer"; //医院医药公司统一转让接口

    //日志统计
    public static final String DEPART_LOG_DATA = BASE_PATH2 + "/v1/workLogStatistics/seller/leadLogAll"; //下级日志统计数据
    public static final String LOG_STATISTICS = BASE_PATH2 + "/v1/workLogStatistics/seller/personalLog";
    public static final String LOG_STATISTICS_DATA = BASE_PATH2 + "/v1/workLogStatistics/seller/personalLogAll";
    public static final String DEPART_LOG = BASE_PATH2 + "/v1/workLogStatistics/seller/leadLog";
    public static final String HISTOGRAM = BASE_PATH2 + "/v1/workLogStatistics/seller/leadLogCount";

    //医药信息
    public static final String LOG_REVIEW = WEBVIEW_HEAD + "commetLog.html";
    public static final String HOSPITAL_LIST = BASE_PATH + "/sales/hospital/list";
    /**
     * The trailing slash means callers append one more path segment, such as an identifier, rather
     * than a query string.
     */
    public static final String HOSPITAL_DOCTOR_LIST = BASE_PATH + "/sales/hospital/doctorlist/";
    public static final String HOSPITAL_HISTORY = BASE_PATH2 + "/v1/hospital/seller/uploadList";
    public static final String HOSPITAL_DETAILS = BASE_PATH2 + "/v1/hospital/seller/detail";  //获取医院/医药公司信息
    public static final String DOCTOR_CREDIT_LIST = BASE_PATH + "/sales/doctor/creditList";  //创建处方单列表
    public static final String ADD_HOSPITAL = BASE_PATH2 + "/v1/hospital/add";//添加医院
    public static final String GOODS_LIST = BASE_PATH + "/sales/goods/list";
    public static final String GOOD_DETAIL = BASE_PATH2 + "/v1/goods/seller/detail";  //商品详情接口
    public static final String PHONE_BOOK = BASE_PATH2 + "/v1/workCopeUser/seller/addressBook"; //查询部门接口
    public static final String PHONE_BOOK_NEW = BASE_PATH2 + "/v1/personnelRelation/seller/organization"; //组织架构
    public static final String WORK_COPEUSER = BASE_PATH2 + "/v1/workCopeUser/seller/lastRecord";
    /**
     * Each WEB_ page ends with an open data query parameter that callers fill in; WEB_CHECK and
     * WEB_APPROVE carry the same text, so both open the same page.
     */
    public static final String WEB_SHARE = "https://www.medsales.example/secapp/dist/v2.3-send-share.html?data=";
    public static final String WEB_LOG = "https://www.medsales.example/secapp/dist/v2.3-send-log.html?data=";
    public static final String WEB_CHECK = "https://www.medsales.example/secapp/dist/v2.3-send-check.html?data=";
    public static final String WEB_NOTICE = "https://www.medsales.example/secapp/dist/v2.3-send-notice.html?data=";
    public static final String WEB_DETAIL = "https://www.medsales.example/secapp/dist/v2.3-check-detail.html?data=";
    public static final String WEB_APPROVE = "https://www.medsales.example/secapp/dist/v2.3-send-check.html?data=";
    /**
     * These pages sit in the same directory as WEBVIEW_HEAD but are written in full, so they do
     * not follow that constant if it changes.
     */
    public static final String WORK_ADDLOG = "https://www.medsales.example/app/dist/v2.3-send-log.html";
    public static final String WORK_ADDNOTICE = "https://www.medsales.example/app/dist/v2.3-send-notice.html";
    public static final String WORK_SHARE = "https://www.medsales.example/app/dist/v2.3-send-share.html";
    public static final String WORK_LOGADD = "https://www.medsales.example/app/dist/publishLog.html";
    public static final String WORK_ADDCOPY = BASE_PATH + "/sales/Work/AddCopy";

    // 病例患者 相关接口
    public static final String ORDER_ALL_LIST = BASE_PATH2 + "/v1/order/seller/list";  //订单信息全部 列表
    public static final String ORDER_DETAILS = BASE_PATH2 + "/v1/order/seller/detail";  //订单详情
    public static final String OTDER_PRICE = BASE_PATH2 + "/v1/userPrice/seller/get";  //获取当前代销的商品详情接口
    public static final String EDIT_PRICE = BASE_PATH2 + "/v1/userPrice/seller/set"; //编辑代销价格接口
    // 代销管理 相关接口
    public static final String GOOD_LIST = BASE_PATH2 + "/v1/goods/seller/list";  //当前用户的商品列表
    public static final String RECIPE_LIST = BASE_PATH2 + "/sales/doctor/recipeList"; //处方单列表
    public static final String DOCTOR_ALL = BASE_PATH2 + "/v1/doctor/seller/list";  //医生全部列表
    public static final String DOCTOR_DETAILS = BASE_PATH2 + "/v1/doctor/seller/detail";  //医生详情
    //病例管理
    public static final String RECORDS_LIST = BASE_PATH2 + "/v1/medicalRecord/seller/listAll";  //病例全部列表
    public static final String RECORD_INFO = BASE_PATH2 + "/v1/medicalRecord/details";
    //分销商品支付
    public static final String STOCK_ALL = BASE_PATH2 + "/v1/stock/seller/getUserStock";//获取用户库存
    public static final String STOCK_COMBACK = BASE_PATH2 + "/v1/stock/seller/recover";  //入库操作
    public static final String STOCK_MOVETO = BASE_PATH2 + "/v1/stock/seller/transfer"; //转移操作
    public static final String STOCK_BACK = BASE_PATH2 + "/v1/stock/seller/getSellerUnuseStock";  //获取可用库存
    public static final String STOCK_SELLERS = BASE_PATH2 + "/v1/stock/seller/getSeller";  //获取授权列表
    public static final String STOCK_SERLLER_PAY = BASE_PATH2 + "/v1/stock/seller/payOrder";  //下订单付款接口
    public static final String STOCKMOVE_HISTORY = BASE_PATH2 + "/v1/stock/seller/history";  //转移记录

    //工作台
    public static final String WORKLOG_ALL_LISTS = BASE_PATH2 + "/v1/workAll/seller/listAll";  //工作圈-全部
    public static final String WORKLOG_ALL_LISTS_NEW = BASE_PATH2 + "/v2/workAll/seller/workAllList";  //工作圈-全部  新的
    public static final String WORKLOG_ALL_LIST_DATA_ONE = BASE_PATH2 + "/v2/workAll/seller/dataRefresh";  //刷新全部数据
    public static final String APPROVAL_LIST = BASE_PATH2 + "/v1/workAll/seller/workApplicationList";  //审批
    public static final String SEARCH_WORK_ALL = BASE_PATH2 + "/v2/workAll/seller/listAll";  //搜索
    public static final String HELP = BASE_PATH + "/common/help/list";
    public static final String MAIDIAN = BASE_PATH2 + "/v1/getSets";

    public static final String WORK_COPY_INTERNAL = BASE_PATH2 + "/v1/workCopeUser/seller/listAll";  //抄送圈-全部
    public static final String WORK_COPY_RECENT = BASE_PATH2 + "/v1/personnelRelation/seller/recentCcRange";  //抄送人选择-近期常用
    public static final String WORK_COPY_USERALL = BASE_PATH2 + "/v1/personnelRelation/seller/userAll";  //抄送人选择-人名
    public static final String WORK_COPY_USERCARBON = BASE_PATH2 + "/v1/personnelRelation/seller/userCarbonCopy";  //抄送人选择-搜索接口

    //new
    public static final String WORK_CREATEREMIND = BASE_PATH + "/sales/Work/CreateRemind";
    public static final String WORK_RECREATE = BASE_PATH + "/sales/Work/ReCreate";
    public static final String WORK_CHANGE = BASE_PATH + "/sales/Work/Change";
    public static final String WORK_CHECK = BASE_PATH + "/sales/Work/Check";
    public static final String WORK_CLICK = BASE_PATH + "/sales/Work/Click";
    public static final String WORK_CUSTOMREMIND = BASE_PATH + "/sales/Work/CustomRemind";
    public static final String WORK_DELETE = BASE_PATH + "/sales/Work/Delete";
    public static final String WORK_DETAILS = BASE_PATH + "/sales/Work/Detail";
    public static final String WORK_LOG = BASE_PATH + "/sales/Work/Log";
    public static final String WORK_REPLY = BASE_PATH + "/Work/Reply";
    public static final String WORK_TODOLIST = BASE_PATH2 + "/v2/workAll/seller/toDoList";
    public static final String WORK_SUB_DEPARTMENT = BASE_PATH2 + "/v1/workCopeUser/seller/subdivision";
    public static final String COMPANY_LIST = BASE_PATH + "/sales/company/listV2";
    public static final String COMPANY_DETAIL = BASE_PATH + "/sales/company/orderList";
    public static final String QUESTION_ORDER_LIST = BASE_PATH + "/sales/company/questionOrderList";
    public static final String QUESTION_ORDER_DETAIL = BASE_PATH + "/sales/company/questionOrderDetail";
    public static final String GET_REMIND_COUNT = BASE_PATH + "/common/im/getRemindCount";
    public static final String RESET_MESSAGE_COUNT = BASE_PATH2 + "/common/im/resetMsgCount";
    public static final String RESET_MESSAGE_RONG = BASE_PATH2 + "/v1/sync/resetMsgCount";

    // 报表相关
    public static final String SALES_REPORT_ALL = BASE_PATH + "/sales/report/index";
    public static final String LEADER_REPORT = BASE_PATH + "/sales/report/leaderReport";  //首页接口
    public static final String SALES_REPORT = BASE_PATH + "/sales/report/salesReport";  //销售报名细粒度接口
    public static final String SALES_REPORT_DETAIL = BASE_PATH + "/sales/report/salesReportDetail";  //销售报表详情接口
    public static final String SALES_GOODS = BASE_PATH + "/sales/report/salesGoods";  //药品销售报表接口
    public static final String LEADER_AREA = BASE_PATH + "/sales/report/leaderArea";    //销售区域选择接口
    public static final String GOODS_TOTAL_NUMBER = BASE_PATH + "/sales/goods/totalNumber"; //销售总数部分接口
    public static final String FILTER_SALES_HOSPITAL = BASE_PATH + "/sales/report/salesHospitals"; //销售报表筛选接口
    public static final String FILTER_SALES_DOCTOR = BASE_PATH + "/sales/report/hospitalDoctors";  //销售报表筛选接口
    /**
     * FILTER_SALES_GOODS holds the same path as SALES_GOODS, so both names reach one report
     * endpoint.
     */
    public static final String FILTER_SALES_GOODS = BASE_PATH + "/sales/report/salesGoods";  //销售报表筛选接口
    public static final String FLOW_REPORT_LIST = BASE_PATH + "/sales/report/flowReport";  //流向上报列表
    public static final String FLOW_REPORT_DETAIL = BASE_PATH + "/sales/report/flowReportDetail";  //流向上报  详情
    public static final String REPORT_GET_SALES = BASE_PATH + "/sales/report/getSales";  //销售数量获取
    public static final String REPORT_GET_GOODS = BASE_PATH + "/sales/report/getGoods";   //销售商品获取
    public static final String HOMEPAGE_BANNER = BASE_PATH + "/common/slide/index";   //轮播

    // 病人相关
    public static final String SALES_TAGS = BASE_PATH + "/sales/patient/salesTags";  //病人标签
    public static final String SALES_CITY = BASE_PATH + "/sales/patient/salesCity";  //病人2级城市
    public static final String PATIENT_LIST = BASE_PATH + "/sales/patient/list";   //病人列表
    public static final String PATIENT_DETAIL = BASE_PATH + "/sales/patient/creditList";   //病人详情
    public static final String DOCTOR_DETAIL = BASE_PATH + "/sales/doctor/detail";//医生详情

    // 出差签到
    public static final String WORK_PLAN_CREATE = BASE_PATH + "/workPlan/create";  //出差
    public static final String WORK_PLAN_TIME_LIST = BASE_PATH + "/sales/workPlan/timeList";
    public static final String OUT_SIGN = BASE_PATH + "/sales/WorkCheckinLog/Create";
    public static final String WORK_PLAN_LIST = BASE_PATH + "/sales/workPlan/workPlanList";

    //病例详情
    public static final String RECIPE_DETAIL = BASE_PATH + "/doctor/recipe/info";

    // 交流园地的相关接口
    public static final String STUDY_GARDEN_SORT_LIST = BASE_PATH + "/common/sort/list";
    public static final String STUDY_GARDEN_ARTICLE_LIST = BASE_PATH + "/common/article/list";

    //信息
    public static final String INFOMATION_EVENT = BASE_PATH + "/common/event/index"; //活动详情
    /**
     * EVENT_BANNER and HOMEPAGE_BANNER carry identical text under BASE_PATH.
     */
    public static final String EVENT_BANNER = BASE_PATH + "/common/slide/index";
    public static final String EVENT_LIST = BASE_PATH + "/common/event/eventList";
    public static final String GOODS_DETAIL = "https://www.medsales.example/app/dist/shopDetail_s.html";

    //融云
    public static final String GET_USERRONG_INFO = BASE_PATH2 + "/v1/sync/toUserMessage";//获取融云token和用户信息

    public static final String BANNER_LIST = BASE_PATH2 + "/v2/banner/banner";

    /**
     * 3des加密参数并生成POST请求
     */
    public static Request<JSONObject> encryptPostRequest(JSONObject jo, String url) throws JSONException {
        //生成3des加密key
        String key = ThreeDESUtil.getKeyIV();
        // The single string from ThreeDESUtil.getKeyIV serves both as the cipher input and as the
        // iv parameter sent with the request, so the receiver must read the same value back from
        // that parameter.
        Log.i("NoHttpUtil-Obj2Str", jo.toString());
        // The JSON text is produced by jo.toString() at this point, so any change made to jo after
        // this call is not part of the encrypted payload.
        String encrypt = ThreeDESUtil.des3EncodeCBC(key, jo.toString());
        Log.i("Encrypt_Request", "xy:" + encrypt);
        // createJsonObjectRequest makes a request whose response body NoHttp parses into a
        // JSONObject; the request is only built here, not sent.
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);

        // The parameter names iv and xy are what the receiving endpoint reads; renaming either
        // means changing the server to match.
        mRequest.add("iv", key);
        mRequest.add("xy", encrypt);
        // This log line formats the values as a query string only for display; the request itself
        // holds them as POST parameters added above.
        Log.i("sendRequest", url + "?xy=" + encrypt + "&iv=" + key);
        return mRequest;
    }

    /**
     * Builds a POST request carrying one parameter, encrypt_data, which is the Base64 form of a
     * JSON envelope with three fields: iv (the Base64 IV), value (the AES256Util output for the
     * JSON text) and mac (an HMAC over iv followed by value). Unlike encryptPostRequest, the IV
     * and ciphertext never appear as separate request parameters.
     */
    public static Request<JSONObject> encryptPostRequest2(JSONObject jo, String url) throws JSONException {
        Log.d("devuser", "要加密的数据：" + jo.toString());
        // The IV string is fetched once and used twice: as the cipher parameter for AESEcode and,
        // after Base64 encoding, as the iv field of the envelope.
        String iv = AES256Util.getKeyIV();
        Log.d("devuser", "IvLength:" + iv.length() + "iv::" + iv);
        // The argument order is plain text first, IV second, which is the reverse of
        // ThreeDESUtil.des3EncodeCBC in the methods around this one.
        String value = AES256Util.AESEcode(jo.toString(), iv);
        String mIV = null;
        try {
            // Base64.DEFAULT ends its output with a newline, which trim removes. For example, a
            // 16-character ASCII IV gives 16 bytes, encoded as 6 groups of 4, that is 24
            // characters ending in two padding signs.
            mIV = Base64.encodeToString(iv.getBytes("utf-8"), Base64.DEFAULT).trim();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice; if it were, mIV would stay null for the steps below.
            e.printStackTrace();
        }
        Log.d("devuser", "value:" + value + "  mIV:" + mIV);
        Log.d("devuser", "value2:" + value);

        //计算mac
        String macMessage = mIV + value;
        Log.d("devuser", "生成的内容mac:" + macMessage);
        // The MAC covers the Base64 IV followed directly by value with no separator, and the
        // receiver must join them in the same order to verify. If mIV were null, Java string
        // concatenation would place the four letters null in front of value.
        String hmac = AES256Util.sha256_HMAC(macMessage);


        String encrypt = null;
        // The envelope is built as a JSON object so that the three fields travel together inside
        // one parameter.
        JSONObject row = new JSONObject();
        try {
            // On Android's org.json, putting a null value removes the key instead of storing it,
            // so a null mIV would leave the envelope with no iv field.
            row.put("iv", mIV);
            row.put("value", value);
            row.put("mac", hmac);
            Log.d("devuser", row.toString());

            try {
                // Base64.DEFAULT also breaks lines every 76 characters, and trim removes only the
                // final newline. For example, a 200-byte envelope encodes to 67 groups, which is
                // 268 characters, with line breaks kept after characters 76, 152 and 228.
                encrypt = Base64.encodeToString(row.toString().getBytes("UTF-8"), Base64.DEFAULT).trim();
                Log.d("devuser", "加密内容：:" + encrypt);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // If any put fails, encrypt stays null and that null is what the request carries as
            // encrypt_data.
            e.printStackTrace();
        }

        // The request is a POST whose response NoHttp parses as a JSONObject, carrying only the
        // encrypt_data parameter.
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        mRequest.add("encrypt_data", encrypt);
        return mRequest;
    }


    /**
     * 将加密后的参数拼接到URL中
     */
    public static String addParamsToUrl(JSONObject jo, String url) throws JSONException {
        //生成3des加密key
        String key = ThreeDESUtil.getKeyIV();
        // Encrypts the same way as encryptPostRequest, with a 3DES key that also serves as the iv
        // value, but hands the result back as a URL string for callers that build requests
        // themselves.
        Log.i("NoHttpUtil-Obj2Str", jo.toString());
        String encrypt = ThreeDESUtil.des3EncodeCBC(key, jo.toString());
        Log.i("Encrypt_Request", "xy:" + encrypt);
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest(url, RequestMethod.GET);

        mRequest.add("iv", key);
        mRequest.add("xy", encrypt);
        Log.i("sendRequest", url + "?xy=" + encrypt + "&iv=" + key);
        // A question mark is always appended, so url must not already contain a query string. The
        // encrypted text and key are joined as returned, with no URL encoding, so any reserved
        // character in them reaches the URL unchanged.
        return url + "?xy=" + encrypt + "&iv=" + key;
    }

    /**
     * uploadBitmap 生成加密参数拼接在URL中的POST请求，用于上传图片
     */
    public static Request<JSONObject> uploadBitmap(JSONObject jo, String url) throws JSONException {
        //生成3des加密key
        String key = ThreeDESUtil.getKeyIV();
        // Same key and encryption steps as encryptPostRequest, but the encrypted values are moved
        // into the URL so the request body stays free for the caller's content.
        Log.i("NoHttpUtil-Obj2Str", jo.toString());
        String encrypt = ThreeDESUtil.des3EncodeCBC(key, jo.toString());
        LogUtils.i("xy:" + encrypt);
        // The query string is joined here in the same order as addParamsToUrl (xy, then iv) and is
        // likewise not URL-encoded, so url must not already carry a query.
        String newUrl = url + "?xy=" + encrypt + "&iv=" + key;
        // The request is a POST, yet it gets no parameters of its own here; everything the server
        // needs to decrypt travels in newUrl.
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest(newUrl, RequestMethod.POST);
        Log.i("newUrl", newUrl);
        // Any body, such as a file part, must be added by the caller to the returned request
        // before it is queued.
        return mRequest;
    }
}
