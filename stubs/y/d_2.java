// Stand-in for androidx.compose.foundation.lazy.LazyItemScope under its R8 name.
package y;

public class d_2 {
    public static final d_2 INSTANCE = new d_2();
}
