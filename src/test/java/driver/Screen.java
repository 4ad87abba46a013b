/*
 * Screen drives a Robolectric ActivityController of MainActivity the way a user would. views()
 * walks the visible view tree of the activity's window and then of each dialog still showing.
 * texts(), find() and require() search that list, and type, tap, longPress and back act on what
 * they find. Every action ends with idle(), which runs the work queued on the main looper, so the
 * next search sees its effect. waitFor polls that same search against real time, so network
 * replies can arrive. resetSession() is static because it clears the process-wide session, not the
 * activity.
 */
package driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melnonor.matrix.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity as Robolectric runs it, driven as a user would: find views by text or hint, type, tap, wait. */
public final class Screen {
    public final ActivityController<? extends Activity> controller;

    public Screen(ActivityController<? extends Activity> controller) {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // what that queued, so the first search already sees the first screen.
        this.controller = controller.setup();
        idle();
    }

    /** Starts the app from the launcher, or from a deep link when uri is given. */
    public static Screen launch(String uri) {
        // Without a URI the intent is a bare launcher ACTION_MAIN with no data; with one it is
        // ACTION_VIEW on that URI.
        Intent intent = new Intent(uri == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
        return new Screen(Robolectric.buildActivity(MainActivity.class, intent));
    }

    public Activity activity() {
        return controller.get();
    }

    /** The activity goes away (its composition with it). */
    public void close() {
        // The lifecycle ends in its normal order: pause, stop, destroy.
        controller.pause().stop().destroy();
        idle();
    }

    /** A deep link while the app runs (onNewIntent). */
    public void intent(String uri) {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The activity's views, then those of the dialogs shown over it. */
    public List<View> views() {
        List<View> all = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), all);
        // Dialogs are searched only while isShowing() is true, so a dismissed dialog's texts are
        // neither listed nor found.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), all);
            }
        }
        return all;
    }

    private static void collect(View view, List<View> into) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden text cannot
        // be tapped or waited for.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** What the screen shows: each text, a field as "[hint: text]". */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : views()) {
            // EditText is tested before TextView because it is a TextView too. An empty field with
            // hint Name shows as "[Name: ]".
            if (view instanceof EditText) {
                texts.add("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The view showing text (or a field with that hint), or null. */
    public View find(String text) {
        for (View view : views()) {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // Matches need the exact full text. A hint counts only on an EditText. The first
                // match wins, depth-first, with the activity before any dialog.
                if (text.contentEquals(tv.getText()) || (view instanceof EditText && tv.getHint() != null && text.contentEquals(tv.getHint()))) {
                    return view;
                }
            }
        }
        return null;
    }

    public View require(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("Nothing shows \"" + text + "\"; the screen shows " + texts());
        }
        return view;
    }

    public void type(String field, String value) {
        ((EditText) require(field)).setText(value);
        idle();
    }

    public void tap(String text) {
        View view = require(text);
        // A disabled view, or one whose performClick reports no click handled, fails the step
        // instead of passing silently.
        if (!view.isEnabled() || !view.performClick()) {
            throw new AssertionError("\"" + text + "\" cannot be tapped");
        }
        idle();
    }

    public void longPress(String text) {
        if (!require(text).performLongClick()) {
            throw new AssertionError("\"" + text + "\" cannot be long-pressed");
        }
        idle();
    }

    @SuppressWarnings("deprecation")
    public void back() {
        activity().onBackPressed();
        idle();
    }

    /** Waits, running the main looper while real time passes for the network, until something shows text. */
    public View waitFor(String text, long timeoutMs) {
        // The deadline is measured in real milliseconds, and a match found in the same round still
        // wins.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            View view = find(text);
            if (view != null) {
                return view;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for \"" + text + "\"; the screen shows " + texts());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public View waitFor(String text) {
        // The default wait is 15 seconds, half of HostDriver's 30.
        return waitFor(text, 15_000);
    }

    /** Forgets the app's session singleton, as a new process would. */
    public static void resetSession() {
        app.verification.MatrixSession session = app.verification.MatrixSession.instance;
        if (session != null) {
            // From Java, cancel(scope, null) is scope.cancel() with no cause, the same
            // cancellation PushTest does before clearing the instance.
            kotlinx.coroutines.CoroutineScopeKt.cancel(session.scope, null);
        }
        app.verification.MatrixSession.instance = null;
    }
}
