/*
 * Builds the load-older row: a full-width layout holding one button whose click calls
 * ChatViewModel.loadOlderMessages through a remembered function reference. The shared flag sets
 * the button's third argument and is also passed to LoadOlderContent, which supplies the button's
 * content.
 */
package app.chat.messages;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import J.U_2;

import M.V0_2;
import M.b0_2;
import M.m0_2;
import M.p_2;

import app.login.sso.LoadOlderContent;

import app.login.sso.ViewModelFunctionRef;

import androidx.compose.foundation.layout.FillElement;

import x.J_2;
import x.K_2;

public final class LoadOlderItem implements Function3 {
    public final ChatViewModel viewModel;
    /**
     * Receives LazyMessageList.loadOlderFlag and is read only when the button is built.
     */
    public final b0_2 showLoadOlder;

    public LoadOlderItem(ChatViewModel viewModel, b0_2 showLoadOlder) {
        this.viewModel = viewModel;
        this.showLoadOlder = showLoadOlder;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        y.d_2 item = (y.d_2) p1;
        p_2 composer = (p_2) p2;
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Mask 17 keeps bits 0 and 4. Flags 16 allow the composer.R() path when composer.D() is
        // true; flags 17 or 0 always build the row.
        if ((((Number) p3).intValue() & 17) == 16 && composer.D()) {
            composer.R();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.b_2.a;
            // The setup follows the same sequence as the default case of ButtonRowContent, with
            // J_2.a supplying the measure value and the full-width FillElement as the modifier.
            K_2 measurePolicy = J_2.a(x.j_2.d, Y.b_2.m, composer, 6);
            int compositeKeyHash = composer.P;
            m0_2 currentCompositionLocalMap = composer.m();
            Y.o_2 materialize = Y.a_2.d(composer, fillMaxWidth);
            u0.j_2.b.getClass();
            u0.n_2 constructor = u0.i_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            M.d_2.T(composer, u0.i_2.e, measurePolicy);
            M.d_2.T(composer, u0.i_2.d, currentCompositionLocalMap);
            u0.h updateKey = u0.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.M(), compositeKeyHash)) {
                q.c_2.f(compositeKeyHash, composer, compositeKeyHash, updateKey);
            }
            M.d_2.T(composer, u0.i_2.c, materialize);
            composer.W(-435586403);
            ChatViewModel chatViewModel = this.viewModel;
            // The reference is rebuilt when composer.h(chatViewModel) returns true or composer.M()
            // returns the sentinel. Otherwise the stored object is reused, cast first to
            // FunctionReferenceImpl and then to Function0.
            boolean changed = composer.h(chatViewModel);
            Object rememberedValue = composer.M();
            if (changed || rememberedValue == M.l_2.a) {
                ViewModelFunctionRef viewModelFunctionRef = new ViewModelFunctionRef(0, chatViewModel, ChatViewModel.class, "loadOlderMessages", "loadOlderMessages()V", 0, 3);
                composer.g0(viewModelFunctionRef);
                rememberedValue = viewModelFunctionRef;
            }
            FunctionReferenceImpl functionReference = (FunctionReferenceImpl) rememberedValue;
            composer.q(false);
            Function0 onClick = (Function0) functionReference;
            V0_2 enabled = this.showLoadOlder;
            // The third argument is the negated flag: false while the flag holds true, and true
            // when it holds false. The same flag object is also given to LoadOlderContent.
            U_2.d(onClick, null, !((Boolean) enabled.getValue()).booleanValue(), null, null, null, null, null, null,
                    U.g_2.b(-865409016, new LoadOlderContent(1, enabled), composer), composer, 805306368, 506);
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
