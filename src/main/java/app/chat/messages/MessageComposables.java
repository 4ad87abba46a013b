/*
 * Holds ten shared composable content objects. Each is a U.b_2 wrapping one ActionButtonContent or
 * ComposerLabelContent singleton, with a fixed integer key and false as the third argument.
 * ButtonRowContent, for one, takes closeButtonContent from here rather than wrapping the singleton
 * itself.
 */
package app.chat.messages;

import U.b_2;

public abstract class MessageComposables {
    public static final b_2 backButtonContent;
    public static final b_2 searchLabelContent;
    public static final b_2 cancelButtonContent;
    public static final b_2 messageLabelContent;
    public static final b_2 closeButtonContent;
    public static final b_2 messageActionsLabelContent;
    public static final b_2 reactThumbsUpContent;
    public static final b_2 reactHeartContent;
    public static final b_2 reactEyesContent;
    public static final b_2 editButtonContent;

    static {
        // Initialization reads the singletons of ActionButtonContent and ComposerLabelContent, so
        // those classes initialize first. Each field pairs with the instance of the same name, for
        // example closeButtonContent with caseIndex 3, and the ten keys are distinct.
        ActionButtonContent actionButtonContent = ActionButtonContent.backButton;
        backButtonContent = new b_2(73158361, actionButtonContent, false);
        ComposerLabelContent composerLabelContent = ComposerLabelContent.searchLabel;
        searchLabelContent = new b_2(411046065, composerLabelContent, false);
        ActionButtonContent actionButtonContent2 = ActionButtonContent.cancelButton;
        cancelButtonContent = new b_2(-525756108, actionButtonContent2, false);
        ComposerLabelContent composerLabelContent2 = ComposerLabelContent.messageLabel;
        messageLabelContent = new b_2(-346467699, composerLabelContent2, false);
        ActionButtonContent actionButtonContent3 = ActionButtonContent.closeButton;
        closeButtonContent = new b_2(-1769337793, actionButtonContent3, false);
        ComposerLabelContent composerLabelContent3 = ComposerLabelContent.messageActionsLabel;
        messageActionsLabelContent = new b_2(-10521768, composerLabelContent3, false);
        ActionButtonContent actionButtonContent4 = ActionButtonContent.reactThumbsUpButton;
        reactThumbsUpContent = new b_2(-1771763740, actionButtonContent4, false);
        ActionButtonContent actionButtonContent5 = ActionButtonContent.reactHeartButton;
        reactHeartContent = new b_2(1869897549, actionButtonContent5, false);
        ActionButtonContent actionButtonContent6 = ActionButtonContent.reactEyesButton;
        reactEyesContent = new b_2(1752260780, actionButtonContent6, false);
        ActionButtonContent actionButtonContent7 = ActionButtonContent.editButton;
        editButtonContent = new b_2(-1660042583, actionButtonContent7, false);
    }
}
