/*
 * Holds a reply's text and its creation time, with the time already formatted as a string rather
 * than a date value.
 */
package com.velrafen.shop.entity;

/**
 * The shop's reply to a review.
 */
public class Reply {
    private String createTimeStr;
    private String comment;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
