/*
 * Fills a POS order row with its number, creation time and four amounts. The original price and
 * the discount are split over two TextViews that read as one parenthesised note. For example,
 * original 100 and discount 8 give (原价:¥100 in one view and ;折扣:8) in the other.
 */
package com.velrafen.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;

import java.util.List;

/**
 * POS order row. Each price gets a ¥ prefix when non-empty; otherwise its view is cleared, so a
 * recycled row shows no amount of the previous one.
 */
public class OrderInfoPosAdapter extends BaseQuickAdapter<OrderRows, BaseViewHolder> {

    public OrderInfoPosAdapter(List<OrderRows> data) {
        super(R.layout.item_order_pos, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderRows orderRows) {

        baseViewHolder.setText(R.id.tv_orderNumber, orderRows.getNo())
                .setText(R.id.tv_creatTime, orderRows.getCreateTime());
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
            // Opens the parenthesis, or is cleared entirely when there is no original price.
            if (orderRows.getOrigPrice() != null&&!orderRows.getOrigPrice().equals("")) {
                baseViewHolder.setText(R.id.tv_yuanjiaPrice,"(原价:¥"+orderRows.getOrigPrice());
            }else {
                baseViewHolder.setText(R.id.tv_yuanjiaPrice,"");
            }
            // Closes the parenthesis in both branches, so tv_zhekou shows ) even when no discount
            // is set.
            if (orderRows.getFold() != null&&!orderRows.getFold().equals("")) {
                baseViewHolder.setText(R.id.tv_zhekou,";折扣:"+orderRows.getFold()+")");
            }else {
                baseViewHolder.setText(R.id.tv_zhekou,")");
            }
    }
}
