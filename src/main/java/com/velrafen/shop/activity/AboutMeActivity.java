/*
 * Shows a contact screen with a fixed title and a version line, built from the appName and
 * versionNum values in SharedPreferenceUtil. The back row finishes the activity.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.R;
import com.velrafen.shop.utils.SharedPreferenceUtil;

public class AboutMeActivity extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.tv_banbenNum)
    TextView tvBanbenNum;
    private SharedPreferenceUtil instance;
    private String appName;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView then uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvWaitAssessTitleName.setText("联系我们");
        instance = SharedPreferenceUtil.getInstance(this);
        appName = instance.getString("appName");
        versionName = instance.getString("versionNum");
        // The two stored values are joined directly with no separator, so "Shop" and "1.2" display
        // as "Shop1.2".
        tvBanbenNum.setText(appName + versionName);
    }

    private void initEvent() {

    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
