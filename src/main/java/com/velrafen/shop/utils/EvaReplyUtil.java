/*
 * Builds Reply entries from text and a time string; the reply and revise builders set the same two
 * fields and differ only by name.
 */
package com.velrafen.shop.utils;

import com.velrafen.shop.entity.Reply;

public class EvaReplyUtil {

    /**
     * 创建一条评论数据
     * @param content  评论内容
     * @param time  评论时间
     * @return 评论数据
     */
    public static Reply createReplyComment(String content,String time) {

        Reply item = new Reply();
        // The time is stored exactly as given, with no parsing.
        item.setCreateTimeStr(time);
        item.setComment(content);

        return item;
    }
    //修改评论
    public static Reply createReviseComment(String content,String time) {

        Reply item = new Reply();
        item.setCreateTimeStr(time);
        item.setComment(content);
        return item;
    }
}
