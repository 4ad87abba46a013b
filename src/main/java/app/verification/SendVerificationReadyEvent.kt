/*
 * Sends a verification ready event to a room, deriving its transaction id by suffix, so "t1"
 * becomes "t1_ready".
 */
package app.verification

import kotlinx.serialization.json.JsonObject

suspend fun RoomEventSender.sendVerificationReadyEvent(
    roomId: String,
    sender: String,
    transactionId: String,
    content: JsonObject,
) {
    send(
        roomId,
        sender,
        "m.key.verification.ready",
        "${transactionId}_ready",
        content,
    )
}
