package com.velrivik.tsmart.interfaces;

/**
 * 通讯功能错误代码
 */

public interface ErrorCode {
    /**
     * These values are compared with the "status" field of HTTP responses. Both HTTP callbacks
     * treat only SUCCESS as a successful status.
     */
    int SUCCESS = 0;
    int FAIL = 1;
    int UNLOGIN = 2;
    /**
     * Both HTTP callbacks report this status to onFailure as FAIL, so listeners never receive 9.
     */
    int SESSIONID_FAILURE = 9;
    /**
     * HttpPageDataCallback treats this status as success, with total 0 and an empty list.
     */
    int NO_DATA = 46;
    int SESSION_INVALID = 261;
    /**
     * Codes are listed out of numeric order. Each value only has to be unique.
     */
    int NET_EXCEPTION = 259;
    int TIMEOUT = 260;
    int ARGUMENT_EMPTY = 262;
    /**
     * Both callbacks send this code when the response body can't be parsed, with the exception
     * text as the message.
     */
    int DATA_FORMAT_EXCEPTION = 264;
    int SIGNATURE_ERROE = 301;
    // 200 Reject (100XX = reflex user error, 2XXXX = user error)
    int E_200101 = 200101;
    int E_200102 = 200102;
    int E_200103 = 200103;
    int E_200104 = 200104;
    int E_200105 = 200105;
    int E_200106 = 200106;
    int E_200107 = 200107;
    int E_200108 = 200108;
    int E_200109 = 200109;
    int E_200110 = 200110;
    int E_200111 = 200111;
    int E_200112 = 200112;
    int E_200113 = 200113;
    int E_200114 = 200114;
    int E_200115 = 200115;
    int E_200116 = 200116;
    int E_200117 = 200117;
    int E_200118 = 200118;
    int E_200119 = 200119;
    /**
     * The 2001xx range also holds QR_CODE_INVALIDE, QR_ALREADY_IN_FAMILY and
     * QR_CAN_NOT_INVITE_SELF further down. Check those values before adding a code here.
     */
    int E_200120 = 200120; //realJsonData can not be empty
    int E_200121 = 200121; //ret json字符串转json对象失败
    int E_200122 = 200122; //ret 数据中没有 status
    int E_200123 = 200123; //ret 数据中没有 data
    int E_200125 = 200125; //incorrect verification code
    int E_200126 = 200126; //The phone number has been used by other login accounts
    int E_200127 = 200127; //The SMS verification code has not expired
    int E_200128 = 200128; //password must be at least 6 and no more than 20 characters
    int E_200129 = 200129; // phone number can not be empty
    int E_200130 = 200130; // phone number have already registered
    int E_200131 = 200131; // SMS verification code can not be empty
    int E_200132 = 200132; // mobileCode can not be empty
    int E_200133 = 200133; // deivecName can not be empty
    int E_200134 = 200134; // kind and productKey must contain one
    int E_200135 = 200135; // register device error
    int E_200147 = 200147; //invalid current user and mobile number
    int E_200149 = 200149; //Code Two-dimensional code format error
    int E_200151 = 200151; //In invalid area
    /**
     * error code of device account be deleted.
     */
    int ACCOUNT_DEL = 50;

    /**
     * 互斥异地登录账号被踢下线
     */
    int ACCOUNT_KIKT = 200302;
    /**
     * 互斥账号注销
     */
    int ACCOUNT_CANCELLATION = 200301;
    /**
     * 账号被更换
     */
    int ACCOUNT_CHANGE = 200305;
    /**
     * Both HTTP callbacks turn this status into FAIL before calling onFailure.
     */
    int E_200304 = 200304;
    /**
     * 两维码错误
     */
    int QR_CODE_ERROR = 200741;
    /**
     * Two-dimensional code invalidated
     */
    int QR_CODE_INVALIDE = 200140;
    /**
     * Already have an identity in this family
     */
    int QR_ALREADY_IN_FAMILY = 200143;
    /**
     * Can't invite yourself
     */
    int QR_CAN_NOT_INVITE_SELF = 200146;
    /**
     * the device was bind
     */
    int DEVICE_WAS_BIND = 200215;
    /**
     * the device is not online
     */
    int DEVICE_NOT_ONLINE = 200221;

    /**
     * 现在的设备没有存在于用户账号中
     */
    int DEVICE_NOT_EXIT = 200740;

    // 500 System error (50XXX = system issues)
    int E_500102 = 500102; // The user has been added alternative_Assistant
    int E_500103 = 500103; // model failed to acquire the center information

}
