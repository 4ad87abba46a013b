package app;

/**
 * The push service's companion object; it holds nothing.
 */
public final class FcmServiceCompanion {
}
