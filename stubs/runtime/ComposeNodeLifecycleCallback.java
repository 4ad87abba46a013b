// Stand-in for androidx.compose.runtime.ComposeNodeLifecycleCallback under its R8 member names.
package runtime;

/**
 * Declares only onReuse; the runtime's interface also has onDeactivate and onRelease.
 */
public interface ComposeNodeLifecycleCallback {
    /** onReuse() */
    void b();
}
