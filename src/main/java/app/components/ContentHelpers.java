/*
 * Shared composable helpers used by the screens. ContentBlock draws a top row holding one button
 * wired to onBack. ContentList draws a row of small muted texts from any list. Each brackets its
 * content in a W call and q(false).
 */
package app.components;

import kotlin.jvm.functions.Function0;
import M.p_2;

import kotlin.Unit;

import app.chat.messages.MessageComposables;
import app.theme.ThemeColors;

import java.util.List;

import x.Layout;

/** Small shared pieces of the screens; ComposableWrapper cases 2 and 3 are their restart lambdas. */
public final class ContentHelpers {
    private ContentHelpers() {
    }

    /** A screen's top row: the "<back" button calling onBack. */
    public static void ContentBlock(Function0 onBack, p_2 composer, int changed) {
        composer.W(1425837102);
        Layout.Row(null, composer, (row, c, ch) -> {
            J.U_2.d(onBack, null, false, null, null, null, null, null, null, MessageComposables.backButtonContent, (p_2) c, 805306368, 510);
            return Unit.INSTANCE;
        });
        composer.q(false);
    }

    /** A row of small texts, one for each element of texts (its toString()); null elements are left out. */
    public static void ContentList(List texts, p_2 composer, int changed) {
        composer.W(1425837133);
        Layout.Row(null, composer, (row, c, ch) -> {
            // An empty list gives an empty row.
            for (Object text : texts) {
                if (text != null) {
                    // Every text gets padding 4, the muted colour and size 11, and toString() lets
                    // any element type be passed.
                    J.i0_2.b(text.toString(), androidx.compose.foundation.layout.a_2.f(4), ThemeColors.mutedColor, X2.B_2.y(11), null, null,
                            ThemeColors.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, (p_2) c, 0, 0, 131002);
                }
            }
            return Unit.INSTANCE;
        });
        composer.q(false);
    }
}
