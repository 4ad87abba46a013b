/*
 * Runs SAS verification through the app's verification screen. app is the session taken from the
 * companion for the application, and other is a second device of alice made by TestSessions; the
 * test plays other's side by calling its sasVerification directly. setUp logs both in, waits until
 * both device keys can be looked up, then opens the screen and waits for it to list other's
 * device, so each test starts from a loaded list. other's states are polled through reaches, and
 * the screen through waitFor and require.
 */
package app.screens

import app.TestSessions
import app.TestSessions.Companion.eventually
import app.verification.Cancelled
import app.verification.MatrixSession
import app.verification.Requested
import app.verification.SasEmoji
import app.verification.SendMacAction
import app.verification.ShowingEmojis
import app.verification.lookupDeviceKey
import driver.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Device verification through MainActivity's verification screen: the app's device is alice's first, her second device
 * is another MatrixSession on its own prefs (a second run of the app).
 */
@RunWith(RobolectricTestRunner::class)
class VerificationScreenTest {
    private val t = TestSessions()
    private lateinit var app: MatrixSession
    private lateinit var other: MatrixSession
    private lateinit var screen: Screen

    @Before fun setUp() {
        Screen.resetSession()
        // The app's device comes from the companion for the application, unlike other, which
        // TestSessions makes on its own prefs.
        app = MatrixSession.Companion.getVerificationService(RuntimeEnvironment.getApplication())
        other = t.session("other")
        for (s in listOf(app, other)) {
            runBlocking { s.loginWithPassword(t.server.baseUrl, "alice", "secret").getOrThrow() }
        }
        // Each device's keys on the server, for the peer's MAC check.
        for (s in listOf(app, other)) {
            // lookupDeviceKey gives null until the key is on the server, so eventually retries;
            // both keys must be there before either side can check a MAC.
            eventually("device keys") { runBlocking { s.lookupDeviceKey(s.userId!!, "ed25519:${s.deviceId}", s.deviceId!!) } }
        }
        screen = Screen.launch(null)
        screen.waitFor("[logout]")
        screen.tap("[verify]")
        screen.waitFor("this device: not verified")
        // The list the screen loads when it opens; a load from before the other device's keys lacks it.
        screen.waitFor(other.deviceId!!)
    }

    @After fun tearDown() {
        screen.close()
        Screen.resetSession()
        t.close()
    }

    /**
     * Polls the verification state until it is an S, and names S in the timeout message.
     */
    private inline fun <reified S> MatrixSession.reaches(): S = eventually(S::class.java.simpleName) { sasVerification.stateFlow.value as? S }

    /** The seven emojis the other device shows, each with its name, on the screen too. */
    private fun sameEmojisShown() {
        // Each of the seven must appear on screen with its name, which is what the user compares
        // between the two devices.
        val emojis = other.reaches<ShowingEmojis>().emojis.map { it as SasEmoji }
        assertEquals(7, emojis.size)
        for (e in emojis) {
            screen.waitFor(e.emoji)
            screen.require(e.name)
        }
    }

    @Test fun requesterVerifiesTheListedDeviceAndTheStatusFollows() {
        screen.tap(other.deviceId!!)
        screen.waitFor("waiting for ${other.deviceId}...")
        // other sees the request coming from the app's device id.
        assertEquals(app.deviceId, other.reaches<Requested>().fromDevice)
        assertTrue(other.sasVerification.acceptVerification())
        sameEmojisShown()
        screen.tap("[they match]")
        screen.require("waiting for the other device...")
        // other sends its MAC as if its user had confirmed; only then can the app's side finish.
        SendMacAction(other, 1).invoke()
        screen.waitFor("done")
        screen.waitFor("this device: verified")

        // The screen opened again refreshes the status; a server that fails shows the error.
        screen.back()
        // With the server stopped the refresh fails, yet the verified status loaded earlier stays
        // on screen.
        t.server.stop()
        screen.tap("[verify]")
        eventually("the error") { screen.texts().find { it.startsWith("Cannot load devices: ") } }
        screen.require("this device: verified")
    }

    @Test fun incomingRequestIsShownAndAccepted() {
        // other starts toward the app's device id, and the screen then shows the request under
        // other's device id.
        assertTrue(other.sasVerification.startVerification(other.userId, app.deviceId, "app"))
        screen.waitFor("incoming request from ${other.deviceId}")
        screen.tap("[accept]")
        sameEmojisShown()
        // Here other's MAC goes out before the tap, so the order of the two MACs does not matter.
        SendMacAction(other, 1).invoke()
        screen.tap("[they match]")
        screen.waitFor("done")
        screen.waitFor("this device: verified")
    }

    @Test fun cancelReachesThePeerAndThePeersCancelShowsItsReason() {
        screen.tap(other.deviceId!!)
        other.reaches<Requested>()
        screen.tap("[cancel]")
        // The app's cancel reaches other with the user reason.
        assertEquals("Cancelled by user", other.reaches<Cancelled>().reason)
        screen.waitFor("cancelled: Cancelled by user")

        assertTrue(other.sasVerification.startVerification(other.userId, app.deviceId, "app"))
        screen.waitFor("incoming request from ${other.deviceId}")
        // A cancel from other reaches the screen with the same reason and removes the accept
        // button.
        other.sasVerification.cancel()
        screen.waitFor("cancelled: Cancelled by user")
        assertNull(screen.find("[accept]"))
    }
}
