// Stand-in for XRefreshView (not served): a FrameLayout around one scrolling child; a pull-down at the child's top calls onRefresh, and with load-more on, reaching the child's end calls onLoadMore.
package com.andview.refreshview;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * States: idle, refreshing (from a pull-down, startRefresh or auto-refresh, until stopRefresh) and
 * loading more (from a pull-up at the end or a scroll that reaches the end, until stopLoadMore).
 * Only one runs at a time, and each calls the listener once when it begins.
 *
 * Touch: a vertical drag past the touch slop is taken from the content when the content cannot
 * scroll further that way: downwards at its top (if pull-refresh is on), upwards at its end (if
 * pull-load is on). The content follows the finger at half speed unless pinned; letting go after
 * at least 60dp starts the state. While refreshing, unpinned content stays shifted down by 30dp as
 * the only indicator; there is no header view.
 */
public class XRefreshView extends FrameLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    /** Override only the callbacks you need. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    private boolean pinnedContent;
    private boolean refreshing;
    private boolean loadingMore;
    private int dragMode = DRAG_NONE;
    private float downX;
    private float downY;
    private float dragStartY;
    private float dragDistance;

    private final Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (autoRefresh) {
                startRefresh();
            }
        }
    };

    /** Any scroll in the window: if our content now sits at its end, ask for more. */
    private final ViewTreeObserver.OnScrollChangedListener endWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!pullLoadEnable || dragMode != DRAG_NONE) {
                return;
            }
            View target = findScrollTarget(getContent());
            if (target != null && canScroll(target, -1) && !canScroll(target, 1)) {
                startLoadMore();
            }
        }
    };

    public XRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    // ---- settings ----

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** When on, one refresh starts by itself once the view is shown (after the current setup code). */
    public void setAutoRefresh(boolean auto) {
        autoRefresh = auto;
        removeCallbacks(autoRefreshTask);
        if (auto) {
            post(autoRefreshTask);
        }
    }

    /** Pinned content never moves with a pull. */
    public void setPinnedContent(boolean pinned) {
        pinnedContent = pinned;
        settleContent();
    }

    // ---- states ----

    /** Starts a refresh as a pull-down would: ignored while one runs, when pull-refresh is off or with no listener. */
    public void startRefresh() {
        if (refreshing || !pullRefreshEnable || listener == null) {
            return;
        }
        refreshing = true;
        settleContent();
        listener.onRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        settleContent();
    }

    public void stopLoadMore() {
        loadingMore = false;
        settleContent();
    }

    private void startLoadMore() {
        if (loadingMore || refreshing || !pullLoadEnable || listener == null) {
            return;
        }
        loadingMore = true;
        settleContent();
        listener.onLoadMore(false);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void settleContent() {
        View content = getContent();
        if (content == null) {
            return;
        }
        float y = refreshing && !pinnedContent ? triggerDistance / 2f : 0f;
        content.animate().translationY(y).setDuration(200).start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    tryStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    tryStartDrag(ev);
                } else {
                    float d = ev.getY() - dragStartY;
                    dragDistance = dragMode == DRAG_DOWN ? Math.max(0f, d) : Math.min(0f, d);
                    View content = getContent();
                    if (!pinnedContent && content != null) {
                        content.animate().cancel();
                        content.setTranslationY(dragDistance / 2f);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int mode = dragMode;
                boolean farEnough = Math.abs(dragDistance) >= triggerDistance;
                dragMode = DRAG_NONE;
                settleContent();
                if (farEnough && mode == DRAG_DOWN) {
                    startRefresh();
                } else if (farEnough && mode == DRAG_UP) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                settleContent();
                break;
            default:
                break;
        }
        return true;
    }

    private void tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx) || refreshing || loadingMore) {
            return;
        }
        View target = findScrollTarget(getContent());
        if (dy > 0 && pullRefreshEnable && !canScroll(target, -1)) {
            dragMode = DRAG_DOWN;
        } else if (dy < 0 && pullLoadEnable && !canScroll(target, 1)) {
            dragMode = DRAG_UP;
        } else {
            return;
        }
        dragStartY = ev.getY();
        dragDistance = 0f;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    // ---- content scroll position ----

    /** The first scrolling view in the content (depth first), else the content itself. */
    private static View findScrollTarget(View content) {
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** direction < 0: can it scroll towards its top; > 0: towards its end. */
    private static boolean canScroll(View target, int direction) {
        if (target == null) {
            return false;
        }
        if (target instanceof AbsListView) {
            AbsListView list = (AbsListView) target;
            int count = list.getChildCount();
            if (count == 0) {
                return false;
            }
            if (direction < 0) {
                return list.getFirstVisiblePosition() > 0
                        || list.getChildAt(0).getTop() < list.getPaddingTop();
            }
            return list.getLastVisiblePosition() < list.getCount() - 1
                    || list.getChildAt(count - 1).getBottom() > list.getHeight() - list.getPaddingBottom();
        }
        return ViewCompat.canScrollVertically(target, direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(endWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(endWatcher);
        super.onDetachedFromWindow();
    }
}
