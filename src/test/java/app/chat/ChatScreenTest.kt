/*
 * Drives the chat screen as alice. Bob, a second session logged in by password, creates the lunch
 * room and sends, edits and reacts through the API. Each test logs alice in through the login
 * screen, opens the room and checks what the screen shows. The tests use eventually and waitFor
 * because server echoes and sync arrive asynchronously. Screen.resetSession runs before and after
 * each test so that no session is left over from another test.
 */
package app.chat

import android.app.NotificationManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** From MainActivity: a room's chat, its actions and its search. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private val t = TestSessions()
    private val bob = t.session("b")
    private val room: String

    init {
        Screen.resetSession()
        runBlocking { bob.loginWithPassword(t.server.baseUrl, "bob", "secret").getOrThrow() }
        // Alice is invited, so after her login the room appears in her list under its name.
        room = Json.parseToJsonElement(t.call("POST", "/_matrix/client/v3/createRoom", bob.accessToken,
            """{"name":"lunch","invite":["@alice:localhost"]}""")).jsonObject["room_id"]!!.jsonPrimitive.content
    }

    @After
    fun close() {
        Screen.resetSession()
        t.close()
    }

    private fun bobSays(vararg bodies: String) = runBlocking { bodies.forEach { bob.sendMessage(room, it).getOrThrow() } }

    /** Bob's message as bob's session has it, once the server echoed it. */
    private fun bobsMessage(body: String) =
        eventually(body) { bob.roomsState.value.messages[room]?.find { it.body == body } }

    /** Alice logs in and opens the lunch room. */
    private fun openLunch(): Screen = Screen.launch(null).apply {
        type("homeserver", t.server.baseUrl)
        type("user", "alice")
        type("password", "secret")
        tap("[login]")
        waitFor("lunch").performClick()
        waitFor("<back")
    }

    /** The composer field as texts() shows it, with what it holds. */
    private fun Screen.composerHolds(text: String) = assertTrue(texts().toString(), texts().contains("[message...: $text]"))

    private fun Screen.send(text: String) {
        type("message...", text)
        tap("send")
    }

    @Test
    fun openRoomShowsItsMessagesWithTheirLabels() {
        bobSays("noon?")
        // Waits for bob's own echo, since the edit and the reaction need the event id the server
        // gave.
        val noon = bobsMessage("noon?")
        runBlocking {
            bob.editMessage(room, noon.eventId, "at noon?").getOrThrow()
            bob.sendReaction(room, noon.eventId, "👍").getOrThrow()
        }
        val screen = openLunch()
        screen.waitFor("at noon?")
        // The text from before the edit must be gone, not shown beside the edited one.
        assertNull(screen.find("noon?"))
        // The time label is checked as HH:mm in Locale.ROOT, taken from the event's server
        // timestamp.
        for (label in listOf("bob", SimpleDateFormat("HH:mm", Locale.ROOT).format(Date(noon.timestamp)), "👍 1", "(edited)")) {
            screen.require(label)
        }
    }

    @Test
    fun aSentMessageShowsAsTheServerEchoesIt() {
        val screen = openLunch()
        screen.send("hi bob")
        screen.waitFor("hi bob")
        // The composer is emptied after a send.
        screen.composerHolds("")
        // Bob's copy must carry alice's full user id as its sender.
        eventually("bob gets it") { bob.roomsState.value.messages[room]?.find { it.body == "hi bob" && it.sender == "@alice:localhost" } }
    }

    @Test
    fun anEditReplacesTheTextAndACancelledEditChangesNothing() {
        val screen = openLunch()
        screen.send("lunch at 12?")
        screen.waitFor("lunch at 12?")
        screen.longPress("lunch at 12?")
        screen.tap("edit")
        // Choosing edit loads the message text into the composer.
        screen.composerHolds("lunch at 12?")
        screen.send("lunch at 1?")
        screen.waitFor("lunch at 1?")
        assertNull(screen.find("lunch at 12?"))
        screen.require("(edited)")
        // The editing marker is gone once the edit was sent.
        assertNull(screen.find("editing"))

        screen.longPress("lunch at 1?")
        screen.tap("edit")
        screen.type("message...", "never mind")
        screen.tap("cancel")
        screen.composerHolds("")
        // After a cancel, the next send is a new message, so the edited text stays as it was.
        screen.send("after the cancel")
        screen.waitFor("after the cancel")
        screen.require("lunch at 1?")
        assertNull(screen.find("never mind"))
    }

    @Test
    fun eachReactionOfTheActionsDialogShowsOnItsMessage() {
        bobSays("noon?")
        val screen = openLunch()
        screen.waitFor("noon?")
        for (emoji in listOf("👍", "❤️", "👀")) {
            screen.longPress("noon?")
            screen.require("message actions")
            // Bob's message offers no edit action to alice.
            assertNull("only one's own messages are edited", screen.find("edit"))
            screen.tap("react $emoji")
            screen.waitFor("$emoji 1")
            // The actions dialog closes after a reaction.
            assertNull(screen.find("message actions"))
        }
    }

    @Test
    fun loadOlderPutsEarlierMessagesFirstInTimeOrder() {
        val all = (1..25).map { "m$it" }
        bobSays(*all.toTypedArray())
        val screen = openLunch()
        screen.waitFor("m25")
        // With 25 messages, m1 is not on the first screen yet.
        assertNull(screen.find("m1"))
        eventually("every message") {
            screen.find("load older")?.let { screen.tap("load older") }
            // Keeps tapping load older until m1 is shown and neither the button nor its loading
            // text remains.
            if (screen.find("m1") != null && screen.find("load older") == null && screen.find("loading...") == null) Unit else null
        }
        // Only texts that are exactly m followed by a number are compared, and they must read m1
        // to m25 in order.
        assertEquals(all, screen.texts().filter { Regex("m\\d+").matches(it) })
    }

    @Test
    fun searchNarrowsTheLoadedMessages() {
        bobSays("pizza?", "sushi?", "pizza again")
        val screen = openLunch()
        screen.waitFor("pizza again")
        // The upper-case PIZZA still matches, so the search ignores case.
        screen.type("search loaded messages...", "PIZZA")
        assertNull(screen.find("sushi?"))
        screen.require("pizza?")
        screen.require("pizza again")
        screen.type("search loaded messages...", "")
        screen.require("sushi?")
    }

    @Test
    fun theOpenRoomRaisesNoNotification() {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val screen = openLunch()
        // Opening a room records it as the room to skip for notifications.
        assertEquals(room, MatrixSession.instance!!.skipRoomId)
        bobSays("while it is open")
        screen.waitFor("while it is open")
        assertEquals(0, notifications.allNotifications.size)

        screen.tap("<back")
        screen.waitFor("[logout]")
        // Going back clears it, so the next message raises a notification whose text is the sender
        // and the body.
        assertNull(MatrixSession.instance!!.skipRoomId)
        bobSays("after leaving")
        val shown = eventually("a notification") { notifications.allNotifications.firstOrNull() }
        assertEquals("bob: after leaving", shadowOf(shown).contentText)
    }
}
