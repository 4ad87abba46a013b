// Stand-in for a ComposeUiNode setter lambda (Function2 of node and value) under its R8 name.
package u0;

import kotlin.Unit;
import android.view.View;
import java.util.function.BiConsumer;

public class h implements kotlin.jvm.functions.Function2 {
    private final BiConsumer<View, Object> set;

    public h(BiConsumer<View, Object> set) {
        this.set = set;
    }

    @Override
    public Object invoke(Object node, Object value) {
        set.accept((View) node, value);
        return Unit.INSTANCE;
    }
}
