/*
 * Passes a pushed event, the given api and a Bearer-prefixed token to handleRoomKeyRequest.
 */
package app.verification

import com.melnonor.matrix.matrix.MatrixApi
import kotlinx.serialization.json.JsonObject

suspend fun MatrixSession.submitPushEvent(
    event: JsonObject,
    accessToken: String,
    api: MatrixApi,
) {
    handleRoomKeyRequest(event, "Bearer $accessToken", api)
}
