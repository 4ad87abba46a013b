// Stand-in for androidx.compose.runtime.RememberManager; none of its members is called here.
package runtime;

/**
 * Declares no members, unlike the runtime's interface.
 */
public interface RememberManager {
}
