/*
 * These tests decode and encode the Matrix models through serializers found by their runtime Java
 * class, on a Json set to ignore unknown keys and to encode defaults. They check a full sync
 * response field by field and then in a round trip. They also check that omitted optional fields
 * take their defaults, and that a missing required field throws MissingFieldException. The login
 * tests check the exact JSON that the request classes produce, including type values the
 * constructors are not given.
 */
package com.melnonor.matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import org.junit.Test;

/** The models as the Retrofit converter reaches them: the Companion serializer found by type, on Matrix's Json. */
public class ModelSerializationTest {
    /**
     * With ignoreUnknownKeys, keys such as "unknown" in the sync JSON are skipped instead of
     * failing. With encodeDefaults, fields left at their defaults are still written, so a round
     * trip carries every field.
     */
    private static final Json JSON = JsonKt.Json(Json.Default, b -> {
        b.setIgnoreUnknownKeys(true);
        b.setEncodeDefaults(true);
        // The builder lambda is a Kotlin Function1 returning Unit, so from Java it must return
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    });

    @SuppressWarnings("unchecked")
    private static <T> T decode(Class<T> type, String json) {
        // serializer(Class) looks up the generated serializer for the class. The unchecked cast to
        // KSerializer<Object> makes it fit decodeFromString's generic type.
        return (T) JSON.decodeFromString((KSerializer<Object>) SerializersKt.serializer(type), json);
    }

    @SuppressWarnings("unchecked")
    private static String encode(Object value) {
        // The serializer comes from the value's own runtime class, so an instance is written with
        // its class's fields and no polymorphic wrapper.
        return JSON.encodeToString((KSerializer<Object>) SerializersKt.serializer(value.getClass()), value);
    }

    @Test
    public void syncResponseDecodesRoomsToDeviceAndKeyCounts() {
        SyncResponse sync = decode(SyncResponse.class, "{\"next_batch\":\"s2\",\"unknown\":1,"
                + "\"rooms\":{\"join\":{\"!r:x\":{\"timeline\":{\"events\":[{\"type\":\"m.room.message\",\"event_id\":\"$e\","
                + "\"sender\":\"@a:x\",\"origin_server_ts\":42,\"content\":{\"body\":\"hi\"},\"unsigned\":{}}],"
                + "\"limited\":true,\"prev_batch\":\"p1\"},\"state\":{\"events\":[]}}}},"
                + "\"to_device\":{\"events\":[{\"type\":\"m.room_key\",\"content\":{}}]},"
                + "\"device_lists\":{\"changed\":[\"@a:x\"]},\"device_one_time_keys_count\":{\"signed_curve25519\":3}}");
        assertEquals("s2", sync.nextBatch);
        // Joined rooms are a map keyed by room id, "!r:x" here.
        Timeline timeline = ((JoinedRoomSync) sync.rooms.join.get("!r:x")).timeline;
        assertTrue(timeline.limited);
        assertEquals("p1", timeline.prevBatch);
        RoomEvent event = (RoomEvent) timeline.events.get(0);
        // origin_server_ts 42 lands in the timestamp field as a long.
        assertEquals(42L, event.timestamp);
        assertEquals("$e", event.eventId);
        // body stays a JsonElement, and a JSON string's toString keeps its quotes, hence "\"hi\"".
        assertEquals("\"hi\"", event.content.get("body").toString());
        // To-device events are not typed; each one stays a raw JsonObject.
        assertTrue(sync.toDevice.events.get(0) instanceof JsonObject);
        assertEquals(List.of("@a:x"), sync.deviceLists.changed);
        assertEquals(3, sync.deviceOneTimeKeysCount.get("signed_curve25519"));
        // Encoding and then decoding again must give an object equal to the first decode.
        assertEquals(sync, decode(SyncResponse.class, encode(sync)));
    }

    @Test
    public void omittedFieldsTakeTheirDefaults() {
        // Only next_batch is given here, so everything else must come from defaults.
        SyncResponse sync = decode(SyncResponse.class, "{\"next_batch\":\"s1\"}");
        assertEquals(null, sync.rooms);
        assertTrue(sync.deviceOneTimeKeysCount.isEmpty());
        Timeline timeline = decode(Timeline.class, "{}");
        assertFalse(timeline.limited);
        assertTrue(timeline.events.isEmpty());
    }

    @Test(expected = MissingFieldException.class)
    public void aMissingRequiredFieldFails() {
        // next_batch is absent, so decoding throws even though rooms is present.
        decode(SyncResponse.class, "{\"rooms\":{}}");
    }

    @Test
    public void loginRequestsCarryTheirMatrixTypes() {
        // The expected string fixes the key order, and the nested identifier carries its own type,
        // m.id.user.
        assertEquals("{\"type\":\"m.login.password\",\"identifier\":{\"type\":\"m.id.user\",\"user\":\"@u:x\"},\"password\":\"pw\"}",
                encode(new LoginPasswordRequest(new UserIdentifier("@u:x"), "pw")));
        assertEquals("{\"type\":\"m.login.token\",\"token\":\"t\"}", encode(new LoginTokenRequest("t")));
        LoginResponse login = decode(LoginResponse.class,
                "{\"access_token\":\"a\",\"user_id\":\"@u:x\",\"device_id\":\"D\",\"well_known\":{}}");
        assertEquals("D", login.deviceId);
        // home_server is absent from the response, so homeServer stays null.
        assertEquals(null, login.homeServer);
    }
}
