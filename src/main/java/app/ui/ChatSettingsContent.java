/*
 * Draws a button through U_2.d with ComposableSingletons.forgetButtonStyle as its content and a
 * LaunchRoomJobStarter as its action. The starter is read from composer.M(). It is rebuilt, and
 * passed to composer.g0, only when scope, room or session reports a change or the slot holds
 * M.l_2.a. Otherwise repeated drawing reuses the same action object.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import J.U_2;

import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;
import app.verification.RoomNameEntry;

import kotlinx.coroutines.CoroutineScope;

public final class ChatSettingsContent implements Function2 {
    public final CoroutineScope scope;
    public final RoomNameEntry room;
    public final MatrixSession session;
    public final b0_2 selectionState;
    public final b0_2 dialogState;

    public ChatSettingsContent(CoroutineScope coroutineScope, RoomNameEntry room, MatrixSession session, b0_2 selectionState, b0_2 dialogState) {
        this.scope = coroutineScope;
        this.room = room;
        this.session = session;
        this.selectionState = selectionState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        M.p_2 composer = (M.p_2) object;
        int flags = ((Number) object2).intValue();
        // Only the low two bits count. A value of exactly 2, together with composer.D() being
        // true, skips drawing: flags 6 skip, flags 3 draw.
        if ((flags & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            composer.W(833429533);
            // The non-short-circuit | runs every check on every call, even after one reports a
            // change. selectionState and dialogState are not checked, so new holders alone do not
            // replace the cached starter.
            boolean changed = composer.h(this.scope) | composer.f(this.room);
            changed |= composer.h(this.session);
            Object v = composer.M();
            if (changed || v == M.l_2.a) {
                v = new LaunchRoomJobStarter(this.scope, this.room, this.session, this.selectionState, this.dialogState);
                composer.g0(v);
            }
            composer.q(false);
            U_2.d((Function0) v, null, false, null, null, null, null, null, null, ComposableSingletons.forgetButtonStyle, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
