/*
 * Drives a merchant's order screen with four tabbed order lists in a ViewPager, a money and
 * order-count summary fetched over HTTP, and a popup of start and end year/month/day wheels for
 * choosing a date range. Wheel listeners fill two SelectDate holders. Confirming turns them into a
 * range, saves it as yyyy-MM-dd under order_info_starttime and order_info_endtime in shared
 * preferences, reloads the summary with it and asks each of the four tabs to refresh. EventBus
 * messages named after a tab title, or the summary text, refresh one part on demand. initData must
 * run before initEvent, because the confirm button that initEvent wires is only looked up by
 * initWheelPopupwindow.
 */
package com.velrafen.shop.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.velrafen.shop.HttpServices.OrderInfoService;
import com.velrafen.shop.R;
import com.velrafen.shop.adapter.MyOrderPageAdapter;
import com.velrafen.shop.entity.OrderMoneyAndNumInfo;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.SelectDate;
import com.velrafen.shop.event.UpdateMessageEvent;
import com.velrafen.shop.utils.DateUtils;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderFragment extends BaseLazyFragment {

    //传到OrderInforListFragment的参数
    public static final String[] tabTitles = new String[]{"优惠买单", "团购订单", "POS订单", "预付订单"};
    @Bind(R.id.orderTab)
    TabLayout orderTab;
    @Bind(R.id.vp_order_show_activity)
    ViewPager vpOrderShowActivity;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    private View contentView;
    private WheelYearPicker startYear, endYear;
    private WheelMonthPicker startMonth, endMonth;
    private WheelDayPicker startDay, endDay;
    private Button btn_affirmSeclectDate;

    @Bind(R.id.order_black_fragment)
    FrameLayout orderBlackFragment;
    @Bind(R.id.tv_orderSelectTime)
    TextView tvOrderSelectTime;

    private PopupWindow mPopWindow;
    private MyOrderPageAdapter myOrderPageAdapter;

    private SharedPreferenceUtil sharedPreferenceUtil;
    private HttpMethod httpMethod;
    private Context context;
    /**
     * Holds every summary request so that onDestroyView can cancel any that are still running.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Pages for the adapter, added in tabTitles order so that index i and title i refer to the
     * same fragment.
     */
    private List<OrderInforListFragment> list = new ArrayList<>();
    private OrderInforListFragment orderInforListFragmentYh;
    private OrderInforListFragment orderInforListFragmentTg;
    private OrderInforListFragment orderInforListFragmentPos;
    private OrderInforListFragment orderInforListFragmentPrepay;
    private String startTime, endTime;
    private String selectStartDate;
    private String selectEndDate;
    /**
     * Numbers from DateUtils.data for the chosen start and end. Only their ordering and equality
     * are compared, and getStringTime reads them as seconds.
     */
    private long selectStartDateTamp;
    private long selectendDateTamp;
    /**
     * Today's date parts; judgeSelectDateNull reads indexes 0, 1 and 2 as year, month and day.
     */
    private String[] currentDateArray;
    private String currentDate;

    @Override
    public void onAttach(Context context) {
        // Kept because initData and the popup need a Context for preferences, HTTP and inflation.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy; registering lets onEventMainThread receive refresh
        // messages.
        EventBus.getDefault().register(this);
        //持久层获取
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(context);
        httpMethod = HttpMethod.getInstance(context);
        // The first summary load passes empty bounds, before initDate writes today into
        // preferences.
        loadMoneyAndOrderNum("", "");
        // initDate must come before initWheelpicker, because the wheel listeners capture the
        // startDate and endDate objects it creates. initWheelPopupwindow must also run first,
        // since it looks up the wheels that initWheelpicker uses.
        initDate();
        initWheelPopupwindow();
        initWheelpicker();

    }

    @Override
    protected void initEvent() {
        orderInforListFragmentYh = OrderInforListFragment.newInstance(tabTitles[0]);
        orderInforListFragmentTg = OrderInforListFragment.newInstance(tabTitles[1]);
        orderInforListFragmentPos = OrderInforListFragment.newInstance(tabTitles[2]);
        orderInforListFragmentPrepay = OrderInforListFragment.newInstance(tabTitles[3]);
        list.add(orderInforListFragmentYh);
        list.add(orderInforListFragmentTg);
        list.add(orderInforListFragmentPos);
        list.add(orderInforListFragmentPrepay);
        myOrderPageAdapter = new MyOrderPageAdapter(getChildFragmentManager(), list);
        vpOrderShowActivity.setAdapter(myOrderPageAdapter);
        // A limit equal to the page count keeps all four list fragments alive while swiping.
        vpOrderShowActivity.setOffscreenPageLimit(list.size());
        orderTab.setupWithViewPager(vpOrderShowActivity);
        btn_affirmSeclectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed even when the range is rejected, so after the toast the
                // user must reopen it to pick again.
                AffirmSeclectDate();
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 初始化时间，仅仅获取当前时间的年月日信息
     */
    private void initDate() {
        Date currentTime = new Date();

        // Today is shown as the label until a range is confirmed. It is also saved as both bounds,
        // so a later summary refresh uses a single-day range.
        currentDate = DateUtils.getDateTimeByMillisecond(currentTime.getTime() + "", "yyyy年MM月dd日");
        tvOrderSelectTime.setText(currentDate);
        currentDateArray = DateUtils.timestamp(currentTime.getTime() + "");
        //仅仅获取时间年月日的文本
        //保存到本地到数据
        sharedPreferenceUtil.saveString("order_info_starttime", DateUtils.getDateTimeByMillisecond(currentTime.getTime() + "", "yyyy-MM-dd"));
        sharedPreferenceUtil.saveString("order_info_endtime", DateUtils.getDateTimeByMillisecond(currentTime.getTime() + "", "yyyy-MM-dd"));

        // These holders start empty. A wheel that is never moved leaves its part empty, and
        // judgeSelectDateNull then fills that part from today. The holders live as long as the
        // fragment, so earlier picks persist across openings of the popup.
        startDate = new SelectDate();
        endDate = new SelectDate();
    }

    private SelectDate startDate;
    private SelectDate endDate;

    private void initWheelpicker() {
        initYearFrame(startYear);
        initYearFrame(endYear);
        //为起始时间的年月日添加监听
        initYearSelectedListener(startYear, startDate);
        initYearSelectedListener(endYear, endDate);
        initMonthSelectedListener(startMonth, startDate);
        initMonthSelectedListener(endMonth, endDate);
        initDaySelectedListener(startDay, startDate);
        initDaySelectedListener(endDay, endDate);
    }

    /**
     * 为日添加监听
     *
     * @param wheelDayPicker
     * @param selectDate
     */
    private void initDaySelectedListener(WheelDayPicker wheelDayPicker, final SelectDate selectDate) {
        wheelDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The wheel's data item is cast straight to int, so it must be an Integer. Single
                // digits get a leading zero: 7 becomes "07", while 12 stays "12".
                int startD = (int) data;
                if (startD > 9) {
                    selectDate.setDay(startD + "");
                } else {
                    selectDate.setDay("0" + startD);
                }
            }
        });
    }

    /**
     * 为月添加监听
     *
     * @param monthPicker
     * @param selectDate
     */
    private void initMonthSelectedListener(WheelMonthPicker monthPicker, final SelectDate selectDate) {
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Uses the same padding as the day wheel, so month 3 becomes "03".
                int startM = (int) data;
                if (startM > 9) {
                    selectDate.setMonth(startM + "");
                } else {
                    selectDate.setMonth("0" + startM);
                }
            }
        });
    }

    /**
     * 为年添加监听
     *
     * @param yearPicker
     * @param selectDate
     */
    private void initYearSelectedListener(WheelYearPicker yearPicker, final SelectDate selectDate) {
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                int startY = (int) data;
                // Years are stored as plain number text, without padding.
                selectDate.setYear(startY + "");
            }
        });
    }

    /**
     * 初始化选择时间控件的年份年控件
     *
     * @param yearPicker
     */
    private void initYearFrame(WheelYearPicker yearPicker) {
        // The years 2016 to the current year can be picked on either wheel.
        yearPicker.setYearFrame(2016, Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 根据所选择的年月日查询订单信息
     */
    private void AffirmSeclectDate() {
        // Fills any unpicked part from today first, so a range where only the end wheels were
        // moved still has a full start.
        judgeSelectDateNull(startDate);
        judgeSelectDateNull(endDate);
        // Builds year年month月day日 text from the held parts. DateUtils.data turns that text into a
        // number, which Long.valueOf then parses.
        selectStartDate = startDate.getYear() + "年" + startDate.getMonth() + "月" + startDate.getDay() + "日";
        selectEndDate = endDate.getYear() + "年" + endDate.getMonth() + "月" + endDate.getDay() + "日";
        selectStartDateTamp = Long.valueOf(DateUtils.data(selectStartDate));
        selectendDateTamp = Long.valueOf(DateUtils.data(selectEndDate));
        // A start and end on the same day pass this check. A start later than the end only shows a
        // toast and leaves the stored range, the label and the lists unchanged.
        if (selectStartDateTamp <= selectendDateTamp) {
            // The start is saved before the branch because both branches need it; the branches
            // differ only in the label text.
            sharedPreferenceUtil.saveString("order_info_starttime", getStringTime(selectStartDateTamp + "", "yyyy-MM-dd"));
            //当起始时间等于终止时间时
            if (selectStartDateTamp == selectendDateTamp) {
                tvOrderSelectTime.setText(selectStartDate);
                sharedPreferenceUtil.saveString("order_info_endtime", getStringTime(selectendDateTamp + "", "yyyy-MM-dd"));
            } else {
                //显示时间段
                tvOrderSelectTime.setText(getString(R.string.selectDate, selectStartDate, selectEndDate));
                sharedPreferenceUtil.saveString("order_info_endtime", getStringTime(selectendDateTamp + "", "yyyy-MM-dd"));
            }
            // Reads back the bounds just written, so the summary is loaded with the saved
            // yyyy-MM-dd strings.
            loadMoneyAndOrderNum(sharedPreferenceUtil.getString("order_info_starttime"), sharedPreferenceUtil.getString("order_info_endtime"));
            // Each tab is refreshed with its own title, in tabTitles order.
            orderInforListFragmentYh.onRefreshRequested(tabTitles[0]);
            orderInforListFragmentTg.onRefreshRequested(tabTitles[1]);
            orderInforListFragmentPos.onRefreshRequested(tabTitles[2]);
            orderInforListFragmentPrepay.onRefreshRequested(tabTitles[3]);
        } else {
            ToastUtils.showToast(context, "结束时间小于开始时间，请重新选取时间段");
        }
    }

    public static String getStringTime(String timeNum, String type) {
        // The input is taken as seconds and scaled to milliseconds, so "86400" becomes 86,400,000
        // ms; non-numeric text throws NumberFormatException. Formatting uses the default locale
        // and time zone.
        Long timestamp = Long.parseLong(timeNum) * 1000;
        return new SimpleDateFormat(type).format(new java.util.Date(timestamp));
    }

    /**
     * 判断所选择的日期是否为空，当为空时默认设置为当前时间
     */
    private void judgeSelectDateNull(SelectDate selectDate) {
        // Each part is checked on its own, so a partly picked date mixes the picked parts with
        // today's.
        if (TextUtils.isEmpty(selectDate.getYear())) {
            selectDate.setYear(currentDateArray[0]);
        }
        if (TextUtils.isEmpty(selectDate.getMonth())) {
            selectDate.setMonth(currentDateArray[1]);
        }
        if (TextUtils.isEmpty(selectDate.getDay())) {
            selectDate.setDay(currentDateArray[2]);
        }
    }

    /**
     * 交易金额
     */
    public void loadMoneyAndOrderNum(String startTime, String endTime) {
        // The request runs on an IO thread and its result arrives on the main thread, where the
        // labels can be touched. Adding it to subscriptions lets onDestroyView cancel it.
        subscriptions.add(httpMethod.getServices(OrderInfoService.class)
                .getMoneyAndOrderNum(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<OrderMoneyAndNumInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The labels keep their previous values, so the failure is shown.
                        LogUtils.i(e.toString());
                        ToastUtils.showToast(getActivity(), getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<OrderMoneyAndNumInfo> orderInfo) {
                        // The labels change only on status 200 with a non-null store name. Other
                        // statuses show the server's message, and a 200 without a store name
                        // leaves the labels as they were.
                        if (orderInfo.getStatusCode().intValue() == 200) {
                            if (orderInfo.getData().getShopStoreName() != null) {
                                // Built from the value's text. ROUND_DOWN truncates toward zero
                                // and scale 2 pads, so 12.345 shows "12.34" and 12.3 shows
                                // "12.30".
                                BigDecimal b = new BigDecimal(orderInfo.getData().getMoney().toString());
                                tvOrderMoney.setText(b.setScale(2, BigDecimal.ROUND_DOWN) + "");
                                tvOrderNum.setText(orderInfo.getData().getOrderNum() + "");
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), orderInfo.getMessage());
                        }
                    }
                }));
    }

    /**
     * 选择时间段
     */
    private void initWheelPopupwindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialogtime_activity, null);
        // The fourth argument makes the popup focusable, so it takes touch and key input while
        // open. It spans the full width and wraps its height.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // The button and all six wheels are looked up once here; initWheelpicker and initEvent
        // depend on these fields being set.
        btn_affirmSeclectDate = (Button) contentView.findViewById(R.id.btn_affirmSeclectDate);
        startYear = (WheelYearPicker) contentView.findViewById(R.id.order_time_query_startYear);
        startMonth = (WheelMonthPicker) contentView.findViewById(R.id.order_time_query_startMonth);
        startDay = (WheelDayPicker) contentView.findViewById(R.id.order_time_query_startDay);
        endYear = (WheelYearPicker) contentView.findViewById(R.id.order_time_query_endYear);
        endMonth = (WheelMonthPicker) contentView.findViewById(R.id.order_time_query_endMonth);
        endDay = (WheelDayPicker) contentView.findViewById(R.id.order_time_query_endDay);
        //设置PopupWindow的背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow是否能响应外部点击事件
        mPopWindow.setOutsideTouchable(true);
        //设置popwindow出现和消失动画
        mPopWindow.setAnimationStyle(R.style.mypopwindowTip_anim_style);
        //PopupWindow消失时恢复背景透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied in onClick, however the popup is closed.
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window. FLAG_DIM_BEHIND is added on every call and
        // never cleared here.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }


    @Subscribe
    public void onEventMainThread(UpdateMessageEvent messageEvent) {
        // Both bounds are reread on every event, but only the summary case uses them.
        startTime = sharedPreferenceUtil.getString("order_info_starttime");
        endTime = sharedPreferenceUtil.getString("order_info_endtime");
        // The message text must equal a tab title exactly to refresh that tab; any text not listed
        // here is ignored.
        switch (messageEvent.getMessage()) {
            case "优惠买单":
                orderInforListFragmentYh.onRefreshRequested(tabTitles[0]);
                break;
            case "团购订单":
                orderInforListFragmentTg.onRefreshRequested(tabTitles[1]);
                break;
            case "POS订单":
                orderInforListFragmentPos.onRefreshRequested(tabTitles[2]);
                break;
            case "预付订单":
                orderInforListFragmentPrepay.onRefreshRequested(tabTitles[3]);
                break;
            case "订单今日营业额和订单数":
                loadMoneyAndOrderNum(startTime, endTime);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone, and drops the replies that would set
        // them.
        ButterKnife.unbind(this);
        // clear cancels pending summary requests but keeps the composite usable, so a rebuilt view
        // can add new ones.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.iv_calendar)
    public void onClick() {
        // Shows the popup centred on screen and dims the host window to 0.7 until the dismiss
        // listener restores it.
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.7f);
    }

}
