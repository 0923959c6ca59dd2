/*
 * Shows a fixed screen titled with the login-name rules text. onCreate inflates the layout, binds
 * the views through ButterKnife and sets the title, and a click on the back layout closes the
 * activity.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.R;

/**
 * 登录名编写规则
 */
public class UserNameBookActivity extends BaseActivity {


    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name_book);
        // Must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvWaitAssessTitleName.setText("登录名编写规则");
    }

    private void initEvent() {

    }


    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
