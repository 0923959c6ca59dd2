/*
 * Checks a 15-character number against the server in two steps. A number typed on a custom numeric
 * keypad or read by the QR scanner is first looked up with superValidate. The user then picks a
 * quantity in a centered popup, and superFinalValidate redeems the number with that quantity.
 * Typed input goes from the keypad callbacks into the text watcher, which formats the number and
 * starts the first lookup at 15 characters. A keypad submit after a successful lookup repeats the
 * lookup with result set to SUCCESS, so that reply opens the popup. Requests share one
 * CompositeSubscription and one progress dialog, which later becomes the result alert, as well as
 * the state fields mNumber, currentNum, validateRight, result and validateType.
 */
package com.velrafen.shop.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.HttpServices.ValidateServices;
import com.velrafen.shop.R;
import com.velrafen.shop.activity.CaptureActivity;
import com.velrafen.shop.entity.ResultData;
import com.velrafen.shop.entity.ValidateResultInfor;
import com.velrafen.shop.event.UpdateMessageEvent;
import com.velrafen.shop.utils.Glide.ImageGlide;
import com.velrafen.shop.utils.HttpMethod;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.ToastUtils;
import com.velrafen.shop.view.AddSubView;
import com.velrafen.shop.view.NumkeyboardPopupWindow;
import com.velrafen.shop.view.XTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SuperValidateFragment extends BaseFragment {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.et_couponsNum)
    XTextView etCouponsNum;
    @Bind(R.id.ll_inputCoupons)
    RelativeLayout llInputCoupons;
    @Bind(R.id.tv_quanhaoerror)
    TextView tvQuanhaoerror;
    @Bind(R.id.fl_inputCoupons)
    FrameLayout flInputCoupons;
    @Bind(R.id.tv_superValidateName)
    TextView tvSuperValidateName;
    @Bind(R.id.cv_superValidate)
    CardView cvSuperValidate;
    @Bind(R.id.tv_superValidatetip)
    TextView tvSuperValidatetip;
    @Bind(R.id.iv_shuoming)
    ImageView ivShuoming;
    @Bind(R.id.ll_shuoming)
    LinearLayout llShuoming;
    @Bind(R.id.at_superValidateContent)
    AlignTextView atSuperValidateContent;
    @Bind(R.id.tv_bg)
    TextView tvBg;
    @Bind(R.id.couponsInfor)
    FrameLayout couponsInfor;
    /**
     * The inflated custom toast layout; validateNum writes into its text view and hands it to the
     * toast each time.
     */
    private View view;
    private ImageGlide imageGlide;
    private SweetAlertDialog progressDialog;
    private HttpMethod httpMethod;
    /**
     * True while the explanation text is expanded; the ll_shuoming click flips it.
     */
    private boolean flag;
    /**
     * -1 after the watcher shows the clear icon, -2 after a refused lookup shows the error icon.
     * Only -2 is ever tested, in validateNum.
     */
    private int etCompoundDrawablesType;
    private Drawable clearDrawable;
    private Drawable errorDrawable;
    private PopupWindow dialogPopup = null;//创建对话框
    private Button tv_ok, tv_cancel;
    /**
     * Quantity sent with superFinalValidate. Each successful lookup sets it to maxNum, and the
     * AddSubView listener updates it as the user steps.
     */
    private int currentNum;
    /**
     * The number redeemed by the OK button: the raw keypad text, or the scanned result once its
     * lookup succeeds.
     */
    private String mNumber;
    private NumkeyboardPopupWindow numkeyboardPopupWindow;
    /**
     * Text snapshots taken before and after each change; afterTextChanged compares them to end the
     * loop its own setText starts.
     */
    String beforeStr = "";
    String afterStr = "";
    String changeStr = "";
    int index = 0;
    boolean changeIndex = true;
    /**
     * 0 for keypad entry, 1 for scanning. onClick sets it, and the retry and continue buttons of
     * the result alerts reuse it through startValidate.
     */
    private int validateType;
    private boolean vibrate;
    /**
     * Set once a lookup of the typed number returns 200. A keypad submit sends the SUCCESS lookup
     * only while it is true, and opening the popup clears it.
     */
    private boolean validateRight;
    private static final long VIBRATE_DURATION = 200L;
    private TextView tv_tip;
    private AddSubView addSubView;
    private TextView tv_resultprice;
    private TextView tv_goodsname;
    private SharedPreferenceUtil sharedPreference;
    private String userName;
    private String uid;
    private Toast toast;
    private TextView textView;
    /**
     * 0 when no outcome is pending, otherwise SUCCESS or ERRO_NUM; only the switch in validateNum
     * reads it.
     */
    private int result;
    private static final int SUCCESS = -2;
    private static final int ERRO_NUM = -1;
    private CircleImageView resulticon;
    /**
     * Every request's subscription goes in here so onDestroyView can drop them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_super_validate, null);

        // Fills the @Bind fields from this layout through the generated ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requests still running are dropped before the bound views are set to null.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    /**
     * Prepares everything initEvent needs: initEvent sets listeners on tv_ok, tv_cancel and the
     * keypad built here.
     */
    @Override
    protected void initData() {

        llBack.setVisibility(View.GONE);

        hideSoftInput(etCouponsNum);

        clearDrawable = getResources().getDrawable(R.drawable.clearbutton);
        errorDrawable = getResources().getDrawable(R.drawable.error);

        // setCompoundDrawables draws a drawable only within its bounds, so both icons get their
        // natural size once here, before any swap.
        clearDrawable.setBounds(0, 0, clearDrawable.getMinimumWidth(), clearDrawable.getMinimumHeight());
        errorDrawable.setBounds(0, 0, errorDrawable.getMinimumWidth(), errorDrawable.getMinimumHeight());

        initDialogPopup(mActivity);

        // The custom keypad stands in for the system keyboard hidden just above.
        numkeyboardPopupWindow = NumkeyboardPopupWindow.initPayPopopWindow(mActivity, mActivity);
        httpMethod = HttpMethod.getInstance(mActivity);

        //获取用户名和ID
        sharedPreference = SharedPreferenceUtil.getInstance(mActivity);
        userName = sharedPreference.getString("userName");
        uid = sharedPreference.getString("uid");
        String phone = sharedPreference.getString("mobile");
        LogUtils.i(userName + ":" + uid + ":" + phone);

        imageGlide = ImageGlide.getInstance();

        initToast();

        initProgressDialog();

    }

    /**
     * Stops the system keyboard from opening for the number field, so only the custom keypad edits
     * it.
     */
    private void hideSoftInput(EditText editText) {
        // On API 10 and below, removing the input type is enough to keep the keyboard away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // Newer levels hide the keyboard for the window and turn off show-on-focus on the
            // field. That method is called reflectively; if the call fails, the stack trace is
            // printed and the window-level hiding still holds.
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the clear icon, the popup's two buttons and the keypad callbacks; the text watcher
     * comes first through initListener.
     */
    @Override
    protected void initEvent() {

        initListener();

        // Tapping the right-hand clear icon empties both the keypad buffer and the field, so the
        // two stay in step.
        etCouponsNum.setDrawableRightListener(new XTextView.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                numkeyboardPopupWindow.clearNum();
                etCouponsNum.setText("");
                // Keeps the left, top and bottom drawables and removes only the right one.
                etCouponsNum.setCompoundDrawables(etCouponsNum.getCompoundDrawables()[0], etCouponsNum.getCompoundDrawables()[1], null, etCouponsNum.getCompoundDrawables()[3]);
                tvQuanhaoerror.setVisibility(View.GONE);
            }
        });

        // Confirms the popup: the dim is lifted and mNumber is redeemed with the currently chosen
        // quantity.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.dismiss();
                backgroundAlpha(1.0f);

                finalValidate(mNumber.toString());

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.dismiss();
                backgroundAlpha(1.0f);
            }
        });

        numkeyboardPopupWindow.disMissListener(tvBg, flInputCoupons);
        // 输入后开始验证，获取信息，弹出对话框
        numkeyboardPopupWindow.setEditTextClickListener(new NumkeyboardPopupWindow.EditTextClickListener() {

            @Override
            public void DeletePwd(StringBuffer number) {
                // With the buffer empty there is nothing to clear, so the right-hand icon is
                // removed.
                if (number.length() == 0) {
                    etCouponsNum.setCompoundDrawables(etCouponsNum.getCompoundDrawables()[0], etCouponsNum.getCompoundDrawables()[1], null, etCouponsNum.getCompoundDrawables()[3]);
                }
                etCouponsNum.setText(number.toString());
                Editable ea = etCouponsNum.getText();
                // Each setText moves the caret to the start, so it is put back at the end.
                etCouponsNum.setSelection(ea.length());
            }

            @Override
            public void InputValidateNum(StringBuffer number) {
                mNumber = number.toString();
                etCouponsNum.setText(number.toString());
                Editable ea = etCouponsNum.getText();
                etCouponsNum.setSelection(ea.length());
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

            @Override
            public void ClearPwd(StringBuffer number) {
                mNumber = number.toString();

            }
        });
    }

    /**
     * Builds a new progress-type dialog with a title; touching outside does not close it.
     */
    private void initProgressDialog() {
        progressDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("验证中...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A Toast with a custom view. validateNum sets its text, color, duration and view before each
     * show.
     */
    private void initToast() {
        toast = new Toast(mActivity);
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.my_toast, null);

        textView = (TextView) view.findViewById(R.id.text);
    }

    /**
     * Builds the quantity popup once and keeps its widgets in fields; both lookup paths fill them
     * before showing it.
     */
    private void initDialogPopup(Context context) {
        View layout_validate_picresult = LayoutInflater.from(context).inflate(R.layout.layout_supervalidate_picresult, null);
        tv_cancel = (Button) layout_validate_picresult.findViewById(R.id.tv_cancel);
        tv_ok = (Button) layout_validate_picresult.findViewById(R.id.tv_ok);
        tv_tip = (TextView) layout_validate_picresult.findViewById(R.id.tv_tip);
        addSubView = (AddSubView) layout_validate_picresult.findViewById(R.id.addSubView);
        // Keeps currentNum equal to the stepper's value, which is what finalValidate sends.
        addSubView.setOnAddSubClickListener(new AddSubView.OnAddSubClickListener() {
            @Override
            public void onNumberChange(int value) {
                currentNum = value;
            }
        });

        resulticon = (CircleImageView) layout_validate_picresult.findViewById(R.id.resulticon);
        tv_resultprice = (TextView) layout_validate_picresult.findViewById(R.id.tv_resultprice);
        tv_goodsname = (TextView) layout_validate_picresult.findViewById(R.id.tv_goodsname);
        // Focusable and touchable outside, so a tap outside or the back key closes it without
        // running the cancel listener. The dismiss listener undoes the dimming however it closes.
        dialogPopup = new PopupWindow(layout_validate_picresult, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialogPopup.setTouchable(true);
        dialogPopup.setAnimationStyle(R.style.mypopwindowTip_anim_style);
        dialogPopup.setOutsideTouchable(true);
        dialogPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        dialogPopup.update();
    }

    /**
     * 判断是否为数字
     * @param value 要判断的数字
     * @return 是数字或者不是
     */
    public boolean isNumeric(String value) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(value);
        return isNum.matches();
    }

    /**
     * 验证券号码
     */
    private void validateNum(String number) {
        progressDialog.show();
        subscriptions.add(httpMethod.getServices(ValidateServices.class).superValidate(number).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<ValidateResultInfor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        progressDialog.dismiss();
                        ToastUtils.showToast(mActivity, getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<ValidateResultInfor> validateResultData) {
                        LogUtils.i(validateResultData.getStatusCode() + "");
                        // Any response but 200 (a refusal, an ended session) marks the number as
                        // wrong, and the switch below shows the server message with the error icon.
                        // It overrides a pending SUCCESS.
                        if (validateResultData.getStatusCode() != 200) {
                            LogUtils.i(validateResultData.getMessage());
                            result = ERRO_NUM;
                        } else {
                            progressDialog.dismiss();
                            // -2 means the error icon is showing from an earlier refused lookup.
                            // Only then are the icon and the error text cleared.
                            if (etCompoundDrawablesType == -2) {
                                tvQuanhaoerror.setVisibility(View.GONE);
                                etCouponsNum.setCompoundDrawables(etCouponsNum.getCompoundDrawables()[0], etCouponsNum.getCompoundDrawables()[1], null, etCouponsNum.getCompoundDrawables()[3]);
                            }
                            String name = validateResultData.getData().getGoodsName();
                            String price = validateResultData.getData().getPrice() + "";
                            String iconUrl = validateResultData.getData().getImg();

                            // The stepper's range is minNum..maxNum and it starts at the maximum.
                            // With min 1 and max 3, it shows 3 and currentNum is 3.
                            int maxNum = Integer.parseInt(validateResultData.getData().getMaxNum());
                            int minNum = Integer.parseInt(validateResultData.getData().getMinNum());
                            addSubView.setMaxValue(maxNum);
                            addSubView.setCurrentValue(maxNum);
                            addSubView.setMinValue(minNum);
                            currentNum = maxNum;
                            // The tip shows only when the quantity is fixed at more than one. Min
                            // = max = 2 shows it; min = max = 1, or min 1 with max 3, hides it.
                            if (maxNum == minNum) {
                                if (maxNum != 1) {
                                    tv_tip.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tip.setVisibility(View.GONE);
                                }
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }
                            tv_resultprice.setText(price);
                            tv_goodsname.setText(name);
                            // A missing or empty image URL falls back to the local placeholder.
                            if (iconUrl != null && !iconUrl.equals("")) {
                                imageGlide.loadWithErrorAndHolder(resulticon, mActivity, iconUrl);
                            } else {
                                resulticon.setImageResource(R.drawable.picture);
                            }

                            LogUtils.i(name + price + iconUrl);
                            // The toast reuses the view inflated in initToast; the text marks the
                            // number as correct.
                            textView.setText("劵号正确，请验证！");
                            textView.setTextColor(Color.WHITE);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(view);
                            toast.show();
                            validateRight = true;
                        }
                        // result is still 0 for a lookup started by the text watcher, so nothing
                        // here runs and only the toast above is shown. It is SUCCESS for a lookup
                        // started by the keypad submit, or ERRO_NUM after any other response. It is
                        // reset to 0 after it is handled.
                        switch (result) {
                            case SUCCESS:
                                progressDialog.dismiss();
                                numkeyboardPopupWindow.disMiss();
                                // Centered over the whole window; the window is dimmed to 0.7
                                // until the popup is dismissed.
                                dialogPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                backgroundAlpha(0.7f);
                                validateRight = false;
                                result = 0;
                                break;
                            case ERRO_NUM:
                                progressDialog.dismiss();
                                tvQuanhaoerror.setText(validateResultData.getMessage());
                                // All four compound drawables are replaced, leaving only the error
                                // icon on the right.
                                etCouponsNum.setCompoundDrawables(null, null, errorDrawable, null);
                                etCompoundDrawablesType = -2;
                                tvQuanhaoerror.setVisibility(View.VISIBLE);
                                result = 0;
                                break;
                        }
                    }
                }));
    }

    /**
     * 最后一步。验证
     */
    private void finalValidate(String number) {
        progressDialog.show();
        subscriptions.add(httpMethod.getServices(ValidateServices.class).superFinalValidate(number, String.valueOf(currentNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.getMessage());
                        progressDialog.dismiss();
                        ToastUtils.showToast(mActivity, getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<String> resultInfor) {
                        LogUtils.i(resultInfor.getStatusCode() + "");
                        if (resultInfor.getStatusCode() == 200) {
                            // The same dialog object switches from progress to success. "Continue"
                            // reopens input through startValidate in the last mode used.
                            progressDialog.setTitleText("验证成功")
                                    .setContentText(resultInfor.getData())
                                    .setCancelText("稍后验证")
                                    .setConfirmText("继续验证")
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            startValidate();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            // Posts an UpdateMessageEvent to EventBus subscribers, then clears the
                            // keypad buffer, the field, its right-hand icon and the error text so
                            // the next number starts empty.
                            EventBus.getDefault().post(new UpdateMessageEvent("团购订单"));
                            numkeyboardPopupWindow.clearNum();
                            etCouponsNum.setText("");
                            etCouponsNum.setCompoundDrawables(etCouponsNum.getCompoundDrawables()[0], etCouponsNum.getCompoundDrawables()[1], null, etCouponsNum.getCompoundDrawables()[3]);
                            tvQuanhaoerror.setVisibility(View.GONE);
                        } else {
                            // The server's message is shown in a warning alert; retry reopens
                            // input the same way as continue does.
                            progressDialog.setTitleText("验证失败")
                                    .setContentText(resultInfor.getMessage())
                                    .setCancelText("稍后验证")
                                    .setConfirmText("重新验证")
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            startValidate();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        }


                    }
                }));
    }

    /**
     * Opens input in the mode set by validateType. Mode 0 shows the keypad over a visible tvBg
     * layer and gives the input area the keyboard background; mode 1 goes to the scanner.
     */
    private void startValidate() {
        switch (validateType) {
            case 0:
                numkeyboardPopupWindow.show(getView());
                tvBg.setVisibility(View.VISIBLE);
                flInputCoupons.setBackgroundColor(getResources().getColor(R.color.keyboard_bg));
                break;
            case 1:
                turnTOCapture();
                break;
        }
    }

    /**
     * Same lookup as validateNum, but for a scanned number. A 200 reply opens the quantity popup
     * at once, with no toast, no validateRight and no result switch.
     */
    private void handle_Qr_Result(final String qr_result) {
        LogUtils.i("TAG", qr_result);
        progressDialog.show();
        subscriptions.add(httpMethod.getServices(ValidateServices.class).superValidate(qr_result)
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
                        ToastUtils.showToast(mActivity, getString(R.string.internet_error));
                    }

                    @Override
                    public void onNext(ResultData<ValidateResultInfor> validateResultData) {
                        LogUtils.i(validateResultData.getStatusCode() + "");
                        // A scanned number has no text field to mark, so any response but 200 is
                        // shown as a warning dialog instead of the inline error.
                        if (validateResultData.getStatusCode() != 200) {
                            progressDialog.setTitleText("验证失败")
                                    .setContentText(validateResultData.getMessage())
                                    .setCancelText("稍后验证")
                                    .setConfirmText("重新验证")
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            startValidate();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            LogUtils.i(validateResultData.getMessage());
                        } else {
                            progressDialog.dismiss();
                            String name = validateResultData.getData().getGoodsName();
                            String price = validateResultData.getData().getPrice() + "";
                            String iconUrl = validateResultData.getData().getImg();

                            int maxNum = Integer.parseInt(validateResultData.getData().getMaxNum());
                            int minNum = Integer.parseInt(validateResultData.getData().getMinNum());
                            addSubView.setMaxValue(maxNum);
                            addSubView.setCurrentValue(maxNum);
                            addSubView.setMinValue(minNum);
                            currentNum = maxNum;
                            if (maxNum == minNum) {
                                if (maxNum != 1) {
                                    tv_tip.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tip.setVisibility(View.GONE);
                                }
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }
                            tv_resultprice.setText(price);
                            tv_goodsname.setText(name);
                            if (iconUrl != null && !iconUrl.equals("")) {
                                imageGlide.loadWithErrorAndHolder(resulticon, mActivity, iconUrl);
                            } else {
                                resulticon.setImageResource(R.drawable.picture);
                            }

                            LogUtils.i(name + price + iconUrl);
                            dialogPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            backgroundAlpha(0.7f);
                            // Stored only after a 200 reply, so the OK button redeems the scanned
                            // number.
                            mNumber = qr_result;
                        }
                    }
                }));
    }

    /**
     * Vibrates for VIBRATE_DURATION ms, then opens the scanner for request code 0 if camera
     * permission is held. If not, it asks for permission, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void turnTOCapture() {
        vibrate = true;//震动提示
        if (vibrate) {
            //调用系统震动
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
        // The request code must match the check in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.PERMISSION_CAMERA_REQUEST_CODE);
        } else {
            Intent captureIntet = new Intent(mActivity, CaptureActivity.class);
            captureIntet.putExtra("scanFlag", Constants.SUPER_VALIDATE);
            startActivityForResult(captureIntet, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera starts only when the first result is a grant for the camera request code. Every other
        // result shows the "permission off" toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == Constants.PERMISSION_CAMERA_REQUEST_CODE) {
            startActivityForResult(new Intent(mActivity, CaptureActivity.class), 0);
        } else {
            ToastUtils.showToast(mActivity, "相机权限未开启!");
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 格式化券号，插入空格隔开
     */
    public void initListener() {
        etCouponsNum.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeStr = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                afterStr = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text is not formatted and starts no lookup.
                if (!"".equals(s.toString()) && s.toString() != null) {
                    // Equal snapshots mean the text did not change. This ends the re-entry caused
                    // by setText further down: a keypad change and the watcher's first setText
                    // both change the text, so formatting runs twice, and the next pass sees equal
                    // text and stops.
                    if (!beforeStr.equals(afterStr)) {
                        // Spaces are stripped, then a space is added after every fourth character
                        // except the last. "123456789" becomes "1234 5678 9".
                        char[] c = s.toString().replace(" ", "").toCharArray();
                        changeStr = "";
                        for (int i = 0; i < c.length; i++) {
                            changeStr += c[i] + (((i + 1) % 4 == 0 && ((i + 1) != c.length)) ? " " : "");
                        }
                        //输入未满15位时显示清除按钮
                        if (etCouponsNum.getText().length() < 15 && etCouponsNum.getText().length() > 0) {
                            etCouponsNum.setCompoundDrawables(null, null, clearDrawable, null);
                            etCompoundDrawablesType = -1;
                            tvQuanhaoerror.setVisibility(View.GONE);
                        }
                        // Formatted text never has 15 characters: n digits give n + (n-1)/4
                        // characters, so 12 digits give 14 and 13 give 16. Only the raw 15 digits
                        // set by the keypad start this lookup, which sends that text.
                        if (s.length() == 15) {
                            // An earlier finalValidate or scan may have turned the shared dialog
                            // into a result alert, so a new progress dialog replaces it before the
                            // lookup.
                            initProgressDialog();
                            validateNum(s.toString());
                        }
                        // The keypad's raw text is replaced by the grouped form; this fires the
                        // watcher again.
                        etCouponsNum.setText(changeStr);
                    }
                } else {
                    changeIndex = true;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 15-character all-digit scan is looked up; any other result is ignored without a
        // message.
        if (resultCode == Activity.RESULT_OK) {
            // The scanner returns the text under the "qr_result" extra.
            String qr_result = data.getExtras().getString("qr_result");
            LogUtils.i("TAG", qr_result);
            if (qr_result.length() == 15 && isNumeric(qr_result)) {
                // A new progress dialog replaces one an earlier alert may have changed.
                initProgressDialog();
                handle_Qr_Result(qr_result);


            }
        }
    }

    @OnClick({R.id.ll_shuoming, R.id.et_couponsNum, R.id.cv_superValidate})
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the explanation text and swaps the arrow icon to match.
            case R.id.ll_shuoming:
                if (flag) {
                    atSuperValidateContent.setVisibility(View.GONE);
                    ivShuoming.setBackground(getResources().getDrawable(R.drawable.downmore));
                    flag = false;
                } else {
                    ivShuoming.setBackground(getResources().getDrawable(R.drawable.up));
                    atSuperValidateContent.setVisibility(View.VISIBLE);
                    flag = true;
                }
                break;
            case R.id.et_couponsNum:
                // The number field opens the keypad, and the scan card opens the scanner.
                validateType = 0;
                startValidate();
                break;
            case R.id.cv_superValidate:
                validateType = 1;
                startValidate();
                break;
        }
    }

}
