// Not an R8 name: adapters between the stand-in Source/Sink (Y3.x_2, Y3.v) and real okio, for r_2, q_2 and M3.b_2.
package Y3;

public final class OkioBridge {
    private OkioBridge() {
    }

    public static okio.Source source(final x_2 source) {
        return new okio.Source() {
            @Override
            public long read(okio.Buffer sink, long byteCount) {
                g_2 into = new g_2(sink);
                return source.read(into, byteCount);
            }

            @Override
            public okio.Timeout timeout() {
                return source.timeout();
            }

            @Override
            public void close() {
                source.close();
            }
        };
    }

    public static okio.Sink sink(final v sink) {
        return new okio.Sink() {
            @Override
            public void write(okio.Buffer source, long byteCount) {
                sink.l(new g_2(source), byteCount);
            }

            @Override
            public void flush() {
                sink.flush();
            }

            @Override
            public okio.Timeout timeout() {
                return sink.timeout();
            }

            @Override
            public void close() {
                sink.close();
            }
        };
    }

    /** Rethrows a checked exception without declaring it, as the stand-in interfaces declare none. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
