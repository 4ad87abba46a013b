/*
 * Runs SAS verification in code between two of alice's devices, a and b, driving each side's
 * sasVerification directly and polling its stateFlow. setUp logs both in and waits until each
 * signing key can be looked up on the server, since the MAC check needs the peer's key. Some tests
 * swap a side's sender or key lookup through connect to alter what goes out or what is found, then
 * check that both sides cancel with the expected reason. The local waitFor puts both sides' states
 * into its timeout message.
 */
package app.verification

import app.TestSessions
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SAS verification between two devices of one user, each a MatrixSession on its own prefs, against the homeserver stand-in. */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    private val t = TestSessions()
    private lateinit var a: MatrixSession
    private lateinit var b: MatrixSession

    @Before fun setUp() {
        a = login("a")
        b = login("b")
    }

    @After fun tearDown() = t.close()

    /** A device of alice's, once its device keys are on the server for the peer's MAC check. */
    private fun login(name: String): MatrixSession = t.session(name).also { s ->
        runBlocking { s.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow() }
        // The lookup gives null until the key is uploaded, and eventually retries until then.
        val key = TestSessions.eventually("device keys") { runBlocking { s.lookupDeviceKey(s.userId!!, "ed25519:${s.deviceId}", s.deviceId!!) } }
        // The key on the server is the one the account signs with.
        assertEquals(s.olmAccount!!.getSigningKey(), key)
    }

    /**
     * Polls every 20 ms for up to 20 seconds and returns the first non-null value.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Both current states in the message show where the exchange stalled.
        throw AssertionError("timed out waiting for $what: a=${a.sasVerification.stateFlow.value} b=${b.sasVerification.stateFlow.value}")
    }

    private inline fun <reified S> MatrixSession.reaches(): S = waitFor(S::class.java.simpleName) { sasVerification.stateFlow.value as? S }

    /** a requests, b accepts the incoming request; both come to the emojis. */
    private fun toEmojis(): Pair<ShowingEmojis, ShowingEmojis> {
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        val request = b.reaches<Requested>()
        assertEquals(a.deviceId, request.fromDevice)
        assertTrue(b.sasVerification.acceptVerification())
        // Both sides must reach the emojis, and a's state is waited on first.
        return a.reaches<ShowingEmojis>() to b.reaches<ShowingEmojis>()
    }

    @Test fun requesterAndResponderVerifyAndDeviceStatusFollows() {
        // Loads the device list and status before any verification.
        runBlocking { a.refreshDeviceStatus() }
        val before = a.deviceStatus.value
        // b is the only other device of alice's.
        assertEquals(listOf(b.deviceId), before.availableTargets.map { (it as VerificationTarget).deviceId })
        assertFalse(before.isCurrentDeviceVerified)
        assertEquals(null, before.error)

        val (onA, onB) = toEmojis()
        assertEquals(7, onA.emojis.size)
        // Both sides show the same seven emojis when nothing in between is altered.
        assertEquals(onA.emojis, onB.emojis)

        SendMacAction(a, 1).invoke()
        SendMacAction(b, 1).invoke()
        // Both sides return to Idle after the MAC exchange.
        a.reaches<Idle>(); b.reaches<Idle>()
        waitFor("a verified") { a.deviceStatus.value.takeIf { it.isCurrentDeviceVerified } }
        waitFor("b verified") { b.deviceStatus.value.takeIf { it.isCurrentDeviceVerified } }

        // A verified device can take the next request.
        assertTrue(b.sasVerification.startVerification(b.userId, a.deviceId, "a"))
        a.reaches<Requested>()

        // A failing refresh sets error and keeps the verified status from before.
        t.server.stop()
        runBlocking { a.refreshDeviceStatus() }
        assertNotNull(a.deviceStatus.value.error)
        assertTrue(a.deviceStatus.value.isCurrentDeviceVerified)
    }

    @Test fun userCancelReachesThePeer() {
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        b.reaches<Requested>()
        // Another user's cancel that carries the same transaction id is not a's.
        val bob = t.session("bob").also { runBlocking { it.loginWithPassword(t.server.baseUrl, "bob", "secret").getOrThrow() } }
        val cancel = "{\"transaction_id\":\"${a.sasVerification.transactionId}\",\"code\":\"m.user\",\"reason\":\"bob's\"}"
        // bob sends this to b's device with a's transaction id; b has to ignore it, otherwise b's
        // cancel reason below would be "bob's" and not a's.
        t.call("PUT", "/_matrix/client/v3/sendToDevice/m.key.verification.cancel/c1", bob.accessToken, "{\"messages\":{\"${a.userId}\":{\"${b.deviceId}\":$cancel}}}")
        a.sasVerification.cancel()
        assertEquals("Cancelled by user", b.reaches<Cancelled>().reason)
        // After a cancel the next request is taken.
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        b.reaches<Requested>()
    }

    @Test fun commitmentMismatchCancels() {
        // What b sends goes out with another commitment, as if altered on the way.
        val send = b.sasVerification.sender
        // connect takes a sender and a key lookup; here only the accept's commitment is swapped,
        // and b's own lookup stays.
        b.sasVerification.connect({ u, d, type, txn, content ->
            val altered = if (type != "m.key.verification.accept") content
                else JsonObject(content + ("commitment" to JsonPrimitive("AAAA")))
            send(u, d, type, txn, altered)
        }, b.sasVerification.keyLookup)
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        b.reaches<Requested>()
        b.sasVerification.acceptVerification()
        // a checks the commitment it got against what follows and cancels, and the cancel reaches
        // b with the same reason.
        assertEquals("Commitment mismatch", a.reaches<Cancelled>().reason)
        assertEquals("Commitment mismatch", b.reaches<Cancelled>().reason)
    }

    @Test fun macMismatchCancels() {
        // a finds another key for b than the one b's MAC covers.
        a.sasVerification.connect(a.sasVerification.sender) { _, _, _ -> "bm90IGIncyBrZXk" }
        toEmojis()
        SendMacAction(a, 1).invoke()
        SendMacAction(b, 1).invoke()
        assertEquals("Device key MAC mismatch", a.reaches<Cancelled>().reason)
        runBlocking { a.refreshDeviceStatus() }
        // After the failed MAC, a's device stays unverified.
        assertFalse(a.deviceStatus.value.isCurrentDeviceVerified)
    }
}
