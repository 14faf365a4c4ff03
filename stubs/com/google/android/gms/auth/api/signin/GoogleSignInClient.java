// Stand-in for Google sign-in's GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public Intent getSignInIntent() { return new Intent("com.google.stub.SIGN_IN"); }
    /**
     * Clears nothing here, unlike the real sign-out.
     */
    public Task<Void> signOut() { return new Task<>(null, null); }
}
