package app.verification;

import java.util.Comparator;
import java.util.Map;

import com.melnonor.matrix.matrix.RoomEvent;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Comparator chosen by kind: 0 orders map entries by key, 1 orders room events by timestamp,
 * any other kind orders {@link ElementInfo} values by their tag checked against "element".
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Compares two objects according to {@link #kind}.
     *
     * @param a first object
     * @param b second object
     * @return negative, zero, or positive when {@code a} sorts before, equal to, or after {@code b}
     */
    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                String valueA = (String) ((Map.Entry) a).getKey();
                String valueB = (String) ((Map.Entry) b).getKey();
                // Keys must be Strings; any other key type throws ClassCastException.
                return ComparisonsKt.compareValues(valueA, valueB);

            case 1:
                // Only timestamps are compared, so events with equal timestamps compare as 0 and
                // keep input order under a stable sort.
                return ComparisonsKt.compareValues(((RoomEvent) a).timestamp, ((RoomEvent) b).timestamp);

            default:
                // A tag passing the "element" check maps to 0 and any other tag to 1, so matching
                // values sort first.
                return ComparisonsKt.compareValues(
                        !StringsKt.equals(((ElementInfo) a).tagName, "element", true) ? 1 : 0,
                        !StringsKt.equals(((ElementInfo) b).tagName, "element", true) ? 1 : 0
                );
        }
    }
}
