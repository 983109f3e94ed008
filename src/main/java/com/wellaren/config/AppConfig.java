package com.wellaren.config;

/**
 * The app's settings, read by AppManager from res/raw/app_config.json.
 */
public final class AppConfig {
    public ThemeConfig themeConfig;
    public String itunesSearchUrl;

    public static final class ThemeConfig {
        public String PrimaryBgColor;
    }
}
