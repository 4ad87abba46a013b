// Stand-in for com.google.android.gms.cloudmessaging's request (zzr) under its R8 name.
package S1;

import android.os.Bundle;

public class p_2 {
    public final int a;
    /** Completes the request's task. */
    public final com.google.android.gms.tasks.TaskCompletionSource b = new com.google.android.gms.tasks.TaskCompletionSource();
    public final int c;
    public final Bundle d;

    public p_2(int requestId, int what, Bundle data) {
        this.a = requestId;
        this.c = what;
        this.d = data;
    }

    @Override
    public String toString() {
        return "Request { what=" + c + " id=" + a + " }";
    }
}
