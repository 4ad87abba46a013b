/*
 * Drives the room list through the Screen driver under Robolectric, against the server that
 * TestSessions runs. bob is a second session, logged in when the test is built; each test logs
 * alice in through the login form, has bob create rooms or send messages, and waits for the screen
 * to follow. Screen.resetSession runs before any launch and again after each test, and t.close
 * comes last, so no session carries into the next test. login returns a screen already at the room
 * list, bobRoom returns the new room's id, and above compares positions in the screen's text list.
 */
package app.rooms

import app.TestSessions
import app.TestSessions.Companion.eventually
import app.verification.MatrixSession
import driver.Screen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From MainActivity: the room list, its dialogs and its header buttons. */
@RunWith(RobolectricTestRunner::class)
class RoomScreenTest {
    private val t = TestSessions()
    /**
     * bob never appears on screen; he acts only through the server, as the other member of alice's
     * rooms.
     */
    private val bob = t.session("b")

    /**
     * Runs for each test instance, so every test starts with the shared screen session reset and
     * bob already logged in.
     */
    init {
        Screen.resetSession()
        runBlocking { bob.loginWithPassword(t.server.baseUrl, "bob", "secret").getOrThrow() }
    }

    @After
    fun close() {
        Screen.resetSession()
        t.close()
    }

    /**
     * Fills the login form and waits for the [logout] button, which only the room list shows, so
     * callers get a screen already logged in as alice.
     */
    private fun login(): Screen = Screen.launch(null).apply {
        type("homeserver", t.server.baseUrl)
        type("user", "alice")
        type("password", "secret")
        tap("[login]")
        waitFor("[logout]")
    }

    /** Bob makes a room called [name] with alice in it. */
    private fun bobRoom(name: String): String = Json.parseToJsonElement(t.call("POST", "/_matrix/client/v3/createRoom", bob.accessToken,
        """{"name":"$name","invite":["@alice:localhost"]}""")).jsonObject["room_id"]!!.jsonPrimitive.content

    /**
     * True only if both texts are on screen and first comes earlier: indexOf gives -1 for a
     * missing text, which fails the range check for first and empties the range for second. For
     * example, texts [books, lunch] gives 0 in 0 until 1, which is true.
     */
    private fun Screen.above(first: String, second: String) = texts().indexOf(first) in 0 until texts().indexOf(second)

    @Test
    fun roomsShowByNameLatestFirstAndLiveAndATapOpensTheRoomById() {
        val lunch = bobRoom("lunch")
        val screen = login()
        screen.waitFor("lunch")
        bobRoom("books")
        screen.waitFor("books")
        // books was made after lunch, so with latest first it sits above; the text list is the
        // failure message.
        assertTrue(screen.texts().toString(), screen.above("books", "lunch"))

        runBlocking { bob.sendMessage(lunch, "noon?").getOrThrow() }
        // The lambda gives null until lunch is above books, and null is what eventually retries
        // on.
        eventually("lunch moves up") { screen.above("lunch", "books").takeIf { it } }

        // The chat route gets the room's id, not its name: the chat shows the room's message (or its id).
        screen.tap("lunch")
        eventually("the lunch room") { screen.find("noon?") ?: screen.find(lunch) }
    }

    @Test
    fun newChatOpensADirectChatAndABadHandleShowsTheError() {
        val screen = login()
        screen.tap("[new chat]")
        screen.type("@user:server", "bob")
        screen.tap("open")
        // The dialog stays open after each error, as the require after the second error checks.
        screen.waitFor("Not a user id: bob (expected @name:server)")
        screen.type("@user:server", "@nobody:localhost")
        screen.tap("open")
        screen.waitFor("Unknown user @nobody:localhost")
        screen.require("new direct chat")

        screen.type("@user:server", "@bob:localhost")
        screen.tap("open")
        // The chat's back button shows only once the dialog has closed and the chat has opened.
        screen.waitFor("<back")
        assertNull(screen.find("new direct chat"))
        // singleOrNull makes the new room alice's only room, and the wait lasts until that room is
        // marked direct.
        eventually("the direct chat") { MatrixSession.instance!!.roomsState.value.rooms.values.singleOrNull()?.takeIf { it.isDirect } }
        screen.back()
        // Back in the list, the room carries the dm marker.
        screen.waitFor("dm")
    }

    @Test
    fun forgetLeavesTheList() {
        bobRoom("lunch")
        val screen = login()
        screen.waitFor("lunch")
        screen.longPress("lunch")
        screen.require("forget room?")
        screen.tap("forget")
        // The room and the confirm dialog must both be gone; the if turns that into Unit or null
        // for eventually.
        eventually("lunch gone") { if (screen.find("lunch") == null && screen.find("forget room?") == null) Unit else null }
        // The session state loses the room too, not only the screen.
        assertTrue(MatrixSession.instance!!.roomsState.value.rooms.isEmpty())
    }

    @Test
    fun syncReadsTheDirectChatsAnew() {
        val lunch = bobRoom("lunch")
        val screen = login()
        screen.waitFor("lunch")
        // Alice's other device marks the room as a direct chat; only a fresh sync reads m.direct again.
        t.call("PUT", "/_matrix/client/v3/user/@alice:localhost/account_data/m.direct", MatrixSession.instance!!.accessToken,
            """{"@bob:localhost":["$lunch"]}""")
        // Before the sync the marker is absent, even though the server already holds the account
        // data.
        assertNull(screen.find("dm"))
        screen.tap("[sync]")
        screen.waitFor("dm")
    }

    @Test
    fun logoutReturnsToLoginAndStaysLoggedOut() {
        val screen = login()
        screen.tap("[logout]")
        screen.waitFor("[login]")
        // Closing, resetting and launching again acts as a restart of the app, so the login screen
        // must come back from what was stored.
        screen.close()
        Screen.resetSession()
        val restarted = Screen.launch(null)
        restarted.require("[login]")
        assertNull(restarted.find("[logout]"))
        // The shared session's access token stays cleared after the restart.
        assertEquals(null, MatrixSession.instance!!.accessToken)
    }
}
