/*
 * Carries one tag string, set at construction and never changed.
 */
package app.verification;

/**
 * An element named by its tag; SortComparator's default kind puts those tagged "element" first.
 */
public final class ElementInfo {
    public final String tagName;

    public ElementInfo(String tagName) {
        this.tagName = tagName;
    }
}
