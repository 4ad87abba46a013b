/*
 * Sorts room entries for display: the newest activity comes first, and ties are broken by name,
 * ignoring case.
 */
package app.ui;

import app.verification.RoomNameEntry;

import java.util.Comparator;

/**
 * The room list's order: the latest activity first, then by name.
 */
public final class RoomComparator implements Comparator<Object> {
    @Override
    public final int compare(Object a, Object b) {
        final RoomNameEntry first = (RoomNameEntry) a;
        final RoomNameEntry second = (RoomNameEntry) b;
        // The arguments are swapped to sort time in descending order: timestamps 200 and 100 put
        // the 200 room first. Equal times compare names, so "alpha" comes before "Beta".
        final int byTime = Long.compare(second.lastTimestamp, first.lastTimestamp);
        return byTime != 0 ? byTime : first.name.compareToIgnoreCase(second.name);
    }
}
