/*
 * Connects RetakeActivity's view fields to its layout by id and sends three of its views' clicks
 * back to the activity. bind looks up each id in source and casts the view into the matching field
 * on target. unbind later sets those same fields back to null so the activity no longer holds the
 * views.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

@SuppressWarnings("ALL")
public class RetakeActivity$$ViewBinder<T extends com.velrafen.shop.activity.RetakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // missing from source, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = finder.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'");
    // The description names both the field and onClick because this one view fills a field and
    // also gets a click handler, and the same view local is reused for the listener below.
    view = finder.findRequiredView(source, R.id.btn_register_send_code, "field 'btnRegisterSendCode' and method 'onClick'");
    target.btnRegisterSendCode = finder.castView(view, R.id.btn_register_send_code, "field 'btnRegisterSendCode'");
    // The debouncing listener collapses taps that arrive together before passing the tapped view
    // to target.onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_sms_code, "field 'etRegisterSmsCode'");
    target.etRegisterSmsCode = finder.castView(view, R.id.et_register_sms_code, "field 'etRegisterSmsCode'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'etRegisterPassword'");
    target.etRegisterPassword = finder.castView(view, R.id.et_register_password, "field 'etRegisterPassword'");
    view = finder.findRequiredView(source, R.id.btn_register_login, "field 'btnRegisterLogin' and method 'onClick'");
    target.btnRegisterLogin = finder.castView(view, R.id.btn_register_login, "field 'btnRegisterLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_register_view, "field 'llRegisterView'");
    target.llRegisterView = finder.castView(view, R.id.ll_register_view, "field 'llRegisterView'");
    // The back row is the last of the three views wired to onClick; the other five bound views
    // only fill fields.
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
  }

  /**
   * Nulls the same eight fields bind set; listeners already attached to the views stay on them,
   * and only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvWaitAssessTitleName = null;
    target.etRegisterPhone = null;
    target.btnRegisterSendCode = null;
    target.etRegisterSmsCode = null;
    target.etRegisterPassword = null;
    target.btnRegisterLogin = null;
    target.llRegisterView = null;
    target.llBack = null;
  }
}
