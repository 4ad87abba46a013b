/*
 * Provides the end-to-end encryption of a Matrix session on top of libolm. Incoming to-device
 * events pass through decryptToDeviceEvents, decryptOlm and keepInbound, which store the Megolm
 * room keys that decryptRoomEvent later uses. An outgoing room event goes through
 * encryptRoomEvent, which shares its room key once through devices, encryptTo and olmEncrypt.
 * oneTimeKeys, sign and markOneTimeKeysPublished prepare and confirm key uploads. The Olm state
 * lives in the maps below and is written back to prefs after every change.
 */
package app.verification

import com.melnonor.matrix.matrix.MatrixApi
import com.melnonor.matrix.matrix.RoomEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.matrix.olm.OlmAccount
import org.matrix.olm.OlmException
import org.matrix.olm.OlmInboundGroupSession
import org.matrix.olm.OlmMessage
import org.matrix.olm.OlmOutboundGroupSession
import org.matrix.olm.OlmSession
import org.matrix.olm.OlmUtility
import java.util.UUID

const val OLM = "m.olm.v1.curve25519-aes-sha2"
const val MEGOLM = "m.megolm.v1.aes-sha2"
/**
 * One passphrase for every pickle in prefs; pickling and unpickling must use the same value.
 */
private const val PICKLE_KEY = "matrix-olm"

/**
 * Null when the key is missing, when it holds an object or array, or when it holds JSON null.
 */
internal fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
internal fun JsonObject.obj(key: String) = this[key] as? JsonObject
/**
 * Transaction ids combine the current time with a random UUID, so each call yields a new id.
 */
internal fun newTxnId() = "k${System.currentTimeMillis()}.${UUID.randomUUID()}"

/**
 * The device's Olm account, its Olm sessions (per sender curve25519 key, newest last) and its Megolm
 * sessions, all pickled into the session's prefs so they outlive a restart. Olm objects are used
 * under this object's lock; network calls happen outside it.
 */
class EventProcessor(private val session: MatrixSession) {
    /** A device from keys/query whose device_keys carry a valid self-signature. */
    class Device(val userId: String, val deviceId: String, val curve25519: String, val ed25519: String)

    /**
     * Holds a Megolm session with the ed25519 key its sender claimed and the curve25519 keys of
     * the devices that forwarded it; both are passed on when this device forwards the key.
     */
    private class Inbound(val group: OlmInboundGroupSession, val ed25519: String, val chain: List<String>)

    private val prefs = session.prefs
    private val account: OlmAccount
    private val olmSessions = mutableMapOf<String, MutableList<OlmSession>>()
    /** Megolm sessions by "room|sender key|session id". */
    private val inbound = mutableMapOf<String, Inbound>()
    private val outbound = mutableMapOf<String, OlmOutboundGroupSession>()
    /**
     * Cache of already decrypted events by event id; a repeated request returns the stored result
     * before any index check.
     */
    private val decrypted = HashMap<String, RoomEvent>()
    /** "session id|message index" to the event that used it: a replayed index is refused. */
    private val indexes = HashMap<String, String>()
    /** Serialises one-time key uploads. */
    val uploadLock = Mutex()
    val identityKey: String
    private val signingKey: String

    init {
        // Keys belong to one device: a new login starts a new account.
        if (prefs.getString("olm_device", null) != session.deviceId) {
            val edit = prefs.edit()
            prefs.all.keys.filter { it.startsWith("olm_") }.forEach { edit.remove(it) }
            edit.putString("olm_device", session.deviceId).commit()
        }
        // With no stored account, a fresh Olm account with new identity keys is created.
        account = prefs.getString("olm_account", null)?.let { OlmAccount.unpickle(it, PICKLE_KEY) } ?: OlmAccount()
        account.identityKeys().let { identityKey = it.getValue("curve25519"); signingKey = it.getValue("ed25519") }
        // Each stored list is unpickled in order, which keeps the newest session last.
        stored("olm_sessions").forEach { (key, list) ->
            olmSessions[key] = list.jsonArray.mapTo(mutableListOf()) { OlmSession.unpickle(it.jsonPrimitive.content, PICKLE_KEY) }
        }
        stored("olm_inbound").forEach { (key, value) ->
            val v = value.jsonObject
            inbound[key] = Inbound(OlmInboundGroupSession.unpickle(v.str("pickle"), PICKLE_KEY), v.str("ed25519")!!,
                v["chain"]!!.jsonArray.map { it.jsonPrimitive.content })
        }
        stored("olm_outbound").forEach { (room, p) -> outbound[room] = OlmOutboundGroupSession.unpickle(p.jsonPrimitive.content, PICKLE_KEY) }
        // Saved at once so that a freshly created account keeps the same identity keys after a
        // restart.
        saveAccount()
    }

    /**
     * A missing entry reads as an empty object, so the loading loops above do nothing on first
     * start.
     */
    private fun stored(key: String) = prefs.getString(key, null)?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())
    private fun save(key: String, value: JsonObject) = prefs.edit().putString(key, value.toString()).apply()
    private fun saveAccount() = prefs.edit().putString("olm_account", account.pickle(PICKLE_KEY)).apply()
    /**
     * Each save re-pickles the whole map, since decrypting and encrypting change the sessions'
     * state.
     */
    private fun saveOlm() = save("olm_sessions", JsonObject(olmSessions.mapValues { (_, l) -> JsonArray(l.map { JsonPrimitive(it.pickle(PICKLE_KEY)) }) }))
    private fun saveInbound() = save("olm_inbound", JsonObject(inbound.mapValues { (_, s) ->
        buildJsonObject { put("pickle", s.group.pickle(PICKLE_KEY)); put("ed25519", s.ed25519); put("chain", JsonArray(s.chain.map(::JsonPrimitive))) }
    }))
    private fun saveOutbound() = save("olm_outbound", JsonObject(outbound.mapValues { JsonPrimitive(it.value.pickle(PICKLE_KEY)) }))

    /** This device's ed25519 key. */
    fun getSigningKey(): String = signingKey

    /** [obj] with this device's signature added under "signatures" (over its canonical JSON). */
    fun sign(obj: JsonObject): JsonObject {
        val signature = synchronized(this) { account.signMessage(m3.a_2.S(obj)) }
        // Any signatures already in obj are replaced, not merged: the result holds only this
        // device's signature, under the user id and "ed25519:" plus the device id.
        return JsonObject(obj + ("signatures" to buildJsonObject { putJsonObject(session.userId!!) { put("ed25519:${session.deviceId}", signature) } }))
    }

    /** New signed_curve25519 keys, enough to bring the server's [serverCount] up to half the account's maximum. */
    fun oneTimeKeys(serverCount: Int): JsonObject {
        val keys = synchronized(this) {
            val unpublished = account.oneTimeKeys()["curve25519"].orEmpty().size
            // For example, a maximum of 100 gives a target of 50; with 20 keys on the server and 5
            // generated but unpublished, 25 more are made. A server count of 50 or more gives zero
            // or less, and nothing is generated.
            val wanted = (account.maxOneTimeKeys() / 2).toInt() - serverCount - unpublished
            if (wanted > 0) account.generateOneTimeKeys(wanted).also { saveAccount() }
            // All unpublished keys are returned, old and new, so keys from a failed upload are
            // sent again next time.
            account.oneTimeKeys()["curve25519"].orEmpty()
        }
        return JsonObject(keys.entries.associate { (id, key) -> "signed_curve25519:$id" to sign(buildJsonObject { put("key", key) }) })
    }

    /**
     * After this, account.oneTimeKeys() no longer lists the uploaded keys, so the next oneTimeKeys
     * call neither counts nor resends them.
     */
    fun markOneTimeKeysPublished() = synchronized(this) { account.markOneTimeKeysAsPublished(); saveAccount() }

    /** Decrypts Olm to-device events, keeping the room keys they carry; returns the rooms that got keys. */
    fun decryptToDeviceEvents(events: List<JsonObject>): Collection<String> {
        // A linked set lists each room once, in the order its first key arrived.
        val rooms = linkedSetOf<String>()
        for (event in events) {
            if (event.str("type") != "m.room.encrypted") continue
            val senderKey = event.obj("content")?.str("sender_key") ?: continue
            // Any failure or refusal inside decryptOlm just skips this event.
            val payload = runCatching { decryptOlm(event, senderKey) }.getOrNull() ?: continue
            val content = payload.obj("content") ?: continue
            val room = content.str("room_id") ?: continue
            val key = content.str("session_key")
            // Only Megolm keys that carry a session_key are kept; other algorithms and payloads
            // without a key are dropped.
            if (content.str("algorithm") != MEGOLM || key == null) continue
            val kept = runCatching {
                when (payload.str("type")) {
                    "m.room_key" -> keepInbound(room, senderKey, OlmInboundGroupSession(key), payload.obj("keys")?.str("ed25519"), emptyList())
                    // Forwarded keys are taken only from the user's own devices.
                    "m.forwarded_room_key" -> event.str("sender") == session.userId && keepInbound(room, content.str("sender_key"),
                        OlmInboundGroupSession.importSession(key), content.str("sender_claimed_ed25519_key"),
                        content["forwarding_curve25519_key_chain"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content } + senderKey)
                    else -> false
                }
            }.getOrDefault(false)
            if (kept) rooms += room
        }
        return rooms
    }

    /** The payload of an Olm to-device event for this device, checked to name its sender and this device. */
    private fun decryptOlm(event: JsonObject, senderKey: String): JsonObject? = synchronized(this) {
        val content = event.obj("content")!!
        // The ciphertext map is keyed by the recipient's curve25519 key; an event with no entry
        // for this device's identityKey is not meant for it.
        val body = content.obj("ciphertext")?.obj(identityKey)
        if (content.str("algorithm") != OLM || body == null) return null
        val message = OlmMessage().apply { mCipherText = body.str("body"); mType = body["type"]?.jsonPrimitive?.longOrNull ?: return null }
        val preKey = message.mType == OlmMessage.MESSAGE_TYPE_PRE_KEY.toLong()
        val sessions = olmSessions.getOrPut(senderKey) { mutableListOf() }
        // Existing sessions from this sender are tried in order, and the first successful
        // decryption wins. For a pre-key message, only sessions that match it are tried.
        val plain = sessions.firstNotNullOfOrNull { s ->
            if (preKey && !s.matchesInboundSessionFrom(senderKey, message.mCipherText)) null
            else runCatching { s.decryptMessage(message) }.getOrNull()
        } ?: if (preKey) {
            // Only a pre-key message may create a session. The new inbound session uses up a
            // one-time key, which is removed from the account and saved before the session is
            // added.
            val s = OlmSession().apply { initInboundSessionFrom(account, senderKey, message.mCipherText) }
            s.decryptMessage(message).also { account.removeOneTimeKeys(s); saveAccount(); sessions += s }
        } else return null
        // Saved after every decryption because the session's state has moved on.
        saveOlm()
        val payload = Json.parseToJsonElement(plain).jsonObject
        // The inner sender must match the outer event's sender, and the recipient and its ed25519
        // key must be this user and this device; otherwise the payload is refused.
        if (payload.str("sender") != event.str("sender") || payload.str("recipient") != session.userId ||
            payload.obj("recipient_keys")?.str("ed25519") != signingKey) return null
        payload
    }

    /** Keeps a Megolm session unless one at least as old is held already. */
    private fun keepInbound(roomId: String, senderKey: String?, group: OlmInboundGroupSession, ed25519: String?, chain: List<String>): Boolean = synchronized(this) {
        // The id has the form "room|sender key|session id", the same key that decryptRoomEvent and
        // forwardedKey build.
        val id = "$roomId|$senderKey|${group.sessionIdentifier()}"
        val old = inbound[id]
        // For example, while holding a session whose first known index is 0, an offer starting at
        // 5 is released and refused; while holding one from 5, an offer from 0 replaces it. A
        // missing sender key or ed25519 key is always refused.
        if (senderKey == null || ed25519 == null || old != null && old.group.firstKnownIndex() <= group.firstKnownIndex()) {
            group.releaseSession()
            return false
        }
        inbound[id] = Inbound(group, ed25519, chain)
        saveInbound()
        true
    }

    /** The decrypted form of an m.room.encrypted event, or null while its key is missing. */
    fun decryptRoomEvent(roomId: String, event: RoomEvent): RoomEvent? = synchronized(this) {
        decrypted[event.eventId]?.let { return it }
        val c = event.content ?: return null
        if (c.str("algorithm") != MEGOLM) return null
        val group = inbound["$roomId|${c.str("sender_key")}|${c.str("session_id")}"]?.group ?: return null
        val result = runCatching { group.decryptMessage(c.str("ciphertext")) }.getOrNull() ?: return null
        // The first event to use a given session id and message index claims that pair; a
        // different event id that decrypts to the same pair gets null.
        if (indexes.getOrPut("${c.str("session_id")}|${result.mIndex}") { event.eventId } != event.eventId) return null
        val plain = Json.parseToJsonElement(result.mDecryptedMessage).jsonObject
        // The room id inside the plaintext must match the room being read.
        if (plain.str("room_id") != roomId) return null
        // Type and content come from the plaintext, while the event id, sender and timestamp stay
        // those of the encrypted event.
        RoomEvent(31, plain.str("type") ?: return null, event.eventId, event.sender, event.timestamp, plain.obj("content"))
            .also { decrypted[event.eventId] = it }
    }

    /** The m.forwarded_room_key content for a Megolm session this device holds, else null. */
    fun forwardedKey(roomId: String, senderKey: String, sessionId: String): JsonObject? = synchronized(this) {
        val s = inbound["$roomId|$senderKey|$sessionId"] ?: return null
        buildJsonObject {
            put("algorithm", MEGOLM); put("room_id", roomId); put("sender_key", senderKey); put("session_id", sessionId)
            // Exported from the first index this device knows, so the receiver can read everything
            // this device can.
            put("session_key", s.group.export(s.group.firstKnownIndex()))
            put("sender_claimed_ed25519_key", s.ed25519)
            put("forwarding_curve25519_key_chain", JsonArray(s.chain.map(::JsonPrimitive)))
        }
    }

    /**
     * Locks the session, not this object, while scanning the room's timeline for an
     * m.room.encryption event; a room with no timeline counts as unencrypted.
     */
    fun isEncrypted(roomId: String): Boolean = synchronized(session) { session.roomTimelines[roomId].orEmpty().any { it.type == "m.room.encryption" } }

    /** The m.room.encrypted content for [content], after sharing the room key with the members' devices. */
    suspend fun encryptRoomEvent(roomId: String, type: String, content: JsonObject): JsonObject {
        val group = synchronized(this) {
            // One outbound session per room is created once and pickled. Its key is also kept as
            // an inbound session under this device's own keys, so this device can decrypt its own
            // messages.
            outbound[roomId] ?: OlmOutboundGroupSession().also {
                outbound[roomId] = it
                saveOutbound()
                keepInbound(roomId, identityKey, OlmInboundGroupSession(it.sessionKey()), signingKey, emptyList())
            }
        }
        // Room keys are shared once per room while its id stays in keySharedRoomIds; later calls
        // only encrypt.
        if (roomId !in session.keySharedRoomIds) {
            val api = session.api!!
            val auth = "Bearer ${session.accessToken}"
            // Network calls run outside the lock; only the key snapshot below takes it.
            val members = api.getJoinedMembers(auth, roomId).joined.keys.map { it as String }
            val key = synchronized(this) {
                buildJsonObject { put("algorithm", MEGOLM); put("room_id", roomId); put("session_id", group.sessionIdentifier()); put("session_key", group.sessionKey()) }
            }
            encryptTo(api, auth, devices(api, auth, members), "m.room_key", key)
            // The room is marked only after encryptTo returns, so a failure before this line leads
            // to sharing again on the next send.
            session.keySharedRoomIds += roomId
        }
        return synchronized(this) {
            // Encrypting moves the outbound session forward, hence the save straight after.
            val ciphertext = group.encryptMessage(buildJsonObject { put("type", type); put("content", content); put("room_id", roomId) }.toString())
            saveOutbound()
            buildJsonObject {
                put("algorithm", MEGOLM); put("sender_key", identityKey); put("ciphertext", ciphertext)
                put("session_id", group.sessionIdentifier()); put("device_id", session.deviceId)
            }
        }
    }

    /** The signed devices of [users] (only [deviceId] when given), this device left out. */
    suspend fun devices(api: MatrixApi, auth: String, users: Collection<String>, deviceId: String? = null): List<Device> {
        // Each user maps to an empty list, meaning all of that user's devices, or to a one-element
        // list holding deviceId when one is given.
        val query = buildJsonObject { putJsonObject("device_keys") { users.forEach { put(it, JsonArray(listOfNotNull(deviceId?.let(::JsonPrimitive)))) } } }
        val result = api.queryKeys(auth, query).obj("device_keys") ?: return emptyList()
        return result.flatMap { (user, devices) ->
            (devices as? JsonObject).orEmpty().mapNotNull { (id, value) ->
                val keys = value as? JsonObject ?: return@mapNotNull null
                val ed = keys.obj("keys")?.str("ed25519:$id")
                val curve = keys.obj("keys")?.str("curve25519:$id")
                // The entry must repeat the user and device id it is filed under, carry both keys
                // and be signed with its own ed25519 key; otherwise it is skipped.
                if (keys.str("user_id") != user || keys.str("device_id") != id || ed == null || curve == null || !signed(keys, user, id, ed)) null
                else Device(user, id, curve, ed)
            }
        }.filter { it.userId != session.userId || it.deviceId != session.deviceId }
    }

    private fun signed(obj: JsonObject, user: String, deviceId: String, ed25519: String): Boolean {
        val signature = obj.obj("signatures")?.obj(user)?.str("ed25519:$deviceId") ?: return false
        val utility = OlmUtility()
        return try {
            // The signature is checked over the object without its signatures and unsigned fields.
            utility.verifyEd25519Signature(signature, ed25519, m3.a_2.S(JsonObject(obj - "signatures" - "unsigned")))
            true
        } catch (e: OlmException) {
            false
        } finally {
            // The utility is released whether verification passes or throws.
            utility.releaseUtility()
        }
    }

    /** Sends [type] with [content] Olm-encrypted to each device, claiming one-time keys for devices without a session. */
    suspend fun encryptTo(api: MatrixApi, auth: String, devices: List<Device>, type: String, content: JsonObject) {
        // Devices are matched to sessions by curve25519 key; only devices with no session at all
        // get a key claim.
        val lacking = synchronized(this) { devices.filter { olmSessions[it.curve25519].isNullOrEmpty() } }
        if (lacking.isNotEmpty()) {
            val claim = buildJsonObject {
                putJsonObject("one_time_keys") {
                    lacking.groupBy { it.userId }.forEach { (user, ds) -> putJsonObject(user) { ds.forEach { put(it.deviceId, "signed_curve25519") } } }
                }
            }
            val claimed = api.claimKeys(auth, claim).obj("one_time_keys")
            for (d in lacking) {
                // The first claimed key for the device is used; a device the server returned
                // nothing for is skipped.
                val key = claimed?.obj(d.userId)?.obj(d.deviceId)?.values?.firstOrNull() as? JsonObject ?: continue
                // A one-time key not signed with the device's own ed25519 key is ignored, which
                // leaves that device without a session.
                if (!signed(key, d.userId, d.deviceId, d.ed25519)) continue
                synchronized(this) {
                    // The new session is appended last, so the lastOrNull below picks it for this
                    // device.
                    olmSessions.getOrPut(d.curve25519) { mutableListOf() } += OlmSession().apply { initOutboundSession(account, d.curve25519, key.str("key")) }
                }
            }
        }
        val messages = synchronized(this) {
            // Each device is encrypted for with its newest session; devices still without one are
            // left out.
            devices.mapNotNull { d -> olmSessions[d.curve25519]?.lastOrNull()?.let { d to olmEncrypt(it, d, type, content) } }.also { saveOlm() }
        }
        if (messages.isEmpty()) return
        val body = buildJsonObject {
            putJsonObject("messages") {
                // Messages are grouped by user id, then device id, then ciphertext, so one request
                // serves every device.
                messages.groupBy { it.first.userId }.forEach { (user, list) -> putJsonObject(user) { list.forEach { (d, c) -> put(d.deviceId, c) } } }
            }
        }
        // One send per call, with a new transaction id.
        api.sendToDevice(auth, "m.room.encrypted", newTxnId(), body)
    }

    private fun olmEncrypt(s: OlmSession, d: Device, type: String, content: JsonObject): JsonObject {
        val message = s.encryptMessage(buildJsonObject {
            put("type", type); put("content", content); put("sender", session.userId); put("sender_device", session.deviceId)
            putJsonObject("keys") { put("ed25519", signingKey) }
            // recipient and recipient_keys, together with sender, are the fields that decryptOlm
            // checks on the receiving side.
            put("recipient", d.userId); putJsonObject("recipient_keys") { put("ed25519", d.ed25519) }
        }.toString())
        return buildJsonObject {
            put("algorithm", OLM); put("sender_key", identityKey)
            // The ciphertext is keyed by the recipient's curve25519 key, matching the lookup
            // decryptOlm does with its own identityKey.
            putJsonObject("ciphertext") { putJsonObject(d.curve25519) { put("type", message.mType); put("body", message.mCipherText) } }
        }
    }
}
