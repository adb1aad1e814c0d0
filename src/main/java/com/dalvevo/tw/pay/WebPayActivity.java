/*
 * pay keeps the callback in a static field and starts this activity with the URL as the "url"
 * extra, which onCreate loads in a JavaScript-enabled WebView. Only a destroy while finishing
 * clears the callback and calls it, so it fires once. A destroy from a configuration change leaves
 * it waiting.
 */
package com.dalvevo.tw.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvevo.common.pay.contract.PayCallBack;

/**
 * The web pay page. The callback hears onFinish when the page is closed.
 */
public class WebPayActivity extends Activity {
    private static PayCallBack payCallBack;

    public static void pay(Activity activity, String url, PayCallBack callBack) {
        payCallBack = callBack;
        activity.startActivity(new Intent(activity, WebPayActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && payCallBack != null) {
            // Cleared before the call, so if onFinish starts a new pay, that pay's callback is not
            // wiped.
            PayCallBack callBack = payCallBack;
            payCallBack = null;
            callBack.onFinish();
        }
    }
}
