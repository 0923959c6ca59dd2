/*
 * Binds MsgManageActivity's views by resource id into the matching fields of the target and routes
 * clicks from three of them to the target's onClick. Those three are the back container and the
 * two message rows. unbind clears all ten fields.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class MsgManageActivity$$ViewBinder<T extends com.velrafen.shop.activity.MsgManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back container is both stored and wired to onClick, which finishes the activity for this
    // id.
    view = finder.findRequiredView(source, R.id.me_account_manager_back, "field 'meAccountManagerBack' and method 'onClick'");
    target.meAccountManagerBack = finder.castView(view, R.id.me_account_manager_back, "field 'meAccountManagerBack'");
    // Attached to the view just looked up, before the shared local is reused for the next id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every lookup here is required; a layout lacking any id stops binding with an exception
    // naming the field.
    view = finder.findRequiredView(source, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    target.tvWaitTitle = finder.castView(view, R.id.tv_waitTitle, "field 'tvWaitTitle'");
    view = finder.findRequiredView(source, R.id.tv_business_badgeview, "field 'tvBusinessBadgeview'");
    target.tvBusinessBadgeview = finder.castView(view, R.id.tv_business_badgeview, "field 'tvBusinessBadgeview'");
    view = finder.findRequiredView(source, R.id.tv_business_content, "field 'tvBusinessContent'");
    target.tvBusinessContent = finder.castView(view, R.id.tv_business_content, "field 'tvBusinessContent'");
    view = finder.findRequiredView(source, R.id.tv_businesstime, "field 'tvBusinesstime'");
    target.tvBusinesstime = finder.castView(view, R.id.tv_businesstime, "field 'tvBusinesstime'");
    // The whole business message row is clickable and reaches onClick with the row as its view.
    view = finder.findRequiredView(source, R.id.rl_business_message, "field 'rlBusinessMessage' and method 'onClick'");
    target.rlBusinessMessage = finder.castView(view, R.id.rl_business_message, "field 'rlBusinessMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_validate_content, "field 'tvValidateContent'");
    target.tvValidateContent = finder.castView(view, R.id.tv_validate_content, "field 'tvValidateContent'");
    view = finder.findRequiredView(source, R.id.tv_validate_time, "field 'tvValidateTime'");
    target.tvValidateTime = finder.castView(view, R.id.tv_validate_time, "field 'tvValidateTime'");
    // Same pattern for the validate message row, which the activity routes to its own screen.
    view = finder.findRequiredView(source, R.id.rl_validate_message, "field 'rlValidateMessage' and method 'onClick'");
    target.rlValidateMessage = finder.castView(view, R.id.rl_validate_message, "field 'rlValidateMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The validate badge is bound last but is read only after bind returns, so binding order does
    // not matter to the activity.
    view = finder.findRequiredView(source, R.id.tv_validate_badgeview, "field 'tvValidateBadgeview'");
    target.tvValidateBadgeview = finder.castView(view, R.id.tv_validate_badgeview, "field 'tvValidateBadgeview'");
  }

  /**
   * Only field references are dropped; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.meAccountManagerBack = null;
    target.tvWaitTitle = null;
    target.tvBusinessBadgeview = null;
    target.tvBusinessContent = null;
    target.tvBusinesstime = null;
    target.rlBusinessMessage = null;
    target.tvValidateContent = null;
    target.tvValidateTime = null;
    target.rlValidateMessage = null;
    target.tvValidateBadgeview = null;
  }
}
