/*
 * Holds one decoded sync reply and converts it to and from a structured format through the nested
 * $serializer, which callers reach through Companion.serializer(). deserialize walks the element
 * indexes the decoder reports, keeps each value in a local and records it in a bit mask, then
 * hands both to the mask constructor. That constructor rejects input without next_batch and gives
 * every absent optional field its default. serialize reverses the process: next_batch is always
 * written, and each optional element is skipped while it still holds that default, unless the
 * format asks for defaults. The static serializers array is shared by childSerializers,
 * deserialize and serialize, so all three use the same map and list serializers.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class SyncResponse {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by descriptor element. Slot 4 handles a String-to-Int map and slot 5 a list of
     * strings, while the null slots belong to elements whose serializers are named directly in the
     * code (StringSerializer or a nested type's own $serializer).
     */
    public static final KSerializer[] serializers = {null, null, null, null, new LinkedHashMapSerializer(StringSerializer.INSTANCE, IntSerializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE)};
    public final DeviceLists deviceLists;
    /**
     * The constructor fills this with MapsKt.emptyMap() when the element is absent, so unlike the
     * other optional fields it does not come out of a decode as null.
     */
    public final Map deviceOneTimeKeysCount;
    public final List deviceUnusedFallbackKeyTypes;
    /**
     * The one required element; it is the only one whose absence makes the constructor throw.
     */
    public final String nextBatch;
    /**
     * Null when its element is absent or decoded as null; the same holds for toDevice, deviceLists
     * and deviceUnusedFallbackKeyTypes.
     */
    public final RoomsSync rooms;
    public final ToDeviceSync toDevice;

    /**
     * Serializer singleton for this class; its descriptor is static, so the single INSTANCE serves
     * every call.
     */
    @W2.c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Six elements. The second argument of addElement marks an element optional, and only
            // next_batch passes false, which makes it the one required key.
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.SyncResponse", INSTANCE, 6);
            // Indexes follow the call order, from 0 for next_batch to 5 for the fallback key
            // types, and element i sets bit 1 << i in deserialize; for example, device_lists at
            // index 3 sets bit 8.
            pluginGeneratedDescriptor.addElement("next_batch", false);
            pluginGeneratedDescriptor.addElement("rooms", true);
            pluginGeneratedDescriptor.addElement("to_device", true);
            pluginGeneratedDescriptor.addElement("device_lists", true);
            pluginGeneratedDescriptor.addElement("device_one_time_keys_count", true);
            pluginGeneratedDescriptor.addElement("device_unused_fallback_key_types", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries are paired with descriptor elements by position, so the returned order must
            // stay next_batch, rooms, to_device, device_lists, key counts, fallback key types.
            KSerializer[] fieldSerializers = SyncResponse.serializers;
            // The nested types are wrapped with getNullable because their fields accept null.
            KSerializer roomsSerializer = BuiltinSerializersKt.getNullable(RoomsSync.$serializer.INSTANCE);
            KSerializer toDeviceSerializer = BuiltinSerializersKt.getNullable(ToDeviceSync.$serializer.INSTANCE);
            KSerializer deviceListsSerializer = BuiltinSerializersKt.getNullable(DeviceLists.$serializer.INSTANCE);
            // Unlike the other optional entries, the one-time key count is not passed through
            // getNullable. This matches its field, which always holds either a decoded map or MapsKt.emptyMap().
            KSerializer oneTimeKeysSerializer = fieldSerializers[4];
            KSerializer fallbackKeyTypesSerializer = BuiltinSerializersKt.getNullable(fieldSerializers[5]);
            return new KSerializer[]{StringSerializer.INSTANCE, roomsSerializer, toDeviceSerializer, deviceListsSerializer, oneTimeKeysSerializer, fallbackKeyTypesSerializer};
        }

        @Override
        public final SyncResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Each beginStructure is paired with the endStructure call after the loop.
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] fieldSerializers = SyncResponse.serializers;
            String nextBatch = null;
            RoomsSync roomsSync = null;
            ToDeviceSync toDeviceSync = null;
            DeviceLists deviceLists = null;
            Map map = null;
            List list = null;
            boolean reading = true;
            // bit mask of the fields read from the input
            int presentFields = 0;
            // decodeElementIndex yields elements in input order, not descriptor order, until
            // DECODE_DONE. For example, an object with rooms first and then next_batch yields 1,
            // then 0, then DECODE_DONE, which leaves presentFields at 1 | 2 = 3.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        nextBatch = input.decodeStringElement(serialDescriptor, 0);
                        presentFields |= 1;
                        break;
                    case 1:
                        // The current local is passed as the previous value, so a repeated key
                        // hands the earlier result to the nested serializer.
                        roomsSync = input.decodeNullableSerializableElement(serialDescriptor, 1, RoomsSync.$serializer.INSTANCE, roomsSync);
                        presentFields |= 2;
                        break;
                    case 2:
                        toDeviceSync = input.decodeNullableSerializableElement(serialDescriptor, 2, ToDeviceSync.$serializer.INSTANCE, toDeviceSync);
                        presentFields |= 4;
                        break;
                    case 3:
                        deviceLists = input.decodeNullableSerializableElement(serialDescriptor, 3, DeviceLists.$serializer.INSTANCE, deviceLists);
                        presentFields |= 8;
                        break;
                    case 4:
                        // Uses the map serializer without a nullable wrapper, unlike slot 5, which
                        // matches a field that holds a map after decoding.
                        map = input.decodeSerializableElement(serialDescriptor, 4, fieldSerializers[4], map);
                        presentFields |= 16;
                        break;
                    case 5:
                        list = input.decodeNullableSerializableElement(serialDescriptor, 5, fieldSerializers[5], list);
                        presentFields |= 32;
                        break;
                    default:
                        // Any index outside the six known elements aborts decoding, and no object
                        // is built.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The mask, not whether a local is null, tells the constructor what was read. An
            // explicit null for rooms (bit 2 set, value null) and a missing rooms both end as
            // null, while a missing key-count map becomes MapsKt.emptyMap().
            return new SyncResponse(presentFields, nextBatch, roomsSync, toDeviceSync, deviceLists, map, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SyncResponse syncResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(syncResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // next_batch has no default, so it is written unconditionally.
            output.encodeStringElement(serialDescriptor, 0, syncResponse.nextBatch);
            // Each optional field is written when output.shouldEncodeElementDefault(...) returns true or the value differs
            // from the constructor default. Decoding an omitted field yields that same default, so
            // a round trip keeps equality.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || syncResponse.rooms != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, RoomsSync.$serializer.INSTANCE, syncResponse.rooms);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || syncResponse.toDevice != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, ToDeviceSync.$serializer.INSTANCE, syncResponse.toDevice);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || syncResponse.deviceLists != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, DeviceLists.$serializer.INSTANCE, syncResponse.deviceLists);
            }
            // The default compared here is MapsKt.emptyMap() rather than null, the same value the constructor
            // assigns when bit 16 is clear.
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(syncResponse.deviceOneTimeKeysCount, MapsKt.emptyMap())) {
                output.encodeSerializableElement(serialDescriptor, 4, SyncResponse.serializers[4], syncResponse.deviceOneTimeKeysCount);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || syncResponse.deviceUnusedFallbackKeyTypes != null) {
                // The nullable form is used because the field may be null; a null list is written
                // only when defaults are forced.
                output.encodeNullableSerializableElement(serialDescriptor, 5, SyncResponse.serializers[5], syncResponse.deviceUnusedFallbackKeyTypes);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point of KSerializer; passing any other type fails the cast with
            // ClassCastException.
            serialize(encoder, (SyncResponse) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the single $serializer instance, the way callers obtain this class's serializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * presentFields must have bit 1 set. Each other bit chooses between the decoded argument and
     * the field's default, which is null, or MapsKt.emptyMap() for the key counts.
     */
    public SyncResponse(int presentFields, String nextBatch, RoomsSync roomsSync, ToDeviceSync toDeviceSync, DeviceLists deviceLists, Map map, List list) {
        // With presentFields 6 (rooms and to_device but no next_batch), 6 & 1 is 0, so the helper
        // throws for the required elements whose bits are missing. throw null only ends the
        // branch, so the final fields need no assignment on it.
        if (1 != (presentFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(presentFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.nextBatch = nextBatch;
        if ((presentFields & 2) == 0) {
            this.rooms = null;
        } else {
            this.rooms = roomsSync;
        }
        if ((presentFields & 4) == 0) {
            this.toDevice = null;
        } else {
            this.toDevice = toDeviceSync;
        }
        if ((presentFields & 8) == 0) {
            this.deviceLists = null;
        } else {
            this.deviceLists = deviceLists;
        }
        // The only optional field whose default is not null; serialize compares against this same
        // value to decide whether to omit it.
        if ((presentFields & 16) == 0) {
            this.deviceOneTimeKeysCount = MapsKt.emptyMap();
        } else {
            this.deviceOneTimeKeysCount = map;
        }
        if ((presentFields & 32) == 0) {
            this.deviceUnusedFallbackKeyTypes = null;
        } else {
            this.deviceUnusedFallbackKeyTypes = list;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncResponse)) {
            return false;
        }
        SyncResponse syncResponse = (SyncResponse) obj;
        // Compares all six fields with null-tolerant areEqual, in declaration order.
        return Intrinsics.areEqual(this.nextBatch, syncResponse.nextBatch) && Intrinsics.areEqual(this.rooms, syncResponse.rooms) && Intrinsics.areEqual(this.toDevice, syncResponse.toDevice) && Intrinsics.areEqual(this.deviceLists, syncResponse.deviceLists) && Intrinsics.areEqual(this.deviceOneTimeKeysCount, syncResponse.deviceOneTimeKeysCount) && Intrinsics.areEqual(this.deviceUnusedFallbackKeyTypes, syncResponse.deviceUnusedFallbackKeyTypes);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, using 0 for a null value. For rooms and toDevice it
        // hashes only their join and events members, while deviceLists contributes its own
        // hashCode.
        int nextBatchHash = this.nextBatch.hashCode() * 31;
        RoomsSync roomsSync = this.rooms;
        int fallbackKeyTypesHash = 0;
        int roomsHash = (nextBatchHash + (roomsSync == null ? 0 : roomsSync.join.hashCode())) * 31;
        ToDeviceSync toDeviceSync = this.toDevice;
        int toDeviceHash = (roomsHash + (toDeviceSync == null ? 0 : toDeviceSync.events.hashCode())) * 31;
        DeviceLists deviceLists = this.deviceLists;
        int keysCountHash = (this.deviceOneTimeKeysCount.hashCode() + ((toDeviceHash + (deviceLists == null ? 0 : deviceLists.hashCode())) * 31)) * 31;
        List list = this.deviceUnusedFallbackKeyTypes;
        if (list != null) {
            fallbackKeyTypesHash = list.hashCode();
        }
        return keysCountHash + fallbackKeyTypesHash;
    }

    @Override
    public final String toString() {
        String nextBatch = this.nextBatch;
        RoomsSync roomsSync = this.rooms;
        ToDeviceSync toDeviceSync = this.toDevice;
        DeviceLists deviceLists = this.deviceLists;
        Map map = this.deviceOneTimeKeysCount;
        List list = this.deviceUnusedFallbackKeyTypes;
        // Prints every field in declaration order; null values appear as the text null.
        StringBuilder sb = new StringBuilder("SyncResponse(nextBatch=");
        sb.append(nextBatch);
        sb.append(", rooms=");
        sb.append(roomsSync);
        sb.append(", toDevice=");
        sb.append(toDeviceSync);
        sb.append(", deviceLists=");
        sb.append(deviceLists);
        sb.append(", deviceOneTimeKeysCount=");
        sb.append(map);
        sb.append(", deviceUnusedFallbackKeyTypes=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
