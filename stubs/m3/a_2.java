// Stand-in for the JSON helper R8 merged into kotlinx.serialization.builtins.BuiltinSerializersKt (m3.a_2): Matrix's canonical JSON.
package m3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public class a_2 {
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
