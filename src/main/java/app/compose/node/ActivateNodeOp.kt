/*
 * Casts the applier's current node to ComposeNodeLifecycleCallback and calls b on it; any other
 * node type makes the cast throw ClassCastException.
 */
package app.compose.node

import composition.Applier
import operation.Operands
import runtime.ComposeNodeLifecycleCallback
import runtime.RememberManager
import runtime.SlotWriter

internal object ActivateNodeOp : NodeOperation() {
  override fun execute(
    operands: Operands,
    applier: Applier<*>,
    slots: SlotWriter,
    rememberManager: RememberManager,
  ) {
    val node = applier.current as ComposeNodeLifecycleCallback
    node.b()
  }
}
