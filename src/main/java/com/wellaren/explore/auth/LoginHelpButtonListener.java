/*
 * Help link handler; the host's onLoginHelpClicked, which AuthActivity implements, pushes the
 * password-help screen.
 */
package com.wellaren.explore.auth;

import android.view.View;

final class LoginHelpButtonListener implements View.OnClickListener {

    private final AuthLoginFragment loginFragment;

    LoginHelpButtonListener(AuthLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        loginFragment.loginFragmentListener.onLoginHelpClicked();
    }
}
