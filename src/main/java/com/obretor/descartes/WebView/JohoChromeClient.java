/*
 * Serves the page's file-upload requests by opening a system content picker and handing the chosen
 * Uri back to the page. It also forwards loading progress to a ProgressListener. Both entry points
 * first answer any pending callback with null, store the new one, and launch a chooser under
 * request code 10000 through the Activity. The Activity must then pass its onActivityResult here,
 * which delivers the picked Uri or null and clears the pending callback.
 */
package com.obretor.descartes.WebView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JohoChromeClient extends WebChromeClient {
    private static final String TAG = "JohoChromeClient";

    private Activity mActivity;
    /**
     * onActivityResult ignores every other request code.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * The page's callback for the picked files, as from onShowFileChooser; openFileChooser's
     * single-Uri callback is wrapped to take the first. Null means the choice was cancelled.
     */
    private ValueCallback mUploadMessage;
    private ProgressListener mProgressListener;

    public JohoChromeClient(Activity activity, ProgressListener progressListener){
        mActivity = activity;
        mProgressListener = progressListener;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Only one request can be pending; an earlier one is answered with null so the page stops
        // waiting.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = (ValueCallback<Uri[]>) uris -> uploadMsg.onReceiveValue(uris == null ? null : uris[0]);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivity(intent);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
    {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            intent.setType(fileChooserParams.getAcceptTypes()[0]);
        } else {
            intent.setType("*/*");
        }
        startActivity(intent);
        // Returning true claims the request, so the WebView waits for this client to call
        // filePathCallback.
        return true;
    }

    /**
     * With no Activity nothing is launched, and the stored callback stays pending until the next
     * request replaces it.
     */
    private void startActivity(Intent intent) {
        if (mActivity != null) {
            mActivity.startActivityForResult(Intent.createChooser(intent,"File Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are ignored when no callback is pending or no Activity is attached.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || null == mUploadMessage || null == mActivity) {
            return;
        }
        Uri result = null;
        // A cancelled pick, or a result without data, leaves result null, and the page then
        // receives null.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            result = intent.getData();
        }
        if (result == null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }
        // The single picked Uri is wrapped in a one-element array and the callback is cleared so
        // it fires only once.
        mUploadMessage.onReceiveValue(new Uri[]{result});
        mUploadMessage = null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressListener != null) {
            // Reports an empty URL when the view is null.
            String url = view == null ? "" : view.getUrl();
            mProgressListener.onProgressChanged(url, newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        return super.onConsoleMessage(message);
    }
}
