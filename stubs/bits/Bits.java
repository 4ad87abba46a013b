// Stand-in for Compose's Operation.ObjectParameter equality (equals-impl0), under the name the files use.
package bits;

public final class Bits {
    private Bits() {
    }

    /** Whether operand i is the parameter at the given offset. */
    public static boolean bitsContain(int i, int offset) {
        return i == offset;
    }
}
