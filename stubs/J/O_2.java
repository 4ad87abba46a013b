// Stand-in for androidx.compose.material3.OutlinedTextFieldKt (OutlinedTextField(String)) under its R8 name: an EditText.
package J;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

public class O_2 {
    /** PasswordVisualTransformation() */
    public static final Object PASSWORD = "PasswordVisualTransformation";

    private static final java.util.Map<EditText, Watcher> WATCHERS = new java.util.WeakHashMap<>();

    /** The value-change callback an EditText reports to; it changes as the field is composed again. */
    static final class Watcher implements TextWatcher {
        Function1 onValueChange;
        boolean setting;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (!setting && onValueChange != null) {
                onValueChange.invoke(s.toString());
            }
        }
    }

    /** Parameters as OutlinedTextField's; visualTransformation non-null hides the text (a password). */
    public static void a(String value, Function1 onValueChange, Y.o_2 modifier, boolean enabled, boolean readOnly,
            D0.K_2 textStyle, Function2 label, Function2 placeholder, Object leadingIcon, Object trailingIcon, Object prefix,
            Object suffix, Object supportingText, boolean isError, Object visualTransformation, Object keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object interactionSource,
            Object shape, e0_2 colors, M.p_2 composer, int changed, int changed1, int changed2, int defaults) {
        EditText field = composer.emit(EditText.class, EditText::new);
        Watcher watcher = WATCHERS.get(field);
        if (watcher == null) {
            watcher = new Watcher();
            WATCHERS.put(field, watcher);
            field.addTextChangedListener(watcher);
        }
        watcher.onValueChange = onValueChange;
        // Setting properties can set the text again (setTransformationMethod does); that is no typing.
        watcher.setting = true;
        Y.Modifiers.apply(modifier, field);
        // Placeholder wins over label, and either one becomes the hint; Material3 can show both,
        // with the label floating above the text.
        Function2 hint = placeholder != null ? placeholder : label;
        field.setHint(hint == null ? "" : U_2.label(composer, sink -> hint.invoke(composer, 0)));
        field.setEnabled((defaults & 8) != 0 || enabled);
        // Any non-null visualTransformation turns on password input here; Material3 applies
        // whichever transformation it is given, so its default VisualTransformation.None, which is
        // also non-null, leaves the text visible.
        int inputType = InputType.TYPE_CLASS_TEXT | (visualTransformation != null ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0)
                | ((defaults & 0x20000) == 0 && singleLine ? 0 : InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        if (field.getInputType() != inputType) {
            field.setInputType(inputType);
        }
        if (colors != null) {
            field.setHintTextColor(i0_2.argb(colors.placeholder));
        }
        i0_2.style(field, colors == null ? 0 : colors.text, 0, null, 0, textStyle);
        String text = value == null ? "" : value;
        if (!text.equals(field.getText().toString())) {
            field.setText(text);
            field.setSelection(text.length());
        }
        watcher.setting = false;
    }
}
