/*
 * Resume frame for MatrixSession.resolveDisplayName. It keeps a map, an iterator over it, the
 * current key and member, names and the API handle across suspensions. It then calls
 * resolveDisplayName again with this frame.
 */
package app.verification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.melnonor.matrix.matrix.MatrixApi;

import java.util.Iterator;
import java.util.Map;

public final class ResolveDisplayNameContinuation extends ContinuationImpl {
    public String key;
    public RoomNameEntry member;
    /**
     * The iterator and entries fields hold the iteration position so it survives a suspension.
     */
    public Iterator iterator;
    public Map entries;
    public MatrixSession sasService;
    public MatrixSession sasService2;
    public String userId;
    public String name;
    public MatrixApi matrixApi;
    public Object result;
    public int stateBits;
    public final MatrixSession owner;

    public ResolveDisplayNameContinuation(MatrixSession sasService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sasService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // resolveDisplayName's return value is passed back without wrapping.
        return this.owner.resolveDisplayName(null, null, this);
    }
}
