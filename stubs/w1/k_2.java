// Stand-in for androidx.navigation.NavBackStackEntry under its R8 name: a destination's route and arguments.
package w1;

import android.os.Bundle;

public class k_2 {
    private static int lastId;
    /**
     * Counts from 1, not a UUID string.
     */
    public final int id = ++lastId;
    public final String route;
    private final Bundle arguments;

    public k_2(String route, Bundle arguments) {
        this.route = route;
        this.arguments = arguments;
    }

    /** getArguments */
    public Bundle g() {
        return arguments;
    }
}
