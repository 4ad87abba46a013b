// Stand-in for androidx.compose.material3.TextKt (Text(String)) under its R8 name: a TextView.
package J;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class i0_2 {
    /**
     * fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap and the
     * line limits are ignored here; Compose's Text applies them.
     */
    public static void b(String text, Y.o_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            I0.m_2 fontFamily, long letterSpacing, Object textDecoration, O0.i_2 textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onTextLayout, D0.K_2 style, M.p_2 composer,
            int changed, int changed1, int defaults) {
        if (composer.textSink != null) {
            // Inside a button or a field's label: the text becomes the button's text or the hint.
            composer.textSink.append(text);
            return;
        }
        TextView view = composer.emit(TextView.class, TextView::new);
        view.setText(text);
        Y.Modifiers.apply(modifier, view);
        style(view, color, fontSize, fontFamily, textAlign == null ? 0 : textAlign.value, style);
    }

    /** Colour (a packed Compose Color), size (a packed TextUnit in sp), font and alignment; the style fills what is unset. */
    static void style(TextView view, long color, long fontSize, I0.m_2 fontFamily, int textAlign, D0.K_2 style) {
        if (style != null) {
            color = argb(color) != 0 ? color : style.color;
            fontSize = fontSize != 0 ? fontSize : style.fontSize;
            fontFamily = fontFamily != null ? fontFamily : style.fontFamily;
            textAlign = textAlign != 0 ? textAlign : style.textAlign;
        }
        if (argb(color) != 0) {
            view.setTextColor(argb(color));
        }
        if (fontSize != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, X2.B_2.spValue(fontSize));
        }
        view.setTypeface(fontFamily != null ? fontFamily.typeface : Typeface.DEFAULT);
        // Only Center (3) changes the gravity; every other TextAlign keeps the view's default,
        // which Compose would not.
        if (textAlign == 3) {
            view.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /** The ARGB of a packed sRGB Compose Color; 0 for Color.Unspecified. */
    static int argb(long color) {
        return (int) (color >>> 32);
    }
}
