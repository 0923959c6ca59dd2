/*
 * Holds the details of one order as nine fields with getters and setters and no checks. Every
 * field is a String except the discount, which is a double and reads 0.0 until it is set. The
 * prices are kept as strings, so any arithmetic on them needs parsing first. The class implements
 * Serializable, so the whole object can go through Java serialization.
 */
package com.velrafen.shop.entity;

import java.io.Serializable;

public class OrderDetialInfo implements Serializable{

    private String moblie;
    private String oriPric;
    private String orderNo;
    private String userName;
    private String status;
    private String shopName;
    /**
     * This is the only numeric field, and as a primitive it can never be null.
     */
    private double discount;
    private String setPrice;
    private String payPrice;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOriPric() {
        return oriPric;
    }

    public void setOriPric(String oriPric) {
        this.oriPric = oriPric;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getSetPrice() {
        return setPrice;
    }

    public void setSetPrice(String setPrice) {
        this.setPrice = setPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
