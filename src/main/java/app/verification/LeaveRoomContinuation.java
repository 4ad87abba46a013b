/*
 * Resume frame for MatrixSession.leaveRoom. It keeps the session, user id and room id across a
 * suspension and calls leaveRoom again with this frame when resumed.
 */
package app.verification;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LeaveRoomContinuation extends ContinuationImpl {

    public MatrixSession sasService;
    public String userId;
    public Object result;
    public Object result2;
    public String roomId;
    public int stateBits;
    public final MatrixSession owner;

    public LeaveRoomContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in result2, separate from result.
        this.result2 = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object leaveRoom = this.owner.leaveRoom(null, this);
        // A suspension marker is returned as is, and every other result is wrapped in W2.n_2.
        return leaveRoom == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? leaveRoom : new W2.n_2(leaveRoom);
    }
}
