/*
 * Extends AdUrlClient with the error panel: onPageStarted zeroes errorCount, each onReceivedError
 * shows the panel with its code and description and counts the error, and onPageFinished hides the
 * panel only while the count is still zero.
 */
package com.lorsavik.newtravel;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

public class PageClient extends MainActivity.AdUrlClient {
    public final MainActivity mainActivity;

    public PageClient(MainActivity mainActivity) {
        // AdUrlClient is an inner class, so its constructor needs an enclosing MainActivity, given
        // by this qualified super call.
        mainActivity.super( null);
        this.mainActivity = mainActivity;
    }

    public void onPageFinished(WebView view, String url) {
        if(mainActivity.errorCount == 0) {
            mainActivity.errorLayout.setVisibility( View.GONE );
        }
        super.onPageFinished( view, url );
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainActivity.errorCount = 0;
        super.onPageStarted( view, url, favicon );
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mainActivity.errorLayout.setVisibility( View.VISIBLE );
        mainActivity.errorText.setText("error " + errorCode + ". " + description);
        mainActivity.errorCount++;
    }
}
