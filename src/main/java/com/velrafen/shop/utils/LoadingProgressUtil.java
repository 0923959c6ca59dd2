/*
 * Adds an inflated waiting layout, hidden, to a given container and switches its visibility on and
 * off. getIntance reuses the last instance only while it is still reachable and was made for the
 * same Context; otherwise it inflates and adds a new view.
 */
package com.velrafen.shop.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrafen.shop.R;

import java.lang.ref.WeakReference;

public  class LoadingProgressUtil {
    private static WeakReference<LoadingProgressUtil> intance;

    private   View loadingView;


    private Context context;
    public LoadingProgressUtil(Context context, ViewGroup viewGroup){
        this.context=context;
        // A new object always starts with loadingView null, so each construction inflates a fresh
        // layout.
        if(loadingView==null){
            loadingView = LayoutInflater.from(context).inflate(R.layout.progrossbar_waiting,null);
        }
        viewGroup.addView(loadingView);
        loadingView.setVisibility(View.GONE);
    }
    public static LoadingProgressUtil getIntance(Context context,ViewGroup viewGroup){
        LoadingProgressUtil util=intance==null?null:intance.get();
        // Reuse ignores viewGroup, so a second container with the same Context gets no view of its
        // own.
        if(util==null||util.context!=context){
            util=new LoadingProgressUtil(context,viewGroup);
            intance=new WeakReference<LoadingProgressUtil>(util);
        }
        return util;
    }
    public void showView(){
        loadingView.setVisibility(View.VISIBLE);
    }
    public void dismiss(){
        loadingView.setVisibility(View.GONE);
    }

}
