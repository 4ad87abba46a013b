/*
 * Keeps the session's end-to-end keys up to date: it uploads signed device keys and one-time keys,
 * asks the user's other devices for missing Megolm sessions and answers their requests. The upload
 * and answer calls go through keyWork, which logs failures instead of throwing them, so a sync
 * loop calling these functions keeps running and tries again on its next pass. uploadDeviceKeys
 * reads the server's signed key count from its upload response and refills the pool through
 * uploadOneTimeKeys. requestMissingKeys lets a send failure reach its caller.
 */
package app.verification

import android.util.Log
import com.melnonor.matrix.matrix.MatrixApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// The session's key work.

/** Key work runs beside the sync loop: a failure is logged and tried again on a later sync, never thrown. */
private inline fun keyWork(what: String, block: () -> Unit) {
    // Inline, so a bare return inside a caller's block leaves that caller's function, and the
    // block may call suspend functions.
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("MatrixSession", "$what failed", e)
    }
}

/**
 * A response without the count reads as zero, which triggers a one-time key upload.
 */
private fun signedKeyCount(uploadResponse: JsonObject) =
    uploadResponse.obj("one_time_key_counts")?.get("signed_curve25519")?.jsonPrimitive?.intOrNull ?: 0

/** Uploads this device's signed device keys, and one-time keys when the server holds fewer than ten. */
suspend fun MatrixSession.uploadDeviceKeys(): Unit = keyWork("device key upload") {
    val account = olmAccount ?: return
    val api = api ?: return
    val keys = account.sign(buildJsonObject {
        put("user_id", userId); put("device_id", deviceId)
        putJsonArray("algorithms") { add(OLM); add(MEGOLM) }
        putJsonObject("keys") { put("curve25519:$deviceId", account.identityKey); put("ed25519:$deviceId", account.getSigningKey()) }
    })
    val counts = api.uploadKeys("Bearer $accessToken", buildJsonObject { put("device_keys", keys) })
    // Example: a count of 7 uploads more keys; a count of 10 or more uploads none.
    if (signedKeyCount(counts) < 10) uploadOneTimeKeys()
}

/** Generates and uploads signed one-time keys, up to half of what the account can hold. */
suspend fun MatrixSession.uploadOneTimeKeys(): Unit = keyWork("one-time key upload") {
    val account = olmAccount ?: return
    val api = api ?: return
    val auth = "Bearer $accessToken"
    // Under the lock, reading the count, generating the keys, uploading them and marking them
    // published happen as one step for the account.
    account.uploadLock.withLock {
        // The upload with an empty body is made for the current count in its response, from which
        // the account generates the keys.
        val keys = account.oneTimeKeys(signedKeyCount(api.uploadKeys(auth, JsonObject(emptyMap()))))
        if (keys.isEmpty()) return
        api.uploadKeys(auth, buildJsonObject { put("one_time_keys", keys) })
        // The keys are marked published only after the upload returned; a failed upload leaves
        // them for a later try.
        account.markOneTimeKeysPublished()
    }
}

/** Asks the user's other devices for the keys the rooms' messages lack. */
suspend fun MatrixSession.requestMissingKeys(rooms: Collection<String>, authHeader: String, api: MatrixApi) {
    val account = olmAccount ?: return
    // Each timeline is copied under the session lock. Of those events, only encrypted ones this
    // account cannot decrypt and that carry both sender_key and session_id become missing
    // sessions.
    val missing = rooms.flatMap { room ->
        synchronized(this) { roomTimelines[room].orEmpty().toList() }
            .filter { it.type == "m.room.encrypted" && account.decryptRoomEvent(room, it) == null }
            .mapNotNull { e ->
                val senderKey = e.content?.str("sender_key")
                val sessionId = e.content?.str("session_id")
                if (senderKey != null && sessionId != null) MissingSession(room, senderKey, sessionId) else null
            }
    }
    for (m in missing) {
        // A session whose add returns false was already asked for and is skipped. On a failed send
        // it is removed again below, so a later call retries it, and the error is rethrown.
        if (!requestedSessionKeys.add(m)) continue
        val request = buildJsonObject {
            put("action", "request")
            putJsonObject("body") { put("algorithm", MEGOLM); put("room_id", m.roomId); put("sender_key", m.senderKey); put("session_id", m.sessionId) }
            put("request_id", newTxnId())
            put("requesting_device_id", deviceId)
        }
        runCatching {
            // The device id "*" addresses every device of the user.
            api.sendToDevice(authHeader, "m.room_key_request", newTxnId(), buildJsonObject { putJsonObject("messages") { putJsonObject(userId!!) { put("*", request) } } })
        }.onFailure { requestedSessionKeys.remove(m); throw it }
    }
}

/**
 * Answers an m.room_key_request from one of the user's own other devices with the Megolm session,
 * Olm-encrypted to that device, when this device holds it. Other users' requests are not answered.
 */
suspend fun MatrixSession.handleRoomKeyRequest(event: JsonObject, authHeader: String, api: MatrixApi): Unit = keyWork("room key request") {
    val account = olmAccount ?: return
    val content = event.obj("content") ?: return
    val sender = event.str("sender") ?: return
    val requester = content.str("requesting_device_id")
    // Only requests from this same user, with action request and naming a device other than this
    // one, are answered.
    if (sender != userId || content.str("action") != "request" || requester == null || requester == deviceId) return
    val body = content.obj("body") ?: return
    // Returns without answering when any of room_id, sender_key or session_id is missing, or when
    // this device does not hold the session.
    val key = account.forwardedKey(body.str("room_id") ?: return, body.str("sender_key") ?: return, body.str("session_id") ?: return) ?: return
    account.encryptTo(api, authHeader, account.devices(api, authHeader, listOf(sender), requester), "m.forwarded_room_key", key)
}
