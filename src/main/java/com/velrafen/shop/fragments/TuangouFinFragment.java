/*
 * Fragment that only inflates the fragment_tuangou_fin layout; it looks up no views and loads no
 * data.
 */
package com.velrafen.shop.fragments;

import android.view.LayoutInflater;
import android.view.View;

import com.velrafen.shop.R;

public class TuangouFinFragment extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tuangou_fin, null);
    }

    @Override
    protected void initFindViewById(View view) {

    }

    @Override
    public void initData() {

    }
}
