/*
 * Wraps a JohoWebView in a vertical layout with three children: a header strip that starts hidden,
 * a thin horizontal progress bar, and a frame that puts a loading overlay on top of the web view.
 * The Activity constructors create the web view and then call init. init links the web view back
 * to this group, installs its chrome and web view clients, and feeds its page-load callbacks into
 * the progress bar. showHeader and hideHeader toggle the header. startLoading and endLoading show
 * or hide the overlay's spinner and text.
 */
package com.obretor.descartes.WebView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JohoWebViewGroup extends LinearLayout {
    static final String HeaderLeftBtnCallback = "headerLeftBtnCallback";
    static final String HeaderRightBtnCallback = "headerRightBtnCallback";
    private Activity mActivity;
    private JohoWebView webView;
    private LinearLayout headerLinearLayout;
    private ProgressBar progressBar;
    private FrameLayout mFrameLayout;
    private ProgressBar loadingIndicator;
    private LinearLayout loadinglinearLayout;
    private TextView loadingTextView;
    public JohoWebViewGroup(Activity activity) {
        super(activity);
        webView = new JohoWebView(activity);
        init(activity);

    }

    public JohoWebViewGroup(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        webView = new JohoWebView(activity, attrs);
        init(activity);
    }

    public JohoWebViewGroup(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        webView = new JohoWebView(activity, attrs, defStyleAttr);
        init(activity);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public JohoWebViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public JohoWebView getWebView(){
        return webView;
    }

    /**
     * Expects webView to be assigned already, so the constructors create it before calling this.
     * Children are added in the order header, progress bar, frame, and that order is their
     * top-to-bottom order on screen.
     */
    private void init(Activity activity){

        mActivity = activity;

        webView.setWebViewGroup(this);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        setLayoutParams(layoutParams);

        // Reads the metrics of the default display, so heightPixels is the height of the whole
        // display, not of this view.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int heightPixels = metrics.heightPixels;
        headerLinearLayout = new LinearLayout(activity);
        headerLinearLayout.setOrientation(HORIZONTAL);
        // The header is 9.5% of the display height, truncated by the int cast. For example, 2000
        // px gives 190 px.
        LinearLayout.LayoutParams layoutParamsHeader = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (heightPixels * 0.095)
        );

        headerLinearLayout.setLayoutParams(layoutParamsHeader);
        headerLinearLayout.setVisibility(View.GONE);
        addView(headerLinearLayout);

        // Horizontal style on a 0–100 scale, starting at 50 while hidden. onPageStarted shows it.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(50);
        progressBar.setVisibility(View.GONE);
        if (webView != null) {
            webView.setProgressListener(new ProgressListener() {
                @Override
                public void onPageStarted(String url) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(String url) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onProgressChanged(String url, int progress) {
                    progressBar.setProgress(progress);
                    if (progress > 80) {
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The height of 6 is in pixels, since LayoutParams sizes are raw pixels.
        LinearLayout.LayoutParams layoutParamsProgress = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                6
        );
        addView(progressBar, layoutParamsProgress);

        mFrameLayout = new FrameLayout(activity);
        mFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        mFrameLayout.setForegroundGravity(Gravity.CENTER);
        webView.setJohoChromeClient(activity);
        webView.setJohoWebViewClient(activity);
        LinearLayout.LayoutParams layoutParamsWebview = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // The web view is added to the frame first, so the loading overlay added later is drawn
        // above it.
        mFrameLayout.addView(webView, layoutParamsWebview);

        // The loading overlay fills the frame and centres the spinner above the text. It has no
        // background, so the page stays visible underneath.
        loadinglinearLayout = new LinearLayout(activity);
        loadinglinearLayout.setOrientation(LinearLayout.VERTICAL);
        loadinglinearLayout.setGravity(Gravity.CENTER);
        loadinglinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));


        loadingIndicator = new ProgressBar(activity, null,android.R.attr.progressBarStyle);
        loadingIndicator.setVisibility(GONE);

        LinearLayout.LayoutParams lpig = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        loadinglinearLayout.addView(loadingIndicator,lpig );


        loadingTextView = new TextView(activity);
        loadingTextView.setGravity(Gravity.CENTER);
        loadingTextView.setText("");
        loadingTextView.setVisibility(View.GONE);
        LinearLayout.LayoutParams lptxConf = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        loadinglinearLayout.addView(loadingTextView,lptxConf );

        mFrameLayout.addView(loadinglinearLayout);
        addView(mFrameLayout);
    }

    public void showHeader(){
        headerLinearLayout.setVisibility(View.VISIBLE);
    }

    public void hideHeader(){
        headerLinearLayout.setVisibility(View.GONE);
    }

    public void startLoading(String text, String textColor){
        // While clickable, the overlay consumes touches, so taps don't reach the web view during
        // loading.
        loadinglinearLayout.setClickable(true);
        loadingIndicator.setVisibility(VISIBLE);
        // A null text keeps whatever text was shown last.
        if(text != null) {
            loadingTextView.setText(text);
        }
        // Only a value starting with '#' is parsed, and anything else falls back to black. A '#'
        // string that isn't a valid colour makes Color.parseColor throw IllegalArgumentException.
        if(textColor != null && textColor.startsWith("#")){
            loadingTextView.setTextColor(Color.parseColor(textColor));
        }else{
            loadingTextView.setTextColor(Color.parseColor("#000000"));
        }
        loadingTextView.setVisibility(VISIBLE);
    }

    public void endLoading(){
        // The text is only hidden, not cleared, so the next startLoading with null text shows it
        // again.
        loadinglinearLayout.setClickable(false);
        loadingIndicator.setVisibility(GONE);
        loadingTextView.setVisibility(GONE);
    }
}
