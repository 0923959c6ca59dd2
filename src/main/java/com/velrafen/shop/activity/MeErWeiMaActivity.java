/*
 * Shows a QR code image under a title with a caption line. onCreate fills it with the shop name
 * and id from shared preferences, and showQrCode does the drawing and wiring, which a subclass can
 * call again after super.onCreate to show other content.
 */
package com.velrafen.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrafen.shop.R;
import com.velrafen.shop.utils.QrCodeUtil;
import com.velrafen.shop.utils.SharedPreferenceUtil;

/**
 * 本店二维码: the QR code of the shop's id, under the shop's name.
 */
public class MeErWeiMaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erweima);
        SharedPreferenceUtil sharedPreference = SharedPreferenceUtil.getInstance(this);
        showQrCode("本店二维码", sharedPreference.getString("shopName"), sharedPreference.getString("id"));
    }

    /**
     * Sets the title and caption, draws the bitmap that QrCodeUtil builds from content with size
     * argument 480, and makes the back area finish the screen.
     */
    protected void showQrCode(String title, String name, String content) {
        ((TextView) findViewById(R.id.tv_wait_assess_title_name)).setText(title);
        ((TextView) findViewById(R.id.tv_erweima_name)).setText(name);
        ((ImageView) findViewById(R.id.iv_erweima)).setImageBitmap(QrCodeUtil.createQrCode(content, 480));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
