package com.velrafen.shop.activity;

import android.os.Bundle;

/**
 * 员工二维码: the QR code of one staff number.
 */
public class StaffErWeiMaActivity extends MeErWeiMaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String staffNum = getIntent().getStringExtra("STAFF_NUM");
        showQrCode("员工二维码", "员工编号：" + staffNum, staffNum);
    }
}
