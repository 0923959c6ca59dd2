package com.velrafen.shop.utils;

import com.velrafen.shop.Application.BaseApplication;
import com.velrafen.shop.R;

public class NetUtil {
    /**
     * True, after a toast, when the device has no connected network.
     */
    public static boolean isNetworkErrThenShowMsg() {
        BaseApplication app = BaseApplication.getInstance();
        if (PushSetUtils.isConnected(app)) {
            return false;
        }
        ToastUtils.showToast(app, app.getString(R.string.internet_error));
        return true;
    }
}
