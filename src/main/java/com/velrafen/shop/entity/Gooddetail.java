/*
 * Carries one goods' description as plain fields with getters and setters: id and names, price
 * figures, sales count, images, address, detail page URL, and three lists.
 */
package com.velrafen.shop.entity;

import java.util.List;

/**
 * A group-buy goods with its detail page, tags, use information and meals.
 */
public class Gooddetail {
    private int id;
    private String goodName;
    private String subName;
    /**
     * Only price is numeric; originalPrice and salesNum are strings and must be parsed before any
     * arithmetic or comparison.
     */
    private float price;
    private String originalPrice;
    private String salesNum;
    private String firstImgs;
    private String address;
    private String goodDetialUrl;
    /**
     * tags are bare strings, whereas useInfo holds Tags objects, each pairing a name with a value.
     */
    private List<String> tags;
    private List<Tags> useInfo;
    /**
     * Each Meal names a set and lists its items. All three lists may be null until set, and each
     * getter returns the held list itself, so changing it changes this object.
     */
    private List<Meal> meal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getFirstImgs() {
        return firstImgs;
    }

    public void setFirstImgs(String firstImgs) {
        this.firstImgs = firstImgs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoodDetialUrl() {
        return goodDetialUrl;
    }

    public void setGoodDetialUrl(String goodDetialUrl) {
        this.goodDetialUrl = goodDetialUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<Tags> getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(List<Tags> useInfo) {
        this.useInfo = useInfo;
    }

    public List<Meal> getMeal() {
        return meal;
    }

    public void setMeal(List<Meal> meal) {
        this.meal = meal;
    }
}
