// Stand-in for okio.Buffer (final there) under its R8 name: wraps a real okio.Buffer; e is its size.
package Y3;

public class g_2 {
    public final okio.Buffer buffer;
    /** The byte count, read as a field by the files; kept in step after each operation. */
    public long e;

    public g_2() {
        this(new okio.Buffer());
    }

    public g_2(okio.Buffer buffer) {
        this.buffer = buffer;
        this.e = buffer.size();
    }

    /** writeHexadecimalUnsignedLong(v) */
    public g_2 H(long v) {
        buffer.writeHexadecimalUnsignedLong(v);
        e = buffer.size();
        return this;
    }
}
