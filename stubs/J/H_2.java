// Stand-in for androidx.compose.material3.OutlinedTextFieldDefaults under its R8 name.
package J;

public class H_2 {
    public static final H_2 a = new H_2();

    /** colors(focusedText, unfocusedText, focusedPlaceholder, unfocusedPlaceholder, ..., error) */
    public static e0_2 c(long focusedText, long unfocusedText, long focusedHint, long unfocusedHint, long cursor,
            long container, long error, M.p_2 composer) {
        // Keeps only unfocused text and hint colours; Compose's colors() keeps all.
        return new e0_2(unfocusedText, unfocusedHint);
    }
}
