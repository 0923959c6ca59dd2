/*
 * Hosts a three-page ViewPager under a bottom bar of three tabs, and keeps the pager and tab
 * styling in step in both directions. A tab tap sets the pager page, and a page change, whether by
 * swipe or by tap, restyles the tabs through onPageSelected. On creation it binds views, reads the
 * stored user ids to register push alias and tag, and may start an update check. The check needs
 * storage permission and can resume in the permission callback. The back key asks for a second
 * press within two seconds before exiting.
 */
package com.velrafen.shop.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.MyFragmentPagerAdapter;
import com.velrafen.shop.fragments.MeFragment;
import com.velrafen.shop.fragments.OrderFragment;
import com.velrafen.shop.fragments.SuperValidateFragment;
import com.velrafen.shop.manager.UpdateManager;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.NetUtil;
import com.velrafen.shop.utils.PushSetUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：主页面
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate, so these are null until then.
     */
    @Bind(R.id.vp_main)
    ViewPager vpMain;
    @Bind(R.id.iv_table_validate)
    ImageView ivTableValidate;
    @Bind(R.id.tv_table_validate)
    TextView tvTableValidate;
    @Bind(R.id.ll_table_validate)
    LinearLayout llTableValidate;
    @Bind(R.id.iv_table_order)
    ImageView ivTableOrder;
    @Bind(R.id.tv_table_order)
    TextView tvTableOrder;
    @Bind(R.id.ll_table_order)
    LinearLayout llTableOrder;
    @Bind(R.id.iv_table_me)
    ImageView ivTableMe;
    @Bind(R.id.tv_table_me)
    TextView tvTableMe;
    @Bind(R.id.ll_table_me)
    LinearLayout llTableMe;

    private UpdateManager updateManager;
    private SharedPreferenceUtil sharedPreference;
    private HttpMethod httpMethod;
    /**
     * Static copy of vpMain set in initView, so other code can reach the pager without a reference
     * to this activity.
     */
    public static ViewPager viewPager;
    private SuperValidateFragment superValidateFragment;
    private List<Fragment> fragmentList;
    private MeFragment meFragment;
    private OrderFragment orderFragment;
    private String uid, id;
    private PushSetUtils pushSet;
    /**
     * Read from the launching intent with default 0; only the value -1 lets initEvent start an
     * update check.
     */
    private int checkUpdate;
    /**
     * Page index passed as a string extra and parsed in initEvent.
     */
    private String to_page;
    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always prompt.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘始终隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind, because the binder looks up the bound
        // views inside it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // initView must come first, since initEvent uses the fragments, ids and checkUpdate value
        // it prepares.
        initView();
        initEvent();
    }

    private void initView() {
        viewPager = vpMain;
        pushSet = PushSetUtils.getInstance(this);
        sharedPreference = SharedPreferenceUtil.getInstance(this);
        uid = sharedPreference.getString("uid");
        id = sharedPreference.getString("id");
        checkUpdate = getIntent().getIntExtra("checkUpdate", 0);
        // Logs the two stored ids concatenated.
        LogUtils.i(uid + id);
        httpMethod = HttpMethod.getInstance(this);
        updateManager = UpdateManager.getInstance(this);
        fragmentList = new ArrayList<>();
        superValidateFragment = new SuperValidateFragment();
        orderFragment = new OrderFragment();
        meFragment = new MeFragment();
    }

    private void initEvent() {
        // Push registration happens only when both stored values are non-null.
        if (uid != null && id != null) {
            setPush(uid, id);
        }
        to_page = getIntent().getStringExtra("TO_PAGE");
        // Insertion order fixes the page indices that onClick and chooseTable assume: 0 validate,
        // 1 order, 2 me.
        fragmentList.add(superValidateFragment);
        fragmentList.add(orderFragment);
        fragmentList.add(meFragment);
        vpMain.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // With three pages, a limit of 3 keeps every fragment alive while the user switches pages.
        vpMain.setOffscreenPageLimit(fragmentList.size());
        vpMain.addOnPageChangeListener(this);
        // The update check runs only when this network helper returns false and the launch asked
        // for it with checkUpdate -1.
        if (!NetUtil.isNetworkErrThenShowMsg() && checkUpdate == -1) {
            int permission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有存储权限，进行申请。
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, Constants.PERMISSION_STORAGE_REQUEST_CODE);
                // The update check resumes in onRequestPermissionsResult.
            } else {
                updateManager.checkUpdate();
            }
        }
        if (to_page != null) {
            // parseInt throws NumberFormatException on a non-numeric extra; "2", for example,
            // opens the me page.
            vpMain.setCurrentItem(Integer.parseInt(to_page));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The request code passed to requestPermissions in initEvent; this case falls
            // through to default, which only breaks.
            case Constants.PERMISSION_STORAGE_REQUEST_CODE: {
                // The update resumes only if the first result is a grant for the storage
                // permission; an empty result array, which can come from a cancelled request,
                // falls to the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    updateManager.checkUpdate();
                } else {
                    ToastUtils.showToast(MainActivity.this, "存储权限未开启,无法下载更新应用!");
                }
            }
            default:
                break;
        }
    }

    /**
     * Registers the stored uid as the push alias and the stored id as the push tag.
     */
    private void setPush(String uids, String ids) {
        pushSet.setAlias(uids);
        pushSet.setTag(ids);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_table_validate, R.id.ll_table_order, R.id.ll_table_me})
    public void onClick(View view) {
        // Each tab maps to its page index; a change of page then fires onPageSelected, which
        // restyles the tabs.
        switch (view.getId()) {
            case R.id.ll_table_validate:
                vpMain.setCurrentItem(0);
                break;
            case R.id.ll_table_order:
                vpMain.setCurrentItem(1);
                break;
            case R.id.ll_table_me:
                vpMain.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy, asks the system to kill background processes of this app's own package.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.killBackgroundProcesses(getApplication().getPackageName());
    }


    // ViewPager滑动监听事件
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 to 2 leaves the tabs unchanged.
        switch (position) {
            case 0:
                chooseTable(0);
                break;
            case 1:
                chooseTable(1);
                break;
            case 2:
                chooseTable(2);
                break;
        }
    }

    /**
     * Exactly one tab gets its focused icon and the btn_focus text color, and the other two are
     * reset. For position 1, the order tab shows order2 in btn_focus while validate and me go back
     * to their plain icons in table_unfouce.
     */
    private void chooseTable(int position) {
        if (position == 0) {
            ivTableValidate.setImageResource(R.drawable.validate2);
            ivTableOrder.setImageResource(R.drawable.order);
            ivTableMe.setImageResource(R.drawable.mine);
            tvTableValidate.setTextColor(getResources().getColor(R.color.btn_focus));
            tvTableOrder.setTextColor(getResources().getColor(R.color.table_unfouce));
            tvTableMe.setTextColor(getResources().getColor(R.color.table_unfouce));
        }
        if (position == 1) {
            ivTableValidate.setImageResource(R.mipmap.validate1);
            ivTableOrder.setImageResource(R.drawable.order2);
            ivTableMe.setImageResource(R.drawable.mine);
            tvTableValidate.setTextColor(getResources().getColor(R.color.table_unfouce));
            tvTableOrder.setTextColor(getResources().getColor(R.color.btn_focus));
            tvTableMe.setTextColor(getResources().getColor(R.color.table_unfouce));
        }
        if (position == 2) {
            ivTableValidate.setImageResource(R.mipmap.validate1);
            ivTableOrder.setImageResource(R.drawable.order);
            ivTableMe.setImageResource(R.drawable.mine2);
            tvTableValidate.setTextColor(getResources().getColor(R.color.table_unfouce));
            tvTableOrder.setTextColor(getResources().getColor(R.color.table_unfouce));
            tvTableMe.setTextColor(getResources().getColor(R.color.btn_focus));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed by returning true, so the default back handling never
        // finishes the activity; only the first down event of a press, with repeat count 0, counts
        // toward exiting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                exitApp();
            }
            return true;
        }
        return false;
    }

    private void exitApp() {
        // A press at 10000 ms shows the prompt and stores 10000. A second press at 11500 gives
        // 1500, which is not over 2000, so the app exits. A second press at 12500 instead gives
        // 2500, which prompts again and resets the time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(MainActivity.this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            exitAll();
        }
    }

}
