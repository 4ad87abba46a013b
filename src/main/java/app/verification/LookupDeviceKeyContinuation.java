/*
 * Resume frame for the static lookupDeviceKey in MatrixSessionDevicesKt. It keeps the device, user
 * and transaction ids across a suspension and re-enters the lookup with this frame.
 */
package app.verification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupDeviceKeyContinuation extends ContinuationImpl {
    public String deviceId;
    public String userId;
    public String transactionId;
    public Object result;
    public int stateBits;
    public final MatrixSession owner;

    public LookupDeviceKeyContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The lookup's return value is passed back as is, without wrapping.
        return MatrixSessionDevicesKt.lookupDeviceKey(this.owner, null, null, null, this);
    }
}
