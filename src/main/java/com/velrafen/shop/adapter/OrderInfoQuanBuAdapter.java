/*
 * Turns a list of order rows into list item views, inflating a new layout on each getView call and
 * filling its text fields from the row's getters. Each filled layout has a details area. A click
 * there opens a route through the Router and passes the row's id under a key that differs between
 * the two layouts. The adapter keeps the caller's list rather than a copy, so the count and the
 * rows follow that list at each call.
 */
package com.velrafen.shop.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.velrafen.shop.R;
import com.velrafen.shop.activity.YouHuiOrdereDetailsAvtivity;
import com.velrafen.shop.entity.OrderQuanInfo;

import java.util.List;

/**
 * Lists mixed order rows. The row's type code picks the layout: 1001 gets the group-buy layout and
 * 1002 the discount layout. A row of any other type, or with a null type, gets an empty view.
 */
public class OrderInfoQuanBuAdapter extends BaseAdapter {

    /**
     * getCount treats a null list as empty, but getItem needs a non-null list and an index inside
     * it.
     */
    private List<OrderQuanInfo.RowsBean> date;
    private Activity activity;
    private int id;
    private static final int VIEW_TYPE_COUNT = 2;
    private OrderInfoTuanAdapter orderInfoTuanAdapter;
    private YouHuiOrdereDetailsAvtivity youHuiOrdereDetailsAvtivity;

    /**
     * The activity is used both for inflating layouts and for the blank fallback view. A null rows
     * list shows an empty list.
     */
    public OrderInfoQuanBuAdapter(FragmentActivity activity, List<OrderQuanInfo.RowsBean> rows) {
        this.date = rows;
        this.activity = activity;
        orderInfoTuanAdapter = new OrderInfoTuanAdapter(null);
        youHuiOrdereDetailsAvtivity = new YouHuiOrdereDetailsAvtivity();

    }

    @Override
    public int getCount() {
        return date == null ? 0 : date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot rather than an order and shifts when
        // rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        id = position;
        // A position outside the list, or a null list, skips binding and returns an empty view.
        convertView = new View(activity);
        if (position >= 0 && date != null && position < date.size()) {
            // The switch unboxes the type, which throws on null, so this check is what sends a
            // null type to the blank view.
            if (date.get(position).getType() != null) {
                switch (date.get(position).getType()) {
                    case 1001:
                        // A new layout is inflated on each call instead of reusing convertView, so
                        // every field is written anew for this row.
                        convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_tuangou, parent, false);
                        TextView number_tuan = (TextView) convertView.findViewById(R.id.order_number_tuan);
                        TextView Time_tuan = (TextView) convertView.findViewById(R.id.order_time_order);
                        TextView ShopName_tuan = (TextView) convertView.findViewById(R.id.shop_name_tuan);
                        TextView ShopName_Small_tuan = (TextView) convertView.findViewById(R.id.order_xiao_tuan);
                        TextView Price_YF_tuan = (TextView) convertView.findViewById(R.id.order_yingfu_tuan);
                        TextView Price_Close_tuan = (TextView) convertView.findViewById(R.id.order_close_order_tuan);
                        RelativeLayout click_detail_tuan = (RelativeLayout) convertView.findViewById(R.id.order_rl_details_tuan);
                        // Appending "" turns each getter result into text, and a null value shows
                        // as the word null.
                        number_tuan.setText(date.get(position).getNo() + "");
                        Time_tuan.setText(date.get(position).getCreateTime() + "");
                        ShopName_tuan.setText(date.get(position).getShopStoreName() + "");
                        ShopName_Small_tuan.setText(date.get(position).getSubName() + "");
                        Price_YF_tuan.setText(date.get(position).getNowPrice() + "");
                        Price_Close_tuan.setText(date.get(position).getPrice() + "");
                        // The listener keeps only the position and reads the row again at click
                        // time, so it opens whatever row sits at that index when clicked.
                        click_detail_tuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This route gets the row id under the key idt, while the discount
                                // branch passes it under id.
                                ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://tuanorderdetalis");
                                //向下一个页面传输参数
                                activityRoute.withParams("idt",date.get(position).getId()).open();
                            }
                        });
                        break;
                    case 1002:
                        convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_youhui, parent, false);
                        TextView number = (TextView) convertView.findViewById(R.id.order_number);
                        TextView time = (TextView) convertView.findViewById(R.id.order_time_order);
                        TextView rawPrice = (TextView) convertView.findViewById(R.id.order_yuanjia_money_order);
                        TextView reaPrice = (TextView) convertView.findViewById(R.id.order_shijia_money_order);
                        TextView zheKnum = (TextView) convertView.findViewById(R.id.order_zhekou_order);
                        TextView Price = (TextView) convertView.findViewById(R.id.order_close_order);
                        RelativeLayout clickOpenDeatail = (RelativeLayout) convertView.findViewById(R.id.order_rl_details_order);
                        number.setText(date.get(position).getNo() + "");
                        time.setText(date.get(position).getCreateTime() + "");
                        rawPrice.setText(date.get(position).getOrignPrice() + "");
                        reaPrice.setText(date.get(position).getPrice() + "");
                        // A discount of 8.5 shows as (折扣: 8.5折). A null discount shows as null
                        // here, and then the total line below throws.
                        zheKnum.setText("(折扣: " + date.get(position).getDiscount() + "折)");
                        float price = date.get(position).getPrice();
                        // The total is the discount in tenths times price in float, e.g. 8.5 ×
                        // 100 gives "¥85.0". floatValue() on a null discount throws
                        // NullPointerException.
                        Price.setText("¥" + date.get(position).getDiscount().floatValue() / 10 * price + "");
                        clickOpenDeatail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityRoute activityRoute = (ActivityRoute) Router.getRoute("activity://youhuiorderdetalis");
                                activityRoute.withParams("id",date.get(position).getId()).open();
                            }
                        });
                        break;
                }
            }
        }
        return convertView;
    }

}
