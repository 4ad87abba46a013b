// Stand-in for androidx.compose.foundation.layout.FillElement: fillMaxWidth.
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;

public class FillElement extends Y.o_2 {
    @Override
    public void applyTo(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views without layout params stay unchanged.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
    }
}
