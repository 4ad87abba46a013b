// Stand-in for kotlinx.coroutines.CancellableContinuationImpl (detachChild is internal there) under an invented package.
package core;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.NonDisposableHandle;

public class ReusableContinuation {
    private volatile DisposableHandle parentHandle;

    public ReusableContinuation(DisposableHandle parentHandle) {
        this.parentHandle = parentHandle;
    }

    /** detachChild(): lets go of the parent job's handle. */
    public void detach() {
        DisposableHandle handle = parentHandle;
        if (handle == null) {
            return;
        }
        handle.dispose();
        parentHandle = NonDisposableHandle.INSTANCE;
    }
}
