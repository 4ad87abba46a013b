// Stand-in for kotlin.coroutines.Continuation under its R8 name: a real Continuation.
package a3;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
