// Stand-in for androidx.compose.runtime.Composer.Companion under its R8 name: its Empty sentinel.
package M;

public class l_2 {
    /** Composer.Empty: what rememberedValue gives for a slot not written yet. */
    public static final V_2 a = new V_2();
}
