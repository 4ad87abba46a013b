// Stand-in for androidx.compose.material3.AlertDialog: an android Dialog holding the title, text and buttons as views.
package J;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import android.widget.LinearLayout;

public class Dialog {
    /**
     * Kept in the composition slot; forget() dismisses this platform dialog of plain views,
     * whereas Material3 renders its dialog's content through a Compose dialog window.
     */
    private static final class Shown implements M.p_2.Forgettable {
        final android.app.Dialog dialog;
        final LinearLayout body;
        final LinearLayout buttons;
        Function0 onDismissRequest;

        Shown(android.content.Context context) {
            dialog = new android.app.Dialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            buttons = new LinearLayout(context);
            root.addView(body);
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setOnCancelListener(d -> onDismissRequest.invoke());
            dialog.show();
        }

        @Override
        public void forget() {
            dialog.dismiss();
        }
    }

    /** AlertDialog(onDismissRequest, confirmButton, dismissButton, title, text): shown while it is composed. */
    public static void AlertDialog(Function0 onDismissRequest, Function2 confirmButton, Function2 dismissButton, Function2 title,
            Function2 text, M.p_2 composer) {
        // Takes no modifier, icon, shape, colors or properties, which Material3's AlertDialog
        // accepts.
        Object value = composer.M();
        if (!(value instanceof Shown)) {
            value = new Shown(composer.context());
            composer.g0(value);
        }
        Shown shown = (Shown) value;
        shown.onDismissRequest = onDismissRequest;
        composer.pushFrame(shown.body);
        if (title != null) {
            title.invoke(composer, 0);
        }
        if (text != null) {
            text.invoke(composer, 0);
        }
        composer.endView();
        composer.pushFrame(shown.buttons);
        if (dismissButton != null) {
            dismissButton.invoke(composer, 0);
        }
        confirmButton.invoke(composer, 0);
        composer.endView();
    }
}
