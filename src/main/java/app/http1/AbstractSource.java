/*
 * Reads a response body from the source held in exchange.d, with subclasses deciding how much to
 * read and when the body is done. detachTimeout moves exchange.a from 5 to 6 once input is
 * finished or abandoned. The subclasses set and check the shared closed flag.
 */
package app.http1;

import D2.a_2;

import P3.k_2;

import Y3.l_2;
import Y3.r_2;
import Y3.x_2;
import Y3.z_2;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractSource implements x_2 {
    public boolean closed;
    public final l_2 timeout;
    public final a_2 exchange;

    public AbstractSource(a_2 exchange) {
        this.exchange = exchange;
        this.timeout = new l_2(((r_2) exchange.d).d.timeout());
    }

    public final void detachTimeout() {
        final a_2 exchange = this.exchange;
        final int state = exchange.a;
        // A repeat call is a no-op once the value is 6, and any value other than 5 or 6 is
        // rejected with the value in the message.
        if (state == 6) {
            return;
        }
        if (state != 5) {
            throw new IllegalStateException("state: " + exchange.a);
        }
        final l_2 timeout = this.timeout;

        final z_2 delegate = timeout.e;
        // The replacement goes in before a() and b() run on the previous object, so later
        // timeout() callers get z_2.d.
        timeout.e = z_2.d;
        delegate.a();
        delegate.b();
        exchange.a = 6;
    }

    @Override
    public long read(Y3.g_2 sink, long byteCount) {
        try {
            a_2 exchange = this.exchange;
            Intrinsics.checkNotNullParameter(sink, "sink");
            try {
                // lets the IOException catch compile, the read call does not declare it
                if (false) {
                    throw (IOException) null;
                }
                // On an IOException the handler calls k() on exchange.c and detaches before
                // rethrowing, so a failed read also ends with exchange.a at 6.
                return ((r_2) exchange.d).read(sink, byteCount);
            } catch (IOException e) {
                ((k_2) exchange.c).k();
                detachTimeout();
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final z_2 timeout() {
        return this.timeout;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable leaves unchanged, and the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
