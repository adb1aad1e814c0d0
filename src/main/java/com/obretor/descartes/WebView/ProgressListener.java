/*
 * Callbacks for a page load's start, progress and finish, each given the URL.
 */
package com.obretor.descartes.WebView;

public interface ProgressListener {
    void onPageStarted(String url);
    void onPageFinished(String url);
    void onProgressChanged(String url, int progress);
}
