/*
 * Holds the relative paths of the cloud HTTP API as string constants, one per endpoint, covering
 * accounts and login, verification codes, door locks and their users, messages, families and
 * rooms, scenes and automations, Bluetooth mesh, device groups, firmware, repair bills and panels.
 * Every value starts with a slash and carries no scheme or host, so it only names the path part of
 * a request. The type has no methods and no mutable state, and nothing here imposes an order of
 * calls.
 */
package com.velrivik.tsmart.cloud;

/**
 * Fields of an interface are implicitly public static final, and these are compile-time constants
 * that the compiler copies into each class that uses them, so any class referring to a changed
 * value has to be recompiled to see the new path. Two names share one path: MODIFY_ACCOUNT and
 * BIND_PHONE_OR_EMAIL both hold "/account/v2/modifyAccount", so editing one leaves the other
 * unchanged. Names ending in a version suffix, such as DEVICE_INFO_2_1_0, map to a separate path
 * ending in "/2.1.0", and they coexist with the unsuffixed DEVICE_INFO.
 */
public interface HttpUrl {

    //验证账号
    String VERIFY_ACCOUNT = "/account/verify/register";
    //注册账号
    String REGISTER_ACCOUNT = "/account/register";
    //发送验证码
    String GET_VERIFICATION_CODE = "/account/verification/code/send";
    //验证码校验
    String CHECK_VERIFICATION_CODE = "/account/verification/code/verify";
    //获取国家列表
    String COUNTRY_LIST = "/country/list";
    //App账号登录
    String APP_LOGIN = "/account/login";
    //刷新access_token
    String REFRESH_ACCESS_TOKEN = "/account/refresh/token";
    //App账号退出登录
    String APP_LOGOUT = "/user/logout";
    //初始化
    String APP_INIT = "/user/upload/token";
    //App用户反馈
    String APP_USER_FEEDBACK = "/feedback/save";
    //App快速登录
    String APP_QUICK_LOGIN = "/user/quickLogin";
    //获取APP产品分类列表
    String PRODUCT_LIST = "/device/app_product_category/list";
    //绑定门锁
    String BIND_LOCK = "/lock/bindLock";
    //解绑门锁
    String UNBIND_LOCK = "/lock/unBindLock";
    //App扫描二维码绑定设备
    String SCAN_QR_CODE_FOR_DEVICE = "/lock/scanQrCodeForDevice";
    //向设备请求开门
    String REQUEST_OPEN_LOCK = "/device/requestOpenLock";
    //获取子用户列表
    String SUB_USER_LIST = "/user/subUserList";
    //获取项目门锁列表
    String PROJECT_LOCK_LIST = "/projectLock/list";
    //更新锁信息
    String UPDATE_LOCK_CONFIG_INFO = "/lock/updateLockConfigInfo";
    //锁是否启用状态
    String LOCK_DISABLE = "/lock/disable";
    //锁配置信息
    String LOCK_CONFIG_INFO = "/lock/getLockConfigInfo";

    //获取产品消息列表
    String MESSAGE_LIST = "/message/list";
    //阅读消息
    String READ_MESSAGE = "/message/readMessage";
    //删除消息
    String MESSAGE_DELETE = "/message/delete";
    //获取当前用户是否有消息未读
    String USER_MESSAGE_STATUS = "/message/currentUserMessageStatus";

    //添加密码用户
    String ADD_PASSWORD_USER = "/user/addPasswordUser";
    //添加指纹和IC卡用户
    String ADD_FINGER_AND_ICUSER = "/user/addFingerAndIcUser";
    //添加用户
    String ADD_USER = "/user/addUser";
    //获取设备配网类型
    String DEVICE_NET_TYPE = "/product/getDeviceNetType";
    //获取账号个人信息
    String GET_SELF_INFO = "/account/current";
    //修改设备名称
    String MODIFY_DEVICE_NAME = "/device/name/modify";
    //生成密码
    String GENERATE_PASSWORD = "/device/generatePassword";
    //分享设备
    String SHARE_DEVICE = "/device/shareDevice";
    //修改管理员
    String IS_MODIFY_ADMIN = "/device/isModifyAdmin";
    //删除分享用户
    String DELETE_SHARE_USER = "/device/deleteShareUser";
    //获取分享设备用户信息列表
    String USER_LIST = "/device/userList";
    //获取开锁记录
    String GET_LOCK_OPEN_RECORD = "/device/getLockOpenRecord";
    //同意或拒绝绑定邀请
    String HANDLE_INVITATION = "/device/handleInvitation";
    //删除用户
    String DELETE_SUB_USER = "/user/deleteSubUser";
    //修改密码
    String UPDATE_PASSWORD = "/user/updatePassword";
    //修改邮箱
    String UPDATE_EMAIL = "/user/updateEmailForApp";
    //修改手机号
    String UPDATE_PHONE = "/user/updatePhoneForApp";
    //修改用户头像
    String MODIFY_HEAD_IMAGE = "/user/headImg";
    //修改用户昵称
    String MODIFY_ACCOUNT_INFO = "/user/updateName";
    //重置密码
    String MODIFY_PASSWORD = "/account/reset/password";
    //获取临时密码历史
    String LOCK_TEMP_PASSWORD_HISTORY = "/lock/tempPasswordHistory";
    //注销账号
    String DELETE = "/user/logoutAccount";
    //修改账号(手机号,邮箱)
    String MODIFY_ACCOUNT = "/account/v2/modifyAccount";
    //绑定手机或邮箱
    String BIND_PHONE_OR_EMAIL = "/account/v2/modifyAccount";
    //上报蓝牙设备版本号
    String BLUETOOTH_UPLOAD_VERSION = "/bluetooth/common/upload/version";
    //删除Mesh节点设备
    String BLUETOOTH_MESH_NODE_DELETE = "/bluetooth/meshNode/delete";
    //创建或查询mesh组网信息
    String BLUETOOTH_MESH_CREATE_GET = "/bluetooth/mesh/createOrGet";
    //提交点数据
    String BLUETOOTH_UPLOAD_POINT_DATA = "/bluetooth/common/upload/data";
    //mesh网络添加网关设备
    String BLUETOOTH_MESH_GATEWAY_ADD = "/bluetooth/mesh/gateway/add";
    //获取Mesh设备单播地址
    String BLUETOOTH_MESH_UNICAST_ADDRESS_GET = "/bluetooth/mesh/unicastAddress/get";
    //mesh组网添加设备
    String BLUETOOTH_MESH_NODE_ADD = "/bluetooth/mesh/node/add";
    //删除mesh组网中网关
    String BLUETOOTH_MESH_GATEWAY_REMOVE = "/bluetooth/mesh/gateway/remove";
    //上报Mesh组网版本号
    String BLUETOOTH_MESH_UPLOAD_VERSION = "/bluetooth/mesh/upload/version";

    //根据家庭ID获取该家庭下的房间列表
    String FAMILY_ROOM_LIST = "/family/roomList";
    //添加房间
    String ADD_ROOM = "/family/addRoom";
    //删除房间
    String DELETE_ROOM = "/family/deleteRoom";
    //编辑房间名称
    String EDIT_ROOM_NAME = "/family/editRoomName";
    //添加设备到房间
    String FAMILY_ROOM_DEVICE_ADD = "/family/room/device/add";
    //家庭视图设备列表
    String FAMILY_DEVICE_LIST = "/family/v2/device/list";
    //房间设置
    String FAMILY_ROOM_SETTING = "/family/room/setting";
    //添加场景
    String SCENE_LINKAGE_ADD_SCENE = "/scene_linkage/scene/add";
    //编辑场景
    String SCENE_LINKAGE_EDIT_SCENE = "/scene_linkage/scene/edit";
    //删除场景
    String SCENE_LINKAGE_DELETE_SCENE = "/scene_linkage/scene/delete";
    //删除场景中的指定动作
    String SCENE_LINKAGE_DELETE_SCENE_ACTION = "/scene_linkage/scene/action/delete";
    //编辑场景动作
    String SCENE_LINKAGE_EDIT_SCENE_ACTION = "/scene_linkage/scene/action/edit";
    //分页获取场景
    String SCENE_LINKAGE_SCENE_LIST = "/scene_linkage/scene/list";
    //分页获取自动化
    String SCENE_LINKAGE_LINKAGE_LIST = "/scene_linkage/linkage/list";
    //首页获取场景列表
    String SCENE_FOR_HOME_LIST = "/scene_linkage/scene/homeList";
    //场景执行
    String SCENE_LINKAGE_SCENE_EXECUTE = "/scene_linkage/scene/execute";
    //根据家庭ID获取该家庭的家庭成员列表
    String FAMILY_MEMBER_LIST = "/family/memberList";
    //获取最近的家庭成员
    String RECENT_MEMBER = "/family/recentMember";
    //获取家庭的天气信息
    String FAMILY_WEATHER_GET = "/family/get/weather";
    //添加自动化动作
    String SCENE_LINKAGE_ADD_LINKAGE_ACTION = "/scene_linkage/linkage/action/add";
    //获取mesh设备绑定的场景id集合
    String SCENE_LINKAGE_GET_DEVICE_SCENE_ID_LIST = "/scene_linkage/mesh/getDeviceSceneIdList";
    //获取mesh设备绑定的联动id集合
    String SCENE_LINKAGE_GET_DEVICE_LINKAGE_ID_LIST = "/scene_linkage/mesh/getDeviceLinkageIdList";
    //获取mesh设备绑定的场景id
    String SCENE_LINKAGE_GET_SCENE_ID = "/scene_linkage/mesh/getSceneId";
    //获取mesh设备绑定的联动id
    String SCENE_LINKAGE_GET_LINKAGE_ID = "/scene_linkage/mesh/getLinkageId";
    //添加场景动作
    String SCENE_LINKAGE_ADD_SCENE_ACTION = "/scene_linkage/scene/action/add";
    //删除自动化触发条件
    String SCENE_LINKAGE_DELETE_LINKAGE_CONDITION = "/scene_linkage/linkage/condition/delete";
    //区域天气列表
    String DISTRICT_WEATHER_LIST = "/district/v2/weather/list";
    //删除自动化动作
    String SCENE_LINKAGE_DELETE_LINKAGE_ACTION = "/scene_linkage/linkage/action/delete";
    //设置消息开关
    String MESSAGE_SWITCH_SET = "/family/message/switch/set";
    //设备消息列表查询
    String DEVICE_MESSAGE_LIST = "/device/message/list";
    //家庭消息查询
    String FAMILY_MESSAGE_LIST = "/family/message/list";
    //添加自动化
    String SCENE_LINKAGE_ADD_LINKAGE = "/scene_linkage/linkage/add";
    //添加自动化触发条件
    String SCENE_LINKAGE_ADD_LINKAGE_CONDITION = "/scene_linkage/linkage/condition/add";
    //家庭二维码信息
    String FAMILY_QR_CODE = "/family/qrCode/content/get";
    //子设备列表
    String DEVICE_SUBDEVICE_LIST = "/device/v2/subDevice/list";
    //删除设备消息
    String DEVICE_MESSAGE_DELETE = "/device/message/delete";
    //自动化开关
    String SCENE_LINKAGE_LINKAGE_EXECUTE = "/scene_linkage/linkage/on-off";

    //加入家庭
    String FAMILY_INVITE_ACCEPT = "/family/invite/accept";
    //获取最新的固件版本信息
    String FIRMWARE_PRODUCT_UPGRADE_PACKAGE_GET = "/firmware/product/upgradePackage/get";
    //新增家庭
    String ADD_FAMILY = "/family/addFamily";
    //设备OTA更新固件
    String FIRMWARE_UPDATE = "/firmware/upgrade";
    //获取固件升级包下载链接
    String FIRMWARE_UPGRADE_PACKAGE_DOWNLOAD_LINK = "/firmware/upgradePackage/downloadLink";
    //注册账号
    String REGISTER_ACCOUNT_2_2_0 = "/account/v2/regist/2.2.0";
    //第三方账号绑定并登陆（覆盖绑定）
    String THIRD_PARTY_BIND_AND_LOGIN_COVER_2_2_0 = "/account/v2/thirdBindAccount/cover/2.2.0";
    //获取当前家庭的消息开关状态
    String MESSAGE_SWITCH_GET = "/family/message/switch/get";
    //设置用户角色
    String SET_USER_TYPE = "/family/setUserType";
    //修改子用户备注名称
    String EDIT_MEMBER_NAME = "/family/editMemberName";
    //修改家庭名称
    String EDIT_FAMILY_NAME = "/family/editFamilyName";
    //退出当前家庭
    String LEAVE_FAMILY = "/family/leave";
    //移除家庭成员
    String REMOVE_MEMBER = "/family/removeMember";
    //家庭视图设备总量
    String FAMILY_DEVICE_COUNT = "/family/device/count";
    //获取家庭自动化数量
    String FAMILY_LINKAGE_COUNT = "/family/linkage/count";
    //获取家庭场景数量
    String FAMILY_SCENE_COUNT = "/family/scene/count";
    //编辑分享设备
    String EDIT_SHARE_DEVICE = "/device/editShareDevice";
    //编辑家庭地址定位
    String FAMILY_SET_LOCATION = "/family/set/location";
    //获取家庭地址定位
    String FAMILY_LOCATION_GET = "/family/get/location";
    //视图列表
    String FAMILY_DEVICE_LIST_2_1_0 = "/family/device/list/2.1.0";
    //人脸识别照片列表
    String FACE_RECONGNITION_PHOTOGRAPHY_LIST = "/faceRecongnition/photographyList";
    //上传人脸数据
    String FACE_RECONGNITION_UPLOAD_FACE_DATA = "/faceRecongnition/uploadFaceData";
    //家庭门锁列表
    String FAMILY_LOCK_LIST = "/familyLock/list";
    //新增家庭
    String ADD_FAMILY_2_2_1 = "/family/addFamily/2.2.1";
    //视图页设备解绑
    String DEVICE_UNBIND = "/family/device/unbind/v2";
    //视图页设备绑定
    String FAMILY_DEVICE_BIND = "/family/device/bind/v2";
    //设备名称修改
    String DEVICE_RENAME = "/device/rename";
    //删除房间下的设备
    String FAMILY_ROOM_DEVICE_REMOVE = "/family/room/device/remove";
    //获取设备信息
    String DEVICE_INFO = "/device/v2/detail";
    //获取设备信息
    String DEVICE_INFO_2_1_0 = "/device/v2/detail/2.1.0";
    //添加家庭成员
    String ACCOUNT_ADD_MEMBER = "/family/acc/member/addv2";
    //家庭二维码加入家庭成员
    String FAMILY_QR_CODE_MEMBER_ADD = "/family/qr/member/add";
    //获取设备市场服务信息
    String DEVICE_INFO_HAS_SERVICE = "/device/hasMarketService/detail";
    //获取注册域名信息
    String DOMAIN_REGISTER_GET = "/domain/register/get";
    //获取域名解析信息
    String DOMAIN_GET = "/domain/get";
    //发送邮箱或者短信随机验证码
    String GET_VERIFICATION_CODE_V2 = "/code/v2/getCode";
    //获取公司产品列表
    String COMPANY_PRODUCT_LIST = "/device/companyProduct/list";
    //扫码登录电视
    String SCAN_LOGIN_TV = "/appLogin/v2/tv_token/generate";
    //快速登录判定
    String QUICK_LOGIN_CHECK = "/appLogin/v2/quickLogin/checkV2";
    //上报推送token
    String REPORT_TOKEN = "/appLogin/v2/account/reportToken";
    //app用户发送滑块验证码
    String SLIDE_GET_IMG = "/code/slide/getImg";
    //app用户校验滑块验证码
    String SLIDE_CODE_CHECK = "/code/slideCode/check";
    //获取待邀请的账号列表
    String READY_INVITED_LIST = "/device/readyInvitedList";
    //获取设备数据点详情
    String DEVICE_DATA_POINT_DETAIL = "/device/v2/data_point/detail";
    //组详情
    String GROUP_DETAIL = "/group/detail";
    //分组开关
    String GROUP_SHORTCUT_ONOFF = "/group/shortcut/onoff";
    //切换设备开关
    String SWITCH_STATE = "/device/switchState";
    //分页查询自定义场景
    String SCENE_LINKAGE_CUSTOM_SCENE_LIST = "/scene_linkage/customSceneList/list";
    //新建编辑自定义场景
    String SCENE_LINKAGE_CUSTOM_SCENE_ADD_EDIT = "/scene_linkage/customScene/addedit";
    //获取mesh网络组地址集合
    String GROUP_GET_DEVICE_ADDR_LIST = "/group/mesh/getDeviceAddrList";
    //获取mesh网络组地址
    String GROUP_GET_ADDRESS = "/group/mesh/getAddress";
    //修改服务单
    String REPAIR_BILL_MODIFY = "/repair/bill/modify";
    //新增服务单
    String REPAIR_BILL_CREATE = "/repair/bill/create";
    //服务单列表
    String REPAIR_BILL_LIST = "/repair/bill/list";
    //获取服务单详情
    String REPAIR_BILL_DETAIL = "/repair/bill/detail";
    //分组设备控制
    String GROUP_DEVICE_CONTROL = "/group/device/control";
    //获取产品所有功能点
    String PRODUCT_APP_ALL_POINT_LIST = "/product/appAllPointList";
    //分页获取设备分组
    String GROUP_LIST = "/group/list";
    //推荐场景列表
    String SCENE_LINKAGE_RECOMMEND_SCENE_LIST = "/scene_linkage/recommendScene/list";
    //编辑自动化
    String SCENE_LINKAGE_EDIT_LINKAGE = "/scene_linkage/linkage/edit";
    //app主页获取红点信息
    String TOTAL_POINT_SHOW = "/systemMessage/totalPoint/show";
    //删除分组
    String GROUP_DISSOLVE = "/group/dissolve";
    //获取定时任务
    String TASK_LIST = "/task/list";
    //编辑设备任务
    String DEVICE_TASK_EDIT = "/device/task/edit";
    //获取协议列表
    String GET_PROTOCOL_LIST = "/protocol/list";
    //获取服务单红点
    String REPAIR_RED_POINT = "/repair/redPoint/show";
    //获取所有设备
    String DEVICE_ALL = "/device/all";
    //创建或编辑设备分组
    String GROUP_CREATE_UPDATE = "/group/createOrUpdate";
    //编辑分组名称
    String GROUP_NAME_EDIT = "/group/name/edit";
    //获取分组可添加的设备
    String GROUP_ABLE_DEVICE_LIST = "/group/groupAbleDevice/list";
    //修改设备联动动作
    String SCENE_LINKAGE_EDIT_LINKAGE_ACTION = "/scene_linkage/linkage/action/edit";
    //修改设备联动条件
    String SCENE_LINKAGE_EDIT_LINKAGE_CONDITION = "/scene_linkage/linkage/condition/edit";
    //获取场景详情
    String SCENE_LINKAGE_SCENE_DETAIL = "/scene_linkage/scene/detail";
    //获取联动详情
    String SCENE_LINKAGE_LINKAGE_DETAIL = "/scene_linkage/linkage/detail";
    //查询消息列表
    String SYSTEM_MESSAGE_LIST = "/systemMessage/list";
    //检查域名第三方绑定
    String DOMAIN_THIRD_BIND_CHECK = "/domainThirdBind/check";
    //系统消息详情
    String SYSTEM_MESSAGE_DETAIL = "/systemMessage/detail";
    //删除消息列表
    String SYSTEM_MESSAGE_DELETE = "/systemMessage/delete";
    //提交反馈内容
    String COMMIT_FEEDBACK = "/feedback/commitFeedbackInfo";
    //指定设备查询最新版本
    String CHECK_FIRMWARE_VERSION = "/firmware/upgradePackage/get";
    //消息列表。带有已读和未读标注
    String SYSTEM_MESSAGE_UNREAD_LIST = "/systemMessage/unRead/list";
    //更新固件升级状态
    String FIRMWARE_UPGRADE_STATUS = "/firmware/upgradestatus/update";
    //系统消息-全部已读
    String SYSTEM_MESSAGE_ALL_READ = "/systemMessage/allRead";
    //根据ID删除门锁用户
    String DELETE_LOCK_USER_BY_ID = "/lock/deleteLockUserById";
    //设备数据点列表
    String DEVICE_DATA_POINT_LIST = "/device/dataPoint/list";
    //网关类型设备列表
    String DEVICE_GATEWAYTYPEDEVICES_LIST = "/device/v2/gatewayTypeDevices/list";
    //设备消息全部已读
    String DEVICE_MESSAGE_ALL_READED = "/device/message/all/readed";
    //设备消息是否有未读
    String DEVICE_MESSAGE_HAS_UNREAD = "/device/message/hasUnRead";
    //设备消息列表
    String DEVICE_MESSAGE_LIST_2_2_1 = "/device/message/list/2.2.1";
    //设备移动到新房间
    String DEVICE_MOVE_TO_NEW_ROOM = "/family/device/moveToNewRoom";
    //删除设备任务
    String DEVICE_TASK_DELETE = "/device/task/delete";
    //设备任务列表
    String DEVICE_TASK_LIST = "/device/task/list";
    //保存设备任务
    String DEVICE_TASK_SAVE = "/device/task/save";
    //家庭列表
    String FAMILY_LIST = "/family/list";
    //家庭消息全部已读
    String FAMILY_MESSAGE_ALL_READED = "/family/message/all/readed";
    //删除家庭消息
    String FAMILY_MESSAGE_DELETE = "/family/message/delete";
    //设置家庭位置ID
    String FAMILY_SET_LOCATIONID = "/family/set/locationId";
    //找回密码
    String FORGOT_PASSWORD = "/account/v2/fetchPwd";
    //账号是否已注销
    String IS_DELETE = "/account/v2/isDelete";
    //钥匙列表
    String KEY_LIST = "/device/keyList";
    //获取面板RN版本
    String PANEL_RN_VERSION_GET = "/panel/rnVersion/get";
    //获取面板选中信息
    String PANEL_SELECTED_INFO_GET = "/panel/selectedInfo/get";
    //获取面板选中信息（非预览）
    String PANEL_SELECTED_INFO_NON_PREVIEW_GET = "/panel/selectedInfo/nonPreview/get";
    //删除自动化
    String SCENE_LINKAGE_DELETE_LINKAGE = "/scene_linkage/linkage/delete";
    //更新指纹和IC卡用户
    String UPDATE_FINGER_AND_ICUSER = "/user/updateFingerAndIcUser";
    //设备版本信息
    String VERSION_INFO = "/device/versionInfo";

}
