/*
 * Checks the MAC event a peer sends during SAS verification, then reports completion. It first
 * checks the MAC over the list of key ids, then each key's own MAC, using the session's olmSas and
 * macMethod. Any failed check sends an m.key_mismatch cancel and stops. Only when every check
 * passes does it send the done event and reset the session.
 */
package app.verification

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

internal class MacVerificationCoroutine(
    private val session: SasVerification,
    private val macContent: JsonObject,
    private val transactionId: String
) {
    suspend operator fun invoke() {
        // If the SAS object, the peer ids, the mac map or the keys field is missing, the call
        // returns silently and sends no cancel.
        val sas = session.olmSas ?: return
        val otherUserId = session.otherUserId ?: return
        val otherDeviceId = session.otherDeviceId ?: return

        val macMap = (macContent["mac"] ?: return).jsonObject
        val keysMacFromEvent = (macContent["keys"] as? JsonPrimitive)?.content
            ?: return

        // Every MAC below is computed over this prefix plus a suffix, so the peer's ids coming
        // before our own must match the order the sender used.
        val baseInfo = "MATRIX_KEY_VERIFICATION_MAC" +
                otherUserId + otherDeviceId +
                session.ownUserId + session.ownDeviceId +
                transactionId

        // Verify keys MAC
        val keyIds = macMap.keys.sorted().joinToString(",")
        // Key ids are sorted before joining, so the map keys "ed25519:B" and "ed25519:A" always
        // give "ed25519:A,ed25519:B", whatever order the map holds them in.
        val expectedKeysMac = SasUtils.computeMac(
            sas, keyIds, baseInfo + "KEY_IDS", session.macMethod
        ) ?: run {
            session.sendCancel(transactionId, "m.key_mismatch", "MAC verification failed")
            return
        }
        if (keysMacFromEvent != expectedKeysMac) {
            session.sendCancel(transactionId, "m.key_mismatch", "Key IDs MAC mismatch")
            return
        }

        // Verify each MAC
        for ((fullKeyId, macValue) in macMap) {
            // Each key id is resolved to its key text through keyLookup; an unknown id cancels the
            // verification instead of being skipped.
            val keyValue = session.keyLookup(otherUserId, fullKeyId, otherDeviceId) ?: run {
                session.sendCancel(transactionId, "m.key_mismatch", "Unknown key id: $fullKeyId")
                return
            }
            val expectedMac = SasUtils.computeMac(
                sas, keyValue, baseInfo + fullKeyId, session.macMethod
            ) ?: run {
                session.sendCancel(transactionId, "m.key_mismatch", "MAC verification failed")
                return
            }
            if ((macValue as? JsonPrimitive)?.content != expectedMac) {
                session.sendCancel(transactionId, "m.key_mismatch", "Device key MAC mismatch")
                return
            }
        }

        // Send done
        val doneContent = buildJsonObject {
            put("transaction_id", JsonPrimitive(transactionId))
        }
        // The done event goes to the peer's device with transactionId plus "_done" as its id.
        session.sender(otherUserId, otherDeviceId, "m.key.verification.done", transactionId + "_done", doneContent)

        session.verifying = true
        session.reset()
        // State returns to Idle only after reset, and then sasTimer runs.
        session.stateFlow.value = Idle.INSTANCE
        session.sasTimer.invoke()
    }
}
