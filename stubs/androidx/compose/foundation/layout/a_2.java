// Stand-in for androidx.compose.foundation.layout.PaddingKt under its R8 name: padding(all).
package androidx.compose.foundation.layout;

import android.view.View;

public class a_2 {
    public static Y.o_2 f(float dp) {
        return new Y.o_2() {
            @Override
            public void applyTo(View view) {
                int px = px(view, dp);
                // Replaces any earlier padding, where chained Compose paddings add up.
                view.setPadding(px, px, px, px);
            }
        };
    }

    public static Y.o_2 f(int dp) {
        return f((float) dp);
    }
}
