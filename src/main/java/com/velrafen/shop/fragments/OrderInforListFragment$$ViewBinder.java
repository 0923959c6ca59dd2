/*
 * Looks up the order list's RecyclerView and SwipeRefreshLayout by id in the source and stores
 * them in the target fragment's fields, with findRequiredView failing when either view is missing;
 * unbind sets both fields back to null.
 */
package com.velrafen.shop.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velrafen.shop.R;

//绑定视图字段
public class OrderInforListFragment$$ViewBinder<T extends OrderInforListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_recycleView, "field 'orderRecycleView'");
        // castView returns the found view typed as the field it is assigned to.
        target.orderRecycleView = finder.castView(view, R.id.order_recycleView, "field 'orderRecycleView'");
        view = finder.findRequiredView(source, R.id.order_refreshLayout, "field 'orderRefreshLayout'");
        target.orderRefreshLayout = finder.castView(view, R.id.order_refreshLayout, "field 'orderRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.orderRecycleView = null;
        target.orderRefreshLayout = null;
    }
}
