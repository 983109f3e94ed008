package com.wellaren.explore;

/**
 * One podcast of a search answer, as the Explore list shows it.
 */
final class ExploreItem {
    final String title;
    final String iconUrl;
    final String feedUrl;
    boolean selected;

    ExploreItem(String title, String iconUrl, String feedUrl, boolean selected) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.feedUrl = feedUrl;
        this.selected = selected;
    }
}
