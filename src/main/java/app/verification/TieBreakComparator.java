/*
 * Wraps a delegate comparator and, only when the delegate reports a tie, breaks the tie by a
 * second key that sortKind chooses. Kind 0 compares RoomNameEntry names without regard to case.
 * Kind 1 compares the c fields through D_2.L. Any other kind compares the g fields as integers.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;
import java.util.Locale;

public final class TieBreakComparator implements Comparator {
    public final Comparator delegate;
    public final int sortKind;

    /**
     * Without a kind, sorting uses case 1, so elements must be B0.n_2.
     */
    public TieBreakComparator(Comparator delegate) {
        this.sortKind = 1;
        this.delegate = delegate;
    }

    public TieBreakComparator(Comparator delegate, int sortKind) {
        this.sortKind = sortKind;
        this.delegate = delegate;
    }

    /**
     * Elements are cast only when delegate reports a tie, so a wrong element type shows up only
     * when two elements compare equal.
     */
    public final int compare(Object p0, Object p1) {
        int sf;
        switch (sortKind) {
            case 0:
                // Example: the names "Lunch" and "lunch", after an equal result from the delegate,
                // still give 0.
                int compare = delegate.compare(p0, p1);
                if (compare == 0) {
                    // Locale.ROOT keeps lower-casing the same under every device locale, so tie
                    // order does not shift with the user's language.
                    String lowerCase = ((RoomNameEntry) p0).name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    String lowerCase2 = ((RoomNameEntry) p1).name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                    compare = ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
                return compare;
            case 1:
                // A nonzero result from the delegate is returned as is, and the second key is
                // never read.
                sf = this.delegate.compare(p0, p1);
                if (sf == 0) {
                    u0.D_2 d_2 = ((B0.n_2) p0).c;
                    u0.D_2 d_22 = ((B0.n_2) p1).c;
                    int d = u0.D_2.L.compare(d_2, d_22);
                    sf = d;
                }
                return sf;
            // Any sortKind other than 0 or 1 breaks ties on field g.
            default:
                sf = this.delegate.compare(p0, p1);
                if (sf == 0) {
                    // Example: g values of 2 against 5 give a negative result, which places the
                    // first element first.
                    return ComparisonsKt.compareValues(Integer.valueOf(((B0.n_2) p0).g), Integer.valueOf(((B0.n_2) p1).g));
                }
                return sf;
        }
    }
}
