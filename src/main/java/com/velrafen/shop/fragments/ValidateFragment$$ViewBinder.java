/*
 * Connects ValidateFragment's view fields to the views in its inflated layout and sends clicks on
 * five of those views to the fragment's single onClick method. bind looks up each view by id in
 * source, casts it to the field's type and stores it on target. unbind clears those same twelve
 * fields again. bind must run before the fragment touches any of them, and unbind after its view
 * is gone.
 */
package com.velrafen.shop.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

/**
 * T is bounded by ValidateFragment, so the same binder also serves any subclass that keeps these
 * fields.
 */
public class ValidateFragment$$ViewBinder<T extends com.velrafen.shop.fragments.ValidateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for each lookup, and a click listener is attached to it right after
    // the lookups that name 'onClick'.
    View view;
    // findRequiredView fails at once if the id is missing from source. The quoted text names the
    // field or method in that error message, so a layout lacking any of these ids cannot bind
    // partly.
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.et_couponsNum, "field 'etCouponsNum' and method 'onClick'");
    target.etCouponsNum = finder.castView(view, R.id.et_couponsNum, "field 'etCouponsNum'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has looped again, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sao, "field 'ivSao' and method 'onClick'");
    target.ivSao = finder.castView(view, R.id.iv_sao, "field 'ivSao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.couponsNum_line, "field 'couponsNumLine'");
    // couponsNumLine is declared as a plain View, so the found view is stored without castView.
    target.couponsNumLine = view;
    view = finder.findRequiredView(source, R.id.couponsNum_error, "field 'couponsNumError' and method 'onClick'");
    target.couponsNumError = finder.castView(view, R.id.couponsNum_error, "field 'couponsNumError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_inputCoupons, "field 'llInputCoupons'");
    target.llInputCoupons = finder.castView(view, R.id.ll_inputCoupons, "field 'llInputCoupons'");
    view = finder.findRequiredView(source, R.id.couponsInfor, "field 'couponsInfor'");
    target.couponsInfor = finder.castView(view, R.id.couponsInfor, "field 'couponsInfor'");
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tvBg'");
    target.tvBg = finder.castView(view, R.id.tv_bg, "field 'tvBg'");
    view = finder.findRequiredView(source, R.id.tv_quanhaoerror, "field 'tvQuanhaoerror'");
    target.tvQuanhaoerror = finder.castView(view, R.id.tv_quanhaoerror, "field 'tvQuanhaoerror'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.couponsNum_clear, "field 'couponsNumClear' and method 'onClick'");
    target.couponsNumClear = finder.castView(view, R.id.couponsNum_clear, "field 'couponsNumClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_inputCoupons, "field 'flInputCoupons'");
    target.flInputCoupons = finder.castView(view, R.id.fl_inputCoupons, "field 'flInputCoupons'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared, so the fragment holds no views after its own view is
    // destroyed. The click listeners stay on the views themselves.
    target.tvWaitAssessTitleName = null;
    target.etCouponsNum = null;
    target.ivSao = null;
    target.couponsNumLine = null;
    target.couponsNumError = null;
    target.llInputCoupons = null;
    target.couponsInfor = null;
    target.tvBg = null;
    target.tvQuanhaoerror = null;
    target.llBack = null;
    target.couponsNumClear = null;
    target.flInputCoupons = null;
  }
}
