// Stand-in for the LifecycleEventObserver that ActivityResultRegistry.register adds, under an invented name.
package result;

/**
 * Only holds its arguments and reacts to no lifecycle events, unlike the registry's observer.
 */
public class ResultObserver {
    public final activity.ResultRegistry registry;
    public final String key;
    public final callbacks.ResultCallback callback;
    public final contracts.PermissionContract contract;

    public ResultObserver(activity.ResultRegistry registry, String key, callbacks.ResultCallback callback,
            contracts.PermissionContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }
}
