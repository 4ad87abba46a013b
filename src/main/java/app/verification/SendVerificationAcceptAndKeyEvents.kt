/*
 * Sends an accept event and then a key event for one verification to a room, suffixing the
 * transaction id ("t1" gives "t1_accept", "t1_key"); if the first send throws, the second never
 * runs.
 */
package app.verification

import kotlinx.serialization.json.JsonObject

suspend fun RoomEventSender.sendVerificationAcceptAndKeyEvents(
    roomId: String,
    sender: String,
    transactionId: String,
    acceptContent: JsonObject,
    keyContent: JsonObject,
) {
    send(
        roomId,
        sender,
        "m.key.verification.accept",
        "${transactionId}_accept",
        acceptContent,
    )
    send(
        roomId,
        sender,
        "m.key.verification.key",
        "${transactionId}_key",
        keyContent,
    )
}
