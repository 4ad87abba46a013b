// Stand-in for kotlin.coroutines.CoroutineContext under an invented package: a real CoroutineContext.
package coroutines;

public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {
}
