// Stand-in for com.google.android.gms.common.wrappers.PackageManagerWrapper (R8 merged it with another (Context,int) class); none of its members is called here.
package client;

import android.content.Context;

public class ContextClient {
    public final Context a;
    public final int b;

    public ContextClient(Context context, int kind) {
        this.a = context;
        this.b = kind;
    }
}
