/*
 * Turns a tap on the right compound drawable into a DrawableRightListener callback; every other
 * touch is handled as by a normal EditText.
 */
package com.velrafen.shop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText that reports a tap on its right compound drawable.
 */
public class XTextView extends EditText {

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    private DrawableRightListener drawableRightListener;

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.drawableRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compound drawables come as left, top, right, bottom, so index 2 is the right one.
        Drawable right = getCompoundDrawables()[2];
        // Only the release counts, and only within the drawable's width of the inner right edge.
        // With width 600, right padding 20 and a 48-pixel drawable, x from 532 up is accepted.
        // Such a tap is consumed here, while the earlier events of the gesture went to super.
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && drawableRightListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            drawableRightListener.onDrawableRightClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
