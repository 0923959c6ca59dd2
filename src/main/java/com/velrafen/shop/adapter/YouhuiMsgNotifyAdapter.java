/*
 * Lists offer-notification messages, one NotifyMsg per row, for a ListView-style widget by
 * extending BaseAdapter. A row view is inflated from item_youhuinotify_listview only when none is
 * recycled. Its time and content text views are then held in a YouhuiNotifyViewHolder attached as
 * the tag, and on every call they receive getNowDate and getContent of the message at the
 * requested position.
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
 * 优惠消息通知
 */

public class YouhuiMsgNotifyAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null; a null
     * list counts as 0 rows and getItem returns null.
     */
    private List<NotifyMsg> msgs = new ArrayList<>();


    public YouhuiMsgNotifyAdapter(Context context, List<NotifyMsg> list) {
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
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YouhuiNotifyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_youhuinotify_listview, parent, false);
            holder = new YouhuiNotifyViewHolder();
            holder.tv_youhuinotify_time = (TextView) convertView.findViewById(R.id.tv_youhuinotify_time);
            holder.tv_youhuinotify_content = (TextView)convertView.findViewById(R.id.tv_youhuinotify_content);
            convertView.setTag(holder);
        } else {
            holder = (YouhuiNotifyViewHolder)convertView.getTag();
        }
        // No null check is needed on msgs, since with a null list getCount is 0 and getView is not
        // reached.
        holder.tv_youhuinotify_time.setText(msgs.get(position).getNowDate());
        holder.tv_youhuinotify_content.setText(msgs.get(position).getContent());
        return convertView;
    }
    /**
     * Attached to the row by setTag so recycled rows reuse their two text views.
     */
    public static class YouhuiNotifyViewHolder{
        TextView tv_youhuinotify_time;
        TextView tv_youhuinotify_content;
    }
}
