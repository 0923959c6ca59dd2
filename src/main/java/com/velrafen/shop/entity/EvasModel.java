/*
 * Mirrors a paged evaluation response as public fields. pagebean wraps the total count, average
 * score and EvaRows rows, while ContentList and EvasImage describe an evaluation's text and its
 * images with sizes.
 */
package com.velrafen.shop.entity;

import java.util.List;

/**
 *评论 model
 */

public class EvasModel {

    public PageBean pagebean;

    public static class PageBean {

        public String total;
        public String avgScore;
        public List<EvaRows> rows;
    }


    public static class ContentList {

        public String ueserName;
        public String score;
        public String createTime;
        public String content;
        public String tuanGoodsName;
        public List<EvasImage> imageurls;
    }

    public static class EvasImage {

        public String url;
        public int height;
        public int width;
    }
}
