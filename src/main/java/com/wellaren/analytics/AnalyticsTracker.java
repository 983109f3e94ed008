package com.wellaren.analytics;

import android.util.Log;

/**
 * Records screen views in Android's log; no analytics service runs.
 */
public final class AnalyticsTracker {
    public void trackView(String name) {
        Log.i("AnalyticsTracker", "view " + name);
    }
}
