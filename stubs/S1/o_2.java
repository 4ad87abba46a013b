// Stand-in for com.google.android.gms.cloudmessaging's connection (zzs) under its R8 name. No Google Play services can be bound here, so the first request ends the connection: every queued request fails.
package S1;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayDeque;

public class o_2 {
    /** 0 new, 1 binding, 2 bound, 3 unbinding, 4 dead. */
    public int state;
    public final app.ipc.MessengerIpcClient client;
    private final ArrayDeque<p_2> queue = new ArrayDeque<>();

    public o_2(app.ipc.MessengerIpcClient client) {
        this.client = client;
    }

    /** Queues the request; false once this connection takes no more requests. */
    public synchronized boolean d(p_2 request) {
        switch (state) {
            case 0:
                queue.add(request);
                state = 1;
                // Binding to com.google.android.gms needs Google Play services, which is absent.
                fail("Unable to bind to service");
                return true;
            case 1:
            case 2:
                queue.add(request);
                return true;
            default:
                return false;
        }
    }

    private void fail(String message) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Disconnected: " + message);
        }
        state = 4;
        while (!queue.isEmpty()) {
            queue.poll().b.trySetException(new IOException(message));
        }
    }
}
