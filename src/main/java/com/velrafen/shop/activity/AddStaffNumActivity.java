/*
 * Lets a shop user enter a new staff number and register it with the server under the shop id read
 * from shared preferences. A text watcher keeps the add button and clear bar in step with the
 * input. Tapping add shows a centred confirmation popup and dims the window, and only its confirm
 * choice sends the request. A successful reply closes the screen, while any other status or an
 * error shows a toast and leaves the screen open. initView must run before initEvent, because
 * initEvent attaches listeners to the popup's cancel and confirm views, which initConfirmPopup
 * creates.
 */
package com.velrafen.shop.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.HttpServices.StaffNumInforServices;
import com.velrafen.shop.R;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加员工工号
 */
public class AddStaffNumActivity extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.btn_choose_finish)
    Button btnChooseFinish;
    @Bind(R.id.et_inputStaffNum)
    EditText etInputStaffNum;
    @Bind(R.id.btn_addNum)
    Button btnAddNum;
    @Bind(R.id.ll_clearbutton)
    LinearLayout llClearbutton;
    private InputMethodManager imm;
    private String shopId;
    private SharedPreferenceUtil instance;
    private HttpMethod httpMethod;
    private PopupWindow confirmPopup;
    private TextView cancel, yes, tishiContent;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staff_num);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        // The add button starts disabled; the watcher enables it only once acceptable text is
        // present.
        btnAddNum.setEnabled(false);
        tvWaitAssessTitleName.setText("添加员工工号");
        httpMethod = HttpMethod.getInstance(this);
        instance = SharedPreferenceUtil.getInstance(this);
        // shopId must parse as a long, since updateStaffInfor converts it with Long.parseLong
        // before the request is sent.
        shopId = instance.getString("id");
        initConfirmPopup(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void initEvent() {
        etInputStaffNum.addTextChangedListener(mWatcher);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPopup.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs the dismiss listener, which restores full window
                // opacity before the request starts.
                confirmPopup.dismiss();
                updateStaffInfor();
            }
        });
    }

    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trace: typing "_a" reaches the else branch below, whose setText("") fires this
            // watcher again with length 0, so the button is disabled and the clear bar hidden in
            // that nested call.
            if (etInputStaffNum.length() > 0) {
                // Text starting with "_", typed, inserted or pasted, is wiped at once.
                if (!etInputStaffNum.getText().toString().startsWith("_")) {
                    btnAddNum.setEnabled(true);
                    llClearbutton.setVisibility(View.VISIBLE);
                } else {
                    etInputStaffNum.setText("");
                    ToastUtils.showToast(AddStaffNumActivity.this,"员工号首字母不能为下划线");
                }
            } else {
                // Empty input, including after the clear bar or the underscore rule empties it,
                // disables add and hides the clear bar; INVISIBLE keeps its layout space.
                btnAddNum.setEnabled(false);
                llClearbutton.setVisibility(View.INVISIBLE);
            }
        }
    };

    private void initConfirmPopup(Context context) {
        View confirmPopupwindow = LayoutInflater.from(context).inflate(R.layout.layout_confirmaddstaff_popupwindow, null);
        cancel = (TextView) confirmPopupwindow.findViewById(R.id.tv_cancelAdd);
        yes = (TextView) confirmPopupwindow.findViewById(R.id.tv_confirmAdd);
        tishiContent = (TextView) confirmPopupwindow.findViewById(R.id.tv_tishiquestion);
        // The popup is built once and reused; each add tap only rewrites tishiContent before
        // showing it.
        confirmPopup = new PopupWindow(confirmPopupwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        confirmPopup.setTouchable(true);
        confirmPopup.setFocusable(true);
        confirmPopup.setAnimationStyle(R.style.mypopwindowTip_anim_style);
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.update();
        // Every dismissal, by cancel, confirm or otherwise, resets window alpha to 1, undoing the
        // 0.7 set when the popup is shown.
        confirmPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
    }

    private void updateStaffInfor() {
        // The staff number is read at confirm time. The call runs on the io scheduler and its
        // result arrives on the main thread, so the callbacks can touch views and finish the
        // activity.
        httpMethod.getServices(StaffNumInforServices.class).addStaffInfor(etInputStaffNum.getText().toString(), Long.parseLong(shopId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        ToastUtils.showToast(AddStaffNumActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(ResultData<String> stringResultData) {
                        // Only status 200 counts as success; any other code shows the server's
                        // message and keeps the input for another try.
                        if (stringResultData.getStatusCode()==200){
                            ToastUtils.showToast(AddStaffNumActivity.this,"添加成功");
                           finish();
                        }else {
                            ToastUtils.showToast(AddStaffNumActivity.this,stringResultData.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The alpha value sets the whole window's opacity, e.g. 0.7 while the popup is up and 1
        // after it closes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.ll_back, R.id.btn_addNum, R.id.ll_clearbutton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_addNum:
                // imm is null if the system service lookup returned nothing; in that case hiding
                // the keyboard is skipped.
                if (imm != null) {
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // staff_num is a format resource; the current input is inserted as its argument to
                // form the confirmation question.
                String staffNum = getString(R.string.staff_num, etInputStaffNum.getText().toString());
                tishiContent.setText(staffNum);
                confirmPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.7f);
                break;
            case R.id.ll_clearbutton:
                etInputStaffNum.setText("");
                llClearbutton.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
