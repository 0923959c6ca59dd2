/*
 * Shows a shop's discount rate and a list of goods fetched for the shop id saved in shared
 * preferences. Auto refresh on the XRefreshView calls onRefresh, which fetches through
 * getShopSelfYouhuiInfor. A successful reply is written to SnappyDB and shared preferences, and
 * refreshYouHuiInfor then reads both back to fill the header and the list. Tapping a row opens the
 * detail route with that good's id, and pending requests sit in a CompositeSubscription that is
 * cleared in onDestroy.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.velrafen.shop.HttpServices.ShopStoreInforService;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.TuangouListInforAdapter;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ShopStoreInfor;
import com.velrafen.shop.entity.TuangouListInfor;
import com.velrafen.shop.utils.Glide.ImageGlide;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;
import com.velrafen.shop.utils.ToastUtils;
import com.velrafen.shop.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopSelfYouhuiActivity extends BaseActivity {


    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_zhe)
    TextView tvZhe;
    @Bind(R.id.tv_youhuiorderNum)
    TextView tvYouhuiorderNum;
    @Bind(R.id.rl_youhui)
    RelativeLayout rlYouhui;
    @Bind(R.id.lv_shopSelfYouhui)
    ListViewForScrollView lvShopSelfYouhui;
    @Bind(R.id.xrv_shopSelfOrder_list)
    XRefreshView xrvShopSelfOrderList;
    @Bind(R.id.scrollView)
    XScrollView scrollView;

    /**
     * Replaced by each fetch and again by each read-back; the adapter receives whichever list is
     * current when refreshYouHuiInfor runs.
     */
    private List<TuangouListInfor> mInforList = new ArrayList<>();
    private HttpMethod httpMethod;
    private TuangouListInforAdapter tuangouListInforAdapter;
    private ImageGlide imageGlide;
    private SnappyDBUtil snappy;
    private SharedPreferenceUtil sharedPreference;
    /**
     * id and userName are read from shared preferences once in initView. discount keeps the
     * server's string and is parsed only for display.
     */
    private String id, discount, userName;
    /**
     * Collects each fetch subscription so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_self_youhui);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvWaitAssessTitleName.setText("本店优惠");
        sharedPreference = SharedPreferenceUtil.getInstance(this);
        id = sharedPreference.getString("id");
        userName = sharedPreference.getString("userName");
        LogUtils.e(id);
        httpMethod = HttpMethod.getInstance(this);
        // The SnappyDB helper is constructed with userName, and the goods list is stored through
        // it under the youhuiinfor key.
        snappy = new SnappyDBUtil(this, userName);
        // Pull-down refresh only, with no load-more. Auto refresh starts the first fetch without a
        // gesture, and that fetch is what fills the screen on entry.
        xrvShopSelfOrderList.setPullRefreshEnable(true);
        xrvShopSelfOrderList.setPullLoadEnable(false);
        xrvShopSelfOrderList.setAutoRefresh(true);
        xrvShopSelfOrderList.setPinnedContent(false);
    }

    private void initEvent() {
        scrollView.smoothScrollTo(0, 0);
        xrvShopSelfOrderList.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // An empty stored id leaves nothing to query, so the screen shows a toast and
                // closes instead of calling the service.
                if ("".equals(id)) {
                    ToastUtils.showToast(ShopSelfYouhuiActivity.this, "暂无本店优惠信息");
                    finish();
                } else {
                    getShopSelfYouhuiInfor(id);
                }
            }
        });
        //详情页
        lvShopSelfYouhui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row tapped is the adapter's, which an empty refresh leaves as it was.
                LogUtils.e(tuangouListInforAdapter.getItem(position).getGoodId());
                ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gooddetailactivity");
                // goodId is parsed to an int for the route's id parameter, so a non-numeric id
                // throws NumberFormatException here. The callback's id parameter shadows the shop
                // id field and is not used.
                route.withParams("id", Integer.parseInt(tuangouListInforAdapter.getItem(position).getGoodId())).open();
            }
        });
    }

    private void getShopSelfYouhuiInfor(String id) {
        subscriptions.add(httpMethod.getServices(ShopStoreInforService.class).getShopStoreInfor(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ShopStoreInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showToast(ShopSelfYouhuiActivity.this, getString(R.string.internet_error));
                        // Every failure path stops the refresh, so the pull indicator does not
                        // keep spinning.
                        xrvShopSelfOrderList.stopRefresh();
                    }

                    @Override
                    public void onNext(ResultData<ShopStoreInfor> entityResultData) {
                        LogUtils.e(entityResultData.getStatusCode().toString());
                        if (entityResultData.getStatusCode() == 200) {
                            // The reply is saved first and then re-read by refreshYouHuiInfor, so
                            // the screen always renders from storage rather than straight from the
                            // response.
                            mInforList = entityResultData.getData().getTuanGoodsShopStore();
                            snappy.putList("youhuiinfor", mInforList);
                            discount = entityResultData.getData().getDiscount();
                            sharedPreference.saveString("discount", discount);
                            refreshYouHuiInfor();
                        } else {
                            ToastUtils.showToast(ShopSelfYouhuiActivity.this, entityResultData.getMessage());
                            xrvShopSelfOrderList.stopRefresh();
                        }
                    }
                }));
    }

    private void refreshYouHuiInfor() {
        // Reads back what the fetch just stored. A null or empty list takes the else branch, which
        // updates only the header and leaves any earlier adapter contents in place.
        mInforList = snappy.getDbList("youhuiinfor", TuangouListInfor.class);
        discount = sharedPreference.getString("discount");
        if (mInforList != null && mInforList.size() != 0) {
            // A null, "0" or empty discount means no discount: grey text, with the rate views
            // hidden. Otherwise the rate is multiplied by ten for display; for example, "0.8"
            // shows 8.0.
            if (discount == null || discount.equals("0") || "".equals(discount)) {
                tvContent.setText(getText(R.string.noYouHuiOrder));
                tvContent.setTextColor(getResources().getColor(R.color.nine));
                tvZhe.setVisibility(View.GONE);
                tvYouhuiorderNum.setVisibility(View.GONE);
            } else {
                tvContent.setText(getText(R.string.haveYouHuiOrder));
                tvContent.setTextColor(getResources().getColor(R.color.three));
                tvZhe.setVisibility(View.VISIBLE);
                tvYouhuiorderNum.setVisibility(View.VISIBLE);
                tvYouhuiorderNum.setText("" + (Float.parseFloat(discount) * 10f));
            }
            // The adapter is created on the first non-empty result and refreshed in place after
            // that, so the list keeps a single adapter.
            if (tuangouListInforAdapter == null) {
                tuangouListInforAdapter = new TuangouListInforAdapter(this, mInforList);
                lvShopSelfYouhui.setAdapter(tuangouListInforAdapter);
            } else {
                tuangouListInforAdapter.refreshData(mInforList);
            }
            xrvShopSelfOrderList.stopRefresh();
            // The refresh container is made visible only here, after a non-empty result.
            xrvShopSelfOrderList.setVisibility(View.VISIBLE);
        } else {
            if ("".equals(id)) {
                ToastUtils.showToast(this, "暂无本店优惠信息");
                finish();
            } else {
                // Applies the same discount rules as above, even though no goods came back.
                if (discount == null || discount.equals("0") || "".equals(discount)) {
                    tvContent.setText(getText(R.string.noYouHuiOrder));
                    tvContent.setTextColor(getResources().getColor(R.color.nine));
                    tvZhe.setVisibility(View.GONE);
                    tvYouhuiorderNum.setVisibility(View.GONE);
                } else {
                    tvContent.setText(getText(R.string.haveYouHuiOrder));
                    tvContent.setTextColor(getResources().getColor(R.color.three));
                    tvZhe.setVisibility(View.VISIBLE);
                    tvYouhuiorderNum.setVisibility(View.VISIBLE);
                    tvYouhuiorderNum.setText("" + (Float.parseFloat(discount) * 10f));
                }
            }

            xrvShopSelfOrderList.stopRefresh();
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so their callbacks do not touch views after the activity
        // is gone.
        subscriptions.clear();
    }
}
