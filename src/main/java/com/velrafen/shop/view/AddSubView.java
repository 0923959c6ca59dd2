/*
 * Builds its children in code: minus, value and plus texts in that order, each sending clicks to
 * onClick. A step of one is taken only while the count stays within the bounds. Every change goes
 * through setCurrentValue, which updates the text and calls the listener.
 */
package com.velrafen.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count between a minimum and a maximum, with minus and plus buttons; every change is reported.
 */
public class AddSubView extends LinearLayout implements View.OnClickListener {

    public interface OnAddSubClickListener {
        void onNumberChange(int value);
    }

    private final TextView tvSub;
    private final TextView tvValue;
    private final TextView tvAdd;
    /**
     * All three start at 1, matching the "1" shown first; until setMaxValue raises the maximum,
     * plus does nothing.
     */
    private int minValue = 1;
    private int maxValue = 1;
    private int currentValue = 1;
    private OnAddSubClickListener onAddSubClickListener;

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = addButton(context, "-");
        tvValue = addButton(context, "1");
        tvAdd = addButton(context, "+");
    }

    private TextView addButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Minimum width is 40dp scaled by density, which is 80 pixels at density 2; text size 18
        // is in sp.
        tv.setMinWidth((int) (40 * getResources().getDisplayMetrics().density));
        tv.setTextSize(18);
        tv.setOnClickListener(this);
        addView(tv);
        return tv;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener listener) {
        this.onAddSubClickListener = listener;
    }

    /**
     * Bounds only limit later steps: with max lowered to 5 while the count is 8, plus does nothing
     * and minus gives 7.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Reports the value to the listener even when it is set from outside, and does not check it
     * against the bounds.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        tvValue.setText(String.valueOf(currentValue));
        if (onAddSubClickListener != null) {
            onAddSubClickListener.onNumberChange(currentValue);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the value text match neither branch and are ignored.
        if (v == tvAdd && currentValue < maxValue) {
            setCurrentValue(currentValue + 1);
        } else if (v == tvSub && currentValue > minValue) {
            setCurrentValue(currentValue - 1);
        }
    }
}
