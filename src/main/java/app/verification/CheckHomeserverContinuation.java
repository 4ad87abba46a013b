package app.verification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckHomeserverContinuation extends ContinuationImpl {

    public MatrixSession sasService;
    public Object result;
    public int stateBits;
    public final MatrixSession owner;

    public CheckHomeserverContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets bit 31 (Integer.MIN_VALUE) so checkHomeserver can tell it is resuming rather than
        // starting fresh.
        stateBits |= Integer.MIN_VALUE;
        return owner.checkHomeserver(null, this);
    }
}
