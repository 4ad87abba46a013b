// Stand-in for androidx.navigation.compose.NavGraphBuilderKt (composable$default) under its R8 name.
package z1;

import java.util.List;

public class h {
    public static void a(w1.B_2 builder, String route, List arguments, U.b_2 content, int mask) {
        // The argument list and mask are dropped; only route and content are kept.
        builder.destinations.put(route, content);
    }
}
