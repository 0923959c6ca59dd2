/*
 * Fills the two view fields of the order fragment from an inflated layout by id, casting each to
 * its field type. unbind sets both fields back to null.
 */
package com.velrafen.shop.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;

public class OrderTuanGouActivity$$ViewBinder<T extends OrderTuanGouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks the id, so both ids
    // must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.order_youhui_Listview, "field 'orderYouhuiListview'");
    target.orderYouhuiListview = finder.castView(view, R.id.order_youhui_Listview, "field 'orderYouhuiListview'");
    view = finder.findRequiredView(source, R.id.xrv_xrefreshView_tuan, "field 'xrvXrefreshViewTuan'");
    target.xrvXrefreshViewTuan = finder.castView(view, R.id.xrv_xrefreshView_tuan, "field 'xrvXrefreshViewTuan'");
  }

  @Override
  public void unbind(T target) {
    target.orderYouhuiListview = null;
    target.xrvXrefreshViewTuan = null;
  }
}
