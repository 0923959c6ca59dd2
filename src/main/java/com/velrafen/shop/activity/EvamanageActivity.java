/*
 * Shows a screen that summarises evaluations: a title, a rating bar for the average score, and two
 * pager tabs whose labels carry counts. onCreate binds the views, registers with EventBus, reads a
 * stored id, and builds a ViewPager of two fragments linked to the TabLayout. When an
 * EvaInforUpdateEvent with UPDATE_EVA_ACTIVITY arrives, the rating is updated and the tab titles
 * are rebuilt from the event's counts. The adapter is then notified so the tabs relabel.
 * Registering in initEvent pairs with unregistering in onDestroy.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.NineGridView;
import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.R;
import com.velrafen.shop.event.EvaInforUpdateEvent;
import com.velrafen.shop.fragments.AllEvaFragment;
import com.velrafen.shop.fragments.NoReplyFragment;
import com.velrafen.shop.utils.Glide.GlideImageLoader;
import com.velrafen.shop.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvamanageActivity extends BaseActivity {
    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.tv_waitTitle)
    TextView tvWaitTitle;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.tv_ratingbar_num)
    TextView tvRatingbarNum;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.vp_evainfor)
    ViewPager vpEvainfor;

    private LinearLayout ll_editTextBody;
    private String id;
    private VpEvaAdapter vpEvaAdapter;
    private AllEvaFragment allEvaFragment;
    private NoReplyFragment noReplyEvaFragment;

    private List<String> mTitle = new ArrayList<String>();
    private static final int PAGER_SIZE = 5;
    private static int PAGER = 1;
    private int allNum;
    private int noReplyNum;
    private int badNum;
    private int noReadNum;
    private SharedPreferenceUtil instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evamanage);
        // Must run before initView, which writes to tvWaitTitle; until this call the @Bind fields
        // are null.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvWaitTitle.setText("评价管理");
        ll_editTextBody = (LinearLayout) findViewById(R.id.ll_editTextBody);
    }

    private void initEvent() {
        // Events posted before this registration are not delivered to onEventMainThread.
        EventBus.getDefault().register(this);
        instance = SharedPreferenceUtil.getInstance(this);
        id = instance.getString("id");
        initVP();
    }

    private void initVP() {
        NineGridView.setImageLoader(new GlideImageLoader());
        ArrayList<Fragment> fragments = new ArrayList<>();
        // allNum and noReplyNum are still 0 here, so the tabs first read 全部(0) and 未回复(0) until an
        // update event arrives.
        mTitle.add("全部(" + allNum + ")");
        mTitle.add("未回复(" + noReplyNum + ")");
        allEvaFragment = AllEvaFragment.newInstance();
        fragments.add(allEvaFragment);

        noReplyEvaFragment = NoReplyFragment.newInstance();
        fragments.add(noReplyEvaFragment);
        // Index order matters: fragments[0] pairs with mTitle[0], so getItem and getPageTitle stay
        // aligned only while both lists keep the same order.
        vpEvaAdapter = new VpEvaAdapter(getSupportFragmentManager(), fragments);
        vpEvainfor.setAdapter(vpEvaAdapter);
        // An offscreen limit equal to the page count keeps both fragments alive while switching
        // tabs.
        vpEvainfor.setOffscreenPageLimit(fragments.size());
        tabs.setupWithViewPager(vpEvainfor);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(EvaInforUpdateEvent messageEvent) {
        // Only UPDATE_EVA_ACTIVITY carries summary data; other codes are ignored.
        if (messageEvent.getMsg() == Constants.UPDATE_EVA_ACTIVITY) {
            // The score arrives as a string; for example "4.5" gives 4.5 stars and the label 4.5分,
            // while a non-numeric value makes parseFloat throw.
            ratingbar.setRating(Float.parseFloat(messageEvent.getAverScore()));
            tvRatingbarNum.setText(messageEvent.getAverScore() + "分");
            // allNum is parsed from a string, but noReplyNum is already an int; "12" and 3 produce
            // the titles 全部(12) and 未回复(3).
            allNum = Integer.parseInt(messageEvent.getAllNum());
            noReplyNum = messageEvent.getNoReplyNum();
            // Clearing and refilling in the same order keeps exactly two titles, matching the two
            // pages.
            mTitle.clear();
            mTitle.add("全部(" + allNum + ")");
            mTitle.add("未回复(" + noReplyNum + ")");
            // The TabLayout attached with setupWithViewPager reacts to this by reading
            // getPageTitle again for each tab.
            vpEvaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An inner class, so getPageTitle can read the activity's mTitle while the page count comes
     * from the fragments list.
     */
    public class VpEvaAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public VpEvaAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount()-1, so mTitle must hold at least as many entries
            // as there are fragments.
            return mTitle.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick(R.id.me_account_manager_back)
    public void onClick() {
        // Reached through the debounced listener that the binder set on the back view.
        finish();
    }
}
