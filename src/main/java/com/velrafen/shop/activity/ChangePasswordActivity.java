/*
 * Lets the signed-in user change their password, then logs them out and returns to the login
 * screen. Three text fields feed one watcher that keeps the change button disabled until each
 * field holds six or more characters. A click then checks that the new and confirm entries match
 * and calls changePassWord. A 200 response from changePwd chains into exitApp, which calls logout;
 * on a 200 there too, it opens the login route with the saved user name, remember flag and head
 * image, clears shared preferences and closes. Both requests run on the io scheduler and report
 * back on the main thread.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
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
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.tv_waitTitle)
    TextView tvWaitTitle;
    @Bind(R.id.me_account_manager_edit)
    TextView meAccountManagerEdit;
    @Bind(R.id.et_oldPassword)
    EditText etOldPassword;
    @Bind(R.id.et_newPassword)
    EditText etNewPassword;
    @Bind(R.id.et_affirmPassword)
    EditText etAffirmPassword;
    @Bind(R.id.btn_changePassword)
    Button btnChangePassword;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil sharedPreference;
    /**
     * Read once in initView, before exitApp clears the preferences, so it still holds the name
     * when the login route is opened.
     */
    private String userName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvWaitTitle.setText("修改密码");
        httpMethod = HttpMethod.getInstance(this);
        // Starts disabled because the watchers added in initEvent react only to later edits.
        btnChangePassword.setEnabled(false);
        sharedPreference = SharedPreferenceUtil.getInstance(this);
        userName = sharedPreference.getString("userName");
    }

    private void initEvent() {
        etOldPassword.addTextChangedListener(mWatcher);
        etNewPassword.addTextChangedListener(mWatcher);
        etAffirmPassword.addTextChangedListener(mWatcher);
    }




    @OnClick({R.id.me_account_manager_back, R.id.et_affirmPassword, R.id.btn_changePassword})
    public void onClick(View view) {
        // Only the back view and the change button have cases. The new and confirm entries are
        // compared here on click, not in the watcher.
        switch (view.getId()) {
            case R.id.me_account_manager_back:
                finish();
                break;
            case R.id.btn_changePassword:
                // Example: new "abc123" and confirm "abc124" both pass the length rule, so the
                // button is enabled, but they fail equals here and only show the mismatch toast.
                if(etNewPassword.getEditableText().toString().equals(etAffirmPassword.getEditableText().toString())) {
                    changePassWord();
                }else{
                    ToastUtils.showToast(this,"确认新密码不一致");
                }
                break;
        }
    }

    private void changePassWord() {
        httpMethod.getServices(LoginServices.class)
                .changePwd(etOldPassword.getText().toString(),etNewPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport failure shows the generic internet_error text; the
                        // server's message is shown only for non-200 responses in onNext.
                        ToastUtils.showToast(ChangePasswordActivity.this,getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<String> stringResultData) {
                        LogUtils.e(stringResultData.getMessage());
                        // Only status 200 goes on to logout; any other code shows the server's
                        // message and leaves the user on this screen.
                        if(stringResultData.getStatusCode() == 200) {
                            ToastUtils.showToast(ChangePasswordActivity.this, "修改密码成功，请重新登录");
                            exitApp();
                        }else{
                            ToastUtils.showToast(ChangePasswordActivity.this, stringResultData.getMessage());
                        }
                    }
                });
    }
    private void exitApp() {
            httpMethod.getServices(LoginServices.class)
                    .logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResultData<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.i(e.getMessage());
                            ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.internet_error));
                        }

                        @Override
                        public void onNext(ResultData<String> stringResultData) {
                            // A non-200 logout is only logged, so the user stays on this screen
                            // with no toast.
                            if (stringResultData.getStatusCode() == 200) {
                                ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://login/");
                                // The flag and head image are read before clearSp below, because
                                // clearing first would lose them before they reach the login
                                // screen.
                                Boolean flag = sharedPreference.getBoolean("remUsernameFlag");
                                LogUtils.e(flag.toString());
                                String headUri = sharedPreference.getString("headUri");
                                LogUtils.e(headUri);
                                activityRoute.withParams("spUserName", userName)
                                        .withParams("remUsernameFlag", flag.toString())
                                        .withParams("headUrl", headUri)
                                        .setAnimation(ChangePasswordActivity.this, R.anim.push_down_in, R.anim.push_down_out)
                                        .open();
                                // Clears the stored preferences, but the app's name and version,
                                // only after the login route has been opened with the captured values.
                                sharedPreference.clearSp();
                                // This screen closes only after the login route has been opened
                                // and the preferences cleared.
                                finish();
                            } else {
                                LogUtils.i(stringResultData.getMessage());
                            }
                        }

                    });
    }

    /**
     * One instance is shared by all three fields, so an edit in any of them rechecks all three
     * lengths together.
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
            // The button is on only while all three fields hold at least 6 characters.
            if (etOldPassword.getText() != null && etNewPassword.getText() != null
                   && etAffirmPassword.getText() != null &&etOldPassword.getText().length() >= 6
                    && etNewPassword.getText().length() >= 6
                    && etAffirmPassword.getText().length() >= 6){
                // Example: old "abc123", new "abcdef" and confirm "abcde" leave the button off
                // because the confirm field has five characters; typing one more character there
                // turns it on here.
                btnChangePassword.setEnabled(true);
            } else {
                btnChangePassword.setEnabled(false);
            }
        }
    };

}
