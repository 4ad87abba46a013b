package app.chat;

import M.p_2;

import app.chat.messages.MessageComposables;

/**
 * Placeholder until issue 8: the chat's <back button and its room id.
 */
public final class ChatScreens {
    private ChatScreens() {
    }

    public static void ChatScreen(String roomId, j3.a_2 onBack, p_2 composer, int changed) {
        composer.W(-1838213407);
        J.U_2.d(onBack, null, false, null, null, null, null, null, null, MessageComposables.backButtonContent, composer, 805306368, 510);
        J.i0_2.b(roomId, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        composer.q(false);
    }
}
