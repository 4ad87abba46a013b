// Stand-in for okhttp3.internal.connection.RealConnection (noNewExchanges is internal there) under its R8 name.
package P3;

public class k_2 {
    public boolean noNewExchanges;

    /** noNewExchanges(): no further exchange may use this connection. */
    public synchronized void k() {
        noNewExchanges = true;
    }
}
