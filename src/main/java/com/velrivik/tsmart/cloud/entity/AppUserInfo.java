/*
 * Holds a user's profile fields for reading through IAppUserInfo. No constructor or setter assigns
 * them, so an instance made with new reports null for each string and 0 for sex, weight, height
 * and maritalStatus; other values appear only when the private fields are written from outside
 * this class.
 */
package com.velrivik.tsmart.cloud.entity;

import com.velrivik.tsmart.interfaces.IAppUserInfo;

/**
 * A user's profile (ModifyUserInfo.appUserInfo) with the fields IAppUserInfo reads.
 */
public class AppUserInfo implements IAppUserInfo {
    private String headImgUrl;
    /**
     * An absent code reads as 0, so it cannot be told apart from a code actually sent as 0; the
     * same holds for maritalStatus.
     */
    private int sex;
    private String address;
    private String birthday;
    private String personalizedSignature;
    private String place;
    /**
     * Weight is a float and keeps fractions such as 62.5, while height is an int and holds whole
     * numbers only.
     */
    private float weight;
    private int height;
    private String company;
    private String education;
    private int maritalStatus;
    private String occupation;
    private String qq;
    private String weibo;
    private String wechat;
    private String telephone;

    @Override
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    @Override
    public int getSex() {
        return sex;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getPersonalizedSignature() {
        return personalizedSignature;
    }

    @Override
    public String getPlace() {
        return place;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public String getEducation() {
        return education;
    }

    @Override
    public int getMaritalStatus() {
        return maritalStatus;
    }

    @Override
    public String getOccupation() {
        return occupation;
    }

    @Override
    public String getQQ() {
        return qq;
    }

    @Override
    public String getWeibo() {
        return weibo;
    }

    @Override
    public String getWechat() {
        return wechat;
    }

    @Override
    public String getTelephone() {
        return telephone;
    }
}
