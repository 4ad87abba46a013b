// Stand-in for androidx.navigation.NavGraphBuilder under its R8 name: routes and their content.
package w1;

import java.util.LinkedHashMap;
import java.util.Map;

public class B_2 {
    public final Map<String, U.b_2> destinations = new LinkedHashMap<>();
}
