/*
 * ButterKnife binder for YouHuiOrdereDetailsAvtivity: bind resolves twelve views by id, casts each
 * to its field's type and stores it on the activity. It also routes the back layout's clicks to
 * onClick(View), and unbind clears all twelve fields. Every lookup is required, so a layout
 * missing any of these ids fails at bind time with a message that names the field.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class YouHuiOrdereDetailsAvtivity$$ViewBinder<T extends com.velrafen.shop.activity.YouHuiOrdereDetailsAvtivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_order_tuan_back_finish, "field 'llOrderTuanBackFinish' and method 'onClick'");
    target.llOrderTuanBackFinish = finder.castView(view, R.id.ll_order_tuan_back_finish, "field 'llOrderTuanBackFinish'");
    // Debouncing drops further clicks until the main thread re-enables it; the clicked view is
    // passed on as p0 to the target's onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // The price and discount views bound here are filled from OrderRows in the activity's
    // orderInfoDetailShow.
    view = finder.findRequiredView(source, R.id.orderYuanjia, "field 'orderYuanjia'");
    target.orderYuanjia = finder.castView(view, R.id.orderYuanjia, "field 'orderYuanjia'");
    view = finder.findRequiredView(source, R.id.orderZhekou, "field 'orderZhekou'");
    target.orderZhekou = finder.castView(view, R.id.orderZhekou, "field 'orderZhekou'");
    view = finder.findRequiredView(source, R.id.youhuijuan, "field 'youhuijuan'");
    target.youhuijuan = finder.castView(view, R.id.youhuijuan, "field 'youhuijuan'");
    // The coupon row and the divider below it are bound separately because the activity shows or
    // hides them together.
    view = finder.findRequiredView(source, R.id.rl_youhuijuan_youhui, "field 'rlYouhuijuanYouhui'");
    target.rlYouhuijuanYouhui = finder.castView(view, R.id.rl_youhuijuan_youhui, "field 'rlYouhuijuanYouhui'");
    view = finder.findRequiredView(source, R.id.youhuijuan_line, "field 'youhuijuanLine'");
    // youhuijuanLine is declared as a plain View, so no castView is needed and the found view is
    // assigned directly.
    target.youhuijuanLine = view;
    view = finder.findRequiredView(source, R.id.shifuPrice, "field 'shifuPrice'");
    target.shifuPrice = finder.castView(view, R.id.shifuPrice, "field 'shifuPrice'");
    view = finder.findRequiredView(source, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
    target.orderJiesuanPrice = finder.castView(view, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
  }

  /**
   * Nulling the fields lets the views be released with the layout; the activity must not touch
   * them after unbind.
   */
  @Override public void unbind(T target) {
    target.llOrderTuanBackFinish = null;
    target.tvMyTuancouponTitleName = null;
    target.orderDetailsShopName = null;
    target.tvOrderName = null;
    target.orderTime = null;
    target.orderYuanjia = null;
    target.orderZhekou = null;
    target.youhuijuan = null;
    target.rlYouhuijuanYouhui = null;
    target.youhuijuanLine = null;
    target.shifuPrice = null;
    target.orderJiesuanPrice = null;
  }
}
