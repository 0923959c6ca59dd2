/*
 * Shows a NumKeyBoard in a PopupWindow anchored to the bottom of the screen and relays its events
 * to a caller-supplied EditTextClickListener. The constructor builds the popup once: it inflates
 * the layout, wires the keypad callbacks, makes a blank area close the popup, and enables closing
 * on outside touches. Callers set the EditTextClickListener before any key is pressed, then call
 * show with a view in the target window. disMissListener lets them hide one view and recolor
 * another whenever the popup closes.
 */
package com.velrafen.shop.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velrafen.shop.R;

public class NumkeyboardPopupWindow {
    /**
     * Built in initPopupWindow during construction; its null check only matters on a repeated
     * call.
     */
    private  PopupWindow popupWindow_couponsNumber = null;
    private NumKeyBoard numkeyboard;
    private RelativeLayout rl_pulldown;
    private Activity activity;
    private EditTextClickListener editTextClickListener;
    private Context mContext;

    public	NumkeyboardPopupWindow(Context context,Activity pActivity){
        this.mContext=context;
        this.activity=pActivity;
        initPopupWindow(context);
    }

    private void	initPopupWindow(Context context){
        if(popupWindow_couponsNumber==null){
            View popwindow_numkeyboard = LayoutInflater.from(context).inflate(R.layout.popwindow_numkeyboard,null);
            // 申明pop的对象
            popupWindow_couponsNumber = new PopupWindow(popwindow_numkeyboard,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
            // 设置Touchable(true)
            popupWindow_couponsNumber.setTouchable(true);
            //key
            numkeyboard = (NumKeyBoard) popwindow_numkeyboard.findViewById(R.id.numkeyboard);
            // Wired right after numkeyboard is found, so the callbacks are in place before the
            // popup can be shown.
            setNumKeyPadListener();
            //pop空白区域
            rl_pulldown  = (RelativeLayout) popwindow_numkeyboard.findViewById(R.id.rl_pulldown);
            setPopupCancel();
            //设置消失动画
            popupWindow_couponsNumber.setAnimationStyle(R.style.mypopwindow_anim_style);
            //设置PopupWindow的背景，使点击外部可以关闭
            popupWindow_couponsNumber.setBackgroundDrawable(new BitmapDrawable());
            // Outside touches close the popup because a background drawable was set just before;
            // on older Android versions PopupWindow ignores them without one.
            popupWindow_couponsNumber.setOutsideTouchable(true);
            popupWindow_couponsNumber.update();
        }
    }

    /**
     * Each call returns a new popup. synchronized only serializes construction, and nothing is
     * cached.
     */
    public	synchronized static NumkeyboardPopupWindow initPayPopopWindow(Context context,Activity pActivity){
        return new NumkeyboardPopupWindow(context,pActivity);
    }


    public void	disMiss(){

        popupWindow_couponsNumber.dismiss();
    }

    private void setNumKeyPadListener(){
        if(numkeyboard!=null) {
            numkeyboard.setNumKeyPadClickListener(new NumKeyBoard.NumKeyPadClickListener() {
                //验证码的删除监听
                @Override
                public void DeletePwd(View v, StringBuffer validateNum) {
                    // These null checks cover the buffer, not editTextClickListener, which must be
                    // set before keys are pressed.
                    if (validateNum != null) {
                        editTextClickListener.DeletePwd(validateNum);
                    }
                }
                //数字键的输入监听
                @Override
                public void InputValidateNum(View v, StringBuffer validateNum) {
                    if (validateNum != null) {
                        editTextClickListener.InputValidateNum(validateNum);
                    }
                }
               // 验证码提交监听
                @Override
                public void ValidateNum(View v, StringBuffer validateNum) {
                    // Submission is forwarded only with exactly 15 digits, which is NumKeyBoard's
                    // maxLength. Shorter input is dropped without a callback.
                    if(validateNum.length()==15) {

                        editTextClickListener.ValidateNum(validateNum);
                    }
                }

                @Override
                public void ClearPwd(View v, StringBuffer validateNum) {
                    if (validateNum != null) {
                        editTextClickListener.ClearPwd(validateNum);
                    }
                }
            });
        }
    }

    /**
     * Clears through the keypad, which fires ClearPwd only if the buffer was non-empty.
     */
    public void	clearNum(){
        numkeyboard.formatNumber();
    }

    private void setPopupCancel(){
        if(rl_pulldown!=null){
            // The blank area closes the popup just as an outside touch does, so either path
            // triggers the dismiss listener.
            rl_pulldown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow_couponsNumber.dismiss();
                }
            });
        }
    }
    public void	show(View view){
        // The view only supplies the window to attach to. The popup sits at the bottom edge with
        // no offset.
        popupWindow_couponsNumber.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Replaces any earlier dismiss listener. The two views are changed on every close, whether by
     * disMiss, the blank area or an outside touch.
     */
    public  void disMissListener(final View view1, final View view2){
        popupWindow_couponsNumber.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view1.setVisibility(View.GONE);
                view2.setBackgroundColor(mContext.getResources().getColor(R.color.infor_bg));
            }
        });
    }
    public  void setEditTextClickListener(EditTextClickListener editTextClickListener) {
        this.editTextClickListener = editTextClickListener;
    }

    /**
     * Mirrors NumKeyBoard's callbacks without the view argument.
     */
    public interface EditTextClickListener{
        void ClearPwd(StringBuffer validateNum);//当前输入验证码的清空监听
         void DeletePwd(StringBuffer validateNum);//当前输入验证码的删除监听
         void InputValidateNum(StringBuffer validateNum);//数字键的输入监听
        void ValidateNum(StringBuffer validateNum);//验证码提交监听
    }

}
