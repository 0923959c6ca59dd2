/*
 * Connects the staff-number screen to its layout. bind finds six views by id in the source, casts
 * each into the matching field of the target activity, and routes taps on the back bar, the add
 * button and the clear bar to the target's single onClick, which tells them apart by view id.
 * unbind nulls the same six fields.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class AddStaffNumActivity$$ViewBinder<T extends AddStaffNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the id is absent from the
    // layout, so each of these views must exist.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener swallows rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    target.btnChooseFinish = finder.castView(view, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    view = finder.findRequiredView(source, R.id.et_inputStaffNum, "field 'etInputStaffNum'");
    target.etInputStaffNum = finder.castView(view, R.id.et_inputStaffNum, "field 'etInputStaffNum'");
    view = finder.findRequiredView(source, R.id.btn_addNum, "field 'btnAddNum' and method 'onClick'");
    target.btnAddNum = finder.castView(view, R.id.btn_addNum, "field 'btnAddNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clearbutton, "field 'llClearbutton' and method 'onClick'");
    target.llClearbutton = finder.castView(view, R.id.ll_clearbutton, "field 'llClearbutton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvWaitAssessTitleName = null;
    target.btnChooseFinish = null;
    target.etInputStaffNum = null;
    target.btnAddNum = null;
    target.llClearbutton = null;
  }
}
