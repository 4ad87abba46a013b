// Stand-in for okio.RealBufferedSource under its R8 name: hands on to a real okio buffered source over d.
package Y3;

import java.io.IOException;

public class r_2 implements x_2 {
    public final x_2 d;
    private final okio.BufferedSource real;

    public r_2(x_2 source) {
        this.d = source;
        this.real = okio.Okio.buffer(OkioBridge.source(source));
    }

    @Override
    public long read(g_2 sink, long byteCount) {
        try {
            long read = real.read(sink.buffer, byteCount);
            // Refreshes only the sink's size field, as this source's own buffer stays inside real
            // with no field, unlike okio's bufferField.
            sink.e = sink.buffer.size();
            return read;
        } catch (IOException e) {
            throw OkioBridge.sneaky(e);
        }
    }

    /** readUtf8LineStrict(limit) */
    public String n(long limit) {
        try {
            return real.readUtf8LineStrict(limit);
        } catch (IOException e) {
            throw OkioBridge.sneaky(e);
        }
    }

    @Override
    public z_2 timeout() {
        return d.timeout();
    }

    @Override
    public void close() {
        try {
            real.close();
        } catch (IOException e) {
            throw OkioBridge.sneaky(e);
        }
    }
}
