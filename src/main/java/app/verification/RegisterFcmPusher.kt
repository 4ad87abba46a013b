package app.verification

import android.os.Build
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun MatrixSession.registerFcmPusher(
    accessToken: String,
    pushKey: String,
) {
    // Failures other than cancellation are only logged and never reach the caller, so callers
    // cannot tell whether registration succeeded.
    runCatching {
        // Without an api there is nothing to register with, which counts as a failure below
        checkNotNull(api) { "no homeserver" }.setPusher(
            "Bearer $accessToken",
            buildJsonObject {
                put("kind", "http")
                put("app_id", "YOUR_PUSHER_APP_ID")
                put("app_display_name", "Matrix Android")
                // The device model is what users see as the pusher's device name.
                put("device_display_name", Build.MODEL)
                put("pushkey", pushKey)
                put("lang", "en")
                put(
                    "data",
                    buildJsonObject {
                        put("url", JsonPrimitive("https://matrix-push-gateway.example/_matrix/push/v1/notify"))
                        // Under the Matrix push format "event_id_only", the gateway receives event
                        // and room ids rather than message content.
                        put("format", JsonPrimitive("event_id_only"))
                    },
                )
            },
        )
    }
        .onSuccess { Log.i("MatrixCrypto", "FCM pusher registered") }
        .onFailure {
            if (it is CancellationException) throw it
            Log.w("MatrixCrypto", "FCM pusher registration failed: $it")
        }
}
