// Stand-in for the boxed androidx.compose.ui.text.font.FontStyle under its R8 name.
package I0;

public class i_2 {
    public final int a;

    public i_2(int value) {
        this.a = value;
    }
}
