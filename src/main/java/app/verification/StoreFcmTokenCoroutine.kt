/*
 * Uploads device keys and refreshes status, registers the FCM token only if one is saved in prefs,
 * then restarts sync.
 */
package app.verification

internal class StoreFcmTokenCoroutine(
    private val manager: MatrixSession
)
{
    suspend operator fun invoke()
    {
        manager.uploadDeviceKeys()
        manager.refreshDeviceStatus()

        manager.prefs.getString("fcm_token", null)?.let {
            manager.registerFcmToken(it)
        }

        manager.restartSync()
    }
}
