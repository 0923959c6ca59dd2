/*
 * Shows a prepaid card order and lets the user call the order's mobile number after confirming in
 * a popup. onCreate binds the views and then calls initView, which builds the popup before filling
 * the fields because orderTuanDetailShow writes the prompt into a popup view. initEvent runs last
 * because it attaches listeners to the popup's buttons. Tapping the phone row shows the popup over
 * a faded window, and closing the popup restores full opacity. Confirming builds a call intent,
 * which starts at once if CALL_PHONE is already held, or after the permission callback reports a
 * grant.
 */
package com.velrafen.shop.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.OrderRows;
import com.velrafen.shop.utils.ToastUtils;

/**
 * 功能：预付卡订单详情页面
 */
public class PrepayOrderDerailActivity extends BaseActivity {
    private ProgressDialog progressDialog;
    @Bind(R.id.ll_order_tuan_back_finish)
    LinearLayout llOrderTuanBackFinish;
    @Bind(R.id.tv_my_tuancoupon_title_name)
    TextView tvMyTuancouponTitleName;
    @Bind(R.id.order_details_shop_name)
    TextView orderDetailsShopName;
    @Bind(R.id.tv_orderName)
    TextView tvOrderName;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.phoneNum)
    TextView phoneNum;
    @Bind(R.id.ll_phoneCall)
    LinearLayout llPhoneCall;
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

    private TextView tishiText;
    /**
     * Created once in initCallPopup and reused for every tap on the phone row.
     */
    private PopupWindow callPopup;
    private TextView noCall;
    private TextView call_now;
    private OrderRows orderRows;

    /**
     * Kept in a field because the call may start later, from onRequestPermissionsResult, after the
     * confirm handler that built it has returned.
     */
    private Intent callIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepayorder_details_acticvity);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        initCallPopup(this);
        Intent intent = getIntent();
        orderRows = (OrderRows) intent.getExtras().getSerializable("order_detail");
        orderTuanDetailShow(orderRows);
    }

    /**
     * Must follow initCallPopup, because noCall and call_now are null until the popup layout is
     * inflated.
     */
    private void initEvent() {
        noCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPopup.dismiss();
            }
        });
        call_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPopup.dismiss();
                // The number comes from the phoneNum view's current text, which is whatever
                // orderTuanDetailShow put there; a text of 5550100 gives the URI tel:5550100.
                callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum.getText().toString()));
                // ACTION_CALL places the call directly, so CALL_PHONE must be granted at runtime.
                // The request code is matched in onRequestPermissionsResult.
                if (ActivityCompat.checkSelfPermission(PrepayOrderDerailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PrepayOrderDerailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, Constants.PERMISSION_PHONE_REQUEST_CODE);
                } else {
                    startActivity(callIntent);
                }
            }
        });
    }

    /**
     * Only the phone request code is handled. The call starts only when the first result is a
     * grant for CALL_PHONE; an empty result array falls through to the toast saying phone
     * permission is not enabled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.PERMISSION_PHONE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                    // callIntent was assigned in the confirm handler just before the permission
                    // request, so it already holds the number.
                    startActivity(callIntent);
                } else {
                    ToastUtils.showToast(PrepayOrderDerailActivity.this, "电话权限未开启!");
                }
                break;
        }

    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The popup is inflated without a parent and sized to its content. Because it is focusable and
     * outside-touchable, a touch outside closes it, and that close also reaches the dismiss
     * listener.
     */
    private void initCallPopup(Context context) {
        View forgetpopupwindow = LayoutInflater.from(context).inflate(R.layout.layout_callpopupwindow, null);
        noCall = (TextView) forgetpopupwindow.findViewById(R.id.tv_forgetpasswordCancel);
        call_now = (TextView) forgetpopupwindow.findViewById(R.id.call_now);
        tishiText = (TextView) forgetpopupwindow.findViewById(R.id.tv_tishiquestion);
        callPopup = new PopupWindow(forgetpopupwindow, ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT, true);
        callPopup.setTouchable(true);
        callPopup.setFocusable(true);
        callPopup.setAnimationStyle(R.style.mypopwindowTip_anim_style);//设置动画
        callPopup.setOutsideTouchable(true);
        callPopup.update();
        callPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the opacity of this activity's whole window: 0.7 while the call popup is open and 1
     * once it closes. FLAG_DIM_BEHIND is added on every call and is not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.ll_order_tuan_back_finish, R.id.ll_phoneCall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_order_tuan_back_finish:
                finish();
                break;
            case R.id.ll_phoneCall:
                // The popup is centered in the window that holds the tapped row, with no offset,
                // and the window is faded right after the popup appears.
                callPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);
                break;
        }
    }

    /**
     * The title slot shows the goods name. The mobile number feeds both the phone row and the
     * popup prompt, which asks the user to confirm calling that number.
     */
    public void orderTuanDetailShow(OrderRows orderRows) {
        orderDetailsShopName.setText(orderRows.getGoodsName());
        phoneNum.setText(orderRows.getMobile());
        tishiText.setText("确认拨打电话:"+orderRows.getMobile()+"？");
        time.setText(orderRows.getCreateTime());
        tvOrderName.setText(orderRows.getNo());
        shifuPrice.setText("¥"+orderRows.getPayPrice());
        orderYuanjia.setText("¥"+orderRows.getOrigPrice());
        orderJiesuanPrice.setText("¥"+orderRows.getResultPrice());
        // The coupon row and its divider are hidden together when the description is null or
        // empty, and shown with its text otherwise. Both branches set visibility explicitly, so
        // the row matches the current order.
        if (orderRows.getCouponDes()==null || orderRows.getCouponDes().equals("")){
            rlYouhuijuanYouhui.setVisibility(View.GONE);
            youhuijuanLine.setVisibility(View.GONE);
        } else {
            rlYouhuijuanYouhui.setVisibility(View.VISIBLE);
            youhuijuanLine.setVisibility(View.VISIBLE);
            youhuijuan.setText(orderRows.getCouponDes());
        }
    }
}
