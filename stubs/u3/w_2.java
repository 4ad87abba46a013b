// Stand-in for kotlinx.coroutines.CoroutineScope under its R8 name, as the app's types name it.
package u3;

public interface w_2 extends kotlinx.coroutines.CoroutineScope {
}
