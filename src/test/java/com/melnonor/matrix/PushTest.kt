package com.melnonor.matrix

import android.content.Intent
import app.TestSessions
import app.TestSessions.Companion.eventually
import app.verification.MatrixSession
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val t = TestSessions()

    @After
    fun close() {
        MatrixSession.instance?.scope?.cancel()
        MatrixSession.instance = null
        t.close()
    }

    private fun deliver(intent: Intent) =
        Robolectric.buildService(MatrixFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun pushWakesTheSessionAndEachTokenBecomesAPusher() {
        MatrixSession.instance = null
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("event_id", "\$e"))
        val session = MatrixSession.instance!!
        assertEquals(session, MatrixSession.Companion.getVerificationService(RuntimeEnvironment.getApplication()))

        runBlocking { session.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow() }
        eventually("the start after login") { session.initialSyncDone.takeIf { it } }
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "first"))
        eventually("the pusher") { t.server.pushers("alice").singleOrNull()?.takeIf { it["pushkey"].toString() == "\"first\"" } }

        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "second"))
        eventually("the new pusher") { t.server.pushers("alice").find { it["pushkey"].toString() == "\"second\"" } }
        assertEquals("second", session.prefs.getString("fcm_token", null))
    }
}
