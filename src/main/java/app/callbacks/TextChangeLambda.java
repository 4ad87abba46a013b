/*
 * Writes each new text from a field into a mutable state, so whatever reads that state recomposes.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;
import M.b0_2;

import kotlin.Unit;

/**
 * A text field's onValueChange: the typed text goes into the state (kind 9, the new-direct-chat
 * handle).
 */
public final class TextChangeLambda implements Function1 {
    public final int kind;
    public final b0_2 state;

    public TextChangeLambda(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object text) {
        // The value is cast to String, so anything else throws ClassCastException.
        this.state.setValue((String) text);
        return Unit.INSTANCE;
    }
}
