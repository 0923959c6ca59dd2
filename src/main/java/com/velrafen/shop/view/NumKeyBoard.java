/*
 * A LinearLayout that inflates a numeric keypad and collects the pressed digits in a buffer. Every
 * constructor runs initView, which inflates the layout and makes this view the click handler for
 * ten digit buttons, a submit button and a delete area. onClick maps each id to an action. A digit
 * is appended up to maxLength, delete drops the last digit, submit hands over the buffer
 * unchanged, and formatNumber empties it. Each change is reported to the one
 * NumKeyPadClickListener, which must be set before the first key press. The listener gets the live
 * buffer and the inflated child view, not this layout.
 */
package com.velrafen.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrafen.shop.R;

public class NumKeyBoard extends LinearLayout implements View.OnClickListener{

    private Context mContext;
    private Button btn_num_one,btn_num_two,btn_num_three,btn_num_fore;
    private Button btn_num_five,btn_num_six,btn_num_seven,btn_num_eight;
    private Button btn_num_nine,btn_num_zero,keypad_btn_validate;
    private RelativeLayout keypad_btn_delet;
    /**
     * Edited in place, and listeners receive this same object, so a reference they keep shows
     * later edits.
     */
    private StringBuffer sb_validateNum;//输入的验证码集合
    /**
     * Callbacks fired after each change to the buffer. Each one gets the inflated child view and
     * the shared buffer.
     */
    public interface NumKeyPadClickListener{
        void ClearPwd(View v,StringBuffer validateNum);
        void DeletePwd(View v,StringBuffer validateNum);//当前输入验证码的删除监听
         void InputValidateNum(View v,StringBuffer validateNum);//数字键的输入监听
         void ValidateNum(View v, StringBuffer validateNum);//验证码提交监听
    }
    /**
     * Every input path calls this without a null check, so it must be set before any key is
     * pressed.
     */
    private NumKeyPadClickListener numKeyPadClickListener=null;
    /**
     * Caps the buffer at 15 digits. Further digit presses are ignored without a callback.
     */
    private int maxLength=15;
    /**
     * The inflated keypad, added as this layout's only child and passed to the callbacks as their
     * view argument.
     */
    private View mView;

    public NumKeyBoard(Context context) {
        super(context);
        initView(context);
    }

    public NumKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Any id outside the keypad falls to default and does
        // nothing.
        switch (v.getId()){
            case R.id.keypad_btn_one:
                InputNumber(1);
                break;
            case R.id.keypad_btn_two:
                InputNumber(2);
                break;
            case R.id.keypad_btn_three:
                InputNumber(3);
                break;
            case R.id.keypad_btn_fore:
                InputNumber(4);
                break;
            case R.id.keypad_btn_five:
                InputNumber(5);
                break;
            case R.id.keypad_btn_six:
                InputNumber(6);
                break;
            case R.id.keypad_btn_seven:
                InputNumber(7);
                break;
            case R.id.keypad_btn_eight:
                InputNumber(8);
                break;
            case R.id.keypad_btn_nine:
                InputNumber(9);
                break;
            case R.id.keypad_btn_zero:
                InputNumber(0);
                break;
            case R.id.keypad_btn_delet:
                DelNumber();
                break;
            case R.id.keypad_btn_validate:
                ValidateNum();
                break;
            default:
                break;
        }
    }

    /**
     * 输入pwd
     */
    private void InputNumber(int num) {
        // A full buffer drops the press without a callback. With 14 digits, pressing 7 makes 15
        // and notifies the listener. The next press does nothing.
        if(sb_validateNum.length()<maxLength){
            sb_validateNum.append(num);
            numKeyPadClickListener.InputValidateNum(mView,sb_validateNum);
        }
    }

    /**
     * del pwd
     */
    private void DelNumber() {
        // On an empty buffer, nothing is removed and DeletePwd is not called.
        if(sb_validateNum.length()>0) {
            sb_validateNum.deleteCharAt(sb_validateNum.length()-1);
            numKeyPadClickListener.DeletePwd(mView,sb_validateNum);
        }
    }

    /**
     * Submits whatever the buffer holds, even if it is empty or short. Any length check is up to
     * the listener.
     */
    private void ValidateNum(){
        numKeyPadClickListener.ValidateNum(mView,sb_validateNum);
    }


    /**
     * Clear pwd
     */
    private void ClearNumber() {
        // Resets the submit button's text color and then empties the buffer. An empty buffer
        // leaves the color alone and fires no ClearPwd.
        if(sb_validateNum.length()>0){
            keypad_btn_validate.setTextColor(getResources().getColor(R.color.six));
            sb_validateNum.delete(0, sb_validateNum.length());
            numKeyPadClickListener.ClearPwd(mView,sb_validateNum);
        }
    }

    /**
     * The public way to clear the input; ClearNumber itself stays private.
     */
    public void formatNumber() {
        ClearNumber();
    }

    private void initView(Context context) {
        this.mContext=context;
        sb_validateNum=new StringBuffer();
        // Inflated with no parent, so the layout root's own params are dropped. That is why
        // MATCH_PARENT params are set explicitly before addView.
        mView= LayoutInflater.from(context).inflate(R.layout.view_kayboard,null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        addView(mView);
        //注册控件
        btn_num_one = (Button) mView.findViewById(R.id.keypad_btn_one);
        btn_num_two = (Button) mView.findViewById(R.id.keypad_btn_two);
        btn_num_three = (Button) mView.findViewById(R.id.keypad_btn_three);
        btn_num_fore = (Button) mView.findViewById(R.id.keypad_btn_fore);
        btn_num_five = (Button) mView.findViewById(R.id.keypad_btn_five);
        btn_num_six = (Button) mView.findViewById(R.id.keypad_btn_six);
        btn_num_seven = (Button) mView.findViewById(R.id.keypad_btn_seven);
        btn_num_eight = (Button) mView.findViewById(R.id.keypad_btn_eight);
        btn_num_nine = (Button) mView.findViewById(R.id.keypad_btn_nine);
        btn_num_zero = (Button) mView.findViewById(R.id.keypad_btn_zero);
        keypad_btn_validate = (Button) mView.findViewById(R.id.keypad_btn_validate);
        // Delete is a RelativeLayout rather than a Button, yet it routes through the same onClick
        // by id.
        keypad_btn_delet = (RelativeLayout) mView.findViewById(R.id.keypad_btn_delet);
        //设置监听
        btn_num_one.setOnClickListener(this);
        btn_num_two.setOnClickListener(this);
        btn_num_three.setOnClickListener(this);
        btn_num_fore.setOnClickListener(this);
        btn_num_five.setOnClickListener(this);
        btn_num_six.setOnClickListener(this);
        btn_num_seven.setOnClickListener(this);
        btn_num_eight.setOnClickListener(this);
        btn_num_nine.setOnClickListener(this);
        btn_num_zero.setOnClickListener(this);
        keypad_btn_validate.setOnClickListener(this);
        keypad_btn_delet.setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setNumKeyPadClickListener(NumKeyPadClickListener numKeyPadClickListener) {
        this.numKeyPadClickListener = numKeyPadClickListener;
    }
}
