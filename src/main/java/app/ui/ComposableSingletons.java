/*
 * Holds eleven static U.b_2 objects, built once when the class is initialised. Each pairs a fixed
 * integer with one label lambda from ChatActionButtons or DirectChatDialogs and false.
 * ChatSettingsContent and SessionSettingsContent pass these fields to U_2.d as button content.
 */
package app.ui;

public abstract class ComposableSingletons {
    public static final U.b_2 cancelButtonStyle;
    public static final U.b_2 dialogCancelStyle;
    public static final U.b_2 dialogForgetStyle;
    public static final U.b_2 dialogTextStyle;
    public static final U.b_2 forgetButtonStyle;
    public static final U.b_2 logoutTextStyle;
    public static final U.b_2 newChatButtonStyle;
    public static final U.b_2 newDirectChatStyle;
    public static final U.b_2 openButtonStyle;
    public static final U.b_2 syncButtonStyle;
    public static final U.b_2 verifyButtonStyle;

    static {
        logoutTextStyle = new U.b_2(956480285, ChatActionButtons.LOGOUT, false);
        newChatButtonStyle = new U.b_2(439970836, ChatActionButtons.NEW_CHAT, false);
        syncButtonStyle = new U.b_2(1938700130, ChatActionButtons.SYNC, false);
        verifyButtonStyle = new U.b_2(-834696207, ChatActionButtons.VERIFY, false);
        forgetButtonStyle = new U.b_2(415205207, ChatActionButtons.FORGET, false);
        cancelButtonStyle = new U.b_2(434746329, ChatActionButtons.CANCEL, false);
        // newDirectChatStyle wraps FORGET_ROOM, which draws "forget room?". dialogForgetStyle
        // below wraps NEW_DIRECT_CHAT. Choose these fields by what they draw.
        newDirectChatStyle = new U.b_2(-908546146, DirectChatDialogs.FORGET_ROOM, false);
        openButtonStyle = new U.b_2(273269756, ChatActionButtons.OPEN, false);
        dialogCancelStyle = new U.b_2(-1344170694, ChatActionButtons.DIALOG_CANCEL, false);
        dialogForgetStyle = new U.b_2(-1409449003, DirectChatDialogs.NEW_DIRECT_CHAT, false);
        dialogTextStyle = new U.b_2(29641317, DirectChatDialogs.USER_HINT, false);
    }
}
