/*
 * Checks user-entered tags or an alias and sends them to JPush through a Handler, so the SDK call
 * runs on the thread that owns that Handler. Each callback logs success, and on code 6002 posts
 * the same request again after 60 seconds if a network is connected. The literal cancelPushSet
 * clears the tags or the alias instead of setting them. getInstance keeps one static instance
 * bound to the Context from the first call.
 */
package com.velrafen.shop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.velrafen.shop.R;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushSetUtils {

    private static final String TAG = "JPush";

    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    private Context context;

    private static PushSetUtils intance = null;

    public PushSetUtils(Context context){
        this.context=context;
    }
    public static PushSetUtils getInstance(Context context){
        if(intance==null){
            intance=new PushSetUtils(context);
        }
        return intance;
    }

    /**
     * Empty or whitespace-only input shows a toast and sends nothing.
     */
    public void setTag(String content) {
        // 检查 tag 的有效性
        String tag = content.trim();
        if (TextUtils.isEmpty(tag)) {
            Toast.makeText(this.context, R.string.error_tag_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // ","隔开的多个 转换成 Set
        Set<String> tagSet = new LinkedHashSet<String>();
        String[] sArray ;
        // cancelPushSet gives an empty array, so an empty tag set is sent.
        if (tag.equals("cancelPushSet")){
            sArray= new String[] {};
        } else {
            sArray= tag.split(",");
        }


        // Any one invalid item stops the whole call with a toast and nothing is sent; for example
        // "a,,b" splits into "a", "" and "b", and the empty item fails the pattern.
        for (String sTagItme : sArray) {
            if (!isValidTagAndAlias(sTagItme)) {
                Toast.makeText(this.context, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // LinkedHashSet drops repeated tags and keeps the order in which they first appear:
            // "a,b,a" becomes [a, b].
            tagSet.add(sTagItme);
        }

        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }


    public void setAlias(String content) {
        // 检查 alias 的有效性
        String alias = content.trim();
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(this.context, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The check runs before the cancel test; cancelPushSet passes it because it contains only
        // letters.
        if (!isValidTagAndAlias(alias)) {
            Toast.makeText(this.context, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // This compares the untrimmed content, so " cancelPushSet" with a leading space is set as
        // the alias cancelPushSet rather than cleared.
        if (content.equals("cancelPushSet")){
            // An empty alias is what the success callback logs as a cancellation.
            alias="";
        }

        //调用JPush API设置Alias
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }



    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // 0 means success; the returned alias decides which message is logged, and a null
            // alias logs nothing.
            switch (code) {
                case 0:
                    if(alias!=null&&alias.equals("")){
                        LogUtils.i("商家取消推送");
                    }else if(alias!=null&&!alias.equals("")){
                        LogUtils.i("商家绑定推送");
                    }
                    break;
                case 6002:
                    String logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.i(TAG, logs);
                    if (isConnected(context)) {
                        // Posts the alias again after 1000*60 = 60,000 ms; with no connection the
                        // request is only logged and not repeated.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        LogUtils.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.i(TAG, logs);
            }

        }

    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // The messages depend on the alias argument, not on the tags.
                    if(alias!=null&&alias.equals("")){
                        LogUtils.i("商家取消推送");
                    }else if(alias!=null&&!alias.equals("")){
                        LogUtils.i("商家绑定推送");
                    }
                    break;
                case 6002:
                    String logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.i(TAG, logs);
                    if (isConnected(context)) {
                        // Same 60-second retry as the alias callback, posting the returned tag set
                        // again.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        LogUtils.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.i(TAG, logs);
            }

        }

    };



    /**
     * new Handler() binds to the Looper of the thread that builds PushSetUtils, so that thread
     * must have one, and messages are handled there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    // Each message type passes null for the other argument and reports to its own
                    // callback.
                    JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * True for null, empty or whitespace-only text; the length check before trim only handles the
     * empty case early.
     */
    public static boolean isEmpty(String s) {
        if (null == s)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return false;
    }

    public static boolean isValidTagAndAlias(String s) {
        // Accepts one or more characters from the U+4E00 to U+9FA5 range, digits, ASCII letters,
        // underscore and the listed symbols; spaces, commas and hyphens fail. The pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|￥¥]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager conn =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();

        // No active network counts as not connected.
        return (info != null && info.isConnected());
    }
}
