/*
 * Uploads one-time keys, then refreshes device status, awaiting each call in turn.
 */
package app.verification

internal class RestartVerificationCoroutine(
    private val manager: MatrixSession
) {
    suspend operator fun invoke() {
        manager.uploadOneTimeKeys()
        manager.refreshDeviceStatus()
    }
}
