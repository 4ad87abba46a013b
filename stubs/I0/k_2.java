// Stand-in for androidx.compose.ui.text.font.FontWeight under its R8 name.
package I0;

public class k_2 {
    public final int weight;

    public k_2(int weight) {
        // No range check here; Compose's FontWeight requires 1 to 1000.
        this.weight = weight;
    }
}
