// Stand-in for kotlinx.serialization.json.JsonObjectBuilder under its R8 name and member names.
package I3;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public class y_2 {
    private final Map<String, JsonElement> content = new LinkedHashMap<>();

    /** The int is R8's id of the merged class. */
    public y_2(int kind) {
    }

    /** put(key, element), its parameters swapped by R8. */
    public JsonElement b(JsonElement element, String key) {
        return content.put(key, element);
    }

    /** build() */
    public JsonObject a() {
        return new JsonObject(content);
    }
}
