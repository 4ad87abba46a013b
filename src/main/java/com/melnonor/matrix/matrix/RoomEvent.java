/*
 * Represents one event with a required type and optional event_id, sender, origin_server_ts and
 * content keys, the middle three mapped to eventId, sender and timestamp. The nested $serializer
 * reads keys one at a time through a CompositeDecoder and keeps the values in locals. It records
 * each key it finds as a bit in an int mask, then passes the values and the mask to the
 * constructor. The constructor fills defaults for unset bits and rejects input that has no type.
 * Encoding goes the other way and leaves out fields that still hold their default.
 * Companion.serializer() returns the same singleton, so every path shares one descriptor.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;


import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.encoding.CompositeEncoder;

import W2.c_2;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


@Serializable
public final class RoomEvent {
    public static final Companion Companion = new Companion();
    public final JsonObject content;
    public final String eventId;
    public final String sender;
    public final long timestamp;
    public final String type;

    /**
     * seen holds one bit per descriptor element, in addElement order: 1 type, 2 event_id, 4
     * sender, 8 origin_server_ts, 16 content. For example, input with only type and sender gives
     * seen 1|4 = 5, so eventId becomes "", timestamp becomes 0 and content becomes null.
     */
    public RoomEvent(int seen, String type, String eventId, String sender, long timestamp, JsonObject content) {
        if (1 != (seen & 1)) {
            // Reports the required fields missing from the seen mask.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // The library call throws MissingFieldException, so this line is not reached. It ends
            // the path so that Java sees every final field assigned on the paths that do return.
            throw null;
        }
        this.type = type;
        if ((seen & 2) == 0) {
            this.eventId = "";
        } else {
            this.eventId = eventId;
        }
        if ((seen & 4) == 0) {
            this.sender = "";
        } else {
            this.sender = sender;
        }
        if ((seen & 8) == 0) {
            this.timestamp = 0L;
        } else {
            this.timestamp = timestamp;
        }
        if ((seen & 16) == 0) {
            // An absent content key and an explicit JSON null both end up as null, so the two
            // cases cannot be told apart afterwards.
            this.content = null;
        } else {
            this.content = content;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomEvent)) {
            return false;
        }
        RoomEvent roomEvent = (RoomEvent) obj;
        // Compares all five fields. Intrinsics.areEqual treats two nulls as equal, which matters
        // for content.
        return Intrinsics.areEqual(this.type, roomEvent.type) && Intrinsics.areEqual(this.eventId, roomEvent.eventId) && Intrinsics.areEqual(this.sender, roomEvent.sender) && this.timestamp == roomEvent.timestamp && Intrinsics.areEqual(this.content, roomEvent.content);
    }

    @Override
    public final int hashCode() {
        // Combines hashes with a multiplier of 31 in field order: type, eventId, sender,
        // timestamp, content. The three strings are dereferenced directly, while a null content
        // contributes 0.
        int hashCombine = ((this.type.hashCode() * 31 + this.eventId.hashCode()) * 31 + this.sender.hashCode()) * 31;
        long timestamp = this.timestamp;
        int hashCombineLong = (hashCombine + Long.hashCode(timestamp)) * 31;
        JsonObject content = this.content;
        return hashCombineLong + (content == null ? 0 : content.hashCode());
    }

    @Override
    public final String toString() {
        return "RoomEvent(type=" + this.type + ", eventId=" + this.eventId + ", sender=" + this.sender + ", timestamp=" + this.timestamp + ", content=" + this.content + ")";
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The single shared instance is created in the static block before the descriptor, because
         * the descriptor constructor takes the serializer itself.
         */
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The 5 is the element count. The addElement calls below must keep this order, since
            // their positions are the indices used by childSerializers, deserialize and serialize,
            // and the bit positions in the seen mask.
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.RoomEvent", serializer, 5);
            // The boolean says whether the key may be absent. Only type is required, which matches
            // the constructor's check of bit 1.
            pluginGeneratedDescriptor.addElement("type", false);
            pluginGeneratedDescriptor.addElement("event_id", true);
            pluginGeneratedDescriptor.addElement("sender", true);
            pluginGeneratedDescriptor.addElement("origin_server_ts", true);
            pluginGeneratedDescriptor.addElement("content", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns one serializer per element index: three strings, a long, and a JsonObject
            // serializer wrapped to accept null, since content is the only nullable field.
            KSerializer nullable = BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, nullable};
        }

        @Override
        public final RoomEvent deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Every element read happens between this beginStructure and the matching endStructure
            // after the loop.
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String sender = null;
            int seen = 0;
            JsonObject content = null;
            String type = null;
            String eventId = null;
            long timestamp = 0;
            while (reading) {
                // Gives the index of the next key present in the input, or -1 once the object is
                // exhausted. Keys may arrive in any order, and a repeated key overwrites the value
                // read earlier.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    if (index != 4) {
                                        // Any index outside 0..4 is rejected.
                                        throw new UnknownFieldException(index);
                                    }
                                    content = composite.decodeNullableSerializableElement(serialDescriptor, 4, JsonObjectSerializer.INSTANCE, content);
                                    seen |= 16;
                                } else {
                                    timestamp = composite.decodeLongElement(serialDescriptor, 3);
                                    seen |= 8;
                                }
                            } else {
                                sender = composite.decodeStringElement(serialDescriptor, 2);
                                seen |= 4;
                            }
                        } else {
                            eventId = composite.decodeStringElement(serialDescriptor, 1);
                            seen |= 2;
                        }
                    } else {
                        type = composite.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // Fields that were never read are still null or 0 here. The constructor, not this
            // method, picks their defaults from seen.
            return new RoomEvent(seen, type, eventId, sender, timestamp, content);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RoomEvent value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // type is written unconditionally because it has no default.
            composite.encodeStringElement(serialDescriptor, 0, value.type);
            // A field equal to its constructor default is skipped unless shouldEncodeElementDefault(...) returns true, so
            // decoding it back yields the same value.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.eventId, "")) {
                composite.encodeStringElement(serialDescriptor, 1, value.eventId);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.sender, "")) {
                composite.encodeStringElement(serialDescriptor, 2, value.sender);
            }
            // A real timestamp of 0 cannot be told apart from an absent one, so it is dropped too
            // unless defaults are encoded.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.timestamp != 0) {
                composite.encodeLongElement(serialDescriptor, 3, value.timestamp);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || value.content != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 4, JsonObjectSerializer.INSTANCE, value.content);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method. An object of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (RoomEvent) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Returns an empty array because RoomEvent has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
