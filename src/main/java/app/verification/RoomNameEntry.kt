package app.verification

/** A room of the room list: its id, its shown name, whether it is a direct chat and its last activity. */
data class RoomNameEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val isDirect: Boolean = false,
    @JvmField val lastTimestamp: Long = 0L,
)
