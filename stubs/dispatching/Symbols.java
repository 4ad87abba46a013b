// Stand-in for kotlinx.coroutines.internal's REUSABLE_CLAIMED symbol: the real one.
package dispatching;

public final class Symbols {
    public static final Object CLAIMED = kotlinx.coroutines.internal.DispatchedContinuationKt.REUSABLE_CLAIMED;

    private Symbols() {
    }
}
