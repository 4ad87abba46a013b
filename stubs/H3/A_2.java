// Stand-in for kotlinx.serialization.internal.GeneratedSerializer under its R8 name.
package H3;

public interface A_2<T> extends kotlinx.serialization.internal.GeneratedSerializer<T> {
}
