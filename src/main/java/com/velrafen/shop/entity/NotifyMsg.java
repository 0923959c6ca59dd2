package com.velrafen.shop.entity;

/**
 * A push notice kept in the message lists: its text, its arrival time, and for a validation
 * notice the coupon number; all kept as unparsed strings.
 */
public class NotifyMsg {

    private String couponNum;
    private String nowDate;
    private String content;

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
