// Stand-in for kotlin.text.Charsets under its R8 name.
package s3;

import java.nio.charset.Charset;

public class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
