package com.velrafen.shop.mvp.modle;

import com.velrafen.shop.listener.IDataRequestListener;

/**
 * 描述：评论回复功能Model. The review screens send the reply themselves; the model reports it
 * added, so that the presenter shows it in the list.
 */
public class EvaReplyModel {
    public void addComment(IDataRequestListener listener) {
        listener.loadSuccess(null);
    }
}
