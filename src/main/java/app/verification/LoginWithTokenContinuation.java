/*
 * Resume frame for MatrixSession.loginWithToken. It has three result slots and the state bits, and
 * calls loginWithToken again with this frame when resumed.
 */
package app.verification;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginWithTokenContinuation extends ContinuationImpl {

    public Object result;
    public Object result2;
    public Object result3;
    public int stateBits;
    public final MatrixSession owner;

    public LoginWithTokenContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in result3, the last of the three slots.
        this.result3 = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object loginWithToken = this.owner.loginWithToken(null, null, this);
        // A suspension marker is returned unchanged, and any other value is wrapped in W2.n_2.
        return loginWithToken == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loginWithToken : new W2.n_2(loginWithToken);
    }
}
