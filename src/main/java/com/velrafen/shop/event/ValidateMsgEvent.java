/*
 * Carries a single coupon number string as an event payload. The constructor sets it, and a setter
 * can replace it.
 */
package com.velrafen.shop.event;

public class ValidateMsgEvent {

    private String couponNum;

    public ValidateMsgEvent(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }
}
