// Stand-in for androidx.savedstate.ViewTreeSavedStateRegistryOwner under an invented name.
package savedstate;

import android.view.View;

public class SavedStateViewTree {
    /** get: the tag R.id.view_tree_saved_state_registry_owner on the view or a parent. */
    public static Object findOwner(View view) {
        return find(view, 2131230916);
    }

    public static Object find(View view, int tag) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            Object owner = ((View) at).getTag(tag);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }
}
