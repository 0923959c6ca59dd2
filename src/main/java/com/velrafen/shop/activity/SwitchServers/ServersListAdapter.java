/*
 * Shows each server entry as a row of name and content in the server picker. It keeps the very
 * list it is given, so callers change that list and call notifyDataSetChanged to refresh the rows.
 */
package com.velrafen.shop.activity.SwitchServers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrafen.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ServersListAdapter extends BaseAdapter {

    private List<Servers> serverses = new ArrayList<>();
    private Context context;

    public ServersListAdapter(Context context, List<Servers> serverses) {
        this.context = context;
        this.serverses = serverses;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows.
        return serverses==null? 0:serverses.size();
    }


    @Override
    public Servers getItem(int i) {
        return serverses==null? null:serverses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when earlier rows are removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ServersItemHolder itemHolder = null;
        // New rows inflate list_item and keep their two TextViews in a holder stored as the view
        // tag. Recycled rows take the holder back from the tag and skip the lookups.
        if (view == null) {
            itemHolder = new ServersItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item, null);
            itemHolder.serverName = (TextView) view.findViewById(R.id.serverName);
            itemHolder.serverContent = (TextView) view.findViewById(R.id.serverContent);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ServersItemHolder) view.getTag();
        }
        itemHolder.serverName.setText(serverses.get(i).getName());
        itemHolder.serverContent.setText(serverses.get(i).getContent());
        return view;
    }

    private class ServersItemHolder {
        TextView serverName;
        TextView serverContent;
    }

}
