/*
 * Connects the order detail screen's layout to its activity. bind looks up each required view by
 * resource id in the given source, casts it to the declared field type and stores it on the
 * target. Only the back container gets a click listener, and that listener forwards to the
 * target's onClick. The activity's layout must already be set when bind runs, because every lookup
 * is required and a missing id stops binding. unbind clears the same nine fields so the target no
 * longer references the views.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class PosOrdereDetailsActivity$$ViewBinder<T extends PosOrdereDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method because this one view serves both
    // roles, so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.ll_order_tuan_back_finish, "field 'llOrderTuanBackFinish' and method 'onClick'");
    target.llOrderTuanBackFinish = finder.castView(view, R.id.ll_order_tuan_back_finish, "field 'llOrderTuanBackFinish'");
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // dispatched, so a quick double tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_tuancoupon_title_name, "field 'tvMyTuancouponTitleName'");
    target.tvMyTuancouponTitleName = finder.castView(view, R.id.tv_my_tuancoupon_title_name, "field 'tvMyTuancouponTitleName'");
    view = finder.findRequiredView(source, R.id.order_details_shop_name, "field 'orderDetailsShopName'");
    target.orderDetailsShopName = finder.castView(view, R.id.order_details_shop_name, "field 'orderDetailsShopName'");
    view = finder.findRequiredView(source, R.id.tv_orderName, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_orderName, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.orderTime, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.orderYuanjia, "field 'orderYuanjia'");
    target.orderYuanjia = finder.castView(view, R.id.orderYuanjia, "field 'orderYuanjia'");
    view = finder.findRequiredView(source, R.id.orderZhekou, "field 'orderZhekou'");
    target.orderZhekou = finder.castView(view, R.id.orderZhekou, "field 'orderZhekou'");
    view = finder.findRequiredView(source, R.id.shifuPrice, "field 'shifuPrice'");
    target.shifuPrice = finder.castView(view, R.id.shifuPrice, "field 'shifuPrice'");
    view = finder.findRequiredView(source, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
    target.orderJiesuanPrice = finder.castView(view, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
  }

  /**
   * Only the fields are cleared; the listener set in bind stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.llOrderTuanBackFinish = null;
    target.tvMyTuancouponTitleName = null;
    target.orderDetailsShopName = null;
    target.tvOrderName = null;
    target.orderTime = null;
    target.orderYuanjia = null;
    target.orderZhekou = null;
    target.shifuPrice = null;
    target.orderJiesuanPrice = null;
  }
}
