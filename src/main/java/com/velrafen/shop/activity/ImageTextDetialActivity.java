/*
 * Shows a web page whose URL comes in the launching Intent, with a progress bar and a back
 * control. After Butter Knife binds the views, initView loads the URL in a JavaScript-enabled
 * WebView, or shows a toast and closes when the URL is missing. Links open inside the same
 * WebView, the progress bar follows page loading, and the back key walks the WebView history
 * before closing the screen.
 */
package com.velrafen.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrafen.shop.R;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.ToastUtils;

public class ImageTextDetialActivity extends BaseActivity {
    @Bind(R.id.wv_imageText)
    WebView wvImageText;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_wait_assess_title_name)
    TextView tvWaitAssessTitleName;

    @Bind(R.id.wv_progress)
    ProgressBar wvProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_text_detial);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    /**
     * Opens the page of url; the page shows its own title, "本单详情".
     */
    public static void runActivity(Context context, String title, String url) {
        // Only url is put in the Intent, under the key goodDetialUrl that initView reads back.
        context.startActivity(new Intent(context, ImageTextDetialActivity.class).putExtra("goodDetialUrl", url));
    }

    private void initView() {
        tvWaitAssessTitleName.setText("本单详情");
        WebSettings settings = wvImageText.getSettings();
        settings.setJavaScriptEnabled(true);

        /**
         * 获取路径
         */
        String goodDetialUrl = getIntent().getStringExtra("goodDetialUrl");
        LogUtils.e(goodDetialUrl);
        // Null and empty URLs both end the screen after a toast. finish() does not return from
        // initView, so the two clients below are still set on the WebView.
        if (goodDetialUrl == null || "".equals(goodDetialUrl)) {
            ToastUtils.showToast(ImageTextDetialActivity.this, "暂无图文详情");
            finish();
        }else{
            wvImageText.loadUrl(goodDetialUrl);
        }

        wvImageText.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
//          使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                view.loadUrl(url);
                // Returning true tells the WebView the load was handled here, because view.loadUrl
                // has already started it.
                return true;
            }
        });

        wvImageText.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                wvProgress.setProgress(newProgress);

                // The bar hides once a page reports 100 and nothing here shows it again, so later
                // navigations load without it.
                if (newProgress == 100) {
                    wvProgress.setVisibility(View.GONE);
                    LogUtils.i("加载完成");
                }

                super.onProgressChanged(view, newProgress);
            }
        });

    }

    private void initEvent() {

    }

    /**
     * wenview回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //表示按返回键

            // Back first steps through the WebView's own history; only when there is no earlier
            // page does the activity close.
            if (wvImageText.canGoBack()) {  //表示按返回键 时的操作
                wvImageText.goBack(); //后退
                return true;    //已处理
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back})
    public void onClick() {
        finish();
    }
}
