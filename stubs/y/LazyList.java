// Stand-in for androidx.compose.foundation.lazy.LazyColumn: a ScrollView over a vertical LinearLayout holding every item.
package y;

import kotlin.jvm.functions.Function1;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class LazyList {
    public static void LazyColumn(Y.o_2 modifier, M.p_2 composer, Function1 content) {
        i_2 scope = new i_2();
        content.invoke(scope);
        ScrollView scroll = composer.beginView(ScrollView.class, ScrollView::new);
        Y.Modifiers.apply(modifier, scroll);
        LinearLayout column = composer.beginView(LinearLayout.class, LinearLayout::new);
        column.setOrientation(LinearLayout.VERTICAL);
        int position = 0;
        for (Object[] entry : scope.c.list) {
            int size = (Integer) entry[0];
            h interval = (h) entry[1];
            for (int i = 0; i < size; i++, position++) {
                // The interval's content type is never read here.
                Object key = interval.key == null ? null : interval.key.invoke(i);
                // Items are found again by their key, or by their position when they have none.
                composer.startGroup(key == null ? position : 31 * key.hashCode() + 7);
                interval.item.invoke(d_2.INSTANCE, i, composer, 0);
                composer.endGroup();
            }
        }
        composer.endView();
        composer.endView();
    }
}
