/*
 * Holds one order for display, mostly as strings, with getters and setters and no logic.
 * OrderInfoYouHuiAdapter reads its number and creation time, and the pay, result, original, fold
 * and coupon prices. It writes a price only when the value is non-null and non-empty. The class
 * implements Serializable, so an order can be written whole with Java serialization.
 */
package com.velrafen.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 *订单 list
 */

public class OrderRows implements Serializable{

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * code and codeList hold one value and a list side by side, with codeListStr as a third string
     * form. Nothing here keeps them in step, so setting one leaves the others unchanged.
     */
    private String code;

    /**
     * Serializing this object succeeds only if the List objects set here are themselves
     * serializable, as ArrayList is.
     */
    private List<String> codeList;

    private String codeListStr;

    private String createTime;

    /**
     * no and noList are likewise independent of each other.
     */
    private String no;

    private List<String> noList;

    /**
     * Prices are strings, so they reach the views exactly as received, with no rounding or number
     * formatting; the adapter only adds the ¥ prefix.
     */
    private String  payPrice;

    private String origPrice;

    private String resultPrice;

    private String couponPrice;

    /**
     * A primitive int, so it reads 0 when never set; this class gives no other value a meaning.
     */
    private int isOrderParentAndUseCoupon;

    private String couponDes;
    private String fold;
    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getFold() {
        return fold;
    }

    public void setFold(String fold) {
        this.fold = fold;
    }

    public String getShopStoreName() {
        return shopStoreName;
    }

    public void setShopStoreName(String shopStoreName) {
        this.shopStoreName = shopStoreName;
    }

    private String shopStoreName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private String goodsName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public String getCodeListStr() {
        return codeListStr;
    }

    public void setCodeListStr(String codeListStr) {
        this.codeListStr = codeListStr;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public List<String> getNoList() {
        return noList;
    }

    public void setNoList(List<String> noList) {
        this.noList = noList;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public String getResultPrice() {
        return resultPrice;
    }

    public void setResultPrice(String resultPrice) {
        this.resultPrice = resultPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getIsOrderParentAndUseCoupon() {
        return isOrderParentAndUseCoupon;
    }

    public void setIsOrderParentAndUseCoupon(int isOrderParentAndUseCoupon) {
        this.isOrderParentAndUseCoupon = isOrderParentAndUseCoupon;
    }
}
