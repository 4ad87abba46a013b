// Stand-in for the boxed kotlin.Result under its R8 name (its constructor is not callable from Java).
package W2;

public final class n_2 {
    public final Object value;

    public n_2(Object value) {
        this.value = value;
    }
}
