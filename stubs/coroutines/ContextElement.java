// Stand-in for kotlin.coroutines.CoroutineContext.Element under an invented package.
package coroutines;

public interface ContextElement extends kotlin.coroutines.CoroutineContext.Element {
}
