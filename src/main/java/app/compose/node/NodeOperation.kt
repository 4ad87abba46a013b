/*
 * An abstract step of a change list. A subclass declares how many int and object operands it reads
 * and applies itself in execute. execute receives the operands, the applier, the slot writer and
 * the remember manager. nameOf and toString give readable names in debug output.
 */
package app.compose.node

import composition.Applier
import operation.Operands
import runtime.RememberManager
import runtime.SlotWriter

/**
 * One step of a change list: it takes ints int operands and objects object operands and applies
 * itself to the applier and the slot table.
 */
internal abstract class NodeOperation(val ints: Int = 0, val objects: Int = 0) {
  /**
   * Java gives an anonymous subclass an empty simple name, so such an operation prints as "".
   */
  val name: String
    get() = javaClass.simpleName

  abstract fun execute(
    operands: Operands,
    applier: Applier<*>,
    slots: SlotWriter,
    rememberManager: RememberManager,
  )

  /** The name of object operand i, for debug output. */
  open fun nameOf(i: Int): String = "ObjectParameter($i)"

  override fun toString(): String = name
}
