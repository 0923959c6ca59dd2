/*
 * A list adapter that shows one image per URL in a grid, loading each image through the shared
 * ImagePicasso instance. getView reuses a recycled cell when the grid passes one in. The looked-up
 * ImageView is kept in a holder stored as the view's tag, so findViewById runs only when a cell is
 * first inflated.
 */
package com.velrafen.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrafen.shop.R;
import com.velrafen.shop.utils.Picasso.ImagePicasso;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> imags = new ArrayList<>();
    private final ImagePicasso imagePicasso;

    public ImageAdapter(Context context, List<String> imags) {
        this.context = context;
        this.imags = imags;
        imagePicasso = ImagePicasso.getInstance();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return imags == null ? 0 : imags.size();
    }

    @Override
    public String getItem(int position) {
        return imags == null ? null : imags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewImgHolder holder;
        if (convertView == null) {
            holder = new GridViewImgHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridviewimg, null);
            holder.gridViewImg= (ImageView) convertView.findViewById(R.id.gridViewImg);
            convertView.setTag(holder);
        } else {
            holder = (GridViewImgHolder) convertView.getTag();
        }
        // This runs for both new and recycled cells, so a reused cell is always given this
        // position's image.
        imagePicasso.loadWithErrorAndHolder(holder.gridViewImg, context, imags.get(position));

        return convertView;
    }

    private class GridViewImgHolder{
        ImageView gridViewImg;
    }
}
