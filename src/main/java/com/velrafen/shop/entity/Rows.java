package com.velrafen.shop.entity;

import java.util.List;

/**
 * Holds six string fields and one list of strings, each with a plain getter and setter and no
 * checks or conversion.
 */
public class Rows {

    private String context;
    private String createTime;
    private String headImgs;
    /**
     * The score is a String, so any numeric use needs parsing.
     */
    private String score;
    private String tuanGoodsName;
    private String ueserName;
    private List<String> evaluteImgs;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImgs() {
        return headImgs;
    }

    public void setHeadImgs(String headImgs) {
        this.headImgs = headImgs;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTuanGoodsName() {
        return tuanGoodsName;
    }

    public void setTuanGoodsName(String tuanGoodsName) {
        this.tuanGoodsName = tuanGoodsName;
    }

    public String getUeserName() {
        return ueserName;
    }

    public void setUeserName(String ueserName) {
        this.ueserName = ueserName;
    }

    public List<String> getEvaluteImgs() {
        return evaluteImgs;
    }

    /**
     * The setter stores the caller's list and the getter returns that same list, so a change made
     * through either one is seen by both.
     */
    public void setEvaluteImgs(List<String> evaluteImgs) {
        this.evaluteImgs = evaluteImgs;
    }
}
