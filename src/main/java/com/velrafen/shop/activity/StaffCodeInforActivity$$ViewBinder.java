/*
 * Wires StaffCodeInforActivity's five view fields to their layout ids. It also routes clicks on
 * the back area and on the add-staff button to the activity's single onClick method, which
 * switches on the view id. Each lookup uses findRequiredView, so a missing id fails binding rather
 * than leaving a null field. unbind clears only the five field references.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;
import com.velrafen.shop.view.ProgressStateLayout;

public class StaffCodeInforActivity$$ViewBinder<T extends StaffCodeInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    target.btnChooseFinish = finder.castView(view, R.id.btn_choose_finish, "field 'btnChooseFinish'");
    view = finder.findRequiredView(source, R.id.staffCode_Listview, "field 'staffCodeListview'");
    target.staffCodeListview = finder.castView(view, R.id.staffCode_Listview, "field 'staffCodeListview'");
    view = finder.findRequiredView(source, R.id.xrv_xrefreshView_staffCode, "field 'xrvXrefreshViewStaffCode'");
    target.xrvXrefreshViewStaffCode = finder.castView(view, R.id.xrv_xrefreshView_staffCode, "field 'xrvXrefreshViewStaffCode'");
    view = finder.findRequiredView(source, R.id.progressStateView, "field 'progressStateView'");
    target.progressStateView = finder.castView(view, R.id.progressStateView, "field 'progressStateView'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // ButterKnife's debouncing listener calls doClick, which forwards the clicked view so onClick
    // can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addStaffNum, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Click listeners set in bind stay on their views; only the field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.tvWaitAssessTitleName = null;
    target.btnChooseFinish = null;
    target.staffCodeListview = null;
    target.xrvXrefreshViewStaffCode = null;
    target.progressStateView = null;
  }
}
