// Stand-in for com.google.android.datatransport.Priority under its R8 name.
package E1;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
