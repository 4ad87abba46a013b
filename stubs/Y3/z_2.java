// Stand-in for okio.Timeout under its R8 name: it is a real okio.Timeout.
package Y3;

import java.util.concurrent.TimeUnit;

public class z_2 extends okio.Timeout {
    /** Timeout.NONE: a timeout that never expires and ignores settings. */
    public static final z_2 d = new z_2() {
        @Override
        public okio.Timeout timeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public okio.Timeout deadlineNanoTime(long deadlineNanoTime) {
            return this;
        }

        @Override
        public void throwIfReached() {
        }
    };

    /** clearDeadline() */
    public z_2 a() {
        clearDeadline();
        return this;
    }

    /** clearTimeout() */
    public z_2 b() {
        clearTimeout();
        return this;
    }
}
