// Stand-in for androidx.navigation.NavType under its R8 name.
package w1;

public class L_2 {
    /** NavType.StringType */
    public static final L_2 d = new L_2();
}
