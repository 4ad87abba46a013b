/*
 * Holds one room's chat actions and their observable state. Every session call goes through run,
 * which clears the error, launches the call in the screen's scope, and stores a failure's message.
 * sendMessage sends an edit only when both edit flows are set, and cancelEdit clears them.
 * loadOlderMessages uses loadingOlder to stop overlapping loads and refreshes hasOlder after each
 * page. search is a pure filter that the screen reapplies when the messages or the query change.
 */
package app.chat.messages

import app.verification.MatrixSession
import app.verification.TimelineEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The chat of one room: sending, editing, reactions and older pages through the session, in the
 * screen's scope. ReactionSendAction case 3 starts an edit of a message through the first three
 * flows, whose R8-era names do not say what they hold.
 */
class ChatViewModel(private val session: MatrixSession, @JvmField val roomId: String, private val scope: CoroutineScope) {
    /** The event id of the message being edited; null when no edit is going on. */
    @JvmField val pendingReactions = MutableStateFlow<String?>(null)

    /** The room of the message being edited (its TimelineEvent.roomId), where the edit is sent. */
    @JvmField val syncState = MutableStateFlow<String?>(null)

    /** The error of the last action, null when it went through; starting an edit clears it. */
    @JvmField val selectedItem = MutableStateFlow<String?>(null)

    /** A page of older messages is loading. */
    @JvmField val loadingOlder = MutableStateFlow(false)

    /** The server has messages before the loaded ones. */
    @JvmField val hasOlder = MutableStateFlow(session.hasOlderMessages(roomId))

    /** Sends text as a new message, or as the new text of the message being edited (which ends the edit). */
    fun sendMessage(text: String) {
        val body = text.trim()
        // Empty or whitespace-only text sends nothing and leaves the current error untouched.
        if (body.isEmpty()) return
        val eventId = pendingReactions.value
        val editRoom = syncState.value
        // An edit needs both the event id and its room. If only one is set, the text goes out as a
        // new message in roomId.
        if (eventId != null && editRoom != null) {
            // The edit ends before the request is launched. If it fails, an error shows, but the
            // edit is not restored.
            cancelEdit()
            run { session.editMessage(editRoom, eventId, body) }
        } else {
            run { session.sendMessage(roomId, body) }
        }
    }

    fun cancelEdit() {
        pendingReactions.value = null
        syncState.value = null
    }

    fun sendReaction(eventId: String, emoji: String) = run { session.sendReaction(roomId, eventId, emoji) }

    fun loadOlderMessages() {
        // The flag is checked and set on the calling thread before the launch, so a second tap
        // during a load does nothing.
        if (loadingOlder.value) return
        loadingOlder.value = true
        run {
            try {
                session.loadOlderMessages(roomId, PAGE)
            } finally {
                // Inside finally, hasOlder is refreshed and the flag cleared even when the load
                // ends by an exception.
                hasOlder.value = session.hasOlderMessages(roomId)
                loadingOlder.value = false
            }
        }
    }

    private fun run(action: suspend () -> Result<*>) {
        selectedItem.value = null
        // Only a failure carried in the returned Result becomes the error, with its message
        // preferred and its toString used when the message is null. Since every action clears the
        // error first, the latest failure is the one shown.
        scope.launch { action().exceptionOrNull()?.let { selectedItem.value = it.message ?: it.toString() } }
    }

    companion object {
        /**
         * The number of messages requested for each older page.
         */
        const val PAGE = 20

        /** The loaded messages whose text or sender holds query (all of them for a blank query). */
        @JvmStatic
        fun search(messages: List<TimelineEvent>, query: String): List<TimelineEvent> {
            val q = query.trim()
            return if (q.isEmpty()) messages else messages.filter { it.body.contains(q, true) || it.sender.contains(q, true) }
        }
    }
}
