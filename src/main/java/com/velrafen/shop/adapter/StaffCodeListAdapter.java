/*
 * Backs a ListView with staff numbers, one row per StaffEmNo showing its getEmNo text. refreshData
 * swaps in a new list and asks the view to redraw, and a null list counts as empty.
 */
package com.velrafen.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrafen.shop.R;
import com.velrafen.shop.entity.StaffEmNo;

import java.util.List;

/**
 * 员工编号列表
 */
public class StaffCodeListAdapter extends BaseAdapter {
    private Context context;
    private List<StaffEmNo> staffs;

    public StaffCodeListAdapter(Context context, List<StaffEmNo> list) {
        this.context = context;
        this.staffs = list;
    }

    public void refreshData(List<StaffEmNo> list) {
        staffs = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view shows nothing before data arrives.
        return staffs == null ? 0 : staffs.size();
    }

    @Override
    public StaffEmNo getItem(int i) {
        return staffs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only new ones are inflated; the text is set on every call,
        // so a reused row never keeps an old number.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_staffcode_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_staffNum)).setText(staffs.get(position).getEmNo());
        return convertView;
    }
}
