// Stand-in for okio.ForwardingTimeout under its R8 name: every call goes to the current delegate e.
package Y3;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class l_2 extends z_2 {
    /**
     * Swapped by plain assignment, whereas okio reaches the delegate through delegate() and
     * setDelegate().
     */
    public z_2 e;

    public l_2(z_2 delegate) {
        this.e = delegate;
    }

    @Override
    public okio.Timeout timeout(long timeout, TimeUnit unit) {
        return e.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return e.timeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return e.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return e.deadlineNanoTime();
    }

    @Override
    public okio.Timeout deadlineNanoTime(long deadlineNanoTime) {
        return e.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public okio.Timeout clearTimeout() {
        return e.clearTimeout();
    }

    @Override
    public okio.Timeout clearDeadline() {
        return e.clearDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        e.throwIfReached();
    }
}
