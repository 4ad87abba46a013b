// Stand-in for androidx.compose.foundation.lazy.grid.LazyGridItemScope under its R8 name.
package z;

public class k_2 {
    public static final k_2 INSTANCE = new k_2();
}
