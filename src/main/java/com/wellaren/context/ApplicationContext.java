/*
 * Shared app state, reached by casting the Application object as the tests do. onCreate runs
 * before any activity, so Fresco drawee views can inflate, while the three public fields stay null
 * until initialized.
 */
package com.wellaren.context;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.wellaren.analytics.AnalyticsTracker;
import com.wellaren.config.AppConfig;
import com.wellaren.data.DataManager;

/**
 * The app's Application. It starts Fresco; AppManager.initialize fills the other fields.
 */
public class ApplicationContext extends Application {
    public AppConfig appConfig;
    public DataManager dataManager;
    public AnalyticsTracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
