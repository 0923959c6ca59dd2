/*
 * Pairs a view and a presenter for replying to or revising a comment: the presenter takes the
 * entered text and builds the entry, and the view shows the edit box and adds the new entry.
 */
package com.velrafen.shop.mvp.contract;

import com.velrafen.shop.entity.CommentConfig;
import com.velrafen.shop.entity.Reply;

/**
 * 描述：评论回复功能Contract
 */
public interface EvaReplyContract {
    interface View {
        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig,String origin);
        void update2AddComment(CommentConfig commentConfig, Reply commentAdd);
    }

    interface Presenter {
        void addComment(String contentStr, CommentConfig mCommentConfig,String time,String user);
    }
}
