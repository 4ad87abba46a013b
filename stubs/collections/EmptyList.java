// Stand-in for kotlin.collections.EmptyList under an invented package.
package collections;

import java.util.List;

public class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
