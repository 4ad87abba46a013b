/*
 * Resume frame for MatrixSession.loginWithPassword. It keeps the user id and session across a
 * suspension and calls loginWithPassword again, with null arguments and this frame, when resumed.
 */
package app.verification;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginWithPasswordContinuation extends ContinuationImpl {
    public Object result;
    public Object result2;
    public String userId;
    public MatrixSession sasService;
    public int stateBits;
    public final MatrixSession owner;

    public LoginWithPasswordContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into result2. The result field is kept as a separate slot.
        this.result2 = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object loginWithPassword = this.owner.loginWithPassword(null, null, null, this);
        // A suspension marker passes through, and any completed result is wrapped in W2.n_2.
        return loginWithPassword == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loginWithPassword : new W2.n_2(loginWithPassword);
    }
}
