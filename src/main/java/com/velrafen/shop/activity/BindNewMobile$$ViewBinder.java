/*
 * Connects the new-mobile binding screen to its layout. bind looks up six views by id in the
 * source, casts each into the target's field, and wires the back bar, the send-code button and the
 * confirm button to the target's onClick, which switches on view id. unbind clears the same six
 * fields.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class BindNewMobile$$ViewBinder<T extends BindNewMobile> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at bind time, with this description in its message.
    view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
    target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    target.tvWaitTitle = finder.castView(view, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    view = finder.findRequiredView(source, R.id.et_bind_phone_input_mobile, "field 'etBindPhoneInputMobile'");
    target.etBindPhoneInputMobile = finder.castView(view, R.id.et_bind_phone_input_mobile, "field 'etBindPhoneInputMobile'");
    view = finder.findRequiredView(source, R.id.btn_bind_phone_send_code, "field 'btnBindPhoneSendCode' and method 'onClick'");
    target.btnBindPhoneSendCode = finder.castView(view, R.id.btn_bind_phone_send_code, "field 'btnBindPhoneSendCode'");
    // Taps on send-code pass through a debouncing listener, which drops rapid repeat taps before
    // onClick runs; the screen also disables this button itself once a send starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bind_phone_input_code, "field 'etBindPhoneInputCode'");
    target.etBindPhoneInputCode = finder.castView(view, R.id.et_bind_phone_input_code, "field 'etBindPhoneInputCode'");
    // The confirm button is wired the same way and leads to the bind request.
    view = finder.findRequiredView(source, R.id.btn_bind_phone_test, "field 'btnBindPhoneTest' and method 'onClick'");
    target.btnBindPhoneTest = finder.castView(view, R.id.btn_bind_phone_test, "field 'btnBindPhoneTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the activity's references are cleared; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.meAccountManagerBack = null;
    target.tvWaitTitle = null;
    target.etBindPhoneInputMobile = null;
    target.btnBindPhoneSendCode = null;
    target.etBindPhoneInputCode = null;
    target.btnBindPhoneTest = null;
  }
}
