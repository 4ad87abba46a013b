// Stand-in for androidx.compose.foundation.layout.SizeKt under its R8 name: fillMaxWidth and height.
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;

public class b_2 {
    /** fillMaxWidth() */
    public static final FillElement a = new FillElement();

    /** Modifier.height(dp) */
    public static Y.o_2 d(float dp) {
        return new Y.o_2() {
            @Override
            public void applyTo(View view) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Views without layout params keep their height.
                if (params != null) {
                    params.height = px(view, dp);
                    view.setLayoutParams(params);
                }
            }
        };
    }
}
