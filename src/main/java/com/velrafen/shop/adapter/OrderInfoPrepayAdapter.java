/*
 * Fills a prepaid order row with order number, time, phone number, goods name and amounts. Paid
 * and settled prices get a ¥ prefix, or are cleared when empty. The group-buy price and the coupon
 * share one parenthesised note over two TextViews; for example, price 50 and coupon 5 give
 * (团购价:¥50 then ;优惠券:-¥5).
 */
package com.velrafen.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;

import java.util.List;

public class OrderInfoPrepayAdapter extends BaseQuickAdapter<OrderRows, BaseViewHolder> {
    public OrderInfoPrepayAdapter(List<OrderRows> data) {
        super(R.layout.item_order_prepay, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderRows orderRows) {

        baseViewHolder.setText(R.id.tv_orderNumber, orderRows.getNo())
                .setText(R.id.tv_creatTime, orderRows.getCreateTime())
                .setText(R.id.tv_phoneNum,orderRows.getMobile())
                .setText(R.id.tv_goodsName,orderRows.getGoodsName())
        ;
        // Empty amounts are set to empty text rather than skipped, so a recycled row never keeps
        // an old price.
        if (orderRows.getPayPrice() != null&&!orderRows.getPayPrice().equals("")) {
            baseViewHolder.setText(R.id.tv_orderShifuPrice,"¥"+ orderRows.getPayPrice());
        }else {
            baseViewHolder.setText(R.id.tv_orderShifuPrice,"");
        }
        if (orderRows.getResultPrice() != null&&!orderRows.getResultPrice().equals("")) {
            baseViewHolder.setText(R.id.tv_orderJiesuanPrice,"¥"+orderRows.getResultPrice());
        }else {
            baseViewHolder.setText(R.id.tv_orderJiesuanPrice,"");
        }
        if (orderRows.getOrigPrice() != null&&!orderRows.getOrigPrice().equals("")) {
            baseViewHolder.setText(R.id.tv_yuanjiaPrice,"(团购价:¥"+orderRows.getOrigPrice());
        }else {
            baseViewHolder.setText(R.id.tv_yuanjiaPrice,"");
        }
        // The closing parenthesis is written here in both branches, so it appears even when there
        // is no coupon.
        if (orderRows.getCouponPrice() != null&&!orderRows.getCouponPrice().equals("")) {
            baseViewHolder.setText(R.id.tv_youhuiPrice,";优惠券:-¥"+orderRows.getCouponPrice()+")");
        }else {
            baseViewHolder.setText(R.id.tv_youhuiPrice,")");
        }
    }
}
