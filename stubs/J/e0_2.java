// Stand-in for androidx.compose.material3.TextFieldColors under its R8 name: the text and hint colours.
package J;

/**
 * Two colours only, where Material3's TextFieldColors holds one per state.
 */
public class e0_2 {
    public final long text;
    public final long placeholder;

    public e0_2(long text, long placeholder) {
        this.text = text;
        this.placeholder = placeholder;
    }
}
