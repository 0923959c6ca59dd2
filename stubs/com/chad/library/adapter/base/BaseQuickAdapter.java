// Stand-in for BaseRecyclerViewAdapterHelper (not served): a RecyclerView adapter over a List<T> with one row layout, a footer row and a load-more row that asks its listener for the next page.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows, in adapter order: the data rows (layout mLayoutResId, filled by convert), then one footer
 * row holding every view given to addFooterView (only while there is one), then the load-more row
 * (only while a load-more listener is set, load-more is enabled, the data is not empty, and loading
 * has not been ended with loadMoreEnd(true)).
 *
 * Load-more: when the load-more row is bound, i.e. the list has been scrolled to its end, and no
 * load is running, failed or ended, the state becomes "loading" and onLoadMoreRequested is called
 * (posted to the RecyclerView, so the app may change the data from it). loadMoreComplete makes the
 * next request possible, loadMoreFail shows a retry row that requests again when tapped,
 * loadMoreEnd stops requests until setNewData gives the adapter new data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int FOOTER_VIEW = 0x00000222;
    public static final int LOADING_VIEW = 0x00000546;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    /** Set when the adapter is attached to a RecyclerView; null while the constructor runs. */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /** The list given to the constructor or setNewData, kept by reference (never copied). */
    protected List<T> mData;
    protected int mLayoutResId;

    private LinearLayout mFooterLayout;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone;
    /**
     * Kept for the app's isFirstOnly call. Row animations only run in the library after
     * openLoadAnimation, which this app never calls, so the flag changes nothing here.
     */
    private boolean mFirstOnly = true;
    private RecyclerView mRecyclerView;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** Replaces the data (null means empty) and clears an ended or failed load-more state. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    /** Appends rows to the end of the data. */
    public void addData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    // ---- footer ----

    /** Adds a view below the data rows (and above the load-more row). */
    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(mData.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyItemRemoved(mData.size());
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- load more ----

    /** Sets the listener and turns load-more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        int before = getLoadMoreViewCount();
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        updateLoadMoreRow(before);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        updateLoadMoreRow(before);
    }

    /** The requested page has been added; the next one may be requested. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** The request failed: the row shows a retry text, and tapping it requests again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: no further requests until setNewData. With gone the load-more row is removed. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        int position = getLoadMoreViewPosition();
        mLoadMoreStatus = STATUS_END;
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return mLoadMoreStatus == STATUS_END && mLoadMoreEndGone ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return mData.size() + getFooterLayoutCount();
    }

    private void updateLoadMoreRow(int before) {
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (before == 0 && after == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** True while requestLoadMore is posted and has not run yet. */
    private boolean mLoadMoreRequestPosted;

    private final Runnable requestLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoadMoreRequestPosted = false;
            if (mLoadMoreStatus != STATUS_LOADING) {
                return;
            }
            if (getLoadMoreViewCount() == 0) {
                mLoadMoreStatus = STATUS_DEFAULT;
                return;
            }
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    };

    private void bindLoadMoreRow(TextView row) {
        if (mLoadMoreStatus == STATUS_DEFAULT) {
            mLoadMoreStatus = STATUS_LOADING;
            if (mRecyclerView != null) {
                if (!mLoadMoreRequestPosted) {
                    mLoadMoreRequestPosted = true;
                    mRecyclerView.post(requestLoadMore);
                }
            } else {
                requestLoadMore.run();
            }
        }
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                row.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                row.setText("没有更多数据了");
                break;
            default:
                row.setText("正在加载...");
                break;
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return super.getItemViewType(position);
        }
        return position - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == FOOTER_VIEW) {
            // The footer views move into whichever holder is bound, so a second footer holder
            // (e.g. while the old one animates out) never tries to adopt a view that has a parent.
            FrameLayout holderView = new FrameLayout(mContext);
            holderView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(holderView);
        }
        if (viewType == LOADING_VIEW) {
            TextView row = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == STATUS_FAIL && getLoadMoreViewCount() == 1) {
                        mLoadMoreStatus = STATUS_DEFAULT;
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                }
            });
            return createBaseViewHolder(row);
        }
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    /** Every caller in this app uses BaseViewHolder itself as K. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case FOOTER_VIEW:
                FrameLayout holderView = (FrameLayout) holder.itemView;
                if (mFooterLayout.getParent() != holderView) {
                    if (mFooterLayout.getParent() != null) {
                        ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
                    }
                    holderView.addView(mFooterLayout);
                }
                break;
            case LOADING_VIEW:
                bindLoadMoreRow((TextView) holder.itemView);
                break;
            default:
                convert(holder, mData.get(position));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mLoadMoreRequestPosted) {
            // The request never went out: let the next bind of the load-more row ask again.
            recyclerView.removeCallbacks(requestLoadMore);
            mLoadMoreRequestPosted = false;
            if (mLoadMoreStatus == STATUS_LOADING) {
                mLoadMoreStatus = STATUS_DEFAULT;
            }
        }
        mRecyclerView = null;
    }
}
