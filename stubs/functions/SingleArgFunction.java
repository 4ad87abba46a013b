// Stand-in for kotlin.jvm.functions.Function1 under an invented name: the same interface as j3.c_2.
package functions;

public interface SingleArgFunction extends j3.c_2 {
}
