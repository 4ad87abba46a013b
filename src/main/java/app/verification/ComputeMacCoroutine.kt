/*
 * Passes its three arguments unchanged to the session's lookupDeviceKey and returns that result,
 * which may be null.
 */
package app.verification

internal class ComputeMacCoroutine(
    private val manager: MatrixSession
)
{
    suspend operator fun invoke(
        userId: String,
        Value: String,
        deviceId: String
    ): String?
    {
        return manager.lookupDeviceKey(userId, Value, deviceId)
    }
}
