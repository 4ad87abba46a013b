// Stand-in for okio.Source under its R8 name.
package Y3;

public interface x_2 {
    /** Reads at most byteCount bytes into sink; -1 at the end of the stream. */
    long read(g_2 sink, long byteCount);

    z_2 timeout();

    void close();
}
