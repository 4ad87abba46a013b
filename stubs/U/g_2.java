// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (rememberComposableLambda) under its R8 name.
package U;

public class g_2 {
    public static b_2 b(int key, Object block, M.p_2 composer) {
        // A new instance on every call; Compose remembers one and updates its block.
        return new b_2(key, block, true);
    }
}
