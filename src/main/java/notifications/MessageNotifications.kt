/*
 * Posts a high-importance chat notification for a room. It creates the channel named by a string
 * resource on each call and sends a tap to the app's launch activity with the room id.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.melnonor.matrix.R

/** Shows a new message of [roomId]; a tap opens the app on that room (the extra "room_id"). */
fun showMessageNotification(context: Context, roomId: String, roomName: String, sender: String, body: String) {
    val manager = context.getSystemService(NotificationManager::class.java)!!
    val channel = context.getString(R.string.messages_channel)
    manager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH))
    val open = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        .putExtra("room_id", roomId)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // The hash of the room id is both the request code and the notification id. Each room
    // therefore keeps one notification and one pending intent, and a later message replaces the
    // earlier text and extras.
    val tap = PendingIntent.getActivity(context, roomId.hashCode(), open,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val notification = Notification.Builder(context, channel)
        .setSmallIcon(android.R.drawable.stat_notify_chat)
        .setContentTitle(roomName)
        .setContentText("$sender: $body")
        .setContentIntent(tap)
        .setAutoCancel(true)
        .build()
    manager.notify(roomId.hashCode(), notification)
}
