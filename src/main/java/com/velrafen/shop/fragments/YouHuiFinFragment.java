/*
 * A fragment with two clickable areas, each opening a centred popup. One popup is a time-range
 * panel with exit and confirm buttons; the other lists three payment states. initData builds both
 * popups and initEvent attaches listeners to views inside them, so initEvent depends on initData
 * having run first. While a popup is open the whole activity window is dimmed to 0.7 alpha, and
 * each popup's dismiss listener restores it to 1. Picking a state shows its label as a toast and
 * closes the popup, and confirm only closes the time panel.
 */
package com.velrafen.shop.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.velrafen.shop.R;
import com.velrafen.shop.utils.ToastUtils;

public class YouHuiFinFragment extends BaseFragment {

    @Bind(R.id.tv_fin_youhui)
    TextView tvFinYouhui;
    @Bind(R.id.iv_fin_order_timeselect1)
    LinearLayout ivFinOrderTimeselect1;
    @Bind(R.id.tv_fin_tuangou)
    TextView tvFinTuangou;
    @Bind(R.id.iv_fin_order_timeselect2)
    LinearLayout ivFinOrderTimeselect2;
    @Bind(R.id.tv_fin_amount)
    TextView tvFinAmount;
    @Bind(R.id.ll_fin_orderinfor)
    LinearLayout llFinOrderinfor;
    @Bind(R.id.finline)
    View finline;
    @Bind(R.id.lv_youhuiinfor)
    ListView lvYouhuiinfor;
    @Bind(R.id.xrv_youhuiinfor_list)
    XRefreshView xrvYouhuiinforList;
    /**
     * Each popup is created once in initData and reused on every click.
     */
    private PopupWindow fin_timeselect_popum;
    private PopupWindow statePopupWindow;
    private RelativeLayout fin_exit;
    private RelativeLayout fin_confir;
    private TextView tv_noAccount;
    private TextView tv_noAffirm;
    private TextView tv_paySuccess;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_you_hui_fin, null);
    }

    @OnClick({R.id.iv_fin_order_timeselect1, R.id.iv_fin_order_timeselect2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fin_order_timeselect1:
                // Centred over the window; the clicked view only supplies the window token.
                fin_timeselect_popum.showAtLocation(v, Gravity.CENTER, 0, 0);
                // The dismiss listener set in initTimePopup or initStatePopup undoes this dimming.
                backgroundAlpha(0.7f);
                break;
            case R.id.iv_fin_order_timeselect2:
                statePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);

                break;
        }

    }

    @Override
    protected void initFindViewById(View view) {

    }

    @Override
    public void initData() {
        // Must come before initEvent, which dereferences the views these two methods create.
        initTimePopup();
        initStatePopup();
    }

    private void initTimePopup() {
        View fin_timeselect_layout = LayoutInflater.from(mActivity).inflate(R.layout.fin_timeselect_layout, null);
        fin_exit = (RelativeLayout) fin_timeselect_layout.findViewById(R.id.rl_fin_exit);
        fin_confir= (RelativeLayout) fin_timeselect_layout.findViewById(R.id.rl_fin_confir);
        // Passing true makes the popup focusable, so the back key can dismiss it.
        fin_timeselect_popum = new PopupWindow(fin_timeselect_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        fin_timeselect_popum.setTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets a touch outside the popup
        // dismiss it.
        fin_timeselect_popum.setBackgroundDrawable(new BitmapDrawable());
        fin_timeselect_popum.setOutsideTouchable(true);
        fin_timeselect_popum.update();// 要对popupWindow的内容进行更新，必须调用此方法
        fin_timeselect_popum.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way this popup closes passes through here: an outside touch, the back key,
                // exit or confirm.
                backgroundAlpha(1f);
            }
        });
    }

    private void initStatePopup() {
        View item_stateselect_popum = LayoutInflater.from(mActivity).inflate(R.layout.item_stateselect_popum, null);
        tv_noAccount = (TextView) item_stateselect_popum.findViewById(R.id.tv_noAccount);
        tv_noAffirm = (TextView) item_stateselect_popum.findViewById(R.id.tv_noAffirm);
        tv_paySuccess = (TextView) item_stateselect_popum.findViewById(R.id.tv_paySuccess);
        // Built the same way as the time popup, so the same dismiss and dimming rules apply.
        statePopupWindow = new PopupWindow(item_stateselect_popum, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        statePopupWindow.setTouchable(true);
        statePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        statePopupWindow.setOutsideTouchable(true);
        statePopupWindow.update();// 要对popupWindow的内容进行更新，必须调用此方法
        statePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * 设置背景灰色
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment. A popup that
        // closed without a call with 1f would leave the screen dimmed.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each state choice only shows its label and closes the popup. The dismiss call also fires
        // the listener that restores the background.
        tv_noAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(mActivity, "未对账");
                statePopupWindow.dismiss();
            }
        });
        tv_noAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(mActivity, "未确认");
                statePopupWindow.dismiss();
            }
        });
        tv_paySuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(mActivity, "付款成功");
                statePopupWindow.dismiss();
            }
        });
       fin_exit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            fin_timeselect_popum.dismiss();
           }
       });
        // Confirm closes the panel the same way exit does; it reads no selected time.
        fin_confir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fin_timeselect_popum.dismiss();


            }
        });
    }

    //产生View视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding after the base class returns the view fills the @Bind fields and attaches both
        // click handlers.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields only; the popups and the views inside them stay in ordinary
        // fields.
        ButterKnife.unbind(this);

    }

}
