/*
 * Keeps one shared in-memory record of a user's name, mobile number, uid and head image URL.
 * getInstance creates it on the first call and returns that same object afterwards, so a value set
 * through one caller is seen by every later reader. The uid is a Long that stays null until it is
 * set.
 */
package com.velrafen.shop.entity;

public class BussinessInfo {
    private static BussinessInfo intance = null;
    private String username;
    private String mobile;
    private Long uid;
    private String headUrl;

    public static BussinessInfo getInstance() {
        if (intance == null) {
            intance = new BussinessInfo();
        }
        return intance;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
