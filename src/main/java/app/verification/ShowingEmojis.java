/*
 * Verification state that holds a transaction id and the list of emoji shown for it. equals and
 * hashCode use both fields.
 */
package app.verification;

import java.util.ArrayList;

public final class ShowingEmojis extends VerificationState {
    public final ArrayList emojis;
    public final String txnId;

    /**
     * The list is stored by reference. Changing it later changes this state's equality and hash.
     */
    public ShowingEmojis(String txnId, ArrayList emojis) {
        this.txnId = txnId;
        this.emojis = emojis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowingEmojis)) {
            return false;
        }
        ShowingEmojis showingEmojis = (ShowingEmojis) obj;
        // Calls equals directly on txnId and emojis, so both must be non-null for the comparison
        // to work.
        if (this.txnId.equals(showingEmojis.txnId) && this.emojis.equals(showingEmojis.emojis)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Computed as txnId.hashCode() * 31 + emojis.hashCode().
        return this.emojis.hashCode() + (this.txnId.hashCode() * 31);
    }

    public final String toString() {
        return "ShowingEmojis(txnId=" + this.txnId + ", emojis=" + this.emojis + ")";
    }
}
