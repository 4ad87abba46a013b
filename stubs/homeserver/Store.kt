// Stand-in for a Matrix homeserver: its in-memory data (users, devices, rooms, events, keys, to-device queues) and the /sync logic.
package homeserver

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.serialization.json.*

/** A Matrix error: HTTP status, errcode and error text, sent as {"errcode":..., "error":...}. */
internal class MatrixError(val status: Int, val errcode: String, message: String) : Exception(message)

internal class User(val id: String, val password: String, val displayName: String) {
    val devices = LinkedHashMap<String, Device>()
    val accountData = HashMap<String, JsonObject>()
    val pushers = mutableListOf<JsonObject>()
}

internal class Device(val user: User, val id: String) {
    var keys: JsonObject? = null
    val oneTimeKeys = LinkedHashMap<String, JsonElement>()      // "signed_curve25519:AAAAAQ" -> key object
    val inbox = mutableListOf<Pair<Long, JsonObject>>()         // to-device events with their stream position
}

internal class Event(val pos: Long, val json: JsonObject) {
    val type get() = json.str("type")
    val stateKey get() = json.str("state_key")
}

internal class Room(val id: String) {
    val events = mutableListOf<Event>()
    val state = LinkedHashMap<Pair<String, String>, JsonObject>()
    val forgotten = mutableSetOf<String>()
    fun membership(userId: String) = state["m.room.member" to userId]?.obj("content")?.str("membership")
}

/**
 * All state, guarded by one lock. Every change takes the next stream position; a sync token "s<n>"
 * means "everything up to position n has been seen". Long-polling syncs wait on [changed].
 */
internal class Store(val serverName: String) {
    private val lock = ReentrantLock()
    private val changed = lock.newCondition()
    private var pos = 0L
    private var lastTs = 0L
    var stopped = false
        set(value) = lock.withLock { field = value; changed.signalAll() }

    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, Device>()
    private val loginTokens = HashMap<String, String>()       // one-time SSO login token -> user id
    private val rooms = LinkedHashMap<String, Room>()
    private val aliases = HashMap<String, String>()
    private val txns = HashMap<String, String>()              // user|device|path -> event id
    private val keyChanges = mutableListOf<Pair<Long, String>>()

    private fun bump(): Long { pos++; changed.signalAll(); return pos }

    fun userId(name: String) = if (name.startsWith("@")) name else "@$name:$serverName"

    fun addUser(name: String, password: String, displayName: String?): String = lock.withLock {
        val id = userId(name)
        users[id] = User(id, password, displayName ?: id.substring(1).substringBefore(":"))
        id
    }

    fun pushers(userId: String): List<JsonObject> = lock.withLock { users[userId(userId)]?.pushers?.toList() ?: emptyList() }

    // ---- login and auth ----

    fun newLoginToken(userId: String): String = lock.withLock {
        val id = userId(userId)
        if (id !in users) throw MatrixError(400, "M_UNKNOWN", "SSO user $id does not exist")
        randomId(24).also { loginTokens[it] = id }
    }

    fun login(body: JsonObject): JsonObject = lock.withLock {
        // Login tokens from newLoginToken stay valid until used, where a real homeserver lets them
        // lapse a short time after issue; initial_device_display_name is not stored.
        val user = when (val type = body.str("type")) {
            "m.login.password" -> {
                val name = body.obj("identifier")?.str("user") ?: body.str("user")
                    ?: throw MatrixError(400, "M_MISSING_PARAM", "Missing identifier.user")
                users[userId(name)]?.takeIf { it.password == body.str("password") }
                    ?: throw MatrixError(403, "M_FORBIDDEN", "Invalid username or password")
            }
            "m.login.token" -> body.str("token")?.let { loginTokens.remove(it) }?.let { users[it] }
                ?: throw MatrixError(403, "M_FORBIDDEN", "Invalid login token")
            else -> throw MatrixError(400, "M_UNKNOWN", "Unknown login type $type")
        }
        val deviceId = body.str("device_id") ?: randomId(10).uppercase()
        val device = user.devices.getOrPut(deviceId) { Device(user, deviceId) }
        val token = "syt_" + randomId(32)
        tokens[token] = device
        json("access_token" to token, "user_id" to user.id, "device_id" to deviceId, "home_server" to serverName)
    }

    fun auth(header: String?): Device = lock.withLock {
        if (header == null || !header.startsWith("Bearer ")) throw MatrixError(401, "M_MISSING_TOKEN", "Missing access token")
        tokens[header.removePrefix("Bearer ")] ?: throw MatrixError(401, "M_UNKNOWN_TOKEN", "Invalid access token passed.")
    }

    // ---- rooms ----

    private fun append(room: Room, sender: String, type: String, content: JsonObject, stateKey: String? = null): String {
        val id = "$" + randomId(24)
        lastTs = maxOf(System.currentTimeMillis(), lastTs + 1)   // strictly increasing, so sorting by ts keeps order
        val ev = json("type" to type, "event_id" to id, "sender" to sender, "origin_server_ts" to lastTs,
            "room_id" to room.id, "state_key" to stateKey, "content" to content)
        room.events += Event(bump(), ev)
        if (stateKey != null) room.state[type to stateKey] = ev
        return id
    }

    private fun room(roomId: String) = rooms[roomId] ?: throw MatrixError(404, "M_NOT_FOUND", "Unknown room $roomId")

    private fun joinedRoom(user: User, roomId: String) = room(roomId).also {
        if (it.membership(user.id) != "join") throw MatrixError(403, "M_FORBIDDEN", "User ${user.id} not in room $roomId")
    }

    /**
     * The room_version in the body is not read, and an invite to a user this store does not hold
     * fails with 404, where a real homeserver would invite a user on another server over
     * federation.
     */
    fun createRoom(dev: Device, body: JsonObject): JsonObject = lock.withLock {
        val me = dev.user
        val invites = (body["invite"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()
        for (u in invites) {
            if (!u.startsWith("@") || ':' !in u) throw MatrixError(400, "M_INVALID_PARAM", "Invalid user ID $u")
            if (u !in users) throw MatrixError(404, "M_NOT_FOUND", "Unknown user $u")
        }
        val alias = body.str("room_alias_name")?.let { "#$it:$serverName" }
        if (alias != null && alias in aliases) throw MatrixError(400, "M_ROOM_IN_USE", "Room alias already taken")
        val preset = body.str("preset") ?: if (body.str("visibility") == "public") "public_chat" else "private_chat"
        val isDirect = body["is_direct"]?.jsonPrimitive?.booleanOrNull == true

        val room = Room("!" + randomId(18) + ":" + serverName)
        rooms[room.id] = room
        append(room, me.id, "m.room.create", json("creator" to me.id, "room_version" to "10"), "")
        append(room, me.id, "m.room.member", json("membership" to "join", "displayname" to me.displayName), me.id)
        val admins = listOf(me.id) + if (preset == "trusted_private_chat") invites else emptyList()
        append(room, me.id, "m.room.power_levels", json("users" to admins.associateWith { 100 }, "users_default" to 0,
            "events_default" to 0, "state_default" to 50, "ban" to 50, "kick" to 50, "redact" to 50, "invite" to 0), "")
        append(room, me.id, "m.room.join_rules", json("join_rule" to if (preset == "public_chat") "public" else "invite"), "")
        append(room, me.id, "m.room.history_visibility", json("history_visibility" to "shared"), "")
        (body["initial_state"] as? JsonArray)?.map { it.jsonObject }?.forEach { e ->
            append(room, me.id, e.str("type") ?: return@forEach, e.obj("content") ?: json(), e.str("state_key") ?: "")
        }
        body.str("name")?.let { append(room, me.id, "m.room.name", json("name" to it), "") }
        alias?.let { aliases[it] = room.id; append(room, me.id, "m.room.canonical_alias", json("alias" to it), "") }
        for (u in invites) {
            val name = users.getValue(u).displayName
            append(room, me.id, "m.room.member", json("membership" to "invite", "displayname" to name, "is_direct" to isDirect.takeIf { it }), u)
            // Stand-in simplification: the invited user accepts at once (the app reads only rooms.join).
            append(room, u, "m.room.member", json("membership" to "join", "displayname" to name), u)
        }
        json("room_id" to room.id)
    }

    fun send(dev: Device, roomId: String, type: String, txnId: String, content: JsonObject): JsonObject = lock.withLock {
        val key = "${dev.user.id}|${dev.id}|$roomId|$type|$txnId"
        val id = txns[key] ?: append(joinedRoom(dev.user, roomId), dev.user.id, type, content).also { txns[key] = it }
        json("event_id" to id)
    }

    fun state(dev: Device, roomId: String, type: String, stateKey: String): JsonObject = lock.withLock {
        joinedRoom(dev.user, roomId).state[type to stateKey]?.obj("content") ?: throw MatrixError(404, "M_NOT_FOUND", "Event not found.")
    }

    fun joinedMembers(dev: Device, roomId: String): JsonObject = lock.withLock {
        val room = joinedRoom(dev.user, roomId)
        val joined = room.state.filter { (k, _) -> k.first == "m.room.member" && room.membership(k.second) == "join" }
            .entries.associate { (k, ev) -> k.second to json("display_name" to ev.obj("content")?.str("displayname")) }
        json("joined" to joined)
    }

    /** Pagination tokens are stream positions: dir=b from "s<n>" returns the room's events at or before n, newest first. */
    fun messages(dev: Device, roomId: String, from: String?, dir: String?, limit: Int): JsonObject = lock.withLock {
        val room = joinedRoom(dev.user, roomId)
        val n = limit.takeIf { it > 0 } ?: 10
        when (dir) {
            "b" -> {
                val start = from?.let(::parseToken) ?: pos
                val before = room.events.filter { it.pos <= start }
                val chunk = before.takeLast(n).reversed()
                json("chunk" to chunk.map { it.json }, "start" to "s$start",
                    "end" to if (before.size > n) "s${chunk.last().pos - 1}" else null)
            }
            "f" -> {
                val start = from?.let(::parseToken) ?: 0
                val after = room.events.filter { it.pos > start }
                val chunk = after.take(n)
                json("chunk" to chunk.map { it.json }, "start" to "s$start",
                    "end" to if (after.size > n) "s${chunk.last().pos}" else null)
            }
            null -> throw MatrixError(400, "M_MISSING_PARAM", "Missing dir")
            else -> throw MatrixError(400, "M_INVALID_PARAM", "dir must be b or f")
        }
    }

    fun leave(dev: Device, roomId: String): JsonObject = lock.withLock {
        val room = room(roomId)
        if (room.membership(dev.user.id) !in setOf("join", "invite")) throw MatrixError(403, "M_FORBIDDEN", "User ${dev.user.id} not in room $roomId")
        append(room, dev.user.id, "m.room.member", json("membership" to "leave"), dev.user.id)
        json()
    }

    fun forget(dev: Device, roomId: String): JsonObject = lock.withLock {
        val room = room(roomId)
        if (room.membership(dev.user.id) == "join") throw MatrixError(400, "M_UNKNOWN", "User ${dev.user.id} is in room $roomId")
        room.forgotten += dev.user.id
        json()
    }

    // ---- account data, pushers ----

    private fun ownUser(dev: Device, userId: String) = dev.user.takeIf { it.id == userId }
        ?: throw MatrixError(403, "M_FORBIDDEN", "Cannot access account data of other users.")

    fun getAccountData(dev: Device, userId: String, type: String): JsonObject = lock.withLock {
        ownUser(dev, userId).accountData[type] ?: throw MatrixError(404, "M_NOT_FOUND", "Account data not found")
    }

    fun putAccountData(dev: Device, userId: String, type: String, content: JsonObject): JsonObject = lock.withLock {
        ownUser(dev, userId).accountData[type] = content
        json()
    }

    /**
     * The append flag is not read and only the caller's own list changes, whereas a real
     * homeserver without append=true also removes other users' pushers that have the same app_id
     * and pushkey.
     */
    fun setPusher(dev: Device, body: JsonObject): JsonObject = lock.withLock {
        val appId = body.str("app_id") ?: throw MatrixError(400, "M_MISSING_PARAM", "Missing app_id")
        val pushKey = body.str("pushkey") ?: throw MatrixError(400, "M_MISSING_PARAM", "Missing pushkey")
        // Same app_id and pushkey replaces; "kind": null deletes.
        dev.user.pushers.removeAll { it.str("app_id") == appId && it.str("pushkey") == pushKey }
        if (body.str("kind") != null) dev.user.pushers += body
        json()
    }

    // ---- to-device and keys ----

    fun sendToDevice(dev: Device, type: String, txnId: String, body: JsonObject): JsonObject = lock.withLock {
        val key = "${dev.user.id}|${dev.id}|sendToDevice|$type|$txnId"
        if (txns.put(key, "") != null) return json()
        for ((userId, perDevice) in body.obj("messages") ?: json()) {
            val user = users[userId] ?: continue
            for ((deviceId, content) in perDevice.jsonObject) {
                val targets = if (deviceId == "*") user.devices.values.toList() else listOfNotNull(user.devices[deviceId])
                val ev = json("type" to type, "sender" to dev.user.id, "content" to content)
                for (t in targets) t.inbox += bump() to ev
            }
        }
        json()
    }

    private fun keyCounts(dev: Device) =
        mapOf("signed_curve25519" to 0) + dev.oneTimeKeys.keys.groupingBy { it.substringBefore(":") }.eachCount()

    /**
     * The fallback_keys in the body are ignored, so claimKeys never hands one out and sync always
     * reports no unused fallback key types, unlike a real homeserver.
     */
    fun uploadKeys(dev: Device, body: JsonObject): JsonObject = lock.withLock {
        body.obj("device_keys")?.let {
            if (it.str("user_id") != dev.user.id || it.str("device_id") != dev.id)
                throw MatrixError(400, "M_INVALID_PARAM", "device_keys user_id/device_id do not match the access token")
            dev.keys = it
            keyChanges += bump() to dev.user.id
        }
        body.obj("one_time_keys")?.forEach { (k, v) -> dev.oneTimeKeys[k] = v }
        json("one_time_key_counts" to keyCounts(dev))
    }

    /**
     * Only device keys come back, where a real homeserver also returns the users' cross-signing
     * keys (master_keys, self_signing_keys, user_signing_keys), which nothing here stores.
     */
    fun queryKeys(body: JsonObject): JsonObject = lock.withLock {
        val result = (body.obj("device_keys") ?: json()).mapValues { (userId, wanted) ->
            val ids = (wanted as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()
            users[userId]?.devices?.values.orEmpty()
                .filter { it.keys != null && (ids.isEmpty() || it.id in ids) }.associate { it.id to it.keys }
        }
        json("device_keys" to result, "failures" to json())
    }

    fun claimKeys(body: JsonObject): JsonObject = lock.withLock {
        val result = mutableMapOf<String, MutableMap<String, Any>>()
        for ((userId, perDevice) in body.obj("one_time_keys") ?: json()) {
            for ((deviceId, alg) in perDevice.jsonObject) {
                val device = users[userId]?.devices?.get(deviceId) ?: continue
                val keyId = device.oneTimeKeys.keys.firstOrNull { it.startsWith(alg.jsonPrimitive.content + ":") } ?: continue
                result.getOrPut(userId) { mutableMapOf() }[deviceId] = mapOf(keyId to device.oneTimeKeys.remove(keyId))
            }
        }
        json("one_time_keys" to result, "failures" to json())
    }

    // ---- sync ----

    /**
     * Answers at once on an initial sync (no since); otherwise waits up to [timeoutMs] until something
     * for this device arrives. To-device events at or before since were delivered before and are dropped.
     */
    fun sync(dev: Device, since: String?, timeoutMs: Long, filter: String?): JsonObject {
        // The full_state and set_presence parameters are never read, so a sync never resends a
        // room's whole state on request as a real homeserver does.
        val deadline = System.currentTimeMillis() + timeoutMs
        lock.lock()
        try {
            val sincePos = since?.let(::parseToken)
            val limit = timelineLimit(filter)
            if (sincePos != null) dev.inbox.removeAll { it.first <= sincePos }
            while (true) {
                val (res, hasNews) = syncResponse(dev, sincePos, limit)
                val left = deadline - System.currentTimeMillis()
                if (sincePos == null || hasNews || left <= 0 || stopped) return res
                changed.await(left, TimeUnit.MILLISECONDS)
            }
        } finally {
            lock.unlock()
        }
    }

    private fun syncResponse(dev: Device, since: Long?, limit: Int): Pair<JsonObject, Boolean> {
        val me = dev.user.id
        val join = linkedMapOf<String, JsonObject>()
        for (room in rooms.values) {
            if (room.membership(me) != "join") continue
            // A room joined after the token is sent whole, as on an initial sync.
            val joinedAt = room.events.last { it.type == "m.room.member" && it.stateKey == me }.pos
            val from = if (since == null || joinedAt > since) null else since
            val fresh = room.events.filter { from == null || it.pos > from }
            if (fresh.isEmpty()) continue
            val timeline = fresh.takeLast(limit)
            val firstIndex = room.events.indexOf(timeline.first())
            // State between the token and the start of the timeline (all of it on an initial sync).
            val state = LinkedHashMap<Pair<String?, String>, JsonObject>()
            room.events.subList(0, firstIndex).filter { from == null || it.pos > from }
                .forEach { e -> e.stateKey?.let { state[e.type to it] = e.json } }
            join[room.id] = json(
                "timeline" to json("events" to timeline.map { it.json }, "limited" to (fresh.size > timeline.size),
                    "prev_batch" to if (firstIndex > 0) "s${timeline.first().pos - 1}" else null),
                "state" to json("events" to state.values.toList()))
        }
        val toDevice = dev.inbox.map { it.second }
        val changedUsers = if (since == null) emptyList() else keyChanges.filter { it.first > since }.map { it.second }
            .distinct().filter { it == me || sharesRoom(me, it) }
        // The reply has no account_data, presence or ephemeral parts and no rooms.invite or
        // rooms.leave, and device_lists.left is always empty; a real homeserver fills all of these
        // in, while here a room left after since simply drops out of rooms.join.
        val res = json(
            "next_batch" to "s$pos",
            "rooms" to json("join" to join),
            "to_device" to json("events" to toDevice),
            "device_lists" to json("changed" to changedUsers, "left" to emptyList<String>()),
            "device_one_time_keys_count" to keyCounts(dev),
            "device_unused_fallback_key_types" to emptyList<String>())
        return res to (join.isNotEmpty() || toDevice.isNotEmpty() || changedUsers.isNotEmpty())
    }

    private fun sharesRoom(a: String, b: String) = rooms.values.any { it.membership(a) == "join" && it.membership(b) == "join" }

    private fun timelineLimit(filter: String?): Int {
        // A filter id, as a real homeserver's filter upload returns, is not looked up here and
        // gives the default limit of 10; of a JSON filter, only room.timeline.limit is used.
        if (filter == null || !filter.trimStart().startsWith("{")) return 10
        val f = runCatching { Json.parseToJsonElement(filter).jsonObject }.getOrNull()
        return f?.obj("room")?.obj("timeline")?.get("limit")?.jsonPrimitive?.intOrNull ?: 10
    }

    private fun parseToken(token: String): Long =
        token.removePrefix("s").toLongOrNull()?.takeIf { token.startsWith("s") && it in 0..pos }
            ?: throw MatrixError(400, "M_INVALID_PARAM", "Invalid token $token")
}

private val random = SecureRandom()
internal fun randomId(n: Int) = (1..n).map { "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[random.nextInt(62)] }.joinToString("")

internal fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
internal fun JsonObject.obj(key: String) = this[key] as? JsonObject

/** Builds a JsonObject; null values are left out, maps and lists become objects and arrays. */
internal fun json(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.filter { it.second != null }.associate { it.first to toJson(it.second) })

internal fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(v.map(::toJson))
    else -> error("not JSON: $v")
}
