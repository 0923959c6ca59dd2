/*
 * Shows the shop's staff list for QR codes, gated by a server check. onCreate reads the shop id
 * saved at login and asks whether staff QR codes are enabled. judgeContent turns the answer into a
 * content view, a no-permission view offering a call popup, or an error view with reload.
 * Separately, every onResume fetches the staff list and fills or refreshes the list adapter, so
 * returning from the add-staff screen reloads it. Tapping a row opens the staff QR route with that
 * row's employee number.
 */
package com.velrafen.shop.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.HttpServices.StaffNumInforServices;
import com.velrafen.shop.HttpServices.ValidateServices;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.StaffCodeListAdapter;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.StaffEmNo;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;
import com.velrafen.shop.view.ProgressStateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StaffCodeInforActivity extends BaseActivity {


    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;

    @Bind(R.id.btn_choose_finish)
    Button btnChooseFinish;
    @Bind(R.id.staffCode_Listview)
    ListView staffCodeListview;
    @Bind(R.id.xrv_xrefreshView_staffCode)
    XRefreshView xrvXrefreshViewStaffCode;

    /**
     * Replaced by each response with status 200; the adapter is built from the first non-empty one
     * and refreshed with later non-empty ones.
     */
    private List<StaffEmNo> staffNumList = new ArrayList<>();
    /**
     * Null until the first non-empty staff list arrives.
     */
    private StaffCodeListAdapter staffCodeListAdapter;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil instance;
    /**
     * Shop id read from the id preference written after login; both requests turn it into a long.
     */
    private String shopId;
    //员工二维码状态: -1可显示, -2未开通, -3请求失败
    private int isShowErweima;
    @Bind(R.id.progressStateView)
    ProgressStateLayout progressStateView;
    private TextView noCall;
    private TextView call_now;
    /**
     * Built by initCallPopup each time the disabled state is shown, and opened from the no-QR
     * view's button.
     */
    private PopupWindow callPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_code_infor);
        ButterKnife.bind(this);
        init();
        //判断该状态是否有员工二维码显示
        validateQrCodeTrueOrFalse();

    }

    private void init() {
        // The finish button is hidden here; only back and add-staff are wired on this screen.
        btnChooseFinish.setVisibility(View.GONE);
        tvWaitAssessTitleName.setText("员工二维码");
        httpMethod = HttpMethod.getInstance(this);
        instance = SharedPreferenceUtil.getInstance(this);
        // Must run before validateQrCodeTrueOrFalse and onResume's list fetch, which both convert
        // shopId to a long.
        shopId = instance.getString("id");

    }

    /**
     * 判断该店铺员工二维码是否可用
     */
    private void validateQrCodeTrueOrFalse() {
        //显示正在加载框和隐藏其他的View
        progressStateView.showLoading("员工二维码");
        // Status 200 with data that Boolean.parseBoolean reads as true (for example "true" or
        // "TRUE") gives -1. Status 200 with anything else, including null data, gives -2. A
        // non-200 status or an error gives -3. Every path ends in judgeContent on the main thread.
        httpMethod.getServices(ValidateServices.class)
                .getShopStoreQrCodeTrueOrFalse(Long.valueOf(shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        isShowErweima = -3;
                        judgeContent();
                    }

                    @Override
                    public void onNext(ResultData<String> bussinessInfoResultData) {

                        if (bussinessInfoResultData.getStatusCode() == 200) {
                            if (Boolean.parseBoolean(bussinessInfoResultData.getData())) {
                                isShowErweima = -1;
                            } else {
                                isShowErweima = -2;
                            }
                        } else {
                            isShowErweima = -3;
                        }
                        judgeContent();

                    }
                });

    }

    /**
     * 加载界面
     */
    private void judgeContent() {
        // Any value other than -1, -2 and -3 matches no case and leaves the loading view showing.
        switch (isShowErweima) {
            case -1:
                //显示内容
                progressStateView.showContent();
                // The refresh settings and the pull and row-tap listeners are attached only in
                // this state.
                initView();
                initEvent();
                break;
            case -2:
                //没有权限
                initCallPopup(this);
                progressStateView.showNoErweimaView("员工二维码", new ProgressStateLayout.CallServiceListener() {
                    @Override
                    public void onClick(View v) {
                        callPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                        // Dims the window while the popup shows; the popup's dismiss listener sets
                        // it back to 1.
                        backgroundAlpha(0.7f);
                    }
                });
                break;
            case -3:
                //网络请求错误
                progressStateView.showError("员工二维码", new ProgressStateLayout.ReloadListener() {
                    @Override
                    public void onClick(View view) {
                        //重新加载
                        //判断该状态是否有员工二维码显示
                        validateQrCodeTrueOrFalse();
                        // The list is fetched again alongside the check, as onResume does, so the
                        // adapter is current whichever state results.
                        getStaffNumInfor();
                    }
                });
                break;
        }
    }

    private void initView() {
        xrvXrefreshViewStaffCode.setPullRefreshEnable(true);
        // Only pull-down refresh is used; load-more paging is off, and no refresh starts on its
        // own.
        xrvXrefreshViewStaffCode.setPullLoadEnable(false);
        xrvXrefreshViewStaffCode.setAutoRefresh(false);
        xrvXrefreshViewStaffCode.setPinnedContent(false);
        // A null divider removes the separator lines between rows.
        staffCodeListview.setDivider(null);
    }

    private void initEvent() {
        xrvXrefreshViewStaffCode.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A pull requests the whole list again; each response branch calls stopRefresh so
                // the header is released.
                getStaffNumInfor();
            }
        });

        staffCodeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://staffErWeiMa");
                // The row tapped is the adapter's, which an empty refresh leaves as it was.
                activityRoute.withParams("STAFF_NUM",staffCodeListAdapter.getItem(position).getEmNo()).open();
            }
        });


    }

    /**
     * 初始化拨号popupwindow
     *
     * @param context
     */
    private void initCallPopup(Context context) {
        View forgetpopupwindow = LayoutInflater.from(context).inflate(R.layout.layout_callrexianpopupwindow, null);
        noCall = (TextView) forgetpopupwindow.findViewById(R.id.tv_forgetpasswordCancel);
        call_now = (TextView) forgetpopupwindow.findViewById(R.id.call_now);


        // The popup is wrap-content sized and focusable. With setOutsideTouchable, a tap outside
        // dismisses it and runs the dismiss listener below.
        callPopup = new PopupWindow(forgetpopupwindow, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow弹出窗体可点击
        callPopup.setTouchable(true);
        callPopup.setFocusable(true);
        callPopup.setOutsideTouchable(true);
        callPopup.update();

        callPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        noCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPopup.dismiss();
            }
        });
        call_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window alpha before the dialer opens or the
                // permission toast shows.
                callPopup.dismiss();
                //获取权限并拨打电话
                Intent intentCall = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                // The call starts only if CALL_PHONE is already granted; otherwise no permission
                // request is made and the user only sees a toast.
                if (ActivityCompat.checkSelfPermission(StaffCodeInforActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(StaffCodeInforActivity.this, "电话权限未开启!");
                    return;
                } else {
                    startActivity(intentCall);
                }
            }
        });

    }

    /**
     * Applies an alpha to the whole activity window: 0.7 dims it behind the popup and 1 restores
     * full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
    /**
     * 获取员工信息
     */
    private void getStaffNumInfor() {
        // Runs on io and delivers on the main thread. Every branch stops the refresh header, and
        // an empty or null list leaves the current adapter unchanged.
        httpMethod.getServices(StaffNumInforServices.class)
                .getStaffInfor(Long.parseLong(shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<List<StaffEmNo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        xrvXrefreshViewStaffCode.stopRefresh();
                        ToastUtils.showToast(StaffCodeInforActivity.this, getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<List<StaffEmNo>> staffInforResultData) {
                        LogUtils.i(staffInforResultData.getMessage());
                        if (staffInforResultData.getStatusCode() == 200) {
                            staffNumList = staffInforResultData.getData();
                            // Example: status 200 with an empty list shows a toast but keeps the
                            // rows already displayed.
                            if(staffNumList == null || staffNumList.size() == 0){
                                ToastUtils.showToast(StaffCodeInforActivity.this,"暂无员工信息");
                                xrvXrefreshViewStaffCode.stopRefresh();
                            }else{
                                // The first non-empty result creates and sets the adapter; later
                                // ones go through refreshData.
                                if (staffCodeListAdapter == null) {
                                    staffCodeListAdapter = new StaffCodeListAdapter(StaffCodeInforActivity.this, staffNumList);
                                    staffCodeListview.setAdapter(staffCodeListAdapter);
                                }else{
                                    staffCodeListAdapter.refreshData(staffNumList);
                                }

                                xrvXrefreshViewStaffCode.stopRefresh();
                            }
                        } else {
                            // A non-200 status shows the server's own message.
                            ToastUtils.showToast(StaffCodeInforActivity.this, staffInforResultData.getMessage());
                            xrvXrefreshViewStaffCode.stopRefresh();
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first show and again on every return, for example from the
        // add-staff screen opened by onClick, so new staff appear without a manual pull.
        getStaffNumInfor();
    }

    @OnClick({R.id.ll_back,R.id.btn_addStaffNum})
    public void onClick(View view) {
        // The ids match the two views bound with DebouncingOnClickListener in the view binder.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_addStaffNum:
                // Opens the add-staff screen without finishing, so back returns here and onResume
                // reloads the list.
                Router.open("activity://addStaffNum");
                break;
        }
    }


}
