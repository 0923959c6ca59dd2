/*
 * Connects BusinessRemindActivity's views to its fields. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target, and sends the back view's
 * clicks to target.onClick(). unbind sets each of those fields back to null. The fields are usable
 * only after ButterKnife.bind(this) runs in the activity's onCreate.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;

public class BusinessRemindActivity$$ViewBinder<T extends com.velrafen.shop.activity.BusinessRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
    target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    target.tvWaitTitle = finder.castView(view, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    view = finder.findRequiredView(source, R.id.me_account_manager_edit, "field 'meAccountManagerEdit'");
    target.meAccountManagerEdit = finder.castView(view, R.id.me_account_manager_edit, "field 'meAccountManagerEdit'");
    view = finder.findRequiredView(source, R.id.lv_remindinfor, "field 'lvRemindinfor'");
    target.lvRemindinfor = finder.castView(view, R.id.lv_remindinfor, "field 'lvRemindinfor'");
    view = finder.findRequiredView(source, R.id.xrv_remindinfor_list, "field 'xrvRemindinforList'");
    target.xrvRemindinforList = finder.castView(view, R.id.xrv_remindinfor_list, "field 'xrvRemindinforList'");
  }

  @Override
  public void unbind(T target) {
    target.meAccountManagerBack = null;
    target.tvWaitTitle = null;
    target.meAccountManagerEdit = null;
    target.lvRemindinfor = null;
    target.xrvRemindinforList = null;
  }
}
