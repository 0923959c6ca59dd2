/*
 * Shows the orders of one order type as a paged list, with pull-to-refresh, load-more, and a
 * detail screen opened on click. Each refresh or load-more first calls isTimeFromData. That call
 * swaps in the adapter for the current type and builds the request into observable from the stored
 * filter times and the page fields. The caller then subscribes to it on an IO thread and handles
 * the reply on the main thread. A refresh resets to page 1 and replaces the rows, a load-more
 * advances the page and appends them, and orderRowList gathers the received rows for click lookup.
 * Pending requests are tracked in subscriptions and dropped when the view is destroyed.
 */
package com.velrafen.shop.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrafen.shop.HttpServices.OrderInfoService;
import com.velrafen.shop.R;
import com.velrafen.shop.activity.MainActivity;
import com.velrafen.shop.adapter.OrderInfoPosAdapter;
import com.velrafen.shop.adapter.OrderInfoPrepayAdapter;
import com.velrafen.shop.adapter.OrderInfoTuanAdapter;
import com.velrafen.shop.adapter.OrderInfoYouHuiAdapter;
import com.velrafen.shop.entity.OrderInfo;
import com.velrafen.shop.entity.OrderRows;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.event.UpdateMessageEvent;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;
import com.velrafen.shop.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

//订单信息列表
public class OrderInforListFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    static int current = 0;//当前第几页
    @Bind(R.id.order_recycleView)
    RecyclerView orderRecycleView;//订单列表
    @Bind(R.id.order_refreshLayout)
    SwipeRefreshLayout orderRefreshLayout;
    int lastitem;
    int lasttop;
    private ActivityRoute activityRoute;//用于待订单详情界面传值
    private View view;
    /**
     * Replaced by a refresh that returns rows, and appended to by every successful load-more
     * reply.
     */
    private List<OrderRows> orderRowList = new ArrayList<>();
    /**
     * Raised before a load-more request and lowered again when that request fails or returns a
     * non-200 status.
     */
    private int pageCurrent = 1; //当前页数,默认从第1页开始
    /**
     * Sent as the page size in every request.
     */
    private int pageSize = 3; //每页包含数据条数
    /**
     * Set only from load-more replies, and compared with pageCurrent to detect the end of the
     * list.
     */
    private int pageCount;    //订单总页数
    private ProgressDialog progressDialog;//筛选订单显示
    /**
     * Built by getOrderType for the current type, page and times, then subscribed by the caller
     * right after; each request replaces it.
     */
    private Observable<ResultData<OrderInfo>> observable;
    private String startTime;
    private String endTime;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Adapter for the current order type; getAdapterByOrderType replaces it only when the type
     * changes.
     */
    private BaseQuickAdapter<OrderRows,BaseViewHolder> currentAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * onDestroyView clears this, which unsubscribes every request added so far and leaves the
     * composite usable for later requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private static final String ARG_PARAM = "param";
    private String orderType;


    public OrderInforListFragment() {
        // Required empty public constructor
    }

    /**
     * The type string is stored in the arguments and read back in onCreate; fragment arguments are
     * kept when the system recreates the fragment.
     */
    public static OrderInforListFragment newInstance(String param1) {
        OrderInforListFragment fragment = new OrderInforListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderType must be set before initEvent runs, because a switch on a null String throws
        // NullPointerException.
        if (getArguments() != null) {
            orderType = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.order_fragment, container, false);
        // Fills orderRecycleView and orderRefreshLayout through the generated ViewBinder, and
        // every later use of those fields depends on this.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates the dialog and the HTTP and preference helpers that every refresh and load-more
     * uses, so this must run before the first request.
     */
    @Override
    protected void initData() {
        //初始化订单筛选显示
        initProgressDialog();
        //初始化网络请求方法
        httpMethod = HttpMethod.getInstance(mActivity);
        //初始化sharePrefences
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());
    }

    @Override
    protected void initEvent() {
        // Shows the spinner at once, then loads page 1 for the type taken from the arguments.
        setRefreshing(true);
        onRefreshRequested(orderType);

        //回调跳转至订单详情
        orderRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            // Builds the extras from the clicked row and opens the detail screen routed for the
            // current type.
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //将数据添加进bundle
                Bundle bundle = new Bundle();
                // The position indexes orderRowList, not the adapter, so the two lists must
                // stay in step.
                bundle.putSerializable("order_detail", orderRowList.get(position));
                switch (orderType) {
                    case "优惠买单":
                        //跳转优惠买单详情
                        activityRoute = (ActivityRoute) Router.getRoute("activity://youhuiorderdetalis");
                        break;
                    case "团购订单":
                        //跳转团购订单详情
                        activityRoute = (ActivityRoute) Router.getRoute("activity://tuanorderdetalis");
                        break;
                    case "POS订单":
                        //跳转POS订单详情
                        activityRoute = (ActivityRoute) Router.getRoute("activity://posOrdereDetails");
                        break;
                    case "预付订单":
                        //跳转预付订单详情
                        activityRoute = (ActivityRoute) Router.getRoute("activity://prepayOrderDerailActivity");
                        break;
                }
                // activityRoute is null until a case has matched, so no screen opens before that.
                if (activityRoute != null) {
                    activityRoute.addExtras(bundle).open();
                }
            }
        });
    }

    //切换订单类型并刷新数据
    public void onRefreshRequested(String orderType) {
        // The type is stored first so that onRefresh builds its adapter and request for the new
        // type.
        this.orderType = orderType;
        onRefresh();
    }

    //刷新数据
    @Override
    public void onRefresh() {
        // Page 1 is set before isTimeFromData, which reads it while building observable;
        // observable is subscribed below, so these steps must stay in this order.
        pageCurrent=1;
        //获取筛选时间
        isTimeFromData(orderType);

        //顶起筛选加载前的菊花
        if (MainActivity.viewPager.getCurrentItem() == 1) {
            // The filter dialog is shown only when the main ViewPager is on page index 1, and both
            // reply paths below dismiss it.
            progressDialog.show();
        }
        // The request runs on an IO thread and the reply is handled on the main thread, where the
        // adapter and views may be touched.
        subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultData<OrderInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed refresh keeps the rows already shown, but it still stops the spinner
                // and closes the dialog.
                LogUtils.i(e.toString());
                progressDialog.dismiss();
                // The footer removed here is the no-data view that load-more adds once paging
                // passes the last page.
                currentAdapter.removeAllFooterView();
                setRefreshing(false);
            }

            @Override
            public void onNext(ResultData<OrderInfo> orderInfo) {
                // Only status code 200 counts as success; any other code shows the server's
                // message and leaves the rows as they are.
                if (orderInfo.getStatusCode() == 200) {
                    progressDialog.dismiss();
                    //判断数据是否为空
                    if (orderInfo.getData().getTotal() != 0) {
                        //通知更新订单今日营业额和订单数
                        EventBus.getDefault().post(new UpdateMessageEvent("订单今日营业额和订单数"));
                        // orderRowList mirrors the adapter rows so that click positions can
                        // index into it. Clear it before adding the first page, or rows from older
                        // pages would shift every position.
                        orderRowList.clear();
                        orderRowList.addAll(orderInfo.getData().getRows());
                        // setNewData replaces the adapter rows with page 1, so rows from any
                        // earlier pages are dropped.
                        currentAdapter.setNewData(orderInfo.getData().getRows());
                        currentAdapter.setEnableLoadMore(true);
                    } else {
                        // With a total of 0, the reply's rows still replace the adapter rows, but
                        // no update event is posted.
                        currentAdapter.setNewData(orderInfo.getData().getRows());
                    }
                    //移除所有尾布局
                    currentAdapter.removeAllFooterView();
                    setRefreshing(false);
                } else {
                    progressDialog.dismiss();
                    currentAdapter.removeAllFooterView();
                    setRefreshing(false);
                    ToastUtils.showToast(getActivity(), orderInfo.getMessage());
                }
            }
        }));
    }

    //此方法是让外部调用使SwipeRefreshLayout一开始就处于ref状态
    public void setRefreshing(final boolean refreshing) {
        // Posting runs the change on the UI thread, deferred until the view is attached if it is
        // not attached yet.
        orderRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                orderRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Called through the listener registered in initRecycleView to fetch the next page; for
     * example, right after a refresh pageCurrent is 1, so this request asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        //加载更多pageCurrent加1
        pageCurrent++;

        //获取筛选时间
        isTimeFromData(orderType);
        // Pull-to-refresh is disabled while a page loads, so a refresh cannot reset pageCurrent to
        // 1 mid-request. It is turned back on when the request ends, whatever its outcome.
        orderRefreshLayout.setEnabled(false);

        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<OrderInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i(e.toString());
                // The page was not loaded, so a retry asks for the same page again.
                pageCurrent--;
                orderRefreshLayout.setEnabled(true);
                // The load is marked as failed in the adapter instead of completed.
                currentAdapter.loadMoreFail();
                ToastUtils.showToast(getActivity(), getString(R.string.internet_error));
            }

            @Override
            public void onNext(ResultData<OrderInfo> orderInfo) {
                // A non-200 reply undoes the page increment as onError does, but ends the load
                // with loadMoreComplete.
                if (orderInfo.getStatusCode() == 200) {
                    orderRowList.addAll(orderInfo.getData().getRows());
                    /*
                    初始化加载更多的总页数pageCount
                    获取订单信息的总页数
                     */
                    pageCount = orderInfo.getData().getPageCount();
                    // For example, with pageCount 2 the second load-more asks for page 3; 3 > 2,
                    // so paging is ended and the no-data footer is shown instead of new rows.
                    if (pageCurrent > pageCount) {
                        //创建一个notifyView
                        View notifyView = inflater.inflate(R.layout.item_no_data, (ViewGroup) orderRecycleView.getParent(), false);
                        currentAdapter.loadMoreEnd(true);
                        // The footer stays until a refresh removes all footers.
                        currentAdapter.addFooterView(notifyView);
                    } else {
                        // as we have data
                        currentAdapter.addData(orderInfo.getData().getRows());
                        // success
                        currentAdapter.loadMoreComplete();
                    }
                    // Pull-to-refresh is turned back on only after pageCurrent and the rows have
                    // been updated.
                    orderRefreshLayout.setEnabled(true);
                } else {
                    pageCurrent--;
                    orderRefreshLayout.setEnabled(true);
                    currentAdapter.loadMoreComplete();
                    ToastUtils.showToast(getActivity(), orderInfo.getMessage());//给出响应异常提示
                }
            }
        }));
    }

    //获取筛选时间
    public void isTimeFromData(String orderType) {
        this.orderType=orderType;
        // The filter times are reread from preferences on each request, so refresh and load-more
        // both use the latest stored values.
        startTime = sharedPreferenceUtil.getString("order_info_starttime");
        endTime = sharedPreferenceUtil.getString("order_info_endtime");
        // The adapter is chosen before the request is built, so a type change swaps the list
        // before its first reply arrives.
        getAdapterByOrderType(orderType);
        // Both times are sent empty unless both are present and the start is non-empty; for
        // example, a stored end time with no start time sends two empty strings.
        if (endTime == null || startTime == null||"".equals(startTime)) {
            //从网络获取数据
            getOrderType("", "", pageCurrent, pageSize,orderType);
        } else {
            //从网络获取数据
            getOrderType(startTime, endTime, pageCurrent, pageSize,orderType);
        }
    }

    /**
     * A new adapter is created only when the current one is not of the type's class, so repeated
     * refreshes of one type keep the same adapter. A new adapter starts with no rows, and a type
     * matching no case leaves the adapter unchanged.
     */
    private void getAdapterByOrderType(String orderType) {
        switch (orderType){
            case "团购订单":
                if(!(currentAdapter instanceof OrderInfoTuanAdapter)){
                    currentAdapter=new OrderInfoTuanAdapter(null);
                    initRecycleView();
                }
                break;
            case "优惠买单":
                if(!(currentAdapter instanceof OrderInfoYouHuiAdapter)){
                    currentAdapter=new OrderInfoYouHuiAdapter(null);
                    initRecycleView();
                }
                break;
            case "预付订单":
                if(!(currentAdapter instanceof OrderInfoPrepayAdapter)){
                    currentAdapter=new OrderInfoPrepayAdapter(null);
                    initRecycleView();
                }
                    break;
            case "POS订单":
                if(!(currentAdapter instanceof OrderInfoPosAdapter)){
                    currentAdapter=new OrderInfoPosAdapter(null);
                    initRecycleView();
                }
                break;
        }
    }


    /**
     * Attaches currentAdapter and registers this fragment for refresh and load-more. This must run
     * for each new adapter, because the load-more listener is held by the adapter.
     */
    private void initRecycleView() {
        orderRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The divider is added once, with the layout manager, so a new adapter does not add another.
        if (linearLayoutManager == null) {
            orderRecycleView.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.line2)));
        }
        // The layout manager is created once and reused for every later adapter.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(mActivity);
            orderRecycleView.setLayoutManager(linearLayoutManager);
        } else {
            orderRecycleView.setLayoutManager(linearLayoutManager);
        }
        currentAdapter.isFirstOnly(false);
        orderRecycleView.setAdapter(currentAdapter);

        //初始化下拉刷新
        orderRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        orderRefreshLayout.setOnRefreshListener(this);
        currentAdapter.setOnLoadMoreListener(this);
    }

    //根据订单类型（startTime,endTime）动态请求不同订单数据
    private void getOrderType(String startTime, String endTime, int pageCurrent, int pageSize, String orderType) {
        // The parameters shadow the fields of the same names. Each type maps to its own service
        // call with the same arguments, and a type matching none of the four leaves observable as
        // it was.
        switch (orderType) {
            case "团购订单":
                observable = httpMethod.getServices(OrderInfoService.class).getTgOrderList(startTime, endTime, pageCurrent, pageSize);
                break;
            case "优惠买单":
                observable = httpMethod.getServices(OrderInfoService.class).getYhOrderList(startTime, endTime, pageCurrent, pageSize);
                break;
            case "POS订单":
                observable = httpMethod.getServices(OrderInfoService.class).getPosOrderList(startTime, endTime, pageCurrent, pageSize);
                break;
            case "预付订单":
                observable = httpMethod.getServices(OrderInfoService.class).getYfOrderList(startTime, endTime, pageCurrent, pageSize);
                break;
        }
    }

    //订单筛选弹出框
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("订单筛选中...");
        // Touching outside does not close the dialog; the refresh handlers dismiss it when the
        // reply or the error arrives.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views after its view is destroyed,
        // and drops the replies still on their way, which would touch those views.
        ButterKnife.unbind(this);
        subscriptions.clear();
    }

}
