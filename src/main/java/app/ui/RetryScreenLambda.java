/*
 * Redraws one of two RoomScreens composables with the argument, the two actions and the flags
 * captured at construction. The composer arrives as the first invoke argument.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.verification.RoomNameEntry;
import app.rooms.RoomScreens;

/**
 * Variant 0 draws RoomSelectionScreen, with argument taken as a Function1. Every other variant draws
 * RoomHeader, with argument taken as a RoomNameEntry. Both pass changedFlags | 1 through M.d_2.W.
 */
public final class RetryScreenLambda implements Function2 {
    public final int variant;
    public final Object argument;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Stored as captured. invoke sets bit 0 before passing the flags to M.d_2.W, so 4 becomes 5.
     */
    public final int changedFlags;

    public RetryScreenLambda(Object argument, Function0 firstAction, Function0 secondAction, int changedFlags, int variant) {
        this.variant = variant;
        this.argument = argument;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        M.p_2 composer = (M.p_2) object;
        // Variant 0 leaves the switch and draws RoomSelectionScreen. Any other value draws
        // RoomHeader and casts argument to RoomNameEntry, which throws ClassCastException if a
        // Function1 was stored.
        switch (this.variant) {
            default: {
                int flags = M.d_2.W(this.changedFlags | 1);
                RoomScreens.RoomHeader((RoomNameEntry) this.argument, this.firstAction, this.secondAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        int flags = M.d_2.W(this.changedFlags | 1);
        RoomScreens.RoomSelectionScreen((Function1) this.argument, this.firstAction, this.secondAction, composer, flags);
        return Unit.INSTANCE;
    }
}
