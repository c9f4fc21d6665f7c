/*
 * Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in Google account. The email is
 * the account name, the display name its part before '@', the id a number derived from the name.
 */
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String mEmail;

    GoogleSignInAccount(String email) {
        mEmail = email;
    }

    public String getId() {
        UUID uuid = UUID.nameUUIDFromBytes(mEmail.getBytes(StandardCharsets.UTF_8));
        return Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE);
    }

    public String getEmail() {
        return mEmail;
    }

    public String getDisplayName() {
        int at = mEmail.indexOf('@');
        return at >= 0 ? mEmail.substring(0, at) : mEmail;
    }
}
