// Stand-in for androidx.compose.ui.graphics.ColorFilter under its R8 name: holds the Android filter.
package f0;

public class k_2 {
    public final android.graphics.ColorFilter a;

    public k_2(android.graphics.ColorFilter filter) {
        this.a = filter;
    }
}
