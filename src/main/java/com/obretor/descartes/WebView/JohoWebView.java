/*
 * A WebView configured at construction with JavaScript, DOM storage, database storage, file access
 * and content access, while cross-origin access from file URLs stays off. It starts with plain
 * default clients. setJohoChromeClient and setJohoWebViewClient install the custom clients with
 * this view as their ProgressListener. It then relays page start, finish and progress events to a
 * listener set from outside, and passes activity results to the chrome client for file uploads.
 */
package com.obretor.descartes.WebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JohoWebView extends WebView implements ProgressListener {

    private static final String TAG = "JohoWebView";
    private JohoWebViewGroup mWebViewGroup;
    private JohoChromeClient mChromeClient;
    private ProgressListener mProgressListener;

    public JohoWebView(Context context) {
        this(context, null);
    }

    public JohoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two- and three-argument constructors both run init; the one-argument constructor
        // reaches it through the two-argument one.
        init(context);
    }

    public JohoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        WebSettings webSetting = getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSetting.setAllowUniversalAccessFromFileURLs(false);   //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，Android 4.1前默认允许
        webSetting.setAllowFileAccessFromFileURLs(false);    //是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许
        webSetting.setDefaultTextEncodingName("UTF-8");
        // From KitKat on, images load automatically; on older versions they are not loaded
        // automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 设置是否自动加载图片
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        requestFocusFromTouch();
        // These defaults report nothing to the listener until the set methods install the custom
        // clients.
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient());
    }

    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * A null Activity leaves the current client in place.
     */
    public void setJohoChromeClient(Activity activity) {
        if (activity != null) {
            mChromeClient = new JohoChromeClient(activity, this);
            setWebChromeClient(mChromeClient);
        }
    }

    /**
     * This does nothing unless setJohoChromeClient has been called, so file-chooser results are
     * dropped without it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mChromeClient != null) {
            mChromeClient.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Returns null until setJohoChromeClient has installed a client.
     */
    public WebChromeClient getEsdkChromeClient() {
        return mChromeClient;
    }

    /**
     * The client finishes the given Activity on its closing URL and starts other apps from it.
     */
    public void setJohoWebViewClient(Activity activity) {
        if (activity != null) {
            setWebViewClient(new JohoWebClient(activity, this));
        }
    }

    /**
     * Passing null stops the relays below from forwarding anything.
     */
    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    /**
     * The three relay methods are what the custom clients call; each forwards only when a listener
     * is set.
     */
    @Override
    public void onPageStarted(String url) {
        if (mProgressListener != null) {
            mProgressListener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (mProgressListener != null) {
            mProgressListener.onPageFinished(url);
        }
    }

    @Override
    public void onProgressChanged(String url, int progress) {
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(url, progress);
        }
    }

    public JohoWebViewGroup getWebViewGroup() {
        return mWebViewGroup;
    }

    /**
     * The group is only stored here for later retrieval.
     */
    public void setWebViewGroup(JohoWebViewGroup mWebViewGroup) {
        this.mWebViewGroup = mWebViewGroup;
    }

}
