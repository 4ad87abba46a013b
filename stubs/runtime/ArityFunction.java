// Stand-in for kotlin.jvm.internal.FunctionBase under an invented package: the real interface.
package runtime;

public interface ArityFunction extends kotlin.jvm.internal.FunctionBase<Object> {
}
