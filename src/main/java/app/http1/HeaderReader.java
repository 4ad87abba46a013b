/*
 * Reads header lines from source until an empty line, adds each to a p_2 builder and returns
 * builder.d(). limit is a running budget: each line's length is subtracted, and what remains is
 * passed to the next n() call.
 */
package app.http1;

import kotlin.text.StringsKt;
import L3.p_2;
import L3.q_2;

import Y3.r_2;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

import u.T_2;

public final class HeaderReader {
    public final Object source;
    public long limit;

    public HeaderReader(T_2 source) {
        this.source = source;
        this.limit = 0L;
    }

    public HeaderReader(r_2 source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.limit = MAX_HEADER_SIZE;
    }

    public q_2 readHeaders() throws EOFException {
        p_2 builder = new p_2();
        while (true) {
            String line = ((r_2) this.source).n(this.limit);
            this.limit -= line.length();
            if (line.length() == 0) {
                return builder.d();
            }
            // Searching from index 1 skips a leading colon. "Host: a" gives name "Host" and value
            // " a" with the space kept, while ":x" finds no colon and falls to the next branch as
            // name "" and value "x".
            final int colon = StringsKt.indexOf(line, ':', 1, false);
            if (colon != -1) {
                String name = line.substring(0, colon);
                Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String…ing(startIndex, endIndex)");
                String value = line.substring(colon + 1);
                Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).substring(startIndex)");
                builder.b(name, value);
            } else if (line.charAt(0) == ':') {
                String value = line.substring(1);
                Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).substring(startIndex)");
                builder.b("", value);
            } else {
                // A line with no colon is stored whole as the value under an empty name. charAt(0)
                // above is reached only for non-empty lines.
                builder.b("", line);
            }
        }
    }
    private static final long MAX_HEADER_SIZE = 262144;
}
