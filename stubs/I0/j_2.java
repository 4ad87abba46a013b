// Stand-in for the boxed androidx.compose.ui.text.font.FontSynthesis under its R8 name.
package I0;

public class j_2 {
    public final int a;

    public j_2(int value) {
        this.a = value;
    }
}
