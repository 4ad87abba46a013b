// Stand-in for androidx.compose.runtime.State under its R8 name.
package M;

public interface V0_2 {
    Object getValue();
}
