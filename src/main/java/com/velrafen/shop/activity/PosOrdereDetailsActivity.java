/*
 * Displays one order's details read-only. onCreate inflates the layout, has the generated binder
 * fill the annotated view fields, and reads the OrderRows that the caller serialized under the key
 * "order_detail". It then copies that order's values into the text views through
 * orderInfoDetailShow. These steps must run in this order: the view fields stay null until
 * binding, and the display method writes to them directly. Tapping the back container closes the
 * screen.
 */
package com.velrafen.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;

public class PosOrdereDetailsActivity extends BaseActivity {

    @Bind(R.id.ll_order_tuan_back_finish)
    LinearLayout llOrderTuanBackFinish;
    @Bind(R.id.tv_my_tuancoupon_title_name)
    TextView tvMyTuancouponTitleName;
    @Bind(R.id.order_details_shop_name)
    TextView orderDetailsShopName;
    @Bind(R.id.tv_orderName)
    TextView tvOrderName;
    @Bind(R.id.orderTime)
    TextView orderTime;
    @Bind(R.id.orderYuanjia)
    TextView orderYuanjia;
    @Bind(R.id.orderZhekou)
    TextView orderZhekou;
    @Bind(R.id.shifuPrice)
    TextView shifuPrice;
    @Bind(R.id.orderJiesuanPrice)
    TextView orderJiesuanPrice;
    private ProgressDialog progressDialog;
    private OrderRows orderRows;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posorderdetails_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The cast needs the launching intent to carry an OrderRows under exactly this key.
        orderRows = (OrderRows) intent.getExtras().getSerializable("order_detail");
        orderInfoDetailShow(orderRows);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.ll_order_tuan_back_finish)
    public void onClick(View view) {
        finish();
    }

    /**
     * Prices get a ¥ prefix by string concatenation, so an original price of 58 shows as ¥58; the
     * discount value goes to setText unchanged.
     */
    public void orderInfoDetailShow(OrderRows orderRows) {
        orderDetailsShopName.setText(orderRows.getShopStoreName());
        tvOrderName.setText(orderRows.getNo());
        orderTime.setText(orderRows.getCreateTime());
        orderYuanjia.setText("¥" + orderRows.getOrigPrice());
        shifuPrice.setText("¥" + orderRows.getPayPrice());
        orderZhekou.setText(orderRows.getFold());
        orderJiesuanPrice.setText("¥" + orderRows.getResultPrice());
    }

}
