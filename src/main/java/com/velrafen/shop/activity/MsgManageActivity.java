/*
 * Shows two message rows, business and validate, each with a red badge count, a summary line and a
 * time, all read from a per-user key-value store. The rows are redrawn on create, on every resume,
 * and when a matching EventBus event with a non-null message arrives. Tapping a row opens its
 * message screen through a route URI, and the back container finishes the activity.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.campusapp.router.Router;

import com.velrafen.shop.R;
import com.velrafen.shop.event.TuangouOrderMsgEvent;
import com.velrafen.shop.event.YouhuiOrderMsgEvent;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：消息管理
 */
public class MsgManageActivity extends BaseActivity {
    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.tv_waitTitle)
    TextView tvWaitTitle;
    @Bind(R.id.tv_business_badgeview)
    TextView tvBusinessBadgeview;
    @Bind(R.id.tv_business_content)
    TextView tvBusinessContent;
    @Bind(R.id.tv_businesstime)
    TextView tvBusinesstime;
    @Bind(R.id.rl_business_message)
    RelativeLayout rlBusinessMessage;
    @Bind(R.id.tv_validate_content)
    TextView tvValidateContent;
    @Bind(R.id.tv_validate_time)
    TextView tvValidateTime;
    @Bind(R.id.rl_validate_message)
    RelativeLayout rlValidateMessage;
    @Bind(R.id.tv_validate_badgeview)
    TextView tvValidateBadgeview;

    private int msgNum;
    /**
     * Store opened for the user name held in shared preferences; every badge count, content and
     * time is read from it.
     */
    private SnappyDBUtil snappyDB;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bound views are looked up inside it.
        setContentView(R.layout.activity_msg_manage);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvWaitTitle.setText("消息管理");
        userName = SharedPreferenceUtil.getInstance(this).getString("userName");
        snappyDB = new SnappyDBUtil(this, userName);
        // Registration here is paired with unregister in onDestroy; without it neither @Subscribe
        // method would receive events.
        EventBus.getDefault().register(this);
        // Fills both rows at once; onResume calls the same method again right after creation.
        initBadgeMsg();
    }

    private void initEvent() {

    }

    /**
     * 初始化消息小红点
     */
    private void initBadgeMsg() {
        // The two rows are read from separate keys and refresh independently.
        initYouhuiBadgeMsg();
        initValidateBadgeMsg();
    }

    private void initValidateBadgeMsg() {
        // A missing or zero readTuangouMsgFlag hides the badge and time and shows the no-message
        // text. A count of 3 shows "3" in the badge along with the stored content and time.
        if (snappyDB.getDbInteger("readTuangouMsgFlag") == null || snappyDB.getDbInteger("readTuangouMsgFlag") == 0) {
            tvValidateBadgeview.setVisibility(View.GONE);
            tvValidateContent.setText(R.string.noMsgContent);
            tvValidateTime.setVisibility(View.GONE);
        } else {
            // Each view is made visible again because an earlier pass may have hidden the badge
            // and time.
            tvValidateBadgeview.setVisibility(View.VISIBLE);
            tvValidateContent.setVisibility(View.VISIBLE);
            tvValidateTime.setVisibility(View.VISIBLE);
            tvValidateBadgeview.setText(snappyDB.getDbInteger("readTuangouMsgFlag").toString());
            tvValidateContent.setText(snappyDB.getDbString("tuangouNotifyMsgContent"));
            tvValidateTime.setText(snappyDB.getDbString("tuangouNotifyMsgTime"));
        }
    }

    /**
     * 初始化优惠消息小红点
     */
    private void initYouhuiBadgeMsg() {
        // The business row works the same way on readYouhuiMsgFlag, but its content is always the
        // fixed businessMsgContent string rather than stored text.
        if (snappyDB.getDbInteger("readYouhuiMsgFlag") == null || snappyDB.getDbInteger("readYouhuiMsgFlag") == 0) {
            tvBusinessBadgeview.setVisibility(View.GONE);
            tvBusinessContent.setText(R.string.noMsgContent);
            tvBusinesstime.setVisibility(View.GONE);
        } else {
            tvBusinessBadgeview.setVisibility(View.VISIBLE);
            tvBusinessContent.setVisibility(View.VISIBLE);
            tvBusinesstime.setVisibility(View.VISIBLE);
            tvBusinessBadgeview.setText(snappyDB.getDbInteger("readYouhuiMsgFlag").toString());
            tvBusinessContent.setText(R.string.businessMsgContent);
            tvBusinesstime.setText(snappyDB.getDbString("youHuiNotifyMsgTime"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the store so counts changed while a message screen was open show up on return.
        initBadgeMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(YouhuiOrderMsgEvent event) {
        if (event.getYouhuioMessage() != null) {
            initYouhuiBadgeMsg();
        }
    }

    @Subscribe
    public void onEventMainThread(TuangouOrderMsgEvent event) {
        // Redraws only the validate row when the event carries a message.
        if (event.getTuangouMessage() != null) {
            initValidateBadgeMsg();
        }
    }

    @OnClick({R.id.rl_business_message, R.id.rl_validate_message, R.id.me_account_manager_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_business_message:
                // Opens the screen registered under this route URI.
                Router.open(this, "activity://businessremind");
                break;
            case R.id.rl_validate_message:
                Router.open(this, "activity://validatemsg");
                break;
            case R.id.me_account_manager_back:
                finish();
                break;
        }
    }


}
