/*
 * Plain holder of user profile fields, all public and nullable, with no logic; boxed Integers let
 * unset numbers stay null.
 */
package com.velrivik.tsmart.cloud.entity;

public class ModifyUserInfo {
    public AppUserInfo appUserInfo;
    public Integer city;
    public String companyId;
    public Integer country;
    public String email;
    public Integer idc;
    public String phone;
    public Integer province;
    public String userId;
    public String userName;
    public Integer userType;
}
