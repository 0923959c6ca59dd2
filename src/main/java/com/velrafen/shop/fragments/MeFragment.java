/*
 * Shows the merchant's personal screen, with account name, avatar, shop name, an unread-order
 * badge, entries that open other screens through Router, and a popup that dials a support number.
 * initView inflates and binds the layout. initData then loads the name, avatar URL and shop name
 * from shared preferences, opens the per-user store and builds the popup, which initEvent needs
 * because it attaches the popup's listeners. When cached values are missing, initEvent fetches
 * them with RxJava requests held in one CompositeSubscription, and the fetched values are saved
 * back to preferences. EventBus order events and each onResume re-check the badge flags.
 */
package com.velrafen.shop.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.campusapp.router.Router;

import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.BussinessInfo;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ShopSelfInfor;
import com.velrafen.shop.event.TuangouOrderMsgEvent;
import com.velrafen.shop.event.YouhuiOrderMsgEvent;
import com.velrafen.shop.utils.GetBussinessInfoUtil;
import com.velrafen.shop.utils.Glide.ImageGlide;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;
import com.velrafen.shop.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人信息
 */

public class MeFragment extends BaseFragment {
    @Bind(R.id.iv_person_head)
    CircleImageView ivPersonHead;
    @Bind(R.id.me_user_login)
    TextView meUserLogin;
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.ll_Msgmanagement)
    LinearLayout llMsgmanagement;
    @Bind(R.id.iv_appraise)
    ImageView ivAppraise;
    @Bind(R.id.ll_Evamanagement)
    LinearLayout llEvamanagement;
    @Bind(R.id.iv_financial)
    ImageView ivFinancial;
    @Bind(R.id.ll_Finmanagement)
    LinearLayout llFinmanagement;
    @Bind(R.id.imageView11)
    ImageView imageView11;
    @Bind(R.id.imageView12)
    ImageView imageView12;
    @Bind(R.id.rl_Accountmanagement)
    RelativeLayout rlAccountmanagement;
    @Bind(R.id.imageView21)
    ImageView imageView21;
    @Bind(R.id.imageView22)
    ImageView imageView22;
    @Bind(R.id.me_commercial_phone)
    RelativeLayout meCommercialPhone;
    @Bind(R.id.imageView31)
    ImageView imageView31;
    @Bind(R.id.me_account_rl_twocode)
    RelativeLayout meAccountRlTwocode;
    @Bind(R.id.imageView51)
    ImageView imageView51;
    @Bind(R.id.rl_aboutme)
    RelativeLayout rlAboutme;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.me_account_rl_youhui)
    RelativeLayout meAccountRlYouhui;
    @Bind(R.id.tv_msgNum)
    TextView tvMsgNum;
    @Bind(R.id.tv_evaluationNum)
    TextView tvEvaluationNum;
    /**
     * Avatar URL from the "headUri" preference; null or empty makes initEvent fetch the profile
     * from the server.
     */
    private String headUri;
    private ImageGlide imageGlide = null;
    /**
     * Per-user store named after userName that holds the readYouhuiMsgFlag and readTuangouMsgFlag
     * badge flags.
     */
    private SnappyDBUtil snappyDB;
    private PopupWindow callPopup;
    private TextView noCall;
    private TextView call_now;
    private int msgNum;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Store named "LoginHistory" that maps each user name to its avatar URL and is updated
     * wherever an avatar is loaded.
     */
    private SnappyDBUtil loginHistory;
    private String userName;
    private String shopName;
    private HttpMethod httpMethod;
    private Activity activity;
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Holds every in-flight request so that onDestroyView can cancel them before their callbacks
     * touch unbound views.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills every @Bind field and attaches the click listeners, so no bound
        // field is usable before this returns.
        View view = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // onDestroy removes this registration. EventBus rejects a second registration of the same
        // subscriber, so initData must not run twice before then.
        EventBus.getDefault().register(this);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mActivity);
        userName = sharedPreferenceUtil.getString("userName");
        headUri = sharedPreferenceUtil.getString("headUri");
        shopName = sharedPreferenceUtil.getString("shopName");
        loginHistory = new SnappyDBUtil(mActivity, "LoginHistory");
        imageGlide = ImageGlide.getInstance();
        activity = getActivity();
        httpMethod = HttpMethod.getInstance(activity);
        // Must come after userName is read, since the store's name is the user name. With an unset
        // name the store opens under that empty or null value.
        snappyDB = new SnappyDBUtil(mActivity, userName);
        /**
         * 判断优惠券和团购订单红点是否显示
         * */
        initBadgeMsg();
        // Builds noCall and call_now, which initEvent dereferences, so this must run before
        // initEvent.
        initCallPopup(mActivity);
    }

    /**
     * The badge shows if either flag is non-zero. The youhui flag decides first and the tuangou
     * flag can only turn the badge on. Example: youhui null and tuangou 2 gives visible; youhui 1
     * and tuangou 0 stays visible; youhui 0 and tuangou 0 stays hidden.
     */
    private void initBadgeMsg() {
        if (snappyDB.getDbInteger("readYouhuiMsgFlag") == null) {
            tvMsgNum.setVisibility(View.GONE);
        } else
        if (snappyDB.getDbInteger("readYouhuiMsgFlag") != 0) {
                tvMsgNum.setVisibility(View.VISIBLE);
            } else {
                tvMsgNum.setVisibility(View.GONE);
            }
        if (snappyDB.getDbInteger("readTuangouMsgFlag") == null) {
            LogUtils.i("none");
        } else
        if (snappyDB.getDbInteger("readTuangouMsgFlag") != 0) {
                tvMsgNum.setVisibility(View.VISIBLE);
            } else {
                LogUtils.i("none");
            }
    }

    /**
     * An event with a null message is ignored; otherwise the badge flags are read again from the
     * store.
     */
    @Subscribe
    public void onEventMainThread(YouhuiOrderMsgEvent event) {
        if (event.getYouhuioMessage() != null) {
            initBadgeMsg();
        }
    }

    @Subscribe
    public void onEventMainThread(TuangouOrderMsgEvent event) {
        if (event.getTuangouMessage() != null) {
            initBadgeMsg();
        }
    }

    @Override
    protected void initEvent() {
        // The cached values are used only when both name and avatar URL are present. If either is
        // missing, e.g. a name with an empty URL, the profile is fetched and its name replaces
        // what tvAccount would show.
        if (userName != null && !"".equals(userName) && headUri != null && !"".equals(headUri)) {
            tvAccount.setText(userName);
            imageGlide.loadWithErrorAndHolder(ivPersonHead, mActivity, headUri);
            loginHistory.putString(userName, headUri);
        } else {
            cacheInfor();
        }
        // An empty shop name triggers a request for the store's shop record, which also caches its
        // id.
        if (shopName != null && !"".equals(shopName)) {
            meUserLogin.setText(shopName);
        } else {
            cacheUserShopName();
        }
        //客服电话点击事件
        noCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPopup.dismiss();
            }
        });
        call_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPopup.dismiss();

                // ACTION_CALL dials without further confirmation and needs the CALL_PHONE runtime
                // permission, hence the check before starting it.
                Intent intent = new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:400-555-0100"));
                //动态检测权限
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    // onRequestPermissionsResult matches this request code, and the call is placed
                    // there once the permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},Constants.PERMISSION_PHONE_REQUEST_CODE);
                } else {
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * grantResults is empty when the permission request is interrupted, so its length is checked
     * before the first entry is read. Only the phone request code is handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.PERMISSION_PHONE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                Intent intent = new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:400-555-0100"));
                startActivity(intent);
            } else {
                ToastUtils.showToast(mActivity, "电话权限未开启!");
            }
        }
    }

    /**
     * Runs on the io scheduler and delivers on the main thread so that the views can be set. A
     * non-200 status changes nothing; a failure shows its message as a toast.
     */
    private void cacheInfor() {
        subscriptions.add(httpMethod.getServices(LoginServices.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<BussinessInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        ToastUtils.showToast(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ResultData<BussinessInfo> bussinessInfoResultData) {
                        LogUtils.i(bussinessInfoResultData.getStatusCode() + "");
                        if (bussinessInfoResultData.getStatusCode() == 200) {
                            LogUtils.i(bussinessInfoResultData.getData().getUsername());
                            // Persists the profile to preferences, so the next initData or
                            // onResume finds the values without a request.
                            GetBussinessInfoUtil.saveSP(mActivity, bussinessInfoResultData.getData());
                            // A null or empty URL leaves the current image in place instead of
                            // loading nothing.
                            if (bussinessInfoResultData.getData().getHeadUrl() != null && !bussinessInfoResultData.getData().getHeadUrl().equals("")) {
                                imageGlide.loadWithErrorAndHolder(ivPersonHead, mActivity, bussinessInfoResultData.getData().getHeadUrl());
                            }
                            tvAccount.setText(bussinessInfoResultData.getData().getUsername());
                            loginHistory.putString(bussinessInfoResultData.getData().getUsername(), bussinessInfoResultData.getData().getHeadUrl());
                        }
                    }
                }));
    }
    /**
     * 缓存用户的门店名称
     */
    private void cacheUserShopName() {
        // A non-200 status shows a failure toast. On 200 the name is shown and both name and id
        // are saved, so the next initEvent uses the cached name.
        subscriptions.add(httpMethod.getServices(LoginServices.class)
                .getUserShopInfor().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ShopSelfInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showToast(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ResultData<ShopSelfInfor> stringResultData) {
                        if (stringResultData.getStatusCode() != 200) {
                            ToastUtils.showToast(mActivity, "获取门店名失败");
                        } else {
                            LogUtils.e(stringResultData.getData().getName() + stringResultData.getData().getId());
                            String shopName = stringResultData.getData().getName();
                            String id = stringResultData.getData().getId();
                            meUserLogin.setText(shopName);
                            SharedPreferenceUtil.getInstance(mActivity).saveString("shopName", shopName);
                            SharedPreferenceUtil.getInstance(mActivity).saveString("id", id);
                            LogUtils.e(shopName + id);
                        }
                    }
                }));
    }

    /**
     * Refreshes the badge and avatar each time the screen returns, since other screens may have
     * changed the flags or the avatar.
     */
    @Override
    public void onResume() {
            super.onResume();

            initBadgeMsg();

            imageGlide = ImageGlide.getInstance();
            sharedPreferenceUtil= SharedPreferenceUtil.getInstance(getActivity());
            // Re-read on every resume, so a name and image URL saved to preferences while away (as
            // the profile fetch does) are used on return. An empty URL keeps the current image.
            headUri=sharedPreferenceUtil.getString("headUri");
            userName=sharedPreferenceUtil.getString("userName");
            if (headUri!=null&&!"".equals(headUri)){
                imageGlide.loadWithErrorAndHolder(ivPersonHead, mActivity, headUri);
                loginHistory.putString(userName,headUri);
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // clear unsubscribes the pending requests but leaves the composite usable. A view
        // re-created later can add new requests, which it could not after unsubscribe.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for all 11 clickable ids. Most cases open a screen by its Router address; some
     * pass mActivity as the context, while others use Router's own.
     */
    @OnClick({R.id.me_account_rl_twocode, R.id.me_staff_rl_twocode, R.id.me_account_rl_youhui, R.id.rl_Accountmanagement, R.id.me_commercial_phone, R.id.rl_aboutme, R.id.iv_person_head, R.id.me_user_login, R.id.ll_Msgmanagement, R.id.ll_Evamanagement, R.id.ll_Finmanagement})
    public void onClick(View view) {
        switch (view.getId()) {
            //二维码
            case R.id.me_account_rl_twocode: {
                Router.open("activity://erweima");
            }
            break;
            //员工二维码
            case R.id.me_staff_rl_twocode: {
                Router.open("activity://staffCodeInfor");
            }
            break;
            //优惠券
            case R.id.me_account_rl_youhui: {
                Router.open("activity://shopselfyouhui");
            }
            break;
            //账户管理
            case R.id.rl_Accountmanagement:
                Router.open(mActivity, "activity://accountmanage");
                break;
            //客服热线
            case R.id.me_commercial_phone:
                // Shows the call popup centred over the screen and dims the window to 0.7. The
                // popup's dismiss listener restores it to 1.
                callPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);
                break;
            //关于我们
            case R.id.rl_aboutme: {
                Router.open("activity://aboutme");
            }
            break;
            case R.id.iv_person_head:
                Router.open(mActivity, "activity://userinfor");
                break;
            case R.id.me_user_login:
                // Opens login and finishes the host activity only while the label reads "未登录".
                // With a shop name shown, the tap does nothing.
                if (meUserLogin.getText().equals("未登录")) {

                    Router.open("activity://login/");
                    mActivity.finish();
                }
                break;
            case R.id.ll_Msgmanagement:
                Router.open(mActivity, "activity://msgmanage");
                break;
            case R.id.ll_Evamanagement:
                Router.open(mActivity, "activity://evamanage");
                break;
            case R.id.ll_Finmanagement:
                Router.open(mActivity, "activity://finmanage");
                break;
        }
    }

    /**
     * The popup is focusable and outside-touchable, so a tap outside it dismisses it. Every
     * dismissal, including the cancel and call buttons, then runs onDismiss and restores full
     * opacity.
     */
    private void initCallPopup(Context mContext) {
        //呼叫客服
        View forgetpopupwindow = LayoutInflater.from(mContext).inflate(R.layout.layout_callrexianpopupwindow, null);
        noCall = (TextView) forgetpopupwindow.findViewById(R.id.tv_forgetpasswordCancel);
        call_now = (TextView) forgetpopupwindow.findViewById(R.id.call_now);
        callPopup = new PopupWindow(forgetpopupwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        callPopup.setTouchable(true);
        callPopup.setFocusable(true);
        callPopup.setAnimationStyle(R.style.mypopwindowTip_anim_style);
        callPopup.setOutsideTouchable(true);
        callPopup.update();

        callPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popwindow消失的时候背景透明度恢复
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置背景透明度
     * 从0-1，0为透明，1为完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }
}
