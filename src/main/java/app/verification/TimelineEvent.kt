package app.verification

/**
 * A message as the chat shows it: the text after any edit, the reactions counted by key, and whether
 * it is the user's own (only those can be edited: removable).
 */
data class TimelineEvent(
    @JvmField val eventId: String,
    @JvmField val roomId: String,
    @JvmField val sender: String,
    @JvmField val body: String,
    @JvmField val timestamp: Long,
    @JvmField val isOwn: Boolean,
    @JvmField val removable: Boolean = isOwn,
    @JvmField val edited: Boolean = false,
    @JvmField val reactions: Map<String, Int> = emptyMap(),
)
