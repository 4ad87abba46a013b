package driver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs the program: MainActivity under Robolectric, played by steps from -Dsteps (a file, or steps
 * separated by ';'). Without -Dsteps it does nothing. Steps, one a line:
 *   type FIELD = VALUE    type into the field whose hint or text is FIELD
 *   tap TEXT | longpress TEXT | back
 *   wait TEXT             wait (up to 30 s) until TEXT shows
 *   intent URI            a deep link while the app runs (onNewIntent)
 *   start URI             (first step only) start from a deep link instead of the launcher
 * After each step it prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostDriver {
    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        if (steps == null || steps.isBlank()) {
            return;
        }
        Path file = Path.of(steps);
        List<String> lines = Files.isRegularFile(file) ? Files.readAllLines(file) : Arrays.asList(steps.split(";"));
        Screen screen = null;
        for (String raw : lines) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String verb = line.split("\\s+", 2)[0];
            String arg = line.substring(verb.length()).strip();
            if (screen == null) {
                screen = Screen.launch(verb.equals("start") ? arg : null);
                print("start", screen);
                if (verb.equals("start")) {
                    continue;
                }
            }
            switch (verb) {
                case "type":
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
                    screen.waitFor(arg, 30_000);
                    break;
                case "intent":
                    screen.intent(arg);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + line);
            }
            print(line, screen);
        }
    }

    private static void print(String step, Screen screen) {
        System.out.println("> " + step);
        for (String text : screen.texts()) {
            System.out.println("    " + text);
        }
    }
}
