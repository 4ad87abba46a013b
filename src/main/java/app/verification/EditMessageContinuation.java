/*
 * Resume frame for MatrixSession.editMessage. When the suspended call resumes, it stores the
 * value, marks itself as resuming and calls editMessage again with nulls for the arguments and
 * itself as the continuation.
 */
package app.verification;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditMessageContinuation extends ContinuationImpl {

    public Object result;
    public int stateBits;
    public final MatrixSession owner;

    public EditMessageContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object editMessage = this.owner.editMessage(null, null, null, this);
        // The COROUTINE_SUSPENDED marker passes through unchanged. Any other result is wrapped in
        // W2.n_2 before it is returned.
        return editMessage == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? editMessage : new W2.n_2(editMessage);
    }
}
