/*
 * Host callback an auth fragment calls once a sign-in has succeeded.
 */
package com.wellaren.activity.auth;

public interface AuthLoginSuccessListener {
    void onLoginSuccess();
}
