// Stand-in for okio.Sink under its R8 name.
package Y3;

public interface v {
    /** write(source, byteCount): moves byteCount bytes from source. */
    void l(g_2 source, long byteCount);

    void flush();

    void close();

    z_2 timeout();
}
