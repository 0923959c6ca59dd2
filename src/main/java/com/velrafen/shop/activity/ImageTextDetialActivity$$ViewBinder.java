/*
 * Wires the detail screen's views into an ImageTextDetialActivity. bind looks up four required
 * views by id in source, casts each into the matching target field, and gives the back container a
 * click listener that calls target.onClick(). unbind nulls the same four fields.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrafen.shop.R;

/**
 * <p/>
 * Generated code from Butter Knife. Do not modify!
 */
public class ImageTextDetialActivity$$ViewBinder<T extends ImageTextDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout. The description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // A DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    target.tvWaitAssessTitleName = finder.castView(view, R.id.tv_wait_assess_title_name, "field 'tvWaitAssessTitleName'");
    view = finder.findRequiredView(source, R.id.wv_imageText, "field 'wvImageText'");
    target.wvImageText = finder.castView(view, R.id.wv_imageText, "field 'wvImageText'");
    view = finder.findRequiredView(source, R.id.wv_progress, "field 'wvProgress'");
    target.wvProgress = finder.castView(view, R.id.wv_progress, "field 'wvProgress'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvWaitAssessTitleName = null;
    target.wvImageText = null;
    target.wvProgress = null;
  }
}
