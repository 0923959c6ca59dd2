/*
 * Shows discount orders in a list held inside a pull-to-refresh view, and slides a title view from
 * the host activity out of and back into sight as the list scrolls. onCreateView binds the views,
 * then initEvent sets up refreshing, reads the saved time range and starts a load through
 * isTimeFromData and getTimeOrderInfo. The request runs on an io thread and each success replaces
 * the list adapter. A pull-to-refresh does not request data itself: it clears the saved start time
 * and posts an update event. The scroll callbacks share the static current flag and the lastitem
 * and lasttop fields between calls to decide when to animate the title.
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
import com.velrafen.shop.adapter.OrderInfoYouHuiAdapter;
import com.velrafen.shop.entity.OrderInfo;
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
 * 优惠订单
 */
public class OrderYouHuiActivity extends Fragment implements Animation.AnimationListener {

    private View view;
    private Activity activity;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private String startTime;
    private String endTime;
    private OrderInfoYouHuiAdapter orderInfoYouHuiAdapter;
    private OrderInfo orderInfo;
    /**
     * Holds every request in flight so that onDestroyView can unsubscribe them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @Bind(R.id.xrv_xrefreshView)
    XRefreshView xrvXrefreshView;
    @Bind(R.id.order_youhui_Listview)
    ListView orderYouhuiListview;
    private View order_title;

    //上下滚动标题渐现渐隐代码
    int lastitem;//定义上次滚动的参数
    /**
     * lasttop is the top offset of the first visible row at the previous callback, used to find
     * direction while the first visible position stays the same. A move to a lower row resets it
     * to 0.
     */
    int lasttop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_youhui_fragment, container, false);
        // Binding must come before initEvent, which uses xrvXrefreshView at once.
        ButterKnife.bind(this, view);
        activity = getActivity();//获得上下文
        initEvent();
        return view;
    }

    private void initEvent() {
        // The title is looked up in the host activity's layout, not in this fragment's view. If it
        // is absent, order_title is null and the refresh and scroll callbacks throw when they use
        // it.
        order_title = getActivity().findViewById(R.id.item_order_title);
        httpMethod = HttpMethod.getInstance(activity);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());
        xrvXrefreshView.setPullRefreshEnable(true);
        // Pull-down refresh is on and load-more is off, so the list only reloads as a whole.
        xrvXrefreshView.setPullLoadEnable(false);
        xrvXrefreshView.setAutoRefresh(true);
        xrvXrefreshView.setPinnedContent(false);
        startTime = sharedPreferenceUtil.getString("order_info_starttime");
        // Runs the first load during view creation with whatever range is saved.
        isTimeFromData();
        xrvXrefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Forces the title back into view, since scrolling may have hidden it.
                order_title.setVisibility(View.VISIBLE);
                // An empty saved start time makes the next isTimeFromData call take its unfiltered
                // branch. The refresh indicator stops only when getTimeOrderInfo's callbacks call
                // stopRefresh.
                sharedPreferenceUtil.saveString("order_info_starttime", "");
                EventBus.getDefault().post(new UpdateMessageEvent("youhuiUpdate"));
            }
        });

        //上下滚动的监听
        setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            //监听 ListView上下滚动的动态
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Direction is found by comparing the first visible position with the previous
                // callback; the row offset is used only when that position has not changed. Either
                // way a change of direction hides or shows the title.
                if ((firstVisibleItem - lastitem) > 0) {//此次第一个可视条目参数减去上次第一个可视条目参数，大于零，说明往下滚动
                    // Checking current makes the hide animation run once per change of direction,
                    // not on every scroll callback.
                    if (current != -1) {
                        current = -1;
                        LogUtils.i("222222往下 ");
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
                        animation.setAnimationListener(OrderYouHuiActivity.this);
                        order_title.startAnimation(animation);
                        // The view is hidden as soon as the out animation starts; onAnimationStart
                        // does nothing while current is -1.
                        order_title.setVisibility(View.GONE);
                    }
                    // For example, after moving from row 3 to row 5, lasttop is 0. If the next
                    // callback stays on row 5 with top -40, dy is -40 and the title stays hidden.
                    lasttop = 0;
                } else if ((firstVisibleItem - lastitem) < 0) {//小于零，说明往上滚动。
                    // On reappearing, the view is made visible in onAnimationStart (current is 1
                    // by then), not here.
                    if (current == -1) {
                        current = 1;
                        LogUtils.i("-2-2-2-2-2往上 ");
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
                        animation.setAnimationListener(OrderYouHuiActivity.this);
                        order_title.startAnimation(animation);
                    }
                    // The view here is the AbsListView parameter, which hides the fragment's view
                    // field.
                    View c = view.getChildAt(0);//拿到第一个可视条目，赋值为C,然后在拿到C的top值
                    if (c == null) {
                        // With no rows laid out, returning early also skips the lastitem update,
                        // so the next call compares against the older position.
                        return;
                    }
                    lasttop = c.getTop();
                } else if (firstVisibleItem == lastitem) {
                    //如果处于同一个item则判断视图移动距离
                    View c = view.getChildAt(0);//拿到第一个可视条目，赋值为C,然后在拿到C的top值
                    if (c == null) {
                        return;
                    }
                    int top = c.getTop();
                    // For example, lasttop -10 and top -30 give dy -20: the content moved up, so
                    // the title is hidden. A top of 0 gives dy 10 and shows the title; a dy of 0
                    // changes nothing.
                    int dy = top - lasttop;
                    if (dy < 0) {
                        if (current != -1) {
                            current = -1;
                            LogUtils.i("-1-1-1-1--1-1");
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
                            animation.setAnimationListener(OrderYouHuiActivity.this);
                            order_title.startAnimation(animation);
                            order_title.setVisibility(View.GONE);
                        }
                    } else {
                        if (dy > 0 && current != 1) {
                            current = 1;
                            LogUtils.i("111111");
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
                            animation.setAnimationListener(OrderYouHuiActivity.this);
                            order_title.startAnimation(animation);
                        }
                    }
                    lasttop = c.getTop();
                }
                // Reached on every path except the two early returns for an empty list.
                lastitem = firstVisibleItem;
            }
        });
    }
    //xrefeshview下拉刷新对象的滚动监听
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener l) {
        // The listener is registered through XRefreshView rather than on the ListView directly.
        xrvXrefreshView.setOnAbsListViewScrollListener(l);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this, so the replies still on their way are
        // dropped.
        ButterKnife.unbind(this);
        // clear, not unsubscribe, keeps the composite open, so a later onCreateView on the same
        // fragment can add requests again.
        subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void getTimeOrderInfo(String startTime, String endTime) {
        // Empty strings are passed for both times when no range is saved. Callbacks arrive on the
        // main thread because they touch views.
        subscriptions.add(httpMethod.getServices(OrderInfoService.class)
                .getPreBuyGoodsOrderListByBetweenTime(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<List<OrderInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.toString());
                        // Stops the spinning indicator and leaves the current list as it is.
                        xrvXrefreshView.stopRefresh();
                        ToastUtils.showToast(getActivity(), "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onNext(ResultData<List<OrderInfo>> orderInfo) {
                        if (orderInfo.getStatusCode() == 200) {
                            // Each success builds a new adapter from the returned list, replacing
                            // the earlier rows instead of appending to them.
                            orderInfoYouHuiAdapter = new OrderInfoYouHuiAdapter(getActivity(), orderInfo.getData());
                            orderYouhuiListview.setAdapter(orderInfoYouHuiAdapter);
                        } else {
                            // A non-200 status shows the server's message and keeps the old list.
                            ToastUtils.showToast(getActivity(), orderInfo.getMessage());
                        }
                        // Runs for both status outcomes, so the indicator always stops once a
                        // reply arrives.
                        xrvXrefreshView.stopRefresh();
                    }
                }));
    }

    /**
     * A missing start, an empty start or a missing end loads everything. Otherwise both times pass
     * through DateUtils.dataOne and Long.parseLong, and only a start strictly before the end
     * requests data. An equal or later start shows a toast, loads nothing and leaves the refresh
     * indicator untouched.
     */
    public void isTimeFromData() {
        startTime = sharedPreferenceUtil.getString("order_info_starttime");
        endTime = sharedPreferenceUtil.getString("order_info_endtime");
        if (endTime == null || startTime == null || "".equals(startTime)) {
            getTimeOrderInfo("", "");
        } else {
            if (Long.parseLong(DateUtils.dataOne(startTime)) < Long.parseLong(DateUtils.dataOne(endTime))) {
                getTimeOrderInfo(startTime, endTime);
            } else {
                ToastUtils.showToast(getContext(), "结束时间小于开始时间，请重新选取时间段");
            }
        }
    }
    /**
     * Static, so this direction state is shared by every instance of the fragment and outlives
     * view recreation. It starts at 0.
     */
    static int current = 0;//当前状态，-1向下滚动，1向上滚动
    @Override
    public void onAnimationStart(Animation animation) {
        // Only the showing case acts here, so the title becomes visible as the in animation
        // begins.
        switch (current) {
            case 1:
                order_title.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
