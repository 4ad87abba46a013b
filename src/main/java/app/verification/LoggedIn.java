/*
 * Logged-in LoginState carrying a user ID and homeserver, compared, hashed and printed by those
 * two strings.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logged-in state holding the user ID and homeserver.
 */
public final class LoggedIn extends LoginState {
    public final String userId;
    public final String homeserver;

    public LoggedIn(String userId, String homeserver) {
        // Both values must be non-null, which lets hashCode call hashCode on them without null
        // checks.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(homeserver, "homeserver");
        this.userId = userId;
        this.homeserver = homeserver;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoggedIn)) return false;

        LoggedIn that = (LoggedIn) o;
        if (!Intrinsics.areEqual(this.userId, that.userId)) return false;
        if (!Intrinsics.areEqual(this.homeserver, that.homeserver)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the userId hash times 31 plus the homeserver hash, so pairs that equals
        // accepts always hash alike.
        int result = userId.hashCode();
        result = result * 31 + homeserver.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "LoggedIn(userId=" + userId + ", homeserver=" + homeserver + ")";
    }
}
