/*
 * Sends a verification request event to a room, deriving its transaction id by suffix, so "t1"
 * becomes "t1_request".
 */
package app.verification

import kotlinx.serialization.json.JsonObject

suspend fun RoomEventSender.sendVerificationRequestEvent(
    roomId: String,
    sender: String,
    transactionId: String,
    content: JsonObject,
) {
    send(
        roomId,
        sender,
        "m.key.verification.request",
        "${transactionId}_request",
        content,
    )
}
