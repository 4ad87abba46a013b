// Stand-in for androidx.compose.runtime.CompositionLocalMap under its R8 name: always empty here.
package M;

public final class m0_2 {
    public static final m0_2 EMPTY = new m0_2();
}
