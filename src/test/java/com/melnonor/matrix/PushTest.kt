/*
 * These tests check how MatrixFirebaseMessagingService starts and restarts a MatrixSession when it
 * gets Firebase intents. deliver() builds the service with an intent and runs one start command,
 * which is enough to create the process-wide MatrixSession.instance. The first test checks that a
 * push creates the session, and that each new token becomes a pusher on the test server once the
 * session has logged in and synced. The second test fakes a process death by cancelling the
 * session's scope and clearing the singleton. It then expects one notification for a message that
 * arrived meanwhile, and none after a restart that has nothing new.
 */
package com.melnonor.matrix

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.TestSessions
import app.TestSessions.Companion.eventually
import app.verification.MatrixSession
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Each test gets its own TestSessions: its server supplies the base URL and the pusher list,
     * call() sends raw client-API requests, and close() shuts it down after the test.
     */
    private val t = TestSessions()

    @After
    fun close() {
        // The session is a static singleton, so it must be cancelled and cleared here, or its
        // coroutines and login would carry into the next test.
        MatrixSession.instance?.scope?.cancel()
        MatrixSession.instance = null
        t.close()
    }

    /**
     * Creates the service, then calls startCommand with flags 0 and start id 1; nothing idles the
     * looper or destroys the service here, so the tests poll with eventually().
     */
    private fun deliver(intent: Intent) =
        Robolectric.buildService(MatrixFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun pushWakesTheSessionAndEachTokenBecomesAPusher() {
        // Starting without a session means the push itself has to create one, which the next two
        // lines check.
        MatrixSession.instance = null
        // The backslash keeps Kotlin from reading "$e" as a template, so the event id is the
        // literal text $e.
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("event_id", "\$e"))
        val session = MatrixSession.instance!!
        // The instance made by the push is the same object that getVerificationService returns.
        assertEquals(session, MatrixSession.Companion.getVerificationService(RuntimeEnvironment.getApplication()))

        runBlocking { session.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow() }
        // The token comes only after the first sync, so the pusher is looked for on a session that
        // is logged in and running.
        eventually("the start after login") { session.initialSyncDone.takeIf { it } }
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "first"))
        // pushkey is a JSON element, and its text keeps the quotes, hence "\"first\"".
        // singleOrNull requires exactly one pusher at this point.
        eventually("the pusher") { t.server.pushers("alice").singleOrNull()?.takeIf { it["pushkey"].toString() == "\"first\"" } }

        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "second"))
        // find rather than singleOrNull, because the test does not require the first pusher to be
        // gone.
        eventually("the new pusher") { t.server.pushers("alice").find { it["pushkey"].toString() == "\"second\"" } }
        // The latest token is kept in the session's prefs under fcm_token.
        assertEquals("second", session.prefs.getString("fcm_token", null))
    }

    @Test
    fun pushTellsOfTheMessagesThatCameWhileNoSessionRan() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val alice = MatrixSession.Companion.getVerificationService(app)
        runBlocking { alice.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow() }
        eventually("the first sync") { alice.initialSyncDone.takeIf { it } }
        // Bob logs in through the raw API; his access token is the bearer for the calls below, and
        // the login call itself passes null.
        val login = t.call("POST", "/_matrix/client/v3/login", null, """{"type":"m.login.password","user":"bob","password":"secret"}""")
        val bob = Json.parseToJsonElement(login).jsonObject["access_token"]!!.jsonPrimitive.content
        val created = t.call("POST", "/_matrix/client/v3/createRoom", bob, """{"name":"Meanwhile","invite":["@alice:localhost"]}""")
        val roomId = Json.parseToJsonElement(created).jsonObject["room_id"]!!.jsonPrimitive.content
        // Alice must see this first message before the restart, so that it counts as already known
        // and only the later message is told.
        t.call("PUT", "/_matrix/client/v3/rooms/$roomId/send/m.room.message/t1", bob, """{"msgtype":"m.text","body":"seen"}""")
        eventually("the room seen") { alice.roomsState.value.messages[roomId]?.takeIf { it.isNotEmpty() } }

        // The app's process ends; bob writes; a push starts the session again.
        alice.scope.cancel()
        MatrixSession.instance = null
        // Clearing the notifications means that only what the restarted session posts is counted.
        notifications.cancelAll()
        t.call("PUT", "/_matrix/client/v3/rooms/$roomId/send/m.room.message/t2", bob, """{"msgtype":"m.text","body":"while away"}""")
        // This push carries no event_id, so the restarted session has to find the new message by
        // syncing.
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGE))
        // singleOrNull demands exactly one notification, so the earlier "seen" message must not be
        // told again.
        val told = eventually("the notification") { shadowOf(notifications).allNotifications.singleOrNull() }
        // The title is the room's name and the text is "sender: body", as these two asserts
        // expect.
        assertEquals("Meanwhile", told.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("bob: while away", told.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Started again with nothing new: nothing is told again.
        MatrixSession.instance!!.scope.cancel()
        MatrixSession.instance = null
        notifications.cancelAll()
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGE))
        // Waiting for the first sync means the empty check below runs only after the session has
        // had its chance to post.
        eventually("the first sync again") { MatrixSession.instance!!.initialSyncDone.takeIf { it } }
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
