// Stand-in for kotlin.ResultKt under its R8 name.
package W2;

public class a_2 {
    /** throwOnFailure: rethrows the failure a resumed coroutine was handed. */
    public static void e(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
