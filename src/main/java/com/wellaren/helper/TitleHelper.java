package com.wellaren.helper;

import android.content.Context;

public final class TitleHelper {
    /**
     * A missing title shows as an empty row title.
     */
    public static String getTitle(Context context, String title) {
        return title == null ? "" : title.trim();
    }
}
