package com.lorsavik.newtravel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the activity for the pull-to-refresh callback registered in onCreate.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity mainActivity;

    public RefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // The spinner is stopped by onProgressChanged once the reload has progressed.
    @Override
    public void onRefresh() {
        mainActivity.webView.reload();
    }
}
