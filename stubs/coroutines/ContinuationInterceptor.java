// Stand-in for kotlin.coroutines.ContinuationInterceptor under an invented package.
package coroutines;

public interface ContinuationInterceptor extends kotlin.coroutines.ContinuationInterceptor, ContextElement {
}
