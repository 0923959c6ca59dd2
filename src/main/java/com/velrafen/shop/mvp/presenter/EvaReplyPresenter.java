/*
 * Turns a submitted comment into a Reply and hands it to the view. addComment calls the model, and
 * inside its success callback builds the entry according to the comment type before updating the
 * view. showEditTextBody asks the view to show the input box, and recycle drops the view so that
 * callbacks arriving later change nothing.
 */
package com.velrafen.shop.mvp.presenter;

import android.view.View;

import com.velrafen.shop.entity.CommentConfig;
import com.velrafen.shop.entity.Reply;
import com.velrafen.shop.listener.IDataRequestListener;
import com.velrafen.shop.mvp.contract.EvaReplyContract;
import com.velrafen.shop.mvp.modle.EvaReplyModel;
import com.velrafen.shop.utils.EvaReplyUtil;

/**
 * 描述：评论回复功能Presenter
 */
public class EvaReplyPresenter implements  EvaReplyContract.Presenter {

    private EvaReplyContract.View view;
    private EvaReplyModel circleModel = new EvaReplyModel();

    public EvaReplyPresenter(EvaReplyContract.View view) {
        this.view = view;
    }

    @Override
    public void addComment(final String content, final CommentConfig config,final String time,String user) {

        // A null config ends the call with no model request and no view update.
        if (config != null) {
            circleModel.addComment(new IDataRequestListener() {
                @Override
                public void loadSuccess(Object object) {
                    Reply newItem = null;
                    // Types other than REPLY and REVISE leave newItem null, and that null is still
                    // passed to the view.
                    if (config.commentType == CommentConfig.Type.REPLY) {
                        newItem = EvaReplyUtil.createReplyComment(content,time);
                    } else if (config.commentType == CommentConfig.Type.REVISE) {
                        newItem = EvaReplyUtil.createReviseComment(content,time);
                    }
                    // recycle may have cleared the view before the model calls back.
                    if (view != null) {
                        view.update2AddComment(config, newItem);
                    }
                }
            });
        }
    }

    public void showEditTextBody(CommentConfig commentConfig,String origin) {
        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, commentConfig,origin);
        }
    }

    public void recycle() {
        view = null;
    }
}
