// Stand-in for androidx.compose.runtime.changelist.Operations.OpIterator (the operation's arguments).
package operation;

public class Operands {
    private final Object[] objects;

    public Operands(Object... objects) {
        this.objects = objects;
    }

    /** The object operand at the given offset. */
    public Object getObject(int offset) {
        return objects[offset];
    }
}
