// Stand-in for kotlinx.serialization.UnknownFieldException under an invented package.
package serialization;

public class UnknownFieldException extends D3.h {
    public UnknownFieldException(int index) {
        super(index);
    }
}
