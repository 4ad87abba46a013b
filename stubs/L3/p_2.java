// Stand-in for okhttp3.Headers.Builder (final there) under its R8 name: hands on to a real one.
package L3;

public class p_2 {
    private final okhttp3.Headers.Builder real = new okhttp3.Headers.Builder();

    /** addLenient(name, value): adds a header as received, without checking the name. */
    public p_2 b(String name, String value) {
        real.addLenient$okhttp(name, value);
        return this;
    }

    /** build() */
    public q_2 d() {
        return new q_2(real.build());
    }
}
