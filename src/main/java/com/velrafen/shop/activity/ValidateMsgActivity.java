/*
 * Lists stored notification messages and lets the user delete them. The list is kept in a
 * SnappyDBUtil store under "tuangouNotifyMsgList". A pull refresh or a TuangouOrderMsgEvent
 * reloads it, sorts it with SortbyTime, feeds the adapter and then resets two other keys. A
 * confirmed long press removes the item from mMsgList and writes the shorter list back under the
 * same key. Registering with EventBus in initView is paired with unregistering in onDestroy.
 */
package com.velrafen.shop.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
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
import com.velrafen.shop.adapter.ValidatedNotifyAdapter;
import com.velrafen.shop.entity.NotifyMsg;
import com.velrafen.shop.event.TuangouOrderMsgEvent;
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

public class ValidateMsgActivity extends BaseActivity {


    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.tv_waitTitle)
    TextView tvWaitTitle;
    @Bind(R.id.me_account_manager_edit)
    TextView meAccountManagerEdit;
    @Bind(R.id.xrv_validatemsg_list)
    XRefreshView xrvValidatemsgList;
    @Bind(R.id.lv_validatemsg)
    ListView lvValidatemsg;
    /**
     * Each refresh replaces this list with a new one; the delete handler removes from whichever
     * list is current and persists that list.
     */
    private List<NotifyMsg> mMsgList =  new ArrayList<>();
    private SharedPreferenceUtil sharedPreference;
    private SnappyDBUtil snappyDBUtil;
    private String userName;
    private ValidatedNotifyAdapter validatedNotifyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_msg);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvWaitTitle.setText("验证消息");
        EventBus.getDefault().register(this);
        xrvValidatemsgList.setPullRefreshEnable(true);
        xrvValidatemsgList.setPullLoadEnable(false);
        // With auto refresh on, the first load comes through the onRefresh listener set in
        // initEvent, not through a direct call.
        xrvValidatemsgList.setAutoRefresh(true);
        xrvValidatemsgList.setPinnedContent(false);
        sharedPreference = SharedPreferenceUtil.getInstance(this);
        // The store opened here is chosen by the saved user name, and every key below is read and
        // written through it.
        userName = sharedPreference.getString("userName");
        snappyDBUtil = SnappyDBUtil.getInstance(this,userName);
    }



    private void initDBCache(){
        // Called only from onRefresh, after refreshValidateInfo, so both keys are reset each time
        // the list is reloaded.
        snappyDBUtil.putInteger("readTuangouMsgFlag",0);
        snappyDBUtil.putString("tuangouNotifyMsgTime",null);
    }

    private void initSort() {
        //对获取的数据进行时间排序
        SortbyTime sort = new SortbyTime();
        Collections.sort(mMsgList, sort);
    }

    private void initEvent() {
        xrvValidatemsgList.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refreshValidateInfo();
                initDBCache();
            }
        });

        lvValidatemsg.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(ValidateMsgActivity.this);
                builder.setMessage("确定删除?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // remove(int) returns the removed element, so null means a null entry sat
                        // at that position. Only a non-null removal is written back to the store,
                        // but the adapter is notified either way.
                        if(mMsgList.remove(position) != null)
                        {
                            snappyDBUtil.putList("tuangouNotifyMsgList",mMsgList);
                        }else {
                            LogUtils.i("failed");
                        }
                        validatedNotifyAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(ValidateMsgActivity.this,"消息已删除");
                    }


                });
                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.create().show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    private void refreshValidateInfo() {
        mMsgList = snappyDBUtil.getDbList("tuangouNotifyMsgList", NotifyMsg.class);
        // A null or empty stored list stops the refresh and hides the whole refresh container; the
        // adapter is left untouched.
        if(mMsgList == null || mMsgList.size() == 0){
            xrvValidatemsgList.stopRefresh();
            xrvValidatemsgList.setVisibility(View.GONE);
        }
        else
        {
            initSort();
            //校验adapter是否为空
            if (validatedNotifyAdapter == null) {
                // The adapter is created and attached on the first non-empty load; later loads
                // pass the new list to refreshData instead.
                validatedNotifyAdapter = new ValidatedNotifyAdapter(this, mMsgList);
                lvValidatemsg.setAdapter(validatedNotifyAdapter);
            } else {
                validatedNotifyAdapter.refreshData(mMsgList);
            }
            xrvValidatemsgList.stopRefresh();//停止下拉刷新
            xrvValidatemsgList.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(TuangouOrderMsgEvent event) {
        // Only events that carry a message trigger a reload, through the refresh view rather than
        // a direct call.
        if (event.getTuangouMessage() != null) {
            xrvValidatemsgList.startRefresh();
        }
    }


    private int dp2px(int dp) {
        // Scales dp by the screen density and truncates. For example, 10dp at density 1.5 gives
        // 15px, and 3dp at density 1.5 gives 4.5, truncated to 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in initView, so posted events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.me_account_manager_back)
    public void onClick() {
        finish();
    }


}
