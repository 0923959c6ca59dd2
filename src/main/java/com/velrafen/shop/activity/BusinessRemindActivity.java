/*
 * Shows the user's stored trade notification messages in a pull-to-refresh list and lets a long
 * press delete one. Each refresh reads the list saved under "youhuiNotifyMsgList" in the per-user
 * SnappyDBUtil store, sorts it by time and hands it to the adapter, then resets two read-state
 * entries. A deletion writes the shortened list back under the same key, so the next refresh sees
 * it. A YouhuiOrderMsgEvent on the EventBus starts a refresh, and the registration made in
 * initView is paired with the unregister in onDestroy.
 */
package com.velrafen.shop.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.YouhuiMsgNotifyAdapter;
import com.velrafen.shop.entity.NotifyMsg;
import com.velrafen.shop.event.YouhuiOrderMsgEvent;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;
import com.velrafen.shop.utils.SortbyTime;
import com.velrafen.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BusinessRemindActivity extends BaseActivity {


    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.tv_waitTitle)
    TextView tvWaitTitle;
    @Bind(R.id.me_account_manager_edit)
    TextView meAccountManagerEdit;
    @Bind(R.id.lv_remindinfor)
    ListView lvRemindinfor;
    @Bind(R.id.xrv_remindinfor_list)
    XRefreshView xrvRemindinforList;
    /**
     * Each refresh reassigns this field rather than filling it in place, and the delete dialog
     * removes from and saves whichever list is held here at that moment.
     */
    private List<NotifyMsg> mMsgList = new ArrayList<>();
    private YouhuiMsgNotifyAdapter youhuiMsgNotifyAdapter;
    private SnappyDBUtil snappyDB;
    private String userName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_remind);
        ButterKnife.bind(this);
        // initView must run before initEvent, because the refresh and delete listeners use
        // snappyDB, which initView creates.
        initView();
        initEvent();
    }
    private void initView() {
        tvWaitTitle.setText("交易消息");
        userName = SharedPreferenceUtil.getInstance(this).getString("userName");
        EventBus.getDefault().register(this);
        xrvRemindinforList.setPullRefreshEnable(true);
        xrvRemindinforList.setPullLoadEnable(false);
        xrvRemindinforList.setAutoRefresh(true);
        xrvRemindinforList.setPinnedContent(false);
        // The store is opened with the userName read above, so that read must come first.
        snappyDB = SnappyDBUtil.getInstance(this,userName);

    }
    /**
     * Called only from onRefresh, right after the list is reloaded, so the two read-state entries
     * are reset on every refresh.
     */
    private void initDBCache() {
        snappyDB.putInteger("readYouhuiMsgFlag", 0);
        snappyDB.putString("youHuiNotifyMsgTime", null);
    }
    /**
     * 根据时间进行排序
     */
    private void initSort() {
        SortbyTime sort = new SortbyTime();
        Collections.sort(mMsgList,sort);

    }

    private void initEvent() {
        xrvRemindinforList.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){

            @Override
            public void onRefresh() {
                super.onRefresh();
                refreshYouhuiInfo();
                initDBCache();
            }
        });

        lvRemindinfor.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BusinessRemindActivity.this);
                builder.setMessage("确定删除?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // remove(position) returns the removed message, and the list is saved only
                        // when that result is non-null, so the stored list drops the same entry
                        // the screen drops. Example: with three messages, deleting position 1
                        // saves the two messages that were at 0 and 2.
                        if(mMsgList.remove(position)!= null){
                            snappyDB.putList("youhuiNotifyMsgList",mMsgList);
                        }else {
                            LogUtils.i("failed");
                        }
                        youhuiMsgNotifyAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(BusinessRemindActivity.this,"消息已删除");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                // Returning false reports the long press to the ListView as not consumed.
                return false;
            }
        });
    }

    private void refreshYouhuiInfo() {
        mMsgList = snappyDB.getDbList("youhuiNotifyMsgList", NotifyMsg.class);
        // A null or empty result hides the whole refresh view. stopRefresh is called in both
        // branches so the refresh indicator ends either way.
        if(mMsgList!=null && mMsgList.size()!=0) {
            initSort();
            // The adapter is created once, on the first non-empty load; later loads pass the new
            // list through refreshData.
            if (youhuiMsgNotifyAdapter == null) {
                youhuiMsgNotifyAdapter = new YouhuiMsgNotifyAdapter(this, mMsgList);
                lvRemindinfor.setAdapter(youhuiMsgNotifyAdapter);
            } else {
                youhuiMsgNotifyAdapter.refreshData(mMsgList);
            }
            xrvRemindinforList.stopRefresh();
            xrvRemindinforList.setVisibility(View.VISIBLE);
        }else{
            xrvRemindinforList.stopRefresh();
            xrvRemindinforList.setVisibility(View.GONE);
        }
    }
    @Subscribe
    public void onEventMainThread(YouhuiOrderMsgEvent event){
        // Only events that carry a message start a refresh, and the onRefresh callback set in
        // initEvent then reloads the list from the store.
        if(event.getYouhuioMessage() != null) {
            xrvRemindinforList.startRefresh();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.me_account_manager_back)
    public void onClick() {
        finish();
    }
}
