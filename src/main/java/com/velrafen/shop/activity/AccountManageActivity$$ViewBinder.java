/*
 * Connects the account screen's eight views to an AccountManageActivity instance. bind finds each
 * required view by id and casts it into its field. Five of them (back, edit, add row, password row
 * and quit) get debouncing listeners, and all five forward the clicked view to the single
 * onClick(View), which tells them apart by id. unbind nulls all eight fields. Changing the
 * activity's field names or types requires matching changes here.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The description string names both the field and the method, so a missing id reports which
      // binding failed.
      view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
      target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        // The clicked view is passed through, because onClick(View) chooses its action with a
        // switch on the view's id.
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
      // This view's id has no case in the activity's switch, so its clicks end in the default
      // branch.
      view = finder.findRequiredView(source, R.id.me_account_manager_edit, "field 'meAccountManagerEdit' and method 'onClick'");
      target.meAccountManagerEdit = finder.castView(view, R.id.me_account_manager_edit, "field 'meAccountManagerEdit'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
      // meCountManageAdd, textView and ivPersonPasswordEnter are bound as fields only and get no
      // listener.
      view = finder.findRequiredView(source, R.id.me_count_manage_add, "field 'meCountManageAdd'");
      target.meCountManageAdd = finder.castView(view, R.id.me_count_manage_add, "field 'meCountManageAdd'");
      // The add row gets a listener, but the activity's switch sends its id to the default branch
      // as well.
      view = finder.findRequiredView(source, R.id.me_account_manager_add, "field 'meAccountManagerAdd' and method 'onClick'");
      target.meAccountManagerAdd = finder.castView(view, R.id.me_account_manager_add, "field 'meAccountManagerAdd'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
      target.textView = finder.castView(view, R.id.textView, "field 'textView'");
      view = finder.findRequiredView(source, R.id.iv_person_password_enter, "field 'ivPersonPasswordEnter'");
      target.ivPersonPasswordEnter = finder.castView(view, R.id.iv_person_password_enter, "field 'ivPersonPasswordEnter'");
      view = finder.findRequiredView(source, R.id.me_account_manager_pwd, "field 'meAccountManagerPwd' and method 'onClick'");
      target.meAccountManagerPwd = finder.castView(view, R.id.me_account_manager_pwd, "field 'meAccountManagerPwd'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.me_account_manager_btn_quit, "field 'meAccountManagerBtnQuit' and method 'onClick'");
      target.meAccountManagerBtnQuit = finder.castView(view, R.id.me_account_manager_btn_quit, "field 'meAccountManagerBtnQuit'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    }

    /**
     * Clears the same eight fields that bind assigned, so the activity holds no view references
     * once unbound.
     */
    @Override public void unbind(T target) {
      target.meAccountManagerBack = null;
      target.meAccountManagerEdit = null;
      target.meCountManageAdd = null;
      target.meAccountManagerAdd = null;
      target.textView = null;
      target.ivPersonPasswordEnter = null;
      target.meAccountManagerPwd = null;
      target.meAccountManagerBtnQuit = null;
    }
  }
