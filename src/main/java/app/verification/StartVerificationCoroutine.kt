/*
 * Only refreshes device status through the session, and takes no arguments.
 */
package app.verification

internal class StartVerificationCoroutine(
    private val manager: MatrixSession
)
{
    suspend operator fun invoke()
    {
        manager.refreshDeviceStatus()
    }
}
