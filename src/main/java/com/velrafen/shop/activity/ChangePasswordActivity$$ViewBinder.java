/*
 * Connects ChangePasswordActivity's views to its fields. bind finds each view by id, casts it and
 * stores it on the target. It routes clicks on the back view, the confirm-password field and the
 * change button to target.onClick(View), passing the clicked view so onClick can switch on its id.
 * unbind sets all seven fields back to null, and the fields are filled only once
 * ButterKnife.bind(this) runs in onCreate.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.velrafen.shop.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain every view bound here.
    view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
    target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    target.tvWaitTitle = finder.castView(view, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    view = finder.findRequiredView(source, R.id.me_account_manager_edit, "field 'meAccountManagerEdit'");
    target.meAccountManagerEdit = finder.castView(view, R.id.me_account_manager_edit, "field 'meAccountManagerEdit'");
    view = finder.findRequiredView(source, R.id.et_oldPassword, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_oldPassword, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_newPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_newPassword, "field 'etNewPassword'");
    // The confirm field gets a click listener too, so taps on it also reach onClick with this
    // field as the view.
    view = finder.findRequiredView(source, R.id.et_affirmPassword, "field 'etAffirmPassword' and method 'onClick'");
    target.etAffirmPassword = finder.castView(view, R.id.et_affirmPassword, "field 'etAffirmPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_changePassword, "field 'btnChangePassword' and method 'onClick'");
    target.btnChangePassword = finder.castView(view, R.id.btn_changePassword, "field 'btnChangePassword'");
    // All three listeners debounce, so rapid repeat taps on the change button are filtered before
    // they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.meAccountManagerBack = null;
    target.tvWaitTitle = null;
    target.meAccountManagerEdit = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etAffirmPassword = null;
    target.btnChangePassword = null;
  }
}
