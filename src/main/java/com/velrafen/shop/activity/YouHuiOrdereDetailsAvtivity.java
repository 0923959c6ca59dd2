/*
 * Displays one discounted order passed in by the caller. onCreate binds the views, reads the
 * serialized OrderRows from the Intent and hands it to orderInfoDetailShow. That method writes the
 * shop name, time, order number, prices and discount into text views, and shows the coupon row
 * only when a coupon description exists. The back layout closes the screen.
 */
package com.velrafen.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;

/**
 * 优惠订单详情
 */
public class YouHuiOrdereDetailsAvtivity extends BaseActivity {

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
    private OrderRows orderRows;
    private ProgressDialog progressDialog;//加载框
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youhuiorderdetails_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();


        // Expects the starting Intent to carry extras holding an OrderRows under "order_detail";
        // with no extras, getExtras() returns null and this call throws.
        orderRows = (OrderRows) intent.getExtras().getSerializable("order_detail");

        orderInfoDetailShow(orderRows);
    }

    //进度条加载
    private void initProgressDialog() {
        // Only builds a spinner dialog that stays open on outside touches; nothing here shows it.
        progressDialog = new ProgressDialog(this);
        // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * 点击事件监听
     *
     * @param view
     */
    @OnClick(R.id.ll_order_tuan_back_finish)
    public void onClick(View view) {
        finish();
    }


    public void orderInfoDetailShow(OrderRows orderRows){

        // Prices below are prefixed by string concatenation, so an original price of 12.5 shows as
        // "¥12.5" and a null value would show as "¥null".
        orderDetailsShopName.setText(orderRows.getShopStoreName());

//        时间
        orderTime.setText(orderRows.getCreateTime());
//        订单编号
        tvOrderName.setText(orderRows.getNo());
//        原价
        orderYuanjia.setText("¥"+orderRows.getOrigPrice());
//        实付
        shifuPrice.setText("¥"+orderRows.getPayPrice());
//        折扣
        orderZhekou.setText(orderRows.getFold());

        //结算
        orderJiesuanPrice.setText("¥"+orderRows.getResultPrice());

        // A null or empty description hides the coupon row and its divider line together;
        // otherwise both are shown and the text is filled in.
        if (orderRows.getCouponDes()!=null && !orderRows.getCouponDes().equals("")){
            rlYouhuijuanYouhui.setVisibility(View.VISIBLE);
            youhuijuanLine.setVisibility(View.VISIBLE);
            youhuijuan.setText(orderRows.getCouponDes());
        }else {
            rlYouhuijuanYouhui.setVisibility(View.GONE);
            youhuijuanLine.setVisibility(View.GONE);
        }


    }

}
