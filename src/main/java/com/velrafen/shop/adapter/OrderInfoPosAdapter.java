package com.velrafen.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;

import java.util.List;

/**
 * POS order row. Each price gets a ¥ prefix and is set only when non-empty; otherwise the view
 * keeps its earlier text.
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
            }
            if (orderRows.getResultPrice() != null&&!orderRows.getResultPrice().equals("")) {
                baseViewHolder.setText(R.id.tv_orderJiesuanPrice,"¥"+orderRows.getResultPrice());
            }
            if (orderRows.getOrigPrice() != null&&!orderRows.getOrigPrice().equals("")) {
                // Opens the bracket that tv_zhekou always closes, e.g. "(原价:¥100" followed by
                // ";折扣:8)", or just ")" with no discount.
                baseViewHolder.setText(R.id.tv_yuanjiaPrice,"(原价:¥"+orderRows.getOrigPrice());
            }
            if (orderRows.getFold() != null&&!orderRows.getFold().equals("")) {
                baseViewHolder.setText(R.id.tv_zhekou,";折扣:"+orderRows.getFold()+")");
            }else {
                baseViewHolder.setText(R.id.tv_zhekou,")");
            }
    }
}
