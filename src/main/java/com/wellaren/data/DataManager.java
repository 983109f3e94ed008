package com.wellaren.data;

import java.util.Hashtable;

/**
 * Keeps the picked podcasts, keyed by their feed address.
 */
public final class DataManager {
    public final Hashtable<String, Module> moduleTable = new Hashtable<String, Module>();
    private Module selectedModule;

    public Module getSelectedModule() {
        return selectedModule;
    }
}
