// Stand-in for androidx.compose.foundation.layout.SpacerKt under its R8 name: Spacer(modifier) as an empty View.
package x;

import android.view.View;

public class c_2 {
    public static void a(M.p_2 composer, Y.o_2 modifier) {
        View spacer = composer.emit(View.class, View::new);
        Y.Modifiers.apply(modifier, spacer);
    }
}
