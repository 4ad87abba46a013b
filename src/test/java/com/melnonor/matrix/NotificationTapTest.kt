/*
 * Starts MainActivity the way a notification tap does, with a room_id extra, and checks which
 * screen comes up. With alice logged in on the companion session, the chat opens cold from the
 * launch intent and warm through onNewIntent. The push token the app stored must show up as one of
 * alice's pushers on the server. Logged out, the same tap leaves the login screen, and
 * Screen.resetSession runs before and after each test so the process-wide session does not carry
 * over.
 */
package com.melnonor.matrix

import android.Manifest
import android.content.Intent
import app.TestSessions
import app.TestSessions.Companion.eventually
import app.verification.MatrixSession
import driver.Screen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** At MainActivity: the permission request, its token as a pusher, a notification's room_id opening that room. */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {
    private val t = TestSessions()

    @Before fun reset() = Screen.resetSession()

    @After fun close() {
        Screen.resetSession()
        t.close()
    }

    /** MainActivity started as a tap on a message notification of [roomId] starts it. */
    private fun tapped(roomId: String) = Screen(Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("room_id", roomId)))

    /** The chat of the room shows (its id on the chat placeholder, its message on the chat screen); the rooms do not. */
    private fun showsChat(screen: Screen, roomId: String) {
        // Either the id or the message text shows that the chat of that room is open.
        eventually("the chat of $roomId") { screen.find(roomId) ?: screen.find("hello from the notification") }
        assertNull(screen.find("[logout]"))
    }

    @Test fun loggedInTapOpensTheRoomColdAndWarmAndTheTokenIsAPusher() {
        val session = MatrixSession.Companion.getVerificationService(RuntimeEnvironment.getApplication())
        runBlocking { session.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow() }
        // The room is alice's own, and the message sent into it is the text the chat screen shows.
        val created = t.call("POST", "/_matrix/client/v3/createRoom", session.accessToken, """{"name":"Tapped"}""")
        val roomId = Json.parseToJsonElement(created).jsonObject["room_id"]!!.jsonPrimitive.content
        t.call("PUT", "/_matrix/client/v3/rooms/$roomId/send/m.room.message/t1", session.accessToken,
            """{"msgtype":"m.text","body":"hello from the notification"}""")

        val screen = tapped(roomId)
        showsChat(screen, roomId)
        // onCreate asked Android for the notification permission (SDK 35 here, not granted).
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(screen.activity()).lastRequestedPermission.requestedPermissions)
        // The token MainActivity fetched is alice's pusher on the server.
        val token = eventually("the fetched token") { session.prefs.getString("fcm_token", null) }
        // The server's pushers for alice must include one whose pushkey is that token.
        eventually("the pusher") { t.server.pushers("alice").find { it["pushkey"] == JsonPrimitive(token) } }

        // Warm: back in the rooms, another tap comes through onNewIntent.
        screen.back()
        screen.waitFor("[logout]")
        // Delivers a second tap to the running activity through the controller.
        screen.controller.newIntent(Intent(Intent.ACTION_MAIN).putExtra("room_id", roomId))
        showsChat(screen, roomId)
        screen.close()
    }

    @Test fun loggedOutTapStaysAtLogin() {
        // A room id that the logged-out app must not open.
        val screen = tapped("!gone:localhost")
        screen.require("[login]")
        // Lets pending work run, so that a late jump to the chat would show before the check.
        Screen.idle()
        assertNull(screen.find("!gone:localhost"))
        screen.close()
    }
}
