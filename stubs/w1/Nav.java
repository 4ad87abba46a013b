// Stand-in for androidx.navigation.compose's rememberNavController and NavHost.
package w1;

import kotlin.jvm.functions.Function1;
import java.util.List;

public class Nav {
    public static D_2 rememberNavController(M.p_2 composer) {
        return (D_2) M.Compose.remember(composer, D_2::new);
    }

    /** NavHost(navController, startDestination) { builder }: shows the destination on top of the back stack. */
    public static void NavHost(D_2 navController, String startDestination, Function1 builder, M.p_2 composer) {
        if (navController.graph.destinations.isEmpty()) {
            builder.invoke(navController.graph);
            navController.k(startDestination, null);
        }
        composer.host.navController = navController;
        k_2 entry = navController.current();
        // Each back stack entry has its own group, so its remembered values go with it.
        composer.startGroup(entry.id);
        navController.graph.destinations.get(entry.route).invoke(q.h.INSTANCE, entry, composer, 0);
        composer.endGroup();
    }
}
