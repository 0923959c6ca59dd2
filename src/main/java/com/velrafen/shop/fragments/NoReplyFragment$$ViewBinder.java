/*
 * Copies the fragment's layout views into its fields and routes taps on three of them to one click
 * handler. bind looks up each required view by id in the source and casts it to the field's type.
 * For et_reply, tv_send and reply_iv_delete it also attaches a click listener. unbind sets every
 * bound field back to null.
 */
package com.velrafen.shop.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class NoReplyFragment$$ViewBinder<T extends NoReplyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a missing view is reported at bind time rather than surfacing later as a null field.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.et_reply, "field 'etReply' and method 'onClick'");
        target.etReply = finder.castView(view, R.id.et_reply, "field 'etReply'");
        // The debouncing listener ignores clicks that arrive before the main thread has finished
        // handling the current one, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners share target.onClick, which picks the action by the clicked
                // view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_editTextBody, "field 'llEditTextBody'");
        target.llEditTextBody = finder.castView(view, R.id.ll_editTextBody, "field 'llEditTextBody'");
        view = finder.findRequiredView(source, R.id.bodyLayout, "field 'bodyLayout'");
        target.bodyLayout = finder.castView(view, R.id.bodyLayout, "field 'bodyLayout'");
        view = finder.findRequiredView(source, R.id.reply_iv_delete, "field 'replyIvDelete' and method 'onClick'");
        target.replyIvDelete = finder.castView(view, R.id.reply_iv_delete, "field 'replyIvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields once the view is gone keeps the fragment from holding the old view
        // tree.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.etReply = null;
        target.tvSend = null;
        target.llEditTextBody = null;
        target.bodyLayout = null;
        target.replyIvDelete = null;
    }
}
