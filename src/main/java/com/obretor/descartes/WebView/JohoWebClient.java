package com.obretor.descartes.WebView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JohoWebClient extends WebViewClient {
    private static final String TAG = "JohoWebClient";

    private Activity mActivity;
    private ProgressListener mProgressListener;

    public JohoWebClient(Activity activity, ProgressListener progressListener){
        mActivity = activity;
        mProgressListener = progressListener;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself.
        return shouldInterceptUrl(url);
    }

    private boolean shouldInterceptUrl(String url){
        // Without an Activity or a URL nothing is intercepted, so the WebView loads the URL
        // normally.
        if (mActivity == null || TextUtils.isEmpty(url)) {
            Log.d("WebView", "shouldInterceptUrl: activity is null or url is empty");
            return false;
        }
        try{
            // A prefix match, so any URL beginning with this text finishes the Activity.
            if (url.startsWith("efuntext://test")) {
                Log.d("WebView", "shouldInterceptUrl: scheme-->" + url);
                mActivity.finish();
            }
            else if (!url.startsWith("http")) {
                // 非http链接交给系统处理，如mail等
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK opens the handler in a task separate from this Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent, url);
            }
            else {
                // The "http" prefix also covers https, so both load inside the WebView.
                return false;
            }

            // Both the closing prefix and the external schemes are consumed here, even when no app
            // can open the URL.
            return true;
        } catch (Exception e) {
            Log.d("WebView", "Exception in InterceptUrl");
            // When handling throws, the WebView is left to load the URL itself.
            return false;
        }
    }

    private void startActivity(Intent intent, String url) {
        // Launching only when at least one activity resolves the intent avoids
        // ActivityNotFoundException; when none does, the URL is dropped.
        if (mActivity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            mActivity.startActivity(intent);
        } else {
            // 系统不存在符合该Scheme事件的应用，如果需要给用户提示，可以放在这里
            if (url.length() > 25) {
                url = url.substring(0, 20);
            }

        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("WebView", "开始访问网页");
        if (mProgressListener != null) {
            mProgressListener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("WebView", "访问网页结束");
        if (mProgressListener != null) {
            mProgressListener.onPageFinished(url);
        }
    }
}
