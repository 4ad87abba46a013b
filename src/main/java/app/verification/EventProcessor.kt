package app.verification

import com.melnonor.matrix.matrix.RoomEvent
import kotlinx.serialization.json.JsonObject

/** The device's Olm account and its Megolm sessions. (Skeleton: the encryption issue fills it.) */
class EventProcessor(private val session: MatrixSession) {
    /** This device's ed25519 key. */
    fun getSigningKey(): String = ""

    /** Decrypts Olm to-device events, keeping the room keys they carry; returns the rooms that got keys. */
    fun decryptToDeviceEvents(events: List<JsonObject>): Collection<String> = emptyList()

    /** The decrypted form of an m.room.encrypted event, or null while its key is missing. */
    fun decryptRoomEvent(roomId: String, event: RoomEvent): RoomEvent? = null

    fun isEncrypted(roomId: String): Boolean = false

    /** The m.room.encrypted content for [content], after sharing the room key with the members' devices. */
    suspend fun encryptRoomEvent(roomId: String, type: String, content: JsonObject): JsonObject = content
}
