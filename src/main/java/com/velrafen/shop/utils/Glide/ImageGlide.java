/*
 * Wraps Glide calls that load images into ImageView objects, shared through one lazily created
 * instance. Each loader starts a request bound to the given context and turns off the fade-in.
 * They differ only in the source (a URL or path string, a resource id, or a File) and in the
 * placeholder and error drawables.
 */
package com.velrafen.shop.utils.Glide;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velrafen.shop.R;

import java.io.File;

public class ImageGlide {

    private static ImageGlide INSTANCE=null;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ImageGlide getInstance(){
        if (INSTANCE==null){
            INSTANCE=new ImageGlide();
        }
        return  INSTANCE;
    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched source and the decoded result on disk.
     */
    public void load(ImageView imageView, Context context, String s) {
        Glide.with(context)
                .load(s)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
    /**
     * Loads a drawable resource by its id instead of a string.
     */
    public void loadResour(ImageView imageView, Context context, int checkCode) {
        Glide.with(context)
                .load(checkCode)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public void loadWithError(ImageView imageView, Context context, String s) {
        Glide.
                with(context)
                .load(s)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_show_error)
                .into(imageView);

    }

    public void loadWithErrorAndHolder(ImageView imageView, Context context, String s) {
        // Only a non-null, non-empty string is requested, with loading and error drawables and
        // default disk caching. For null or "", the error drawable is loaded directly.
        if (s!=null&&!s.equals("")){
            Glide.
                    with(context)
                    .load(s)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_show_loading)
                    .error(R.drawable.ic_show_error)
                    .into(imageView);
        }else{
            Glide.
                    with(context)
                    .load(R.drawable.ic_show_error)
                    .dontAnimate()
                    .into(imageView);
        }

    }

    /**
     * Converts dip to pixels, rounding to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5
     * = 5.0, which becomes 5.
     */
    private  int dip2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dipValue * metrics.density + 0.5f);
    }

    /**
     * Treats the string as a local file path. A file that cannot be read ends in the error
     * drawable.
     */
    public void loadWithFile(ImageView imageView, Context context, String s) {
        File file = new File(s);
        Glide.
                with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_show_loading)
                .error(R.drawable.ic_show_error)
                .into(imageView);
    }
}
