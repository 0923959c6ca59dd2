/*
 * Holds an order money total, an order count, and a store's name and address, with getters and
 * setters and no logic.
 */
package com.velrafen.shop.entity;

/**
 *订单金额和数量
 */

public class OrderMoneyAndNumInfo {

    /**
     * Boxed Float and Long stay null until set, so unboxing an unset value into float or long
     * throws NullPointerException.
     */
    private Float money;
    private Long orderNum;
    private String shopStoreName;

    private String shopStoreAddress;

    public String getShopStoreAddress() {
        return shopStoreAddress;
    }

    public void setShopStoreAddress(String shopStoreAddress) {
        this.shopStoreAddress = shopStoreAddress;
    }

    public Long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Long orderNum) {
        this.orderNum = orderNum;
    }

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }
    public String getShopStoreName() {
        return shopStoreName;
    }

    public void setShopStoreName(String shopStoreName) {
        this.shopStoreName = shopStoreName;
    }
}
