/*
 * Body with no declared length. It reads until the source returns -1, records that in seenEof and
 * detaches at that point. Later reads return -1 without touching the source.
 */
package app.http1;

import D2.a_2;


import kotlin.jvm.internal.Intrinsics;

public final class UnknownLengthSource extends AbstractSource {
    public boolean seenEof;

    public UnknownLengthSource(a_2 exchange) {
        super(exchange);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Closing before end of input detaches here, because at EOF the read path has already done
        // it.
        if (!this.seenEof) {
            detachTimeout();
        }
        this.closed = true;
    }

    @Override
    public final long read(Y3.g_2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (byteCount < 0) {
            throw new IllegalArgumentException(
                    "byteCount < 0: " + byteCount);
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.seenEof) {
            return -1;
        }
        // Unlike in FixedLengthSource, -1 here is the normal end of the body rather than an error.
        long read = super.read(sink, byteCount);
        if (read != -1) {
            return read;
        }
        this.seenEof = true;
        detachTimeout();
        return -1;
    }
}
