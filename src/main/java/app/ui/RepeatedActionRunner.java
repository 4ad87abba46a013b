package app.ui;

import kotlin.Unit;

/**
 * Each call runs action once and ignores its result.
 */
public final class RepeatedActionRunner implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 action;

    public RepeatedActionRunner(kotlin.jvm.functions.Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
