/*
 * Shows one group-buy order passed in through the launching Intent. onCreate inflates the layout,
 * binds the annotated views and reads an OrderRows object stored under the extra key
 * "order_detail". It hands that object to orderTuanDetailShow, which fills the name, time and
 * price texts and switches the rows between single-code text and list display. A click on the back
 * container ends the activity.
 */
package com.velrafen.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;
import com.velrafen.shop.view.ListViewForScrollView;

public class TuanOrderDerailActivity extends BaseActivity {
    private ProgressDialog progressDialog;
    @Bind(R.id.order_details_shop_name)
    TextView orderDetailsShopName;
    @Bind(R.id.tv_orderName)
    TextView tvOrderName;
    @Bind(R.id.lv_multipleOrderNo)
    ListViewForScrollView lvMultipleOrderNo;
    @Bind(R.id.rl_multipleOrderNo)
    RelativeLayout rlMultipleOrderNo;
    @Bind(R.id.juanma)
    TextView juanma;
    @Bind(R.id.lv_multipleOrderJuanma)
    ListViewForScrollView lvMultipleOrderJuanma;
    @Bind(R.id.rl_multipleOrderJuanma)
    RelativeLayout rlMultipleOrderJuanma;
    @Bind(R.id.orderTime)
    TextView orderTime;
    @Bind(R.id.orderYuanjia)
    TextView orderYuanjia;
    @Bind(R.id.youhuijuan)
    TextView youhuijuan;
    @Bind(R.id.rl_youhuijuan_youhui)
    RelativeLayout rlYouhuijuanYouhui;
    @Bind(R.id.youhuijuan_line)
    View youhuijuanLine;
    @Bind(R.id.shifuPrice)
    TextView shifuPrice;
    @Bind(R.id.orderJiesuanPrice)
    TextView orderJiesuanPrice;
    @Bind(R.id.rl_orderNo)
    RelativeLayout rlOrderNo;
    @Bind(R.id.rl_orderJuama)
    RelativeLayout rlOrderJuama;
    /**
     * Order being displayed, taken from the Intent extras in onCreate and passed to
     * orderTuanDetailShow.
     */
    private OrderRows orderRows;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuanorder_details_acticvity);
        // Must follow setContentView, because binding looks up the @Bind ids in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras must hold a Serializable OrderRows under "order_detail"; the cast fails if
        // another type is stored there.
        orderRows = (OrderRows) bundle.getSerializable("order_detail");
        orderTuanDetailShow(orderRows);

    }

    /**
     * Configures progressDialog as a spinner with a loading message that a touch outside the
     * dialog does not dismiss.
     */
    private void initProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }
//显示团购订单的详情
    public void orderTuanDetailShow(OrderRows orderRows){
        orderDetailsShopName.setText(orderRows.getGoodsName());
        orderTime.setText(orderRows.getCreateTime());
        // The flag picks one code and one order number shown as plain text (0) or lists of each
        // (1). Any other value changes none of these four rows, their texts or the original price.
        switch (orderRows.getIsOrderParentAndUseCoupon()){//    0:一个券码，一个订单号
            case 0:
                rlOrderJuama.setVisibility(View.VISIBLE);
                rlOrderNo.setVisibility(View.VISIBLE);
                rlMultipleOrderJuanma.setVisibility(View.GONE);
                rlMultipleOrderNo.setVisibility(View.GONE);
                juanma.setText(orderRows.getCode());
                tvOrderName.setText(orderRows.getNo());
                // A single order shows the original price behind the yuan sign, e.g. 50 shows as
                // ¥50.
                orderYuanjia.setText("¥" + orderRows.getOrigPrice());
                break;
            case 1:// 1:一个订单对应多个券码和多个订单号，以列表显示
                rlOrderJuama.setVisibility(View.GONE);
                rlOrderNo.setVisibility(View.GONE);
                rlMultipleOrderJuanma.setVisibility(View.VISIBLE);
                rlMultipleOrderNo.setVisibility(View.VISIBLE);
                // Both lists reuse item_tuangou_detail and put each string into that item's
                // tv_orderName TextView; the adapters take their lists straight from OrderRows.
                ArrayAdapter<String> codeListAdapter = new ArrayAdapter<>(this,R.layout.item_tuangou_detail,R.id.tv_orderName,orderRows.getCodeList());
                lvMultipleOrderJuanma.setAdapter(codeListAdapter);
                ArrayAdapter<String> noListAdapter = new ArrayAdapter<>(this,R.layout.item_tuangou_detail,R.id.tv_orderName,orderRows.getNoList());
                lvMultipleOrderNo.setAdapter(noListAdapter);
                // The original price is shown with a multiplier equal to the number of codes, e.g.
                // a price of 50 with 3 codes becomes ¥50*3.
                final int codesSize = orderRows.getCodeList().size();
                orderYuanjia.setText("¥" + orderRows.getOrigPrice()+"*"+codesSize);
                break;
        }
        // The paid and settlement prices are set after the switch, so they are filled whichever
        // branch ran.
        shifuPrice.setText("¥" + orderRows.getPayPrice());
        orderJiesuanPrice.setText("¥" +orderRows.getResultPrice());
//        有优惠券描述时才显示优惠券一栏
        if (orderRows.getCouponDes() == null||orderRows.getCouponDes().equals("")){
            rlYouhuijuanYouhui .setVisibility(View.GONE);
            youhuijuanLine.setVisibility(View.GONE);
        }else{
            rlYouhuijuanYouhui .setVisibility(View.VISIBLE);
            youhuijuanLine.setVisibility(View.VISIBLE);
            // The coupon row and its divider line are hidden or shown together, so the divider
            // never appears without the row.
            youhuijuan.setText(orderRows.getCouponDes());
        }

    }


    /**
     * Wired to ll_order_tuan_back_finish by the ViewBinder; finish() closes this screen and
     * returns to the one that started it.
     */
    @OnClick(R.id.ll_order_tuan_back_finish)
    public void onClick() {
        finish();
    }
}
