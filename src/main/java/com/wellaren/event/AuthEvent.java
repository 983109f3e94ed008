package com.wellaren.event;

/**
 * An activity result for the auth screens: status is the request code.
 */
public final class AuthEvent {
    public final int status;
    public final int resultCode;

    public AuthEvent(int status, int resultCode) {
        this.status = status;
        this.resultCode = resultCode;
    }
}
