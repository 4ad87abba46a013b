// Stand-in for Firebase's RemoteMessage under an invented package: the data of one push.
package fcm;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class PushMessage {
    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
