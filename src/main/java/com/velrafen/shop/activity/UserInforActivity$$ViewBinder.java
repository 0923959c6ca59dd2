/*
 * Attaches UserInforActivity's views to its fields and routes three of them to one click handler.
 * bind looks up each id, casts it to the field type and stores it. For ll_back, ll_userHead and
 * rl_userNameMore it also sets a debounced listener that passes the clicked view to
 * target.onClick(View), which tells them apart by id. unbind sets all nine fields back to null.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

/**
 * 实现注解注入的类：注解注入
 * @param <T>
 */
public class UserInforActivity$$ViewBinder<T extends UserInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails bind with the quoted description if an id is absent from the layout,
   * and castView fails if the view isn't of the field's type, so the layout and the field
   * declarations must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The listener forwards the view itself (p0), because the activity's single onClick switches
    // on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.ll_userHead, "field 'llUserHead' and method 'onClick'");
    target.llUserHead = finder.castView(view, R.id.ll_userHead, "field 'llUserHead'");
    // A tap on the head row leads to the activity's camera permission check and image picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_phoneNum, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phoneNum, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.ima_head, "field 'imaHead'");
    target.imaHead = finder.castView(view, R.id.ima_head, "field 'imaHead'");
    view = finder.findRequiredView(source, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    target.btnChooseFinish = finder.castView(view, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    view = finder.findRequiredView(source, R.id.flPersonSetView, "field 'flPersonSetView'");
    target.flPersonSetView = finder.castView(view, R.id.flPersonSetView, "field 'flPersonSetView'");
    view = finder.findRequiredView(source, R.id.rl_userNameMore, "field 'rlUserNameMore' and method 'onClick'");
    target.rlUserNameMore = finder.castView(view, R.id.rl_userNameMore, "field 'rlUserNameMore'");
    // Third clickable view; each listener is its own DebouncingOnClickListener instance, but all
    // of them call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * 解绑注解
   * @param target
   */
  @Override public void unbind(T target) {
    // Only the field references are cleared; the three click listeners remain on their views.
    target.llBack = null;
    target.tvWaitAssessTitleName = null;
    target.llUserHead = null;
    target.tvUserName = null;
    target.tvPhoneNum = null;
    target.imaHead = null;
    target.btnChooseFinish = null;
    target.flPersonSetView = null;
    target.rlUserNameMore = null;
  }
}
