/*
 * Fills a group-buy order row with goods name, time and amounts. It also shows either one voucher
 * code with its order number, or a count and list of codes. getIsOrderParentAndUseCoupon makes the
 * choice: 0 shows a single code, while 1 shows several and multiplies the group-buy price in the
 * note by their count. Settled price and coupon are filled the same way in both cases, and the
 * coupon view closes the parenthesis that the price note opened.
 */
package com.velrafen.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;

import java.util.List;

public class OrderInfoTuanAdapter extends BaseQuickAdapter<OrderRows, BaseViewHolder> {
    public OrderInfoTuanAdapter(List<OrderRows> data) {
        super(R.layout.item_order_tuangou, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderRows orderRows) {

        baseViewHolder.setText(R.id.tv_goodsName, orderRows.getGoodsName())
                .setText(R.id.tv_creatTime,orderRows.getCreateTime())
        ;
        if (orderRows.getPayPrice() != null && !orderRows.getPayPrice().equals("")) {
            baseViewHolder.setText(R.id.tv_orderShifuPrice, "¥" + orderRows.getPayPrice());
        }else {
            baseViewHolder.setText(R.id.tv_orderShifuPrice,"");
        }
        // Any value other than 0 or 1 runs neither branch, leaving the count, code, order number
        // and price note views as they were.
        switch (orderRows.getIsOrderParentAndUseCoupon()) {
            case 0:
                // Single code: the count is hidden and the order number row is shown.
                baseViewHolder.getView(R.id.tv_fenshu).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.ll_tuangouOrderNum).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_juanma,orderRows.getCode());
                baseViewHolder.setText(R.id.tv_orderNumber,orderRows.getNo());
                if (orderRows.getOrigPrice() != null&&!orderRows.getOrigPrice().equals("")) {
                    baseViewHolder.setText(R.id.tv_yuanjiaPrice,"(团购价:¥"+orderRows.getOrigPrice());
                }else {
                    baseViewHolder.setText(R.id.tv_yuanjiaPrice,"");
                }
                break;
            case 1:
                // getCodeList must not be null here. With 3 codes and a group-buy price of 30, the
                // row shows 3份 and (团购价:¥30*3.
                int size=orderRows.getCodeList().size();
                baseViewHolder.getView(R.id.tv_fenshu).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_fenshu,(size)+"份");
                // All codes arrive as one string from getCodeListStr, and the order number row is
                // hidden.
                baseViewHolder.setText(R.id.tv_juanma, orderRows.getCodeListStr());
                baseViewHolder.getView(R.id.ll_tuangouOrderNum).setVisibility(View.GONE);
                if (orderRows.getOrigPrice() != null&&!orderRows.getOrigPrice().equals("")) {
                    baseViewHolder.setText(R.id.tv_yuanjiaPrice,"(团购价:¥"+orderRows.getOrigPrice()+"*"+size);
                }else {
                    baseViewHolder.setText(R.id.tv_yuanjiaPrice,"");
                }
                break;
        }

        if (orderRows.getResultPrice() != null&&!orderRows.getResultPrice().equals("")) {
            baseViewHolder.setText(R.id.tv_orderJiesuanPrice,"¥"+orderRows.getResultPrice());
        }else {
            baseViewHolder.setText(R.id.tv_orderJiesuanPrice,"");
        }
        // Closes the parenthesis even when there is no coupon.
        if (orderRows.getCouponPrice() != null&&!orderRows.getCouponPrice().equals("")) {
            baseViewHolder.setText(R.id.tv_youhuiPrice,";优惠券:-¥"+orderRows.getCouponPrice()+")");
        }else {
            baseViewHolder.setText(R.id.tv_youhuiPrice,")");
        }
    }
}
