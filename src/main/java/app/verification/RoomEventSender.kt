/*
 * Connects SasVerification's untyped onStart and onAccept callbacks to typed Kotlin suspend
 * functions. connect stores the session's sender and key lookup there, and the sender and
 * keyLookup properties cast them back to those types.
 */
package app.verification

import kotlinx.serialization.json.JsonObject

/** SasVerification's onStart: sends one to-device event (to user, to device, type, txn id, content). */
typealias RoomEventSender = suspend (String, String, String, String, JsonObject) -> Unit

suspend fun RoomEventSender.send(toUser: String, toDevice: String, type: String, txnId: String, content: JsonObject) =
    this(toUser, toDevice, type, txnId, content)

/** onStart as Kotlin calls it. */
@Suppress("UNCHECKED_CAST")
val SasVerification.sender: RoomEventSender
    get() = onStart as RoomEventSender

/** onAccept as Kotlin calls it: the key of (user, key id, device), or null when unknown. */
@Suppress("UNCHECKED_CAST")
val SasVerification.keyLookup: suspend (String, String, String) -> String?
    get() = onAccept as suspend (String, String, String) -> String?

/** Hands the session's sender and device-key lookup to the SAS exchange. */
@Suppress("UNCHECKED_CAST")
fun SasVerification.connect(sender: RoomEventSender, keyLookup: suspend (String, String, String) -> String?) {
    // A suspend function compiles with one extra Continuation parameter, so five arguments make a
    // Function6 and three make a Function4.
    onStart = sender as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
    onAccept = keyLookup as Function4<Any?, Any?, Any?, Any?, Any?>
}
