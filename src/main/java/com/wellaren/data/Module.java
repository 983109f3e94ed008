/*
 * Immutable record of a picked podcast, built from an Explore row and stored in the module table
 * under feedUrl.
 */
package com.wellaren.data;

/**
 * A podcast that the user picked.
 */
public final class Module {
    public final String title;
    public final String feedUrl;
    public final String iconUrl;

    public Module(String title, String feedUrl, String iconUrl) {
        this.title = title;
        this.feedUrl = feedUrl;
        this.iconUrl = iconUrl;
    }
}
