package com.velrivik.tsmart.interfaces;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity;
import com.velrivik.tsmart.cloud.entity.SlideVerificationCodeEntity;
import com.velrivik.tsmart.cloud.entity.SubUserBean;
import com.velrivik.tsmart.cloud.entity.TBUser;
import com.velrivik.tsmart.cloud.entity.UserMessageStatus;
import com.velrivik.tsmart.cloud.entity.VerificationCodeType;
import com.velrivik.tsmart.cloud.entity.VerifyAccountEntity;

import java.util.List;

/**
 * 用户接口
 */
public interface ITSmartUser extends ICloudUserManager {
    /**
     * 设置多点登录
     *
     * @param open true：开启多点登录模式 false：禁止多点登录模式
     */
    void setMultipointLogin(boolean open);

    /**
     * 设置账号踢出回调
     *
     * @param callback 账号被踢出callback
     */
    void setKickCallback(AccountKickCallback callback);

    /**
     * 释放
     */
    void release();

    /**
     * APP登录接口
     *
     * @param account   账号
     * @param password  密码
     * @param type      账号类型
     * @param mCallBack 回调函数
     * @return 请求
     */
    HttpTask appLogin(String account, String password, Integer type, final HttpFormatCallback<TBUser> mCallBack);

    /**
     * APP用户刷TOKEN登录
     *
     * @param mCallBack 回调函数
     * @return 请求
     */
    HttpTask appTokenLogin(final HttpFormatCallback<TBUser> mCallBack);

    /**
     * 邮箱/手机验证码登录
     */
    HttpTask appQuickLogin(String account, String verificationCode, final HttpFormatCallback<TBUser> callback);

    /**
     * 获取短信或邮箱验证码
     */
    HttpTask sendVerificationCode(String account, VerificationCodeType type, final HttpFormatCallback<JsonObject> callback);


    //-------------------------------------------------------------------------
    //Start 图形验证、获取短信或邮箱验证码、验证短信邮箱验证码
    //-------------------------------------------------------------------------

    /**
     * 获取短信或邮箱验证码
     */
    HttpTask sendVerificationCodeV2(String account, VerificationCodeType type, HttpFormatCallback<JsonObject> callback);

    /**
     * 获取图形验证码图片
     */
    HttpTask slideGetImg(HttpFormatCallback<SlideVerificationCodeEntity> callback);

    /**
     * 图形验证
     *
     * @param back 滑块与背景缺口的坐标值 x
     */
    HttpTask slideCodeCheck(int back, HttpFormatCallback<JsonObject> callback);

    /**
     * 验证短信或邮箱验证码
     *
     * @param account  手机号/邮箱
     * @param code     验证码
     * @param callback 回调函数
     * @param type     类型
     * @return 请求
     */
    HttpTask checkVerificationCode(String account, String code, VerificationCodeType type, final HttpFormatCallback<JsonObject> callback);

    //-------------------------------------------------------------------------
    //End
    //-------------------------------------------------------------------------

    /**
     * 注册用户
     *
     * @param account  用户账号  手机号/邮箱
     * @param password 用户密码
     * @param code     验证码
     * @param callback 回调函数
     * @return 请求
     */
    HttpTask register(String account, String password, String code, final HttpFormatCallback<JsonObject> callback);

    /**
     * 用户注销
     *
     * @param callback 回调函数
     * @return 请求
     */
    HttpTask userLogout(final HttpFormatCallback<JsonObject> callback);

    /**
     * 修改用户昵称
     *
     * @param newNickName 用户昵称
     * @param callback    回调函数
     * @return 请求
     */
    HttpTask modifyNickname(String newNickName, final HttpFormatCallback<JsonObject> callback);

    /**
     * 修改用户头像
     *
     * @param newHeadImagePath 用户头像
     * @param callback         回调函数
     * @return 请求
     */
    HttpTask modifyAvatar(String newHeadImagePath, final HttpFormatCallback<String> callback);

    /**
     * 验证账号关联关系
     *
     * @param account  手机号或邮箱
     * @param callback 回调函数
     * @return 请求
     */
    HttpTask verifyAccount(String account, HttpFormatCallback<VerifyAccountEntity> callback);

    /**
     * 修改邮箱(APP用户使用)
     */
    HttpTask updateEmailForApp(String account, String code, HttpFormatCallback<JsonObject> callback);

    /**
     * 修改手机号(APP用户使用)
     */
    HttpTask updatePhoneForApp(String account, String code, HttpFormatCallback<JsonObject> callback);

    /**
     * 忘记密码
     *
     * @param account     用户手机号或者邮箱
     * @param newPassword 新密码
     * @param code        验证码
     * @param callback    回调对象
     * @return 请求
     */
    HttpTask forgotPassword(String account, String newPassword, String code, final HttpFormatCallback<JsonObject> callback);

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param type        类型
     * @param code        修改密码时传入的验证码
     * @param callback    回调函数
     * @return 请求
     */
    HttpTask modifyPassword(String oldPassword, String newPassword, int type, String code, final HttpFormatCallback<JsonObject> callback);

    /**
     * 获取refreshToken
     */
    String getRefreshToken();

    /**
     * 刷新Token
     */
    void refreshToken(String refreshToken);

    /**
     * Overload that takes no token argument, unlike refreshToken(String) above; getRefreshToken()
     * is the accessor for the stored refresh token.
     */
    void refreshToken();

    /**
     * 刷新用户信息
     */
    HttpTask refreshUserInfo(final HttpFormatCallback<TBUser> callback);

    /**
     * 查询用户是否已被删除
     */
    HttpTask isDelete(final HttpFormatCallback<JsonObject> callback);

    /**
     * 删除用户
     */
    HttpTask delete(final HttpFormatCallback<JsonObject> callback);

    /**
     * 修改邮箱/手机号
     *
     * @param account  新的邮箱/手机号
     * @param code     验证码
     * @param callback 回调对象
     * @return 请求
     */
    HttpTask modifyAccount(String account, String code, final HttpFormatCallback<JsonObject> callback);

    /**
     * 绑定手机号/邮箱
     */
    HttpTask bindPhoneOrEmail(String account, String userName, String code, HttpFormatCallback<JsonObject> callback);

    /**
     * 清除本地登录信息
     */
    void clearLoginData();

    /**
     * 删除子账户
     *
     * @param userId 子账号id
     */
    HttpTask deleteSubUser(String userId, HttpFormatCallback<JsonObject> callback);

    /**
     * 增加子账户
     *
     * @param phone    手机号
     * @param nickname 子账号名称
     */
    HttpTask addSubUser(String nickname, String phone, HttpFormatCallback<JsonObject> callback);

    /**
     * 获取子账号列表
     */
    HttpTask getSubUserList(int pageNumber, int pageSize, HttpFormatCallback<List<SubUserBean>> callback);

    /**
     * 判断是否已经登录
     *
     * @return true（登录了） false（没有登录）
     */
    boolean hasLogin();

    /**
     * 获取是否显示积分
     */
    HttpTask totalPointShow(final HttpFormatCallback<Boolean> callback);

    /**
     * 扫描电视二维码登录
     */
    HttpTask scanLoginTV(String qrcode, HttpFormatCallback<JsonObject> callback);

    /**
     * 更新登录回调
     */
    void updateLoginCallback(HttpFormatCallback<TBUser> httpCallback);

    /**
     * 查询是否支持快速登录
     */
    HttpTask quickLoginCheck(String phone, HttpFormatCallback<JsonObject> callback);

    /**
     * app初始化,获取app基础信息
     */
    HttpTask appInit(String appKey, HttpFormatCallback<JsonObject> callback);

    /**
     * 获取用户协议列表
     */
    HttpTask getProtocolList(HttpFormatCallback<List<ProtocolDetailEntity>> callback);

    /**
     * 意见反馈
     *
     * @param context 提交的内容
     * @param contact 联系方式
     */
    HttpTask commitFeedback(String context, String contact, HttpFormatCallback<JsonObject> callback);

    /**
     * 获取用户是否有消息未读
     */
    HttpTask getUserMessageStatus(int type, HttpFormatCallback<UserMessageStatus> callback);

    /**
     * 标记消息已读
     */
    HttpTask readMessage(String id, HttpFormatCallback<JsonObject> callback);
}
