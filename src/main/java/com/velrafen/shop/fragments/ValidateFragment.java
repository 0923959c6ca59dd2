/*
 * Checks and then redeems a 15-digit coupon number that is typed on a custom numeric keypad or
 * scanned as a QR code. Keypad callbacks write digits into etCouponsNum, whose TextWatcher groups
 * them by four and calls validateNum for a lookup at 15 characters. A successful lookup sets
 * validateRight, and the keypad's ValidateNum callback then repeats the lookup with result set to
 * SUCCESS so that the response opens dialogPopup. A scan returns through onActivityResult to
 * handle_Qr_Result, which opens the popup directly. tv_ok sends mNumber to finalValidate; all
 * requests run on the io scheduler, report on the main thread and stay in subscriptions until the
 * view is destroyed.
 */
package com.velrafen.shop.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.HttpServices.ValidateServices;
import com.velrafen.shop.R;
import com.velrafen.shop.activity.CaptureActivity;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ValidateResultInfor;
import com.velrafen.shop.event.UpdateMessageEvent;
import com.velrafen.shop.event.ValidateMsgEvent;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.Picasso.ImagePicasso;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;
import com.velrafen.shop.utils.ToastUtils;
import com.velrafen.shop.view.NumkeyboardPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ValidateFragment extends BaseFragment {

    @Bind(R.id.iv_sao)
    ImageView ivSao;
    @Bind(R.id.couponsNum_line)
    View couponsNumLine;
    @Bind(R.id.couponsNum_error)
    ImageView couponsNumError;
    @Bind(R.id.ll_inputCoupons)
    RelativeLayout llInputCoupons;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;
    @Bind(R.id.et_couponsNum)
    TextView etCouponsNum;
    private SharedPreferenceUtil sharedPreference;
    private PopupWindow dialogPopup = null;
    private Button tv_cancel;
    private Button tv_ok;
    private ImagePicasso imagePicasso;
    private TextView textView;
    private Toast toast;
    private HttpMethod httpMethod;
    private String userName, uid;
    private SnappyDBUtil snappyDBUtil;

    private List<ValidateResultInfor> mInforList;
    private View view;
    private boolean vibrate;
    private CircleImageView resulticon;
    private TextView tv_resultprice;
    private TextView tv_goodsname;
    /**
     * Becomes true after a lookup returns 200. The confirm key acts only while it is true, and
     * showing the popup sets it back to false.
     */
    private boolean validateRight;
    /**
     * Length in milliseconds of the vibration played when the scan icon is tapped.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * True while the field shows the placeholder text. The watcher then turns the text gray
     * instead of regrouping it.
     */
    private boolean flag;
    /**
     * ERRO_NUM and SUCCESS are the two pending outcomes held in result. A value of 0 means no
     * outcome is pending, and validateNum resets result to 0 after handling either one.
     */
    private static final int ERRO_NUM = -1;
    private static final int SUCCESS = -2;
    /**
     * Set to SUCCESS by the keypad confirm key, or to ERRO_NUM by a response other than 200. It
     * selects what validateNum does after its status check.
     */
    private int result;
    private ProgressDialog progressDialog;
    @Bind(R.id.fl_inputCoupons)
    FrameLayout flInputCoupons;
    @Bind(R.id.couponsInfor)
    FrameLayout couponsInfor;
    @Bind(R.id.tv_quanhaoerror)
    TextView tvQuanhaoerror;
    @Bind(R.id.tv_bg)
    TextView tvBg;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    private NumkeyboardPopupWindow numkeyboardPopupWindow;//自定义密码键盘
    /**
     * This is the number that tv_ok sends to finalValidate. It is set by the keypad callbacks or
     * by a successful scan.
     */
    private String mNumber;//验证码
    @Bind(R.id.couponsNum_clear)
    ImageView couponsNumClear;
    /**
     * Holds every running request so that onDestroyView can drop them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View initView(LayoutInflater inflater) {
        // The view is inflated without a parent. Views are bound to the fields later, in
        // onCreateView.
        return inflater.inflate(R.layout.fragment_validate, null);
    }

    @Override
    protected void initFindViewById(View view) {
    }

    @Override
    public void initData() {
        llBack.setVisibility(View.INVISIBLE);
        // tv_ok and tv_cancel are created here, and initEvent attaches their listeners, so they
        // must exist before initEvent runs.
        initDialogPopup(getContext());
        numkeyboardPopupWindow = NumkeyboardPopupWindow.initPayPopopWindow(getContext(), getActivity());
        httpMethod = HttpMethod.getInstance(mActivity);
        sharedPreference = SharedPreferenceUtil.getInstance(mActivity);
        userName = sharedPreference.getString("userName");
        uid = sharedPreference.getString("uid");
        String phone = sharedPreference.getString("mobile");
        LogUtils.i(userName + ":" + uid + ":" + phone);
        // The local store is opened per user, keyed by the userName just read from preferences.
        snappyDBUtil = SnappyDBUtil.getInstance(getContext(), userName);
        imagePicasso = ImagePicasso.getInstance();
        initToast();
        initProgressDialog();

    }

    private void initProgressDialog() {
        // One spinner dialog is shared by all three requests. Each request shows it on start and
        // closes it on error and on every handled response.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("验证中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void initToast() {
        // A toast with a custom layout is built here. view and textView are kept in fields so the
        // error paths can set the message and attach view before show.
        toast = new Toast(getContext());
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.my_toast, null);
        textView = (TextView) view.findViewById(R.id.text);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        initListener();
        // Confirming closes the popup, restores the window alpha and redeems the number currently
        // held in mNumber.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.dismiss();
                backgroundAlpha(1f);
                finalValidate(mNumber.toString());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.dismiss();
                backgroundAlpha(1f);
            }
        });
        //点击密码框以外区域键盘回收
        numkeyboardPopupWindow.disMissListener(tvBg, flInputCoupons);
        numkeyboardPopupWindow.setEditTextClickListener(new NumkeyboardPopupWindow.EditTextClickListener() {
            @Override
            public void InputValidateNum(StringBuffer number) {
                mNumber = number.toString();
                flag = false;
                etCouponsNum.setText(number.toString());
            }

            @Override
            public void ClearPwd(StringBuffer number) {
                // Only mNumber is updated here; the shown text is left as it is.
                mNumber = number.toString();
            }

            @Override
            public void DeletePwd(StringBuffer number) {
                // The error icon and the error message are hidden together, and only when both are
                // visible.
                if (couponsNumError.getVisibility() == View.VISIBLE && tvQuanhaoerror.getVisibility() == View.VISIBLE) {
                    couponsNumError.setVisibility(View.GONE);
                    tvQuanhaoerror.setVisibility(View.GONE);
                }
                etCouponsNum.setText(number.toString());
            }

            @Override
            public void ValidateNum(StringBuffer number) {
                mNumber = number.toString();
                if (validateRight) {
                    result = SUCCESS;
                    validateNum(number.toString());
                }
                LogUtils.i(number.toString());
            }
        });
    }

    //弹出窗口
    private void initDialogPopup(Context context) {
        // The popup's icon, price and name views are kept in fields so that both lookup paths can
        // fill them before showing it.
        View layout_validate_picresult = LayoutInflater.from(context).inflate(R.layout.layout_validate_picresult, null);

        tv_cancel = (Button) layout_validate_picresult.findViewById(R.id.tv_cancel);
        tv_ok = (Button) layout_validate_picresult.findViewById(R.id.tv_ok);
        resulticon = (CircleImageView) layout_validate_picresult.findViewById(R.id.resulticon);
        tv_resultprice = (TextView) layout_validate_picresult.findViewById(R.id.tv_resultprice);
        tv_goodsname = (TextView) layout_validate_picresult.findViewById(R.id.tv_goodsname);
        // A focusable popup receives the back key and outside taps. Either one closes it through
        // the dismiss listener below.
        dialogPopup = new PopupWindow(layout_validate_picresult, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialogPopup.setTouchable(true);
        dialogPopup.setOutsideTouchable(true);
        // A tap outside or the back key closes it without tv_cancel, so the dimming is undone here.
        dialogPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        dialogPopup.update();
    }

    /**
     * matches() requires the whole string to consist of digits, and the empty string also passes.
     * For example, "123" gives true and "12a" gives false; the caller adds a length check.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return is handled, and the scanned text is read from the "qr_result"
        // extra.
        if (resultCode == Activity.RESULT_OK) {
            //处理扫描到的内容
            String qr_result = data.getExtras().getString("qr_result");
            LogUtils.i("TAG", qr_result);
            // Only a 15-character, all-digit scan is looked up. Any other scan is dropped without
            // a message.
            if (qr_result.length() == 15 && isNumeric(qr_result)) {
                handle_Qr_Result(qr_result);
            }
        }
    }

    /**
     * Unlike the keypad path, this opens the confirm popup on the first 200 response, without the
     * validateRight and SUCCESS step.
     */
    private void handle_Qr_Result(final String qr_result) {
        LogUtils.i("TAG", qr_result);
        //直接请求网络
        progressDialog.show();
        subscriptions.add(httpMethod.getServices(ValidateServices.class).validate(qr_result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ValidateResultInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        LogUtils.i(e.getMessage());
                        ToastUtils.showToast(mActivity, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onNext(ResultData<ValidateResultInfor> validateResultData) {
                        LogUtils.i(validateResultData.getStatusCode() + "");
                        // On a status other than 200, the server's message is shown in the custom
                        // toast in white text.
                        if (validateResultData.getStatusCode() != 200) {
                            progressDialog.dismiss();
                            LogUtils.i(validateResultData.getMessage());
                            textView.setText(validateResultData.getMessage());
                            textView.setTextColor(Color.WHITE);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(view);
                            toast.show();
                        } else {
                            progressDialog.dismiss();

                            String orderNo = validateResultData.getData().getOrderNo();
                            String name = validateResultData.getData().getName();
                            String subName = validateResultData.getData().getSubName();
                            String price = validateResultData.getData().getPrice() + "";
                            String createTime = validateResultData.getData().getCreateTime();
                            String iconUrl = validateResultData.getData().getImg();
                            tv_resultprice.setText(price);
                            tv_goodsname.setText(name);
                            imagePicasso.loadWithError(resulticon, getContext(), iconUrl);
                            // The list is created on first use, and each result shown in the popup
                            // is appended to it.
                            if (mInforList == null) {
                                mInforList = new ArrayList<>();
                            }
                            mInforList.add(validateResultData.getData());
                            LogUtils.i(orderNo + name + subName + price + createTime + iconUrl);
                            //弹出对话框，显示使用详情
                            dialogPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                            backgroundAlpha(0.7f);
                            // Storing the scanned code means the next tv_ok tap redeems this
                            // number.
                            mNumber = qr_result;

                        }
                    }
                }));
    }

    /**
     * Redeems s. On status 200 it posts UpdateMessageEvent("update") and ValidateMsgEvent(s) for
     * EventBus subscribers; any other status shows the server message in the custom toast.
     */
    private void finalValidate(final String s) {
        progressDialog.show();
        subscriptions.add(httpMethod.getServices(ValidateServices.class).finalValidate(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ValidateResultInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        progressDialog.dismiss();
                        ToastUtils.showToast(mActivity, "验证失败,请稍后再试");
                    }

                    @Override
                    public void onNext(ResultData<ValidateResultInfor> validateResultInforResultData) {
                        LogUtils.i("" + validateResultInforResultData.getStatusCode());
                        if (validateResultInforResultData.getStatusCode() == 200) {
                            progressDialog.dismiss();
                            ToastUtils.showToast(mActivity, "验证成功");
                            LogUtils.i(validateResultInforResultData.getMessage());
                            EventBus.getDefault().post(new UpdateMessageEvent("update"));
                            EventBus.getDefault().post(new ValidateMsgEvent(s));
                        } else {
                            progressDialog.dismiss();
                            LogUtils.i(validateResultInforResultData.getMessage());
                            textView.setText(validateResultInforResultData.getMessage());
                            textView.setTextColor(Color.WHITE);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(view);
                            toast.show();
                        }

                    }
                }));
    }

    /**
     * alpha runs from 0.0 to 1.0 for the whole activity window. 0.7 dims it while the popup is
     * open, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * This serves both the automatic check at 15 characters and the repeat check from the confirm
     * key. result tells the two apart once the response arrives.
     */
    private void validateNum(final String s) {
        progressDialog.show();
        subscriptions.add(httpMethod.getServices(ValidateServices.class).validate(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ValidateResultInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        progressDialog.dismiss();
                        ToastUtils.showToast(getContext(), "网络异常,请稍后再试");

                    }

                    @Override
                    public void onNext(ResultData<ValidateResultInfor> validateResultData) {
                        LogUtils.i(validateResultData.getStatusCode() + "");

                        // On any response but 200, progressDialog is left open here; the ERRO_NUM
                        // case below closes it. It also replaces a pending SUCCESS, so the error
                        // path runs.
                        if (validateResultData.getStatusCode() != 200) {
                            LogUtils.i(validateResultData.getMessage());
                            result = ERRO_NUM;

                        } else {
                            // On 200 the error views are hidden and the popup is filled.
                            // validateRight is then set, so the next confirm key press goes ahead.
                            progressDialog.dismiss();
                            couponsNumError.setVisibility(View.GONE);
                            tvQuanhaoerror.setVisibility(View.GONE);
                            String orderNo = validateResultData.getData().getOrderNo();
                            String name = validateResultData.getData().getName();
                            String subName = validateResultData.getData().getSubName();
                            String price = validateResultData.getData().getPrice() + "";
                            String createTime = validateResultData.getData().getCreateTime();
                            String iconUrl = validateResultData.getData().getImg();
                            tv_resultprice.setText(price);
                            tv_goodsname.setText(name);
                            imagePicasso.loadWithError(resulticon, getContext(), iconUrl);
                            LogUtils.i(orderNo + name + subName + price + createTime + iconUrl);

                            ToastUtils.showToast(mActivity, "劵号正确，请验证！");
                            validateRight = true;
                        }
                        // On a first lookup result is 0, so nothing more happens here. For
                        // example, 15 digits typed and a 200 response only set validateRight; a
                        // confirm press then sets SUCCESS, and its 200 response opens the popup
                        // and resets both flags.
                        switch (result) {
                            case SUCCESS:
                                progressDialog.dismiss();
                                numkeyboardPopupWindow.disMiss();
                                dialogPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                                backgroundAlpha(0.7f);
                                if (mInforList == null) {
                                    mInforList = new ArrayList<>();
                                }
                                mInforList.add(validateResultData.getData());
                                validateRight = false;
                                result = 0;
                                break;
                            // The server's message is shown with the error icon. The clear icon is
                            // hidden so that only the error icon offers a reset.
                            case ERRO_NUM:
                                progressDialog.dismiss();
                                tvQuanhaoerror.setText(validateResultData.getMessage());
                                couponsNumError.setVisibility(View.VISIBLE);
                                couponsNumClear.setVisibility(View.GONE);
                                tvQuanhaoerror.setVisibility(View.VISIBLE);
                                result = 0;
                                break;
                        }

                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that the superclass builds, so it comes after super.onCreateView.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requests still running are dropped first; all @Bind fields are null after this point.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.et_couponsNum, R.id.iv_sao, R.id.couponsNum_clear, R.id.couponsNum_error, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_couponsNum:
                // The custom keypad is shown anchored to the tapped field in place of a system
                // keyboard.
                numkeyboardPopupWindow.show(view);
                if (etCouponsNum.getText().equals(getResources().getString(R.string.couponNum))) {
                    etCouponsNum.setText("");
                }
                // Regrouping resumes and the text returns to normal color. tvBg and the keypad
                // background are shown so that a tap outside can close the keypad.
                flag = false;
                etCouponsNum.setTextColor(getResources().getColor(R.color.three));
                tvBg.setVisibility(View.VISIBLE);
                flInputCoupons.setBackgroundColor(getResources().getColor(R.color.keyboard_bg));
                break;
            case R.id.iv_sao:
                vibrate = true;
                if (vibrate) {
                    // The phone vibrates before the scanner opens, as feedback for the tap.
                    Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(VIBRATE_DURATION);
                }
                // Started from the fragment with request code 0, so the result reaches this
                // fragment's onActivityResult.
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), 0);
                break;
            case R.id.couponsNum_error:
                // Tapping the error icon resets everything. It clears the keypad buffer, hides all
                // error views and puts back the placeholder text with flag set.
                couponsNumClear.setVisibility(View.GONE);
                couponsNumError.setVisibility(View.GONE);
                tvQuanhaoerror.setVisibility(View.GONE);
                numkeyboardPopupWindow.clearNum();
                flag = true;
                etCouponsNum.setText(R.string.couponNum);
                break;
            case R.id.couponsNum_clear:
                couponsNumClear.setVisibility(View.GONE);
                // The keypad buffer is cleared as well as the field, so the next digit starts a
                // new number.
                numkeyboardPopupWindow.clearNum();
                flag = true;
                etCouponsNum.setText(R.string.couponNum);
                break;

        }
    }


    /**
     * afterTextChanged acts only when beforeStr and afterStr differ. Once its own setText writes
     * unchanged text, the two match and the repeated calls stop.
     */
    String beforeStr = "";       //变动前的字符串
    String afterStr = "";       //变动后的字符串
    String changeStr = "";          //改变后的字符串（每四位插入一个空格）
    int index = 0;          //光标当前的位置
    boolean changeIndex = true; //是否改变了下标

    public void initListener() {
        etCouponsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterStr = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or a change that left the text the same, skips the formatting pass.
                if (!"".equals(s.toString()) && s.toString() != null && !beforeStr.equals(afterStr)) {
                    String str = s.toString();
                    // Spaces are removed and one is added after every fourth digit except the
                    // last. For example, "1234567890" becomes "1234 5678 90" and "12345678"
                    // becomes "1234 5678".
                    char[] c = str.replace(" ", "").toCharArray();
                    changeStr = "";
                    for (int i = 0; i < c.length; i++) {
                        changeStr += c[i];
                        if ((i + 1) % 4 == 0 && (i + 1) != c.length) {
                            changeStr += " ";
                        }
                    }
                    // The length checked here is that of the text as shown, including any spaces.
                    if (etCouponsNum.length() < 15 && etCouponsNum.length() > 0) {
                        couponsNumError.setVisibility(View.GONE);
                        if (result == ERRO_NUM) {
                            tvQuanhaoerror.setVisibility(View.GONE);
                        }

                    } else if (etCouponsNum.length() == 0) {
                        couponsNumClear.setVisibility(View.GONE);
                    }
                    // The keypad writes raw digits, so 15 of them trigger the lookup. After
                    // regrouping the text is "1234 5678 9012 345", 18 characters long, so the
                    // lookup does not fire a second time.
                    if (s.length() == 15) {
                        validateNum(s.toString());
                    }
                    if (!flag) {
                        // setText calls this watcher again. The next pass produces the same
                        // grouped text, and the pass after that finds beforeStr equal to afterStr
                        // and stops.
                        etCouponsNum.setText(changeStr);
                    } else {
                        // While the placeholder is shown, its text is turned gray and left
                        // ungrouped.
                        etCouponsNum.setTextColor(getResources().getColor(R.color.nine));
                    }
                } else {
                    changeIndex = true;
                }
            }
        });
    }

}
