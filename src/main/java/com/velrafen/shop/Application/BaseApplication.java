package com.velrafen.shop.Application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.campusapp.router.Router;
import cn.campusapp.router.router.IActivityRouteTableInitializer;
import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.velrafen.shop.activity.AboutMeActivity;
import com.velrafen.shop.activity.AccountManageActivity;
import com.velrafen.shop.activity.AddStaffNumActivity;
import com.velrafen.shop.activity.BindNewMobile;
import com.velrafen.shop.activity.BusinessRemindActivity;
import com.velrafen.shop.activity.CaptureActivity;
import com.velrafen.shop.activity.ChangePasswordActivity;
import com.velrafen.shop.activity.EvamanageActivity;
import com.velrafen.shop.activity.FinManageActivity;
import com.velrafen.shop.activity.GoodDetailActivity;
import com.velrafen.shop.activity.LoginActivity;
import com.velrafen.shop.activity.MainActivity;
import com.velrafen.shop.activity.MeErWeiMaActivity;
import com.velrafen.shop.activity.MsgManageActivity;
import com.velrafen.shop.activity.PickOrTakeImageActivity;
import com.velrafen.shop.activity.PosOrdereDetailsActivity;
import com.velrafen.shop.activity.PrepayOrderDerailActivity;
import com.velrafen.shop.activity.RetakeActivity;
import com.velrafen.shop.activity.ShopSelfYouhuiActivity;
import com.velrafen.shop.activity.SplashActivity;
import com.velrafen.shop.activity.StaffCodeInforActivity;
import com.velrafen.shop.activity.StaffErWeiMaActivity;
import com.velrafen.shop.activity.TuanOrderDerailActivity;
import com.velrafen.shop.activity.UserInforActivity;
import com.velrafen.shop.activity.UserNameBookActivity;
import com.velrafen.shop.activity.ValidateMsgActivity;
import com.velrafen.shop.activity.YouHuiOrdereDetailsAvtivity;
import com.velrafen.shop.utils.CrashHandler;
import com.velrafen.shop.utils.SharedPreferenceUtil;

import java.util.Map;

import static com.velrafen.shop.Application.Constants.APP_NAME;
import static com.velrafen.shop.Application.Constants.VERSION_NUM;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the system has created the
     * application.
     */
    private static BaseApplication instance;
    /**
     * Kept so the same preference helper is used for the launch-time writes below.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is non-null before any of the library setup that follows runs.
        instance = this;
        OkGo.init(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The handler gets the application context rather than this, which ties it to the process
        // lifetime.
        crashHandler.init(getApplicationContext());
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);

        // Rewritten on every launch, so these entries always show the installed build. If the
        // lookup fails, the stored version is the fallback text from getVersion, not a version
        // number.
        sharedPreferenceUtil.saveString(VERSION_NUM, getVersion());
        sharedPreferenceUtil.saveString(APP_NAME, getApplicationName());

        MobclickAgent.setDebugMode(true);
        // Analytics is also told to catch uncaught exceptions, alongside the CrashHandler
        // installed above.
        MobclickAgent.setCatchUncaughtExceptions(true);

        JPushInterface.setDebugMode(true);
        // Debug mode is switched on before init, so push logging is active from the first
        // initialization step.
        JPushInterface.init(this);

        Router.initActivityRouter(getApplicationContext(), new IActivityRouteTableInitializer
                () {
            @Override
            public void initRouterTable(Map<String, Class<? extends Activity>> router) {
                router.put("activity://login/", LoginActivity.class);
                router.put("activity://retake_password/", RetakeActivity.class);
                router.put("activity://main/", MainActivity.class);
                router.put("activity://splash/", SplashActivity.class);

                router.put("activity://youhuiorderdetalis", YouHuiOrdereDetailsAvtivity
                        .class);
                router.put("activity://tuanorderdetalis", TuanOrderDerailActivity
                        .class);
                router.put("activity://erweima", MeErWeiMaActivity.class);
                router.put("activity://capture/", CaptureActivity
                        .class);
                router.put("activity://bindnewmobile", BindNewMobile
                        .class);
                router.put("activity://changepassword", ChangePasswordActivity
                        .class);
                router.put("activity://accountmanage", AccountManageActivity
                        .class);
                router.put("activity://msgmanage", MsgManageActivity
                        .class);
                router.put("activity://evamanage", EvamanageActivity
                        .class);
                router.put("activity://finmanage", FinManageActivity
                        .class);
                router.put("activity://businessremind", BusinessRemindActivity
                        .class);
                router.put("activity://validatemsg", ValidateMsgActivity
                        .class);
                router.put("activity://userinfor", UserInforActivity
                        .class);
                router.put("activity://aboutme", AboutMeActivity
                        .class);
                router.put("activity://usernamebook", UserNameBookActivity
                        .class);
                router.put("activity://shopselfyouhui", ShopSelfYouhuiActivity
                        .class);
                router.put("activity://gooddetailactivity", GoodDetailActivity
                        .class);
                // The :i{picNum} segment declares a path parameter named picNum, which the
                // router's syntax marks as an integer. It is read from the URI when this screen is
                // opened.
                router.put("activity://pickOrTaskImage/:i{picNum}", PickOrTakeImageActivity
                        .class);
                router.put("activity://staffCodeInfor", StaffCodeInforActivity
                        .class);
                router.put("activity://staffErWeiMa", StaffErWeiMaActivity
                        .class);
                router.put("activity://addStaffNum", AddStaffNumActivity
                        .class);
                router.put("activity://posOrdereDetails", PosOrdereDetailsActivity
                        .class);
                router.put("activity://prepayOrderDerailActivity", PrepayOrderDerailActivity
                        .class);
            }

        });


        // Registers the router's browser handling next to the activity table, and then enables
        // router debug output.
        Router.initBrowserRouter(getApplicationContext());
        Router.setDebugMode(true);
    }


    // 获取版本号
    public String getVersion() {
        // Returned unchanged if the package lookup throws. The text means "failed to get version
        // number", so callers can receive this message in place of a version.
        String versionName = "获取版本号失败";
        try {
            PackageManager manager = this.getPackageManager();
            // Looks up this app's own package with no extra flags, which is enough for
            // versionName.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用程序名称
     */
    public String getApplicationName() {
        String applicationName = null;
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Reads the label from the application's package entry. On success, the result is the
            // manifest label cast to String.
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * 获得当前的Application
     *
     * @return BaseApplication
     */
    public static BaseApplication getInstance() {
        // Null if called before onCreate has assigned it.
        return instance;
    }
}
