/*
 * Attaches the views of a ButterKnife-bound TuanOrderDerailActivity to its fields and wires its
 * back button. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. It then registers a debounced click listener that calls
 * target.onClick(). unbind later sets the same sixteen fields back to null. bind must run after
 * the layout holding these ids is in place.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

/**
 * 实现注解注入的类：注解注入
 * @param <T>
 */
public class TuanOrderDerailActivity$$ViewBinder<T extends TuanOrderDerailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail with
   * the quoted description naming the field. castView likewise fails if the view's class doesn't
   * match the field's declared type, so the layout and the activity's field declarations must
   * agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each pair of lines overwrites it before the next
    // field is set.
    View view;
    view = finder.findRequiredView(source, R.id.order_details_shop_name, "field 'orderDetailsShopName'");
    target.orderDetailsShopName = finder.castView(view, R.id.order_details_shop_name, "field 'orderDetailsShopName'");
    view = finder.findRequiredView(source, R.id.tv_orderName, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_orderName, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.lv_multipleOrderNo, "field 'lvMultipleOrderNo'");
    target.lvMultipleOrderNo = finder.castView(view, R.id.lv_multipleOrderNo, "field 'lvMultipleOrderNo'");
    view = finder.findRequiredView(source, R.id.rl_multipleOrderNo, "field 'rlMultipleOrderNo'");
    target.rlMultipleOrderNo = finder.castView(view, R.id.rl_multipleOrderNo, "field 'rlMultipleOrderNo'");
    view = finder.findRequiredView(source, R.id.juanma, "field 'juanma'");
    target.juanma = finder.castView(view, R.id.juanma, "field 'juanma'");
    view = finder.findRequiredView(source, R.id.lv_multipleOrderJuanma, "field 'lvMultipleOrderJuanma'");
    target.lvMultipleOrderJuanma = finder.castView(view, R.id.lv_multipleOrderJuanma, "field 'lvMultipleOrderJuanma'");
    view = finder.findRequiredView(source, R.id.rl_multipleOrderJuanma, "field 'rlMultipleOrderJuanma'");
    target.rlMultipleOrderJuanma = finder.castView(view, R.id.rl_multipleOrderJuanma, "field 'rlMultipleOrderJuanma'");
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.orderTime, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.orderYuanjia, "field 'orderYuanjia'");
    target.orderYuanjia = finder.castView(view, R.id.orderYuanjia, "field 'orderYuanjia'");
    view = finder.findRequiredView(source, R.id.youhuijuan, "field 'youhuijuan'");
    target.youhuijuan = finder.castView(view, R.id.youhuijuan, "field 'youhuijuan'");
    view = finder.findRequiredView(source, R.id.rl_youhuijuan_youhui, "field 'rlYouhuijuanYouhui'");
    target.rlYouhuijuanYouhui = finder.castView(view, R.id.rl_youhuijuan_youhui, "field 'rlYouhuijuanYouhui'");
    view = finder.findRequiredView(source, R.id.youhuijuan_line, "field 'youhuijuanLine'");
    // youhuijuanLine is declared as a plain View, so the found view is stored without a castView
    // step.
    target.youhuijuanLine = view;
    view = finder.findRequiredView(source, R.id.shifuPrice, "field 'shifuPrice'");
    target.shifuPrice = finder.castView(view, R.id.shifuPrice, "field 'shifuPrice'");
    view = finder.findRequiredView(source, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
    target.orderJiesuanPrice = finder.castView(view, R.id.orderJiesuanPrice, "field 'orderJiesuanPrice'");
    view = finder.findRequiredView(source, R.id.rl_orderNo, "field 'rlOrderNo'");
    target.rlOrderNo = finder.castView(view, R.id.rl_orderNo, "field 'rlOrderNo'");
    view = finder.findRequiredView(source, R.id.rl_orderJuama, "field 'rlOrderJuama'");
    target.rlOrderJuama = finder.castView(view, R.id.rl_orderJuama, "field 'rlOrderJuama'");
    // The back container has no field; it is looked up only to receive the click listener, which
    // is why the description names a method instead of a field.
    view = finder.findRequiredView(source, R.id.ll_order_tuan_back_finish, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * 解绑注解
   * @param target
   */
  @Override public void unbind(T target) {
    // Clears only the field references set in bind; the click listener stays attached to the back
    // container's view.
    target.orderDetailsShopName = null;
    target.tvOrderName = null;
    target.lvMultipleOrderNo = null;
    target.rlMultipleOrderNo = null;
    target.juanma = null;
    target.lvMultipleOrderJuanma = null;
    target.rlMultipleOrderJuanma = null;
    target.orderTime = null;
    target.orderYuanjia = null;
    target.youhuijuan = null;
    target.rlYouhuijuanYouhui = null;
    target.youhuijuanLine = null;
    target.shifuPrice = null;
    target.orderJiesuanPrice = null;
    target.rlOrderNo = null;
    target.rlOrderJuama = null;
  }
}
