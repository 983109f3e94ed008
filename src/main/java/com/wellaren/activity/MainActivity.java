/*
 * Opens the app on the Explore screen by adding an ExploreFragment to the content area.
 */
package com.wellaren.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.wellaren.explore.ExploreFragment;

/**
 * The launcher: shows the Explore screen.
 */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second Explore screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ExploreFragment()).commit();
        }
    }
}
