// Stand-in for androidx.compose.runtime.SlotWriter: a group table with no gap, walked group by group.
package runtime;

/**
 * groups holds GROUP_FIELDS ints per group: key, info (NODE_BIT marks a node group), parent index,
 * size (the group and all groups inside it). The names of the three navigation members are those
 * the files use: currentIndex is the parent group, depth the end of the parent group, skipGroup()
 * moves to that end.
 */
public class SlotWriter {
    /**
     * Four ints per group, one fewer than the runtime's table, which also keeps a data anchor for
     * each group.
     */
    public static final int GROUP_FIELDS = 4;
    public static final int INFO_OFFSET = 1;
    public static final int PARENT_OFFSET = 2;
    public static final int SIZE_OFFSET = 3;
    public static final int NODE_BIT = 0x40000000;

    public final int[] groups;
    private final int groupCount;
    /** The parent group, -1 at the root. */
    public int currentIndex;
    /** The end of the parent group (exclusive). */
    public int depth;
    /** The group the writer is at. */
    public int currentGroup;

    /** Starts inside the given parent group, at its first child. */
    public SlotWriter(int[] groups, int groupCount, int parent) {
        this.groups = groups;
        this.groupCount = groupCount;
        this.currentIndex = parent;
        this.currentGroup = parent + 1;
        this.depth = endOf(parent);
    }

    private int endOf(int group) {
        return group < 0 ? groupCount : group + groups[group * GROUP_FIELDS + SIZE_OFFSET];
    }

    /** skipToGroupEnd(): moves past the remaining children of the parent group. */
    public void skipGroup() {
        currentGroup = depth;
    }

    /** The address of a group index in groups; this table has no gap, so the index itself. */
    public int groupAddress(int index) {
        return index;
    }

    /** Leaves the parent group: the writer moves to its end and its parent becomes the parent. */
    public void endGroup() {
        if (currentIndex < 0) {
            throw new IllegalStateException("endGroup at the root");
        }
        currentGroup = endOf(currentIndex);
        currentIndex = groups[currentIndex * GROUP_FIELDS + PARENT_OFFSET];
        depth = endOf(currentIndex);
    }
}
