// Stand-in for com.google.firebase.FirebaseApp: no Firebase project can be reached here.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        // Always returns; Firebase throws when uninitialized.
        return DEFAULT;
    }
}
