/*
 * A fragment that lists all orders in a pull-to-refresh list. onCreateView inflates and binds the
 * views, then initEvent sets up the refresh container and requests the order list; every pull
 * repeats that request. Requests run on an IO thread and deliver on the main thread. They are held
 * in a CompositeSubscription that onDestroyView clears together with the view bindings. A
 * status-200 response replaces the list adapter with a new one built from the returned rows, any
 * other status shows the server message, and both paths stop the refresh animation.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.HttpServices.OrderInfoService;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.OrderInfoQuanBuAdapter;
import com.velrafen.shop.entity.OrderQuanInfo;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderQuanBuActivity extends Fragment {

    @Bind(R.id.order_quanbu_Listview)
    ListView orderquanbuListview;
    @Bind(R.id.xrv_xrefreshView_quan)
    XRefreshView xrvXrefreshViewQuan;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private String time;
    private OrderInfoQuanBuAdapter orderInfoQuanBuAdapter;
    private View view;
    /**
     * Holds every request subscription so that onDestroyView can cancel them all with one clear().
     * clear() leaves the composite usable for the next onCreateView.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_quanbu_fragment, container, false);
        ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    private void initEvent() {
        httpMethod = HttpMethod.getInstance(getActivity());
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());

        xrvXrefreshViewQuan.setPullRefreshEnable(true);
        // Only pull-down refresh is on; there is no load-more at the bottom.
        xrvXrefreshViewQuan.setPullLoadEnable(false);
        xrvXrefreshViewQuan.setAutoRefresh(true);
        xrvXrefreshViewQuan.setPinnedContent(false);

        /**
         * 判断是否获取过订单
         */
        time = sharedPreferenceUtil.getString("order_info_tiume");
        // The stored value is overwritten with an empty string, so the first branch below is taken
        // and getLatelyOrderInfo runs on every view creation.
        time = "";
        if (time == null || time == "" || time.equals("-")) {
            getLatelyOrderInfo();

        } else {
            getTimeOrderInfo();
        }
        xrvXrefreshViewQuan.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                getLatelyOrderInfo();
            }
        });
    }


    public void getLatelyOrderInfo() {
        // Fetches the full order list. The subscription is added before any response arrives, so
        // onDestroyView can drop it while it is still in flight.
        subscriptions.add(httpMethod.getServices(OrderInfoService.class).getAppOrderList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultData<OrderQuanInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i(e.toString());
                // Errors are only logged; stopping the refresh keeps the pull spinner from running
                // on.
                xrvXrefreshViewQuan.stopRefresh();
            }

            @Override
            public void onNext(ResultData<OrderQuanInfo> orderQuanInfo) {
                if (orderQuanInfo.getStatusCode() == 200) {
                    // A 200 response must carry data, or getData().getRows() throws. Each success
                    // builds a new adapter instead of updating the old one.
                    orderInfoQuanBuAdapter = new OrderInfoQuanBuAdapter(getActivity(), orderQuanInfo.getData().getRows());
                    orderquanbuListview.setAdapter(orderInfoQuanBuAdapter);
                } else {
                    ToastUtils.showToast(getActivity(), orderQuanInfo.getMessage());
                }
                xrvXrefreshViewQuan.stopRefresh();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void getTimeOrderInfo() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView inflates and binds again next time. A request
        // still in flight is dropped with them.
        ButterKnife.unbind(this);
        subscriptions.clear();
    }
}
