/*
 * ButterKnife binder for UserNameBookActivity: bind looks up the back layout and the title text by
 * id and stores them in the activity's fields. It also routes back clicks to onClick. unbind
 * clears both fields again.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class UserNameBookActivity$$ViewBinder<T extends com.velrafen.shop.activity.UserNameBookActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if this id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
  }

  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvWaitAssessTitleName = null;
  }
}
