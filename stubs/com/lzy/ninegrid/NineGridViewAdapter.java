// Stand-in for the NineGridView library (not served): base adapter holding the Context and the images a grid shows.
package com.lzy.ninegrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class NineGridViewAdapter {

    protected final Context context;
    protected final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo == null ? new ArrayList<ImageInfo>() : imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** Called by the grid when the image at index is tapped. */
    protected abstract void onImageItemClick(Context context, NineGridView grid, int index, List<ImageInfo> imageInfo);
}
