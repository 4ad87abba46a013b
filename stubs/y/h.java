// Stand-in for androidx.compose.foundation.lazy.LazyListInterval under its R8 name: key, contentType and item content.
package y;

public class h {
    public final kotlin.jvm.functions.Function1 key;
    public final kotlin.jvm.functions.Function1 type;
    public final kotlin.jvm.functions.Function4 item;

    public h(kotlin.jvm.functions.Function1 key, kotlin.jvm.functions.Function1 type, kotlin.jvm.functions.Function4 item) {
        this.key = key;
        this.type = type;
        this.item = item;
    }
}
