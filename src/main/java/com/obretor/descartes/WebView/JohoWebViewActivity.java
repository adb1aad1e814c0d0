/*
 * A full-screen activity hosting a JohoWebViewGroup. It reads the "url" and "closeBtn" extras from
 * its starting intent. The Back key first steps back through the page history, and activity
 * results go to the web view for file uploads. On destroy it tells Unity through the ChannelSDK
 * module that the web view has closed.
 */
package com.obretor.descartes.WebView;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obretor.descartes.ModuleManager;

public class JohoWebViewActivity  extends AppCompatActivity {
    private JohoWebViewGroup mWebViewGroup;
    private RelativeLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏显示.
        // Called before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mLayout = new RelativeLayout(this);
        setContentView(mLayout);
        // The starting intent must carry extras; otherwise params is null and the next line
        // throws.
        Bundle params = getIntent().getExtras();
        // A missing "closeBtn" extra reads as false, so no close button is shown.
        boolean closeButton = params.getBoolean("closeBtn");
        initWebView(closeButton);
        final String url = params.getString("url");
        // Without a "url" extra the web view stays blank.
        if(url != null) {
            getWebViewGroup().getWebView().loadUrl(url);
        }
    }

    protected void initWebView(boolean closeBtn) {
        mWebViewGroup = new JohoWebViewGroup(this);
        RelativeLayout.LayoutParams webParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Added before the close button, so the button is drawn on top of the web view.
        mLayout.addView(mWebViewGroup, webParam);
        if (closeBtn) {
            ImageView mIconImage = new ImageView(this);
            Resources resources = this.getResources();
            String packageName = getPackageName();
            // Looked up by name at runtime; getIdentifier returns 0 when the app has no drawable
            // by that name.
            int resId = resources.getIdentifier("e_common_announce_close", "drawable", packageName);
            mIconImage.setImageResource(resId);
            mIconImage.setPadding(5, 5, 5, 5);
            mIconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // A 200 by 200 pixel button in the top-right corner.
            RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams( 200,  200);
            closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParam.setMargins(5, 5, 5, 5);
            getLayout().addView(mIconImage, closeParam);
        }
    }

    protected JohoWebView getWebView() {
        return mWebViewGroup.getWebView();
    }

    protected JohoWebViewGroup getWebViewGroup() {
        return mWebViewGroup;
    }

    protected RelativeLayout getLayout() {
        return mLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reaches the file chooser only if the web view has a JohoChromeClient installed.
        mWebViewGroup.getWebView().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns through the page history; only when there is none does the default handling
        // close the Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebViewGroup.getWebView().canGoBack()) {
            mWebViewGroup.getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // ModuleManager must already be initialized in this process, because GetChannelSDK returns
        // null before init.
        ModuleManager.getInstance().GetChannelSDK().unityCall("closeWebView", 10010, "CloseWebView", null);       //通知Unity网页已关闭
    }

}
