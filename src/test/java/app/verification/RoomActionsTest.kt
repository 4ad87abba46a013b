package app.verification

import app.TestSessions
import app.TestSessions.Companion.eventually
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomActionsTest {
    private val t = TestSessions()
    private val alice = t.session("a")
    private val bob = t.session("b")
    private lateinit var room: String

    init {
        runBlocking {
            alice.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow()
            bob.loginWithPassword(t.server.baseUrl, "bob", "secret").getOrThrow()
            room = alice.createDirectRoom("@bob:localhost").getOrThrow()
        }
    }

    @After
    fun close() = t.close()

    private fun messages(session: MatrixSession) = session.roomsState.value.messages[room].orEmpty()

    @Test
    fun sentMessagesEditsAndReactionsShowOnBothSides() {
        runBlocking { alice.sendMessage(room, "lunch at 12?").getOrThrow() }
        val sent = eventually("the server echo") { messages(alice).find { it.body == "lunch at 12?" } }
        assertTrue(sent.isOwn && sent.removable)

        runBlocking { alice.editMessage(room, sent.eventId, "lunch at 1?").getOrThrow() }
        runBlocking { bob.sendReaction(room, sent.eventId, "👍").getOrThrow() }
        for (session in listOf(alice, bob)) {
            val shown = eventually("the edit and the reaction") {
                messages(session).find { it.eventId == sent.eventId }?.takeIf { it.reactions["👍"] == 1 && it.edited }
            }
            assertEquals("lunch at 1?", shown.body)
            assertEquals(1, messages(session).size)
        }
        assertTrue(!messages(bob).single().removable)
    }

    @Test
    fun olderMessagesComeFirstInTimeOrder() {
        runBlocking { (1..15).forEach { bob.sendMessage(room, "m$it").getOrThrow() } }
        val fresh = t.session("a2")
        runBlocking { fresh.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow() }
        eventually("the last messages") { messages(fresh).takeIf { it.lastOrNull()?.body == "m15" } }
        assertTrue(messages(fresh).size < 15)

        runBlocking { repeat(3) { fresh.loadOlderMessages(room, 10).getOrThrow() } }
        assertEquals((1..15).map { "m$it" }, messages(fresh).map { it.body })
    }

    @Test
    fun forgottenRoomLeavesTheListAndDirectChatsNeedAUserId() {
        eventually("the room") { bob.roomsState.value.rooms[room] }
        runBlocking { bob.leaveRoom(room).getOrThrow() }
        assertTrue(room !in bob.roomsState.value.rooms)
        bob.restartSync()
        Thread.sleep(500)
        assertTrue(room !in bob.roomsState.value.rooms)

        val bad = runBlocking { bob.createDirectRoom("alice") }
        assertTrue(bad.exceptionOrNull()!!.message!!.contains("@name:server"))
        val unknown = runBlocking { bob.createDirectRoom("@nobody:localhost") }
        assertTrue(unknown.isFailure)
    }
}
