// Stand-in for androidx.activity.result.contract.ActivityResultContracts.RequestPermission under an invented name.
package contracts;

public class PermissionContract {
    @Override
    public String toString() {
        return "RequestPermission";
    }
}
