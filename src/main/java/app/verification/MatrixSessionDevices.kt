/*
 * Handles the device side of a logged-in session: sending to-device events, reading other devices'
 * keys and building the device status that the verification screen shows. sendToDevice wraps the
 * content in the messages envelope. For the done event, it also records the peer in a prefs set
 * kept per own device id, and fetchDeviceStatus reads that same set to decide whether any listed
 * device counts as verified. queryDevices is the one /keys/query call behind both lookupDeviceKey
 * and fetchDeviceStatus.
 */
package app.verification

import com.melnonor.matrix.matrix.MatrixApi
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

// The session's devices: to-device sends, device keys and the status the verification screen shows.

/** One of the user's other devices, offered on the verification screen (arguments of startVerification). */
data class VerificationTarget(@JvmField val userId: String, @JvmField val deviceId: String, @JvmField val displayName: String)

/** Prefs key of the devices this device has verified by SAS (per own device id: a new login starts unverified). */
private fun MatrixSession.verifiedKey() = "verified_devices:$deviceId"

/**
 * Gives an empty set when nothing is stored yet, so a fresh login counts no device as verified.
 */
fun MatrixSession.verifiedDevices(): Set<String> = prefs.getStringSet(verifiedKey(), null).orEmpty()

/**
 * Sends one to-device event: {"messages":{userId:{deviceId:content}}}. The done event goes out only after
 * the peer's MACs matched (MacVerificationCoroutine), so it marks that device as verified. A verification
 * step that cannot be sent ends the verification as cancelled; other failures go to the caller.
 */
suspend fun MatrixSession.sendToDevice(userId: String, deviceId: String, eventType: String, txnId: String, content: JsonObject) {
    if (eventType == "m.key.verification.done") {
        // The + builds a new set instead of changing the one SharedPreferences returned. The mark
        // is written before the send, so it stays even when the api is missing or the send below
        // fails.
        prefs.edit().putStringSet(verifiedKey(), verifiedDevices() + deviceId).apply()
    }
    val api = api ?: return
    val body = buildJsonObject { putJsonObject("messages") { putJsonObject(userId) { put(deviceId, content) } } }
    try {
        api.sendToDevice("Bearer $accessToken", eventType, txnId, body)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Only verification steps are handled here; a failure of any other event type reaches the
        // caller.
        if (!eventType.startsWith("m.key.verification.")) throw e
        // A failed cancel or done leaves the verification state as it is.
        if (eventType == "m.key.verification.cancel" || eventType == "m.key.verification.done") return
        sasVerification.reset()
        // Set after reset(), so the cancellation is the last value the state flow holds.
        sasVerification.stateFlow.value = Cancelled("Could not send $eventType: ${e.message}")
    }
}

/** The devices of [userId] from /keys/query (only [deviceIds], or all when empty), by device id. */
private suspend fun queryDevices(token: String, api: MatrixApi, userId: String, vararg deviceIds: String): Pair<JsonObject, JsonObject?> {
    // Builds {"device_keys":{userId:[ids]}}; with no ids the array is empty, which asks the server
    // for every device of the user.
    val query = buildJsonObject { putJsonObject("device_keys") { put(userId, JsonArray(deviceIds.map { JsonPrimitive(it) })) } }
    val response = api.queryKeys("Bearer $token", query)
    return (response.obj("device_keys")?.obj(userId) ?: JsonObject(emptyMap())) to response.obj("master_keys")?.obj(userId)
}

/** The key [keyId] ("ed25519:DEVICE", or a master key) of [userId]'s [deviceId] from /keys/query; null when unknown. */
suspend fun MatrixSession.lookupDeviceKey(userId: String, keyId: String, deviceId: String): String? {
    val token = accessToken ?: return null
    val api = api ?: return null
    // Any failure of the query gives null rather than an exception.
    val (devices, master) = runCatching { queryDevices(token, api, userId, deviceId) }.getOrNull() ?: return null
    // The device's own keys come first; a key id not found there, such as a master key id, is
    // looked up in the user's master key.
    return devices.obj(deviceId)?.obj("keys")?.str(keyId) ?: master?.obj("keys")?.str(keyId)
}

suspend fun MatrixSession.refreshDeviceStatus() {
    fetchDeviceStatus(accessToken ?: return, api ?: return)
}

/**
 * Device status for the verification screen: the user's other devices to verify, and whether this device has
 * completed a SAS verification with one of them. The error holds the failure text when /keys/query fails.
 */
suspend fun MatrixSession.fetchDeviceStatus(token: String, api: MatrixApi) {
    val user = userId ?: return
    val verified = verifiedDevices()
    deviceStatus.value = try {
        val devices = queryDevices(token, api, user).first
        val targets = devices.filterKeys { it != deviceId }.map { (id, keys) ->
            val name = ((keys as? JsonObject)?.obj("unsigned"))?.str("device_display_name")
            VerificationTarget(user, id, name ?: id)
        }
        // Example: a stored set {XYZ} with other devices ABC and XYZ gives two targets and true.
        // The own device id never appears as a target.
        DeviceSyncState(true, targets.any { it.deviceId in verified }, targets, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // On failure the flag falls back to whether any device was ever stored as verified, and
        // the list of targets is empty.
        DeviceSyncState(true, verified.isNotEmpty(), emptyList<VerificationTarget>(), "Cannot load devices: ${e.message ?: e}")
    }
}
