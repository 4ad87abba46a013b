/*
 * Checks the room state and the notifications a MatrixSession builds from sync. bob's session
 * creates rooms and sends messages, and alice's session is observed through roomsState. Logins go
 * through SsoRepository and loginWithPassword with a LoginUiState, as the login screen would, and
 * login returns the repository's state after the call. Notifications are read from Robolectric's
 * shadow of the NotificationManager.
 */
package app.verification

import android.app.NotificationManager
import app.TestSessions
import app.TestSessions.Companion.eventually
import app.login.sso.LoginUiState
import app.login.sso.SsoRepository
import app.login.sso.loginWithPassword
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatrixSessionTest {
    private val t = TestSessions()

    @After
    fun close() = t.close()

    private fun login(session: MatrixSession, user: String): LoginUiState {
        val repo = SsoRepository(session)
        runBlocking { loginWithPassword(repo, LoginUiState(homeserver = t.server.baseUrl, username = user, password = "secret")) }
        return repo.loginState.value
    }

    private fun token(session: MatrixSession) = session.accessToken!!

    @Test
    fun roomsAreNamedAndMarkedDirectAndFollowNewMessages() {
        val bob = t.session("b")
        login(bob, "bob")
        val named = t.call("POST", "/_matrix/client/v3/createRoom", token(bob), """{"name":"Lunch","invite":["@alice:localhost"]}""")
        val aliased = t.call("POST", "/_matrix/client/v3/createRoom", token(bob), """{"room_alias_name":"team","invite":["@alice:localhost"]}""")
        val direct = runBlocking { bob.createDirectRoom("@alice:localhost") }.getOrThrow()
        // Cuts the room id out of the raw createRoom reply: {"room_id":"!x:localhost"} gives
        // !x:localhost.
        val id = { json: String -> json.substringAfter("\"room_id\":\"").substringBefore('"') }

        val alice = t.session("a")
        login(alice, "alice")
        // The m.direct account data names the direct room, and restartSync makes alice's session
        // read it again.
        t.call("PUT", "/_matrix/client/v3/user/@alice:localhost/account_data/m.direct", token(alice), """{"@bob:localhost":["$direct"]}""")
        alice.restartSync()
        // A room whose name equals its id has no name yet, so the wait lasts until all three rooms
        // are named.
        val rooms = eventually("three named rooms") { alice.roomsState.value.rooms.takeIf { r -> r.values.count { it.name != it.id } == 3 } }
        assertEquals("Lunch", rooms[id(named)]!!.name)
        // A room without a name shows its alias.
        assertEquals("#team:localhost", rooms[id(aliased)]!!.name)
        // The direct room is named after its other member, bob.
        assertEquals("bob", rooms[direct]!!.name)
        eventually("m.direct read") { alice.roomsState.value.rooms[direct]!!.isDirect.takeIf { it } }
        assertTrue(!alice.roomsState.value.rooms[id(named)]!!.isDirect)

        runBlocking { bob.sendMessage(direct, "hello alice") }
        val message = eventually("the new message") { alice.roomsState.value.messages[direct]?.lastOrNull()?.takeIf { it.body == "hello alice" } }
        assertEquals("@bob:localhost", message.sender)
        // isOwn is false for a message from another user.
        assertTrue(!message.isOwn)
    }

    @Test
    fun newMessagesNotifyExceptForTheOpenRoom() {
        val bob = t.session("b")
        login(bob, "bob")
        val alice = t.session("a")
        login(alice, "alice")
        val room = runBlocking { bob.createDirectRoom("@alice:localhost") }.getOrThrow()
        // The room counts only once initialSyncDone is true, so the messages below arrive after
        // the first sync.
        eventually("the room after the first sync") { alice.roomsState.value.rooms[room]?.takeIf { alice.initialSyncDone } }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        // With skipRoomId set to this room, new messages in it do not notify.
        alice.skipRoomId = room
        runBlocking { bob.sendMessage(room, "seen in the open room") }
        eventually("the message") { alice.roomsState.value.messages[room]?.find { it.body == "seen in the open room" } }
        // The message has already arrived, so zero notifications means it was skipped, not late.
        assertEquals(0, notifications.allNotifications.size)

        alice.skipRoomId = null
        runBlocking { bob.sendMessage(room, "ping") }
        val shown = eventually("a notification") { notifications.allNotifications.firstOrNull() }
        // The text is sender and body, and the tap intent carries the room id as room_id, the
        // extra that MainActivity opens a room from.
        assertEquals("bob: ping", shadowOf(shown).contentText)
        assertEquals(room, shadowOf(shown.contentIntent).savedIntent.getStringExtra("room_id"))
    }
}
