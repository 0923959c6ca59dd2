/*
 * Connects ShopSelfYouhuiActivity's nine view fields to its layout by id and sends taps on the
 * back row to its onClick. bind looks up each view and casts it into the target's field, and
 * unbind nulls those same fields.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

@SuppressWarnings("ALL")
public class ShopSelfYouhuiActivity$$ViewBinder<T extends com.velrafen.shop.activity.ShopSelfYouhuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the back row gets a listener. It goes through a debouncing wrapper that passes the
    // tapped view to target.onClick.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views only fill fields. findRequiredView throws with the description in its
    // message when an id is missing, so each must be in the layout.
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_zhe, "field 'tvZhe'");
    target.tvZhe = finder.castView(view, R.id.tv_zhe, "field 'tvZhe'");
    view = finder.findRequiredView(source, R.id.tv_youhuiorderNum, "field 'tvYouhuiorderNum'");
    target.tvYouhuiorderNum = finder.castView(view, R.id.tv_youhuiorderNum, "field 'tvYouhuiorderNum'");
    view = finder.findRequiredView(source, R.id.rl_youhui, "field 'rlYouhui'");
    target.rlYouhui = finder.castView(view, R.id.rl_youhui, "field 'rlYouhui'");
    view = finder.findRequiredView(source, R.id.lv_shopSelfYouhui, "field 'lvShopSelfYouhui'");
    target.lvShopSelfYouhui = finder.castView(view, R.id.lv_shopSelfYouhui, "field 'lvShopSelfYouhui'");
    // castView casts to the field's declared type, so the refresh view and scroll view must be of
    // the types the activity declares for them.
    view = finder.findRequiredView(source, R.id.xrv_shopSelfOrder_list, "field 'xrvShopSelfOrderList'");
    target.xrvShopSelfOrderList = finder.castView(view, R.id.xrv_shopSelfOrder_list, "field 'xrvShopSelfOrderList'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Drops all nine references set in bind, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvWaitAssessTitleName = null;
    target.tvContent = null;
    target.tvZhe = null;
    target.tvYouhuiorderNum = null;
    target.rlYouhui = null;
    target.lvShopSelfYouhui = null;
    target.xrvShopSelfOrderList = null;
    target.scrollView = null;
  }
}
