package app.screens;

import M.p_2;

import app.chat.messages.MessageComposables;

/**
 * Placeholder until the verification screen lands: its <back button.
 */
public final class VerificationScreens {
    private VerificationScreens() {
    }

    public static void VerificationScreen(j3.a_2 onBack, p_2 composer, int changed) {
        composer.W(1790203547);
        J.U_2.d(onBack, null, false, null, null, null, null, null, null, MessageComposables.backButtonContent, composer, 805306368, 510);
        composer.q(false);
    }
}
