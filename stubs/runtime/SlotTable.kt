// Stand-in for androidx.compose.runtime.SlotTable's isNode: the node bit of a group's info field.
package runtime

/** Whether the group at this address in the groups array is a node group. */
fun IntArray.isNode(address: Int): Boolean =
    this[address * SlotWriter.GROUP_FIELDS + SlotWriter.INFO_OFFSET] and SlotWriter.NODE_BIT != 0
