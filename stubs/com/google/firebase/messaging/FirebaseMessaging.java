// Stand-in for Firebase Cloud Messaging's client: no push service can be reached here, so the token is made here.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** initExecutor: where the token is fetched. */
    public final Executor f = Executors.newSingleThreadExecutor();
    private String token;

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        // The app argument is ignored; Firebase looks the instance up on that app.
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This install's registration token, made once. */
    public synchronized String blockingGetToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
