// Stand-in for androidx.compose.foundation.lazy.grid.LazyVerticalGrid(GridCells.Fixed): rows of LinearLayouts.
package z;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class LazyGrid {
    /** LazyGridScope: items(count) { content(gridItemScope, index, composer, changed) } */
    public static final class Scope {
        final List<Object[]> items = new ArrayList<>();

        public void items(int count, Function4 content) {
            items.add(new Object[] {count, content});
        }
    }

    public static void LazyVerticalGrid(int columns, Y.o_2 modifier, M.p_2 composer, Function1 content) {
        Scope scope = new Scope();
        content.invoke(scope);
        LinearLayout grid = composer.beginView(LinearLayout.class, LinearLayout::new);
        grid.setOrientation(LinearLayout.VERTICAL);
        Y.Modifiers.apply(modifier, grid);
        int cell = 0;
        for (Object[] entry : scope.items) {
            for (int i = 0; i < (Integer) entry[0]; i++, cell++) {
                if (cell % columns == 0) {
                    if (cell > 0) {
                        composer.endView();
                    }
                    composer.beginView(LinearLayout.class, LinearLayout::new).setOrientation(LinearLayout.HORIZONTAL);
                }
                // Cells are grouped by position only, since this scope takes no item keys.
                composer.startGroup(cell);
                ((Function4) entry[1]).invoke(k_2.INSTANCE, i, composer, 0);
                composer.endGroup();
            }
        }
        if (cell > 0) {
            composer.endView();
        }
        composer.endView();
    }
}
