// Stand-in for kotlinx.serialization.Serializable under its R8 name.
package D3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface f {
}
