/*
 * Forwards a done message to sendToDevice unchanged, passing the recipient user and device,
 * sessId, transactionId and content in the order it received them.
 */
package app.verification

import kotlinx.serialization.json.JsonObject

internal class SendDoneCoroutine(
    private val manager: MatrixSession
) {
    suspend operator fun invoke(
        toUser: String,
        toDev: String,
        sessId: String,
        transactionId: String,
        doneContent: JsonObject
    ) {
        manager.sendToDevice(toUser, toDev, sessId, transactionId, doneContent)
    }
}
