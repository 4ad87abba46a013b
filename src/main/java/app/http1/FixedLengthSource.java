/*
 * Body with a known byte count. Each read is capped at bytesRemaining, and reaching zero detaches
 * through AbstractSource. An early end of stream becomes a ProtocolException. Closing with bytes
 * still owed calls M3.b_2.g, and if that returns false, calls k() on exchange.c and detaches.
 * exchange2 holds the same exchange as the inherited field.
 */
package app.http1;

import D2.a_2;

import P3.k_2;


import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FixedLengthSource extends AbstractSource {
    public final a_2 exchange2;
    public long bytesRemaining;

    public FixedLengthSource(a_2 exchange, long bytesRemaining) {
        super(exchange);
        this.exchange2 = exchange;
        this.bytesRemaining = bytesRemaining;
        // A zero-length body is finished at construction, so exchange.a reaches 6 before any read
        // and the first read returns -1.
        if (bytesRemaining == 0) {
            detachTimeout();
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // With nothing owed, or when g returns true, close only sets the flag.
        if (this.bytesRemaining != 0 && !M3.b_2.g(this, TimeUnit.MILLISECONDS)) {
            ((k_2) this.exchange2.c).k();
            detachTimeout();
        }
        this.closed = true;
    }

    @Override
    public final long read(Y3.g_2 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (byteCount < 0) {
                throw new IllegalArgumentException(
                        "byteCount < 0: " + byteCount);
            }
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            long remaining = this.bytesRemaining;
            if (remaining == 0) {
                return -1;
            }
            // Never asks for more than remains: with 10 left and byteCount 8192, at most 10 bytes
            // are requested.
            long read = super.read(sink, Math.min(remaining, byteCount));
            // A -1 while bytes are still owed runs the same k() call and detach as a failed read
            // before the throw.
            if (read == -1) {
                ((k_2) this.exchange2.c).k();
                final ProtocolException protocolException =
                        new ProtocolException("unexpected end of stream");
                detachTimeout();
                throw protocolException;
            }
            long left = this.bytesRemaining - read;
            this.bytesRemaining = left;
            if (left == 0) {
                detachTimeout();
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
