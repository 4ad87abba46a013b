/*
 * Sink that passes writes straight to the sink in exchange.e with no framing, after range-checking
 * byteCount against source.e. close only marks the sink closed, detaches the timeout wrapper and
 * sets exchange.a to 3. flush is skipped once closed.
 */
package app.http1;

import D2.a_2;

import Y3.l_2;
import Y3.q_2;
import Y3.v;
import Y3.z_2;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingSink implements v {
    public boolean closed;
    public final l_2 timeout;
    public final a_2 exchange;

    public ForwardingSink(a_2 exchange) {
        this.exchange = exchange;
        this.timeout = new l_2(((q_2) exchange.e).d.timeout());
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // The flag is set before the detach, so a second close returns at once and never repeats
        // the swap.
        this.closed = true;
        a_2 exchange = this.exchange;
        exchange.getClass();
        final l_2 timeout = this.timeout;

        final z_2 delegate = timeout.e;
        timeout.e = z_2.d;
        delegate.a();
        delegate.b();
        exchange.a = 3;
    }

    @Override
    public final void flush() {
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
        long size = source.e;
        byte[] emptyBytes = M3.b_2.a_3;
        // Rejects a negative count or one larger than source.e; for example, byteCount 20 with
        // source.e at 12 throws.
        if (byteCount < 0 || 0 > size || size < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        ((q_2) this.exchange.e).l(source, byteCount);
    }

    @Override
    public final z_2 timeout() {
        return this.timeout;
    }
}
