/*
 * Keeps one logged-in Matrix account for the app and turns what the server sends into room lists
 * and message lists that screens observe through state flows. A login is checked and saved to
 * preferences, and startSession then wires the API, the event processor and the SAS verifier
 * together. Sync batches come in through processSyncResponse, which appends events to per-room
 * timelines and rebuilds each changed room's shown messages with applyRoomEvents. Sending, paging
 * and leaving call the API and then publish a new SyncState. The maps shared by these paths are
 * guarded by locking on the session object.
 */
package app.verification

import android.content.Context
import android.content.SharedPreferences
import com.melnonor.matrix.matrix.CreateRoomRequest
import com.melnonor.matrix.matrix.JoinedRoomSync
import com.melnonor.matrix.matrix.LoginPasswordRequest
import com.melnonor.matrix.matrix.LoginResponse
import com.melnonor.matrix.matrix.LoginTokenRequest
import com.melnonor.matrix.matrix.MatrixApi
import com.melnonor.matrix.matrix.RoomEvent
import com.melnonor.matrix.matrix.SendMessageRequest
import com.melnonor.matrix.matrix.SyncResponse
import com.melnonor.matrix.matrix.UserIdentifier
import com.melnonor.matrix.matrix.WellKnownClientConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import notifications.showMessageNotification
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/** The app's one Matrix session: login, the sync loop, and the rooms and messages it holds. */
class MatrixSession(@JvmField val context: Context) {

    /**
     * Shared objects for the process: one VerificationServiceProvider, the current session, and
     * the JSON and HTTP setup that every API created here reuses.
     */
    companion object Holder {
        @JvmField
        val Companion = VerificationServiceProvider()

        /**
         * Volatile so that a session set on one thread is seen by code on other threads.
         */
        @JvmField
        @Volatile
        var instance: MatrixSession? = null

        /** Matrix leaves out what it does not know and expects every field with a default. */
        val json = Json {
            // Server responses may carry fields that the model classes do not declare, and
            // decoding skips them instead of failing.
            ignoreUnknownKeys = true
            encodeDefaults = true
            // Null properties are left out when encoding, and keys missing from the JSON decode to
            // null where the field allows it.
            explicitNulls = false
        }

        /** Read timeout above the sync loop's 30 s long poll. */
        val http: OkHttpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

        /**
         * Body shown for an m.room.encrypted event that could not be decrypted; notifications
         * compare against it to hold back unreadable messages.
         */
        const val ENCRYPTED_PLACEHOLDER = "[encrypted message]"
    }

    /**
     * Holds the credentials, the last checked homeserver, the push token and the last message
     * times, so a later start can resume without a new login.
     */
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("matrix_session", Context.MODE_PRIVATE)

    /**
     * SupervisorJob keeps one failed child, such as a failed pusher registration, from cancelling
     * the sync loop and the other launches.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Volatile because sync and send coroutines read these on IO threads while login or logout on
     * another thread replace them.
     */
    @Volatile var accessToken: String? = null
    @Volatile var api: MatrixApi? = null
    var userId: String? = null
    var deviceId: String? = null
    var homeserver: String? = null
    var syncFilter: String? = null

    /**
     * Switches to LoggedIn in startSession and back to LoggedOut in logout.
     */
    val loginState = MutableStateFlow<LoginState>(LoggedOut.INSTANCE)

    /** The room to open, handed in by a notification's "room_id". */
    @JvmField
    val verificationState = MutableStateFlow<String?>(null)

    /** The SSO loginToken of a deep link that arrived while the app ran. */
    @JvmField
    val crossSigningState = MutableStateFlow<String?>(null)

    /**
     * Snapshot of all rooms and their shown messages. It is always replaced by a new SyncState and
     * never changed in place, so collectors see each change.
     */
    val roomsState = MutableStateFlow(SyncState(emptyMap<String, RoomNameEntry>(), emptyMap<String, List<TimelineEvent>>()))

    /** Every event seen per room, oldest first; the shown messages are rebuilt from it. */
    val roomTimelines = mutableMapOf<String, MutableList<RoomEvent>>()
    /**
     * Backward pagination token per room. A missing key means the room has not been synced yet,
     * and a null value means there are no older events left to fetch.
     */
    private val prevBatches = mutableMapOf<String, String?>()
    private val directRoomIds = mutableSetOf<String>()
    /**
     * Room id to the index, in the shown list, of the first new message that arrived encrypted and
     * so was not notified.
     */
    val pendingNotifications = mutableMapOf<String, Int>()
    /**
     * Room for which notifyNewMessages raises no notification.
     */
    @Volatile var skipRoomId: String? = null
    val lastMessageTs = mutableMapOf<String, Long>()
    /**
     * Until this is true, a room without a stored last time raises no notification, so a first
     * sync does not report old history.
     */
    var initialSyncDone = false
    private var syncJob: Job? = null

    /**
     * Made in startSession and dropped in logout. While it is null, encrypted events stay
     * undecrypted and sends go out in plain text.
     */
    var olmAccount: EventProcessor? = null
    @JvmField val requestedSessionKeys = mutableSetOf<MissingSession>()
    @JvmField val keySharedRoomIds = mutableSetOf<String>()
    @JvmField val sasVerification = SasVerification(scope)
    /**
     * Another name for sasVerification.
     */
    val crypto get() = sasVerification

    /** What the verification screen shows: this device verified or not, and the devices to verify. */
    val deviceStatus = MutableStateFlow(DeviceSyncState())

    /**
     * Each stored entry is "roomId<TAB>millis". An entry whose time does not parse as a Long is
     * skipped.
     */
    init {
        prefs.getStringSet("last_msg_ts", null)?.forEach { entry ->
            val (room, ts) = entry.split('\t', limit = 2)
            ts.toLongOrNull()?.let { lastMessageTs[room] = it }
        }
        val token = prefs.getString("access_token", null)
        val user = prefs.getString("user_id", null)
        val device = prefs.getString("device_id", null)
        val server = prefs.getString("homeserver", null)
        // The session resumes only when all four saved values exist, and onLoggedIn always writes
        // them together.
        if (token != null && user != null && device != null && server != null) {
            startSession(token, user, device, server)
        }
    }

    /**
     * Authorization header value for every API call made with the current token.
     */
    private fun bearer() = "Bearer $accessToken"

    /**
     * Retrofit requires a base URL that ends in "/", so any trailing slashes are cut and exactly
     * one is added back.
     */
    private fun createApi(baseUrl: String): MatrixApi = Retrofit.Builder()
        .baseUrl(baseUrl.trimEnd('/') + "/")
        .client(http)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(MatrixApi::class.java)

    private fun normalize(homeserver: String) =
        homeserver.trim().trimEnd('/').let { if (it.startsWith("http")) it else "https://$it" }

    /** The server's Matrix error text, or the exception's own message. */
    private fun errorText(e: Throwable): String {
        // Matrix errors come as JSON such as {"errcode":…,"error":"Invalid password"}. A body that
        // is not JSON or has no "error" falls through to the exception's message.
        val body = (e as? HttpException)?.response()?.errorBody()?.string()
        val error = body?.let { runCatching { json.parseToJsonElement(it).jsonObject["error"]?.jsonPrimitive?.contentOrNull }.getOrNull() }
        return error ?: e.message ?: e.toString()
    }

    /** The client base URL of [homeserver], from its .well-known file when it has one. */
    private suspend fun discoverBaseUrl(homeserver: String): String = withContext(Dispatchers.IO) {
        // Looks up /.well-known/matrix/client. A failed request, a non-2xx answer, bad JSON or a
        // missing base_url all fall back to the normalized address.
        val base = normalize(homeserver)
        val request = Request.Builder().url("$base/.well-known/matrix/client").build()
        val discovered = runCatching {
            http.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val config = json.decodeFromString<WellKnownClientConfig>(response.body!!.string())
                    config.homeserver?.baseUrl
                } else null
            }
        }.getOrNull()
        discovered?.trimEnd('/') ?: base
    }

    /** Null when [homeserver] answers as a Matrix server, else the error to show. */
    suspend fun checkHomeserver(homeserver: String): String? {
        // The login-flows request doubles as the check that the address runs Matrix. Any network
        // or HTTP failure becomes the returned text.
        return try {
            val base = discoverBaseUrl(homeserver)
            val flows = createApi(base).getLoginFlows()
            if (flows.flows.isEmpty()) return "$homeserver offers no way to log in"
            // Saved only on success. loginWithPassword and a blank-homeserver loginWithToken read
            // this value afterwards.
            prefs.edit().putString("pending_homeserver", base).apply()
            null
        } catch (e: Exception) {
            "Cannot reach a Matrix server at $homeserver: ${errorText(e)}"
        }
    }

    /**
     * A failed check returns early, so the non-null assertion below only runs after
     * pending_homeserver has just been written.
     */
    @JvmName("loginWithPassword")
    suspend fun loginWithPassword(homeserver: String, user: String, password: String): Result<Unit> {
        checkHomeserver(homeserver)?.let { return Result.failure(Exception(it)) }
        val base = prefs.getString("pending_homeserver", null)!!
        return runCatching {
            createApi(base).loginWithPassword(LoginPasswordRequest(UserIdentifier(user), password))
        }.fold({ onLoggedIn(it, base) }, { Result.failure(Exception(errorText(it))) })
    }

    /** Logs in with an SSO loginToken at [homeserver], or at the server last checked when it is blank. */
    @JvmName("loginWithToken")
    suspend fun loginWithToken(token: String, homeserver: String): Result<Unit> {
        // discoverBaseUrl never returns null, so only a blank homeserver with nothing checked
        // before leads to the failure below.
        val base = if (homeserver.isBlank()) prefs.getString("pending_homeserver", null) else discoverBaseUrl(homeserver)
        base ?: return Result.failure(Exception("No homeserver to log in at"))
        return runCatching { createApi(base).loginWithToken(LoginTokenRequest(token)) }
            .fold({ onLoggedIn(it, base) }, { Result.failure(Exception(errorText(it))) })
    }

    /**
     * The credentials are written first so that init can resume this session on the next start,
     * then the in-memory session begins.
     */
    private fun onLoggedIn(login: LoginResponse, base: String): Result<Unit> {
        prefs.edit()
            .putString("access_token", login.accessToken)
            .putString("user_id", login.userId)
            .putString("device_id", login.deviceId)
            .putString("homeserver", base)
            .apply()
        startSession(login.accessToken, login.userId, login.deviceId, base)
        return Result.success(Unit)
    }

    /** Takes up the credentials, then runs the start body: keys, device status, pusher and sync. */
    private fun startSession(token: String, user: String, device: String, base: String) {
        // The token, user and device are set before anything that reads them: the API's bearer
        // header, the event processor and the verifier's own ids.
        accessToken = token
        userId = user
        deviceId = device
        homeserver = base
        api = createApi(base)
        // A new EventProcessor per session, also handed to the verifier as its peer handler, so
        // decryption and verification share one account object.
        olmAccount = EventProcessor(this)
        sasVerification.ownUserId = user
        sasVerification.ownDeviceId = device
        sasVerification.peerHandler = olmAccount
        val send = SendDoneCoroutine(this)
        val lookup = ComputeMacCoroutine(this)
        // Plugs the send and lookup actions into the verifier as lambdas, so it can send to-device
        // events and fetch keys through this session.
        sasVerification.connect({ u, d, type, txn, content -> send(u, d, type, txn, content) }, { u, key, d -> lookup(u, key, d) })
        sasVerification.sasTimer = SendMacAction(this, 0)
        // Observers see the login only after the API and crypto objects are in place.
        loginState.value = LoggedIn(user, base)
        // Runs in the background, so a failed pusher registration does not undo the login. No sync
        // is started here; restartSync starts it.
        scope.launch { StoreFcmTokenCoroutine(this@MatrixSession)() }
    }

    /** Forgets the login and everything synced with it. */
    fun logout() {
        // Sync stops first, so a running loop cannot add rooms back after the maps are cleared.
        syncJob?.cancel()
        syncJob = null
        prefs.edit().remove("access_token").remove("user_id").remove("device_id").remove("homeserver").apply()
        accessToken = null
        api = null
        olmAccount = null
        initialSyncDone = false
        // Same lock as processSyncResponse and the paging paths, so a batch being applied does not
        // interleave with the clearing.
        synchronized(this) {
            roomTimelines.clear()
            prevBatches.clear()
            directRoomIds.clear()
            pendingNotifications.clear()
        }
        roomsState.value = SyncState(emptyMap<String, RoomNameEntry>(), emptyMap<String, List<TimelineEvent>>())
        loginState.value = LoggedOut.INSTANCE
    }

    /** Keeps the push token and, when logged in, registers it as this device's pusher. */
    fun registerFcmToken(token: String) {
        // Stored even when logged out, so the token is still at hand after a later login.
        prefs.edit().putString("fcm_token", token).apply()
        // The token is captured now, so the launched registration uses the login that was current
        // when it was called.
        val access = accessToken ?: return
        scope.launch { registerFcmPusher(access, token) }
    }

    /**
     * Cancelling the old job first keeps at most one sync loop per session.
     */
    fun restartSync() {
        syncJob?.cancel()
        syncJob = scope.launch { syncLoop(this@MatrixSession) }
    }

    /**
     * Adds the batch's room events, rebuilds the changed rooms and raises notifications for new
     * messages of other users. Returns the rooms with messages that could not be decrypted.
     */
    fun processSyncResponse(response: SyncResponse): Collection<String> = synchronized(this) {
        // Works on copies of the current maps and publishes them once at the end, so observers
        // never see a half-applied batch.
        val rooms = roomsState.value.rooms.toMutableMap()
        val messages = roomsState.value.messages.toMutableMap()
        val missingKeys = mutableListOf<String>()
        for ((id, room) in response.rooms?.join.orEmpty()) {
            // The join map's entries are cast to String and JoinedRoomSync, the types a
            // joined-room section decodes to.
            val roomId = id as String
            val joined = room as JoinedRoomSync
            val timeline = roomTimelines.getOrPut(roomId) { mutableListOf() }
            // Only the first batch of a room sets the token. Later syncs leave it alone, so paging
            // keeps going back from where it already reached.
            if (roomId !in prevBatches) prevBatches[roomId] = joined.timeline?.prevBatch
            // Events already stored, for example from an earlier batch or a page fetched by
            // loadOlderMessages, are not appended again.
            val known = timeline.mapTo(HashSet()) { it.eventId }
            // Count of shown messages before this batch. notifyNewMessages looks only at the
            // messages after this index.
            val before = messages[roomId]?.size ?: 0
            timeline.addAll(events(joined.state?.events).filter { it.eventId !in known })
            timeline.addAll(events(joined.timeline?.events).filter { it.eventId !in known })
            applyRoomEvents(roomId, rooms, messages, missingKeys)
            notifyNewMessages(roomId, rooms, messages[roomId].orEmpty(), before)
        }
        // The stored times move on with what was shown or told, for the next start.
        prefs.edit().putStringSet("last_msg_ts", lastMessageTs.entries.map { "${it.key}\t${it.value}" }.toSet()).apply()
        // The list of rooms whose messages could not be decrypted goes back to the caller.
        roomsState.value = SyncState(rooms, messages)
        missingKeys
    }

    /**
     * The event lists arrive untyped, and their elements are treated as RoomEvent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun events(list: List<*>?) = list.orEmpty() as List<RoomEvent>

    /**
     * Tells of the room's new messages of other users. A session's first sync tells only of rooms
     * seen before, of the messages newer than the stored time: those that came while no session ran.
     */
    private fun notifyNewMessages(roomId: String, rooms: Map<String, RoomNameEntry>, shown: List<TimelineEvent>, from: Int) {
        // A null stored time marks a room that has not been seen before, which the check below
        // treats apart from a time of 0.
        val stored = lastMessageTs[roomId]
        val lastSeen = stored ?: 0L
        // For example, with lastSeen 1000 and new messages at 900 and 1500 from others, only the
        // 1500 one counts as fresh.
        val fresh = shown.drop(from).filter { !it.isOwn && it.timestamp > lastSeen }
        // The stored time moves forward even when nothing is notified, so the same messages are
        // not reported on a later start.
        lastMessageTs[roomId] = maxOf(lastSeen, shown.maxOfOrNull { it.timestamp } ?: 0L)
        if ((!initialSyncDone && stored == null) || fresh.isEmpty() || roomId == skipRoomId) return
        val readable = fresh.filter { it.body != ENCRYPTED_PLACEHOLDER }
        if (readable.isEmpty()) {
            // When every fresh message is still encrypted, nothing is shown, and the position of
            // the first one is kept under the room id.
            pendingNotifications[roomId] = shown.indexOf(fresh.first())
            return
        }
        // One notification per room and batch, with the newest readable message. For example
        // "@bob:example.org" is shown as "bob".
        val last = readable.last()
        showMessageNotification(context, roomId, rooms[roomId]?.name ?: roomId,
            last.sender.substringBefore(":").substringAfter("@"), last.body)
    }

    /**
     * Rebuilds one room's shown messages from its events: edits replace the text they point at,
     * reactions are counted on theirs, and messages still lacking their key show the placeholder
     * (the room is then added to [processed]).
     */
    fun applyRoomEvents(roomId: String, rooms: MutableMap<String, RoomNameEntry>, messages: MutableMap<String, List<TimelineEvent>>, processed: MutableList<String>) {
        // A room without stored events is left unchanged.
        val events = roomTimelines[roomId] ?: return
        val shown = LinkedHashMap<String, TimelineEvent>()
        val reactions = mutableListOf<Pair<String, String>>()
        var name: String? = null
        var alias: String? = null
        val members = LinkedHashMap<String, String>()
        for (raw in events) {
            // An event that cannot be decrypted, or any encrypted event while no processor exists,
            // keeps its encrypted type and falls to the m.room.encrypted case below.
            val event = if (raw.type == "m.room.encrypted") olmAccount?.decryptRoomEvent(roomId, raw) ?: raw else raw
            val content = event.content ?: JsonObject(emptyMap())
            val relation = content["m.relates_to"] as? JsonObject
            // Events are applied oldest first. A later name, alias or membership event overrides
            // an earlier one, and a leave removes the member again.
            when (event.type) {
                "m.room.name" -> name = content.str("name")
                "m.room.canonical_alias" -> alias = content.str("alias")
                "m.room.member" ->
                    if (content.str("membership") == "join") members[event.sender] = content.str("displayname") ?: event.sender
                    else members.remove(event.sender)
                "m.reaction" -> relation?.let { rel ->
                    val target = rel.str("event_id")
                    // Reactions are collected and applied after the loop, so a reaction is counted
                    // even when it comes before its target in the list.
                    val key = rel.str("key")
                    if (target != null && key != null) reactions += target to key
                }
                "m.room.encrypted" -> {
                    // Each room is added to the list once, however many of its events stay
                    // encrypted.
                    if (roomId !in processed) processed += roomId
                    shown[event.eventId] = message(roomId, event, ENCRYPTED_PLACEHOLDER)
                }
                "m.room.message" -> {
                    // An m.replace relation marks an edit, and its event_id names the message that
                    // is edited.
                    val target = relation?.takeIf { it.str("rel_type") == "m.replace" }?.str("event_id")
                    // An edit's new text is in m.new_content. The top-level body is used for plain
                    // messages, and a missing body gives "".
                    val body = (content["m.new_content"] as? JsonObject)?.str("body") ?: content.str("body") ?: ""
                    val original = target?.let { shown[it] }
                    // An edit applies only to a message already shown and sent by the same sender.
                    // An edit of a message that is not loaded, or one from another sender, is
                    // ignored.
                    if (original != null) {
                        if (original.sender == event.sender) shown[target] = original.copy(body = body, edited = true)
                    } else if (target == null) {
                        shown[event.eventId] = message(roomId, event, body)
                    }
                }
            }
        }
        // Each reaction adds one to its key on the target. Two "👍" on one message give
        // reactions["👍"] = 2, and reactions to messages that are not shown are dropped.
        for ((target, key) in reactions) {
            val message = shown[target] ?: continue
            shown[target] = message.copy(reactions = message.reactions + (key to (message.reactions[key] ?: 0) + 1))
        }
        val list = shown.values.toList()
        messages[roomId] = list
        // The name already set is used when the events give no name, alias or other member, and
        // the room id is used as a last resort.
        val previous = rooms[roomId]
        rooms[roomId] = RoomNameEntry(
            roomId,
            roomName(name, alias, members.filterKeys { it != userId }.values) ?: previous?.name ?: roomId,
            roomId in directRoomIds,
            maxOf(list.lastOrNull()?.timestamp ?: 0L, events.lastOrNull()?.timestamp ?: 0L),
        )
    }

    /**
     * isOwn is decided by comparison with the logged-in user id. notifyNewMessages skips own
     * messages because of it.
     */
    private fun message(roomId: String, event: RoomEvent, body: String) =
        TimelineEvent(event.eventId, roomId, event.sender, body, event.timestamp, event.sender == userId)

    /** A room is called by its m.room.name, else its canonical alias, else its other members. */
    private fun roomName(name: String?, alias: String?, others: Collection<String>): String? =
        name?.takeIf { it.isNotBlank() } ?: alias?.takeIf { it.isNotBlank() } ?: others.takeIf { it.isNotEmpty() }?.joinToString(", ")

    /** Names every room from the server's m.room.name, canonical alias and joined members. */
    suspend fun resolveDisplayName(token: String, api: MatrixApi) {
        // The token is passed in, so the lookups use the login the caller gave and not a field
        // that logout may have cleared meanwhile.
        val auth = "Bearer $token"
        for (roomId in roomsState.value.rooms.keys) {
            val name = runCatching { api.getRoomName(auth, roomId).name }.getOrNull()
            // The alias is fetched only when the name is blank, and the member list only when both
            // are blank. Each failed call counts as no value.
            val alias = if (name.isNullOrBlank()) runCatching { api.getRoomAlias(auth, roomId).alias }.getOrNull() else null
            val others = if (name.isNullOrBlank() && alias.isNullOrBlank()) {
                runCatching { api.getJoinedMembers(auth, roomId).joined }.getOrNull().orEmpty()
                    .filterKeys { it != userId }
                    .map { (id, info) -> (info as com.melnonor.matrix.matrix.MemberInfo).displayName ?: id as String }
            } else emptyList()
            // Rooms for which nothing is known keep their current name.
            val resolved = roomName(name, alias, others) ?: continue
            // Changes the entry only if the room still exists, since it may have been left while
            // the lookups ran.
            updateRooms { rooms -> rooms[roomId]?.let { rooms[roomId] = it.copy(name = resolved) } }
        }
    }

    /** Reads m.direct and marks those rooms as direct chats. */
    suspend fun loadDirectRooms(token: String, api: MatrixApi) {
        // Needs a logged-in userId. A failed fetch leaves the direct flags unchanged.
        val direct = runCatching { api.getDirectRooms("Bearer $token", userId!!) }.getOrNull() ?: return
        // The m.direct content maps each user id to an array of room ids. All arrays are flattened
        // into one list, and values that are not arrays are skipped.
        val ids = direct.values.flatMap { (it as? JsonArray).orEmpty() }.mapNotNull { it.jsonPrimitive.contentOrNull }
        synchronized(this) { directRoomIds += ids }
        // Every room is set again, so rooms not in the direct set get isDirect false.
        updateRooms { rooms -> rooms.replaceAll { id, entry -> entry.copy(isDirect = id in directRoomIds) } }
    }

    /**
     * Changes only the room map and keeps the current messages, under the lock shared with sync
     * processing.
     */
    private fun updateRooms(change: (MutableMap<String, RoomNameEntry>) -> Unit) = synchronized(this) {
        val rooms = roomsState.value.rooms.toMutableMap()
        change(rooms)
        roomsState.value = SyncState(rooms, roomsState.value.messages)
    }

    /** Sends a text message; in an encrypted room it goes out Megolm-encrypted. */
    suspend fun sendMessage(roomId: String, body: String): Result<Unit> = sendContent(roomId, "m.room.message",
        buildJsonObject { put("msgtype", "m.text"); put("body", body) })

    /** Replaces the text of one of the user's messages. */
    @JvmName("editMessage")
    suspend fun editMessage(roomId: String, eventId: String, body: String): Result<Unit> = sendContent(roomId, "m.room.message",
        buildJsonObject {
            // Edit events follow the Matrix m.replace form: the top-level body is a "* " fallback
            // for clients that do not apply edits, and m.new_content holds the real text.
            put("msgtype", "m.text")
            put("body", "* $body")
            putJsonObject("m.new_content") { put("msgtype", "m.text"); put("body", body) }
            putJsonObject("m.relates_to") { put("rel_type", "m.replace"); put("event_id", eventId) }
        })

    suspend fun sendReaction(roomId: String, eventId: String, key: String): Result<Unit> = sendContent(roomId, "m.reaction",
        buildJsonObject {
            putJsonObject("m.relates_to") { put("rel_type", "m.annotation"); put("event_id", eventId); put("key", key) }
        })

    /**
     * Any failure, including a missing API after logout, becomes an exception that carries the
     * server's error text.
     */
    private suspend fun sendContent(roomId: String, type: String, content: JsonObject): Result<Unit> = runCatching {
        val api = api!!
        val account = olmAccount
        // Reactions always go out unencrypted. Other events are encrypted when the processor
        // reports the room as encrypted.
        if (type != "m.reaction" && account != null && account.isEncrypted(roomId)) {
            api.sendEvent(bearer(), roomId, "m.room.encrypted", newTxnId(), account.encryptRoomEvent(roomId, type, content))
        } else if (type == "m.room.message" && content.size == 2) {
            api.sendMessage(bearer(), roomId, newTxnId(), SendMessageRequest(2, null, content.str("body")))
        } else {
            api.sendEvent(bearer(), roomId, type, newTxnId(), content)
        }
        Unit
    }.recoverCatching { throw Exception(errorText(it)) }

    /** Leaves and forgets the room, which then drops out of the list. */
    @JvmName("leaveRoom")
    suspend fun leaveRoom(roomId: String): Result<Unit> = runCatching {
        // Forget runs only after the leave succeeds. The local room is dropped only when both
        // calls succeed, so a failure keeps it in the list.
        val api = api!!
        api.leaveRoom(bearer(), roomId, JsonObject(emptyMap()))
        api.forgetRoom(bearer(), roomId, JsonObject(emptyMap()))
        // Clears the stored events and token as well, so a later sync or paging call does not
        // bring up stale history.
        synchronized(this) {
            roomTimelines.remove(roomId)
            prevBatches.remove(roomId)
            val state = roomsState.value
            roomsState.value = SyncState(state.rooms - roomId, state.messages - roomId)
        }
    }.recoverCatching { throw Exception(errorText(it)) }

    /** Whether the server has events before the oldest loaded one of [roomId]. */
    fun hasOlderMessages(roomId: String): Boolean = synchronized(this) { prevBatches[roomId] != null }

    /** Fetches up to [limit] events from before the oldest loaded one and puts them first. */
    @JvmName("loadOlderMessages")
    suspend fun loadOlderMessages(roomId: String, limit: Int): Result<Unit> = runCatching {
        // With no token there is nothing older, and the call succeeds without a request.
        val from = synchronized(this) { prevBatches[roomId] } ?: return Result.success(Unit)
        // "b" pages backward from the saved token. For example, with limit 20 the server returns
        // up to 20 events older than those loaded.
        val page = api!!.getMessages(bearer(), roomId, from, "b", limit)
        synchronized(this) {
            val timeline = roomTimelines.getOrPut(roomId) { mutableListOf() }
            val known = timeline.mapTo(HashSet()) { it.eventId }
            // A backward page comes newest first. The chunk is reversed and sorted before it goes
            // to the front, and events already stored are skipped.
            timeline.addAll(0, page.chunk.filter { it.eventId !in known }.reversed().sortedWith(SortComparator(1)))
            // A null end means the start of the room was reached, and hasOlderMessages then
            // reports false.
            prevBatches[roomId] = page.end
            val rooms = roomsState.value.rooms.toMutableMap()
            val messages = roomsState.value.messages.toMutableMap()
            // The room is rebuilt with a throwaway list of undecrypted rooms, since paging does
            // not report them.
            applyRoomEvents(roomId, rooms, messages, mutableListOf())
            roomsState.value = SyncState(rooms, messages)
        }
    }.recoverCatching { throw Exception(errorText(it)) }

    /** Opens a direct chat with [user] ("@name:server") and returns its room id. */
    @JvmName("createDirectRoom")
    suspend fun createDirectRoom(user: String): Result<String> = runCatching {
        // For example "@name:server" passes, while "name" or "@name" fails and comes back as a
        // failure with this message.
        require(Regex("@[^:\\s]+:\\S+").matches(user)) { "Not a user id: $user (expected @name:server)" }
        val room = api!!.createRoom(bearer(), CreateRoomRequest(listOf(user))).roomId
        // Marked as direct before the room list is updated, so a later applyRoomEvents for this
        // room also sets isDirect.
        synchronized(this) { directRoomIds += room }
        // The sync may have brought the room before its id was known as direct.
        updateRooms { rooms -> rooms[room]?.let { rooms[room] = it.copy(isDirect = true) } }
        // The new room id is the success value.
        room
    }.recoverCatching { throw Exception(errorText(it)) }
}
