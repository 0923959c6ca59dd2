/*
 * Adds one panel built in code, holding a spinner, a message and a tappable action line, after the
 * children inflated from XML. Each show method either makes that panel the only visible child or,
 * in showContent, hides it and shows every other child. The panel's texts and click handler are
 * rewritten on every state change.
 */
package com.velrafen.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a screen's content and shows instead of it a loading, a not-available or an error state.
 */
public class ProgressStateLayout extends FrameLayout {

    public interface CallServiceListener {
        void onClick(View v);
    }

    public interface ReloadListener {
        void onClick(View view);
    }

    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView tvState;
    private final TextView tvAction;

    public ProgressStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        tvAction = new TextView(context);
        tvAction.setGravity(Gravity.CENTER);
        tvAction.setPadding(0, 24, 0, 24);
        stateView.addView(progressBar);
        stateView.addView(tvState);
        stateView.addView(tvAction);
        // Hidden at first, so the inflated content shows until a state is requested.
        stateView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added here rather than in the constructor so that it follows the inflated children as
        // the last child. A layout built in code without inflation never gets this call, so its
        // panel is not attached.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showState(boolean loading, String text, String action, OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == stateView ? VISIBLE : GONE);
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        tvState.setText(text);
        tvAction.setText(action);
        // A null action, as in loading, hides the action line; its click listener is still
        // replaced, with null in that case.
        tvAction.setVisibility(action == null ? GONE : VISIBLE);
        tvAction.setOnClickListener(listener);
    }

    public void showLoading(String title) {
        showState(true, "正在加载" + title + "...", null, null);
    }

    public void showContent() {
        // Makes every child except the panel visible, including one that was set hidden in the
        // XML.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == stateView ? GONE : VISIBLE);
        }
    }

    /**
     * Both wrappers forward a tap on the action line to the caller's listener, which must not be
     * null by the time it is tapped.
     */
    public void showNoErweimaView(String title, final CallServiceListener listener) {
        showState(false, "本店暂未开通" + title, "联系客服开通", new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void showError(String title, final ReloadListener listener) {
        showState(false, title + "加载失败", "点击重新加载", new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
