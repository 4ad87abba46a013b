/*
 * Checks end-to-end encryption against the TestSessions server, with each device named by its
 * prefs, so calling device again with a name starts that device afresh from the same prefs. call
 * posts JSON with a session's token and parses the reply, and serverKeyCount reads the server's
 * one-time key count through an empty keys/upload. encryptedRoom creates a room whose initial
 * state sets the Megolm algorithm, and bodies lists the texts a session shows for a room. Tests
 * log devices in, wait with await for up to twenty seconds, and cancel a session's scope to stop
 * its sync.
 */
package app.verification

import app.TestSessions
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Keys, encrypted rooms and room key requests between devices, each a MatrixSession on its own prefs. */
@RunWith(RobolectricTestRunner::class)
class EncryptionTest {
    private val t = TestSessions()

    @After fun stop() = t.close()

    /**
     * The same name means the same prefs, so calling this again for a name gives a fresh session
     * that reads the state that name left behind.
     */
    private fun device(name: String) = t.session(name)

    private fun login(name: String, user: String) = device(name).also {
        assertTrue(runBlocking { it.loginWithPassword(t.server.baseUrl, user, "secret") }.isSuccess)
    }

    private fun call(s: MatrixSession, method: String, path: String, body: String?): JsonObject =
        Json.parseToJsonElement(t.call(method, "/_matrix/client/v3/$path", s.accessToken, body)).jsonObject

    /**
     * An upload without keys only returns the counts; signed_curve25519 is the number of one-time
     * keys the server still holds for the device.
     */
    private fun serverKeyCount(s: MatrixSession) =
        call(s, "POST", "keys/upload", "{}")["one_time_key_counts"]!!.jsonObject["signed_curve25519"]!!.jsonPrimitive.int

    private fun encryptedRoom(owner: MatrixSession, vararg invite: String): String {
        // The encryption event goes in initial_state so the room is encrypted from its first
        // message. invite becomes a JSON array of quoted ids: "@b:x" gives ["@b:x"], and no ids
        // give [].
        val body = """{"invite":[${invite.joinToString { "\"$it\"" }}],"initial_state":[{"type":"m.room.encryption","state_key":"","content":{"algorithm":"$MEGOLM"}}]}"""
        return call(owner, "POST", "createRoom", body)["room_id"]!!.jsonPrimitive.content
    }

    private fun bodies(s: MatrixSession, room: String) = s.roomsState.value.messages[room].orEmpty().map { it.body }

    private fun send(s: MatrixSession, room: String, text: String) = assertTrue(runBlocking { s.sendMessage(room, text) }.isSuccess)

    /**
     * Turns a Boolean check into the value-or-null form that eventually retries on, with a limit
     * of twenty seconds.
     */
    private fun await(what: String, condition: () -> Boolean) = TestSessions.eventually(what, 20_000) { condition().takeIf { it } }

    @Test
    fun keysAreUploadedAndToppedUp() {
        val a = login("a", "alice")
        // Ten is the level the session keeps on the server, as the top-up check below relies on.
        await("one-time keys are uploaded") { serverKeyCount(a) >= 10 }
        val keys = call(a, "POST", "keys/query", """{"device_keys":{"@alice:localhost":[]}}""")["device_keys"]!!.jsonObject["@alice:localhost"]!!
            .jsonObject[a.deviceId]!!.jsonObject
        // The uploaded device keys carry the account's ed25519 signing key under
        // ed25519:<deviceId>, with a signature under the same key id.
        assertEquals(a.olmAccount!!.getSigningKey(), keys["keys"]!!.jsonObject["ed25519:${a.deviceId}"]!!.jsonPrimitive.content)
        assertTrue(keys["signatures"]!!.jsonObject["@alice:localhost"]!!.jsonObject.containsKey("ed25519:${a.deviceId}"))
        // Others claim keys until the server holds fewer than ten; the next sync sees that and tops up.
        while (serverKeyCount(a) >= 10) call(a, "POST", "keys/claim", """{"one_time_keys":{"@alice:localhost":{"${a.deviceId}":"signed_curve25519"}}}""")
        // A to-device message to the device itself gives its sync something to return, and that
        // sync reports the lower count.
        call(a, "PUT", "sendToDevice/m.dummy/t1", """{"messages":{"@alice:localhost":{"${a.deviceId}":{}}}}""")
        await("one-time keys are topped up") { serverKeyCount(a) >= 10 }
    }

    @Test
    fun messageInEncryptedRoomDecryptsOnOtherDevice() {
        val a = login("a", "alice")
        val b = login("b", "alice")
        val room = encryptedRoom(a)
        // a needs the raw timeline, which is inspected later, and b needs the room to decrypt
        // into.
        await("both devices have the room") { room in a.roomTimelines && room in b.roomsState.value.rooms }
        send(a, room, "hello")
        await("the other device shows the text") { bodies(b, room) == listOf("hello") }
        assertTrue("the key came with the message, not by request", b.requestedSessionKeys.isEmpty())
        val raw = a.roomTimelines.getValue(room).last()    // it went out encrypted, not as plain text
        assertEquals("m.room.encrypted", raw.type)
    }

    @Test
    fun missingKeyIsRequestedAndForwardedByOwnDevice() {
        val a = login("a", "alice")
        val room = encryptedRoom(a)
        await("the room is synced") { room in a.roomTimelines }
        send(a, room, "secret")
        await("the sender reads its own message") { bodies(a, room) == listOf("secret") }
        val identityKey = a.olmAccount!!.identityKey
        // Stops a's sync so that nothing answers b's key request until a starts again below.
        a.scope.cancel()
        // A device that logs in later has no key: it shows the placeholder and asks for the key.
        val b = login("b", "alice")
        await("the placeholder shows and the key is requested") {
            bodies(b, room) == listOf(MatrixSession.ENCRYPTED_PLACEHOLDER) && b.requestedSessionKeys.isNotEmpty()
        }
        // The first device starts again from its prefs, finds the request and forwards the key.
        assertEquals("the account is kept across restarts", identityKey, device("a").olmAccount!!.identityKey)
        await("the text shows once the key arrives") { bodies(b, room) == listOf("secret") }
    }

    @Test
    fun requestFromAnotherUserIsNotAnswered() {
        val a = login("a", "alice")
        val c = login("c", "bob")
        val room = encryptedRoom(a)
        await("the room is synced and bob's device has keys") { room in a.roomTimelines && serverKeyCount(c) >= 10 }
        send(a, room, "secret")
        await("the message is sent") { bodies(a, room) == listOf("secret") }
        c.scope.cancel()    // bob's to-device events stay on the server to be looked at
        // The encrypted content holds the sender key and session id that a real request would
        // name.
        val content = a.roomTimelines.getValue(room).last().content!!
        val request = Json.parseToJsonElement("""{"type":"m.room_key_request","sender":"@bob:localhost","content":{"action":"request",
            "body":{"algorithm":"$MEGOLM","room_id":"$room","sender_key":"${content.str("sender_key")}","session_id":"${content.str("session_id")}"},
            "request_id":"r1","requesting_device_id":"${c.deviceId}"}}""").jsonObject
        // Handles the request directly with a's token and API, instead of waiting for it to arrive
        // by sync.
        runBlocking { a.handleRoomKeyRequest(request, "Bearer ${a.accessToken}", a.api!!) }
        // bob's scope is cancelled, so his sync keeps every to-device event on the server, and
        // zero means a sent nothing to bob's device.
        assertEquals(0, call(c, "GET", "sync", null)["to_device"]!!.jsonObject["events"]!!.jsonArray.size)
    }
}
