/*
 * Search button handler; it goes through ExploreFragment.startSearch, the same entry the keyboard
 * search action uses.
 */
package com.wellaren.explore;

import android.view.View;

final class ExploreSearchClickListener implements View.OnClickListener {

    private final ExploreFragment explore;

    ExploreSearchClickListener(ExploreFragment explore) {
        this.explore = explore;
    }

    @Override
    public void onClick(View v) {
        ExploreFragment.startSearch(explore);
    }
}
