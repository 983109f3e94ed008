/*
 * Flips a tapped Explore row's selected flag and mirrors it in the fragment's module table keyed
 * by feed address.
 */
package com.wellaren.explore;

import android.view.View;
import android.widget.AdapterView;

import com.wellaren.data.Module;

/**
 * A tap picks the podcast, adding it to the modules, or drops it again.
 */
final class ExploreItemClickListener implements AdapterView.OnItemClickListener {

    private final ExploreFragment explore;

    ExploreItemClickListener(ExploreFragment explore) {
        this.explore = explore;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExploreItem item = explore.adapter.getItem(position);
        item.selected = !item.selected;
        if (item.selected) {
            // Keying by feedUrl lets a later search mark the same podcast as picked; a repeated
            // address overwrites its entry.
            explore.moduleTable.put(item.feedUrl, new Module(item.title, item.feedUrl, item.iconUrl));
        } else {
            explore.moduleTable.remove(item.feedUrl);
        }
        // Redraws the rows so the checkbox matches the flipped flag.
        explore.adapter.notifyDataSetChanged();
    }
}
