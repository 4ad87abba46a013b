// Stand-in for androidx.compose.animation.AnimatedContentScope under its R8 name (no animation here).
package q;

public class h {
    public static final h INSTANCE = new h();
}
