// Stand-in for androidx.core.content.ContextCompat (checkSelfPermission) under an invented name.
package compat;

import android.content.Context;
import android.os.Process;

public class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // No null check, which ContextCompat makes.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
