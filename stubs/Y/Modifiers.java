// Stand-in for androidx.compose.foundation's clickable and combinedClickable modifiers.
package Y;

import kotlin.jvm.functions.Function0;
import android.view.View;

public class Modifiers {
    /** Modifier.combinedClickable(onClick, onLongClick); either may be null. */
    public static o_2 clickable(o_2 modifier, Function0 onClick, Function0 onLongClick) {
        // Only click and long-click listeners are set; Compose's combinedClickable also adds an
        // indication, focus handling and semantics.
        return (modifier == null ? l_2.a : modifier).then(new o_2() {
            @Override
            public void applyTo(View view) {
                if (onClick != null) {
                    view.setOnClickListener(v -> onClick.invoke());
                }
                if (onLongClick != null) {
                    view.setOnLongClickListener(v -> {
                        onLongClick.invoke();
                        return true;
                    });
                }
            }
        });
    }

    /** Applies modifier to view after clearing what an earlier one set. */
    public static void apply(o_2 modifier, View view) {
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        view.setClickable(false);
        view.setLongClickable(false);
        if (modifier != null) {
            modifier.applyTo(view);
        }
    }
}
