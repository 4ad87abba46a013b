package app.verification

import com.melnonor.matrix.matrix.MatrixApi
import kotlinx.serialization.json.JsonObject

// The session's key work. (Skeleton: the encryption issue fills it.)

/** Uploads this device's signed device keys. */
suspend fun MatrixSession.uploadDeviceKeys() {}

/** Generates and uploads signed one-time keys. */
suspend fun MatrixSession.uploadOneTimeKeys() {}

/** Asks the user's other devices for the keys the rooms' messages lack. */
suspend fun MatrixSession.requestMissingKeys(rooms: Collection<String>, authHeader: String, api: MatrixApi) {}

/** Answers an m.room_key_request from one of the user's own verified devices. */
suspend fun MatrixSession.handleRoomKeyRequest(event: JsonObject, authHeader: String, api: MatrixApi) {}
