/*
 * Feeds a ListView-style widget with group-buy goods rows, one TuangouListInfor per row, by
 * implementing BaseAdapter. getView inflates item_shoptuangouinfor_listview only when no recycled
 * view is offered. It caches the five child views in a TuangouInforViewHolder stored as the view's
 * tag, then fills them from the item at that position. refreshData swaps the contents and asks the
 * widget to redraw.
 */
package com.velrafen.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrafen.shop.R;
import com.velrafen.shop.entity.TuangouListInfor;
import com.velrafen.shop.utils.Glide.ImageGlide;

import java.util.ArrayList;
import java.util.List;

public class TuangouListInforAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this with its argument, so the list is shared with the caller and
     * may be null; getCount and getItem treat null as empty.
     */
    private List<TuangouListInfor> mInfor = new ArrayList<>();
    private final ImageGlide imageGlide;
    public  TuangouListInforAdapter(Context context, List<TuangouListInfor> list) {
        this.mContext = context;
        this.mInfor = list;
        imageGlide = ImageGlide.getInstance();
    }

    /**
     * When a list is held, it is cleared and refilled from inforList rather than replaced, so the
     * list first passed to the constructor receives the new rows. Only when none is held is
     * inforList adopted by reference.
     */
    public void refreshData(List<TuangouListInfor> inforList) {
        if (mInfor == null) {
            mInfor = inforList;
        } else {
            mInfor.clear();
            mInfor.addAll(inforList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfor == null ? 0 : mInfor.size();
    }

    @Override
    public TuangouListInfor getItem(int i) {
        return mInfor == null? null : mInfor.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so after a refresh one id can name a different item.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TuangouInforViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoptuangouinfor_listview,viewGroup,false);
            holder = new TuangouInforViewHolder();
            holder.img_tuanGoodsImg = (ImageView)convertView.findViewById(R.id.img_tuanGoodsImg);
            holder.tv_tuanGoodsName = (TextView)convertView.findViewById(R.id.tv_tuanGoodsName);
            holder.tv_nowPrice = (TextView) convertView.findViewById(R.id.tv_nowPrice);
            holder.tv_originalPrice = (TextView)convertView.findViewById(R.id.tv_originalPrice);
            holder.tv_salesNum = (TextView)convertView.findViewById(R.id.tv_salesNum);
            convertView.setTag(holder);
        }else {
            holder = (TuangouInforViewHolder)convertView.getTag();
        }
        // mInfor is read without a null check here; getCount returns 0 when it is null, so no rows
        // are requested in that case.
        imageGlide.loadWithErrorAndHolder(holder.img_tuanGoodsImg,mContext,mInfor.get(i).getTuanGoodsImg());
        holder.tv_tuanGoodsName.setText(mInfor.get(i).getTuanGoodsName());
        holder.tv_nowPrice.setText(mInfor.get(i).getNowPrice());
        holder.tv_originalPrice.setText(mInfor.get(i).getOriginalPrice());
        holder.tv_salesNum.setText(mInfor.get(i).getSalesNum());
        return convertView;
    }
    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    public static class TuangouInforViewHolder{
        ImageView img_tuanGoodsImg;
        TextView tv_tuanGoodsName;
        TextView tv_nowPrice;
        TextView tv_originalPrice;
        TextView tv_salesNum;

    }
}
