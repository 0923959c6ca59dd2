/*
 * Looks up each view MainActivity needs in the given source by resource id, casts it and stores it
 * in the matching field of the target. It also hooks the three tab containers to the target's
 * onClick. bind must run before anything reads those fields, and unbind later sets the same ten
 * fields back to null.
 */
package com.velrafen.shop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class MainActivity$$ViewBinder<T extends com.velrafen.shop.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener has to be attached before
   * the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
    view = finder.findRequiredView(source, R.id.iv_table_validate, "field 'ivTableValidate'");
    target.ivTableValidate = finder.castView(view, R.id.iv_table_validate, "field 'ivTableValidate'");
    view = finder.findRequiredView(source, R.id.tv_table_validate, "field 'tvTableValidate'");
    target.tvTableValidate = finder.castView(view, R.id.tv_table_validate, "field 'tvTableValidate'");
    view = finder.findRequiredView(source, R.id.ll_table_validate, "field 'llTableValidate' and method 'onClick'");
    target.llTableValidate = finder.castView(view, R.id.ll_table_validate, "field 'llTableValidate'");
    // The listener goes on the ll_table_validate container, not on its icon or label; a tap
    // anywhere in the container reaches onClick with that container as the view. The debouncing
    // base class drops repeated clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_table_order, "field 'ivTableOrder'");
    target.ivTableOrder = finder.castView(view, R.id.iv_table_order, "field 'ivTableOrder'");
    view = finder.findRequiredView(source, R.id.tv_table_order, "field 'tvTableOrder'");
    target.tvTableOrder = finder.castView(view, R.id.tv_table_order, "field 'tvTableOrder'");
    view = finder.findRequiredView(source, R.id.ll_table_order, "field 'llTableOrder' and method 'onClick'");
    target.llTableOrder = finder.castView(view, R.id.ll_table_order, "field 'llTableOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_table_me, "field 'ivTableMe'");
    target.ivTableMe = finder.castView(view, R.id.iv_table_me, "field 'ivTableMe'");
    view = finder.findRequiredView(source, R.id.tv_table_me, "field 'tvTableMe'");
    target.tvTableMe = finder.castView(view, R.id.tv_table_me, "field 'tvTableMe'");
    view = finder.findRequiredView(source, R.id.ll_table_me, "field 'llTableMe' and method 'onClick'");
    target.llTableMe = finder.castView(view, R.id.ll_table_me, "field 'llTableMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.vpMain = null;
    target.ivTableValidate = null;
    target.tvTableValidate = null;
    target.llTableValidate = null;
    target.ivTableOrder = null;
    target.tvTableOrder = null;
    target.llTableOrder = null;
    target.ivTableMe = null;
    target.tvTableMe = null;
    target.llTableMe = null;
  }
}
