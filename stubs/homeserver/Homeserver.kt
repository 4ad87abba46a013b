// Stand-in for a Matrix homeserver: the HTTP side (the endpoints MatrixApi calls, login flows, .well-known, SSO redirect, the pushers listing) and its command line.
package homeserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

private const val CLIENT = "/_matrix/client/v3/"

/**
 * An in-memory Matrix homeserver on 127.0.0.1. Tests: `Homeserver("localhost")`, `addUser`, set
 * `ssoUser`, `start(0)` (returns the port; the app's homeserver address is [baseUrl]), then `stop()`.
 */
class Homeserver(val serverName: String) {
    private val store = Store(serverName)
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null

    /** The user that GET .../login/sso/redirect logs in (localpart or full id); null turns SSO off. */
    @Volatile var ssoUser: String? = null

    /** http://127.0.0.1:PORT once started. */
    var baseUrl: String = ""
        private set

    /** Adds an account; [user] is a localpart or a full "@name:server" id. Returns the user id. */
    @JvmOverloads
    fun addUser(user: String, password: String, displayName: String? = null): String = store.addUser(user, password, displayName)

    /** The pushers the user has set through /pushers/set, as GET /pushers lists them. */
    fun pushers(user: String): List<JsonObject> = store.pushers(user)

    /** Binds 127.0.0.1:[port] (0 = a free port) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val executor = Executors.newCachedThreadPool()       // one thread per request, so /sync can long-poll
        server.executor = executor
        server.createContext("/") { ex -> handle(ex) }
        server.start()
        http = server
        pool = executor
        baseUrl = "http://127.0.0.1:${server.address.port}"
        return server.address.port
    }

    fun stop() {
        store.stopped = true                               // wakes long-polling syncs
        http?.stop(0)
        pool?.shutdownNow()
        http = null
        pool = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val reply = try {
                route(Request(ex))
            } catch (e: MatrixError) {
                Reply(e.status, json("errcode" to e.errcode, "error" to e.message))
            } catch (e: Exception) {
                Reply(500, json("errcode" to "M_UNKNOWN", "error" to e.toString()))
            }
            reply.location?.let { ex.responseHeaders.set("Location", it) }
            val bytes = reply.body?.toString()?.toByteArray() ?: ByteArray(0)
            ex.responseHeaders.set("Content-Type", "application/json")
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    private fun route(r: Request): Reply {
        if (r.method == "GET" && r.path == "/.well-known/matrix/client")
            return Reply(200, json("m.homeserver" to json("base_url" to baseUrl)))
        // Only .well-known and client v3 paths are served, so /_matrix/client/versions, older API
        // versions and the media API all get 404 here, where a real homeserver answers them.
        if (!r.path.startsWith(CLIENT)) throw MatrixError(404, "M_UNRECOGNIZED", "Unrecognized request")
        r.on("GET", "login")?.let {
            val flows = listOf("m.login.password") + if (ssoUser != null) listOf("m.login.sso", "m.login.token") else emptyList()
            return ok(json("flows" to flows.map { json("type" to it) }))
        }
        r.on("POST", "login")?.let { return ok(store.login(r.body())) }
        r.on("GET", "login/sso/redirect")?.let {
            val target = r.query["redirectUrl"] ?: throw MatrixError(400, "M_MISSING_PARAM", "Missing redirectUrl")
            val user = ssoUser ?: throw MatrixError(400, "M_UNKNOWN", "SSO is not configured")
            val token = URLEncoder.encode(store.newLoginToken(user), Charsets.UTF_8)
            // The redirect goes straight back to redirectUrl with a login token for ssoUser, where
            // a real homeserver first sends the browser to its identity provider and returns only
            // after the user signs in there.
            return Reply(302, null, target + (if ('?' in target) "&" else "?") + "loginToken=" + token)
        }

        val auth = { store.auth(r.header("Authorization")) }
        r.on("GET", "sync")?.let {
            val timeout = r.query["timeout"]?.toLongOrNull() ?: 0
            return ok(store.sync(auth(), r.query["since"], timeout, r.query["filter"]))
        }
        r.on("POST", "createRoom")?.let { return ok(store.createRoom(auth(), r.body())) }
        r.on("PUT", "rooms/{}/send/{}/{}")?.let { (room, type, txn) -> return ok(store.send(auth(), room, type, txn, r.body())) }
        r.on("GET", "rooms/{}/messages")?.let { (room) ->
            val limit = r.query["limit"]?.toIntOrNull() ?: 10
            return ok(store.messages(auth(), room, r.query["from"], r.query["dir"], limit))
        }
        r.on("GET", "rooms/{}/joined_members")?.let { (room) -> return ok(store.joinedMembers(auth(), room)) }
        r.on("GET", "rooms/{}/state/{}")?.let { (room, type) -> return ok(store.state(auth(), room, type, "")) }
        r.on("GET", "rooms/{}/state/{}/{}")?.let { (room, type, key) -> return ok(store.state(auth(), room, type, key)) }
        r.on("POST", "rooms/{}/leave")?.let { (room) -> return ok(store.leave(auth(), room)) }
        r.on("POST", "rooms/{}/forget")?.let { (room) -> return ok(store.forget(auth(), room)) }
        r.on("GET", "user/{}/account_data/{}")?.let { (user, type) -> return ok(store.getAccountData(auth(), user, type)) }
        r.on("PUT", "user/{}/account_data/{}")?.let { (user, type) -> return ok(store.putAccountData(auth(), user, type, r.body())) }
        r.on("PUT", "sendToDevice/{}/{}")?.let { (type, txn) -> return ok(store.sendToDevice(auth(), type, txn, r.body())) }
        r.on("POST", "keys/upload")?.let { return ok(store.uploadKeys(auth(), r.body())) }
        r.on("POST", "keys/query")?.let { auth(); return ok(store.queryKeys(r.body())) }
        r.on("POST", "keys/claim")?.let { auth(); return ok(store.claimKeys(r.body())) }
        r.on("POST", "pushers/set")?.let { return ok(store.setPusher(auth(), r.body())) }
        // Returns the pushers/set bodies as they were sent, so request-only fields such as append
        // come back too, unlike a real homeserver, which lists only the pusher's own fields.
        r.on("GET", "pushers")?.let { return ok(json("pushers" to store.pushers(auth().user.id))) }
        throw MatrixError(404, "M_UNRECOGNIZED", "Unrecognized request")
    }

    private fun ok(body: JsonObject) = Reply(200, body)
    private class Reply(val status: Int, val body: JsonObject?, val location: String? = null)

    private class Request(private val ex: HttpExchange) {
        val method: String = ex.requestMethod
        val path: String = ex.requestURI.rawPath
        // Path segments are percent-decoded one by one ('+' is literal in a path).
        private val segments = path.removePrefix(CLIENT).split("/").map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val query: Map<String, String> = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2).map { s -> URLDecoder.decode(s, Charsets.UTF_8) }
            k to v
        }

        fun header(name: String): String? = ex.requestHeaders.getFirst(name)

        fun body(): JsonObject {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            if (text.isBlank()) return json()
            return try {
                Json.parseToJsonElement(text) as? JsonObject
            } catch (e: SerializationException) {
                null
            } ?: throw MatrixError(400, "M_NOT_JSON", "Content not JSON.")
        }

        /** The path variables if this is [m] on [pattern] ("{}" matches one segment), else null. */
        fun on(m: String, pattern: String): List<String>? {
            val parts = pattern.split("/")
            if (method != m || parts.size != segments.size) return null
            val vars = mutableListOf<String>()
            for ((p, s) in parts.zip(segments)) if (p == "{}") vars += s else if (p != s) return null
            return vars
        }
    }
}

/** `homeserver PORT user:password [user:password ...]`; the first user is the one SSO logs in. */
fun main(args: Array<String>) {
    if (args.size < 2 || args[0].toIntOrNull() == null || args.drop(1).any { ':' !in it }) {
        System.err.println("usage: homeserver.HomeserverKt PORT user:password [user:password ...]")
        exitProcess(2)
    }
    val hs = Homeserver("localhost")
    val users = args.drop(1).map { val (name, password) = it.split(":", limit = 2); hs.addUser(name, password) }
    hs.ssoUser = users.first()
    hs.start(args[0].toInt())
    println("Matrix homeserver stand-in listening on ${hs.baseUrl} (users ${users.joinToString()}; SSO logs in ${users.first()})")
}
