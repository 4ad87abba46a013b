/*
 * Sends a verification MAC event to a room, deriving its transaction id by suffix, so "t1" becomes
 * "t1_mac".
 */
package app.verification

import kotlinx.serialization.json.JsonObject

suspend fun RoomEventSender.sendVerificationMacEvent(
    roomId: String,
    sender: String,
    transactionId: String,
    content: JsonObject,
) {
    send(
        roomId,
        sender,
        "m.key.verification.mac",
        "${transactionId}_mac",
        content,
    )
}
