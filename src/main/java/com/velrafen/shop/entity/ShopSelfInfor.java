/*
 * Holds a shop's name and id as strings; setName stores its shopName argument into name.
 */
package com.velrafen.shop.entity;

public class ShopSelfInfor {
    private String name;
    private String id;
    public String getName() {
        return name;
    }

    public void setName(String shopName) {
        this.name = shopName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
