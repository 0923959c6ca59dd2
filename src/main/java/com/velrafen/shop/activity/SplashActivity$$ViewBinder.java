/*
 * Connects SplashActivity's ivSplash field to the iv_splash view: bind looks it up as a required
 * view and casts it into the field, and unbind clears that reference again.
 */
package com.velrafen.shop.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velrafen.shop.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
  }

  @Override public void unbind(T target) {
    target.ivSplash = null;
  }
}
