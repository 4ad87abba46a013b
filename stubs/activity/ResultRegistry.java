// Stand-in for androidx.activity.result.ActivityResultRegistry (the ComponentActivity one) under an invented name.
package activity;

import android.app.Activity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ResultRegistry {
    public final LinkedHashMap keyToRequestCode = new LinkedHashMap();
    public final Map requestCodeToKey = new LinkedHashMap();
    public final LinkedHashMap keyToLifecycleContainers = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();
    private final Activity activity;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** onLaunch for RequestPermission: asks Android for the permission under the request code. */
    public void launch(int requestCode, contracts.PermissionContract contract, String permission) {
        // Always asks, ignoring contract, even if the permission is granted; the real registry
        // answers a granted permission without asking.
        activity.requestPermissions(new String[] {permission}, requestCode);
    }
}
