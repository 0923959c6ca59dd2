/*
 * Pairs the shop's list of group-buy goods with its discount. The discount stays a string, so any
 * arithmetic with it needs parsing first.
 */
package com.velrafen.shop.entity;

import java.util.List;

/**
 * The shop's group-buy goods and its discount ("0" for none).
 */
public class ShopStoreInfor {
    private List<TuangouListInfor> tuanGoodsShopStore;
    private String discount;

    public List<TuangouListInfor> getTuanGoodsShopStore() {
        return tuanGoodsShopStore;
    }

    public void setTuanGoodsShopStore(List<TuangouListInfor> tuanGoodsShopStore) {
        this.tuanGoodsShopStore = tuanGoodsShopStore;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
