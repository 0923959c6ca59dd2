/*
 * Wires the order fragment's views for ButterKnife. bind finds six required views in the source,
 * casts each one to its field's type and stores it on the target. It then routes the calendar
 * icon's clicks to target.onClick. unbind nulls the same six fields so the fragment stops holding
 * on to views.
 */
package com.velrafen.shop.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the quoted field when the layout lacks
    // that id, so a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.vp_order_show_activity, "field 'vpOrderShowActivity'");
    target.vpOrderShowActivity = finder.castView(view, R.id.vp_order_show_activity, "field 'vpOrderShowActivity'");
    view = finder.findRequiredView(source, R.id.order_black_fragment, "field 'orderBlackFragment'");
    target.orderBlackFragment = finder.castView(view, R.id.order_black_fragment, "field 'orderBlackFragment'");
    view = finder.findRequiredView(source, R.id.orderTab, "field 'orderTab'");
    target.orderTab = finder.castView(view, R.id.orderTab, "field 'orderTab'");
    view = finder.findRequiredView(source, R.id.tv_orderSelectTime, "field 'tvOrderSelectTime'");
    target.tvOrderSelectTime = finder.castView(view, R.id.tv_orderSelectTime, "field 'tvOrderSelectTime'");
    // The calendar icon is only a click source and gets no field. The debouncing listener drops
    // clicks that arrive in quick succession, so one tap opens the popup once.
    view = finder.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind is not removed here; only the field references are cleared.
    target.tvOrderMoney = null;
    target.tvOrderNum = null;
    target.vpOrderShowActivity = null;
    target.orderBlackFragment = null;
    target.orderTab = null;
    target.tvOrderSelectTime = null;
  }
}
