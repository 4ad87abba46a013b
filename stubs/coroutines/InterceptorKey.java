// Stand-in for kotlin.coroutines.ContinuationInterceptor.Key under an invented package: the real key.
package coroutines;

public final class InterceptorKey {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final kotlin.coroutines.CoroutineContext.Key<ContinuationInterceptor> INSTANCE =
            (kotlin.coroutines.CoroutineContext.Key) kotlin.coroutines.ContinuationInterceptor.Key;

    private InterceptorKey() {
    }
}
