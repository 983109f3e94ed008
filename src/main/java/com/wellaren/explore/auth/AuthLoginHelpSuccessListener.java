/*
 * Host callback that closes the password-help screen after its request succeeds.
 */
package com.wellaren.explore.auth;

public interface AuthLoginHelpSuccessListener {
    void onLoginHelpSuccess();
}
