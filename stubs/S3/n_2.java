// Stand-in for okhttp3.internal.http2.Http2Connection under its R8 name: close(connectionCode, streamCode, cause), all ReadLoopTask calls.
package S3;

import java.io.IOException;

public class n_2 {
    public int connectionCode;
    public int streamCode;
    public IOException cause;

    /** close(connectionCode, streamCode, cause); the codes are ErrorCode ordinals + 1. */
    public void a(int connectionCode, int streamCode, IOException cause) {
        // Only records the arguments; OkHttp's close also shuts every stream and the socket.
        this.connectionCode = connectionCode;
        this.streamCode = streamCode;
        this.cause = cause;
    }
}
