/*
 * Host callbacks for the login screen's signup and password-help buttons.
 */
package com.wellaren.explore.auth;

public interface AuthLoginFragmentListener {
    void onSignUpClicked(String username, String password);

    void onLoginHelpClicked();
}
