// Stand-in for okio.RealBufferedSink under its R8 name: hands on to a real okio buffered sink over d.
package Y3;

import java.io.IOException;

public class q_2 implements v {
    public final v d;
    /** The sink's buffer. */
    public final g_2 e;
    /** closed */
    public boolean f;
    private final okio.BufferedSink real;

    public q_2(v sink) {
        this.d = sink;
        this.real = okio.Okio.buffer(OkioBridge.sink(sink));
        // e wraps the real sink's own buffer, so its size field e must be refreshed after every
        // call here or it goes stale.
        this.e = new g_2(real.getBuffer());
    }

    /** writeUtf8(string) */
    public q_2 v(String string) {
        if (f) {
            throw new IllegalStateException("closed");
        }
        try {
            real.writeUtf8(string);
            e.e = e.buffer.size();
            return a();
        } catch (IOException x) {
            // IOExceptions leave undeclared because v declares none, while okio's sink methods
            // declare them.
            throw OkioBridge.sneaky(x);
        }
    }

    /** emitCompleteSegments() */
    public q_2 a() {
        try {
            real.emitCompleteSegments();
            e.e = e.buffer.size();
            return this;
        } catch (IOException x) {
            throw OkioBridge.sneaky(x);
        }
    }

    @Override
    public void l(g_2 source, long byteCount) {
        if (f) {
            throw new IllegalStateException("closed");
        }
        try {
            real.write(source.buffer, byteCount);
            source.e = source.buffer.size();
            e.e = e.buffer.size();
            a();
        } catch (IOException x) {
            throw OkioBridge.sneaky(x);
        }
    }

    @Override
    public void flush() {
        try {
            real.flush();
            e.e = e.buffer.size();
        } catch (IOException x) {
            throw OkioBridge.sneaky(x);
        }
    }

    @Override
    public void close() {
        if (f) {
            return;
        }
        try {
            real.close();
        } catch (IOException x) {
            throw OkioBridge.sneaky(x);
        } finally {
            f = true;
            e.e = e.buffer.size();
        }
    }

    @Override
    public z_2 timeout() {
        return d.timeout();
    }
}
