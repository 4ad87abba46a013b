// Stand-in for kotlinx.serialization.builtins.BuiltinSerializersKt under its R8 name, with the JSON helpers R8 merged into it.
package m3;

import kotlinx.serialization.KSerializer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public class a_2 {
    @SuppressWarnings("unchecked")
    public static KSerializer getNullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    public static KSerializer D(KSerializer serializer) {
        return getNullable(serializer);
    }

    /** put(builder, key, String): a string member of the JSON object being built. */
    public static JsonElement J(I3.y_2 builder, String key, String value) {
        return builder.b(JsonElementKt.JsonPrimitive(value), key);
    }

    /** Matrix's canonical JSON: object keys sorted at every level, no white space. */
    public static String S(JsonElement element) {
        if (element instanceof JsonObject) {
            List<String> members = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : new TreeMap<>((JsonObject) element).entrySet()) {
                members.add(JsonElementKt.JsonPrimitive(entry.getKey()) + ":" + S(entry.getValue()));
            }
            return "{" + String.join(",", members) + "}";
        }
        if (element instanceof JsonArray) {
            List<String> items = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                items.add(S(item));
            }
            return "[" + String.join(",", items) + "]";
        }
        return element.toString();
    }
}
