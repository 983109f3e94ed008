/*
 * Lazily fills ApplicationContext's shared fields, parsing the bundled app_config JSON into
 * AppConfig with Gson.
 */
package com.wellaren.manager;

import com.google.gson.Gson;
import com.outconsumer.en.youtube.R;
import com.wellaren.analytics.AnalyticsTracker;
import com.wellaren.config.AppConfig;
import com.wellaren.context.ApplicationContext;
import com.wellaren.data.DataManager;

import java.io.InputStreamReader;

public final class AppManager {

    /**
     * Fills the fields of the application that are not loaded yet.
     */
    public static void initialize(ApplicationContext context) {
        // Separate null checks keep values already present, including ones changed after an
        // earlier call, so calling again is harmless.
        if (context.appConfig == null) {
            // Malformed JSON throws out of Gson to the caller, leaving appConfig null.
            context.appConfig = new Gson().fromJson(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.app_config)), AppConfig.class);
        }
        if (context.dataManager == null) {
            context.dataManager = new DataManager();
        }
        if (context.analyticsTracker == null) {
            context.analyticsTracker = new AnalyticsTracker();
        }
    }
}
