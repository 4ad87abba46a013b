/*
 * Skips and ends slot groups one per pass, calling the applier's K whenever the group at the index
 * reached by skipGroup is a node, then ends one more group.
 */
package app.compose.node

import composition.Applier
import operation.Operands
import runtime.RememberManager
import runtime.SlotWriter
import runtime.isNode

internal object RemoveNodesOp : NodeOperation() {
  override fun execute(
    operands: Operands,
    applier: Applier<*>,
    slots: SlotWriter,
    rememberManager: RememberManager,
  ) {
    while (true) {
      val currentIndex = slots.currentIndex
      // Exit test: a non-negative current index stops at 0, while a negative one stops once depth
      // is above 0.
      if (if (currentIndex >= 0) currentIndex == 0 else slots.depth > 0) {
        break
      }
      slots.skipGroup()
      if (slots.groups.isNode(slots.groupAddress(slots.currentIndex))) {
        applier.K()
      }
      slots.endGroup()
    }
    slots.endGroup()
  }
}
