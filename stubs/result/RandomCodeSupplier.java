// Stand-in for ActivityResultRegistry's generateRandomNumber lambda under an invented name.
package result;

import kotlin.jvm.functions.Function0;

public class RandomCodeSupplier implements Function0 {
    public static final RandomCodeSupplier INSTANCE = new RandomCodeSupplier();

    @Override
    public Object invoke() {
        return kotlin.random.Random.Default.nextInt(0x7FFF0000) + 0x10000;
    }
}
