// Stand-in for androidx.navigation.NavArgument under its R8 name.
package w1;

public class f {
    public final L_2 type;

    public f(L_2 type) {
        this.type = type;
    }
}
