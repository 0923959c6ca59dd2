/*
 * ButterKnife binder for ValidateMsgActivity: bind resolves five views by id (back layout, title,
 * edit text, refresh container and list), casts each to its field type and stores it on the
 * activity. It also hooks the back layout to onClick. unbind nulls the same five fields so the
 * activity no longer holds them.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;

public class ValidateMsgActivity$$ViewBinder<T extends com.velrafen.shop.activity.ValidateMsgActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
    target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    target.tvWaitTitle = finder.castView(view, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    view = finder.findRequiredView(source, R.id.me_account_manager_edit, "field 'meAccountManagerEdit'");
    target.meAccountManagerEdit = finder.castView(view, R.id.me_account_manager_edit, "field 'meAccountManagerEdit'");
    // Each lookup throws if its id is absent and names the field in the message, so the layout and
    // these fields must stay in step.
    view = finder.findRequiredView(source, R.id.xrv_validatemsg_list, "field 'xrvValidatemsgList'");
    target.xrvValidatemsgList = finder.castView(view, R.id.xrv_validatemsg_list, "field 'xrvValidatemsgList'");
    view = finder.findRequiredView(source, R.id.lv_validatemsg, "field 'lvValidatemsg'");
    target.lvValidatemsg = finder.castView(view, R.id.lv_validatemsg, "field 'lvValidatemsg'");
  }

  @Override public void unbind(T target) {
    target.meAccountManagerBack = null;
    target.tvWaitTitle = null;
    target.meAccountManagerEdit = null;
    target.xrvValidatemsgList = null;
    target.lvValidatemsg = null;
  }
}
