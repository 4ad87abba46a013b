// Stand-in for androidx.compose.ui.Modifier.Companion under its R8 name: the empty modifier.
package Y;

public class l_2 extends o_2 {
    public static final l_2 a = new l_2();
}
