// Stand-in for androidx.lifecycle.LifecycleRegistry under its R8 name: the state (c) and the observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class v {
    public o_2 c = o_2.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    /** addObserver */
    public void a(Object observer) {
        // Only stores the observer, where LifecycleRegistry also replays events up to its state.
        observers.add(observer);
    }
}
