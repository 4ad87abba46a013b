// Stand-in for kotlin.collections.EmptyList under its R8 name.
package X2;

import java.util.List;

public class t_2 {
    public static final List d = kotlin.collections.CollectionsKt.emptyList();
}
