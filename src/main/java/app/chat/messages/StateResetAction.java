/*
 * Sets the shared state holder to a fixed value chosen by case index: null for 0, 1, 3 and 5,
 * Boolean.TRUE for 2, and Boolean.FALSE for 4 and every other index. ButtonRowContent builds it
 * with 1, 5 and 6.
 */
package app.chat.messages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import M.b0_2;

public final class StateResetAction implements Function0 {
    /**
     * Any index above 5 or below 0 takes the default branch, so 6 acts like 4.
     */
    public final int caseIndex;
    public final b0_2 state;

    public StateResetAction(b0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
