/*
 * Resume frame for MatrixSession.loadOlderMessages. It holds the user and device ids, the API
 * handle and the session while suspended, then calls back into loadOlderMessages with this frame.
 */
package app.verification;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.melnonor.matrix.matrix.MatrixApi;

public final class LoadOlderMessagesContinuation extends ContinuationImpl {
    public String userId;
    public String deviceId;
    public MatrixApi matrixApi;
    public MatrixSession sasService;
    public Object result;
    public int stateBits;
    public final MatrixSession owner;

    public LoadOlderMessagesContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // Passes null and 0 as the ordinary arguments. The call relies on this frame, not those
        // values, to carry its state.
        Object loadOlderMessages = this.owner.loadOlderMessages(null, 0, this);
        // Anything other than COROUTINE_SUSPENDED is wrapped in W2.n_2 before it is returned.
        return loadOlderMessages == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loadOlderMessages : new W2.n_2(loadOlderMessages);
    }
}
