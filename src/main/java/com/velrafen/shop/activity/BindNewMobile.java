/*
 * Changes the account's mobile number in two steps: request a verification code for the typed
 * number, then submit the number and code together. One text watcher on both fields decides which
 * buttons are usable. The boolean counting, set when a code is sent and cleared by the MyCount
 * timer, keeps the send button off for sixty seconds. On a 200 reply to the bind request the
 * number is saved to shared preferences and the screen closes; other replies and errors appear as
 * toasts. onDestroy cancels the timer.
 */
package com.velrafen.shop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定新手机号
 */
public class BindNewMobile extends BaseActivity {


    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.tv_waitTitle)
    TextView tvWaitTitle;
    @Bind(R.id.et_bind_phone_input_mobile)
    EditText etBindPhoneInputMobile;
    @Bind(R.id.btn_bind_phone_send_code)
    Button btnBindPhoneSendCode;
    @Bind(R.id.et_bind_phone_input_code)
    EditText etBindPhoneInputCode;
    @Bind(R.id.btn_bind_phone_test)
    Button btnBindPhoneTest;
    private HttpMethod httpMethod;
    private MyCount mc;
    /** True from a send until MyCount.onFinish, while the send button must stay off. */
    private boolean counting;
    private SharedPreferenceUtil instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_mobile);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        httpMethod = HttpMethod.getInstance(this);
        instance = SharedPreferenceUtil.getInstance(this);
        tvWaitTitle.setText("绑定新手机号");
        // Both buttons start disabled; the watcher turns them on as input arrives.
        btnBindPhoneTest.setEnabled(false);
        btnBindPhoneSendCode.setEnabled(false);
        btnBindPhoneSendCode.setTextColor(getResources().getColor(R.color.nine));
        // 60000 ms with a 1000 ms interval gives a sixty-second lock with a tick about each
        // second.
        mc = new MyCount(60000, 1000);
    }

    private void initEvent() {
        etBindPhoneInputMobile.addTextChangedListener(mWatcher);
        etBindPhoneInputCode.addTextChangedListener(mWatcher);
    }

    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            //发送验证码按钮,手机号输入正确且不在倒计时中时起作用
            if (etBindPhoneInputMobile.getText().length() == 11 && !counting) {
                btnBindPhoneSendCode.setEnabled(true);
                btnBindPhoneSendCode.setTextColor(getResources().getColor(R.color.three));
            } else {
                btnBindPhoneSendCode.setEnabled(false);
                btnBindPhoneTest.setEnabled(false);
            }
            //确定绑定按钮，手机号码输入正确和验证码不为空时启用
            if (etBindPhoneInputMobile.getText().length() == 11 && etBindPhoneInputCode.getText().length() > 0) {
                btnBindPhoneTest.setEnabled(true);
            } else {
                btnBindPhoneTest.setEnabled(false);
            }
        }


    };

    private void sendCode() {
        // Disabling at once, before any reply, blocks a second send while the request is in
        // flight.
        btnBindPhoneSendCode.setEnabled(false);
        httpMethod.getServices(LoginServices.class).getMobileCode(etBindPhoneInputMobile.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(BindNewMobile.this, e.toString());
                    }

                    @Override
                    public void onNext(ResultData<String> stringResultData) {
                        if (stringResultData.getStatusCode() == 200) {
                            ToastUtils.showToast(BindNewMobile.this, "发送成功");
                        } else {
                            ToastUtils.showToast(BindNewMobile.this, stringResultData.getMessage());
                        }
                    }
                });
        // counting is set and the timer started right after subscribing, without waiting for the
        // reply, so even a failed send starts the sixty-second lock.
        counting = true;
        mc.start();
    }

    private void bindPhone() {
        // The number is captured at tap time, so the value saved on success is the one sent, even
        // if the field is edited while the request runs.
        final String mobile = etBindPhoneInputMobile.getText().toString();
        // Subscribing on io and observing on the main thread lets the callbacks show toasts, write
        // preferences and finish the activity.
        httpMethod.getServices(LoginServices.class).userPhoneUpdate(mobile, etBindPhoneInputCode.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(BindNewMobile.this, e.toString());

                    }

                    @Override
                    public void onNext(ResultData<String> stringResultData) {
                        LogUtils.e(stringResultData.getMessage());
                        if (stringResultData.getStatusCode() == 200) {
                            ToastUtils.showToast(BindNewMobile.this, "换绑新手机号成功");
                            // The number sent is stored under "mobile", only on status 200.
                            instance.saveString("mobile", mobile);
                            finish();
                        } else {
                            ToastUtils.showToast(BindNewMobile.this, stringResultData.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.me_account_manager_back, R.id.btn_bind_phone_send_code, R.id.btn_bind_phone_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.me_account_manager_back:
                finish();
                break;
            case R.id.btn_bind_phone_send_code:
                sendCode();
                break;
            case R.id.btn_bind_phone_test:
                bindPhone();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep touching
        // this activity's button after it is destroyed.
        mc.cancel();
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtils.i("完成");
            counting = false;
            btnBindPhoneSendCode.setEnabled(true);
            btnBindPhoneSendCode.setTextColor(getResources().getColor(R.color.three));
            btnBindPhoneSendCode.setText("发送验证码");

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 59400 ms left shows (59秒)重发 and 1500 ms shows
            // (1秒)重发.
            btnBindPhoneSendCode.setText("(" + millisUntilFinished / 1000 + "秒)重发");
        }
    }
}
