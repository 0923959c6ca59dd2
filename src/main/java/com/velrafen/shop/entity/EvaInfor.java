/*
 * Adds an unanswered-review count to the page type it extends, and exposes that page's total,
 * average score and rows through read-only getters.
 */
package com.velrafen.shop.entity;

import java.util.List;

/**
 * One page of reviews with the shop's totals.
 */
public class EvaInfor extends EvasModel.PageBean {

    private int noReplyNum;

    public String getTotal() {
        return total;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public List<EvaRows> getRows() {
        return rows;
    }

    public int getNoReplyNum() {
        return noReplyNum;
    }

    public void setNoReplyNum(int noReplyNum) {
        this.noReplyNum = noReplyNum;
    }
}
