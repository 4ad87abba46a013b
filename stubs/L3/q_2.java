// Stand-in for okhttp3.Headers (final there) under its R8 name: holds the real Headers.
package L3;

public class q_2 {
    public final okhttp3.Headers headers;

    public q_2(okhttp3.Headers headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
