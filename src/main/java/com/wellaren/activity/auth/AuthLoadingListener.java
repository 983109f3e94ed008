/*
 * Lets auth fragments have their host show and hide a loading indicator.
 */
package com.wellaren.activity.auth;

public interface AuthLoadingListener {
    void onLoadingStart();

    void onLoadingFinish();
}
