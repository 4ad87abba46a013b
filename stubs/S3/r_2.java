// Stand-in for okhttp3.internal.http2.Http2Reader under its R8 name: nextFrame(requireSettings, handler), all ReadLoopTask calls.
package S3;

import java.io.Closeable;
import java.io.IOException;

public abstract class r_2 implements Closeable {
    /** nextFrame: reads one frame and hands it to handler; false at the end of the stream. */
    public abstract boolean a(boolean requireSettings, Object handler) throws IOException;

    /**
     * Closes nothing, where OkHttp's Http2Reader closes its source.
     */
    @Override
    public void close() {
    }
}
