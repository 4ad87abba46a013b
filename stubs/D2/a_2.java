// Stand-in for okhttp3.internal.http1.Http1ExchangeCodec (its fields are private there) under its R8 name.
package D2;

public class a_2 {
    /** The codec state: 3 = request body written, 5 = reading the response body, 6 = closed. */
    public int a;
    /** The connection (P3.k_2). */
    public Object c;
    /** The buffered source of the socket (Y3.r_2). */
    public Object d;
    /** The buffered sink of the socket (Y3.q_2). */
    public Object e;

    public a_2(Object connection, Object source, Object sink) {
        this.c = connection;
        this.d = source;
        this.e = sink;
    }
}
