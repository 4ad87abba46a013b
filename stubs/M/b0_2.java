// Stand-in for androidx.compose.runtime.MutableState under its R8 name: a value whose change recomposes its readers.
package M;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public class b0_2 implements V0_2 {
    private volatile Object value;
    private final Set<compose.ComposeHostView> readers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public b0_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        p_2 composer = p_2.current;
        if (composer != null) {
            readers.add(composer.host);
        }
        return value;
    }

    public void setValue(Object newValue) {
        if (Objects.equals(value, newValue)) {
            return;
        }
        value = newValue;
        compose.ComposeHostView[] hosts;
        synchronized (readers) {
            hosts = readers.toArray(new compose.ComposeHostView[0]);
        }
        for (compose.ComposeHostView host : hosts) {
            // Each host that read the value is composed again from its top, where Compose
            // recomposes only the scopes that read it.
            host.scheduleRecompose();
        }
    }
}
