// Stand-in for androidx.activity.result.ActivityResultRegistry.LifecycleContainer under an invented name.
package result;

import java.util.ArrayList;

/**
 * Holds fields only, with no methods that add or clear its observers.
 */
public class LifecycleContainer {
    public final androidx.lifecycle.v lifecycle;
    public final ArrayList observers = new ArrayList();

    public LifecycleContainer(androidx.lifecycle.v lifecycle) {
        this.lifecycle = lifecycle;
    }
}
