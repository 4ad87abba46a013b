// Stand-in for the class R8 merged with HeadersReader (same Object,long shape); the files only pass it along.
package u;

public class T_2 {
}
