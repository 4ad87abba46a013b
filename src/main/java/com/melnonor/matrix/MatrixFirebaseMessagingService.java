/*
 * Relays Firebase Cloud Messaging callbacks to the session. An incoming message only obtains the
 * session for the application context. A refreshed token is passed to that session's
 * registerFcmToken.
 */
package com.melnonor.matrix;

import android.content.Context;
import android.util.Log;

import app.FcmServiceCompanion;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import app.verification.MatrixSession;
import app.verification.VerificationServiceProvider;

public final class MatrixFirebaseMessagingService extends FirebaseMessagingService {
    public static final FcmServiceCompanion Companion = new FcmServiceCompanion();

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Only initializes the session; the message itself is not read here.
        Log.i("MatrixFCM", "FCM data message received \u2014 initializing session");
        VerificationServiceProvider provider = MatrixSession.Companion;
        Context applicationContext = getApplicationContext();
        // The returned session is discarded; the call is made only for the effect of obtaining it.
        provider.getVerificationService(applicationContext);
    }

    @Override
    public final void onNewToken(String token) {
        Log.i("MatrixFCM", "FCM token refreshed");
        VerificationServiceProvider provider = MatrixSession.Companion;
        Context applicationContext = getApplicationContext();
        // Both callbacks ask the provider with the application context rather than the service
        // itself, so each asks for the session the same way.
        provider.getVerificationService(applicationContext).registerFcmToken(token);
    }
}
