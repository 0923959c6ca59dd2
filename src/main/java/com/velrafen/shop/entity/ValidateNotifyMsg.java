package com.velrafen.shop.entity;

/**
 * Coupon number and date, both kept as unparsed strings.
 */
public class ValidateNotifyMsg {

    private String couponNum;
    private String nowDate;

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
}
