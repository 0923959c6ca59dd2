/*
 * A form that sends a phone number, password and SMS code to LoginServices.retake and goes to the
 * login route when the server accepts them. onCreate inflates the layout and binds the views, then
 * initView sets the starting disabled state and the one-minute timer, and initEvent attaches one
 * shared TextWatcher to all three inputs. That watcher, the counting flag and MyCount together
 * decide when the send and submit buttons are enabled. Network calls run on the io scheduler and
 * report back on the main thread.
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

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetakeActivity extends BaseActivity {

    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.et_register_phone)
    EditText etRegisterPhone;
    @Bind(R.id.btn_register_send_code)
    Button btnRegisterSendCode;
    @Bind(R.id.et_register_sms_code)
    EditText etRegisterSmsCode;
    @Bind(R.id.et_register_password)
    EditText etRegisterPassword;
    @Bind(R.id.btn_register_login)
    Button btnRegisterLogin;
    @Bind(R.id.ll_register_view)
    LinearLayout llRegisterView;

    /**
     * Set once in initView; each request gets its LoginServices from it.
     */
    private HttpMethod httpMethod;
    /**
     * Reused for every send. The send button stays disabled while it runs, so it is not started a
     * second time mid-countdown.
     */
    private MyCount mc;
    /** True from a send until MyCount.onFinish, while the send button must stay off. */
    private boolean counting;
    @Bind(R.id.ll_back)
    LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        httpMethod = HttpMethod.getInstance(this);
        tvWaitAssessTitleName.setText("找回密码");
        btnRegisterLogin.setEnabled(false);
        btnRegisterSendCode.setEnabled(false);
        btnRegisterSendCode.setTextColor(getResources().getColor(R.color.nine));
        // A total of 60 * 1000 ms with 1000 ms ticks gives a one-minute lockout whose label
        // updates once a second.
        mc = new MyCount(60 * 1000, 1000);
    }

    private void initEvent() {
        etRegisterPhone.addTextChangedListener(mWatcher);
        etRegisterPassword.addTextChangedListener(mWatcher);
        etRegisterSmsCode.addTextChangedListener(mWatcher);
    }

    /**
     * Runs after any edit to phone, code or password, and recomputes both buttons from all three
     * fields, not only the one that changed.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send button needs a non-empty phone and no countdown in progress. While
            // counting, every edit takes the else branch and keeps it disabled, which is why
            // onFinish has to re-enable it itself.
            if (etRegisterPhone.getText().length() > 0 && !"".equals(etRegisterPhone.getText()) && !counting) {
                btnRegisterSendCode.setEnabled(true);
                btnRegisterSendCode.setTextColor(getResources().getColor(R.color.three));
            } else {
                btnRegisterSendCode.setEnabled(false);
                btnRegisterLogin.setEnabled(false);
            }
            // Submit needs all three fields filled and a password of at least six characters; for
            // example, a five-character password leaves it disabled. This block runs last, so its
            // result overrides the login setting made in the branch above.
            if (!"".equals(etRegisterPhone.getText()) && etRegisterPhone.getText().length() > 0 && etRegisterSmsCode.getText().length() > 0 && etRegisterPassword.getText().length() >= 6) {
                btnRegisterLogin.setEnabled(true);
            } else {
                btnRegisterLogin.setEnabled(false);
            }
        }
    };

    private void register() {
        // Passes phone, password and SMS code in that order. Only the watcher enables this button,
        // so this normally runs with all three fields filled.
        httpMethod.getServices(LoginServices.class).retake(etRegisterPhone.getText().toString(), etRegisterPassword.getText().toString(), etRegisterSmsCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(RetakeActivity.this, e.toString());
                    }

                    @Override
                    public void onNext(ResultData<String> entityResultData) {
                        // Only status 200 counts as success. It opens the login route and finishes
                        // this screen, so back does not return here. Any other status shows the
                        // server's message and leaves the form as it is.
                        if (entityResultData.getStatusCode() == 200) {
                            LogUtils.i(entityResultData.getData());
                            ToastUtils.showToast(RetakeActivity.this, "提交成功");
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://login/");
                            route.open();
                            finish();
                        } else {
                            ToastUtils.showToast(RetakeActivity.this, entityResultData.getMessage());
                        }
                    }
                });
    }

    /**
     * One handler for all three views the binder wires, chosen by view id.
     */
    @OnClick({R.id.btn_register_login, R.id.btn_register_send_code, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_login:
                //注册
                register();
                break;
            case R.id.btn_register_send_code:
                // The countdown starts with the request, as in BindNewMobile.
                btnRegisterSendCode.setEnabled(false);
                // Sending does not wait for this result. A failure is only toasted, and the user
                // still waits out the full minute before the button comes back.
                httpMethod.getServices(LoginServices.class).getMobileCode(etRegisterPhone.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultData<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(RetakeActivity.this, e.toString());
                            }

                            @Override
                            public void onNext(ResultData<String> stringResultData) {
                                ToastUtils.showToast(RetakeActivity.this, stringResultData.getStatusCode() == 200 ? "发送成功" : stringResultData.getMessage());
                            }
                        });
                // Set before start, so any edit during the minute keeps the send button off
                // through the watcher.
                counting = true;
                mc.start();
                break;
            case R.id.ll_back:
                // Opens the login route before finishing, instead of relying on the back stack.
                Router.open("activity://login/");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls, which would otherwise update the
        // buttons of a destroyed screen.
        mc.cancel();
    }

    /**
     * An inner class, so its callbacks can reach the activity's send button and counting flag.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countdownInterval) {
            super(millisInFuture, countdownInterval);
        }


        @Override
        public void onFinish() {
            LogUtils.i("完成");
            // Clears counting and re-enables the button directly, because the watcher only reacts
            // to edits and would not notice the timer ending. The phone field is not rechecked
            // here.
            counting = false;
            btnRegisterSendCode.setEnabled(true);
            btnRegisterSendCode.setTextColor(getResources().getColor(R.color.three));
            btnRegisterSendCode.setText("发送验证码");

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division; for example, 42300 ms shows 42.
            btnRegisterSendCode.setText("(" + millisUntilFinished / 1000 + "秒)重发");
        }
    }

}
