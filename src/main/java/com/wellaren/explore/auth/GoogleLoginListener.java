package com.wellaren.explore.auth;

import android.view.View;

/**
 * Starts one Google sign-in at a time; AuthLoginFragment.onConnected goes on from there.
 */
final class GoogleLoginListener implements View.OnClickListener {

    private final AuthLoginFragment loginFragment;

    GoogleLoginListener(AuthLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        if (!loginFragment.loginAttempted && AuthLoginFragment.markLoginAttempted(loginFragment)) {
            loginFragment.loadingStart();
            loginFragment.googleApiClient.connect();
        }
    }
}
