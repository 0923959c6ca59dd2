/*
 * Connects an AllEvaFragment to its inflated layout: bind looks up seven views by id, stores each
 * in the matching fragment field, and attaches click handling to three of them, while unbind
 * clears those fields again. Clicks on the reply input, the send text and the delete icon all go
 * to the fragment's single onClick, which branches on the view id.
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

public class AllEvaFragment$$ViewBinder<T extends com.velrafen.shop.fragments.AllEvaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so every id used here must exist
    // in the bound layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'etReply' and method 'onClick'");
    target.etReply = finder.castView(view, R.id.et_reply, "field 'etReply'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so rapid repeat taps are collapsed into one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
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
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etReply = null;
    target.tvSend = null;
    target.llEditTextBody = null;
    target.bodyLayout = null;
    target.replyIvDelete = null;
  }
}
