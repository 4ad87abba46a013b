// Stand-in for kotlin.jvm.internal.Reflection's lambda rendering under an invented name: hands on to it.
package runtime;

public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    public static String renderLambdaToString(ArityFunction lambda) {
        return kotlin.jvm.internal.Reflection.renderLambdaToString(lambda);
    }
}
