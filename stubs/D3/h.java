// Stand-in for kotlinx.serialization.UnknownFieldException (final there) under its R8 name.
package D3;

import kotlinx.serialization.SerializationException;

public class h extends SerializationException {
    public h(int index) {
        super("An unknown field for index " + index);
    }
}
