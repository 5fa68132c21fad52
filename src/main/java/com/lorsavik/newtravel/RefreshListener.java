package com.lorsavik.newtravel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the activity for the pull-to-refresh callback registered in onCreate.
 */
public class RefreshListener implements SwipeRefreshLayout.h{
    public final MainActivity mainActivity;

    public RefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
