package com.wellaren.context;

import com.facebook.soloader.SoLoader;

/** Robolectric uses "Test" + the manifest's application class in tests. */
public class TestApplicationContext extends ApplicationContext {
    @Override
    public void onCreate() {
        // Robolectric leaves nativeLibraryDir null, which SoLoader.init can't take.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
