/*
 * Value pairing an emoji with its name for SAS verification display; equals, hashCode and toString
 * use both strings.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emoji with its name, used in SAS verification.
 */
public final class SasEmoji {
    public final String emoji;
    public final String name;

    public SasEmoji(String emoji, String name) {
        this.emoji = emoji;
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SasEmoji)) return false;

        SasEmoji that = (SasEmoji) o;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.emoji, that.emoji)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the emoji hash times 31 plus the name hash, matching the fields that equals
        // checks.
        int result = emoji.hashCode();
        result = result * 31 + name.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SasEmoji(emoji=" + emoji + ", name=" + name + ")";
    }
}
