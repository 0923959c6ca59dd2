/*
 * Shows a finance screen where the user narrows orders by type, state and a date range, and sees
 * the combined choice as one summary line. onCreate picks between two layouts by isNewDesign, and
 * only the new one binds fields and runs initView then initEvent. Those build two popups: a
 * wheel-based start/end date picker that writes into startDate and endDate, and one list popup
 * reused for both the type and the state choice, with flag recording which list is open. The
 * confirmed range is kept as yyyy-MM-dd strings under the preference keys fin_info_starttime and
 * fin_info_endtime. Every summary refresh rereads those keys plus finOrderType and finOrderState.
 */
package com.velrafen.shop.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.SelectDate;
import com.velrafen.shop.utils.DateUtils;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FinManageActivity extends BaseActivity {

    @Bind(R.id.me_account_manager_back)
    LinearLayout meAccountManagerBack;
    @Bind(R.id.tv_waitTitle)
    TextView tvWaitTitle;
    @Bind(R.id.tv_orderSelectTime)
    TextView tvOrderSelectTime;
    @Bind(R.id.tv_fin_orderType)
    TextView tvFinOrderType;
    @Bind(R.id.iv_finOrderSelect)
    ImageView ivFinOrderSelect;
    @Bind(R.id.tv_finStateName)
    TextView tvFinStateName;
    @Bind(R.id.iv_finStateSelect)
    ImageView ivFinStateSelect;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.ll_item_finTitle)
    LinearLayout llItemFinTitle;
    @Bind(R.id.tv_finSelectResultList)
    TextView tvFinSelectResultList;
    @Bind(R.id.rl_selectResultBg)
    RelativeLayout rlSelectResultBg;


    /**
     * Date-range popup built in initWheelPopupwindow from dialogtime_activity. Showing it dims the
     * window to 0.7, and its dismiss listener restores full opacity.
     */
    private PopupWindow mPopWindow;
    /**
     * One popup serves both filter lists; popuFinSelectWindown swaps the adapter of
     * lv_finSelectContent before each show.
     */
    private PopupWindow finSelectPopup;
    private View contentView;
    private Button btn_affirmSeclectDate;//确认选择日期
    /**
     * Values stored in flag so the item-click and dismiss listeners know which filter list the
     * shared popup is showing.
     */
    private static final int ORDER_TYPE = 0;
    private static final int ORDER_STATE = 1;
    private HttpMethod httpMethod;
    private SharedPreferenceUtil sharedPreferenceUtil;
    //wheelPicker时间选择
    private WheelYearPicker startYear, endYear;
    private WheelMonthPicker startMonth, endMonth;
    private WheelDayPicker startDay, endDay;
    /**
     * Remembered row per list, passed to each new adapter so reopening highlights the last pick.
     * Both start at 0, so the first open highlights row 0.
     */
    private int finOrderTypeSelectedPosition;
    private int finOrderStateSelectedPosition;

    /**
     * The wheel listeners fill these one part at a time as strings, with month and day zero-padded
     * to two digits. Parts still empty at confirm time are taken from currentDateArray.
     */
    private SelectDate startDate, endDate;

    private String currentDate;
    /**
     * Today's parts from DateUtils.timestamp, read at index 0, 1 and 2 as year, month and day, so
     * it must hold at least three entries.
     */
    private String[] currentDateArray;
    private String selectStartDate;
    private String selectEndDate;
    /**
     * Selected end value plus one day, as a decimal string. It is saved as the end preference, so
     * the stored range runs to the day after the chosen end.
     */
    private String selectEndTrulyDateTamp;
    private Long selectStartDateTamp;
    private Long selectendDateTamp;
    private ListView lv_finSelectContent;
    private FinSelectListAdapter finSelectOrderListAdapter;
    private FinSelectListAdapter finSelectStateListAdapter;
    private List<String> fin_selectOrderName;
    private List<String> fin_selectStateName;
    /**
     * Either ORDER_TYPE or ORDER_STATE, written by popuFinSelectWindown before the popup shows;
     * the default 0 equals ORDER_TYPE.
     */
    private int flag;
    /**
     * Label used in the summary line until the user picks from the type list; the item-click
     * listener replaces it with the chosen entry.
     */
    private String finOrderType = "全部订单";
    private String finOrderState = "已结算";

    private boolean isNewDesign = false;//true 代表使用的是新设计的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this branch binds fields and builds the popups. The else branch wires the title and
        // back button by hand and leaves every @Bind field and popup null.
        if (isNewDesign) {
            setContentView(R.layout.activity_fin_manage);
            ButterKnife.bind(this);
            initView();
            initEvent();
        }else {
            setContentView(R.layout.activity_fin_manage_old);
            TextView textView = (TextView) findViewById(R.id.tv_waitTitle);
            textView.setText("财务管理");
            LinearLayout mb_account_manager_back = (LinearLayout) findViewById(R.id.me_account_manager_back);
            mb_account_manager_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinManageActivity.this.finish();
                }
            });
        }

    }

    /**
     * Order matters. sharedPreferenceUtil must be set before initDate writes the default range.
     * initDate must create startDate and endDate, and initWheelPopupwindow must find the wheels,
     * before initWheelpicker connects them.
     */
    private void initView() {
        tvWaitTitle.setText("财务管理");
        httpMethod = HttpMethod.getInstance(this);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        initDate();
        initWheelPopupwindow();
        initWheelpicker();
        //从资源文件中拿到列表数据源
        fin_selectOrderName = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.fin_selectOrderName)));
        fin_selectStateName = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.fin_selectStateName)));
        // Builds the filter popup and its ListView; initEvent later attaches the row click
        // listener to that list. The summary set next shows the default labels and the
        // today-to-tomorrow range initDate just saved.
        initFinSelectPopu();
        //初始化选择结果的数据
        tvFinSelectResultList.setText(finOrderType + " " + finOrderState + " 时间:" + sharedPreferenceUtil.getString("fin_info_starttime") + "~" + sharedPreferenceUtil.getString("fin_info_endtime"));

    }
    /**
     * Must run after initView, since it attaches listeners to lv_finSelectContent and
     * btn_affirmSeclectDate, which initView creates.
     */
    private void  initEvent(){
        lv_finSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // flag tells which list is showing, so position indexes fin_selectOrderName or
                // fin_selectStateName. The position is kept for the next open, and the stored
                // label and header text are updated.
                switch (flag){
                    case ORDER_TYPE:
                        finOrderTypeSelectedPosition = position;
                         /*listview的item的点击事件，通过返回值得到通过什么向别的地方传递回去选取的参数名*/
                        finOrderType = fin_selectOrderName.get(position);
                        tvFinOrderType.setText(fin_selectOrderName.get(position));
                        break;
                    case ORDER_STATE:
                        finOrderStateSelectedPosition = position;
                        finOrderState = fin_selectStateName.get(position);
                        tvFinStateName.setText(fin_selectStateName.get(position));
                        break;
                }
                //下面是选中某一项改变颜色之类的操作
                ((TextView)view.findViewById(R.id.tv_selectName)).setTextColor(getResources().getColor(R.color.new_theme_color));
                // Dismissing runs the popup's dismiss listener. That listener resets the header
                // colour and arrow, hides rlSelectResultBg and rewrites the summary with the new
                // label.
                finSelectPopup.dismiss();
            }
        });
        btn_affirmSeclectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates and saves the range first. The popup closes afterwards even when the
                // range was rejected with a toast.
                AffirmSeclectDate();
                mPopWindow.dismiss();
            }
        });
    }


    private void initDate() {
        // Formats the current time in milliseconds as the on-screen default date label.
        currentDate = DateUtils.getDateTimeByMillisecond("" + new Date().getTime(), "yyyy年MM月dd日");
        tvOrderSelectTime.setText(currentDate);
        //保存当前日期
        currentDateArray = DateUtils.timestamp("" + new Date().getTime());
        sharedPreferenceUtil.saveString("fin_info_starttime", DateUtils.getDateTimeByMillisecond("" + new Date().getTime(), "yyyy-MM-dd"));
        // The default range is today to tomorrow: 86400 * 1000 is 86,400,000 ms, one day, which
        // fits in an int before the long addition.
        sharedPreferenceUtil.saveString("fin_info_endtime", DateUtils.getDateTimeByMillisecond("" + (new Date().getTime() + 86400 * 1000), "yyyy-MM-dd"));
        // Parts start empty; judgeSelectDateNull fills them if the wheels are never turned.
        startDate = new SelectDate();
        endDate = new SelectDate();
    }

    /**
     * 用户选取订单时间Popupwindow
     */
    private void initWheelPopupwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.dialogtime_activity, null);
        // Focusable so it takes input while open; the width spans the screen and the height wraps
        // the wheels.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        btn_affirmSeclectDate = ((Button) contentView.findViewById(R.id.btn_affirmSeclectDate));
        startYear = ((WheelYearPicker) contentView.findViewById(R.id.order_time_query_startYear));
        startMonth = ((WheelMonthPicker) contentView.findViewById(R.id.order_time_query_startMonth));
        startDay = ((WheelDayPicker) contentView.findViewById(R.id.order_time_query_startDay));
        endYear = ((WheelYearPicker) contentView.findViewById(R.id.order_time_query_endYear));
        endMonth = ((WheelMonthPicker) contentView.findViewById(R.id.order_time_query_endMonth));
        endDay = ((WheelDayPicker) contentView.findViewById(R.id.order_time_query_endDay));
        // A background drawable is set so that outside touches can dismiss the popup on older
        // Android versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setAnimationStyle(R.style.mypopwindowTip_anim_style);
        // Undoes the 0.7 dimming set when onClick shows this popup, however the popup closes.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
    }

    /**
     * Start wheels write into startDate and end wheels into endDate. The listeners fire only when
     * a wheel moves, so untouched parts stay empty until confirm.
     */
    private void initWheelpicker() {
        initYearFrame(startYear);
        initYearFrame(endYear);
        initYearSelectedListener(startYear, startDate);
        initYearSelectedListener(endYear, endDate);
        initMonthSelectedListener(startMonth, startDate);
        initMonthSelectedListener(endMonth, endDate);
        initDaySelectedListener(startDay, startDate);
        initDaySelectedListener(endDay, endDate);
    }

    private void initDaySelectedListener(WheelDayPicker startDay, final SelectDate selectDate) {
        startDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                int startD = (int) data;
                // Pads to two digits so the assembled date has a fixed width: 7 becomes 07, while
                // 10 stays 10.
                if (startD > 9) {
                    selectDate.setDay("" + startD);
                } else {
                    selectDate.setDay("0" + startD);
                }
            }
        });
    }

    private void initMonthSelectedListener(WheelMonthPicker startMonth, final SelectDate selectDate) {
        startMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                int startM = (int) data;
                // Same padding as the days: 3 gives 03, and 12 gives 12.
                if (startM > 9) {
                    selectDate.setMonth("" + startM);
                } else {
                    selectDate.setMonth("0" + startM);
                }
            }
        });
    }

    /**
     * Years are stored unpadded; the wheel's range comes from initYearFrame.
     */
    private void initYearSelectedListener(WheelYearPicker startYear, final SelectDate selectDate) {
        startYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                int startY = (int) data;
                selectDate.setYear("" + startY);
            }
        });
    }

    private void initYearFrame(WheelYearPicker startYear) {
        // The year wheels offer 2016 through the current year.
        startYear.setYearFrame(2016, Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 确认选择日期
     */
    private void AffirmSeclectDate() {
        //处理日期为空的情况
        judgeSelectDateNull(startDate);
        // Fills any empty part with today's value, so confirming without touching a wheel yields
        // today for that part.
        judgeSelectDateNull(endDate);

        // Builds strings of year, 年, month, 月, day and 日 from the parts. DateUtils.data parses the
        // same text, and for a single day it is also shown as the label.
        selectStartDate = startDate.getYear() + "年" + startDate.getMonth() + "月" + startDate.getDay() + "日";
        selectEndDate = endDate.getYear() + "年" + endDate.getMonth() + "月" + endDate.getDay() + "日";
        // The parsed values are treated as seconds: one day is added as 86400, and getStringTime
        // multiplies by 1000.
        selectStartDateTamp = Long.valueOf(DateUtils.data(selectStartDate));
        selectendDateTamp = Long.valueOf(DateUtils.data(selectEndDate));
        selectEndTrulyDateTamp = "" + (selectendDateTamp + 24 * 60 * 60);
        // Equal values mean a one-day range. A start after the end saves nothing and only shows a
        // toast.
        if (selectStartDateTamp <= selectendDateTamp) {
            sharedPreferenceUtil.saveString("fin_info_starttime", getStringTime("" + selectStartDateTamp, "yyyy-MM-dd"));
            //如果起始时间是同一天则不显示至；否则显示至
            if (selectStartDateTamp.equals(selectendDateTamp)) {
                // For a single day the label shows one date and the stored end is the next day.
                // For example, start = end = X seconds saves X and X + 86400.
                tvOrderSelectTime.setText(selectStartDate);
                sharedPreferenceUtil.saveString("fin_info_endtime", getStringTime(selectEndTrulyDateTamp, "yyyy-MM-dd"));
            } else {
                // For a span, the label fills the selectDate string resource with start and end;
                // the stored end is still one day past the chosen end.
                tvOrderSelectTime.setText(getString(R.string.selectDate, selectStartDate, selectEndDate));
                sharedPreferenceUtil.saveString("fin_info_endtime", getStringTime(selectEndTrulyDateTamp, "yyyy-MM-dd"));
            }
            // This runs from the button's click listener on the UI thread, so runOnUiThread
            // executes the refresh at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvFinSelectResultList.setText(finOrderType + " " + finOrderState + " 时间:" + sharedPreferenceUtil.getString("fin_info_starttime") + "~" + sharedPreferenceUtil.getString("fin_info_endtime"));
                }
            });
            //在使用时间戳时还需注意结束时间大于开始时间
        } else {
            ToastUtils.showToast(this, "结束时间小于开始时间，请重新选取时间段");
        }
    }

    /**
     * Expects a decimal string of seconds; Long.parseLong throws NumberFormatException on anything
     * else. The output uses the device's default time zone.
     */
    public static String getStringTime(String timeNum, String type) {
        //秒级时间戳转为毫秒后按指定格式输出
        Long timestamp = Long.parseLong(timeNum) * 1000;
        String date = new SimpleDateFormat(type).format(new java.util.Date(timestamp));
        return date;
    }

    /**
     * Changes the given SelectDate in place; TextUtils.isEmpty treats both null and empty parts as
     * missing.
     */
    private void judgeSelectDateNull(SelectDate selectDate) {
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

    /*以上是用户自定义日期选择，以下为用户选择查询内容*/
    private void initFinSelectPopu() {
        // Inflated once. popuFinSelectWindown only swaps the adapter, so both filters share this
        // ListView and its item-click listener.
        View layout_finSelectPopu = LayoutInflater.from(this).inflate(R.layout.layout_finselectpopu, null);
        lv_finSelectContent = (ListView) layout_finSelectPopu.findViewById(R.id.lv_finSelectContent);
        finSelectPopup = new PopupWindow(layout_finSelectPopu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        finSelectPopup.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x77000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        finSelectPopup.setBackgroundDrawable(dw);
        // 设置允许在外点击消失
        finSelectPopup.setOutsideTouchable(true);
        finSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // flag still holds the list that was open, so only that header goes back to the
                // normal colour and down arrow.
                switch (flag){
                    case ORDER_TYPE:
                        tvFinOrderType.setTextColor(getResources().getColor(R.color.three));
                        ivFinOrderSelect.setImageResource(R.drawable.pull_down);
                        break;
                    case ORDER_STATE:
                        tvFinStateName.setTextColor(getResources().getColor(R.color.three));
                        ivFinStateSelect.setImageResource(R.drawable.pull_down);
                        break;
                }
                // Hides the overlay that popuFinSelectWindown made visible, then rewrites the
                // summary from the current labels and stored range.
                rlSelectResultBg.setVisibility(View.GONE);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvFinSelectResultList.setText(finOrderType + " " + finOrderState + " 时间:" + sharedPreferenceUtil.getString("fin_info_starttime") + "~" + sharedPreferenceUtil.getString("fin_info_endtime"));
                    }
                });

            }
        });
        finSelectPopup.update();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while the date popup is open, and 1
        // after it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Returns the bottom edge of view in screen coordinates, computed as top y plus height. For
     * example, a row at y 300 that is 120 pixels tall gives 420.
     */
    private int reSetPopupWindow(ViewGroup view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int h = view.getHeight();
        return y +h;
    }

    /**
     * 订单数据，订单类型，订单日期显示
     */
    public void getFinSelectResultShow(String startTime, String endTime, String finOrderType, String finOrderState) {

    }

    /**
     * These handlers are attached only through ButterKnife, so they are active only when the
     * isNewDesign branch bound the view.
     */
    @OnClick({R.id.iv_calendar, R.id.iv_finOrderSelect, R.id.iv_finStateSelect, R.id.me_account_manager_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                // Centres the date popup on the window and dims the activity behind it; the
                // popup's dismiss listener restores full opacity.
                mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                //阴影效果
                backgroundAlpha(0.7f);
                break;
            case R.id.iv_finOrderSelect:
                // Each filter passes its own remembered position and flag, so one popup shows
                // whichever list was tapped.
                popuFinSelectWindown(finOrderTypeSelectedPosition, ORDER_TYPE);
                break;
            case R.id.iv_finStateSelect:
                popuFinSelectWindown(finOrderStateSelectedPosition, ORDER_STATE);
                break;
            case R.id.me_account_manager_back:
                this.finish();

        }
    }

    /**
     * The parameter flag shadows the field; assigning it here lets the item-click and dismiss
     * listeners see which list is open.
     */
    private void popuFinSelectWindown(int selectPosition,int flag) {
        //实例化一个adapter
        this.flag = flag;
        // Highlights the tapped header with the theme colour and up arrow. It then installs a new
        // adapter so the saved position becomes the highlighted row.
        switch (flag) {
            case ORDER_TYPE:
                tvFinOrderType.setTextColor(getResources().getColor(R.color.new_theme_color));
                ivFinOrderSelect.setImageResource(R.drawable.pull_up);
                finSelectOrderListAdapter = new FinSelectListAdapter(this, fin_selectOrderName, selectPosition);
                lv_finSelectContent.setAdapter(finSelectOrderListAdapter);
                break;
            case ORDER_STATE:
                tvFinStateName.setTextColor(getResources().getColor(R.color.new_theme_color));
                ivFinStateSelect.setImageResource(R.drawable.pull_up);
                finSelectStateListAdapter = new FinSelectListAdapter(this, fin_selectStateName, selectPosition);
                lv_finSelectContent.setAdapter(finSelectStateListAdapter);
                break;
        }
        // No gravity, x 0 and y from reSetPopupWindow pin the popup just below the title row.
        finSelectPopup.showAtLocation(llItemFinTitle, Gravity.NO_GRAVITY, 0, reSetPopupWindow(llItemFinTitle));
        // Shown while the list is open; the popup's dismiss listener hides it again.
        rlSelectResultBg.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the row at selectedPosition.
     */
    public class FinSelectListAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mList;
        private final LayoutInflater inflater;
        private int mType;
        /**
         * Row index shown highlighted; a position outside the list highlights no row.
         */
        private int selectedPosition;

        /**
         * Keeps the list by reference, so rows read the activity's string lists directly.
         */
        public FinSelectListAdapter(Context pContext, List<String> pList, int selectedPosition) {
            mContext = pContext;
            mList = pList;
            this.selectedPosition = selectedPosition;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Marks the highlighted row as type -1 and every other row as 0; getView switches on
            // this value.
            return (position == selectedPosition)?-1:0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            mType = getItemViewType(position);
            ViewHolder holder = null;
            // Inflates and tags a holder only for new rows; recycled rows reuse the tagged holder.
            // That is why both switch branches set the colour and flag text instead of relying on
            // layout defaults.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.finselect_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvSelectName.setText(mList.get(position));
            switch (mType) {
                case 0:
                    holder.tvSelectName.setTextColor(getResources().getColor(R.color.three));
                    holder.tvFlag.setText("0");
                    break;
                case -1:
                    holder.tvSelectName.setTextColor(getResources().getColor(R.color.new_theme_color));
                    // tvFlag holds 1 for the highlighted row and 0 for the others.
                    holder.tvFlag.setText("1");
                    break;

            }
            return convertView;
        }

        /**
         * Binds its three views through ButterKnife from the row view passed to the constructor.
         */
        class ViewHolder {
            @Bind(R.id.ll_finselectItem)
            RelativeLayout llFinselectItem;
            @Bind(R.id.tv_selectName)
            TextView tvSelectName;
            @Bind(R.id.tv_flag)
            TextView tvFlag;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
