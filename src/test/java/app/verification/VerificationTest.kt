package app.verification

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import homeserver.Homeserver
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** SAS verification between two devices of one user, each a MatrixSession on its own prefs, against the homeserver stand-in. */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    private val hs = Homeserver("localhost")
    private lateinit var a: MatrixSession
    private lateinit var b: MatrixSession

    @Before fun setUp() {
        hs.addUser("alice", "secret")
        hs.start(0)
        a = login("a")
        b = login("b")
    }

    @After fun tearDown() {
        a.logout(); b.logout(); hs.stop()
    }

    private fun login(name: String): MatrixSession {
        val app = RuntimeEnvironment.getApplication()
        val context = object : ContextWrapper(app) {
            override fun getSharedPreferences(file: String, mode: Int): SharedPreferences = app.getSharedPreferences("$name-$file", mode)
            override fun getApplicationContext(): Context = this
        }
        val session = MatrixSession(context)
        runBlocking {
            session.loginWithPassword(hs.baseUrl, "alice", "secret").getOrThrow()
            // The device keys the peer's MAC check looks up. uploadDeviceKeys belongs to the encryption work;
            // until it publishes them, publish this device's signing key here (nothing is done once it has).
            val keyId = "ed25519:${session.deviceId}"
            if (session.lookupDeviceKey(session.userId!!, keyId, session.deviceId!!) == null) {
                session.api!!.uploadKeys("Bearer ${session.accessToken}", buildJsonObject {
                    putJsonObject("device_keys") {
                        put("user_id", session.userId); put("device_id", session.deviceId)
                        putJsonObject("keys") { put(keyId, session.olmAccount!!.getSigningKey()) }
                    }
                })
            }
        }
        return session
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: a=${a.sasVerification.stateFlow.value} b=${b.sasVerification.stateFlow.value}")
    }

    private inline fun <reified S> MatrixSession.reaches(): S = waitFor(S::class.java.simpleName) { sasVerification.stateFlow.value as? S }

    /** a requests, b accepts the incoming request; both come to the emojis. */
    private fun toEmojis(): Pair<ShowingEmojis, ShowingEmojis> {
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        val request = b.reaches<Requested>()
        assertEquals(a.deviceId, request.fromDevice)
        assertTrue(b.sasVerification.acceptVerification())
        return a.reaches<ShowingEmojis>() to b.reaches<ShowingEmojis>()
    }

    @Test fun requesterAndResponderVerifyAndDeviceStatusFollows() {
        runBlocking { a.refreshDeviceStatus() }
        val before = a.deviceStatus.value
        assertEquals(listOf(b.deviceId), before.availableTargets.map { (it as VerificationTarget).deviceId })
        assertFalse(before.isCurrentDeviceVerified)
        assertEquals(null, before.error)

        val (onA, onB) = toEmojis()
        assertEquals(7, onA.emojis.size)
        assertEquals(onA.emojis, onB.emojis)

        SendMacAction(a, 1).a()
        SendMacAction(b, 1).a()
        a.reaches<Idle>(); b.reaches<Idle>()
        waitFor("a verified") { a.deviceStatus.value.takeIf { it.isCurrentDeviceVerified } }
        waitFor("b verified") { b.deviceStatus.value.takeIf { it.isCurrentDeviceVerified } }

        // A verified device can take the next request.
        assertTrue(b.sasVerification.startVerification(b.userId, a.deviceId, "a"))
        a.reaches<Requested>()

        hs.stop()
        runBlocking { a.refreshDeviceStatus() }
        assertNotNull(a.deviceStatus.value.error)
        assertTrue(a.deviceStatus.value.isCurrentDeviceVerified)
    }

    @Test fun userCancelReachesThePeer() {
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        b.reaches<Requested>()
        a.sasVerification.cancel()
        assertEquals("Cancelled by user", b.reaches<Cancelled>().reason)
        // After a cancel the next request is taken.
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        b.reaches<Requested>()
    }

    @Test fun commitmentMismatchCancels() {
        // What b sends goes out with another commitment, as if altered on the way.
        val send = b.sasVerification.sender
        b.sasVerification.connect({ u, d, type, txn, content ->
            val altered = if (type != "m.key.verification.accept") content
                else JsonObject(content + ("commitment" to JsonPrimitive("AAAA")))
            send(u, d, type, txn, altered)
        }, b.sasVerification.keyLookup)
        assertTrue(a.sasVerification.startVerification(a.userId, b.deviceId, "b"))
        b.reaches<Requested>()
        b.sasVerification.acceptVerification()
        assertEquals("Commitment mismatch", a.reaches<Cancelled>().reason)
        assertEquals("Commitment mismatch", b.reaches<Cancelled>().reason)
    }

    @Test fun macMismatchCancels() {
        // a finds another key for b than the one b's MAC covers.
        a.sasVerification.connect(a.sasVerification.sender) { _, _, _ -> "bm90IGIncyBrZXk" }
        toEmojis()
        SendMacAction(a, 1).a()
        SendMacAction(b, 1).a()
        assertEquals("Device key MAC mismatch", a.reaches<Cancelled>().reason)
        runBlocking { a.refreshDeviceStatus() }
        assertFalse(a.deviceStatus.value.isCurrentDeviceVerified)
    }
}
