package com.velrafen.shop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab pages. Their init also runs once, when the view is made, because other pages
 * refresh them before they are shown; the inflater is kept for their row views.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
