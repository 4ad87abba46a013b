// Stand-in for the R8-merged four-argument lambda class whose kind 2 wraps LazyListScope.item's content: the same class as app.fonts.FontLoaderLambda.
package L0;

import kotlin.jvm.functions.Function4;

public class c_2 implements Function4<Object, Object, Object, Object, Object> {
    private final app.fonts.FontLoaderLambda lambda;

    public c_2(int kind, Object captured) {
        this.lambda = new app.fonts.FontLoaderLambda(kind, captured);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return lambda.invoke(p1, p2, p3, p4);
    }
}
