/*
 * Connects the about screen's views to an AboutMeActivity instance. bind looks up three required
 * views by id, casts each into its field and gives the back row a click listener that calls
 * onClick; unbind clears the same three fields.
 */
package com.velrafen.shop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

public class AboutMeActivity$$ViewBinder<T extends AboutMeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is not in the layout, and the description text names
      // the field and method for that error.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap on
      // back calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
      target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
      view = finder.findRequiredView(source, R.id.tv_banbenNum, "field 'tvBanbenNum'");
      target.tvBanbenNum = finder.castView(view, R.id.tv_banbenNum, "field 'tvBanbenNum'");
    }

    /**
     * Mirrors bind: each field set there is cleared here, so the activity keeps no views after
     * unbinding.
     */
    @Override public void unbind(T target) {
      target.llBack = null;
      target.tvWaitAssessTitleName = null;
      target.tvBanbenNum = null;
    }
  }
