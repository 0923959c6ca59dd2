/*
 * Holds one group-buy goods entry as strings for TuangouListInforAdapter, which shows the image,
 * name, current and original price, and sales count. goodId is not read there.
 */
package com.velrafen.shop.entity;

public class TuangouListInfor {

    private String nowPrice;
    private String originalPrice;
    private String goodId;
    private String tuanGoodsImg;
    private String tuanGoodsName;
    /**
     * Kept as a String because it goes straight to TextView.setText; an int would select the
     * setText(int) overload and be taken as a resource id.
     */
    private String salesNum;

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }



    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getTuanGoodsImg() {
        return tuanGoodsImg;
    }

    public void setTuanGoodsImg(String tuanGoodsImg) {
        this.tuanGoodsImg = tuanGoodsImg;
    }

    public String getTuanGoodsName() {
        return tuanGoodsName;
    }

    public void setTuanGoodsName(String tuanGoodsName) {
        this.tuanGoodsName = tuanGoodsName;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }
}
