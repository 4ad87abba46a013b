/*
 * Sends a verification cancel event to a room, deriving its transaction id by suffix, so "t1"
 * becomes "t1_cancel".
 */
package app.verification

import kotlinx.serialization.json.JsonObject

suspend fun RoomEventSender.sendVerificationCancelEvent(
    roomId: String,
    sender: String,
    transactionId: String,
    content: JsonObject,
) {
    send(
        roomId,
        sender,
        "m.key.verification.cancel",
        "${transactionId}_cancel",
        content,
    )
}
