/*
 * Adapter that NineGridView calls for each picture cell; it passes the image view, context and
 * URL, in that reordered sequence, to the shared ImageGlide instance's loadWithErrorAndHolder.
 */
package com.velrafen.shop.utils.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.lzy.ninegrid.NineGridView;

/**
 * Shows the review pictures of NineGridView through Glide.
 */
public class GlideImageLoader implements NineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageGlide.getInstance().loadWithErrorAndHolder(imageView, context, url);
    }
}
