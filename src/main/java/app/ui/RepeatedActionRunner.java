/*
 * Wraps another Function0 and calls it once for each invoke, discarding its result and returning
 * Unit.INSTANCE.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RepeatedActionRunner implements Function0 {
    public final int variant;
    public final Function0 action;

    public RepeatedActionRunner(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
