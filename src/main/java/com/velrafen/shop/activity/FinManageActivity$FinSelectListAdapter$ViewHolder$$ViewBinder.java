/*
 * Fills the three row views of a FinSelectListAdapter.ViewHolder from one inflated list item. bind
 * finds each id under source, casts it into the holder field and fails on any missing id. unbind
 * sets the same three fields back to null.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velrafen.shop.R;

public class FinManageActivity$FinSelectListAdapter$ViewHolder$$ViewBinder<T extends FinManageActivity.FinSelectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_selectName, "field 'tvSelectName'");
    target.tvSelectName = finder.castView(view, R.id.tv_selectName, "field 'tvSelectName'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tv_flag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.ll_finselectItem, "field 'llFinselectItem'");
    target.llFinselectItem = finder.castView(view, R.id.ll_finselectItem, "field 'llFinselectItem'");
  }

  @Override public void unbind(T target) {
    target.tvSelectName = null;
    target.tvFlag = null;
    target.llFinselectItem = null;
  }
}
