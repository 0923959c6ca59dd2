/*
 * Connects YouHuiFinFragment's nine bound fields to its inflated layout and gives both time-select
 * areas a click handler that calls the fragment's onClick. unbind nulls all nine fields. Each
 * lookup is a required view, so a layout without any one of these ids fails during bind instead of
 * leaving a null field.
 */
package com.velrafen.shop.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;

public class YouHuiFinFragment$$ViewBinder<T extends YouHuiFinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fin_youhui, "field 'tvFinYouhui'");
    target.tvFinYouhui = finder.castView(view, R.id.tv_fin_youhui, "field 'tvFinYouhui'");
    view = finder.findRequiredView(source, R.id.iv_fin_order_timeselect1, "field 'ivFinOrderTimeselect1' and method 'onClick'");
    target.ivFinOrderTimeselect1 = finder.castView(view, R.id.iv_fin_order_timeselect1, "field 'ivFinOrderTimeselect1'");
    // DebouncingOnClickListener ignores further clicks until the main thread has posted a reset,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both areas call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fin_tuangou, "field 'tvFinTuangou'");
    target.tvFinTuangou = finder.castView(view, R.id.tv_fin_tuangou, "field 'tvFinTuangou'");
    view = finder.findRequiredView(source, R.id.iv_fin_order_timeselect2, "field 'ivFinOrderTimeselect2' and method 'onClick'");
    target.ivFinOrderTimeselect2 = finder.castView(view, R.id.iv_fin_order_timeselect2, "field 'ivFinOrderTimeselect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fin_amount, "field 'tvFinAmount'");
    target.tvFinAmount = finder.castView(view, R.id.tv_fin_amount, "field 'tvFinAmount'");
    view = finder.findRequiredView(source, R.id.ll_fin_orderinfor, "field 'llFinOrderinfor'");
    target.llFinOrderinfor = finder.castView(view, R.id.ll_fin_orderinfor, "field 'llFinOrderinfor'");
    view = finder.findRequiredView(source, R.id.finline, "field 'finline'");
    // finline is a plain View, so it is stored without a cast.
    target.finline = view;
    view = finder.findRequiredView(source, R.id.lv_youhuiinfor, "field 'lvYouhuiinfor'");
    target.lvYouhuiinfor = finder.castView(view, R.id.lv_youhuiinfor, "field 'lvYouhuiinfor'");
    view = finder.findRequiredView(source, R.id.xrv_youhuiinfor_list, "field 'xrvYouhuiinforList'");
    target.xrvYouhuiinforList = finder.castView(view, R.id.xrv_youhuiinfor_list, "field 'xrvYouhuiinforList'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvFinYouhui = null;
    target.ivFinOrderTimeselect1 = null;
    target.tvFinTuangou = null;
    target.ivFinOrderTimeselect2 = null;
    target.tvFinAmount = null;
    target.llFinOrderinfor = null;
    target.finline = null;
    target.lvYouhuiinfor = null;
    target.xrvYouhuiinforList = null;
  }
}
