/*
 * Reads an array from object operand 0 (the one object operand declared) and passes each element,
 * in array order, to the applier's down. The unchecked cast to Applier<Any?> lets any element type
 * be passed, and nameOf labels that operand "nodes".
 */
package app.compose.node

import bits.Bits
import composition.Applier
import operation.Operands
import runtime.RememberManager
import runtime.SlotWriter

internal object InsertNodesOp : NodeOperation(objects = 1) {
  override fun execute(
    operands: Operands,
    applier: Applier<*>,
    slots: SlotWriter,
    rememberManager: RememberManager,
  ) {
    @Suppress("UNCHECKED_CAST")
    val nodeApplier = applier as Applier<Any?>
    val nodes = operands.getObject(0) as Array<*>
    for (i in nodes.indices) {
      nodeApplier.down(nodes[i])
    }
  }

  override fun nameOf(i: Int): String {
    if (Bits.bitsContain(i, 0)) return "nodes"
    return super.nameOf(i)
  }
}
