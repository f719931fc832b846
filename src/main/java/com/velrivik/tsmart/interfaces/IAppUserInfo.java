/*
 * Read-only view of a user's profile: avatar URL, personal details, work and education, and social
 * and phone contacts. Sex, marital status and height are ints and weight is a float, while
 * birthday and the rest are strings; the meanings of the int codes are not defined here.
 */
package com.velrivik.tsmart.interfaces;

public interface IAppUserInfo {
    /**
     * 获取用户头像
     */
    String getHeadImgUrl();

    /**
     * 获取性别
     */
    int getSex();

    /**
     * 获取住址
     */
    String getAddress();

    /**
     * 生日
     */
    String getBirthday();

    /**
     * 获取个性化签名
     */
    String getPersonalizedSignature();

    /**
     * 获取地址
     */
    String getPlace();

    /**
     * 获取体重
     */
    float getWeight();

    /**
     * 获取身高
     */
    int getHeight();

    /**
     * 公司
     */
    String getCompany();

    /**
     * 教育程度
     */
    String getEducation();

    /**
     * 婚姻状况
     */
    int getMaritalStatus();

    /**
     * 职业
     */
    String getOccupation();

    /**
     * QQ
     */
    String getQQ();

    /**
     * 微博
     */
    String getWeibo();

    /**
     * 微信
     */
    String getWechat();

    /**
     * 座机
     */
    String getTelephone();
}
