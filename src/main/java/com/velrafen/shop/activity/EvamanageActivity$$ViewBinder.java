/*
 * Connects an EvamanageActivity's view fields to views found by id, and clears them again. bind
 * looks up six required views from the source through the Finder, casts each one to its field's
 * type and assigns it on the target. It also attaches a debounced click handler to the back view.
 * unbind sets the same six fields to null, so after it runs the target holds no references to
 * these views.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class EvamanageActivity$$ViewBinder<T extends com.velrafen.shop.activity.EvamanageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
    target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
    // The debouncing listener stops rapid repeated taps on the back view from each calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The view variable is reused for every lookup, and only the cast result is kept on the
    // target.
    view = finder.findRequiredView(source, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    target.tvWaitTitle = finder.castView(view, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.tv_ratingbar_num, "field 'tvRatingbarNum'");
    target.tvRatingbarNum = finder.castView(view, R.id.tv_ratingbar_num, "field 'tvRatingbarNum'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vp_evainfor, "field 'vpEvainfor'");
    target.vpEvainfor = finder.castView(view, R.id.vp_evainfor, "field 'vpEvainfor'");
  }

  /**
   * Clears exactly the fields that bind set; the listener attached in bind is not removed from the
   * view here.
   */
  @Override public void unbind(T target) {
    target.meAccountManagerBack = null;
    target.tvWaitTitle = null;
    target.ratingbar = null;
    target.tvRatingbarNum = null;
    target.tabs = null;
    target.vpEvainfor = null;
  }
}
