/*
 * Account screen that shows the user's masked mobile number and has rows for changing the password
 * and logging out. Logout goes through a centred confirmation popup that dims the window.
 * Confirming shows a spinner dialog and calls the logout service on an IO thread, with results
 * handled on the main thread. On status 200 it resets the push alias and tag, opens the login
 * route with the saved user name, remember flag and avatar URI, clears shared preferences and
 * notifications, then finishes. initView builds the popup and its two buttons, and initEvent must
 * run after it to attach their listeners.
 */
package com.velrafen.shop.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import cn.campusapp.router.route.ActivityRoute;
import cn.jpush.android.api.JPushInterface;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.PushSetUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountManageActivity extends BaseActivity {

    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.me_account_manager_edit)
    TextView meAccountManagerEdit;
    @Bind(R.id.me_count_manage_add)
    ImageView meCountManageAdd;
    @Bind(R.id.me_account_manager_add)
    RelativeLayout meAccountManagerAdd;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.iv_person_password_enter)
    ImageView ivPersonPasswordEnter;
    @Bind(R.id.me_account_manager_pwd)
    RelativeLayout meAccountManagerPwd;
    @Bind(R.id.me_account_manager_btn_quit)
    TextView meAccountManagerBtnQuit;

    /**
     * Every initView call replaces this popup, and onPause dismisses it, so it must exist before
     * the first pause.
     */
    private PopupWindow exitPopup = null;
    private TextView tv_cancel, tv_ok;
    private ProgressDialog progressDialog;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Saved before logout clears the preferences, so the login screen can still receive it.
     */
    private String userName;
    private String phoneNum;
    private PushSetUtils pushSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        pushSet = PushSetUtils.getInstance(this);
        httpMethod = HttpMethod.getInstance(this);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        userName = sharedPreferenceUtil.getString("userName");
        phoneNum = sharedPreferenceUtil.getString("mobile");
        // Masks the middle four digits of the first run of 11 digits. For example, 13812345678
        // becomes 138****5678. A value with no 11 consecutive digits stays unchanged.
        phoneNum = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        textView.setText(phoneNum);
        initExitPopup(this);
        // Created only once, and later initView calls from onResume reuse it.
        if (progressDialog == null) {
            initProgressDialog();
        }
    }

    /**
     * Attaches listeners to the popup's two buttons. Because initView replaces those buttons, this
     * must be called after each initView call.
     */
    private void initEvent() {
        /**
         *取消按钮点击事件
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPopup.dismiss();
                backgroundAlpha(1f);
            }
        });
        /**
         * 确定按钮点击事件
         */
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing the popup already triggers the dismiss listener, which resets the
                // alpha, so the next call repeats that reset.
                exitPopup.dismiss();
                backgroundAlpha(1f);
                exitApp();
            }
        });
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("退出中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the popup on every resume, so the first launch runs both methods twice. The
        // progress dialog is kept, so a logout in flight dismisses the one it showed. initEvent
        // must follow initView, because it attaches listeners to the freshly inflated tv_cancel
        // and tv_ok.
        initView();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the popup when the screen is left, and its dismiss listener restores full
        // opacity.
        exitPopup.dismiss();
    }


    private void initExitPopup(Context context) {
        View exitAppPopup = LayoutInflater.from(context).inflate(R.layout.layout_exitapp, null);
        tv_cancel = (TextView) exitAppPopup.findViewById(R.id.tv_exitCancel);
        tv_ok = (TextView) exitAppPopup.findViewById(R.id.tv_exitOk);
        // The final true makes the popup focusable, so back presses and outside taps dismiss it.
        exitPopup = new PopupWindow(exitAppPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        exitPopup.setTouchable(true);
        exitPopup.setFocusable(true);
        exitPopup.setAnimationStyle(R.style.mypopwindowTip_anim_style);
        exitPopup.setOutsideTouchable(true);
        exitPopup.update();
        // A tap outside or back closes the popup too, so the dimming is undone on every dismiss.
        exitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * 这个方法是获取设置屏幕的透明度
     *
     * @param bgAlpha 设置屏幕的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//使窗口背后的内容变暗
        getWindow().setAttributes(lp);
    }

    /**
     * 注销方法
     */
    private void exitApp() {
        // Shown before the request. onError and both onNext branches dismiss it, and onCompleted
        // does nothing.
        progressDialog.show();
        httpMethod.getServices(LoginServices.class).logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        progressDialog.dismiss();
                        ToastUtils.showToast(AccountManageActivity.this, "注销失败,请稍后再试");
                    }

                    @Override
                    public void onNext(ResultData<String> stringResultData) {
                        // Only status code 200 counts as success. Any other delivered code shows
                        // the same failure toast as a network error.
                        if (stringResultData.getStatusCode() == 200) {
                            progressDialog.dismiss();
                            clearPushSet();
                            ToastUtils.showToast(AccountManageActivity.this, "注销成功");
                            ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://login/");
                            // The flag and avatar URI are read before clearSp wipes the store, and
                            // moving the clear earlier would lose them.
                            Boolean flag = sharedPreferenceUtil.getBoolean("remUsernameFlag");
                            LogUtils.e(flag.toString());
                            String headUri = sharedPreferenceUtil.getString("headUri");
                            LogUtils.e(headUri);
                            // All three values travel as string route params, with the boolean
                            // passed as its text form, "true" or "false".
                            activityRoute.withParams("spUserName",userName)
                                    .withParams("remUsernameFlag", flag.toString())
                                    .withParams("headUrl",headUri)
                                    .setAnimation(AccountManageActivity.this, R.anim.push_down_in, R.anim.push_down_out).open();
                            sharedPreferenceUtil.clearSp();
                            JPushInterface.clearAllNotifications(AccountManageActivity.this);
                            finish();
                        } else {
                            progressDialog.dismiss();
                            ToastUtils.showToast(AccountManageActivity.this, "注销失败,请稍后再试");
                        }
                    }
                });
    }

    /**
     * Sets both the push alias and tag to one fixed string, and is called only after a successful
     * logout.
     */
    private void clearPushSet() {
        pushSet.setAlias("cancelPushSet");
        pushSet.setTag("cancelPushSet");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }


    /**
     * Handles the five bound click sources. Edit and add have no case and fall to default.
     */
    @OnClick({R.id.me_account_manager_btn_quit, R.id.me_account_manager_pwd, R.id.me_account_manager_back, R.id.me_account_manager_edit, R.id.me_account_manager_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.me_account_manager_back:
                finish();
                break;
            case R.id.me_account_manager_pwd:
                // Opens the password screen by its router URL and leaves this activity on the
                // stack.
                Router.open(this, "activity://changepassword");
                break;
            case R.id.me_account_manager_btn_quit:
                // Shown centred over the window, then dimmed. Every dismiss restores alpha to 1f.
                exitPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);
                break;
            default:
                break;
        }
    }
}
