/*
 * Support for short authentication string checks. A fixed table of 64 emoji with names, and a
 * helper that turns a method name into the matching OlmSAS MAC call. computeMac handles three
 * method names and returns null for anything else, for a null method, and for any exception from
 * the library.
 */
package app.verification;

import kotlin.collections.ArraysKt;
import java.util.List;

import org.matrix.olm.OlmSAS;

public abstract class SasUtils {
    /**
     * The entries sit at positions 0 to 63 in this order. Reordering them changes which emoji a
     * given index returns.
     */
    public static final List EMOJIS = ArraysKt.asList(new SasEmoji[]{
            new SasEmoji("🐶", "Dog"), new SasEmoji("🐱", "Cat"),
            new SasEmoji("🦁", "Lion"), new SasEmoji("🐎", "Horse"),
            new SasEmoji("🦄", "Unicorn"), new SasEmoji("🐷", "Pig"),
            new SasEmoji("🐘", "Elephant"), new SasEmoji("🐰", "Rabbit"),
            new SasEmoji("🐼", "Panda"), new SasEmoji("🐓", "Rooster"),
            new SasEmoji("🐧", "Penguin"), new SasEmoji("🐢", "Turtle"),
            new SasEmoji("🐟", "Fish"), new SasEmoji("🐙", "Octopus"),
            new SasEmoji("🦋", "Butterfly"), new SasEmoji("🌷", "Flower"),
            new SasEmoji("🌳", "Tree"), new SasEmoji("🌵", "Cactus"),
            new SasEmoji("🍄", "Mushroom"), new SasEmoji("🌏", "Globe"),
            new SasEmoji("🌙", "Moon"), new SasEmoji("☁️", "Cloud"),
            new SasEmoji("🔥", "Fire"), new SasEmoji("🍌", "Banana"),
            new SasEmoji("🍎", "Apple"), new SasEmoji("🍓", "Strawberry"),
            new SasEmoji("🌽", "Corn"), new SasEmoji("🍕", "Pizza"),
            new SasEmoji("🎂", "Cake"), new SasEmoji("❤️", "Heart"),
            new SasEmoji("😀", "Smiley"), new SasEmoji("🤖", "Robot"),
            new SasEmoji("🎩", "Hat"), new SasEmoji("👓", "Glasses"),
            new SasEmoji("🔧", "Spanner"), new SasEmoji("🎅", "Santa"),
            new SasEmoji("👍", "Thumbs Up"), new SasEmoji("☂️", "Umbrella"),
            new SasEmoji("⌛", "Hourglass"), new SasEmoji("⏰", "Clock"),
            new SasEmoji("🎁", "Gift"), new SasEmoji("💡", "Light Bulb"),
            new SasEmoji("📕", "Book"), new SasEmoji("✏️", "Pencil"),
            new SasEmoji("📎", "Paperclip"), new SasEmoji("✂️", "Scissors"),
            new SasEmoji("🔒", "Lock"), new SasEmoji("🔑", "Key"),
            new SasEmoji("🔨", "Hammer"), new SasEmoji("☎️", "Telephone"),
            new SasEmoji("🏁", "Flag"), new SasEmoji("🚂", "Train"),
            new SasEmoji("🚲", "Bicycle"), new SasEmoji("✈️", "Aeroplane"),
            new SasEmoji("🚀", "Rocket"), new SasEmoji("🏆", "Trophy"),
            new SasEmoji("⚽", "Ball"), new SasEmoji("🎸", "Guitar"),
            new SasEmoji("🎺", "Trumpet"), new SasEmoji("🔔", "Bell"),
            new SasEmoji("⚓", "Anchor"), new SasEmoji("🎧", "Headphones"),
            new SasEmoji("📁", "Folder"), new SasEmoji("📌", "Pin")
    });

    // Returns null for an unknown MAC method or when the calculation fails.
    public static final String computeMac(OlmSAS sas, String input, String info, String method) {
        // Any Throwable from the OlmSAS calls is caught below and turned into null.
        try {
            String string = null;
            // A null method skips every branch and leaves string null.
            if (method != null) {
                int hashCode = method.hashCode();
                // Dispatches on method.hashCode() first, then confirms with equals. A different
                // string with a colliding hash still ends in null.
                if (hashCode != -1076540987) {
                    if (hashCode != -711696571) {
                        // hmac-sha256 uses calculateMacLongKdf.
                        if (hashCode == -255044915 && method.equals("hmac-sha256")) {
                            string = sas.calculateMacLongKdf(input, info);
                        }
                    } else if (method.equals("hkdf-hmac-sha256.v2")) {
                        // The .v2 method uses calculateMacFixedBase64, which is separate from the
                        // plain hkdf-hmac-sha256 case.
                        string = sas.calculateMacFixedBase64(input, info);
                    }
                } else if (method.equals("hkdf-hmac-sha256")) {
                    // Plain hkdf-hmac-sha256 uses calculateMac.
                    string = sas.calculateMac(input, info);
                }
            }
            return string;
        } catch (Throwable th) {
            return null;
        }
    }
}
