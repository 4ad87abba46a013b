// Stand-in for androidx.navigation.NamedNavArgument under its R8 name (the name comes from the route's {placeholder}).
package w1;

public class e_2 {
    public final f argument;

    public e_2(f argument) {
        this.argument = argument;
    }
}
