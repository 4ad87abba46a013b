// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under its R8 name.
package b3;

public class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
