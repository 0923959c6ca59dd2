/*
 * Binds the order fragment's list view and its pull-to-refresh container. bind finds each required
 * view by id in source and casts it into the target field, failing on a missing id; unbind sets
 * both fields back to null.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public class OrderQuanBuActivity$$ViewBinder<T extends OrderQuanBuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_quanbu_Listview, "field 'orderquanbuListview'");
    target.orderquanbuListview = finder.castView(view, R.id.order_quanbu_Listview, "field 'orderquanbuListview'");
    view = finder.findRequiredView(source, R.id.xrv_xrefreshView_quan, "field 'xrvXrefreshViewQuan'");
    target.xrvXrefreshViewQuan = finder.castView(view, R.id.xrv_xrefreshView_quan, "field 'xrvXrefreshViewQuan'");
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method, so no stale views stay
   * referenced.
   */
  @Override public void unbind(T target) {
    target.orderquanbuListview = null;
    target.xrvXrefreshViewQuan = null;
  }
}
