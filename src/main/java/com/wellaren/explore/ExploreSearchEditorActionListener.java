package com.wellaren.explore;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action starts a search; other actions are left to the query box.
 */
final class ExploreSearchEditorActionListener implements TextView.OnEditorActionListener {

    private final ExploreFragment explore;

    ExploreSearchEditorActionListener(ExploreFragment explore) {
        this.explore = explore;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        ExploreFragment.startSearch(explore);
        return true;
    }
}
