/*
 * Keeps the position bookkeeping of ListIterator for subclasses, which move index in next() and
 * previous(). At index 0, previousIndex gives -1; at index size, hasNext is false.
 */
package collections.trie

/**
 * List iterator over positions 0 until size; index is the position of the next element.
 * Subclasses supply next() and previous().
 */
internal abstract class AbstractTrieIterator(var index: Int, var size: Int) : ListIterator<Any?> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
