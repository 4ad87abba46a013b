/*
 * Adapts four composable functions to a Function2 taking a composer and an Integer. Each instance
 * stores the argument to pass on, a flag word and a case index. invoke forwards the composer to
 * MessageLabels, ThemeColors.ThemedContent, ContentHelpers.ContentBlock or
 * ContentHelpers.ContentList.
 */
package app.chat.messages;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import M.p_2;

import app.verification.TimelineEvent;

import app.chat.timeline.MessageLabels;

import app.components.ContentHelpers;

import app.theme.ThemeColors;

import java.util.List;

/**
 * content is cast according to caseIndex: 0 needs a TimelineEvent, 1 a U.b_2, 2 a Function0, and
 * anything else a List. A mismatched content throws ClassCastException when invoked.
 */
public final class ComposableWrapper implements Function2 {
    public final int caseIndex;
    public final Object content;
    /**
     * Never changed after construction; each invoke derives the flags it passes from this field
     * and ignores the int it receives.
     */
    public final int changedFlags;

    public ComposableWrapper(Object content, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                p_2 composer = (p_2) p1;
                Integer num = (Integer) p2;
                num.intValue();
                // Bit 0 is forced on before M.d_2.W. Stored flags 6 become 7, flags 7 stay 7, and
                // the result of W goes to the target.
                int updateChangedFlags = M.d_2.W(this.changedFlags | 1);
                MessageLabels.MessageLabels((TimelineEvent) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                p_2 composer2 = (p_2) p1;
                Integer num2 = (Integer) p2;
                // p2's value is ignored, but every case still requires a non-null Integer: any
                // other type throws ClassCastException, and null throws NullPointerException.
                num2.getClass();
                int updateChangedFlags2 = M.d_2.W(this.changedFlags | 1);
                ThemeColors.ThemedContent((U.b_2) this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                p_2 composer3 = (p_2) p1;
                Integer num3 = (Integer) p2;
                num3.intValue();
                int updateChangedFlags3 = M.d_2.W(this.changedFlags | 1);
                ContentHelpers.ContentBlock((Function0) this.content, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                p_2 composer4 = (p_2) p1;
                Integer num4 = (Integer) p2;
                num4.intValue();
                int updateChangedFlags4 = M.d_2.W(this.changedFlags | 1);
                ContentHelpers.ContentList((List) this.content, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
