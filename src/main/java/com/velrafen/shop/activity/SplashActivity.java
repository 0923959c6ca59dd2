/*
 * Splash screen that plays an animation on the logo image and decides where to send the user when
 * it ends. On first launch, or when the installed version code has not grown, it checks the
 * network. It then asks the server for the current user and then for that user's shop, saving both
 * before opening the main screen. A version upgrade clears stored preferences and goes straight to
 * login. Every path ends by opening the login or main route and calling finish, so the splash does
 * not stay on the back stack.
 */
package com.velrafen.shop.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.velrafen.shop.HttpServices.LoginServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.BussinessInfo;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ShopSelfInfor;
import com.velrafen.shop.manager.UpdateManager;
import com.velrafen.shop.utils.Cookies.PersistentCookieStore;
import com.velrafen.shop.utils.GetBussinessInfoUtil;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.NetUtil;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;
import com.velrafen.shop.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.iv_splash)
    ImageView ivSplash;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil sharePreference;
    /**
     * Version code stored at an earlier launch; it is read only in the non-first-run branch when
     * the animation ends.
     */
    private Integer cacheVersionCode;
    private UpdateManager update;
    private SnappyDBUtil instance;
    /**
     * True when the store had no isFirst entry, or one other than 1. It is set once in initView
     * and read when the animation ends.
     */
    private boolean firstLogion;
    private PersistentCookieStore persistentCookieStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the splash before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Binding must come before initEvent, which starts the animation on ivSplash.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        httpMethod = HttpMethod.getInstance(this);
        sharePreference = SharedPreferenceUtil.getInstance(this);
        // Opens the store named clear_chche, which holds the isFirst marker and the cached
        // versioncode.
        instance = SnappyDBUtil.getInstance(this, "clear_chche");
        persistentCookieStore = new PersistentCookieStore(this);
        // A missing key, or any value other than 1, counts as first run, and 1 is written at once
        // so the next launch takes the other path. Example: a fresh install has no key, so
        // firstLogion becomes true and isFirst becomes 1.
        if (instance.isHave("isFirst")) {
            if (instance.getDbInteger("isFirst") == 1) {
                firstLogion = false;
            } else {
                firstLogion = true;
                instance.putInteger("isFirst", 1);
            }
        } else {
            firstLogion = true;
            instance.putInteger("isFirst", 1);
        }
    }

    /**
     * 获取当前应用程序的版本号
     */
    public int getVersionCode() {
        // If the package lookup throws, the method returns -1. That is not greater than a stored
        // real code, so the version check falls through to the normal login path.
        int versionCode = -1;
        try {
            PackageManager manager = this.getPackageManager();
            // getPackageName()是你当前类的包名
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void initEvent() {
        // onAnimationEnd is the only place navigation starts, so nothing leaves the splash before
        // R.anim.splash finishes.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //判断是否第一次登录
                if (firstLogion) {
                    // Records the current version on first run so later launches have a baseline
                    // to compare against.
                    instance.putInteger("versioncode", getVersionCode());
                    splashLogion();
                } else {
                    cacheVersionCode = instance.getDbInteger("versioncode");
                    // An upgrade is detected only when the installed code is strictly greater.
                    // Example: cached 5 and installed 6 clears preferences and goes to login,
                    // while 5 and 5 go on to the automatic login.
                    if(getVersionCode() > cacheVersionCode){
                        //版本号升级时，清除SP中除应用名和版本号外的数据
                        sharePreference.clearSp();
                        ToastUtils.showToast(SplashActivity.this, "已是最新版本");
                        instance.putInteger("versioncode", getVersionCode());
                        // Login is opened with checkUpdate -1, the same parameter every route in
                        // this class passes.
                        ActivityRoute route = (ActivityRoute) Router.getRoute("activity://login/");
                        route.withParams("checkUpdate", -1).open();
                        finish();
                    }else{
                        splashLogion();
                    }

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivSplash.startAnimation(animation);
    }

    /**
     * 动画完成自动登录
     */
    private void splashLogion() {
        //判断网络情况
        if (NetUtil.isNetworkErrThenShowMsg()) {
            //打开登录页面
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://login/");
            route.withParams("checkUpdate", -1).open();
            finish();
        } else {
            // Reached only when the network check returned false; the server call below decides
            // whether the stored session is still valid.
            judgeLogin();
        }

    }
    /**
     * 动画完成判断登录状态
     */
    private void judgeLogin() {

        // Runs the user-info request on the io scheduler and delivers callbacks on the main
        // thread, where the toasts and route opens below run. Success chains into getUserShopName,
        // and every failure opens login.
        httpMethod.getServices(LoginServices.class)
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
                        // A message containing 404 is taken as not logged in. Any other error,
                        // including a null message, shows the generic network error. Both cases
                        // open login.
                        if (e.getMessage() != null && e.getMessage().contains("404")) {
                            ToastUtils.showToast(SplashActivity.this, "未登录");
                        } else {
                            ToastUtils.showToast(SplashActivity.this, getString(R.string.internet_error));
                        }
                        //打开登录页面
                        ActivityRoute route = (ActivityRoute) Router.getRoute("activity://login/");
                        route.withParams("checkUpdate", -1).open();
                        finish();
                    }

                    @Override
                    public void onNext(ResultData<BussinessInfo> bussinessInfoResultData) {
                        LogUtils.i(bussinessInfoResultData.getStatusCode() + "");
                        // A delivered response whose status code is not 200 is handled the same as
                        // not logged in.
                        if (bussinessInfoResultData.getStatusCode() != 200) {
                            ToastUtils.showToast(SplashActivity.this, "未登录");
                            //打开登录页面
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://login/");
                            route.withParams("checkUpdate", -1).open();
                            finish();
                        } else {
                            ToastUtils.showToast(SplashActivity.this, bussinessInfoResultData.getData().getUsername() + "已登录");
                            LogUtils.i(bussinessInfoResultData.getData().getUsername());
                            //如果已经登录,更新sp并获取商户信息
                            GetBussinessInfoUtil.saveSP(SplashActivity.this, bussinessInfoResultData.getData());
                            getUserShopName();
                        }
                    }
                });
    }

    /**
     * 登录成功获取用户的商户
     */
    private void getUserShopName() {
        // Second request in the login chain, on the same io/main-thread pairing; an error or a
        // non-200 status sends the user back to login.
        httpMethod.getServices(LoginServices.class)
                .getUserShopInfor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ShopSelfInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showToast(SplashActivity.this, "刷新用户信息失败,请重新登录");
                        //失败打开登录页面
                        ActivityRoute route = (ActivityRoute) Router.getRoute("activity://login/");
                        route.withParams("checkUpdate", -1).open();
                        finish();
                    }

                    @Override
                    public void onNext(ResultData<ShopSelfInfor> stringResultData) {
                        if (stringResultData.getStatusCode() != 200) {
                            ToastUtils.showToast(SplashActivity.this, "刷新用户信息失败,请重新登录");
                            //获取商店信息失败打开登录页面
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://login/");
                            route.withParams("checkUpdate", -1).open();
                            finish();
                        } else {

                            LogUtils.e(stringResultData.getData().getName()+stringResultData.getData().getId());
                            String shopName = stringResultData.getData().getName();
                            String id = stringResultData.getData().getId();
                            // Saves the shop name and id into shared preferences;
                            // StaffCodeInforActivity reads this id back as the shop id for its
                            // requests.
                            SharedPreferenceUtil.getInstance(SplashActivity.this).saveString("shopName",shopName);
                            SharedPreferenceUtil.getInstance(SplashActivity.this).saveString("id",id);
                            LogUtils.e(shopName+id);
                            //成功打开主界面
                            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://main/");
                            route.withParams("checkUpdate", -1).open();
                            finish();
                        }
                    }
                });
    }

}
