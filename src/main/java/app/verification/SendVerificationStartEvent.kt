/*
 * Sends a verification start event to a room, deriving its transaction id by suffix, so "t1"
 * becomes "t1_start".
 */
package app.verification

import kotlinx.serialization.json.JsonObject

suspend fun RoomEventSender.sendVerificationStartEvent(
    roomId: String,
    sender: String,
    transactionId: String,
    content: JsonObject,
) {
    send(
        roomId,
        sender,
        "m.key.verification.start",
        "${transactionId}_start",
        content,
    )
}
