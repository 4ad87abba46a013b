/*
 * These tests play a scripted session with the app: each step either drives the Screen that wraps
 * MainActivity, or acts as the host system by delivering Firebase intents, tapping notifications,
 * or ending the process. The loop keeps two pieces of state: screen, which is null while the app
 * is not running, and started, which makes sure the launcher starts the app only once, before the
 * first step. After each step, print() shows the screen's texts and hostLines(). hostLines() lists
 * the notifications shown now and the activity starts gathered in opened. opened persists across
 * waitFor polls and is cleared only by print, so each start is reported once, after the step that
 * caused it.
 */
package driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.melnonor.matrix.MainActivity;
import com.melnonor.matrix.MatrixFirebaseMessagingService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs the program: MainActivity under Robolectric, played by steps from -Dsteps (a file, or steps
 * separated by ';'). Without -Dsteps it does nothing. Steps, one a line:
 *   type FIELD = VALUE    type into the field whose hint or text is FIELD
 *   tap TEXT | longpress TEXT | back
 *   wait TEXT             wait (up to 30 s) until TEXT shows, or a line of the host's that starts with TEXT
 *   intent URI            a deep link while the app runs (onNewIntent)
 *   start [URI]           start the app (first, or after kill) from the launcher, or from a deep link
 *   kill                  the app's process ends; its stored data and its notifications stay
 *   notification TITLE    tap the shown notification with that title
 *   push | token VALUE    a push message, or a new push token, reaches the app's messaging service
 *   sleep SECONDS         time passes (the app runs meanwhile, when it runs)
 * After each step it prints the texts on screen, then the host's lines: each notification shown
 * ("notification: TITLE: TEXT") and each activity the app asked Android to open ("opens: ADDRESS").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostDriver {
    /**
     * The application and its NotificationManager stay the same for the whole run, so
     * notifications survive a "kill" step.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /** What the app asked Android to open since the last step was printed. */
    private final List<String> opened = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // With no steps property, or a blank one, the test passes at once, so ordinary test runs
        // skip it.
        String steps = System.getProperty("steps");
        if (steps == null || steps.isBlank()) {
            return;
        }
        Path file = Path.of(steps);
        // If the property names a regular file, its lines are the steps. Otherwise the property
        // itself is split on ';', so "tap Sign in;wait Rooms" gives two steps, and an inline step
        // cannot contain ';'.
        List<String> lines = Files.isRegularFile(file) ? Files.readAllLines(file) : Arrays.asList(steps.split(";"));
        Screen screen = null;
        boolean started = false;
        for (String raw : lines) {
            String line = raw.strip();
            // Blank lines and lines starting with # are skipped without being printed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The verb is the first word and arg is the rest, trimmed: "type Password = pw" gives
            // verb "type" and arg "Password = pw".
            String verb = line.split("\\s+", 2)[0];
            String arg = line.substring(verb.length()).strip();
            // If the first step is not "start", the app is launched from the launcher and printed
            // as "start". started is set after any step, so a later "kill" is never followed by an
            // automatic launch.
            if (!started && !verb.equals("start")) {
                screen = Screen.launch(null);
                print("start", screen);
            }
            started = true;
            // These steps need a running activity; after "kill" they fail until a "start" or a
            // notification tap.
            if (screen == null && List.of("type", "tap", "longpress", "back", "intent").contains(verb)) {
                throw new IllegalStateException("The app does not run (start it): " + line);
            }
            switch (verb) {
                case "type":
                    // The split is on the first '=' and the spaces around it, so the value may
                    // contain '='. "type Name" and "type Name =" both type an empty string.
                    String[] parts = arg.split("\\s*=\\s*", 2);
                    screen.type(parts[0], parts.length > 1 ? parts[1] : "");
                    break;
                case "tap":
                    screen.tap(arg);
                    break;
                case "longpress":
                    screen.longPress(arg);
                    break;
                case "back":
                    screen.back();
                    break;
                case "wait":
                    waitFor(screen, arg);
                    break;
                case "intent":
                    screen.intent(arg);
                    break;
                case "start":
                    if (screen != null) {
                        // A second "start" while the app runs is an error, not a new intent; use
                        // "intent" for that.
                        throw new IllegalStateException("The app runs already (kill it first)");
                    }
                    screen = Screen.launch(arg.isEmpty() ? null : arg);
                    break;
                case "kill":
                    if (screen != null) {
                        // The activity goes first, then the session singleton. Stored prefs and
                        // the shown notifications stay, as after a real process death.
                        screen.close();
                    }
                    Screen.resetSession();
                    screen = null;
                    break;
                case "notification":
                    // This may return a new Screen when the app was not running, so the result
                    // replaces screen.
                    screen = tapNotification(screen, arg);
                    break;
                case "push":
                    deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGE));
                    break;
                case "token":
                    deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", arg));
                    break;
                case "sleep":
                    // The main looper runs every 20 ms until the given whole seconds of real time
                    // have passed, so "sleep 2" lets the network and the app work for about two
                    // seconds.
                    for (long end = System.currentTimeMillis() + Long.parseLong(arg) * 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                        Screen.idle();
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + line);
            }
            // The step is printed only if it succeeded, since every failure above throws first.
            print(line, screen);
        }
    }

    /** The host's lines: the notifications shown, then what the app asked Android to open since the last print. */
    private List<String> hostLines() {
        // This drains Robolectric's queue of started activities into opened, so a start seen
        // during waitFor is still printed later. Each start is shown by its data URI, or by its
        // action if it has no data.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add("opens: " + (next.getData() != null ? next.getData() : next.getAction()));
        }
        List<String> lines = new ArrayList<>();
        // Notifications are read fresh on each call, so only those still shown are listed.
        for (StatusBarNotification shown : notifications.getActiveNotifications()) {
            Bundle extras = shown.getNotification().extras;
            lines.add("notification: " + extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        lines.addAll(opened);
        return lines;
    }

    private void waitFor(Screen screen, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            Screen.idle();
            // With no screen, only the host lines are searched. The match on host lines is by
            // prefix, so "notification: Meanwhile" matches the whole notification line.
            if ((screen != null && screen.find(text) != null) || hostLines().stream().anyMatch(l -> l.startsWith(text))) {
                return;
            }
            // The deadline is checked after a search, so a text that is already showing never
            // times out.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for \"" + text + "\"; the screen shows "
                        + (screen == null ? "nothing" : screen.texts()) + ", the host " + hostLines());
            }
            Thread.sleep(20);
        }
    }

    /** Android sends the notification's content intent: to the running activity, or starting it. */
    private Screen tapNotification(Screen screen, String title) {
        for (StatusBarNotification shown : notifications.getActiveNotifications()) {
            Notification notification = shown.getNotification();
            if (title.contentEquals(notification.extras.getCharSequence(Notification.EXTRA_TITLE))) {
                // The notification is removed only when FLAG_AUTO_CANCEL is set, as Android
                // removes auto-cancel notifications when they are tapped.
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    notifications.cancel(shown.getTag(), shown.getId());
                }
                // The shadow gives the intent saved in the PendingIntent, which is then delivered
                // directly.
                Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
                if (screen == null) {
                    // With no running app, the intent starts a new activity, and the Screen
                    // constructor sets it up.
                    return new Screen(Robolectric.buildActivity(MainActivity.class, intent));
                }
                // A running activity gets the intent through onNewIntent instead.
                screen.controller.newIntent(intent);
                Screen.idle();
                return screen;
            }
        }
        // No notification shown matches the title exactly.
        throw new AssertionError("No notification titled \"" + title + "\"; shown: " + hostLines());
    }

    /** Android starts the messaging service with the intent, which stops itself once it is handled. */
    private static void deliver(Intent intent) {
        // The service is destroyed after one command, and the looper is idled so the main-thread
        // work it posted runs before the next step.
        Robolectric.buildService(MatrixFirebaseMessagingService.class, intent).create().startCommand(0, 1).destroy();
        Screen.idle();
    }

    private void print(String step, Screen screen) {
        System.out.println("> " + step);
        // A killed app prints no screen texts, only the host lines.
        for (String text : screen == null ? List.<String>of() : screen.texts()) {
            System.out.println("    " + text);
        }
        for (String line : hostLines()) {
            System.out.println("    " + line);
        }
        // Clearing opened here means each activity start is reported once, after the step that
        // caused it.
        opened.clear();
    }
}
