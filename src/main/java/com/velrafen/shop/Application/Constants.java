/*
 * Holds shared constants. These include string keys for stored settings and intent data,
 * order-type display labels, and integer codes for evaluation screen updates, validation modes and
 * permission requests. The key strings are what actually get stored, so changing a value loses
 * data saved under the old one.
 */
package com.velrafen.shop.Application;

public class Constants {

    public static final int MY_SP = 10;

    //UpdateOrderHead = "订单今日营业额和订单数"
    public static final String UPDATE_ORDERHEAD = "订单今日营业额和订单数";

    public static final String CACHE_VERSIONCODE = "versioncode";

    /**
     * The values, not the field names, act as storage keys. Renaming a field is harmless, but
     * editing the quoted text is not.
     */
    public static final String ISLOGIN = "isLogin";
    public static final String LOGINHIS = "LoginHistory";
    public static final String REMEM_USERNAME_FLAG = "remUsernameFlag";
    public static final String REMEM_USERNAME = "remUsername";
    public static final String CANCEL_PUSHSET = "cancelPushSet";
    public static final String USERNAME = "userName";
    public static final String CHECK_UPDATE = "checkUpdate";
    public static final String CLEAR_CACHE = "clear_chche";
    public static final String EVAINFOR = "evaInfor";
    public static final String DISCOUNT = "discount";


    public static final String ISFIRST = "isFirst";
    public static final String PACKAGE_NAME = "packageName";
    /**
     * Keys that BaseApplication writes on each launch with the app label and version name.
     */
    public static final String APP_NAME = "appName";
    public static final String VERSION_NUM = "versionNum";

    public static final String ORDER_DETAIL = "order_detail";
    /**
     * Start and end of the order time range, kept separate from the finance range keys below.
     */
    public static final String START_TIME = "order_info_starttime";
    public static final String END_TIME = "order_info_endtime";


    public static final String FIN_START_TIME = "fin_info_starttime";
    public static final String FIN_END_TIME = "fin_info_endtime";

    //团购
    public static final String NOTIFY_TUANGOU_MSG_CONTENT = "tuangouNotifyMsgContent";
    //消息列表
    public static final String NOTIFY_TUANGOU_MSG_LIST = "tuangouNotifyMsgList";
    //推送到来的时间
    public static final String NOTIFY_TUANGOU_MSG_TIME = "tuangouNotifyMsgTime";
    //是否已读
    public static final String READ_TUANGOU_MSG_FLAG = "readTuangouMsgFlag";

    //优惠订单
    public static final String NOTIFY_YOUHUI_MSG_CONTENT = "youHuiNotifyMsgContent";
    //消息列表
    public static final String NOTIFY_YOUHUI_MSG_LIST = "youhuiNotifyMsgList";
    //推送到来时间
    public static final String NOTIFY_YOUHUI_MSG_TIME = "youHuiNotifyMsgTime";
    //是否已读
    public static final String READ_YOUHUI_MSG_FLAG = "readYouhuiMsgFlag";

    //点评
    public static final String READ_EVA_FLAG = "readEvaFlag";

//点评相应更新界面
    public static final int UPDATE_ALLEVA = 1001;
    /**
     * Part of one 1001 to 1003 sequence used to tell evaluation screens apart, so the three values
     * need to stay distinct.
     */
    public static final int UPDATE_EVA_ACTIVITY = 1002;
    public static final int UPDATE_NOREPLYEVA = 1003;

    //有码无码验证
    public static final int NORMAL_VALIDATE = 1;
    /**
     * The second validation mode. NORMAL_VALIDATE is 1 and this is 2, so one int can carry either
     * mode.
     */
    public static final int SUPER_VALIDATE = 2;

    /**
     * Display labels for the four order kinds: group-buy order, discount checkout, prepaid order
     * and POS order.
     */
    public static final String TUANGOU = "团购订单";
    public static final String YOUHUI = "优惠买单";
    public static final String PREPAY = "预付订单";
    public static final String POS = "POS订单";


    public static final String SCAN_FLAG = "scanFlag";

    public static final String SHOPNAME = "shopName";

    public static final String ID = "id";

    public static final String GOODSDETILS = "goodDetils";

    public static final String YOUHUIINFOR = "youhuiinfor";

    //权限REQUEST_CODE，请注意保证其唯一性

    public static final int PERMISSION_CAMERA_REQUEST_CODE = 30;

    public static final int PERMISSION_STORAGE_REQUEST_CODE = 40;

    public static final int PERMISSION_PHONE_REQUEST_CODE = 50;

    //用户头像
    public static final String HEADURI = "headUri";

    //登录用户的名号
    public static final String UID = "uid";

    public static final String MOBILE = "mobile";
}
