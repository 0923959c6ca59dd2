/*
 * Carries an evaluation update over the event bus: msg selects the kind of update, and the full
 * constructor also carries the average score and total as strings plus the count of evaluations
 * without a reply.
 */
package com.velrafen.shop.event;

/**
 * 描述：评价信息更新的广播
 */

public class EvaInforUpdateEvent {

    private int msg;
    private String averScore;
    private String allNum;
    private int noReplyNum;

    /**
     * Only msg is set; averScore and allNum stay null and noReplyNum stays 0.
     */
    public EvaInforUpdateEvent(int msg) {
        this.msg = msg;
    }

    public EvaInforUpdateEvent(int msg, String averScore, String allNum,int noReadNum) {
        this.msg = msg;
        this.averScore = averScore;
        this.allNum = allNum;
        this.noReplyNum=noReadNum;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public int getNoReplyNum() {
        return noReplyNum;
    }

    public void setNoReplyNum(int noReplyNum) {
        this.noReplyNum = noReplyNum;
    }

    public String getAverScore() {
        return averScore;
    }

    public void setAverScore(String averScore) {
        this.averScore = averScore;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }
}
