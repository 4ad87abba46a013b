/*
 * Sends a verification key event to a room under "t1_key" for transaction "t1", the same id the
 * combined accept-and-key sender uses.
 */
package app.verification

import kotlinx.serialization.json.JsonObject

suspend fun RoomEventSender.sendVerificationKeyEvent(
    roomId: String,
    sender: String,
    transactionId: String,
    content: JsonObject,
) {
    send(
        roomId,
        sender,
        "m.key.verification.key",
        "${transactionId}_key",
        content,
    )
}
