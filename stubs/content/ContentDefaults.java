// Stand-in for androidx.activity.compose's DefaultActivityContentLayoutParams under an invented name.
package content;

import android.view.ViewGroup;

public class ContentDefaults {
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
