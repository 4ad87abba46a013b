// Stand-in for kotlinx.coroutines.CoroutineDispatcher under an invented package: a real dispatcher.
package core;

public abstract class Dispatcher extends kotlinx.coroutines.CoroutineDispatcher implements coroutines.ContinuationInterceptor {
}
