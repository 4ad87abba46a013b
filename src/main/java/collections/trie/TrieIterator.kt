package collections.trie

/**
 * Walks a trie of 32-slot buffers, where each level consumes 5 bits of the index and path holds
 * one buffer per level.
 */
internal class TrieIterator(
    buffer: Array<Any?>,
    index: Int,
    size: Int,
    var height: Int
) : AbstractTrieIterator(index, size) {
    // One buffer per trie level, from the root down to the current leaf
    var path: Array<Any?> = arrayOfNulls<Any?>(height)

    var atEnd: Boolean = index == size

    init {
        this.path.set(0, buffer)
        // At the end no element exists at index, so the path is built for the last element.
        // previous() can then read it without a refill.
        val offset = if (atEnd) 1 else 0
        fillPath(index - offset, 1)
    }

    fun currentElement(): Any? {
        // The leaf slot is the low 5 bits, e.g. index 37 reads slot 5.
        return (this.path.get(height - 1) as Array<Any?>).get(index and 31)
    }

    // Reloads the levels from startLevel down so that they lead to the given index
    fun fillPath(index: Int, startLevel: Int) {
        var shift = 5 * (height - startLevel)
        for (level in startLevel..<height) {
            path.set(level, (path.get(level - 1) as Array<Any?>).get(index.indexAtShift(shift)))
            shift -= 5
        }
    }

    // Refills the levels whose segment crossed a buffer boundary after the index moved
    fun ascend(expectedLevelSize: Int) {
        var shift = 0
        // Counts how many low 5-bit groups wrapped, so only those levels are reloaded.
        while (index.indexAtShift(shift) == expectedLevelSize) {
            shift += 5
        }
        if (shift > 0) {
            val neededHeight = (height - (shift / 5 + 1))
            fillPath(index, neededHeight + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val r = currentElement()
        index++
        if (index == size) {
            atEnd = true
        } else {
            // A zero low group means the index entered a new leaf, so upper levels may be stale.
            ascend(0)
        }
        return r
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        } else {
            // After stepping back, 31 in a group marks a wrap downward across a buffer boundary.
            ascend(31)
            return currentElement()
        }
    }
}
