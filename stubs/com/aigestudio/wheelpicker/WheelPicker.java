// Stand-in for the WheelPicker library (not served): a plain scrolling list view with one centred, selected item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    /** Called when the user settles the wheel on a different item. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;

    private List<?> data = new ArrayList<>();
    private int selected;
    // Scroll position in px; item i is centred when offset == i * itemHeight.
    private int offset;
    // A user gesture is being finished by the scroller.
    private boolean settling;
    private OnItemSelectedListener listener;
    private VelocityTracker velocity;
    private float lastY;
    private float downY;
    private boolean dragging;

    /**
     * The attrs reach only View here; the library also reads its own XML attributes, such as item
     * text size, colours, visible item count, cyclic and curved, which this stub fixes at 18sp
     * text, seven rows, black and bold for the centred item, grey for the rest, flat and not
     * cyclic.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (paint.getTextSize() * 2);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Replaces the items, keeping the selected position where possible. Does not notify. */
    public void setData(List<?> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        scroller.forceFinished(true);
        settling = false;
        setSelectedItemPosition(selected);
        requestLayout();
    }

    /** Programmatic selection: moves the wheel without notifying the listener. */
    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        offset = selected * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = paint.measureText("0000");
        for (Object o : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(o)));
        }
        int w = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float textOffset = -(paint.descent() + paint.ascent()) / 2f;
        int centreItem = nearest(offset);
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = centreItem - half; i <= centreItem + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centreY + i * itemHeight - offset;
            boolean current = i == centreItem;
            paint.setColor(current ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(current);
            canvas.drawText(String.valueOf(data.get(i)), centreX, y + textOffset, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centreY - itemHeight / 2f, getWidth(), centreY - itemHeight / 2f, paint);
        canvas.drawLine(0, centreY + itemHeight / 2f, getWidth(), centreY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset = clamp(offset - (int) (event.getY() - lastY));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int vy = (int) velocity.getYVelocity();
                    if (Math.abs(vy) > minFling) {
                        scroller.fling(0, offset, 0, -vy, 0, 0, 0, maxOffset());
                        scroller.setFinalY(nearest(scroller.getFinalY()) * itemHeight);
                    } else {
                        scrollTo(nearest(offset));
                    }
                } else {
                    // Tap: move to the item under the finger (above or below the centre).
                    float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    scrollTo(nearest(offset + (int) (event.getY() - centreY)));
                    performClick();
                }
                settling = true;
                recycleTracker();
                settleIfIdle();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(nearest(offset));
                settling = true;
                recycleTracker();
                settleIfIdle();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else {
            settleIfIdle();
        }
    }

    private void scrollTo(int position) {
        int target = position * itemHeight;
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 250);
        }
        invalidate();
    }

    /** Once the scroller has stopped after a user gesture, records the selection and notifies on change. */
    private void settleIfIdle() {
        if (!settling || !scroller.isFinished()) {
            return;
        }
        settling = false;
        int position = nearest(offset);
        offset = position * itemHeight;
        invalidate();
        if (position != selected) {
            selected = position;
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    private void recycleTracker() {
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    private int nearest(int px) {
        int p = Math.round(px / (float) itemHeight);
        return Math.max(0, Math.min(p, data.size() - 1));
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int clamp(int px) {
        return Math.max(0, Math.min(px, maxOffset()));
    }
}
