/*
 * Holds the fields shown after a coupon check. All five are strings, including the price and both
 * unit bounds.
 */
package com.velrafen.shop.entity;

/**
 * A checked coupon: its goods, price, picture and how many units may be used now.
 */
public class ValidateResultInfor {
    private String goodsName;
    private String price;
    private String img;
    /**
     * These bound how many units may be used, but as strings they must be parsed before comparing:
     * as text "10" sorts before "9".
     */
    private String maxNum;
    private String minNum;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getMinNum() {
        return minNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }
}
