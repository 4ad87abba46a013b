// Stand-in for kotlinx.serialization.internal.GeneratedSerializer under an invented package.
package internal;

public interface GeneratedSerializer<T> extends kotlinx.serialization.internal.GeneratedSerializer<T> {
}
