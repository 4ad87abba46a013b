/*
 * Draws a button through U_2.d with ComposableSingletons.openButtonStyle as its content and a
 * LaunchSessionJobStarter as its action. As in ChatSettingsContent, the starter is read from
 * composer.M(). It is rebuilt, and passed to composer.g0, only when scope, session or onOpened
 * reports a change or the slot holds M.l_2.a.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import J.U_2;

import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;

import kotlinx.coroutines.CoroutineScope;

public final class SessionSettingsContent implements Function2 {
    public final CoroutineScope scope;
    public final MatrixSession session;
    public final Function1 onOpened;
    public final b0_2 inputState;
    public final b0_2 errorState;
    public final b0_2 dialogState;

    public SessionSettingsContent(b0_2 inputState, b0_2 errorState, b0_2 dialogState, MatrixSession session, Function1 cont, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.session = session;
        this.onOpened = cont;
        this.inputState = inputState;
        this.errorState = errorState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        M.p_2 composer = (M.p_2) object;
        int flags = ((Number) object2).intValue();
        // Skips drawing only when the low two bits of flags equal 2 and composer.D() is true:
        // flags 6 skip, flags 7 draw.
        if ((flags & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            composer.W(-1448376804);
            // Uses | so that all three checks run on every call. scope and session go through
            // composer.h and the callback through composer.f. The three state holders are not
            // checked, so new holders alone keep the cached starter.
            boolean changed = composer.h(this.scope) | composer.h(this.session) | composer.f(this.onOpened);
            Object v = composer.M();
            if (changed || v == M.l_2.a) {
                v = new LaunchSessionJobStarter(this.inputState, this.errorState, this.dialogState, this.session, this.onOpened, this.scope);
                composer.g0(v);
            }
            composer.q(false);
            U_2.d((Function0) v, null, false, null, null, null, null, null, null, ComposableSingletons.openButtonStyle, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
