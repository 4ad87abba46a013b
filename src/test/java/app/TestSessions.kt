/*
 * Sets up a local homeserver with the users alice and bob. It hands out MatrixSession objects that
 * each act as a separate device by keeping their prefs under their own prefix. call reaches the
 * server directly to set up a test, eventually polls a condition while running the main looper,
 * and close cancels every session's scope before stopping the server.
 */
package app

import android.content.Context
import android.content.ContextWrapper
import app.verification.MatrixSession
import homeserver.Homeserver
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A homeserver stand-in on a free port, and sessions of the app on their own prefs, as separate devices. */
class TestSessions : AutoCloseable {
    val server = Homeserver("localhost").apply {
        addUser("alice", "secret")
        addUser("bob", "secret")
        ssoUser = "alice"
        // Port 0 asks the system for a free port.
        start(0)
    }
    private val sessions = mutableListOf<MatrixSession>()
    /**
     * Redirects are not followed, so call can return the Location header of a 302.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /** A device's own Context: its prefs apart from every other device's. */
    class Device(base: Context, private val name: String) : ContextWrapper(base) {
        override fun getSharedPreferences(file: String, mode: Int) = super.getSharedPreferences("$name-$file", mode)
        // Returning this keeps code that asks for the application context on the prefixed prefs.
        override fun getApplicationContext() = this
    }

    fun session(device: String): MatrixSession =
        MatrixSession(Device(RuntimeEnvironment.getApplication(), device)).also { sessions += it }

    /** Calls the homeserver as another client would, for setting a test up. */
    fun call(method: String, path: String, token: String?, body: String? = null): String {
        val request = Request.Builder().url(server.baseUrl + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { return it.header("Location") ?: it.body!!.string() }
    }

    override fun close() {
        sessions.forEach { it.scope.cancel() }
        server.stop()
    }

    companion object {
        /** Waits, running the main looper, until [check] gives a value. */
        fun <T : Any> eventually(what: String, timeoutMs: Long = 15_000, check: () -> T?): T {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (true) {
                ShadowLooper.idleMainLooper()
                check()?.let { return it }
                // Checks again after each pass of the looper, sleeping 20 ms between tries, and
                // fails with AssertionError once the timeout has passed.
                if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $what")
                Thread.sleep(20)
            }
        }
    }
}
