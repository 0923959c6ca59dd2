/*
 * Shows the group-buy order list inside a pull-to-refresh container and hides or reveals a title
 * view, which belongs to the host activity, as the list scrolls. On view creation it binds the
 * views, reads a saved start and end time, and requests the list for that range. When no start
 * time is saved it requests with empty bounds. Each successful reply replaces the list adapter. A
 * pull to refresh clears the saved start time and posts an update event instead of requesting
 * directly. Requests are held in a composite subscription that is cleared together with the views.
 */
package com.velrafen.shop.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.HttpServices.OrderInfoService;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.OrderInfoTuanAdapter;
import com.velrafen.shop.entity.OrderInfo;
import com.velrafen.shop.entity.OrderTuanInfo;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.event.UpdateMessageEvent;
import com.velrafen.shop.utils.DateUtils;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description : 订单列表拼团
 */
public class OrderTuanGouActivity extends Fragment  implements Animation.AnimationListener {

    /**
     * These two fields are package-private because OrderTuanGouActivity$$ViewBinder writes them
     * directly.
     */
    @Bind(R.id.order_youhui_Listview)
    ListView orderYouhuiListview;
    @Bind(R.id.xrv_xrefreshView_tuan)
    XRefreshView xrvXrefreshViewTuan;

    private HttpMethod httpMethod;
    private Activity activity;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private OrderInfo orderInfo;
    private OrderInfoTuanAdapter orderInfoTuanAdapter;
    private String endTime;
    private String startTime;
    private View view;
    /**
     * Collects each request's subscription so onDestroyView can cancel them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    int lastitem,lasttop; //上次标题的位置和显示标题项
    //动画方向，取正负值
    static  int current=0;

    /**
     * This view comes from the host activity's layout, not from this fragment's inflated view.
     */
    private View order_title;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_tuangou_fragment, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        initEvent();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initEvent() {
        // Nothing here checks the title lookup, so the scroll and refresh code depends on the host
        // layout containing item_order_title.
        order_title=getActivity().findViewById(R.id.item_order_title);
        httpMethod = HttpMethod.getInstance(activity);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());
        // Only pull to refresh is turned on. Loading more at the bottom is off, so each request
        // returns the whole list for the range.
        xrvXrefreshViewTuan.setPullRefreshEnable(true);
        xrvXrefreshViewTuan.setPullLoadEnable(false);
        xrvXrefreshViewTuan.setAutoRefresh(true);
        xrvXrefreshViewTuan.setPinnedContent(false);

        startTime = sharedPreferenceUtil.getString("order_info_starttime");
        // The first request starts here, before the refresh listener is registered.
        isTimeFromData();
        xrvXrefreshViewTuan.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                order_title.setVisibility(View.VISIBLE);
                // With the start time cleared, the next isTimeFromData call requests with empty
                // bounds.
                sharedPreferenceUtil.saveString("order_info_starttime","");
                // No request is made here. In this class stopRefresh is called only from the reply
                // callbacks of getTimeOrderInfo.
                EventBus.getDefault().post(new UpdateMessageEvent("update"));
            }
        });
        //listview滑动监听器
        setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // A larger first visible index means the list moved down by whole items. Within
                // the same item, the pixel offset of the first child decides the direction. Either
                // way a change of direction hides or shows the title.
                if(firstVisibleItem-lastitem>0){
                    // current is -1 after a hide and 1 after a show, and it starts at 0. It is
                    // static, so all instances share it. The check stops the animation from
                    // restarting on every scroll callback.
                    if(current != -1)
                    {
                        current=-1;
                        LogUtils.i("222222往下 ");
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
                        animation.setAnimationListener(OrderTuanGouActivity.this);
                        order_title.startAnimation(animation);
                        order_title.setVisibility(View.GONE);
                    }
                    // Resets the pixel baseline because the first visible item has changed.
                    lasttop = 0 ;
                }else if(firstVisibleItem-lastitem<0){
                    // Moving up by items reveals the title only from the hidden state, so nothing
                    // animates while current is still 0.
                    if(current==-1)
                    {
                        current=1;
                        LogUtils.i("-2-2-2-2-2往上 ");
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
                        animation.setAnimationListener(OrderTuanGouActivity.this);
                        order_title.startAnimation(animation);
                    }
                    // With an empty list there is no child, and the early return also skips
                    // updating lastitem.
                    final View child = view.getChildAt(0);   //只看第一个Item
                    if (child == null) {
                        //listView为空，不滚动的时候
                        return;
                    }
                    lasttop = child.getTop();
                }else{
                    final View child = view.getChildAt(0);   //只看第一个Item
                    if (child == null) {
                        //listView为空，不滚动的时候
                        return;
                    }
                    int top = child.getTop();
                    // For example, a lasttop of -20 and a top of -35 give -15, which hides the
                    // title. A top of -10 gives +10, which shows it.
                    if(top-lasttop < 0){
                        //网上收
                        if(current != -1)
                        {
                            current=-1;
                            LogUtils.i("-1-1-1-1--1-1");
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
                            animation.setAnimationListener(OrderTuanGouActivity.this);
                            order_title.startAnimation(animation);
                            order_title.setVisibility(View.GONE);
                        }
                    }else if (top-lasttop>0){
                        if(current != 1)
                        {
                            current=1;
                            LogUtils.i("111111");
                            //下拉时执行标题显示的动画
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
                            animation.setAnimationListener(OrderTuanGouActivity.this);
                            order_title.startAnimation(animation);
                        }
                    }

                    lasttop = top;
                }
                // Storing the index makes the next callback compare against this one.
                lastitem = firstVisibleItem;
            }
        });
    }
    /**
     * The listener is set through the refresh container rather than directly on the ListView.
     */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        xrvXrefreshViewTuan.setOnAbsListViewScrollListener(listener);
    }
    /**
     * A null start or end time, or an empty start time, requests with empty bounds. Otherwise both
     * times go through DateUtils.dataOne and are parsed as longs. Long.parseLong throws
     * NumberFormatException on a non-numeric result.
     */
    public void isTimeFromData() {
        startTime = sharedPreferenceUtil.getString("order_info_starttime");
        endTime = sharedPreferenceUtil.getString("order_info_endtime");
        if (endTime == null || startTime == null || "".equals(startTime)) {
            getTimeOrderInfo("", "");
        } else {
            // The comparison is strict, so equal start and end times show the toast and make no
            // request.
            if (Long.parseLong(DateUtils.dataOne(startTime)) < Long.parseLong(DateUtils.dataOne(endTime))) {
                getTimeOrderInfo(startTime, endTime);
            } else {
                ToastUtils.showToast(getContext(), "结束时间小于开始时间，请重新选取时间段");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The call runs on the io scheduler and its callbacks run on the main thread, so they may
     * touch views. The passed strings are sent unchanged.
     */
    public void getTimeOrderInfo(String startTime, String endTime) {

        subscriptions.add(httpMethod.getServices(OrderInfoService.class)
                .getTuanOrderListByBeginTimeAndEndTime(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<List<OrderTuanInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.toString());
                        xrvXrefreshViewTuan.stopRefresh();
                        ToastUtils.showToast(getActivity(), "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onNext(ResultData<List<OrderTuanInfo>> orderTuanInfo) {
                        // Each success builds a new adapter from the reply data, replacing the
                        // list's contents. Any other status shows the server's message.
                        if (orderTuanInfo.getStatusCode() == 200) {
                            orderInfoTuanAdapter = new OrderInfoTuanAdapter(getActivity(), orderTuanInfo.getData());
                            orderYouhuiListview.setAdapter(orderInfoTuanAdapter);
                        } else {
                            ToastUtils.showToast(getActivity(), orderTuanInfo.getMessage());
                        }
                        // The refresh indicator stops in both branches, as it also does in
                        // onError.
                        xrvXrefreshViewTuan.stopRefresh();
                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onCreateView and nulls both bound views, so the replies
        // still on their way are dropped.
        ButterKnife.unbind(this);
        // clear() unsubscribes all current requests but leaves the composite open, so a recreated
        // view can add new requests to it.
        subscriptions.clear();

    }

    //滚动条动画开始
    @Override
    public void onAnimationStart(Animation animation) {
        // Only the show case is handled here, making the title visible as its animation starts.
        // The hide path sets GONE itself in onScroll.
        switch (current) {
            case 1:
                order_title.setVisibility(View.VISIBLE);
                break;
        }
    }

    //滚动条动画结束
    @Override
    public void onAnimationEnd(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
