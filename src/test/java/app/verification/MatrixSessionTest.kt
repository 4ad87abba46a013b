package app.verification

import android.app.NotificationManager
import app.TestSessions
import app.TestSessions.Companion.eventually
import app.login.sso.LoginUiState
import app.login.sso.SsoRepository
import app.login.sso.loginWithPassword
import app.login.sso.loginWithToken
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MatrixSessionTest {
    private val t = TestSessions()

    @After
    fun close() = t.close()

    private fun login(session: MatrixSession, user: String, password: String = "secret"): LoginUiState {
        val repo = SsoRepository(session)
        runBlocking { loginWithPassword(repo, LoginUiState(homeserver = t.server.baseUrl, username = user, password = password)) }
        return repo.loginState.value
    }

    private fun token(session: MatrixSession) = session.accessToken!!

    @Test
    fun homeserverCheckRefusesUnreachableAndNonMatrixServersBeforeAnyLogin() {
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var logins = 0
        other.createContext("/") { ex ->
            if (ex.requestMethod == "POST") logins++
            ex.sendResponseHeaders(404, -1); ex.close()
        }
        other.start()
        try {
            val session = t.session("a")
            val repo = SsoRepository(session)
            runBlocking { loginWithPassword(repo, LoginUiState(homeserver = "http://127.0.0.1:${other.address.port}", username = "alice", password = "secret")) }
            assertTrue(repo.loginState.value.errorMessage!!.startsWith("Cannot reach a Matrix server"))
            assertEquals(0, logins)
            assertNotNull(runBlocking { session.checkHomeserver("http://127.0.0.1:1") })
            assertNull(runBlocking { session.checkHomeserver(t.server.baseUrl) })
            assertTrue(session.loginState.value is LoggedOut)
        } finally {
            other.stop(0)
        }
    }

    @Test
    fun passwordLoginIsKeptUntilLogout() {
        val session = t.session("a")
        assertEquals("Invalid username or password", login(session, "alice", "wrong").errorMessage)
        assertTrue(session.loginState.value is LoggedOut)
        assertTrue(login(session, "alice").isLoggedIn)
        assertEquals(LoggedIn("@alice:localhost", t.server.baseUrl), session.loginState.value)

        val restored = t.session("a")
        assertEquals(session.loginState.value, restored.loginState.value)
        restored.logout()
        assertTrue(t.session("a").loginState.value is LoggedOut)
    }

    @Test
    fun ssoLoginTokenLogsInOnce() {
        val session = t.session("a")
        runBlocking { session.checkHomeserver(t.server.baseUrl) }
        val redirect = t.call("GET", "/_matrix/client/v3/login/sso/redirect?redirectUrl=matrixandroid%3A%2F%2Fsso", null)
        val loginToken = redirect.substringAfter("loginToken=")
        val repo = SsoRepository(session)
        runBlocking { loginWithToken(repo, loginToken, "") }
        assertTrue(repo.loginState.value.isLoggedIn)
        assertEquals("@alice:localhost", session.userId)
        runBlocking { loginWithToken(repo, loginToken, t.server.baseUrl) }
        assertNotNull(repo.loginState.value.errorMessage)
    }

    @Test
    fun roomsAreNamedAndMarkedDirectAndFollowNewMessages() {
        val bob = t.session("b")
        login(bob, "bob")
        val named = t.call("POST", "/_matrix/client/v3/createRoom", token(bob), """{"name":"Lunch","invite":["@alice:localhost"]}""")
        val aliased = t.call("POST", "/_matrix/client/v3/createRoom", token(bob), """{"room_alias_name":"team","invite":["@alice:localhost"]}""")
        val direct = runBlocking { bob.createDirectRoom("@alice:localhost") }.getOrThrow()
        val id = { json: String -> json.substringAfter("\"room_id\":\"").substringBefore('"') }

        val alice = t.session("a")
        login(alice, "alice")
        t.call("PUT", "/_matrix/client/v3/user/@alice:localhost/account_data/m.direct", token(alice), """{"@bob:localhost":["$direct"]}""")
        alice.restartSync()
        val rooms = eventually("three named rooms") { alice.roomsState.value.rooms.takeIf { r -> r.values.count { it.name != it.id } == 3 } }
        assertEquals("Lunch", rooms[id(named)]!!.name)
        assertEquals("#team:localhost", rooms[id(aliased)]!!.name)
        assertEquals("bob", rooms[direct]!!.name)
        eventually("m.direct read") { alice.roomsState.value.rooms[direct]!!.isDirect.takeIf { it } }
        assertTrue(!alice.roomsState.value.rooms[id(named)]!!.isDirect)

        runBlocking { bob.sendMessage(direct, "hello alice") }
        val message = eventually("the new message") { alice.roomsState.value.messages[direct]?.lastOrNull()?.takeIf { it.body == "hello alice" } }
        assertEquals("@bob:localhost", message.sender)
        assertTrue(!message.isOwn)
    }

    @Test
    fun newMessagesNotifyExceptForTheOpenRoom() {
        val bob = t.session("b")
        login(bob, "bob")
        val alice = t.session("a")
        login(alice, "alice")
        val room = runBlocking { bob.createDirectRoom("@alice:localhost") }.getOrThrow()
        eventually("the room after the first sync") { alice.roomsState.value.rooms[room]?.takeIf { alice.initialSyncDone } }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        alice.skipRoomId = room
        runBlocking { bob.sendMessage(room, "seen in the open room") }
        eventually("the message") { alice.roomsState.value.messages[room]?.find { it.body == "seen in the open room" } }
        assertEquals(0, notifications.allNotifications.size)

        alice.skipRoomId = null
        runBlocking { bob.sendMessage(room, "ping") }
        val shown = eventually("a notification") { notifications.allNotifications.firstOrNull() }
        assertEquals("bob: ping", shadowOf(shown).contentText)
        assertEquals(room, shadowOf(shown.contentIntent).savedIntent.getStringExtra("room_id"))
    }
}
