/*
 * Connects the fragment's @Bind fields and its click handler to the inflated layout. bind finds
 * each of thirteen views by id, casts it into the matching field of the target, and gives three of
 * them (the number field, the scan card and the explanation row) a listener that forwards to
 * target.onClick. unbind sets the same thirteen fields back to null, so bind must run on a layout
 * before the fields are used, and unbind runs after that layout is dropped.
 */
package com.velrafen.shop.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;
import com.velrafen.shop.view.XTextView;

import me.codeboy.android.aligntextview.AlignTextView;

public class SuperValidateFragment$$ViewBinder<T extends SuperValidateFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view given to ButterKnife.bind. findRequiredView throws when an id is
     * missing from it, so a layout without one of these ids fails here instead of leaving a field
     * null. The quoted text only names the field and method in that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        view = finder.findRequiredView(source, R.id.et_couponsNum, "field 'etCouponsNum' and method 'onClick'");
        target.etCouponsNum = finder.castView(view, R.id.et_couponsNum, "field 'etCouponsNum'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap runs onClick once. The same wrapping is used for each of the three clickable
        // views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_inputCoupons, "field 'llInputCoupons'");
        target.llInputCoupons = finder.castView(view, R.id.ll_inputCoupons, "field 'llInputCoupons'");
        view = finder.findRequiredView(source, R.id.tv_quanhaoerror, "field 'tvQuanhaoerror'");
        target.tvQuanhaoerror = finder.castView(view, R.id.tv_quanhaoerror, "field 'tvQuanhaoerror'");
        view = finder.findRequiredView(source, R.id.fl_inputCoupons, "field 'flInputCoupons'");
        target.flInputCoupons = finder.castView(view, R.id.fl_inputCoupons, "field 'flInputCoupons'");
        view = finder.findRequiredView(source, R.id.tv_superValidateName, "field 'tvSuperValidateName'");
        target.tvSuperValidateName = finder.castView(view, R.id.tv_superValidateName, "field 'tvSuperValidateName'");
        view = finder.findRequiredView(source, R.id.cv_superValidate, "field 'cvSuperValidate' and method 'onClick'");
        target.cvSuperValidate = finder.castView(view, R.id.cv_superValidate, "field 'cvSuperValidate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_superValidatetip, "field 'tvSuperValidatetip'");
        target.tvSuperValidatetip = finder.castView(view, R.id.tv_superValidatetip, "field 'tvSuperValidatetip'");
        view = finder.findRequiredView(source, R.id.iv_shuoming, "field 'ivShuoming'");
        target.ivShuoming = finder.castView(view, R.id.iv_shuoming, "field 'ivShuoming'");
        view = finder.findRequiredView(source, R.id.ll_shuoming, "field 'llShuoming' and method 'onClick'");
        target.llShuoming = finder.castView(view, R.id.ll_shuoming, "field 'llShuoming'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.at_superValidateContent, "field 'atSuperValidateContent'");
        target.atSuperValidateContent = finder.castView(view, R.id.at_superValidateContent, "field 'atSuperValidateContent'");
        view = finder.findRequiredView(source, R.id.tv_bg, "field 'tvBg'");
        target.tvBg = finder.castView(view, R.id.tv_bg, "field 'tvBg'");
        view = finder.findRequiredView(source, R.id.couponsInfor, "field 'couponsInfor'");
        target.couponsInfor = finder.castView(view, R.id.couponsInfor, "field 'couponsInfor'");
    }

    /**
     * Runs from ButterKnife.unbind in the fragment's onDestroyView. After this, every bound field
     * is null until bind runs again on a new layout.
     */
    @Override
    public void unbind(T target) {
        target.llBack = null;
        target.etCouponsNum = null;
        target.llInputCoupons = null;
        target.tvQuanhaoerror = null;
        target.flInputCoupons = null;
        target.tvSuperValidateName = null;
        target.cvSuperValidate = null;
        target.tvSuperValidatetip = null;
        target.ivShuoming = null;
        target.llShuoming = null;
        target.atSuperValidateContent = null;
        target.tvBg = null;
        target.couponsInfor = null;
    }
}
