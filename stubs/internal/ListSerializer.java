// Stand-in for kotlinx.serialization.internal.ArrayListSerializer under an invented name (the same as H3.c_2).
package internal;

import kotlinx.serialization.KSerializer;

public class ListSerializer extends H3.c_2 {
    public ListSerializer(KSerializer element, int kind) {
        super(element, kind);
    }
}
