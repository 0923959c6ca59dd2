package com.velrafen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velrafen.shop.activity.LoginActivity;
import com.velrafen.shop.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void splashWithoutSessionOpensLogin() {
        launch(SplashActivity.class, new Intent());
        LoginActivity login = next(LoginActivity.class);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertEquals("商户登录", ((android.widget.TextView) login.findViewById(R.id.tv_wait_assess_title_name)).getText().toString());
        assertTrue(login.findViewById(R.id.et_login_account).isShown());
        assertTrue(login.findViewById(R.id.et_login_password).isShown());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login_login).getVisibility());
    }
}
