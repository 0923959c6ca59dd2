/*
 * Holds one evaluation as plain fields with getters and setters: a score, text, creation time,
 * user name, goods name, evaluation id, head image, image strings and a list of Reply entries. It
 * has no logic, and every field is null until set. The list getters return the held lists
 * themselves, so edits through them change this object.
 */
package com.velrafen.shop.entity;

import java.util.List;

public class EvaRows {
    /**
     * Kept as a String like the other values here, so no numeric range is checked.
     */
    private String score;

    private String context;

    private String createTime;

    private String ueserName;

    private List<String> evaluteImgs;

    private String tuanGoodsName;

    private String userEvaluateId; //评论id

    private String headImgs;

    /**
     * Null until setReplyList is called, so check it before iterating.
     */
    private List<Reply> replyList ;//回复评论

    public String getUserEvaluateId() {
        return userEvaluateId;
    }

    public void setUserEvaluateId(String userEvaluateId) {
        this.userEvaluateId = userEvaluateId;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }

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

    public List<String> getEvaluteImgs() {
        return evaluteImgs;
    }

    public void setEvaluteImgs(List<String> evaluteImgs) {
        this.evaluteImgs = evaluteImgs;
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
}
