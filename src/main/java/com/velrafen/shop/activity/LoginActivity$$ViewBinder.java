/*
 * Binds each view of the login layout into the matching LoginActivity field and sends clicks on
 * most of them to the activity's one onClick method, while unbind clears the same fields again.
 * For each id, bind looks the view up in source through the Finder and casts it to the field's
 * type. Views that have a click method also get a DebouncingOnClickListener that passes the
 * clicked view on. The field names here must exist in LoginActivity with types the cast can
 * produce.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

@SuppressWarnings({"unchecked","UnusedDeclaration"})
public class LoginActivity$$ViewBinder<T extends com.velrafen.shop.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  // The quoted text in each findRequiredView call names the field, and where present the method,
  // for the error raised when that id is not found in source.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title text view is only stored; it gets no listener.
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    // The same looked-up view is used for both the field and the listener, so the listener sits on
    // the found view rather than on the cast field.
    view = finder.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onClick'");
    target.btnLoginLogin = finder.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'");
    // The debouncing listener ignores further taps until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every listener calls the same target.onClick, which picks its action by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onClick'");
    target.tvLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_account, "field 'etLoginAccount' and method 'onClick'");
    target.etLoginAccount = finder.castView(view, R.id.et_login_account, "field 'etLoginAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword' and method 'onClick'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // imgRemUsername gets no listener, because taps for remembering the name are taken by
    // rlRemUsername just below.
    view = finder.findRequiredView(source, R.id.img_remUsername, "field 'imgRemUsername'");
    target.imgRemUsername = finder.castView(view, R.id.img_remUsername, "field 'imgRemUsername'");
    view = finder.findRequiredView(source, R.id.rl_remUsername, "field 'rlRemUsername' and method 'onClick'");
    target.rlRemUsername = finder.castView(view, R.id.rl_remUsername, "field 'rlRemUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The loading row and the avatar are only stored; the activity switches them itself.
    view = finder.findRequiredView(source, R.id.ll_loginLoding, "field 'llLoginLoding'");
    target.llLoginLoding = finder.castView(view, R.id.ll_loginLoding, "field 'llLoginLoding'");
    view = finder.findRequiredView(source, R.id.login_head, "field 'loginHead'");
    target.loginHead = finder.castView(view, R.id.login_head, "field 'loginHead'");
    view = finder.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onClick'");
    target.ivClear2 = finder.castView(view, R.id.iv_clear2, "field 'ivClear2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  // Nulls all twelve fields bound above. The listeners set in bind stay on the views.
  @Override public void unbind(T target) {
    target.tvWaitAssessTitleName = null;
    target.btnLoginLogin = null;
    target.tvLoginForgetPassword = null;
    target.etLoginAccount = null;
    target.etLoginPassword = null;
    target.ivClear = null;
    target.llBack = null;
    target.imgRemUsername = null;
    target.rlRemUsername = null;
    target.llLoginLoding = null;
    target.loginHead = null;
    target.ivClear2 = null;
  }
}
