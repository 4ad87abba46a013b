// Stand-in for androidx.compose.ui.text.font.TypefaceResult.Immutable under its R8 name: a resolved Typeface in d.
package I0;

public class t_2 {
    public final Object d;

    public t_2(Object typeface) {
        this.d = typeface;
    }
}
