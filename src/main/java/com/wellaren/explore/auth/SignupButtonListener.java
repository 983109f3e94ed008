package com.wellaren.explore.auth;

import android.view.View;

/**
 * Hands what was typed on the login form to the activity, which opens the signup form.
 */
final class SignupButtonListener implements View.OnClickListener {

    private final AuthLoginFragment loginFragment;

    SignupButtonListener(AuthLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        loginFragment.loginFragmentListener.onSignUpClicked(
                loginFragment.usernameInput.getText().toString(),
                loginFragment.passwordInput.getText().toString());
    }
}
