// Stand-in for androidx.compose.ui.Modifier under its R8 name: a chain of changes made to a view.
package Y;

import android.view.View;

public class o_2 {
    /** Modifier.then */
    public o_2 then(o_2 next) {
        // Always wraps, even the empty modifier, for which Compose's then returns this.
        o_2 first = this;
        return new o_2() {
            @Override
            public void applyTo(View view) {
                first.applyTo(view);
                next.applyTo(view);
            }
        };
    }

    /** Makes the view what this modifier says (padding, size, clicks). */
    public void applyTo(View view) {
    }

    protected static int px(View view, float dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
