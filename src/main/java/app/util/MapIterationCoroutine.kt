package app.util

/** Yields each key of the wrapped map, skipping empty and deleted slots */
internal fun FastMap<*, *>.keySequence(): Sequence<Any?> = sequence {
    val keys = map.b
    val metadata = map.a
    // Fewer than two metadata words yields no keys.
    val lastIndex = metadata.size - 2
    if (lastIndex < 0) return@sequence
    for (i in 0..lastIndex) {
        var slot = metadata[i]
        // Each metadata word holds 8 slot bytes; skip words without a full slot
        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            // Words before lastIndex scan 8 slots; the word at lastIndex scans 7 and then ends the
            // sequence.
            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until bitCount) {
                if ((slot and 0xFFL) < 0x80L) {
                    yield(keys[(i shl 3) + j])
                }
                slot = slot shr 8
            }
            if (bitCount != 8) return@sequence
        }
    }
}
