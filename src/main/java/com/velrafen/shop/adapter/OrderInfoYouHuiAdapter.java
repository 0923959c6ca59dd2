/*
 * Binds each OrderRows item to one row of the item_order_youhui layout through BaseQuickAdapter,
 * which inflates that layout and calls convert for each row it shows. The order number and
 * creation time are written as given. Each price field becomes a text fragment in its own view,
 * and the fragments read as one line: the original price opens a bracket and the coupon view
 * closes it.
 */
package com.velrafen.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;

import java.util.List;

/**
 * 优惠订单
 */

public class OrderInfoYouHuiAdapter extends BaseQuickAdapter<OrderRows, BaseViewHolder> {
    public OrderInfoYouHuiAdapter(List<OrderRows> data) {
        super(R.layout.item_order_youhui, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderRows data) {
           // setText returns the holder, so both calls chain on one statement.
           baseViewHolder.setText(R.id.tv_orderNumber,data.getNo())
        .setText(R.id.tv_creatTime,data.getCreateTime());
        // Each price view is written for a non-null, non-empty value; otherwise it is cleared, so a
        // recycled row shows nothing of the previous one.
        if (data.getPayPrice()!=null&&!data.getPayPrice().equals("")){
            baseViewHolder.setText(R.id.tv_orderShifuPrice,"¥"+data.getPayPrice());
        }else {
            baseViewHolder.setText(R.id.tv_orderShifuPrice,"");
        }
        if (data.getResultPrice()!=null&&!data.getResultPrice().equals("")){
            baseViewHolder.setText(R.id.tv_orderJiesuanPrice,"¥"+data.getResultPrice());
        }else {
            baseViewHolder.setText(R.id.tv_orderJiesuanPrice,"");
        }
        if (data.getOrigPrice()!=null&&!data.getOrigPrice().equals("")){
            baseViewHolder.setText(R.id.tv_yuanjiaPrice,"(原价:"+"¥"+data.getOrigPrice());
        }else {
            baseViewHolder.setText(R.id.tv_yuanjiaPrice,"");
        }
        if (data.getFold()!=null&&!data.getFold().equals("")){
            baseViewHolder.setText(R.id.tv_zhekou,";折扣:"+data.getFold());
        }else {
            baseViewHolder.setText(R.id.tv_zhekou,"");
        }
        // The coupon view ends the bracketed text. With origPrice "100", fold "8" and couponPrice
        // "5", the row reads (原价:¥100;折扣:8;优惠券:-¥5). With no coupon the view still holds ")", so
        // the bracket is closed either way.
        if (data.getCouponPrice()!=null&&!data.getCouponPrice().equals("")){
            baseViewHolder.setText(R.id.tv_youhuiPrice,";优惠券:"+"-"+"¥"+data.getCouponPrice()+")");
        }else {
            baseViewHolder.setText(R.id.tv_youhuiPrice,")");
        }
    }
}
