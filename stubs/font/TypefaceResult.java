// Stand-in for the androidx.activity.result.ActivityResultLauncher that register() returns, under the invented (misleading) name the files use.
package font;

/**
 * Unlike ActivityResultLauncher, it has no launch, so nothing can start.
 */
public class TypefaceResult {
    public final Object registry;
    public final Object key;
    public final Object contract;

    public TypefaceResult(Object registry, Object key, Object contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}
