// Stand-in for the NineGridView library (not served): lays out up to 9 thumbnails in a 1- to 3-column grid.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine images from the adapter's ImageInfo list in a grid with a 3dp gap, reusing its
 * ImageViews across setAdapter calls and loading each thumbnail through the shared static
 * ImageLoader. One image spans two thirds of the width, with its height from singleImageRatio;
 * four make a 2x2 grid; other counts fill up to three square columns. Tapping an image passes its
 * index and the list to the adapter.
 */
public class NineGridView extends ViewGroup {

    /** Loads an image URL into an ImageView; set once by the app. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    private static final int MAX_IMAGES = 9;
    private static ImageLoader imageLoader;

    private final int gap;
    private final List<ImageView> imageViews = new ArrayList<>();
    private NineGridViewAdapter adapter;
    private float singleImageRatio = 1f;
    private int columns;
    private int cellWidth;
    private int cellHeight;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Width / height of the picture when the grid holds exactly one image. */
    public void setSingleImageRatio(float ratio) {
        if (ratio > 0) {
            singleImageRatio = ratio;
            requestLayout();
        }
    }

    public void setAdapter(NineGridViewAdapter newAdapter) {
        adapter = newAdapter;
        final List<ImageInfo> infos = newAdapter == null ? new ArrayList<ImageInfo>() : newAdapter.getImageInfo();
        int count = Math.min(infos.size(), MAX_IMAGES);
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv;
            if (i < imageViews.size()) {
                iv = imageViews.get(i);
            } else {
                iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(iv);
            }
            iv.setImageDrawable(null);
            final int index = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                    }
                }
            });
            addView(iv);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), iv, infos.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || available <= 0) {
            available = getResources().getDisplayMetrics().widthPixels;
        }
        int third = (available - 2 * gap) / 3;
        int rows = 0;
        if (count == 1) {
            columns = 1;
            cellWidth = 2 * third + gap;
            cellHeight = (int) (cellWidth / singleImageRatio);
            rows = 1;
        } else if (count > 1) {
            columns = count == 4 ? 2 : Math.min(count, 3);
            cellWidth = third;
            cellHeight = third;
            rows = (count + columns - 1) / columns;
        }
        int childW = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childW, childH);
        }
        int height = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * gap;
        setMeasuredDimension(resolveSize(available + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cellWidth + gap);
            int top = getPaddingTop() + (i / columns) * (cellHeight + gap);
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
