/*
 * Connects FinManageActivity's view fields and click handlers to an inflated layout. bind looks up
 * each id in source through the finder and casts the view into the matching field of target. For
 * the back button, the two dropdown arrows and the calendar icon, it also attaches a listener that
 * forwards to target.onClick, which then switches on the view id. unbind clears the same fields.
 * findRequiredView fails on an absent id, so the layout passed in must contain every id listed
 * here.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class FinManageActivity$$ViewBinder<T extends FinManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view local is reused for every lookup. Each description string names the field or method
   * to report when that id is missing from source, so a layout lacking any of these ids stops
   * binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
    target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
    // The debouncing wrapper drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    target.tvWaitTitle = finder.castView(view, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    view = finder.findRequiredView(source, R.id.tv_orderSelectTime, "field 'tvOrderSelectTime'");
    target.tvOrderSelectTime = finder.castView(view, R.id.tv_orderSelectTime, "field 'tvOrderSelectTime'");
    view = finder.findRequiredView(source, R.id.tv_fin_orderType, "field 'tvFinOrderType'");
    target.tvFinOrderType = finder.castView(view, R.id.tv_fin_orderType, "field 'tvFinOrderType'");
    view = finder.findRequiredView(source, R.id.iv_finOrderSelect, "field 'ivFinOrderSelect' and method 'onClick'");
    target.ivFinOrderSelect = finder.castView(view, R.id.iv_finOrderSelect, "field 'ivFinOrderSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finStateName, "field 'tvFinStateName'");
    target.tvFinStateName = finder.castView(view, R.id.tv_finStateName, "field 'tvFinStateName'");
    view = finder.findRequiredView(source, R.id.iv_finStateSelect, "field 'ivFinStateSelect' and method 'onClick'");
    target.ivFinStateSelect = finder.castView(view, R.id.iv_finStateSelect, "field 'ivFinStateSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.ll_item_finTitle, "field 'llItemFinTitle'");
    target.llItemFinTitle = finder.castView(view, R.id.ll_item_finTitle, "field 'llItemFinTitle'");
    view = finder.findRequiredView(source, R.id.tv_finSelectResultList, "field 'tvFinSelectResultList'");
    target.tvFinSelectResultList = finder.castView(view, R.id.tv_finSelectResultList, "field 'tvFinSelectResultList'");
    view = finder.findRequiredView(source, R.id.rl_selectResultBg, "field 'rlSelectResultBg'");
    target.rlSelectResultBg = finder.castView(view, R.id.rl_selectResultBg, "field 'rlSelectResultBg'");
    // The calendar icon gets a listener but no field, so it does not appear in unbind. Its click
    // reaches onClick, which opens the date-range popup.
    view = finder.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.meAccountManagerBack = null;
    target.tvWaitTitle = null;
    target.tvOrderSelectTime = null;
    target.tvFinOrderType = null;
    target.ivFinOrderSelect = null;
    target.tvFinStateName = null;
    target.ivFinStateSelect = null;
    target.tvOrderMoney = null;
    target.textView = null;
    target.tvOrderNum = null;
    target.textView1 = null;
    target.llItemFinTitle = null;
    target.tvFinSelectResultList = null;
    target.rlSelectResultBg = null;
  }
}
