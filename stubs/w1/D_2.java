// Stand-in for androidx.navigation.NavHostController under its R8 name: a back stack of routes in a state.
package w1;

import kotlin.jvm.functions.Function1;
import android.net.Uri;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class D_2 {
    public final B_2 graph = new B_2();
    /** The back stack, oldest first; a state, so the NavHost recomposes when it changes. */
    public final M.b0_2 backStack = new M.b0_2(new ArrayList<k_2>());

    @SuppressWarnings("unchecked")
    public List<k_2> entries() {
        return (List<k_2>) backStack.getValue();
    }

    /** The destination on top, or null. */
    public k_2 current() {
        List<k_2> stack = entries();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** navigate(route, builder) */
    public void k(String route, Function1 builder) {
        NavOptions options = new NavOptions();
        if (builder != null) {
            builder.invoke(options);
        }
        List<k_2> stack = new ArrayList<>(entries());
        for (String pattern : graph.destinations.keySet()) {
            Bundle arguments = match(pattern, route);
            if (arguments == null) {
                continue;
            }
            if (options.popUpTo != null) {
                int at = stack.size() - 1;
                while (at >= 0 && !stack.get(at).route.equals(options.popUpTo)) {
                    at--;
                }
                if (at >= 0) {
                    stack.subList(options.inclusive ? at : at + 1, stack.size()).clear();
                }
            }
            if (options.launchSingleTop && !stack.isEmpty() && stack.get(stack.size() - 1).route.equals(pattern)) {
                stack.remove(stack.size() - 1);
            }
            stack.add(new k_2(pattern, arguments));
            backStack.setValue(stack);
            return;
        }
        throw new IllegalArgumentException("Navigation destination " + route + " is not in the graph");
    }

    /** navigate$default(route) */
    public static void m(D_2 controller, String route, Object options, int mask) {
        // Ignores options and mask, so every call navigates with no options.
        controller.k(route, null);
    }

    /** popBackStack: false when only the start is left. */
    public boolean n() {
        List<k_2> stack = entries();
        // Keeps the last entry and gives false, where the library's popBackStack would also pop
        // the start destination.
        if (stack.size() <= 1) {
            return false;
        }
        backStack.setValue(new ArrayList<>(stack.subList(0, stack.size() - 1)));
        return true;
    }

    /** The arguments route gives pattern's {placeholders}, decoded as navigation decodes path arguments, or null when it does not match. */
    static Bundle match(String pattern, String route) {
        String[] want = pattern.split("/", -1);
        String[] have = route.split("/", -1);
        if (want.length != have.length) {
            return null;
        }
        Bundle arguments = new Bundle();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                arguments.putString(want[i].substring(1, want[i].length() - 1), Uri.decode(have[i]));
            } else if (!want[i].equals(have[i])) {
                return null;
            }
        }
        return arguments;
    }
}
