// Stand-in for kotlin.coroutines.Continuation under an invented package: a real Continuation whose context has the stand-in type.
package coroutines;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
    @Override
    CoroutineContext getContext();
}
