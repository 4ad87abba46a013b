package app.ui;

import kotlin.Unit;

/**
 * Each call runs action once and ignores its result.
 */
public final class RepeatedActionRunner implements j3.a_2 {
    public final int variant;
    public final j3.a_2 action;

    public RepeatedActionRunner(j3.a_2 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object a() {
        this.action.a();
        return Unit.INSTANCE;
    }
}
