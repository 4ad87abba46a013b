/*
 * Sink that frames every non-empty write as a chunk on the sink in exchange.e: e.H(byteCount) and
 * a(), a CRLF, the payload, then another CRLF. close writes the zero-size terminator once,
 * detaches the timeout wrapper and sets exchange.a to 3. flush and close are synchronized, and
 * both do nothing once closed.
 */
package app.http1;

import D2.a_2;

import Y3.l_2;
import Y3.q_2;
import Y3.v;
import Y3.z_2;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkedSink implements v {
    public boolean closed;
    public final l_2 timeout;
    public final a_2 exchange;

    public ChunkedSink(a_2 exchange) {
        this.exchange = exchange;
        this.timeout = new l_2(((q_2) exchange.e).d.timeout());
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((q_2) this.exchange.e).v("0\r\n\r\n");
        final l_2 timeout = this.timeout;
        final a_2 exchange = this.exchange;
        exchange.getClass();
        // Unlike detachTimeout in AbstractSource, nothing checks exchange.a before the delegate
        // swap and the move to 3.
        final z_2 delegate = timeout.e;
        timeout.e = z_2.d;
        delegate.a();
        delegate.b();
        this.exchange.a = 3;
    }

    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        ((q_2) this.exchange.e).flush();
    }

    @Override
    public final void l(Y3.g_2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returning early keeps a zero-size chunk from being written, because in chunked framing
        // that marks the end of the body.
        if (byteCount == 0) {
            return;
        }
        a_2 exchange = this.exchange;
        final q_2 sink = (q_2) exchange.e;
        if (sink.f) {
            throw new IllegalStateException("closed");
        }
        sink.e.H(byteCount);
        sink.a();
        final q_2 chunkSink = (q_2) exchange.e;
        chunkSink.v("\r\n");
        chunkSink.l(source, byteCount);
        chunkSink.v("\r\n");
    }

    @Override
    public final z_2 timeout() {
        return this.timeout;
    }
}
