/*
 * Shows NotifyMsg entries in a ListView-style widget through BaseAdapter, each as a row with a
 * time and a content text. getView inflates item_validatednotify_listview only when no recycled
 * view is offered. It keeps the two text views in a ValidateNotifyViewHolder set as the row's tag,
 * then writes getNowDate and getContent of the message at that position into them.
 */
package com.velrafen.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrafen.shop.R;
import com.velrafen.shop.entity.NotifyMsg;

import java.util.ArrayList;
import java.util.List;

/**
 *验证仪通知消息 valid verification
 */

public class ValidatedNotifyAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this with the caller's list, which may be null; getCount then
     * reports 0 and getItem returns null.
     */
    private List<NotifyMsg> msgs = new ArrayList<>();


    public ValidatedNotifyAdapter(Context context, List<NotifyMsg> list) {
        this.context = context;
        this.msgs = list;
    }

    /**
     * Holds the new list by reference, as the constructor does, so the caller's removals from it
     * show on the next redraw; then redraws.
     */
    public void refreshData(List<NotifyMsg> list) {
        msgs = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgs == null ? 0 : msgs.size();
    }

    @Override
    public NotifyMsg getItem(int i) {
        return msgs == null ? null : msgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply row positions.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValidateNotifyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_validatednotify_listview, parent, false);
            holder = new ValidateNotifyViewHolder();
            holder.tv_validatenotify_time = (TextView) convertView.findViewById(R.id.tv_validatenotify_time);
            holder.tv_validatenotify_content = (TextView)convertView.findViewById(R.id.tv_validatenotify_content);
            convertView.setTag(holder);
        } else {
            holder = (ValidateNotifyViewHolder)convertView.getTag();
        }
        // msgs needs no null check here, because a null list yields a count of 0 and no rows are
        // requested.
        holder.tv_validatenotify_time.setText(msgs.get(position).getNowDate());
        holder.tv_validatenotify_content.setText(msgs.get(position).getContent());
        return convertView;
    }
    /**
     * Stored on the row view with setTag, so a reused row finds its text views without searching
     * the layout again.
     */
    public static class ValidateNotifyViewHolder{
        TextView tv_validatenotify_time;
        TextView tv_validatenotify_content;
    }
}
