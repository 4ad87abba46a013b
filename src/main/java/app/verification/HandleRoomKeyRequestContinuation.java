/*
 * Resume frame for the static handleRoomKeyRequest in MatrixSessionKeysKt. Its public fields keep
 * ids, keys and the API handle across a suspension. invokeSuspend stores the resumed value and
 * calls back in with this frame.
 */
package app.verification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.melnonor.matrix.matrix.MatrixApi;

public final class HandleRoomKeyRequestContinuation extends ContinuationImpl {
    public String txnId;
    public String senderKey;
    public String emoji;
    public String deviceId;
    public EventProcessor member;
    public String sessionId;
    public String roomId;
    public String userId;
    public String key;
    public MatrixApi matrixApi;
    public Object result;
    public Object result2;
    public int stateBits;
    public final MatrixSession owner;

    public HandleRoomKeyRequestContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into result2, and the result field is left untouched.
        this.result2 = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // Unlike the edit and leave frames, the value returned here is passed back without
        // wrapping.
        return MatrixSessionKeysKt.handleRoomKeyRequest(this.owner, null, null, null, this);
    }
}
