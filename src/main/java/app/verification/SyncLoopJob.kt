/*
 * Runs a long-polling sync loop for a Matrix session until the coroutine is cancelled or the
 * session loses its access token or API client. Each round decrypts to-device events, sends
 * verification events to the crypto handler and room key requests to the session scope, and hands
 * the response to processSyncResponse. It then re-applies timelines of rooms that gained decrypted
 * keys and raises their deferred notifications. Keys are requested for rooms that still lack them.
 * One-time keys are topped up when few remain, and the first successful round triggers setup
 * fetches.
 */
package app.verification

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import notifications.showMessageNotification

internal suspend fun CoroutineScope.syncLoop(syncManager: MatrixSession) {
    var syncToken: String? = null
    var isFirstSync = true
    while (coroutineContext.isActive) {
        val token = syncManager.accessToken ?: break
        val api = syncManager.api ?: break

        try {
            val authHeader = "Bearer $token"
            // Without a batch token the first request returns at once; later requests long-poll
            // for up to 30 seconds.
            val timeout = if (syncToken == null) 0 else 30_000
            val result = api.sync(authHeader, syncToken, timeout, syncManager.syncFilter)
            syncToken = result.nextBatch

            // Process to-device events: decryption, verification and room key requests
            val decryptedRoomIds = mutableSetOf<String>()
            result.toDevice?.events?.let { events ->
                syncManager.olmAccount?.let { decryptedRoomIds += it.decryptToDeviceEvents(events) }
                for (event in events) {
                    val type = event["type"] as? JsonPrimitive ?: continue
                    when {
                        type.content.startsWith("m.key.verification.") ->
                            syncManager.crypto.handleIncomingEvent(event)
                        type.content == "m.room_key_request" ->
                            syncManager.scope.launch { syncManager.handleRoomKeyRequest(event, authHeader, api) }
                    }
                }
            }

            val missingKeyRooms = syncManager.processSyncResponse(result)

            // Re-apply the timelines of the affected rooms and fire their deferred notifications.
            val state = syncManager.roomsState
            if (decryptedRoomIds.isNotEmpty()) {
                val rooms = state.value.rooms.toMutableMap()
                val messages = state.value.messages.toMutableMap()
                val processed = mutableListOf<String>()
                decryptedRoomIds.forEach { rid ->
                    if (rid in syncManager.roomTimelines) syncManager.applyRoomEvents(rid, rooms, messages, processed)
                }
                // The rebuilt maps are published in a single assignment once every affected room
                // has been re-applied.
                state.value = SyncState(rooms, messages)

                decryptedRoomIds.forEach { rid ->
                    val notifyFrom = syncManager.pendingNotifications[rid] ?: return@forEach
                    // For the skipped room, the pending notification is dropped without being
                    // shown.
                    if (rid == syncManager.skipRoomId) { syncManager.pendingNotifications.remove(rid); return@forEach }
                    val roomMsgs = messages[rid] ?: return@forEach
                    // With notifyFrom 3 and five messages, only the last two are considered. With
                    // notifyFrom 0, a message counts only if it is at or after the room's stored
                    // last-message timestamp.
                    val realBodies = roomMsgs.drop(notifyFrom).filter { !it.isOwn && it.body != "[encrypted message]" && (notifyFrom > 0 || it.timestamp >= (syncManager.lastMessageTs[rid] ?: 0L)) }
                    if (realBodies.isNotEmpty()) {
                        val last = realBodies.last()
                        showMessageNotification(syncManager.context, rid, rooms[rid]?.name ?: rid, last.sender.substringBefore(":").substringAfter("@"), last.body)
                        // The entry is removed only after a notification is shown, so rooms with
                        // no readable message stay pending.
                        syncManager.pendingNotifications.remove(rid)
                    }
                }

                if (processed.isNotEmpty()) {
                    syncManager.requestMissingKeys(processed, authHeader, api)
                }
            }

            if (missingKeyRooms.isNotEmpty()) {
                syncManager.requestMissingKeys(missingKeyRooms, authHeader, api)
            }

            // Background job when few signed_curve25519 one-time keys are left on the server
            val otkCount = result.deviceOneTimeKeysCount["signed_curve25519"] ?: -1
            // A missing count becomes -1 and triggers no upload; any count from 0 to 9 starts one.
            if (otkCount in 0..9) {
                syncManager.scope.launch { syncManager.uploadOneTimeKeys() }
            }

            if (isFirstSync) {
                isFirstSync = false
                // processSyncResponse has stored the last-message timestamps, as after every sync.
                syncManager.initialSyncDone = true

                syncManager.loadDirectRooms(token, api)
                syncManager.fetchDeviceStatus(token, api)
                syncManager.resolveDisplayName(token, api)
            }

        } catch (e: CancellationException) {
            // Rethrown so cancellation ends the loop instead of falling into the retry delay.
            throw e
        } catch (e: Exception) {
            delay(5000) // brief pause before retrying after error
        }
    }
}
