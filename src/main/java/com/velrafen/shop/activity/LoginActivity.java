/*
 * Runs the merchant login screen: it restores the remembered account name and its avatar, keeps
 * the form controls in step with the typed text, and walks through three network calls before
 * opening the main screen. onCreate binds the views, then initView reads intent extras and
 * SharedPreferences and builds the forgot-password popup, and initEvent wires listeners and
 * attaches mWatcher to both text fields. Login, user info and shop info are requested in that
 * order, each one on the io scheduler with its results on the main thread. Only three 200 replies
 * in a row store the shop data and leave for the main route, and any other ending shows the login
 * button again. Storage and phone permission requests continue in onRequestPermissionsResult.
 */
package com.velrafen.shop.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.BussinessInfo;
import com.velrafen.shop.entity.LoginResult;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ShopSelfInfor;
import com.velrafen.shop.manager.UpdateManager;
import com.velrafen.shop.utils.GetBussinessInfoUtil;
import com.velrafen.shop.utils.Glide.ImageGlide;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.NetUtil;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;
import com.velrafen.shop.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.btn_login_login)
    Button btnLoginLogin;
    @Bind(R.id.tv_login_forget_password)
    TextView tvLoginForgetPassword;
    @Bind(R.id.et_login_account)
    EditText etLoginAccount;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.iv_clear2)
    ImageView ivClear2;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.img_remUsername)
    ImageView imgRemUsername;
    @Bind(R.id.rl_remUsername)
    RelativeLayout rlRemUsername;
    @Bind(R.id.ll_loginLoding)
    LinearLayout llLoginLoding;
    @Bind(R.id.login_head)
    CircleImageView loginHead;

    /**
     * Mirrors the "remUsernameFlag" preference; every place that changes it here writes the new
     * value back to SharedPreferences.
     */
    private boolean isRememUser = false;
    private SharedPreferenceUtil sharedPreference;
    private InputMethodManager imm;
    /**
     * Maps an account name to an avatar URL; initView fills it and mWatcher reads it while the
     * account is being typed.
     */
    private SnappyDBUtil loginHistory;


    private PopupWindow forgetpopup;
    private TextView tv_forgetpasswordCancel;
    private TextView call_now;
    /**
     * Set when the call button is tapped and started again after a CALL_PHONE grant.
     */
    private Intent callIntent;

    private HttpMethod httpMethod;
    private ImageGlide imageGlide;

    /**
     * Comes from the "checkUpdate" extra with a default of 0; only -1 starts the update check in
     * initEvent.
     */
    private int checkUpdate;
    private UpdateManager updateManager;

    private String spUserName;
    /**
     * Avatar URL passed in with the intent for the remembered account; null or empty means none
     * was passed.
     */
    private String headUrl;


    /**
     * Attached to both the account and the password field, so it runs after either one changes and
     * works out all state again from both fields' current text rather than from s.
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
            // A non-empty account shows its clear icon, keeps the remembered name current while
            // remembering is on, and chooses an avatar.
            if (etLoginAccount.getText().length() > 0){
                ivClear.setVisibility(View.VISIBLE);
                if (isRememUser){
                    sharedPreference.saveString("remUsername",etLoginAccount.getText().toString());
                }
                // With no intent avatar, the typed name's entry in the login history is shown if
                // there is one.
                if((headUrl==null || "".equals(headUrl)) && loginHistory!= null && loginHistory.isHave(etLoginAccount.getText().toString())){

                    LogUtils.i(etLoginAccount.getText()+loginHistory.getDbString(etLoginAccount.getText().toString()));

                    imageGlide.loadWithErrorAndHolder(loginHead,  LoginActivity.this, loginHistory.getDbString(etLoginAccount.getText().toString()));
                }else if(headUrl!=null && !"".equals(headUrl) && !sharedPreference.getString("remUsername").equals(etLoginAccount.getText().toString()) && loginHistory!= null && loginHistory.isHave(etLoginAccount.getText().toString())){

                    // There is an intent avatar, but the typed name is not the remembered one, so
                    // the history avatar for that name is used instead.
                    imageGlide.loadWithErrorAndHolder(loginHead, LoginActivity.this, loginHistory.getDbString(etLoginAccount.getText().toString()));
                }else if(headUrl!=null && !"".equals(headUrl) && sharedPreference.getString("remUsername").equals(etLoginAccount.getText().toString())){
                    imageGlide.loadWithErrorAndHolder(loginHead, LoginActivity.this, headUrl);
                }else {
                    // No avatar matched, so the camera placeholder is shown.
                    loginHead.setImageResource(R.drawable.camera);
                }
            }else if (etLoginAccount.getText().length() == 0 && etLoginPassword.getText().length() > 0){
                // Clearing the password calls this watcher again, and that inner run takes the
                // both-empty branch below, so remembering is switched off twice with the same
                // result.
                etLoginPassword.setText("");
                loginHead.setImageResource(R.drawable.camera);
                ivClear.setVisibility(View.GONE);
                imgRemUsername.setBackground(getResources().getDrawable(R.drawable.rememberusername2));
                isRememUser = false;
                sharedPreference.saveBoolean("remUsernameFlag",isRememUser);
            }else if (etLoginAccount.getText().length() == 0 && etLoginPassword.getText().length() == 0 ){

                // Both fields are empty, so the avatar, the clear icon and the remember checkbox
                // all go back to their default state and remembering is saved as off.
                loginHead.setImageResource(R.drawable.camera);
                ivClear.setVisibility(View.GONE);
                imgRemUsername.setBackground(getResources().getDrawable(R.drawable.rememberusername2));
                isRememUser = false;
                sharedPreference.saveBoolean("remUsernameFlag",isRememUser);
            }
            // The password clear icon is shown only while the password has text.
            if (etLoginPassword.getText().length() > 0){
                ivClear2.setVisibility(View.VISIBLE);
            }else{
                ivClear2.setVisibility(View.GONE);
            }
            // Login needs a non-empty account and a password of at least 6 characters; for example
            // "abc12" leaves the button disabled and "abc123" enables it.
            if (etLoginAccount.getText().length() > 0 && etLoginPassword.getText().length() >= 6  ){
                btnLoginLogin.setEnabled(true);
            }else {
                btnLoginLogin.setEnabled(false);
            }

        }
    };


    /**
     * ButterKnife.bind must come before initView, which uses the bound views. initView must come
     * before initEvent, which wires the popup views that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView(){
        checkUpdate = getIntent().getIntExtra("checkUpdate",0);
        updateManager = UpdateManager.getInstance(this);

        imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        loginHistory = SnappyDBUtil.getInstance(this,"LoginHistory");

        httpMethod = HttpMethod.getInstance(this);

        imageGlide= ImageGlide.getInstance();

        sharedPreference = SharedPreferenceUtil.getInstance(this);
        // The stored preference is read first. An intent flag of exactly "true" or "false" then
        // overrides it and is saved, and any other value or a missing extra keeps the stored one.
        isRememUser = sharedPreference.getBoolean("remUsernameFlag");
        spUserName = getIntent().getStringExtra("spUserName");
        headUrl = getIntent().getStringExtra("headUrl");
        String flag = getIntent().getStringExtra("remUsernameFlag");
        if(flag!=null&&flag.equals("true")){
            isRememUser =true;
            sharedPreference.saveBoolean("remUsernameFlag",isRememUser);
            // spUserName becomes the remembered name only when it is non-empty.
            if(spUserName != null && !spUserName.equals("")){
                sharedPreference.saveString("remUsername",spUserName);
            }
        }else if(flag!=null&&flag.equals("false")){
            isRememUser =false;
            sharedPreference.saveBoolean("remUsernameFlag",isRememUser);
        }

        // mWatcher is not yet attached here, so filling the account field does not run it, and the
        // avatar is chosen by the lines below.
        if (isRememUser){
            if (!"".equals(sharedPreference.getString("remUsername"))){
                etLoginAccount.setText(sharedPreference.getString("remUsername"));
                ivClear.setVisibility(View.VISIBLE);

                //使刚启动app时, 有人头的;
                if(headUrl!=null && !"".equals(headUrl)){
                    imageGlide.loadWithErrorAndHolder(loginHead, LoginActivity.this,headUrl);
                    // Stores the intent avatar under the remembered name, so typing that name
                    // later finds it in the history.
                    loginHistory.putString(sharedPreference.getString("remUsername"),headUrl);
                }else if (loginHistory.getDbString(sharedPreference.getString("remUsername"))!=null && !"".equals(loginHistory.getDbString(sharedPreference.getString("remUsername")))) {
                    // Without an intent avatar, the history entry is used if it is non-empty.
                    imageGlide.loadWithErrorAndHolder(loginHead, this, loginHistory.getDbString(sharedPreference.getString("remUsername")));
                }

            }
            // The rememberusername background marks remembering as on; onClick and mWatcher switch
            // it to rememberusername2 when it is off.
            imgRemUsername.setBackground(getResources().getDrawable(R.drawable.rememberusername));
        }else {

            loginHead.setImageResource(R.drawable.camera);
        }


        llBack.setVisibility(View.GONE);
        tvWaitAssessTitleName.setText("商户登录");
        etLoginPassword.setHint("请输入6-16位字母、数字密码");
        etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Stays disabled until mWatcher sees a valid account and password, even when a remembered
        // name was filled in above.
        btnLoginLogin.setEnabled(false);

        // The cursor stays hidden until the field is tapped, and onClick then shows it.
        etLoginAccount.setCursorVisible(false);

        etLoginAccount.setCursorVisible(false);





        //实例化Popup
        initForgetPasswordPopup(this);

    }



    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Builds the popup once and reuses it for every show. The cancel and call text views are kept
     * in fields so initEvent can set their listeners.
     */
    private void initForgetPasswordPopup(Context context) {

        View forgetpopupwindow = LayoutInflater.from(context).inflate(R.layout.layout_forgetpopupwindow, null);
        tv_forgetpasswordCancel=(TextView) forgetpopupwindow.findViewById(R.id.tv_forgetpasswordCancel);
        call_now=(TextView) forgetpopupwindow.findViewById(R.id.call_now);

        // The popup is sized to its content, and the last argument makes it focusable.
        forgetpopup = new PopupWindow(forgetpopupwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        forgetpopup.setTouchable(true);
        forgetpopup.setFocusable(true);
        forgetpopup.setAnimationStyle(R.style.mypopwindowTip_anim_style);
        forgetpopup.setOutsideTouchable(true);

        forgetpopup.update();
        // A tap outside or back closes the popup too, so the dimming is undone on every dismiss.
        forgetpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });


    }


    /**
     * Sets the alpha of the whole activity window; the code passes 0.7f while the popup is shown
     * and 1f to undo it.
     */
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    private void initEvent(){

        // The update check runs only when isNetworkErrThenShowMsg returns false and the intent
        // asked for it with -1.
        if (!NetUtil.isNetworkErrThenShowMsg()){
            if (checkUpdate == -1){
                // Storage permission is needed before the update download. The request code must
                // match the case in onRequestPermissionsResult, which runs the update check once
                // the permission is granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constants.PERMISSION_STORAGE_REQUEST_CODE);
                } else {
                    updateManager.checkUpdate();
                }
            }
        }


        etLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false also leaves the action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE && imm != null) {
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        tv_forgetpasswordCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                forgetpopup.dismiss();
                backgroundAlpha(1f);//0.0-1.0
            }
        });

        // The popup is closed and the dimming undone before any permission dialog appears.
        call_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                forgetpopup.dismiss();
                backgroundAlpha(1f);//0.0-1.0
                // Kept in a field so onRequestPermissionsResult can start the same call after a
                // CALL_PHONE grant under PERMISSION_PHONE_REQUEST_CODE.
                callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(LoginActivity.this, "请开启电话权限");
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            Constants.PERMISSION_PHONE_REQUEST_CODE);
                    return;
                }
                // The permission is already granted, so the call starts at once.
                startActivity(callIntent);
            }
        });

        // Attaching the watcher comes last, after initView has filled in the remembered name.
        checkLogin();
    }

    /**
     * Only the first result is checked. An empty grantResults array counts as a denial and shows
     * the toast, and any other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.PERMISSION_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    updateManager.checkUpdate();

                } else {
                    ToastUtils.showToast(this,"存储权限未开启,无法下载更新应用!");
                }
                break;
            case Constants.PERMISSION_PHONE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                    startActivity(callIntent);
                } else {
                    ToastUtils.showToast(this,"电话权限未开启!");
                }
                break;
        }
    }



    private void checkLogin(){
        etLoginAccount.addTextChangedListener(mWatcher);
        etLoginPassword.addTextChangedListener(mWatcher);
    }


    /**
     * The one click handler for the eight ids listed, reached through the ViewBinder's listeners;
     * it picks its action by v.getId().
     */
    @OnClick({R.id.rl_remUsername, R.id.btn_login_login, R.id.iv_clear, R.id.et_login_account, R.id.et_login_password, R.id.ll_back, R.id.tv_login_forget_password, R.id.iv_clear2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_login_account:
                etLoginAccount.setCursorVisible(true);
                break;
            // Clearing the account runs mWatcher, which also switches remembering off and saves
            // that.
            case R.id.iv_clear:
                etLoginAccount.setText("");
                ivClear.setVisibility(View.GONE);
                etLoginPassword.setText("");
                loginHead.setImageResource(R.drawable.camera);
                imgRemUsername.setBackground(getResources().getDrawable(R.drawable.rememberusername2));

                break;
            case R.id.et_login_password:
                etLoginPassword.setCursorVisible(true);
                break;
            case R.id.iv_clear2:
                etLoginPassword.setText("");
                ivClear2.setVisibility(View.GONE);
                break;
            // Switching remembering on saves the current account text at once, even when it is
            // empty. Switching it off leaves the stored name in place.
            case R.id.rl_remUsername:
                if (!isRememUser){
                    imgRemUsername.setBackground(getResources().getDrawable(R.drawable.rememberusername));
                    isRememUser =true;
                    sharedPreference.saveBoolean("remUsernameFlag",isRememUser);
                    sharedPreference.saveString("remUsername",etLoginAccount.getText().toString());
                }else {
                    imgRemUsername.setBackground(getResources().getDrawable(R.drawable.rememberusername2));
                    isRememUser = false;
                    sharedPreference.saveBoolean("remUsernameFlag",isRememUser);
                }
                break;
            case R.id.tv_login_forget_password:
                // The popup is centred over the window, and the window is dimmed to 0.7 until it
                // is dismissed.
                forgetpopup.showAtLocation(v,Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);//0.0-1.0
                break;
            case R.id.btn_login_login:
                login();

                break;
        }
    }

    /**
     * The button is swapped for the loading row before the network check, so every exit that fails
     * must swap them back, including the branch with no network.
     */
    private void login() {
        btnLoginLogin.setVisibility(View.GONE);
        llLoginLoding.setVisibility(View.VISIBLE);
        if(!NetUtil.isNetworkErrThenShowMsg()){
            // Sends the account and password exactly as typed. The loading row stays visible
            // through cacheInfor and cacheUserShopName until one of them ends the chain.
            httpMethod.getServices(LoginServices.class).login(etLoginAccount.getText().toString(),etLoginPassword.getText().toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LoginResult>() {
                        @Override
                        public void onCompleted() {
                            // Only logs the name; the next steps start from onNext.
                            LogUtils.i("username ="+etLoginAccount.getText());
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(!TextUtils.isEmpty(e.getMessage())){
                                LogUtils.e(e.getMessage());
                            }

                            // A transport or parsing error restores the login button.
                            ToastUtils.showToast(LoginActivity.this,getString(R.string.internet_error));
                            btnLoginLogin.setVisibility(View.VISIBLE);
                            llLoginLoding.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(LoginResult loginResult) {
                            //如果登录验证成功，缓存信息

                            if (loginResult.getStatusCode() == 200){

                                cacheInfor();
                            }else {
                                if (!TextUtils.isEmpty(loginResult.getMessage())){
                                    ToastUtils.showToast(LoginActivity.this,loginResult.getMessage());
                                }
                                btnLoginLogin.setVisibility(View.VISIBLE);
                                llLoginLoding.setVisibility(View.GONE);

                            }
                        }
                    });
        }else {
            btnLoginLogin.setVisibility(View.VISIBLE);
            llLoginLoding.setVisibility(View.GONE);
        }

    }

    private void cacheInfor() {
        // Second step of the chain, reached only after a 200 login result. Only a 200 reply here
        // leads on to cacheUserShopName; any other ending shows the button again.
        httpMethod.getServices(LoginServices.class).getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<BussinessInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!TextUtils.isEmpty(e.getMessage())){
                            LogUtils.e(e.getMessage());
                        }
                        ToastUtils.showToast(LoginActivity.this,getString(R.string.internet_error));
                        btnLoginLogin.setVisibility(View.VISIBLE);
                        llLoginLoding.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResultData<BussinessInfo> bussinessInfoResultData) {
                        LogUtils.i(bussinessInfoResultData.getStatusCode()+"");
                        if (bussinessInfoResultData.getStatusCode()==200 ){
                            LogUtils.i(bussinessInfoResultData.getData().getUsername());
                            // The business info is saved before the shop request starts.
                            GetBussinessInfoUtil.saveSP(LoginActivity.this,bussinessInfoResultData.getData());

                            cacheUserShopName();
                        } else {
                            ToastUtils.showToast(LoginActivity.this, "获取用户信息失败");
                            btnLoginLogin.setVisibility(View.VISIBLE);
                            llLoginLoding.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Third and last step. A 200 reply saves the shop name and id under "shopName" and "id", opens
     * the main route with the push-up animation and finishes this screen, so Back does not return
     * to it.
     */
    private void cacheUserShopName() {
        httpMethod.getServices(LoginServices.class).getUserShopInfor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ShopSelfInfor>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!TextUtils.isEmpty(e.getMessage())){
                            LogUtils.e(e.getMessage());
                        }
                        ToastUtils.showToast(LoginActivity.this,getString(R.string.internet_error));
                        btnLoginLogin.setVisibility(View.VISIBLE);
                        llLoginLoding.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResultData<ShopSelfInfor> stringResultData) {
                        if (stringResultData.getStatusCode() != 200) {

                            ToastUtils.showToast(LoginActivity.this, "获取门店名失败");
                            btnLoginLogin.setVisibility(View.VISIBLE);
                            llLoginLoding.setVisibility(View.GONE);
                        } else {
                            // getData() is used without a null check, so a 200 reply has to carry
                            // shop data.
                            LogUtils.e(stringResultData.getData().getName()+stringResultData.getData().getId());
                            String shopname = stringResultData.getData().getName();
                            String id = stringResultData.getData().getId();
                            SharedPreferenceUtil.getInstance(LoginActivity.this).saveString("shopName",shopname );
                            SharedPreferenceUtil.getInstance(LoginActivity.this).saveString("id", id);

                            LogUtils.e(shopname+id);
                            btnLoginLogin.setVisibility(View.VISIBLE);
                            llLoginLoding.setVisibility(View.GONE);

                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://main/");
                            route.setAnimation(LoginActivity.this, R.anim.push_up_in, R.anim.push_up_out).open();
                            ToastUtils.showToast(LoginActivity.this,"登录成功");
                            LoginActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Time of the last Back press that showed the exit hint. Its start value of 0 makes the first
     * press always show the hint.
     */
    private long exitTime = 0;

    /**
     * Returns true for every Back event, so the default Back handling never runs. Only the first
     * down event of a press, with repeat count 0, reaches exitApp, so holding the key does not
     * count as a second press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {

                //退出程序
                exitApp();
            }
        }
        return flag;
    }

    /**
     * Two presses within 2000 ms exit. For example, a press at 10000 ms shows the hint and stores
     * 10000, and a press at 11500 ms gives a gap of 1500, which is not over 2000, so exitAll runs.
     * A press at 12500 ms instead would show the hint again and store the new time.
     */
    private void exitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            exitAll();
        }
    }
}
