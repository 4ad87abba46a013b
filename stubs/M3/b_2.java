// Stand-in for okhttp3.internal.Util under its R8 name: hands on to it.
package M3;

import java.util.concurrent.TimeUnit;

public class b_2 {
    /** EMPTY_BYTE_ARRAY */
    public static final byte[] a_3 = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;

    /**
     * discard(source, timeout, unit): reads the source to its end within the timeout; false when
     * that fails. R8 left out the timeout argument; OkHttp passes DISCARD_STREAM_TIMEOUT_MILLIS, 100.
     */
    public static boolean g(Y3.x_2 source, TimeUnit unit) {
        return okhttp3.internal.Util.discard(Y3.OkioBridge.source(source), 100, unit);
    }

    /** closeQuietly */
    public static void c(java.io.Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }
}
