/*
 * Fills the fragment's list and refresh-view fields from an inflated layout, and sets them back to
 * null on unbind.
 */
package com.velrafen.shop.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;

public class OrderYouHuiActivity$$ViewBinder<T extends OrderYouHuiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view and then cast to the field's type. The quoted text
   * names the field in the error raised when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_youhui_Listview, "field 'orderYouhuiListview'");
    target.orderYouhuiListview = finder.castView(view, R.id.order_youhui_Listview, "field 'orderYouhuiListview'");
    view = finder.findRequiredView(source, R.id.xrv_xrefreshView, "field 'xrvXrefreshView'");
    target.xrvXrefreshView = finder.castView(view, R.id.xrv_xrefreshView, "field 'xrvXrefreshView'");
  }

  @Override public void unbind(T target) {
    target.orderYouhuiListview = null;
    target.xrvXrefreshView = null;
  }
}
