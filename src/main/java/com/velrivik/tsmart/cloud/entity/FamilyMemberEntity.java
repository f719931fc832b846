package com.velrivik.tsmart.cloud.entity;

/**
 * A member of a family as /family/memberList and /family/recentMember return it (the fields the
 * member calls send): userType 1 owner, 2 member.
 */
public class FamilyMemberEntity {
    private String familyId;
    private String userId;
    private String memberName;
    private int userType;
    private int memberType;

    public String getFamilyId() {
        return familyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getUserType() {
        return userType;
    }

    public int getMemberType() {
        return memberType;
    }
}
