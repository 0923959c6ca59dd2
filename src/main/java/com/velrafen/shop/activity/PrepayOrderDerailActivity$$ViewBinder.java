/*
 * Connects the prepaid order detail screen's layout to its activity. bind resolves each required
 * view by id in the given source, casts it to its field's type and assigns it to the target. It
 * attaches debouncing click listeners to the back container and to the phone call row. Both
 * listeners forward to the target's single onClick, which tells the two views apart by their id.
 * unbind clears all thirteen bound fields.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class PrepayOrderDerailActivity$$ViewBinder<T extends PrepayOrderDerailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This description and the phone row's description both mention onClick, since each of these
    // views is both a field and a click source.
    view = finder.findRequiredView(source, R.id.ll_order_tuan_back_finish, "field 'llOrderTuanBackFinish' and method 'onClick'");
    target.llOrderTuanBackFinish = finder.castView(view, R.id.ll_order_tuan_back_finish, "field 'llOrderTuanBackFinish'");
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
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.ll_phoneCall, "field 'llPhoneCall' and method 'onClick'");
    target.llPhoneCall = finder.castView(view, R.id.ll_phoneCall, "field 'llPhoneCall'");
    // This forwards the same way as the back container does; taps that arrive while an earlier
    // click is still dispatching are dropped, so a quick double tap opens the call popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderYuanjia, "field 'orderYuanjia'");
    target.orderYuanjia = finder.castView(view, R.id.orderYuanjia, "field 'orderYuanjia'");
    view = finder.findRequiredView(source, R.id.youhuijuan, "field 'youhuijuan'");
    target.youhuijuan = finder.castView(view, R.id.youhuijuan, "field 'youhuijuan'");
    // The coupon row and the divider below it are bound as separate fields because the activity
    // shows or hides both together.
    view = finder.findRequiredView(source, R.id.rl_youhuijuan_youhui, "field 'rlYouhuijuanYouhui'");
    target.rlYouhuijuanYouhui = finder.castView(view, R.id.rl_youhuijuan_youhui, "field 'rlYouhuijuanYouhui'");
    // The divider is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.youhuijuan_line, "field 'youhuijuanLine'");
    target.youhuijuanLine = view;
    view = finder.findRequiredView(source, R.id.shifuPrice, "field 'shifuPrice'");
    target.shifuPrice = finder.castView(view, R.id.shifuPrice, "field 'shifuPrice'");
    view = finder.findRequiredView(source, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
    target.orderJiesuanPrice = finder.castView(view, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
  }

  /**
   * Clearing the fields does not remove the click listeners set in bind; they remain on the views.
   */
  @Override public void unbind(T target) {
    target.llOrderTuanBackFinish = null;
    target.tvMyTuancouponTitleName = null;
    target.orderDetailsShopName = null;
    target.tvOrderName = null;
    target.time = null;
    target.phoneNum = null;
    target.llPhoneCall = null;
    target.orderYuanjia = null;
    target.youhuijuan = null;
    target.rlYouhuijuanYouhui = null;
    target.youhuijuanLine = null;
    target.shifuPrice = null;
    target.orderJiesuanPrice = null;
  }
}
