// Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner and ViewTreeViewModelStoreOwner under an R8 name.
package androidx.lifecycle;

import android.view.View;
import java.util.Map;
import java.util.WeakHashMap;

public class K_2 {
    /**
     * A static weak map, whereas androidx stores owners in view tags, so owners set by tag go
     * unseen.
     */
    private static final Map<View, Object> lifecycleOwners = new WeakHashMap<>();

    /** ViewTreeLifecycleOwner.get */
    public static Object f(View view) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            Object owner = lifecycleOwners.get(at);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }

    /** ViewTreeLifecycleOwner.set */
    public static void j(View view, Object owner) {
        lifecycleOwners.put(view, owner);
    }

    /** ViewTreeViewModelStoreOwner.get: the tag R.id.view_tree_view_model_store_owner. */
    public static Object g(View view) {
        return savedstate.SavedStateViewTree.find(view, 2131230917);
    }
}
