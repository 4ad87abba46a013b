package app.verification

import com.melnonor.matrix.matrix.MatrixApi
import kotlinx.serialization.json.JsonObject

// The session's devices: to-device sends, device keys and the status the verification screen shows.
// (Skeleton: the verification issue fills it.)

suspend fun MatrixSession.sendToDevice(userId: String, deviceId: String, eventType: String, txnId: String, content: JsonObject) {}

suspend fun MatrixSession.lookupDeviceKey(userId: String, keyId: String, deviceId: String): String? = null

suspend fun MatrixSession.refreshDeviceStatus() {}

suspend fun MatrixSession.fetchDeviceStatus(token: String, api: MatrixApi) {}
