/*
 * Stores key-value pairs with open addressing and linear probing over three parallel arrays.
 * FastMap forwards get, set and remove to Table, which finds a slot from the hash and keeps one
 * metadata byte per slot, eight to a long. Table grows or rebuilds when full slots plus tombstones
 * pass a load limit. capacity is always a power of two minus one and doubles as the probe mask.
 * The byte at index capacity is a sentinel, followed by copies of the first seven slot bytes.
 */
package app.util

/**
 * A hash map laid out like androidx.collection's ScatterMap, the layout keySequence() walks: one
 * metadata byte per slot in map.a (0x80 empty, 0xFE deleted, 0xFF the sentinel after the last slot,
 * otherwise the low 7 bits of the key's hash), the keys in map.b and the values in map.c.
 */
class FastMap<K, V>(initialCapacity: Int = 6) {
    val map = Table(initialCapacity)

    val size: Int
        get() = map.size

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? = map.find(key).let { if (it < 0) null else map.c[it] as V? }

    operator fun set(key: K, value: V) = map.put(key, value)

    @Suppress("UNCHECKED_CAST")
    fun remove(key: K): V? = map.remove(key) as V?

    class Table(initialCapacity: Int) {
        @JvmField var a: LongArray = LongArray(0)
        @JvmField var b: Array<Any?> = arrayOfNulls(0)
        @JvmField var c: Array<Any?> = arrayOfNulls(0)
        var capacity = 0
            private set
        var size = 0
            private set
        private var deleted = 0

        init {
            // Rounds up to a power of two minus one: initialCapacity 6 has 29 leading zeros, and
            // -1 ushr 29 is 7; 20 gives 31. Anything below 7, including 0 or a negative number,
            // becomes 7.
            init(maxOf(7, -1 ushr Integer.numberOfLeadingZeros(maxOf(initialCapacity, 1))))
        }

        private fun init(newCapacity: Int) {
            capacity = newCapacity
            // Slots, the sentinel and 7 bytes cloned from the start, rounded up to whole words.
            a = LongArray((newCapacity + 15) ushr 3) { EMPTY_WORD }
            writeByte(newCapacity, SENTINEL)
            b = arrayOfNulls(newCapacity)
            c = arrayOfNulls(newCapacity)
            size = 0
            deleted = 0
        }

        // index shr 3 picks the long and the low three bits times 8 give the shift, so bytes fill
        // each long from its low end.
        private fun readByte(index: Int): Long = (a[index shr 3] ushr ((index and 7) shl 3)) and 0xFFL

        private fun writeByte(index: Int, value: Long) {
            val shift = (index and 7) shl 3
            a[index shr 3] = (a[index shr 3] and (0xFFL shl shift).inv()) or (value shl shift)
        }

        private fun writeMetadata(index: Int, value: Long) {
            writeByte(index, value)
            // Also writes the copy. With capacity 7, slot 0 goes to byte 8 and slot 6 to byte 14.
            // With capacity 15, slot 0 goes to byte 16, while slot 10 maps to itself, so every
            // slot past the first seven just rewrites its own byte.
            writeByte(((index - 7) and capacity) + (7 and capacity), value)
        }

        private fun hash(key: Any?): Int {
            // A null key hashes as 0, so null can be stored like any other key.
            val h = (key?.hashCode() ?: 0) * -0x3361d2af
            return h xor (h shl 16)
        }

        fun find(key: Any?): Int {
            val hash = hash(key)
            val h2 = (hash and 0x7F).toLong()
            // The probe starts from the hash bits above h2, masked by capacity, so it can land on
            // index capacity, the sentinel. 0xFF never equals EMPTY or a 7-bit h2, so the loop
            // steps past it.
            var probe = (hash ushr 7) and capacity
            // At most capacity + 1 bytes are read, so a table with no EMPTY byte still ends with
            // -1.
            repeat(capacity + 1) {
                val m = readByte(probe)
                // An EMPTY byte ends the chain, because a key is never placed beyond one;
                // tombstones do not stop the search.
                if (m == EMPTY) return -1
                if (m == h2 && b[probe] == key) return probe
                probe = (probe + 1) and capacity
            }
            return -1
        }

        fun put(key: Any?, value: Any?) {
            val found = find(key)
            if (found >= 0) {
                c[found] = value
                return
            }
            // The load limit is 6 for capacity 7 and seven eighths of capacity otherwise, for
            // example 14 for 15 and 28 for 31.
            val limit = if (capacity == 7) 6 else capacity - capacity / 8
            // Tombstones count toward the limit. Capacity 7 with size 3 and 3 deleted: 7 > 6 and 4
            // > 3, so the table grows to 15. With size 2 and 4 deleted, 3 is not above 3, so it
            // rebuilds at 7 just to drop the tombstones.
            if (size + deleted + 1 > limit) resize(if (size + 1 > limit / 2) capacity * 2 + 1 else capacity)
            val hash = hash(key)
            var probe = (hash ushr 7) and capacity
            while (true) {
                val m = readByte(probe)
                // The first EMPTY or DELETED byte is taken; find has already ruled out the key
                // being further along.
                if (m == EMPTY || m == DELETED) {
                    if (m == DELETED) deleted--
                    writeMetadata(probe, (hash and 0x7F).toLong())
                    b[probe] = key
                    c[probe] = value
                    size++
                    return
                }
                probe = (probe + 1) and capacity
            }
        }

        fun remove(key: Any?): Any? {
            val index = find(key)
            if (index < 0) return null
            val old = c[index]
            // A tombstone rather than EMPTY keeps later keys of the same probe chain reachable by
            // find.
            writeMetadata(index, DELETED)
            b[index] = null
            c[index] = null
            size--
            deleted++
            return old
        }

        private fun resize(newCapacity: Int) {
            val oldMetadata = a
            val oldKeys = b
            val oldValues = c
            val oldCapacity = capacity
            init(newCapacity)
            for (i in 0 until oldCapacity) {
                // Bytes below 0x80 are full slots, while EMPTY, DELETED and the sentinel are all
                // 0x80 or above. Re-inserting through put places each key again in the new layout,
                // with no tombstones.
                if (((oldMetadata[i shr 3] ushr ((i and 7) shl 3)) and 0xFFL) < 0x80L) put(oldKeys[i], oldValues[i])
            }
        }

        private companion object {
            const val EMPTY = 0x80L
            const val DELETED = 0xFEL
            const val SENTINEL = 0xFFL
            /**
             * Eight EMPTY bytes in one long, so init marks every slot empty at once.
             */
            const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
        }
    }
}
