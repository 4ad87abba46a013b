// Stand-in for androidx.compose.material3.ButtonKt (TextButton) under its R8 name: an android Button showing its content's text.
package J;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import android.widget.Button;

public class U_2 {
    public static void d(Function0 onClick, Y.o_2 modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object contentPadding, Object interactionSource, Function3 content, M.p_2 composer, int changed,
            int defaults) {
        // Only the texts that content passes to Text reach the button, as one label string;
        // Material3 lays the content out in a Row inside the button.
        Button button = composer.emit(Button.class, Button::new);
        Y.Modifiers.apply(modifier, button);
        button.setAllCaps(false);
        button.setText(label(composer, sink -> content.invoke(x.L_2.INSTANCE, composer, 0)));
        button.setEnabled((defaults & 4) != 0 || enabled);
        button.setOnClickListener(v -> onClick.invoke());
    }

    /** The texts a content lambda shows, gathered instead of emitted. */
    static String label(M.p_2 composer, java.util.function.Consumer<StringBuilder> content) {
        StringBuilder outer = composer.textSink;
        StringBuilder sink = new StringBuilder();
        composer.textSink = sink;
        try {
            content.accept(sink);
        } finally {
            composer.textSink = outer;
        }
        return sink.toString();
    }
}
