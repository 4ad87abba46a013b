// Stand-in for the class of androidx.compose.runtime.Composer.Empty under its R8 name.
package M;

public final class V_2 {
    @Override
    public String toString() {
        return "Empty";
    }
}
