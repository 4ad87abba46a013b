/*
 * Builds and shows the short texts under a message. labels turns the event into a list of strings,
 * and MessageLabels passes them to ContentHelpers.ContentList for display as one row.
 */
package app.chat.timeline;

import M.p_2;

import app.components.ContentHelpers;
import app.verification.TimelineEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A message's labels under its text: the sender, the time, each reaction with its count, and "(edited)". */
public final class MessageLabels {
    private MessageLabels() {
    }

    public static void MessageLabels(TimelineEvent event, p_2 composer, int changed) {
        composer.W(-2004183547);
        // Labels are rebuilt on every composition of this group.
        ContentHelpers.ContentList(labels(event), composer, 0);
        composer.q(false);
    }

    public static List<String> labels(TimelineEvent event) {
        List<String> labels = new ArrayList<>();
        // "@bob:server" shows as "bob", as the notifications name the sender.
        String sender = event.sender.startsWith("@") ? event.sender.substring(1) : event.sender;
        // A sender with no colon stays whole, so "alice" gives "alice", and "@bob:server" first
        // loses "@" then everything from ':'.
        labels.add(sender.contains(":") ? sender.substring(0, sender.indexOf(':')) : sender);
        // The timestamp is read as epoch milliseconds and formatted in the device's default time
        // zone. Locale.ROOT keeps the 24-hour digits plain.
        labels.add(new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(event.timestamp)));
        // One label per reaction, in the map's iteration order. For example, key "+1" with count 2
        // gives "+1 2".
        for (Map.Entry<String, Integer> reaction : event.reactions.entrySet()) {
            labels.add(reaction.getKey() + " " + reaction.getValue());
        }
        if (event.edited) {
            labels.add("(edited)");
        }
        return labels;
    }
}
