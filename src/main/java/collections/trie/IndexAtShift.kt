package collections.trie

/** The 5-bit segment of this index at the given shift: the slot within a 32-slot buffer. */
internal fun Int.indexAtShift(shift: Int): Int = (this shr shift) and 31
