/*
 * Connects MeFragment's view fields to the views of its inflated layout and sends taps on its
 * clickable views to the fragment's single onClick method. bind runs once per inflated view. Each
 * id is looked up, cast to its field's type and stored in the target, and eleven clickable views
 * get a listener. unbind later clears the stored references so the fragment holds no views after
 * its view is torn down. Both work only on the shown ids, so a field or id added to MeFragment
 * needs a matching entry here.
 */
package com.velrafen.shop.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on T extends MeFragment so that it can write MeFragment's package-private fields directly.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that MeFragment inflated. The single local view is reused for each
   * lookup, and each listener captures target rather than view, so reusing it is harmless.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    // This makes a layout that lacks any bound id fail here at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_person_head, "field 'ivPersonHead' and method 'onClick'");
    // castView casts to the declared field type (CircleImageView here). Its description names the
    // field if the layout holds a view of another type under this id.
    target.ivPersonHead = finder.castView(view, R.id.iv_person_head, "field 'ivPersonHead'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. A double tap
    // therefore opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_user_login, "field 'meUserLogin' and method 'onClick'");
    target.meUserLogin = finder.castView(view, R.id.me_user_login, "field 'meUserLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without "and method 'onClick'" are display-only fields and get no listener.
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.ll_Msgmanagement, "field 'llMsgmanagement' and method 'onClick'");
    target.llMsgmanagement = finder.castView(view, R.id.ll_Msgmanagement, "field 'llMsgmanagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_appraise, "field 'ivAppraise'");
    target.ivAppraise = finder.castView(view, R.id.iv_appraise, "field 'ivAppraise'");
    view = finder.findRequiredView(source, R.id.ll_Evamanagement, "field 'llEvamanagement' and method 'onClick'");
    target.llEvamanagement = finder.castView(view, R.id.ll_Evamanagement, "field 'llEvamanagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_financial, "field 'ivFinancial'");
    target.ivFinancial = finder.castView(view, R.id.iv_financial, "field 'ivFinancial'");
    view = finder.findRequiredView(source, R.id.ll_Finmanagement, "field 'llFinmanagement' and method 'onClick'");
    target.llFinmanagement = finder.castView(view, R.id.ll_Finmanagement, "field 'llFinmanagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ImageViews are bound only so the fragment holds references to them; no listener is
    // attached.
    view = finder.findRequiredView(source, R.id.imageView11, "field 'imageView11'");
    target.imageView11 = finder.castView(view, R.id.imageView11, "field 'imageView11'");
    view = finder.findRequiredView(source, R.id.imageView12, "field 'imageView12'");
    target.imageView12 = finder.castView(view, R.id.imageView12, "field 'imageView12'");
    view = finder.findRequiredView(source, R.id.rl_Accountmanagement, "field 'rlAccountmanagement' and method 'onClick'");
    target.rlAccountmanagement = finder.castView(view, R.id.rl_Accountmanagement, "field 'rlAccountmanagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView21, "field 'imageView21'");
    target.imageView21 = finder.castView(view, R.id.imageView21, "field 'imageView21'");
    view = finder.findRequiredView(source, R.id.imageView22, "field 'imageView22'");
    target.imageView22 = finder.castView(view, R.id.imageView22, "field 'imageView22'");
    view = finder.findRequiredView(source, R.id.me_commercial_phone, "field 'meCommercialPhone' and method 'onClick'");
    target.meCommercialPhone = finder.castView(view, R.id.me_commercial_phone, "field 'meCommercialPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView31, "field 'imageView31'");
    target.imageView31 = finder.castView(view, R.id.imageView31, "field 'imageView31'");
    view = finder.findRequiredView(source, R.id.me_account_rl_twocode, "field 'meAccountRlTwocode' and method 'onClick'");
    target.meAccountRlTwocode = finder.castView(view, R.id.me_account_rl_twocode, "field 'meAccountRlTwocode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView51, "field 'imageView51'");
    target.imageView51 = finder.castView(view, R.id.imageView51, "field 'imageView51'");
    view = finder.findRequiredView(source, R.id.rl_aboutme, "field 'rlAboutme' and method 'onClick'");
    target.rlAboutme = finder.castView(view, R.id.rl_aboutme, "field 'rlAboutme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text fields the fragment fills in: account name, unread-message badge and evaluation count.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.me_account_rl_youhui, "field 'meAccountRlYouhui' and method 'onClick'");
    target.meAccountRlYouhui = finder.castView(view, R.id.me_account_rl_youhui, "field 'meAccountRlYouhui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msgNum, "field 'tvMsgNum'");
    target.tvMsgNum = finder.castView(view, R.id.tv_msgNum, "field 'tvMsgNum'");
    view = finder.findRequiredView(source, R.id.tv_evaluationNum, "field 'tvEvaluationNum'");
    target.tvEvaluationNum = finder.castView(view, R.id.tv_evaluationNum, "field 'tvEvaluationNum'");
    // This id has a listener but no field, so nothing is stored on target and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.me_staff_rl_twocode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called from ButterKnife.unbind in MeFragment.onDestroyView. It nulls the same 22 fields that
   * bind set, so the fragment holds no views once its view is destroyed. The click listeners stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivPersonHead = null;
    target.meUserLogin = null;
    target.ivMsg = null;
    target.llMsgmanagement = null;
    target.ivAppraise = null;
    target.llEvamanagement = null;
    target.ivFinancial = null;
    target.llFinmanagement = null;
    target.imageView11 = null;
    target.imageView12 = null;
    target.rlAccountmanagement = null;
    target.imageView21 = null;
    target.imageView22 = null;
    target.meCommercialPhone = null;
    target.imageView31 = null;
    target.meAccountRlTwocode = null;
    target.imageView51 = null;
    target.rlAboutme = null;
    target.tvAccount = null;
    target.meAccountRlYouhui = null;
    target.tvMsgNum = null;
    target.tvEvaluationNum = null;
  }
}
