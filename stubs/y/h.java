// Stand-in for androidx.compose.foundation.lazy.LazyListInterval under its R8 name: key, contentType and item content.
package y;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

public class h {
    public final Function1 key;
    public final Function1 type;
    public final Function4 item;

    public h(Function1 key, Function1 type, Function4 item) {
        this.key = key;
        this.type = type;
        this.item = item;
    }
}
