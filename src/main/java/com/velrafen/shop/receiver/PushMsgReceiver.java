package com.velrafen.shop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrafen.shop.Application.Constants;
import com.velrafen.shop.entity.NotifyMsg;
import com.velrafen.shop.event.TuangouOrderMsgEvent;
import com.velrafen.shop.event.UpdateMessageEvent;
import com.velrafen.shop.event.YouhuiOrderMsgEvent;
import com.velrafen.shop.utils.DateUtils;
import com.velrafen.shop.utils.SharedPreferenceUtil;
import com.velrafen.shop.utils.SnappyDBUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送通知: the notice's text is its alert, its JSON extra gives "type" (团购订单 for a validation
 * notice, any other for a trade notice) and "couponNum". Each notice is added to the signed-in
 * user's list with its arrival time, counted in the unread flag, and announced to the screens;
 * the orders page refreshes that kind's list.
 */
public class PushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        JSONObject extra = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
        NotifyMsg msg = new NotifyMsg();
        msg.setContent(bundle.getString(JPushInterface.EXTRA_ALERT));
        msg.setCouponNum(extra.getString("couponNum"));
        msg.setNowDate(DateUtils.getCurrentTime());
        // Its own handle: SnappyDBUtil.getInstance would close the store an open screen reads.
        SnappyDBUtil snappyDB = new SnappyDBUtil(context, SharedPreferenceUtil.getInstance(context).getString(Constants.USERNAME));
        if (Constants.TUANGOU.equals(extra.getString("type"))) {
            save(snappyDB, msg, Constants.NOTIFY_TUANGOU_MSG_LIST, Constants.NOTIFY_TUANGOU_MSG_CONTENT,
                    Constants.NOTIFY_TUANGOU_MSG_TIME, Constants.READ_TUANGOU_MSG_FLAG);
            EventBus.getDefault().post(new TuangouOrderMsgEvent(msg.getContent()));
            EventBus.getDefault().post(new UpdateMessageEvent(Constants.TUANGOU));
        } else {
            save(snappyDB, msg, Constants.NOTIFY_YOUHUI_MSG_LIST, Constants.NOTIFY_YOUHUI_MSG_CONTENT,
                    Constants.NOTIFY_YOUHUI_MSG_TIME, Constants.READ_YOUHUI_MSG_FLAG);
            EventBus.getDefault().post(new YouhuiOrderMsgEvent(msg.getContent()));
            EventBus.getDefault().post(new UpdateMessageEvent(Constants.YOUHUI));
        }
    }

    private void save(SnappyDBUtil snappyDB, NotifyMsg msg, String listKey, String contentKey, String timeKey, String flagKey) {
        List<NotifyMsg> list = snappyDB.isHave(listKey) ? snappyDB.getDbList(listKey, NotifyMsg.class) : new ArrayList<NotifyMsg>();
        list.add(msg);
        snappyDB.putList(listKey, list);
        snappyDB.putString(contentKey, msg.getContent());
        snappyDB.putString(timeKey, msg.getNowDate());
        snappyDB.putInteger(flagKey, snappyDB.getDbInteger(flagKey) + 1);
        snappyDB.closeDb();
    }
}
