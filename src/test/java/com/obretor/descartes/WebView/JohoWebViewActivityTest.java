/*
 * Opens JohoWebViewActivity by the route the game uses, ChannelSDK.openWebView. Checks page
 * loading, the progress bar, back handling, the close button's message to the game, link routing
 * in JohoWebClient and the file-chooser hand-off. open takes the intent openWebView started and
 * builds the page activity from it, so each test sees the extras openWebView set.
 */
package com.obretor.descartes.WebView;

import static com.talnora.zmzx.GameHost.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.zmzx.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JohoWebViewActivityTest {

    /** The page, opened as the game opens it through ChannelSDK.openWebView. */
    private static ActivityController<JohoWebViewActivity> open(String url) throws Exception {
        // The url is pasted into the args JSON unescaped, so a test url must not contain quotes or
        // backslashes.
        GameHost.channel().openWebView(request(2, "openWebView", "{\"url\":\"" + url + "\"}"));
        Intent intent = shadowOf(GameHost.activity).getNextStartedActivity();
        // setup runs create through resume, so the WebView has already been given the url.
        return Robolectric.buildActivity(JohoWebViewActivity.class, intent).setup();
    }

    @Test
    public void pageLoadsAndCloseButtonTellsTheGame() throws Exception {
        ActivityController<JohoWebViewActivity> page = open("http://localhost/notice");
        JohoWebView webView = page.get().getWebView();
        assertEquals("http://localhost/notice", shadowOf(webView).getLastLoadedUrl());
        // The second child of the web view group is the progress bar the page client shows and
        // hides.
        View bar = page.get().getWebViewGroup().getChildAt(1);
        // The client callbacks are called directly: onPageStarted shows the bar and onPageFinished
        // hides it with GONE.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost/notice", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/notice");
        assertEquals(View.GONE, bar.getVisibility());

        // After a second load, back is consumed by onKeyDown and the activity keeps running.
        webView.loadUrl("http://localhost/next");
        assertTrue(page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.get().isFinishing());

        RelativeLayout layout = page.get().getLayout();
        // The close button is the layout's second child; clicking it finishes the activity.
        ImageView close = (ImageView) layout.getChildAt(1);
        assertTrue(close.performClick());
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        // After destroy the game gets an OnNativeCall naming closeWebView with id 10010 from
        // module ChannelSDK.
        JSONObject call = new JSONObject(GameHost.received("OnNativeCall").get(0));
        assertEquals("closeWebView", call.getString("methodName"));
        assertEquals(10010, call.getInt("id"));
        assertEquals("ChannelSDK", call.getString("module"));
    }

    @Test
    public void linksStayInsideGoToAnAppOrClose() throws Exception {
        ActivityController<JohoWebViewActivity> page = open("http://localhost/");
        JohoWebView webView = page.get().getWebView();
        // A separate client on the same activity and view lets shouldOverrideUrlLoading be called
        // directly.
        JohoWebClient client = new JohoWebClient(page.get(), webView);

        // https links stay in the WebView (false). A market link with no app to handle it is
        // consumed but starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://localhost/a"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=none"));
        assertNull(shadowOf(page.get()).getNextStartedActivity());

        // Registering an activity with a mailto VIEW filter lets the client's intent resolve, so
        // it is started with the link as its data.
        IntentFilter mail = new IntentFilter(Intent.ACTION_VIEW);
        mail.addDataScheme("mailto");
        shadowOf(page.get().getPackageManager()).addActivityIfNotPresent(new ComponentName("mail.app", "mail.app.Compose"));
        shadowOf(page.get().getPackageManager()).addIntentFilterForActivity(new ComponentName("mail.app", "mail.app.Compose"), mail);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@localhost"));
        assertEquals(Uri.parse("mailto:help@localhost"), shadowOf(page.get()).getNextStartedActivity().getData());

        // This scheme is consumed and closes the page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "efuntext://test"));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void pickedFileReachesThePage() throws Exception {
        ActivityController<JohoWebViewActivity> page = open("http://localhost/upload");
        JohoWebViewActivity activity = page.get();
        // The chrome client is expected to answer a file request by starting an ACTION_CHOOSER for
        // result that wraps an intent of the accepted type.
        WebChromeClient chrome = activity.getWebView().getEsdkChromeClient();
        List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> pageCallback = received::add;
        // Only the mode and accept types matter here; the other parameters return empty values.
        chrome.onShowFileChooser(activity.getWebView(), pageCallback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Uri picked = Uri.parse("content://localhost/photo.png");
        // A result with a data uri must reach the page callback once, as a one-element array.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        assertEquals(picked, received.get(0)[0]);
    }
}
